/*
 * Feeds a list view with one row per scene, showing its name and whether it is a system or a
 * custom scene. A recycled row view is reused when the list passes one in, and a new one is
 * inflated otherwise. A null list counts as empty.
 */
package com.melsator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.melsator.bean.ModeBean;

import java.util.List;

/**
 * 场景列表：名称与"系统场景"/"自定义场景"。
 */
public class ModeAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<ModeBean> modes;

	public ModeAdapter(Context context, List<ModeBean> modes) {
		this.inflater = LayoutInflater.from(context);
		this.modes = modes;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list shows nothing.
		return modes == null ? 0 : modes.size();
	}

	@Override
	public Object getItem(int position) {
		return modes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever the list's order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against the parent for layout params but not attached, because the list
			// attaches rows itself.
			convertView = inflater.inflate(R.layout.melsator_mode_item, parent, false);
		}
		ModeBean mode = modes.get(position);
		((TextView) convertView.findViewById(R.id.modeName)).setText(mode.getName());
		((TextView) convertView.findViewById(R.id.modeType)).setText(mode.isSystem() ? "系统场景" : "自定义场景");
		return convertView;
	}
}

/*
 * Shows each ModeBean's name in a grid cell, reusing recycled cells. It shows every item of the
 * list it is given, and a null list counts as empty.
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
 * 场景宫格（前 7 个场景加"更多"）。
 */
public class SceneGridAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<ModeBean> modes;

	public SceneGridAdapter(Context context, List<ModeBean> modes) {
		this.inflater = LayoutInflater.from(context);
		this.modes = modes;
	}

	@Override
	public int getCount() {
		return modes == null ? 0 : modes.size();
	}

	@Override
	public Object getItem(int position) {
		return modes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.melsator_scene_grid_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.sceneName)).setText(modes.get(position).getName());
		return convertView;
	}
}

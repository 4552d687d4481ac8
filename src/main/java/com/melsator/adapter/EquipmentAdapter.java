/*
 * Shows each equipment's name and an on/off icon in a grid cell, reusing recycled cells. A null
 * list counts as empty.
 */
package com.melsator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.melsator.bean.EquimentBean;

import java.util.List;

/**
 * 灯光宫格：名称，图标按 index 显示开（1）或关（0）。
 */
public class EquipmentAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<EquimentBean> equipments;

	public EquipmentAdapter(Context context, List<EquimentBean> equipments) {
		this.inflater = LayoutInflater.from(context);
		this.equipments = equipments;
	}

	@Override
	public int getCount() {
		return equipments == null ? 0 : equipments.size();
	}

	@Override
	public Object getItem(int position) {
		return equipments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.melsator_equipment_item, parent, false);
		}
		EquimentBean bean = equipments.get(position);
		// Only index 1 counts as on; 0 or any other value is drawn as off.
		boolean on = bean.getIndex() == 1;
		ImageView icon = (ImageView) convertView.findViewById(R.id.equipIcon);
		icon.setSelected(on);
		// The icon's selected state follows on/off, and off icons are dimmed to 40% opacity.
		icon.setAlpha(on ? 1f : 0.4f);
		((TextView) convertView.findViewById(R.id.equipName)).setText(bean.getEquipmentName());
		return convertView;
	}
}

/*
 * Feeds a list view with one row per equipment bean, showing its name and its configured content
 * string. A recycled row view is reused when the list passes one in, and a new one is inflated
 * otherwise. A null list counts as empty, and a null or empty content shows the placeholder 未设置.
 */
package com.melsator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.melsator.bean.EquimentBean;

import java.util.List;

/**
 * 场景编辑中的设备列表：名称与设定的状态（contentStr）。
 */
public class EquipmentAdapter2 extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<EquimentBean> equipments;

	public EquipmentAdapter2(Context context, List<EquimentBean> equipments) {
		this.inflater = LayoutInflater.from(context);
		this.equipments = equipments;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list shows nothing.
		return equipments == null ? 0 : equipments.size();
	}

	@Override
	public Object getItem(int position) {
		return equipments.get(position);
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
			convertView = inflater.inflate(R.layout.melsator_equipment2_item, parent, false);
		}
		EquimentBean bean = equipments.get(position);
		((TextView) convertView.findViewById(R.id.equipName)).setText(bean.getEquipmentName());
		String content = bean.getContentStr();
		((TextView) convertView.findViewById(R.id.equipContent))
				.setText(content == null || "".equals(content) ? "未设置" : content);
		return convertView;
	}
}

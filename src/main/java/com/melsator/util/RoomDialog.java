/*
 * Dialog listing rooms from index 1 onward under a title header that cannot be clicked, because
 * index 0 of the room list is a placeholder. Picking a row dismisses the dialog and posts a
 * MessageEvent for that room on the default EventBus.
 */
package com.melsator.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melsator.bean.RoomBean;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 有多个入住房间时选择房间（列表第 0 项为占位，不显示）；选中后发出 MessageEvent。
 */
public class RoomDialog extends Dialog {
	private final List<RoomBean> rooms;

	public RoomDialog(Context context, int theme, List<RoomBean> rooms) {
		super(context, theme);
		this.rooms = rooms;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> names = new ArrayList<String>();
		// Starting at 1 skips the placeholder, so a list with one room or none shows only the
		// title.
		for (int i = 1; i < rooms.size(); i++) {
			RoomBean room = rooms.get(i);
			names.add(room.getHouseNo() + "房间  入住至 " + room.getEndDate());
		}
		ListView listView = new ListView(getContext());
		TextView title = new TextView(getContext());
		title.setText("请选择房间");
		title.setTextSize(18);
		title.setPadding(30, 30, 30, 30);
		listView.addHeaderView(title, null, false);
		listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 头部占第 0 行，与房间列表的占位项对齐
				dismiss();
				// position counts the header as row 0, so row 1 maps to rooms.get(1), the first
				// real room.
				EventBus.getDefault().post(new MessageEvent(rooms.get(position)));
			}
		});
		setContentView(listView);
	}
}

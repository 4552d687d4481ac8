/*
 * Four-column grid of scenes. setData replaces the shown scenes and keeps the full equipment and
 * scene lists for the management screen. Tapping an item dismisses the dialog. The entry with a
 * null id opens ScenceActivity; any other entry asks the host to run that scene, using the room
 * identity from HostInfo. On success the callback posts a RefreshEvent on the default EventBus.
 */
package com.melsator.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.melsator.activty.ScenceActivity;
import com.melsator.adapter.SceneGridAdapter;
import com.melsator.api.SceneApi;
import com.melsator.bean.EquimentBean;
import com.melsator.bean.ModeBean;
import com.melsator.event.RefreshEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 场景弹窗：点场景即执行，点"更多"进入场景管理（ScenceActivity）。
 */
public class SceneDialog extends Dialog implements AdapterView.OnItemClickListener {
	private List<EquimentBean> equipments = new ArrayList<EquimentBean>();
	private List<ModeBean> allModes = new ArrayList<ModeBean>();
	/**
	 * Final, and the same list the adapter is built with, so setData refills it in place and the
	 * grid sees the change.
	 */
	private final List<ModeBean> shownModes = new ArrayList<ModeBean>();
	private SceneGridAdapter adapter;

	public SceneDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GridView grid = new GridView(getContext());
		grid.setNumColumns(4);
		adapter = new SceneGridAdapter(getContext(), shownModes);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
		setContentView(grid);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * May run before onCreate; refresh then skips the null adapter, and the grid shows the filled
	 * list once it is created.
	 */
	public void setData(List<EquimentBean> equipments, List<ModeBean> allModes, List<ModeBean> shownModes) {
		this.equipments = equipments;
		this.allModes = allModes;
		this.shownModes.clear();
		this.shownModes.addAll(shownModes);
		refresh();
	}

	public void refresh() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ModeBean mode = (ModeBean) parent.getItemAtPosition(position);
		dismiss();
		// A null id marks the "more" entry.
		if (mode.getId() == null) { // "更多"
			Intent intent = new Intent(getContext(), ScenceActivity.class);
			// Copies into ArrayList because intent extras need a Serializable type, and List
			// itself is not one.
			intent.putExtra("allList", (Serializable) new ArrayList<EquimentBean>(equipments));
			intent.putExtra("mList", (Serializable) new ArrayList<ModeBean>(allModes));
			getContext().startActivity(intent);
			return;
		}
		SharedPreferences sp = getContext().getSharedPreferences("HostInfo", Context.MODE_PRIVATE);
		String phone = sp.getString("phone", "");
		String unitNo = sp.getString("unitNo", "");
		String houseNo = sp.getString("houseNo", "");
		String loginDate = sp.getString("loginDate", "");
		// The application context and the scene name are captured for the callback, which can run
		// after the dialog is gone.
		final Context context = getContext().getApplicationContext();
		final String name = mode.getName();
		SceneApi.controlScene(phone, unitNo, houseNo, loginDate, Md5Util.md5(phone + unitNo + houseNo + loginDate),
				sp.getString("token", ""), DeviceUtil.getDeviceId(getContext()), mode.getId(),
				new SceneApi.SaveCallback() {
					@Override
					public void onResult(String msg) {
						// An empty message gets the connection hint; "success" confirms the switch
						// and triggers the refresh; any other text is shown as it is.
						if ("".equals(msg)) {
							Toast.makeText(context, "请连接酒店wifi重试,萌萌哒!", Toast.LENGTH_LONG).show();
						} else if ("success".equals(msg)) {
							Toast.makeText(context, "已切换到" + name, Toast.LENGTH_SHORT).show();
							EventBus.getDefault().post(new RefreshEvent());
						} else {
							Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
						}
					}
				});
	}
}

/*
 * Curtain page with open and close buttons. Exactly one button shows as selected, and a click
 * marks it before sending the matching command.
 */
package com.melsator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorlezo.android.R;

import java.util.Map;

/**
 * 窗帘页：打开、关闭。
 */
public class ThirdFragment extends DeviceFragment implements View.OnClickListener {

	public void setData(String equipId, Map<String, String> keys, Map<String, String> values) {
		this.equipmentId = equipId;
		this.keys = keys;
		this.values = values;
		// Without a view only the data is stored; the query in onResume runs once the page shows.
		if (getView() != null) {
			queryState();
		}
	}

	@Override
	String type() {
		return "3";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.melsator_fragment_third, container, false);
		view.findViewById(R.id.openBt).setOnClickListener(this);
		view.findViewById(R.id.closeBt).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		boolean open = v.getId() == R.id.openBt;
		show(open);
		sendCode(open ? "open" : "close");
	}

	private void show(boolean open) {
		getView().findViewById(R.id.openBt).setSelected(open);
		getView().findViewById(R.id.closeBt).setSelected(!open);
	}

	@Override
	void showState(Map<String, String> state) {
		// A state without an "open" entry shows the curtain as closed.
		show(state.containsKey("open"));
	}
}

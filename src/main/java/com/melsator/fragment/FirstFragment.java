/*
 * Air-conditioner page with a power toggle, temperature steps clamped to 16–30, and two
 * single-choice groups, mode and speed; each click sends its command at once. CODES and IDS are
 * parallel arrays, so the button at IDS[i] sends CODES[i], and a code's group comes from its
 * prefix. A state query overwrites power, temperature and the selections.
 */
package com.melsator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlezo.android.R;

import java.util.Map;

/**
 * 空调页：开关、温度（16~30 度）、模式与风速。
 */
public class FirstFragment extends DeviceFragment implements View.OnClickListener {
	/**
	 * Must keep the same length and order as IDS.
	 */
	private static final String[] CODES = { "modeCold", "modeHot", "modeWind", "speedAuto", "speedHigh",
			"speedMiddle", "speedLow" };
	private static final int[] IDS = { R.id.modeCold, R.id.modeHot, R.id.modeWind, R.id.speedAuto,
			R.id.speedHigh, R.id.speedMiddle, R.id.speedLow };
	private boolean on;
	private int temp = 26;

	public void setData(String equipId, Map<String, String> keys, Map<String, String> values,
			ControlMainActivity activity) {
		this.equipmentId = equipId;
		this.keys = keys;
		this.values = values;
		try {
			// Starts from the configured setTemp value. If that is missing or not a number, the
			// previous temp stays, which is 26 at first.
			temp = Integer.parseInt(value("setTemp"));
		} catch (Exception e) {
		}
		// Before the view exists the data is only stored: onCreateView shows the temperature and
		// onResume queries the state.
		if (getView() != null) {
			showTemp();
			queryState();
		}
	}

	@Override
	String type() {
		return "1";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.melsator_fragment_first, container, false);
		view.findViewById(R.id.powerBt).setOnClickListener(this);
		view.findViewById(R.id.tempUpBt).setOnClickListener(this);
		view.findViewById(R.id.tempDownBt).setOnClickListener(this);
		for (int id : IDS) {
			view.findViewById(id).setOnClickListener(this);
		}
		((TextView) view.findViewById(R.id.tempText)).setText(temp + "℃");
		return view;
	}

	private void showTemp() {
		((TextView) getView().findViewById(R.id.tempText)).setText(temp + "℃");
	}

	/** 同组（模式或风速）中只选中 code 一项. */
	private void select(String code) {
		String group = code.startsWith("mode") ? "mode" : "speed";
		for (int i = 0; i < CODES.length; i++) {
			if (CODES[i].startsWith(group)) {
				getView().findViewById(IDS[i]).setSelected(CODES[i].equals(code));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.powerBt:
			on = !on;
			v.setSelected(on);
			sendCode(on ? "open" : "close");
			return;
		case R.id.tempUpBt:
		case R.id.tempDownBt:
			// Example: temp 30 plus one gives 31, which is clamped back to 30, and 30 is sent
			// again.
			temp = Math.max(16, Math.min(30, temp + (v.getId() == R.id.tempUpBt ? 1 : -1)));
			showTemp();
			// Sends the number itself under the setTemp key, not the configured setTemp value.
			send(key("setTemp"), String.valueOf(temp));
			return;
		}
		// Only mode and speed buttons reach this loop, because the power and temperature cases
		// return.
		for (int i = 0; i < IDS.length; i++) {
			if (IDS[i] == v.getId()) {
				select(CODES[i]);
				sendCode(CODES[i]);
			}
		}
	}

	@Override
	void showState(Map<String, String> state) {
		// Power counts as on whenever the state has an "open" entry, whatever its value.
		on = state.containsKey("open");
		getView().findViewById(R.id.powerBt).setSelected(on);
		try {
			temp = Integer.parseInt(state.get("setTemp"));
			showTemp();
		} catch (Exception e) {
		}
		// If the state holds two codes from one group, the one later in CODES ends up selected.
		for (String code : CODES) {
			if (state.containsKey(code)) {
				select(code);
			}
		}
	}
}

/*
 * Page for a TV or another scene device, chosen by tvMode. In TV mode only the remote button
 * shows, and it opens TvControlActivity with the host IP. Otherwise a power toggle sends 1 or 0
 * under openKey, and when a brightness key is set a seek bar sends its progress on release. bind
 * runs after each setData on a live view, so visibility follows the current mode.
 */
package com.melsator.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.lorlezo.android.R;
import com.melsator.activty.TvControlActivity;

import java.util.Map;

/**
 * 电视/场景设备页。展视电视（tvMode）用遥控器控制房间主机 rcuIp 上的电视盒子；
 * 其他场景设备可开关（openKey 下发 1/0）并调亮度（brightnessKey 下发 0~100）。
 */
public class SecondFragment extends DeviceFragment implements View.OnClickListener {
	/**
	 * True until setData says otherwise, so a fresh view shows the remote button.
	 */
	private boolean tvMode = true;
	private String rcuIp = "";
	private String brightnessKey = "";
	private String openKey = "";
	private boolean on;

	public void setData(boolean tvMode, String rcuIp, String brightnessKey, String equipId, String openKey) {
		this.tvMode = tvMode;
		this.rcuIp = rcuIp;
		this.brightnessKey = brightnessKey;
		this.equipmentId = equipId;
		this.openKey = openKey;
		if (getView() != null) {
			bind(getView());
			queryState();
		}
	}

	@Override
	String type() {
		return "5";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.melsator_fragment_second, container, false);
		view.findViewById(R.id.powerBt).setOnClickListener(this);
		view.findViewById(R.id.remoteBt).setOnClickListener(this);
		((SeekBar) view.findViewById(R.id.brightnessBar)).setOnSeekBarChangeListener(
				new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						// Sends only when the drag ends, so each gesture gives one command rather
						// than one per progress step.
						send(brightnessKey, String.valueOf(seekBar.getProgress()));
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					}
				});
		bind(view);
		return view;
	}

	private void bind(View view) {
		view.findViewById(R.id.remoteBt).setVisibility(tvMode ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.powerBt).setVisibility(tvMode ? View.GONE : View.VISIBLE);
		// A null or empty brightness key hides the bar, so it never sends under an empty key.
		boolean dimmable = !tvMode && brightnessKey != null && !"".equals(brightnessKey);
		view.findViewById(R.id.brightnessBar).setVisibility(dimmable ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.remoteBt) {
			Intent intent = new Intent(getActivity(), TvControlActivity.class);
			intent.putExtra("hostIp", rcuIp);
			startActivity(intent);
		} else {
			on = !on;
			v.setSelected(on);
			send(openKey, on ? "1" : "0");
		}
	}

	@Override
	void showState(Map<String, String> state) {
		on = state.containsKey("open");
		getView().findViewById(R.id.powerBt).setSelected(on);
		// A missing or non-numeric brightness leaves the bar where it was.
		try {
			((SeekBar) getView().findViewById(R.id.brightnessBar)).setProgress(
					Integer.parseInt(state.get("brightness")));
		} catch (Exception e) {
		}
	}
}

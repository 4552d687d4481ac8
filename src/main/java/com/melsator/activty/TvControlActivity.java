/*
 * Builds a three-column remote pad in code. Each button reaches the inherited controller as a
 * synthetic key-down. A Handler shows the state text and schedules a refresh 300 ms after each key
 * reply. A non-empty hostIp extra replaces the host stored on the PodControl application before
 * the parent's onCreate runs.
 */
package com.melsator.activty;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 电视遥控器：房间主机 hostIp 上电视盒子的按键面板，上方显示盒子的状态。
 */
public class TvControlActivity extends ControllerActivity implements View.OnClickListener {
	/**
	 * LABELS[i] is the caption for KEYS[i]. Both hold 12 entries, giving four rows at three
	 * columns.
	 */
	private static final String[] LABELS = { "电源", "↑", "主页", "←", "OK", "→", "返回", "↓", "菜单", "音量-", "静音",
			"音量+" };
	private static final int[] KEYS = { KeyEvent.KEYCODE_POWER, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_HOME,
			KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_RIGHT,
			KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_VOLUME_DOWN,
			KeyEvent.KEYCODE_VOLUME_MUTE, KeyEvent.KEYCODE_VOLUME_UP };
	private TextView stateText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		String hostIp = getIntent().getStringExtra("hostIp");
		// A missing or empty extra keeps the host already stored on the application.
		if (hostIp != null && !"".equals(hostIp)) {
			((PodControl) getApplication()).host = hostIp;
		}
		super.onCreate(savedInstanceState);
		setTitle("电视遥控器");
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		stateText = new TextView(this);
		stateText.setPadding(30, 30, 30, 30);
		root.addView(stateText);
		GridLayout pad = new GridLayout(this);
		pad.setColumnCount(3);
		for (int i = 0; i < LABELS.length; i++) {
			Button button = new Button(this);
			button.setText(LABELS[i]);
			// The key code is boxed into an Integer tag and read back in onClick.
			button.setTag(KEYS[i]);
			button.setOnClickListener(this);
			pad.addView(button);
		}
		root.addView(pad);
		setContentView(root);
		// The Handler is created here on the main thread, so messages from ControllerHelper are
		// handled there.
		controller.setHandler(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == ControllerHelper.MSG_STATE) {
					stateText.setText((String) msg.obj);
				} else if (msg.what == 1002) {
					// 1002 is sent by ControllerHelper after a key reply.
					refreshDelayed(300);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// An ACTION_DOWN event passes handleKeyEvent's down-only check, so each tap sends one key.
		controller.handleKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, (Integer) v.getTag()), true);
	}
}

/*
 * Turns key presses and orientation readings into tvKey calls for the box at host, and sends
 * replies to a Handler set by the screen. A key reply posts message 1002; refresh posts MSG_STATE
 * carrying the state text. setHost must run before anything is sent, and release detaches the
 * Handler so late replies post nothing.
 */
package com.melsator.activty;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.melsator.api.SceneApi;

/**
 * 电视盒子遥控：按键与体感（方向传感器）经智控网关发给 host 的盒子；按键后发 1002 请求刷新，
 * refresh() 取盒子状态以 MSG_STATE 交给界面。
 */
public class ControllerHelper {
	/**
	 * Message "what" for state text; TvControlActivity shows msg.obj as the text.
	 */
	static final int MSG_STATE = 1001;
	private static final long MOVE_INTERVAL = 200;

	public boolean vibrateEnabled = true;
	private final Context context;
	private String host;
	private Handler handler;
	/**
	 * Time of the last MOVE sent. It starts at 0, so the first orientation event passes the
	 * throttle.
	 */
	private long lastMove;

	public ControllerHelper(Context context) {
		this.context = context;
	}

	public void setHost(String host) {
		this.host = host;
	}

	/** 没有盒子地址时不能遥控. */
	public boolean init() {
		// Only checks that host is set and non-empty; it stores nothing.
		return host != null && !"".equals(host);
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void refresh() {
		SceneApi.tvState(host, new SceneApi.DeviceCallback() {
			@Override
			public void onDeviceName(String state) {
				if (handler != null) {
					handler.obtainMessage(MSG_STATE, state).sendToTarget();
				}
			}
		});
	}

	public void handleKeyEvent(KeyEvent event, boolean touch) {
		// Only ACTION_DOWN is forwarded, so a down/up pair sends one command and vibrates once.
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return;
		}
		if (vibrateEnabled) {
			((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(30);
		}
		SceneApi.tvKey(host, KeyEvent.keyCodeToString(event.getKeyCode()), "", "", new SceneApi.ResultCallback() {
			@Override
			public void onResult(String msg) {
				if (handler != null) {
					// 1002 tells the screen the box answered a key; TvControlActivity responds
					// with refreshDelayed(300).
					handler.sendEmptyMessage(1002);
				}
			}
		});
	}

	/** 体感鼠标：方向传感器的角度，每 200 毫秒最多发一次. */
	public void onSensorChanged(SensorEvent event) {
		long now = System.currentTimeMillis();
		// Example: events at 1000, 1150 and 1210 ms are handled as follows. The first is sent. The
		// second is dropped, since 150 < 200. The third is sent, since 210 ≥ 200 measured from the
		// last send.
		if (event.sensor.getType() != Sensor.TYPE_ORIENTATION || now - lastMove < MOVE_INTERVAL) {
			return;
		}
		lastMove = now;
		// values[0] and values[1] are sent as decimal strings x and y; the callback overrides
		// nothing, so replies are ignored.
		SceneApi.tvKey(host, "MOVE", String.valueOf(event.values[0]), String.valueOf(event.values[1]),
				new SceneApi.ResultCallback() {
				});
	}

	public void release() {
		// Replies still queued in SceneApi find handler null afterwards and post nothing.
		handler = null;
	}
}

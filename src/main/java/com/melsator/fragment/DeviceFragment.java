/*
 * Base for the device pages. Subclasses supply a device type and a way to display state; this
 * class sends commands and queries state using the room identity stored in the "HostInfo"
 * preferences. Commands look up the gateway key and value in keys/values by paramCode joined with
 * equipmentId, so a subclass's setData must fill equipmentId, keys and values before sendCode can
 * find anything. State is requested again on every resume, and the reply is reduced to a
 * paramCode-to-value map for showState.
 */
package com.melsator.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.melsator.api.SceneApi;
import com.melsator.bean.EquimentBean;
import com.melsator.bean.ParamBean;
import com.melsator.util.DeviceUtil;
import com.melsator.util.Md5Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备页的公共部分：用 HostInfo 中的房间身份下发命令、查询设备的当前状态。
 * keys/values 以 paramCode + equipmentId 为键，值为网关的控制键与要下发的值。
 */
abstract class DeviceFragment extends Fragment {
	/**
	 * Empty means no device is chosen yet, and queryState skips the request while it stays empty.
	 */
	String equipmentId = "";
	Map<String, String> keys = new HashMap<String, String>();
	Map<String, String> values = new HashMap<String, String>();

	/** 设备类型（查询状态用）. */
	abstract String type();

	/** 显示设备的当前状态：paramCode -> paramValue. */
	abstract void showState(Map<String, String> state);

	@Override
	public void onResume() {
		super.onResume();
		queryState();
	}

	/**
	 * The lookup key is code plus equipmentId: "open" with device "12" reads "open12". A missing
	 * entry gives null.
	 */
	String key(String code) {
		return keys.get(code + equipmentId);
	}

	String value(String code) {
		return values.get(code + equipmentId);
	}

	void sendCode(String code) {
		send(key(code), value(code));
	}

	void send(String key, String value) {
		final Context context = getActivity().getApplicationContext();
		SharedPreferences sp = context.getSharedPreferences("HostInfo", Context.MODE_PRIVATE);
		String phone = sp.getString("phone", ""), unitNo = sp.getString("unitNo", "");
		String houseNo = sp.getString("houseNo", ""), loginDate = sp.getString("loginDate", "");
		// The signature is Md5Util.md5 over phone, unitNo, houseNo and loginDate joined in that
		// order; queryState uses the same order.
		SceneApi.sendCommand(phone, unitNo, houseNo, sp.getString("token", ""), equipmentId, key, value, loginDate,
				Md5Util.md5(phone + unitNo + houseNo + loginDate), DeviceUtil.getDeviceId(context),
				new SceneApi.ResultCallback() {
					@Override
					public void onResult(String msg) {
						// An empty reply message is shown as a fixed connection hint; any other
						// message is shown as it is.
						Toast.makeText(context, "".equals(msg) ? "请连接酒店wifi重试,萌萌哒!" : msg, Toast.LENGTH_SHORT)
								.show();
					}
				});
	}

	void queryState() {
		// Returns early when the fragment is detached, because getActivity is then null, or when
		// no device is set, because nothing could match.
		if (getActivity() == null || "".equals(equipmentId)) {
			return;
		}
		SharedPreferences sp = getActivity().getSharedPreferences("HostInfo", Context.MODE_PRIVATE);
		String phone = sp.getString("phone", ""), unitNo = sp.getString("unitNo", "");
		String houseNo = sp.getString("houseNo", ""), loginDate = sp.getString("loginDate", "");
		SceneApi.queryEquipments(getActivity(), phone, unitNo, houseNo, sp.getString("token", ""), type(), loginDate,
				Md5Util.md5(phone + unitNo + houseNo + loginDate), DeviceUtil.getDeviceId(getActivity()),
				new SceneApi.EquipmentListCallback() {
					@Override
					public void onEquipmentList(List<EquimentBean> list) {
						// A null list or a destroyed view ends the callback here, because
						// showState works on the view.
						if (list == null || getView() == null) {
							return;
						}
						for (EquimentBean bean : list) {
							// showState runs for every entry whose id matches and that has
							// parameters, so a duplicated device is displayed once per copy.
							if (equipmentId.equals(bean.getEquipmentId()) && bean.getpList() != null) {
								Map<String, String> state = new HashMap<String, String>();
								for (ParamBean param : bean.getpList()) {
									state.put(param.getParamCode(), param.getParamValue());
								}
								showState(state);
							}
						}
					}
				});
	}
}

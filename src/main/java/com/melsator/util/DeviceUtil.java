/*
 * Returns ANDROID_ID. When that is null or empty, it returns a random UUID that is generated once
 * and kept under "deviceId" in the HostInfo preferences, so later calls get the same value.
 */
package com.melsator.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * 手机的设备标识：ANDROID_ID，没有时用一次生成并保存的 UUID。
 */
public class DeviceUtil {
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (id != null && !"".equals(id)) {
			return id;
		}
		SharedPreferences sp = context.getSharedPreferences("HostInfo", Context.MODE_PRIVATE);
		id = sp.getString("deviceId", "");
		if ("".equals(id)) {
			id = UUID.randomUUID().toString();
			// commit writes synchronously, so the id is stored before it is returned.
			sp.edit().putString("deviceId", id).commit();
		}
		return id;
	}
}

/*
 * Keeps a login name and a person id in static fields, so every caller shares one value of each.
 */
package com.lorlezo.android.tools;

import android.app.Activity;

/**
 * 获取用户登录的状态，即登录时得到的登录人的信息
 */

public class LoginState {
	private static String loginName = null;
	private static String peopleId = null;

	public static String getPeopleId() {
		return peopleId;
	}

	public static void setPeopleId(String peopleid) {
		peopleId = peopleid;
	}

	// 设置用户登录名
	public static void setLoginName(Activity mActivity, String str) {
		loginName = str;
	}
}

/*
 * Wraps the login preferences. The password is AES-encrypted with the LOGIN_AES_STR key before it
 * is stored and decrypted when read. The same preferences hold a login flag, a travel-user flag, a
 * user name and a login token. The empty constructor leaves prefs null; LoginStateNew_ assigns it
 * at construction, and calls on an instance without prefs throw NullPointerException.
 */
package com.lorlezo.android.tools;

import com.lorlezo.android.config.LOGIN_AES_STR;
import com.lorlezo.android.preferences.LoginPrefs_;
import com.lorlezo.android.webservice.AESUtil;

/**
 * 获取用户登录的状态，即登录时得到的登录人的信息
 */

public class LoginStateNew {
	LoginPrefs_ prefs;

	public LoginStateNew() {

	}

	/** 加密之后的密码存入缓存中 */
	public void setLoginPassWord(String password) {
		String ensPassword = AESUtil.encrypt(password, LOGIN_AES_STR.key);
		prefs.getPassWord().put(ensPassword);
	}

	/** 解密后得到的密码 */
	public String getLoginPassWord() {
		String password;
		// Any exception from reading or decrypting is printed and turned into an empty string, so
		// callers get no exception.
		try {
			String ecsPassword = prefs.getPassWord().get();
			password = AESUtil.decrypt(ecsPassword, LOGIN_AES_STR.key);
		} catch (Exception e) {
			e.printStackTrace();
			password = "";
		}
		return password;
	}

	/** 退出登录 */
	public void setLoggedOut() {
		prefs.isLogin().put(false);
	}

	/** 标记成功登录 */
	public void setLoggedIn() {
		prefs.isLogin().put(true);
	}

	/** 判断用户是否已登录 */
	public boolean isLoggedIn() {
		return prefs.isLogin().get();
	}

	/** 保存是否商旅用户标记 */
	public void setIsTravel(boolean isTravel) {
		if (isTravel) {
			prefs.isTravel().put(true);
		} else {
			prefs.isTravel().put(false);
		}
	}

	/** 获取是否商旅用户标记 */
	public boolean getIsTravel() {
		return prefs.isTravel().get();
	}

	/** 保存登录名称 */
	public void setLoginName(String s) {
		prefs.getUserName().put(s);
	}

	/** 获取登录名称 */
	public String getLoginName() {
		String userName;
		try {
			userName = prefs.getUserName().get();
		} catch (Exception e) {
			e.printStackTrace();
			userName = "";
		}
		return userName;
	}

	/** 清除登录的TOKEN */
	public void clearLoginToken() {
		// Clearing stores an empty string, so getLoginToken then returns "" and not null.
		prefs.getLoginToken().put("");
	}

	/** 保存登录TOKEN */
	public void setLoginToken(String s) {
		prefs.getLoginToken().put(s);
	}

	/** 获取登录TOKEN */
	public String getLoginToken() {
		// As with the user name, any exception from reading the token is printed and an empty
		// string is returned.
		String loginToken = "";
		try {
			loginToken = prefs.getLoginToken().get();
		} catch (Exception e) {
			e.printStackTrace();
			loginToken = "";
		}
		return loginToken;
	}

	// 别名
	public boolean isLogin() { return isLoggedIn(); }
	public void logOut() { setLoggedOut(); }
	public void logout() { setLoggedOut(); }
}

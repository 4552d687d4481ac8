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
		prefs.getPassWord().b(ensPassword);
	}

	/** 解密后得到的密码 */
	public String getLoginPassWord() {
		String password;
		try {
			String ecsPassword = prefs.getPassWord().a();
			password = AESUtil.decrypt(ecsPassword, LOGIN_AES_STR.key);
		} catch (Exception e) {
			e.printStackTrace();
			password = "";
		}
		return password;
	}

	/** 退出登录 */
	public void setLoggedOut() {
		prefs.isLogin().b(false);
	}

	/** 标记成功登录 */
	public void setLoggedIn() {
		prefs.isLogin().b(true);
	}

	/** 判断用户是否已登录 */
	public boolean isLoggedIn() {
		return prefs.isLogin().a();
	}

	/** 保存是否商旅用户标记 */
	public void setIsTravel(boolean isTravel) {
		if (isTravel) {
			prefs.isTravel().b(true);
		} else {
			prefs.isTravel().b(false);
		}
	}

	/** 获取是否商旅用户标记 */
	public boolean getIsTravel() {
		return prefs.isTravel().a();
	}

	/** 保存登录名称 */
	public void setLoginName(String s) {
		prefs.getUserName().b(s);
	}

	/** 获取登录名称 */
	public String getLoginName() {
		String userName;
		try {
			userName = prefs.getUserName().a();
		} catch (Exception e) {
			e.printStackTrace();
			userName = "";
		}
		return userName;
	}

	/** 清除登录的TOKEN */
	public void clearLoginToken() {
		prefs.getLoginToken().b("");
	}

	/** 保存登录TOKEN */
	public void setLoginToken(String s) {
		prefs.getLoginToken().b(s);
	}

	/** 获取登录TOKEN */
	public String getLoginToken() {
		String loginToken = "";
		try {
			loginToken = prefs.getLoginToken().a();
		} catch (Exception e) {
			e.printStackTrace();
			loginToken = "";
		}
		return loginToken;
	}

}

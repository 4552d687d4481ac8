/*
 * Wraps the private "BasicInfo" preferences. It holds the privacy flag, per-day popup markers and
 * the environment name. initBill clears the popup markers when the stored day differs from today,
 * and each isXxxBill call then reports true at most once until the next reset.
 */
package com.lorlezo.android.config;

import android.content.SharedPreferences;

import com.lorlezo.android.utils.TimeUtil;

/**
 * 基本信息: 隐私协议状态, 每天一次的弹窗 (bill) 标记, 网络环境
 */
public class BasicInfo {
	/**
	 * Null until BasicInfo_.init_ assigns it, so instances are usable only through that subclass.
	 */
	SharedPreferences prefs;

	/** 0 未同意隐私协议, 1 已同意 */
	public int isPrivacy() {
		return prefs.getInt("privacy", 0);
	}

	public void setPrivacy(int privacy) {
		prefs.edit().putInt("privacy", privacy).apply();
	}

	/** 换了一天就重置各页面的弹窗标记 */
	public void initBill() {
		String today = TimeUtil.getDayDate();
		// For example, if the stored day differs from TimeUtil's current value, dayDate is
		// rewritten and all six markers are removed in one edit. On the same day nothing changes.
		if (!today.equals(prefs.getString("dayDate", ""))) {
			prefs.edit().putString("dayDate", today).remove("homeBill").remove("bargainBill").remove("findBill")
					.remove("myBill").remove("hotelListBill").remove("couponBill").apply();
		}
	}

	/** 今天还没弹过则返回 true 并记为已弹 */
	private boolean once(String key) {
		// Reads and then marks the key, so on a day the first call returns true and every later
		// call returns false.
		if (prefs.getBoolean(key, false)) return false;
		prefs.edit().putBoolean(key, true).apply();
		return true;
	}

	public boolean isHomeBill() { return once("homeBill"); }

	public boolean isBargainBill() { return once("bargainBill"); }

	public boolean isFindBill() { return once("findBill"); }

	public boolean isMyBill() { return once("myBill"); }

	public boolean isHotelListBill() { return once("hotelListBill"); }

	public void setCouponBill(boolean couponBill) {
		prefs.edit().putBoolean("couponBill", couponBill).apply();
	}

	public void setDayDate(String dayDate) {
		prefs.edit().putString("dayDate", dayDate).apply();
	}

	/** dev / tes / master */
	public void setEnvironmentType(String environmentType) {
		prefs.edit().putString("environmentType", environmentType).apply();
	}

	public String getEnvironmentType() {
		// With nothing stored, master is returned.
		return prefs.getString("environmentType", "master");
	}
}

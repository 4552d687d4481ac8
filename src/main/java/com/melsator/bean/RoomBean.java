/*
 * Serializable check-in record for one room: guest phone, unit and house numbers, login and end
 * dates, token, version, host IP and a solution flag, all read-only here.
 */
package com.melsator.bean;

import java.io.Serializable;

/**
 * 入住房间（智控网关返回）。房间列表的第 0 项为占位，房间从第 1 项开始。
 */
public class RoomBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String phone;
	private String unitNo;
	private String houseNo;
	private String loginDate;
	private String endDate;
	private String token;
	private String ver;
	private String unitIp;
	private String solutionFlag;

	public String getPhone() {
		return phone;
	}

	public String getUnitNo() {
		return unitNo;
	}

	public String getHouseNo() {
		return houseNo;
	}

	public String getLoginDate() {
		return loginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getToken() {
		return token;
	}

	public String getVer() {
		return ver;
	}

	public String getUnitIp() {
		return unitIp;
	}

	public String getSolutionFlag() {
		return solutionFlag;
	}

	/**
	 * Leaves out token, so printing or logging a room does not show it; every other field is
	 * included.
	 */
	@Override
	public String toString() {
		return "RoomBean{phone=" + phone + ", unitNo=" + unitNo + ", houseNo=" + houseNo + ", loginDate=" + loginDate
				+ ", endDate=" + endDate + ", ver=" + ver + ", unitIp=" + unitIp + ", solutionFlag=" + solutionFlag + "}";
	}
}

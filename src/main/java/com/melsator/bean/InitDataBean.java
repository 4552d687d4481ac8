/*
 * Holds a room's initial data as read-only fields: its equipment list with each device's
 * parameters, the room host address, the token, and the guest's phone, unit and house numbers.
 */
package com.melsator.bean;

import java.util.List;

/**
 * 房间初始化数据：房间的全部设备（含各设备的参数）、房间控制主机地址与令牌。
 */
public class InitDataBean {
	private List<EquimentBean> list;
	private String rcuIp;
	private String token;
	private String phone;
	private String unitNo;
	private String houseNo;

	public List<EquimentBean> getList() {
		return list;
	}

	public String getRcuIp() {
		return rcuIp;
	}

	public String getToken() {
		return token;
	}

	public String getPhone() {
		return phone;
	}

	public String getUnitNo() {
		return unitNo;
	}

	public String getHouseNo() {
		return houseNo;
	}
}

/*
 * Carries one payment option as three strings: name, time and type. They can be filled at once
 * through the three-argument constructor, or one by one through setters after the no-argument
 * constructor.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class PayWayItemBean implements Serializable {

	private String payWayName;
	private String payWayTime;
	private String payWayType;

	/**
	 * Leaves all three fields null until setters run.
	 */
	public PayWayItemBean() {
	}

	public PayWayItemBean(String payWayName, String payWayTime, String payWayType) {
		this.payWayName = payWayName;
		this.payWayTime = payWayTime;
		this.payWayType = payWayType;
	}

	public String getPayWayName() {
		return this.payWayName;
	}

	public void setPayWayName(String payWayName) {
		this.payWayName = payWayName;
	}

	public String getPayWayTime() {
		return this.payWayTime;
	}

	public void setPayWayTime(String payWayTime) {
		this.payWayTime = payWayTime;
	}

	public String getPayWayType() {
		return this.payWayType;
	}

	public void setPayWayType(String payWayType) {
		this.payWayType = payWayType;
	}
}

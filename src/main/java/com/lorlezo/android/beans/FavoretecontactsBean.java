/*
 * Holds one contact's user name, mobile, ids and email as strings with plain accessors, plus a
 * public flag that callers read and write directly.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class FavoretecontactsBean implements Serializable{
	
	
	/**
	 * Starts false on each new instance. Being neither static nor transient, it is serialized
	 * along with the object.
	 */
	public boolean isflag=false;
	
	
	
	private String MCU_USERNAME;
	private String MCU_MOBILE;
	private String MCU_ID;
	private String MCU_PM_ID;
	private String MCU_EMAIL;
	
	public  String getMCU_USERNAME() {
		return MCU_USERNAME;
	}
	public  void setMCU_USERNAME(String mCU_USERNAME) {
		MCU_USERNAME = mCU_USERNAME;
	}
	public  String getMCU_MOBILE() {
		return MCU_MOBILE;
	}
	public  void setMCU_MOBILE(String mCU_MOBILE) {
		MCU_MOBILE = mCU_MOBILE;
	}
	public  String getMCU_ID() {
		return MCU_ID;
	}
	public  void setMCU_ID(String mCU_ID) {
		MCU_ID = mCU_ID;
	}
	public  String getMCU_PM_ID() {
		return MCU_PM_ID;
	}
	public  void setMCU_PM_ID(String mCU_PM_ID) {
		MCU_PM_ID = mCU_PM_ID;
	}
	public  String getMCU_EMAIL() {
		return MCU_EMAIL;
	}
	public  void setMCU_EMAIL(String mCU_EMAIL) {
		MCU_EMAIL = mCU_EMAIL;
	}
}

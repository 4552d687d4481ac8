/*
 * Holds one member's profile: an int id, nickname, sign, three int counters, a picture URL and a
 * Focused boolean, all through plain accessors. The class is Serializable.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class SnsMemberBean implements Serializable {

	private int SM_PM_ID;
	private String SM_NICK;
	private String SM_SIGN;
	/**
	 * SM_FOCUS, SM_FOCUSED and SM_LOOKED are ints that default to 0. They are kept apart from the
	 * Focused boolean, so setting one does not change the others.
	 */
	private int SM_FOCUS;
	private int SM_FOCUSED;
	private int SM_LOOKED;
	private String picUrl;
	/**
	 * Defaults to false until set.
	 */
	private boolean Focused;

	public boolean isFocused() {
		return Focused;
	}

	public void setFocused(boolean focused) {
		Focused = focused;
	}

	public int getSM_PM_ID() {
		return SM_PM_ID;
	}

	public void setSM_PM_ID(int sM_PM_ID) {
		SM_PM_ID = sM_PM_ID;
	}

	public String getSM_NICK() {
		return SM_NICK;
	}

	public void setSM_NICK(String sM_NICK) {
		SM_NICK = sM_NICK;
	}

	public String getSM_SIGN() {
		return SM_SIGN;
	}

	public void setSM_SIGN(String sM_SIGN) {
		SM_SIGN = sM_SIGN;
	}

	public int getSM_FOCUS() {
		return SM_FOCUS;
	}

	public void setSM_FOCUS(int sM_FOCUS) {
		SM_FOCUS = sM_FOCUS;
	}

	public int getSM_FOCUSED() {
		return SM_FOCUSED;
	}

	public void setSM_FOCUSED(int sM_FOCUSED) {
		SM_FOCUSED = sM_FOCUSED;
	}

	public int getSM_LOOKED() {
		return SM_LOOKED;
	}

	public void setSM_LOOKED(int sM_LOOKED) {
		SM_LOOKED = sM_LOOKED;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

}

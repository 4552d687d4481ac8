/*
 * Holds one focus-list entry: two int ids, the member's nick, sign and picture, and an int status,
 * all through plain accessors. The class is Serializable.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class SnsMemberFocusBean implements Serializable {

	private int MF_ID;
	private int MF_FOCUS_ID;
	private String Nick;
	private String Sign;
	private String UserPic;
	/**
	 * An int that defaults to 0. This class defines no meaning for its values and does not check
	 * their range.
	 */
	private int status;
	

	public String getUserPic() {
		return UserPic;
	}

	public void setUserPic(String userPic) {
		UserPic = userPic;
	}

	public String getNick() {
		return Nick;
	}

	public void setNick(String nick) {
		Nick = nick;
	}

	public String getSign() {
		return Sign;
	}

	public void setSign(String sign) {
		Sign = sign;
	}

	public int getMF_ID() {
		return MF_ID;
	}

	public void setMF_ID(int mF_ID) {
		MF_ID = mF_ID;
	}

	public int getMF_FOCUS_ID() {
		return MF_FOCUS_ID;
	}

	public void setMF_FOCUS_ID(int mF_FOCUS_ID) {
		MF_FOCUS_ID = mF_FOCUS_ID;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}

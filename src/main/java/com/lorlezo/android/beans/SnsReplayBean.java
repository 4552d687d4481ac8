/*
 * Holds one reply: an int id, nickname, member id, reply text, date string, an int count and the
 * user picture, all through plain accessors. The class is Serializable.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class SnsReplayBean implements Serializable {

	private int SR_ID;
	private String SR_NICK;
	private int SR_PM_ID;
	private String SR_REPLAY;
	/**
	 * The date is a string, so ordering or formatting replies needs parsing outside this class.
	 */
	private String SR_DATE;
	/**
	 * Defaults to 0 and is not bounded here.
	 */
	private int SR_S_COUNT;
	private String UserPic;

	public String getUserPic() {
		return UserPic;
	}

	public void setUserPic(String userPic) {
		UserPic = userPic;
	}

	public int getSR_ID() {
		return SR_ID;
	}

	public void setSR_ID(int sR_ID) {
		SR_ID = sR_ID;
	}

	public String getSR_NICK() {
		return SR_NICK;
	}

	public void setSR_NICK(String sR_NICK) {
		SR_NICK = sR_NICK;
	}

	public int getSR_PM_ID() {
		return SR_PM_ID;
	}

	public void setSR_PM_ID(int sR_PM_ID) {
		SR_PM_ID = sR_PM_ID;
	}

	public String getSR_REPLAY() {
		return SR_REPLAY;
	}

	public void setSR_REPLAY(String sR_REPLAY) {
		SR_REPLAY = sR_REPLAY;
	}

	public String getSR_DATE() {
		return SR_DATE;
	}

	public void setSR_DATE(String sR_DATE) {
		SR_DATE = sR_DATE;
	}

	public int getSR_S_COUNT() {
		return SR_S_COUNT;
	}

	public void setSR_S_COUNT(int sR_S_COUNT) {
		SR_S_COUNT = sR_S_COUNT;
	}

}

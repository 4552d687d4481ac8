/*
 * Holds a post's header data together with a list of SnsDetailContentBean entries for its content
 * parts. The header holds the id, title, date, counts, location, user picture, nickname and member
 * id. The class has only plain accessors and is Serializable.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class SnsDetailBean implements Serializable {

	/**
	 * The list is stored and returned by reference, with no copy and no null check. SC_S_COUNT and
	 * SC_R_COUNT are set separately and are not derived from this list.
	 */
	private ArrayList<SnsDetailContentBean> Datas;
	// 任务ID
	private int SC_ID;
	// 标题
	private String SC_TITLE;
	// 发表时间
	private String SC_DATE;
	// 赞次数
	private int SC_S_COUNT;
	// 回复次数
	private int SC_R_COUNT;
	// 所在地
	private String SC_LOCATION;
	// 用户头像
	private String UserPic;
	// 用户昵称
	private String SC_NICK;
	// 用户PMID
	private int SC_PM_ID;

	/**
	 * The int fields default to 0 when never set.
	 */
	public int getSC_ID() {
		return SC_ID;
	}

	public void setSC_ID(int sC_ID) {
		SC_ID = sC_ID;
	}

	public int getSC_PM_ID() {
		return SC_PM_ID;
	}

	public void setSC_PM_ID(int sC_PM_ID) {
		SC_PM_ID = sC_PM_ID;
	}

	public String getSC_NICK() {
		return SC_NICK;
	}

	public void setSC_NICK(String sC_NICK) {
		SC_NICK = sC_NICK;
	}

	public String getSC_TITLE() {
		return SC_TITLE;
	}

	public void setSC_TITLE(String sC_TITLE) {
		SC_TITLE = sC_TITLE;
	}

	public String getSC_DATE() {
		return SC_DATE;
	}

	public void setSC_DATE(String sC_DATE) {
		SC_DATE = sC_DATE;
	}

	public int getSC_S_COUNT() {
		return SC_S_COUNT;
	}

	public void setSC_S_COUNT(int sC_S_COUNT) {
		SC_S_COUNT = sC_S_COUNT;
	}

	public int getSC_R_COUNT() {
		return SC_R_COUNT;
	}

	public void setSC_R_COUNT(int sC_R_COUNT) {
		SC_R_COUNT = sC_R_COUNT;
	}

	public String getSC_LOCATION() {
		return SC_LOCATION;
	}

	public void setSC_LOCATION(String sC_LOCATION) {
		SC_LOCATION = sC_LOCATION;
	}

	public String getUserPic() {
		return UserPic;
	}

	public void setUserPic(String userPic) {
		UserPic = userPic;
	}

	public ArrayList<SnsDetailContentBean> getDatas() {
		return Datas;
	}

	public void setDatas(ArrayList<SnsDetailContentBean> datas) {
		Datas = datas;
	}

}

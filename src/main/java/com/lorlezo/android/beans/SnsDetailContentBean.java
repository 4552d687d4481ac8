/*
 * Holds one content part: text, image paths in one string, an update time and a support flag. No
 * splitting or parsing happens here.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class SnsDetailContentBean  implements Serializable{
	// 说说内容
	private String SC_CONTENT;
	// 照片路径逗号分隔
	private String SC_IMG;
	// 随后时间
	private String SC_UPDATE;

	private boolean IsMySuport;

	public String getSC_CONTENT() {
		return SC_CONTENT;
	}

	public void setSC_CONTENT(String sC_CONTENT) {
		SC_CONTENT = sC_CONTENT;
	}

	public String getSC_IMG() {
		return SC_IMG;
	}

	public void setSC_IMG(String sC_IMG) {
		SC_IMG = sC_IMG;
	}

	public String getSC_UPDATE() {
		return SC_UPDATE;
	}

	public void setSC_UPDATE(String sC_UPDATE) {
		SC_UPDATE = sC_UPDATE;
	}

	public boolean isMySuport() {
		return IsMySuport;
	}

	/**
	 * Pairs with isMySuport under bean naming, and IsMySuport defaults to false.
	 */
	public void setMySuport(boolean isMySuport) {
		IsMySuport = isMySuport;
	}

}

/*
 * Holds one comment record with plain accessors: the commenter, several score strings, the comment
 * text, its origin, the room type and the replies. It also has a public visibility flag that is
 * accessed directly. Values are stored exactly as given; nothing is parsed, summed or checked, and
 * the class does not implement Serializable.
 */
package com.lorlezo.android.beans;

public class HotelCommentList {
	/**
	 * isHide starts true on every new instance and has no accessors, so code toggles the field
	 * itself.
	 */
	public boolean isHide = true;
	private String PHC_ID;
	private String PHC_DATE;
	private String PHC_PM_ID;
	private String PHC_COMMENT;
	private String PHC_PH_NO;
	private String UserName;
	private String PHC_PM_NAME;
	/**
	 * The four scores and the total are separate Strings, and PHC_TOTAL_FEN is not computed from
	 * PHC_FEN1 to PHC_FEN4. Any sum or average needs parsing first: "4.5" and "5" parse to 4.5 and
	 * 5.0, which add to 9.5.
	 */
	private String PHC_FEN1;
	private String PHC_FEN2;
	private String PHC_FEN3;
	private String PHC_FEN4;
	private String PHC_TOTAL_FEN;
	private String PHC_FROM;
	private String PHC_ROOM_TYPE_NAME;
	private String PHC_FEN_TYPE;
	/**
	 * PHC_REPLAYS is a single String, so any replies stay in whatever textual form the setter
	 * received.
	 */
	private String PHC_REPLAYS;

	public String getPH_IN_DEC_NAME() {
		return PH_IN_DEC_NAME;
	}

	public void setPH_IN_DEC_NAME(String PH_IN_DEC_NAME) {
		this.PH_IN_DEC_NAME = PH_IN_DEC_NAME;
	}

	/**
	 * Declared between accessors, this field behaves like those above, since member order in the
	 * source has no effect.
	 */
	private String PH_IN_DEC_NAME;

	public String getPHC_ID() {
		return PHC_ID;
	}

	public void setPHC_ID(String PHC_ID) {
		this.PHC_ID = PHC_ID;
	}

	public String getPHC_DATE() {
		return PHC_DATE;
	}

	public void setPHC_DATE(String PHC_DATE) {
		this.PHC_DATE = PHC_DATE;
	}

	public String getPHC_PM_ID() {
		return PHC_PM_ID;
	}

	public void setPHC_PM_ID(String PHC_PM_ID) {
		this.PHC_PM_ID = PHC_PM_ID;
	}

	public String getPHC_COMMENT() {
		return PHC_COMMENT;
	}

	public void setPHC_COMMENT(String PHC_COMMENT) {
		this.PHC_COMMENT = PHC_COMMENT;
	}

	public String getPHC_PH_NO() {
		return PHC_PH_NO;
	}

	public void setPHC_PH_NO(String PHC_PH_NO) {
		this.PHC_PH_NO = PHC_PH_NO;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getPHC_PM_NAME() {
		return PHC_PM_NAME;
	}

	public void setPHC_PM_NAME(String PHC_PM_NAME) {
		this.PHC_PM_NAME = PHC_PM_NAME;
	}

	public String getPHC_FEN1() {
		return PHC_FEN1;
	}

	public void setPHC_FEN1(String PHC_FEN1) {
		this.PHC_FEN1 = PHC_FEN1;
	}

	public String getPHC_FEN2() {
		return PHC_FEN2;
	}

	public void setPHC_FEN2(String PHC_FEN2) {
		this.PHC_FEN2 = PHC_FEN2;
	}

	public String getPHC_FEN3() {
		return PHC_FEN3;
	}

	public void setPHC_FEN3(String PHC_FEN3) {
		this.PHC_FEN3 = PHC_FEN3;
	}

	public String getPHC_FEN4() {
		return PHC_FEN4;
	}

	public void setPHC_FEN4(String PHC_FEN4) {
		this.PHC_FEN4 = PHC_FEN4;
	}

	public String getPHC_TOTAL_FEN() {
		return PHC_TOTAL_FEN;
	}

	public void setPHC_TOTAL_FEN(String PHC_TOTAL_FEN) {
		this.PHC_TOTAL_FEN = PHC_TOTAL_FEN;
	}

	public String getPHC_FROM() {
		return PHC_FROM;
	}

	public void setPHC_FROM(String PHC_FROM) {
		this.PHC_FROM = PHC_FROM;
	}

	public String getPHC_ROOM_TYPE_NAME() {
		return PHC_ROOM_TYPE_NAME;
	}

	public void setPHC_ROOM_TYPE_NAME(String PHC_ROOM_TYPE_NAME) {
		this.PHC_ROOM_TYPE_NAME = PHC_ROOM_TYPE_NAME;
	}

	public String getPHC_FEN_TYPE() {
		return PHC_FEN_TYPE;
	}

	public void setPHC_FEN_TYPE(String PHC_FEN_TYPE) {
		this.PHC_FEN_TYPE = PHC_FEN_TYPE;
	}

	public String getPHC_REPLAYS() {
		return PHC_REPLAYS;
	}

	public void setPHC_REPLAYS(String PHC_REPLAYS) {
		this.PHC_REPLAYS = PHC_REPLAYS;
	}
}

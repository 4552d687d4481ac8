/*
 * Holds one bookable price option with plain accessors and no logic between them: price strings
 * for several tiers, booking and merge flags, tip texts, an activity name, ids, a remaining count
 * and a focus flag. Prices stay as text, so any comparison or sum needs parsing first.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the members. Any member change
 * then stops earlier serialized instances from loading.
 */
public class HotelAddPriceBean implements Serializable {
	private String imgFun;

	public String getImgFun() {
		return imgFun;
	}

	public void setImgFun(String imgFun) {
		this.imgFun = imgFun;
	}

	/**
	 * Prices are Strings, so "100" and "100.0" compare unequal as text.
	 */
	private String PriceUser;

	public String getPriceUser() {
		return PriceUser;
	}

	public void setPriceUser(String priceUser) {
		PriceUser = priceUser;
	}

	public String getPriceVip4() {
		return PriceVip4;
	}

	public void setPriceVip4(String priceVip4) {
		PriceVip4 = priceVip4;
	}

	public boolean isMerage() {
		return IsMerage;
	}

	public void setMerage(boolean merage) {
		IsMerage = merage;
	}

	public String getPriceVip5() {
		return PriceVip5;
	}

	public void setPriceVip5(String priceVip5) {
		PriceVip5 = priceVip5;
	}

	public String getPriceVip9() {
		return PriceVip9;
	}

	public void setPriceVip9(String priceVip9) {
		PriceVip9 = priceVip9;
	}

	private String PriceVip4;
	/**
	 * IsMerage, CanBook and focus are false until set. The accessors isMerage/setMerage make the
	 * bean property merage.
	 */
	private boolean IsMerage;
	private String PriceVip5;
	private String PriceVip9;



	private boolean CanBook;

	public boolean isCanBook() {
		return CanBook;
	}

	public void setCanBook(boolean canBook) {
		CanBook = canBook;
	}

	private String ActivityName;

	public String getActivityName() {
		return ActivityName;

	}

	public void setActivityName(String activityName) {
		ActivityName = activityName;
	}

	private String TitleTip;

	public String getTitleTip() {
		return TitleTip;
	}

	public void setTitleTip(String titleTip) {
		TitleTip = titleTip;
	}

	private int O_FUN;
	private String FullTip;
	private String BookTip;
	private int LMR_ID;
	/**
	 * Left is an int that is 0 until set, and nothing here ties it to CanBook.
	 */
	private int Left;

	public int getO_FUN() {
		return O_FUN;
	}

	public void setO_FUN(int o_FUN) {
		O_FUN = o_FUN;
	}

	public String getFullTip() {
		return FullTip;
	}

	public void setFullTip(String fullTip) {
		FullTip = fullTip;
	}

	public String getBookTip() {
		return BookTip;
	}

	public void setBookTip(String bookTip) {
		BookTip = bookTip;
	}

	public int getLMR_ID() {
		return LMR_ID;
	}

	public void setLMR_ID(int LMR_ID) {
		this.LMR_ID = LMR_ID;
	}

	public int getLeft() {
		return Left;
	}

	public void setLeft(int left) {
		Left = left;
	}

	public boolean isFocus() {
		return focus;
	}

	public void setFocus(boolean focus) {
		this.focus = focus;
	}

	private boolean focus;

	public String getPpre() {
		return Ppre;
	}

	public void setPpre(String ppre) {
		Ppre = ppre;
	}

	private String Ppre;
}

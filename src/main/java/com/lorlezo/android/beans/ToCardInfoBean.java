/*
 * Holds one card type's data: a string id, name, descriptions and type, an int order, an int
 * CARD_IS_MONEY_CARD and a float discount value, all through plain accessors. Unlike most
 * neighbouring beans, it does not implement Serializable.
 */
package com.lorlezo.android.beans;

public class ToCardInfoBean {
	/**
	 * The id is a string, so ids compare as text rather than as numbers, and "01" and "1" count as
	 * different ids.
	 */
	private String CARD_TYPE_ID;
	
	/**
	 * 会员卡名称
	 * <br/>==========================<br/>
	 */
	private String CARD_TYPE_NAME;
	/**
	 * 会员卡样式
	 * <br/>==========================<br/>
	 */
	private String CARD_PRICE_DESC;
	/**
	 * 会员卡优惠描述
	 * <br/>==========================<br/>
	 */
	private String CARD_DESC;
	/**
	 * 会员卡排序
	 * <br/>==========================<br/>
	 */
	private int CARD_ORDER;
	/**
	 * 会员卡类型
	 * <br/>==========================<br/>
	 */
	private String CARD_PRICE_TYPE;
	/**
	 * An int rather than a boolean, and no set of allowed values is checked here.
	 */
	private int CARD_IS_MONEY_CARD;
	/**
	 * 折扣
	 * <br/>==========================<br/>
	 */
	private float CARD_FEN_PENCENT;

	public String getCARD_TYPE_ID() {
		return CARD_TYPE_ID;
	}
	public void setCARD_TYPE_ID(String cARD_TYPE_ID) {
		CARD_TYPE_ID = cARD_TYPE_ID;
	}
	public String getCARD_TYPE_NAME() {
		return CARD_TYPE_NAME;
	}
	public void setCARD_TYPE_NAME(String cARD_TYPE_NAME) {
		CARD_TYPE_NAME = cARD_TYPE_NAME;
	}
	public String getCARD_PRICE_DESC() {
		return CARD_PRICE_DESC;
	}
	public void setCARD_PRICE_DESC(String cARD_PRICE_DESC) {
		CARD_PRICE_DESC = cARD_PRICE_DESC;
	}
	public String getCARD_DESC() {
		return CARD_DESC;
	}
	public void setCARD_DESC(String cARD_DESC) {
		CARD_DESC = cARD_DESC;
	}
	/**
	 * Returns the int as set, 0 by default, and leaves any sorting by it to callers.
	 */
	public int getCARD_ORDER() {
		return CARD_ORDER;
	}
	public void setCARD_ORDER(int cARD_ORDER) {
		CARD_ORDER = cARD_ORDER;
	}
	public String getCARD_PRICE_TYPE() {
		return CARD_PRICE_TYPE;
	}
	public void setCARD_PRICE_TYPE(String cARD_PRICE_TYPE) {
		CARD_PRICE_TYPE = cARD_PRICE_TYPE;
	}
	public int getCARD_IS_MONEY_CARD() {
		return CARD_IS_MONEY_CARD;
	}
	public void setCARD_IS_MONEY_CARD(int cARD_IS_MONEY_CARD) {
		CARD_IS_MONEY_CARD = cARD_IS_MONEY_CARD;
	}
	public float getCARD_FEN_PENCENT() {
		return CARD_FEN_PENCENT;
	}
	public void setCARD_FEN_PENCENT(float cARD_FEN_PENCENT) {
		CARD_FEN_PENCENT = cARD_FEN_PENCENT;
	}

}

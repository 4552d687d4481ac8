/*
 * Static, process-wide card selection: the strings start null and the int flags start 0 until set.
 */
package com.lorlezo.android.constants;

/** 当前选中的会员卡 */
public class CardEvent {
	public static String cardNo, cardId, cardTypeName, cardTypeId, mcNo;
	public static String i_CPBindNo, i_CPTypeID, s_CPTypeName;
	/** 1 为储值卡 */
	public static int isMoneyCard;
	/** 1 时可充值 */
	public static int rechargeFlag;
	/** 为充值选卡 */
	public static final String RECHARGE = "recharge";
}

/*
 * Compile-time constant method names. Java inlines them into callers, so changing one means
 * recompiling the code that uses it.
 */
package com.lorlezo.android.constants;

/** WebService 方法名 */
public class MethodName {
	public static final String GET_ALL_RECHAGE_TYPE = "GetAllRechageType";
	public static final String GET_CARD_UPDATE_MESSAGE = "GetCardUpdateMessage";
	public static final String GET_RECHAGE_FACE_VALUES = "GetRechageFaceValues";
	public static final String ORDER_DEDUCTION = "OrderDeduction";
	public static final String SET_CARD_UPDATE = "SetCardUpdate";
}

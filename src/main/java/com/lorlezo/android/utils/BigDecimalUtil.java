/*
 * Cuts a double to a fixed number of decimals, rounding toward zero: (2, 3.999) gives "3.99" and
 * (2, -1.239) gives "-1.23".
 */
package com.lorlezo.android.utils;

import java.math.BigDecimal;

public class BigDecimalUtil {

	/** 保留 scale 位小数, 多余的位数直接舍去 */
	public static String getTruncationStr(int scale, double value) {
		return BigDecimal.valueOf(value).setScale(scale, BigDecimal.ROUND_DOWN).toPlainString();
	}
}

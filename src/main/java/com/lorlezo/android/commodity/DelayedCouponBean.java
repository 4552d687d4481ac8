/*
 * Serializable holder of a coupon's name, number, code, validity dates and delay, all strings
 * defaulting to empty.
 */
package com.lorlezo.android.commodity;

import java.io.Serializable;

public class DelayedCouponBean  implements Serializable {
    public String couponName = "";
    public String couponNo = "";
    public String couponCode = "";
    public String validStartDate = "";
    public String validEndDate = "";
    public String delayedTime = "";
}

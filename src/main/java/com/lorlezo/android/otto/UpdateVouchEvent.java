/*
 * Value object for a chosen voucher, holding its number, type, display text and the spec flag, all
 * set in the constructor.
 */
package com.lorlezo.android.otto;

/** 选中了优惠券 (spec 为特权券, 否则普通优惠券) */
public class UpdateVouchEvent {
    private String voucherNo;
    private String voucherType;
    private String vouchText;
    private boolean spec;

    public UpdateVouchEvent(String voucherNo, String voucherType, String vouchText, boolean spec) {
        this.voucherNo = voucherNo;
        this.voucherType = voucherType;
        this.vouchText = vouchText;
        this.spec = spec;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public String getVoucherType() {
        return voucherType;
    }

    public String getVouchText() {
        return vouchText;
    }

    /**
     * Inverts spec: an event built with spec true reports isVoucher() false, and one built with
     * spec false reports true.
     */
    public boolean isVoucher() {
        return !spec;
    }
}

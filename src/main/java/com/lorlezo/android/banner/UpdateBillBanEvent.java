package com.lorlezo.android.banner;

/**
 * 弹窗广告数据已取到
 */
public class UpdateBillBanEvent {
}

package com.lorlezo.android.payment;

/**
 * 支付方式已取到，刷新列表
 */
public class showPayListEvent {
}

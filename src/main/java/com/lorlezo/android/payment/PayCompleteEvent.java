package com.lorlezo.android.payment;

/**
 * 支付完成通知
 */

public class PayCompleteEvent {
}

package com.lorlezo.android.submitOrder;

/**
 * 团购商品已取到
 */
public class UpdateGroupEvent {
}

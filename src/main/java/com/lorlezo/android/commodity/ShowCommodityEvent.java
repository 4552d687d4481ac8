package com.lorlezo.android.commodity;

/**
 * 推荐商品已取到
 */
public class ShowCommodityEvent {
}

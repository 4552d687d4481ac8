package com.lorlezo.android.commodity;

/**
 * 商品详情已取到
 */
public class ShowCommodityDetailEvent {
}

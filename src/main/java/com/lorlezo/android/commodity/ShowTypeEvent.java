package com.lorlezo.android.commodity;

/**
 * 商品分类已取到
 */
public class ShowTypeEvent {
}

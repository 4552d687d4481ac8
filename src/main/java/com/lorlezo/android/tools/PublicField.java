/*
 * Two non-final static ints used as request codes for page-navigation results.
 */
package com.lorlezo.android.tools;

/**
 * 页面跳转使用的请求码
 */
public class PublicField {
    public static int requestCodeFirst = 0xC9;

    public static int requestCodeSecond = 0xCA;
}

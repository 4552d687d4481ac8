package com.lorlezo.android.cityList;

/**
 * 城市列表加载完成后发送的事件
 */
public class CityEvent {

}

package com.lorlezo.android.adapter;

public final class MyGridAdapter_ extends MyGridAdapter {
}

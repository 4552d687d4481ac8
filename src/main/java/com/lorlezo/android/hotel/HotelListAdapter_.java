package com.lorlezo.android.hotel;

import android.content.Context;

public final class HotelListAdapter_ extends HotelListAdapter {
  private Context context_;
  private Object rootFragment_;

  private HotelListAdapter_(Context context) {
    context_ = context;
    init_();
  }

  private HotelListAdapter_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static HotelListAdapter_ getInstance_(Context context) {
    return new HotelListAdapter_(context);
  }

  public static HotelListAdapter_ getInstance_(Context context, Object rootFragment) {
    return new HotelListAdapter_(context, rootFragment);
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  private void init_() {
  }

}

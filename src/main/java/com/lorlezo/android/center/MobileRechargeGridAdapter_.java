package com.lorlezo.android.center;

import android.content.Context;

public final class MobileRechargeGridAdapter_ extends MobileRechargeGridAdapter {
  private Context context_;
  private Object rootFragment_;

  private MobileRechargeGridAdapter_(Context context) {
    context_ = context;
    init_();
  }

  private MobileRechargeGridAdapter_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static MobileRechargeGridAdapter_ getInstance_(Context context) {
    return new MobileRechargeGridAdapter_(context);
  }

  public static MobileRechargeGridAdapter_ getInstance_(Context context, Object rootFragment) {
    return new MobileRechargeGridAdapter_(context, rootFragment);
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  private void init_() {
  }

}

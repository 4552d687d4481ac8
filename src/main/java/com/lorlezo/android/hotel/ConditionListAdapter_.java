package com.lorlezo.android.hotel;

import android.content.Context;

public final class ConditionListAdapter_ extends ConditionListAdapter {

  private Context context_;
  private Object rootFragment_;

  private ConditionListAdapter_(Context context) {
    context_ = context;
    init_();
  }

  private ConditionListAdapter_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static ConditionListAdapter_ getInstance_(Context context) {
    return new ConditionListAdapter_(context);
  }

  public static ConditionListAdapter_ getInstance_(Context context, Object rootFragment) {
    return new ConditionListAdapter_(context, rootFragment);
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  private void init_() {
  }

}

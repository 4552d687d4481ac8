/*
 * Each getInstance_ call creates a new adapter holding the given Context; rebind swaps that
 * Context, and init_ does nothing.
 */
package com.lorlezo.android.hotel;

import android.content.Context;

public final class ConditionListAdapter_ extends ConditionListAdapter {

  private Context context_;

  private ConditionListAdapter_(Context context) {
    context_ = context;
    init_();
  }

  public static ConditionListAdapter_ getInstance_(Context context) {
    return new ConditionListAdapter_(context);
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  private void init_() {
  }

}

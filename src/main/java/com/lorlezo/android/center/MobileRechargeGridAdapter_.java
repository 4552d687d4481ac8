/*
 * Each getInstance_ call makes a new adapter holding the given Context. rebind swaps that Context,
 * and init_ has nothing to set up.
 */
package com.lorlezo.android.center;

import android.content.Context;

public final class MobileRechargeGridAdapter_ extends MobileRechargeGridAdapter {
  private Context context_;

  private MobileRechargeGridAdapter_(Context context) {
    context_ = context;
    init_();
  }

  public static MobileRechargeGridAdapter_ getInstance_(Context context) {
    return new MobileRechargeGridAdapter_(context);
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  private void init_() {
  }

}

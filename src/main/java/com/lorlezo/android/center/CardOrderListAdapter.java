package com.lorlezo.android.center;

import org.androidannotations.annotations.EBean;

//会员卡充值记录：条目与手机充值记录相同
@EBean
public class CardOrderListAdapter extends MobileOrderListAdapter {
}

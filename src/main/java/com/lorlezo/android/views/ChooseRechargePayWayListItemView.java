/*
 * Payment method row that shows a method name and marks it checked when it equals the chosen
 * method.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;

public class ChooseRechargePayWayListItemView extends RelativeLayout {

    TextView payWayName;

    View checked;

    public ChooseRechargePayWayListItemView(Context context) {
        super(context);
    }

    public void bind(String payWay, String chosenPayWay) {
        payWayName.setText(payWay);
        // Compares by string equality on chosenPayWay, which must not be null; a null payWay
        // simply does not match.
        if (chosenPayWay.equals(payWay)) {
            ViewVisibilityUtil.setGone(checked,false);
        }else {
            ViewVisibilityUtil.setGone(checked,true);
        }
    }
}

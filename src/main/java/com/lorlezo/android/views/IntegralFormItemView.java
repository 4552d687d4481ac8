/*
 * Shows one card row with its type name and its fen value plus the 积分 suffix; a fen of 120 shows
 * "120积分". title and integral must be assigned by the subclass before bindCard.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.beans.CardsBean;

public class IntegralFormItemView  extends RelativeLayout {
    TextView title;

    TextView integral;

    private Context context;

    public IntegralFormItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void bindCard(CardsBean bean) {
        title.setText(bean.getCardTypeName());
        integral.setText(bean.getFen() + "积分");

    }

}

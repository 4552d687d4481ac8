/*
 * Row for one recharge amount. It shows a check mark only when the amount equals the selected
 * value.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.beans.ReChargeMoneyBean;

public class ReChargeMoneyListItemView extends RelativeLayout {

    TextView moneyText;

    View checkedImage;

    public ReChargeMoneyListItemView(Context context) {
        super(context);
    }

    public void bindMoney(ReChargeMoneyBean bean,int checkedValue) {
        // Appending an empty string makes the amount a String, so setText receives text rather
        // than a number that would be read as a resource id.
        moneyText.setText(bean.getMoney() + "");
        // An exact match with checkedValue shows the mark. Any other amount hides it, so a reused
        // row drops an old mark.
        if(checkedValue == bean.getMoney()) {
            ViewVisibilityUtil.setHidden(checkedImage, false );
        } else {
            ViewVisibilityUtil.setHidden(checkedImage, true );
        }
    }

}

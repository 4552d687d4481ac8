/*
 * Row view for one recharge amount: bind writes the amount as text and switches the check mark
 * according to whether it equals the selected amount.
 */
package com.lorlezo.android.card;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.views.ViewUtils;
import com.lorlezo.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import com.lorlezo.android.beans.ReChargeMoneyBean;

@EViewGroup(R.layout.recharge_money_list_item)
public class ReChargeMoneyListItemView extends RelativeLayout {

    @ViewById
    TextView moneyText;
    @ViewById
    View checkedImage;

    public ReChargeMoneyListItemView(Context context) {
        super(context);
    }

    public void bind(ReChargeMoneyBean reChargeMoneyBean, int selectedMoney) {
        moneyText.setText(""+reChargeMoneyBean.getMoney());
        // Plain int equality: with selectedMoney 200, only the 200 row passes false to setGone,
        // and every other row passes true.
        if(selectedMoney==reChargeMoneyBean.getMoney()){
            ViewUtils.setGone(checkedImage, false);
        }else{
            ViewUtils.setGone(checkedImage, true);
        }
    }

}

/*
 * Screen that lists fixed recharge amounts and returns the one picked. Once views are bound, it
 * makes one bean per entry in moneys and passes them, with the selectedMoney extra, to the adapter
 * that marks the matching row. Tapping a row posts an UpdateRechargeMoneyEvent with that amount as
 * text, then closes the screen.
 */
package com.lorlezo.android.card;

import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.PodinnActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import com.lorlezo.android.beans.ReChargeMoneyBean;

@EActivity(R.layout.recharge_money_select_layout)
public class ReChargeMoneyActivity extends PodinnActivity {

    @ViewById
    HeadView headView;
    @ViewById
    ListView moneyList;
    @Bean
    RechargeMoneyListAdapter rechargeMoneyListAdapter;
    @Extra
    int selectedMoney;
    private ArrayList<ReChargeMoneyBean> reChargeMoneyListBeans = new ArrayList<>();

    /**
     * Amounts shown, in list order; if selectedMoney matches none of them, no row gets the mark.
     */
    private int moneys[]={100,200,500,1000,2000,5000,10000,20000,50000,100000};

    @AfterViews
    void initReChargeMoneyActivity() {
        headView.setTitle("充值金额");
        moneyList.setAdapter(rechargeMoneyListAdapter);
        for(int i=0; i<moneys.length; i++){
            ReChargeMoneyBean bean=new ReChargeMoneyBean();
            bean.setMoney(moneys[i]);
            reChargeMoneyListBeans.add(bean);
        }
        rechargeMoneyListAdapter.updateReChargeMoneyBeans(reChargeMoneyListBeans,selectedMoney);
    }

    @ItemClick
    void moneyListItemClicked(ReChargeMoneyBean reChargeMoneyBean) {
        // The amount goes out as a String, so 500 is sent as "500".
        EventBus.getDefault().post(new
                UpdateRechargeMoneyEvent(String.valueOf(reChargeMoneyBean.getMoney())));
        finish();
        pullOutAnimation();
    }


}

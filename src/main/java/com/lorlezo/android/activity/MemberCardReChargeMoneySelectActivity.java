/*
 * Lists a fixed set of recharge amounts; when one is chosen, it is posted on EventBus as an
 * UpdateRechargeMoneyEvent and the screen closes. Page start and end are reported to the analytics
 * agent in onResume and onPause.
 */
package com.lorlezo.android.activity;

import android.widget.ListView;

import com.lorlezo.android.adapter.RechargeMoneyListAdapter;
import com.lorlezo.android.beans.ReChargeMoneyBean;
import com.lorlezo.android.otto.UpdateRechargeMoneyEvent;
import com.lorlezo.android.views.HeadView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MemberCardReChargeMoneySelectActivity extends PodinnActivity {

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RechargeCashPage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RechargeCashPage");
    }

    /**
     * Each call adds one bean per entry of moneyOptions, eight in all, to moneyList and hands the
     * list to the adapter with selectedPosition; a second call would add eight more.
     */
    void initView() {

        headView.setTitle("充值金额");
        listView.setAdapter(adapter);
        for (int i = 0; i < moneyOptions.length; i++) {
            ReChargeMoneyBean bean = new ReChargeMoneyBean();
            bean.setMoney(moneyOptions[i]);
            moneyList.add(bean);
        }
        adapter.setData(moneyList, selectedPosition);

    }

    private int[] moneyOptions = {100, 200, 300, 400, 500, 600, 1000, 2000};
    RechargeMoneyListAdapter adapter;
    int selectedPosition;
    private ArrayList<ReChargeMoneyBean> moneyList = new ArrayList<ReChargeMoneyBean>();
    HeadView headView;
    ListView listView;

    void onMoneySelected(ReChargeMoneyBean item) {
        // The amount is sent as its decimal string, so 300 becomes "300"; then the screen finishes
        // and runs transitionBack.
        EventBus.getDefault().post(new UpdateRechargeMoneyEvent(String.valueOf(item.getMoney())));
        finish();
        transitionBack();
    }
}

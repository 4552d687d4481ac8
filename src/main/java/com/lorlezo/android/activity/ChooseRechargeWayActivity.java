/*
 * Recharge payment picker that always lists the first label, adds the second when payType is true
 * and the stored-value label when isMoneyCard is true. The tapped label is posted in an
 * UpdateChooseRechargePayWayEvent before the screen closes.
 */
package com.lorlezo.android.activity;

import android.widget.ListView;

import com.lorlezo.android.adapter.ChooseRechargePayWayListAdapter;
import com.lorlezo.android.otto.UpdateChooseRechargePayWayEvent;
import com.lorlezo.android.views.HeadView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ChooseRechargeWayActivity extends PodinnActivity {

    ListView payWayList;

    HeadView headView;

    boolean payType;

    boolean isMoneyCard;

    String payWayType;

    ChooseRechargePayWayListAdapter adapter;

    private ArrayList<String> payWays = new ArrayList<String>();

    /**
     * For example, payType false and isMoneyCard true gives two rows: the first label and the
     * stored-value label. Rows append to payWays on each call.
     */
    void showPayWays() {
        headView.setTitle("选择支付方式");
        payWayList.setAdapter(adapter);

        payWays.add("支付宝支付");
        if (payType) {
            payWays.add("微信支付");
        }
        if (isMoneyCard) {
            payWays.add("储值卡支付");
        }
        adapter.setData(payWays, payWayType);
    }

    void selectPayWay(String item) {
        EventBus.getDefault().post(new UpdateChooseRechargePayWayEvent(item));
        finish();
        transitionBack();
    }

}

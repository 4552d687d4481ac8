/*
 * Payment-method picker screen. It fills a list with pay-way items chosen from three inputs: the
 * early check-in flag, the money-card flag and the night count. The chosen item is reported
 * through the EventBus. The list, header and adapter fields are assigned by the
 * ChoosePayWayActivity_ subclass before showPayWays runs. A tap on a row reaches selectPayWay,
 * which posts an UpdatePayWayEvent and closes the screen.
 */
package com.lorlezo.android.activity;

import android.widget.ListView;

import com.lorlezo.android.adapter.PayWayListAdapter;
import com.lorlezo.android.beans.PayWayItemBean;
import com.lorlezo.android.otto.UpdatePayWayEvent;
import com.lorlezo.android.utils.PayWayUtils;
import com.lorlezo.android.views.HeadView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ChoosePayWayActivity extends PodinnActivity {

    ListView payWayList;

    HeadView headView;

    boolean isEarly;

    String payWayType;

    boolean isMoneyCard;

    PayWayListAdapter adapter;

    private ArrayList<PayWayItemBean> payWays = new ArrayList<PayWayItemBean>();

    /**
     * Defaults to 1 when the launching intent has no totalNight extra, which selects the
     * single-night lists below.
     */
    int totalNight = 1;

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same page name, so the analytics library
        // can pair them for one visit.
        MobclickAgent.onPageStart("PayModePage"); // 统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PayModePage");
    }

    /**
     * Picks options by index from PayWayUtils. For example, not early, totalNight 3 and
     * isMoneyCard true gives indices 0 to 5, while isMoneyCard false drops 2 and 3. Items are
     * appended to payWays, so a second call adds to what the first left.
     */
    void showPayWays() {
        headView.showTel();
        headView.setTitle("选择支付方式");
        payWayList.setAdapter(adapter);
        // The early check-in branch ignores totalNight and produces the same lists as a one-night
        // stay.
        if (isEarly) { //如果是提前入住
            if (isMoneyCard) {
                payWays.add(PayWayUtils.getPayWayItem(1));
                payWays.add(PayWayUtils.getPayWayItem(3));
                payWays.add(PayWayUtils.getPayWayItem(5));
            } else {
                payWays.add(PayWayUtils.getPayWayItem(1));
                payWays.add(PayWayUtils.getPayWayItem(5));
            }
        } else {
            if (totalNight == 1) {
                if (isMoneyCard) {
                    payWays.add(PayWayUtils.getPayWayItem(1));
                    payWays.add(PayWayUtils.getPayWayItem(3));
                    payWays.add(PayWayUtils.getPayWayItem(5));
                } else {
                    payWays.add(PayWayUtils.getPayWayItem(1));
                    payWays.add(PayWayUtils.getPayWayItem(5));
                }

            } else {
                if (isMoneyCard) {
                    payWays.add(PayWayUtils.getPayWayItem(0));
                    payWays.add(PayWayUtils.getPayWayItem(1));
                    payWays.add(PayWayUtils.getPayWayItem(2));
                    payWays.add(PayWayUtils.getPayWayItem(3));
                    payWays.add(PayWayUtils.getPayWayItem(4));
                    payWays.add(PayWayUtils.getPayWayItem(5));
                } else {
                    payWays.add(PayWayUtils.getPayWayItem(0));
                    payWays.add(PayWayUtils.getPayWayItem(1));
                    payWays.add(PayWayUtils.getPayWayItem(4));
                    payWays.add(PayWayUtils.getPayWayItem(5));
                }
            }
        }
        // payWayType from the launching intent is handed to the adapter together with the built
        // list.
        adapter.setData(payWays, payWayType);
    }

    /**
     * Sends the chosen item's name, time and type to any EventBus subscriber, then closes this
     * screen with the back transition.
     */
    void selectPayWay(PayWayItemBean item) {
        EventBus.getDefault().post(new UpdatePayWayEvent(item.getPayWayName(), item.getPayWayTime(), item.getPayWayType()));
        finish();
        transitionBack();
    }

}

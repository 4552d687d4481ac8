/*
 * Shows the user's hotel orders, from the first day of the month four months before the server
 * time to the last day of the server-time month, under an All tab and a Needs-payment tab.
 * initView works out both date bounds and then calls loadOrders, which sends the request.
 * onDataLoaded rebuilds both lists and switches back to the All tab. The radio group points the
 * adapter at one list or the other. Three bus events, registered at the end of initView and
 * unregistered in onDestroy, each start a fresh load with the same bounds.
 */
package com.lorlezo.android.activity;

import android.util.Log;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.common.view.util.ViewVisibilityUtil;
import com.common.android.util.WelcomeRedirector;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MyOrdersListAdapter;
import com.lorlezo.android.beans.MyOrderManagerBean;
import com.lorlezo.android.otto.OrderCardPaySuccessEvent;
import com.lorlezo.android.otto.OrderPayCompeleteEvent;
import com.lorlezo.android.otto.UpdateCancelOrderEvent;
import com.lorlezo.android.parsers.MyOrdermanagerParser;
import com.lorlezo.android.request.MyOrderManagerRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.UpdateServerTime;
import com.lorlezo.android.webservice.WebServiceUtil;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MyOrdersListActivity extends PodinnActivity {

    ListView myOrdersList;
    RadioButton allOrdersCheckBox;
    RadioButton needPayOrdersCheckBox;
    NoDataView noDataCue;
    RadioGroup radioGroup;
    HeadView headView;


    MyOrdersListAdapter adapter;// 酒店订单
    private String startDate = "";
    private String endDate = "";
    /**
     * allOrders is replaced by the parser's list on every load. needPayOrders stays the same list
     * object and is refilled in place with only the orders that onDataLoaded marks as needing
     * payment.
     */
    private ArrayList<MyOrderManagerBean> allOrders = new ArrayList<>();
    private ArrayList<MyOrderManagerBean> needPayOrders = new ArrayList<>();

    void initView() {
        headView.setTitle("酒店订单");
        headView.showTel();
        // Both bounds must be set before loadOrders builds the request; otherwise it would be sent
        // with the empty initial strings.
        getLastFourMonthFirstDay();
        /**
         * 初始化请求数据start
         */
        computeEndDate();
        loadOrders();
        myOrdersList.setAdapter(adapter);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == allOrdersCheckBox.getId()) {
                    showAllOrders();
                } else if (checkedId == needPayOrdersCheckBox.getId()) {
                    showNeedPayOrders();
                }
            }
        });

        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(UpdateCancelOrderEvent event) {
        Log.e("devlog", "UpdateCancelOrderEvent");
        loadOrders();
    }

    public void onEventMainThread(OrderCardPaySuccessEvent event) {
        Log.e("devlog", "OrderCardPaySuccessEvent");
        loadOrders();
    }

    public void onEventMainThread(OrderPayCompeleteEvent event) {
        Log.e("devlog", "OrderPayCompeleteEvent");
        loadOrders();
    }

    /**
     * Sets endDate to the last day of the server-time month: getActualMaximum gives 28, 29, 30 or
     * 31, for example 29 for February in a leap year. The result is formatted as yyyy-MM-dd.
     */
    private void computeEndDate() {
        Calendar temp = Calendar.getInstance();
        temp.setTimeInMillis(UpdateServerTime.serverTime);
        temp.set(Calendar.DAY_OF_MONTH, temp.getActualMaximum(Calendar.DAY_OF_MONTH));
        endDate = new SimpleDateFormat("yyyy-MM-dd").format(temp.getTime());
    }

    private void getLastFourMonthFirstDay() {
        Calendar temp = Calendar.getInstance();
        temp.setTimeInMillis(UpdateServerTime.serverTime);
        // Calendar is lenient, so a negative month moves the year back. A time in February (month
        // index 1) gives -3, which becomes October of the previous year, and the day is then set
        // to 1.
        temp.set(Calendar.MONTH, temp.get(Calendar.MONTH) - 4);
        temp.set(Calendar.DAY_OF_MONTH, 1);
        startDate = new SimpleDateFormat("yyyy-MM-dd").format(temp.getTime());
    }

    protected void loadOrders() {
        WebServiceUtil ws = WebServiceUtil.getInstance();
        showProgressDialog();
        // Every call builds a new request from the current startDate and endDate. The progress
        // dialog shown just before is dismissed in onDataLoaded.
        ws.setRequest(new MyOrderManagerRequest(this, startDate, endDate));
        ws.execute((Void) null);
    }


    private void showAllOrders() {
        // Checking the button keeps the tab in line with the list after a reload. If it was
        // unchecked, the group listener calls back into this method once, and the second
        // setChecked changes nothing.
        allOrdersCheckBox.setChecked(true);
        adapter.setItems(allOrders);
        if (allOrders.size() > 0) {
            ViewVisibilityUtil.setGone(noDataCue, true);
            ViewVisibilityUtil.setGone(myOrdersList, false);
        } else {
            ViewVisibilityUtil.setGone(noDataCue, false);
            noDataCue.setNoDataText("您还没有提交过订单，阿布期待您的订单哦～!");
            noDataCue.setNoDataImage(R.drawable.icon_happy);
            ViewVisibilityUtil.setGone(myOrdersList, true);
        }
    }


    private void showNeedPayOrders() {
        needPayOrdersCheckBox.setChecked(true);
        adapter.setItems(needPayOrders);
        if (needPayOrders.size() > 0) {
            ViewVisibilityUtil.setGone(noDataCue, true);
            ViewVisibilityUtil.setGone(myOrdersList, false);
        } else {
            ViewVisibilityUtil.setGone(noDataCue, false);
            noDataCue.setNoDataText("您没有待付款的订单哦～!");
            noDataCue.setNoDataImage(R.drawable.icon_happy);
            ViewVisibilityUtil.setGone(myOrdersList, true);
        }
    }

    @Override
    public void onDataLoaded(Object data) {
        super.onDataLoaded(data);
        dismissProgressDialog();
        // Only a MyOrdermanagerParser result is handled; for any other data the method only closes
        // the dialog.
        if (data instanceof MyOrdermanagerParser) {
            allOrders = ((MyOrdermanagerParser) data).getMyordermanagerlist();
            needPayOrders.clear();
            for (MyOrderManagerBean order : allOrders) {
                // An order needs payment only when its status code is exactly "0" and its deposit
                // is below both 60 and the total price. Deposit 50 with total 200 gives true;
                // deposit 60, or deposit 80 with total 80, gives false. Orders with any other
                // status code stay out of needPayOrders.
                if ("0".equals(order.getOrder_status_code())) {
                    // Float.parseFloat throws NumberFormatException on non-numeric text, so both
                    // amounts must be numeric strings.
                    float depositFloat = Float.parseFloat(order.getDeposit());
                    float totalFloat = Float.parseFloat(order.getTotal_price());
                    if (depositFloat >= 60 || depositFloat >= totalFloat) {
                        order.setNeedPay(false);
                    } else {
                        order.setNeedPay(true);
                        needPayOrders.add(order);
                    }
                }
            }
            if (allOrders != null) {
                // After every load the view goes back to the All tab, even if the user was on the
                // Needs-payment tab.
                showAllOrders();
            }

        }
    }

    void myOrdersListClicked(MyOrderManagerBean order) {
        // Passes the needPay flag worked out in onDataLoaded, so the detail screen gets the same
        // payment decision as the list.
        MyOrderDetailActivity_.intentBuilder(MyOrdersListActivity.this)
                .orderId(order.getRoom_order_id())
                .needPay(order.isNeedPay())
                .start();
        transitionForward();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any Throwable from unregister is swallowed so that onDestroy always completes.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable t) {
        }
    }

    void back() {
        WelcomeRedirector.redirect(this, MainActivity_.class);
        transitionBack();
    }
}

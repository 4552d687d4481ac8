/*
 * Shows the member's orders under four radio tabs, each with its own list and a status filter sent
 * to the "MyOrder" endpoint ("" for tab 0, then "R", "I", "O" for tabs 1 to 3), 20 rows per page.
 * Selecting a tab sets tabIndex, statusCode and page 1 and calls loadOrders, which posts on a
 * worker thread, appends the response to the list of the tab current at that moment and posts
 * UpdateOrderList. Its main-thread handler calls showOrders, which hands the current tab's list to
 * the adapter, empties the other three and sets up load-more. Cancel and payment events select a
 * tab or reload the current one.
 */
package com.lorlezo.android.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.common.android.util.ToastUtil;
import com.common.view.util.ViewVisibilityUtil;
import com.alibaba.fastjson.JSON;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MyNewOrderListAdapter;
import com.lorlezo.android.beans.AppZCardBean;
import com.lorlezo.android.beans.MyNewOrderManagerBean;
import com.lorlezo.android.beans.MyOrderInfoBean;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.otto.OrderCardPaySuccessEvent;
import com.lorlezo.android.otto.OrderPayCompeleteEvent;
import com.lorlezo.android.otto.UpdateCancelOrderEvent;
import com.lorlezo.android.otto.UpdateOrderList;
import com.lorlezo.android.parsers.AppGetHomeParser;
import com.lorlezo.android.request.AppGetHomeRequest;
import com.lorlezo.android.utils.TimeUtil;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.LoadMoreListView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.NetCallBack;
import com.lorlezo.android.webservice.ThreadHttpUtil;
import com.lorlezo.android.webservice.ThreadUtil;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyNewOrdersListActivity extends PodinnActivity {
    HeadView headView;
    RadioButton lastOrderRadio;
    RadioButton waitStayRadio;
    RadioButton stayRadio;
    RadioButton finishedRadio;
    RadioGroup radioGroup;

    LoadMoreListView listView;

    NoDataView noDataCue;

    MyNewOrderListAdapter adapter;

    /**
     * JSON body of the latest request, kept in a field so the worker thread can read it.
     */
    private String request;
    /**
     * Total row count from the latest successful response.
     */
    private int totalRows = 0;
    private int page = 1;
    /**
     * 0 to 3 for the checked radio; the radio listener keeps it in step with statusCode.
     */
    private int tabIndex = 0;
    private String statusCode = "";
    /**
     * Rows of the latest successful response; showOrders uses it to detect an empty first page.
     */
    private List<MyNewOrderManagerBean> pageOrders = new ArrayList<MyNewOrderManagerBean>();
    /**
     * One accumulating list per tab; showOrders empties all but the shown one, so a tab selected
     * later is loaded from page 1 into an empty list.
     */
    private List<MyNewOrderManagerBean> lastOrders = new ArrayList<MyNewOrderManagerBean>();
    private List<MyNewOrderManagerBean> waitStayOrders = new ArrayList<MyNewOrderManagerBean>();
    private List<MyNewOrderManagerBean> stayOrders = new ArrayList<MyNewOrderManagerBean>();
    private List<MyNewOrderManagerBean> finishedOrders = new ArrayList<MyNewOrderManagerBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyHotelOrderPage");
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyHotelOrderPage");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable e) {
            // do nothing
        }
    }
    public void onEventMainThread(UpdateCancelOrderEvent event) {
        //订单详情中取消刷回调页面
        Log.e("devtag", "UpdateCancelOrderEvent");
        // Compared before setChecked, because checking another radio fires the listener, which
        // changes tabIndex.
        boolean sameTab = tabIndex == event.getCheckId();
        switch (event.getCheckId()) {
            case 0:
                lastOrderRadio.setChecked(true);
                // A new empty list replaces the tab's rows so the reload starts without old
                // entries.
                lastOrders = new ArrayList<MyNewOrderManagerBean>();
                break;
            case 1:
                waitStayRadio.setChecked(true);
                waitStayOrders = new ArrayList<MyNewOrderManagerBean>();
                break;
            case 2:
                stayRadio.setChecked(true);
                stayOrders = new ArrayList<MyNewOrderManagerBean>();
                break;
            case 3:
                finishedRadio.setChecked(true);
                finishedOrders = new ArrayList<MyNewOrderManagerBean>();
                break;
            default:
                break;
        }

        // Checking a radio that is already checked fires no change, so the current tab is reloaded
        // here; for another tab the listener has already started the load.
        if (sameTab) {
            this.page = 1;
            loadOrders();
        }
    }

    public void onEventMainThread(UpdateOrderList event) {
        Log.e("devtag", "UpdateOrderList");
        // A failed load carries the message from onFailure, which is shown as a toast instead of
        // redrawing the list.
        if (event.isSuccess()) {
            showOrders();
        } else {
            ToastUtil.show(this, event.getMsg());
        }
    }

    public void onEventMainThread(OrderCardPaySuccessEvent event) {
        //订单详情中担保成功回调刷新页面
        Log.e("devtag", "OrderCardPaySuccessEvent");

        // If tab 0 is already checked it is reloaded here; otherwise checking it fires the
        // listener, which loads it from page 1.
        page = 1;
        if (lastOrderRadio.isChecked()) {
            lastOrders.clear();
            loadOrders();
        } else {
            lastOrderRadio.setChecked(true);
        }
    }

    public void onEventMainThread(OrderPayCompeleteEvent event) {
        //订单详情中在收银台支付完成回调刷新页面
        Log.e("devtag", "OrderPayCompeleteEvent");
        page = 1;
        if (lastOrderRadio.isChecked()) {
            lastOrders.clear();
            loadOrders();
        } else {
            lastOrderRadio.setChecked(true);
        }
    }

    void setupViews() {
        headView.setTitle("酒店订单");
        headView.hideAllOrder();
        // Checked before the listener is attached, so this does not start a second load next to
        // the one below.
        lastOrderRadio.setChecked(true);
        if (MyMember.memberId == 0) {
            requestHomeInfo();
        } else {
            loadOrders();
        }
        listView.setAdapter(adapter);

        //切换当期状态
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                if (checkedId == lastOrderRadio.getId()) {
                    trackEvent("EventId_LastOrder");
                    tabIndex = 0;
                    statusCode = "";

                    // Each branch resets page but does not clear the tab's list; it relies on
                    // showOrders having emptied it.
                    page = 1;
                } else if (checkedId == waitStayRadio.getId()) {
                    trackEvent("EventId_WaitStayOrder");
                    tabIndex = 1;
                    statusCode = "R";

                    page = 1;
                } else if (checkedId == stayRadio.getId()) {
                    trackEvent("EventId_StayOrder");
                    tabIndex = 2;
                    statusCode = "I";


                    page = 1;
                } else if (checkedId == finishedRadio.getId()) {
                    trackEvent("EventId_FinishedOrder");
                    tabIndex = 3;
                    statusCode = "O";

                    page = 1;
                }

                // Runs for every change, including those caused by setChecked in the event
                // handlers.
                loadOrders();
            }
        });
    }

    private void requestHomeInfo() {
        showProgressDialog();
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        webServiceUtil.setRequest(new AppGetHomeRequest(this, null));
        webServiceUtil.execute((Void) null);
    }

    private void loadOrders() {
        showProgressDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("memId", String.valueOf(MyMember.memberId));
        params.put("start", TimeUtil.getLastMonthDay());
        params.put("end", TimeUtil.getCurrentday());
        params.put("sta", statusCode);
        params.put("listOrder", "0");
        params.put("page", String.valueOf(page));
        params.put("pageSize", "20");

        request = JSON.toJSONString(params);

        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                new ThreadHttpUtil().postGzipRequest("MyOrder", request, new NetCallBack() {

                    @Override
                    public void onSuccess(String data) {
                        dismissProgressDialog();
                        // Parsed straight into MyOrderInfoBean; the total and the page rows both
                        // come from its data object.
                        MyOrderInfoBean myOrderInfoBean = JSON.parseObject(data, MyOrderInfoBean.class);

                            totalRows = myOrderInfoBean.getData().getTotalRows();
                            pageOrders = myOrderInfoBean.getData().getResultInfos();

                            // A null page adds nothing, yet the success event is still posted, so
                            // page 1 then shows the empty view.
                            if (pageOrders != null) {
                                // The target list is chosen by tabIndex at response time.
                                if (tabIndex == 0) {
                                    lastOrders.addAll(pageOrders);
                                } else if (tabIndex == 1) {
                                    waitStayOrders.addAll(pageOrders);
                                } else if (tabIndex == 2) {
                                    stayOrders.addAll(pageOrders);
                                } else if (tabIndex == 3) {
                                    finishedOrders.addAll(pageOrders);
                                }
                            }
                        EventBus.getDefault().post(new UpdateOrderList(true, ""));
                    }

                    @Override
                    public void onFailure(String result) {
                        dismissProgressDialog();
                        // Keeps page at the last loaded page so a later load-more retries the
                        // failed one; page 1 stays 1.
                        if (page > 1) {
                            page--;
                        }
                        EventBus.getDefault().post(new UpdateOrderList(false, result));
                    }
                });
            }
        });
    }


    private void showOrders() {

        // Only the shown tab keeps its rows; the others are emptied so that switching to them
        // starts clean.
        if (tabIndex == 0) {
            adapter.setItems(lastOrders);
            waitStayOrders.clear();
            stayOrders.clear();
            finishedOrders.clear();
        } else if (tabIndex == 1) {
            adapter.setItems(waitStayOrders);
            lastOrders.clear();
            stayOrders.clear();
            finishedOrders.clear();
        } else if (tabIndex == 2) {
            adapter.setItems(stayOrders);
            lastOrders.clear();
            waitStayOrders.clear();
            finishedOrders.clear();
        } else if (tabIndex == 3) {
            adapter.setItems(finishedOrders);
            lastOrders.clear();
            waitStayOrders.clear();
            stayOrders.clear();
        }

        // The empty view appears only when the first page has no rows; an empty later page keeps
        // the list visible.
        if (page == 1 && (pageOrders == null || pageOrders.size() <= 0)) {
            //查看是否有数据
            ViewVisibilityUtil.setHidden(noDataCue, false);
            noDataCue.setNoDataText("您还没有提交过订单，阿布期待您的订单哦～!");
            noDataCue.setNoDataImage(R.drawable.icon_happy);
            ViewVisibilityUtil.setHidden(listView, true);

        } else {
            ViewVisibilityUtil.setHidden(noDataCue, true);
            ViewVisibilityUtil.setHidden(listView, false);
            // Set again on every redraw because it is removed below once the end is reached, and a
            // reload from page 1 must restore it.
            listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    page++;
                    loadOrders();
                }
            });

            listView.onLoadMoreComplete();

            // With totalRows 45, page 1 gives 20 and page 2 gives 40, neither above 45, so
            // load-more stays; page 3 gives 60, so the end toast shows and load-more is removed.
            // With 15 rows, page 1 gives 20 and load-more is removed without a toast.
            if (page * 20 > totalRows) {
                if (page == 1) {
                    listView.setOnLoadMoreListener(null);
                } else {
                    Toast.makeText(this, R.string.cue_end, Toast.LENGTH_SHORT).show();
                    listView.setOnLoadMoreListener(null);
                }
            }
        }
    }


    @Override
    public void onDataLoaded(Object object) {
        super.onDataLoaded(object);
        dismissProgressDialog();
        if (object instanceof AppGetHomeParser) {
            AppZCardBean appZCardBean = ((AppGetHomeParser) object).getBean();
            MyMember.memberId = appZCardBean.getSM_PM_ID();
            MyMember.nickName = appZCardBean.getSM_NICK();
            MyMember.picUrl = appZCardBean.getPicUrl();
            loadOrders();
        }
    }

    void openOrderDetail(MyNewOrderManagerBean order) {

        trackEvent("EventId_ReviewOrder");

        boolean isNeedPay = false;

        String mDepositStr = order.getDeposit();
        String mTotalPriceStr = order.getRateSum();
        float mDeposit = Float.parseFloat(mDepositStr);

        // Amount still payable, rateSum minus deposit: "500" and "200" give 300. Float.parseFloat
        // throws NumberFormatException if either string is not numeric.
        float price = Float.parseFloat(mTotalPriceStr) - mDeposit;

        // decide whether the detail page offers payment
        if (!(order.getSta().equals("X") || order.getSta().equals("N") || order.getSta().equals("O") || (order.getSta().equals("R") && order.getPaySta().equals("2")))) {
            if (!order.getPaySta().equals("2") && price > 0) {
                isNeedPay = true;
            } else if (order.getSta().equals("R") && price > 0) {
                isNeedPay = true;
            }
        }
        MyOrderDetailActivity_.intentBuilder(this)
                .crsNo(order.getCrsNo())
                .needPay(isNeedPay)
                .checkId(tabIndex)
                .start();
        transitionForward();
    }

    void allOrdersTv() {
        trackEvent("EventId_AllOrder");
        // Opens the single-list screen of all orders through the subclass's intent builder.
        MyNewAllOrdersListActivity_.createIntentBuilder(this)
                .start();
        transitionForward();
    }
}

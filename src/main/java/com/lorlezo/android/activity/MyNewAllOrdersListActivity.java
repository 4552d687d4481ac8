/*
 * Lists all of the current member's orders in one paged list with pull-to-refresh and load-more,
 * 20 rows per request to the "MyOrder" endpoint. loadOrders posts on a worker thread, appends the
 * page to allOrders and posts UpdateAllOrdersList, whose main-thread handler gives the list to the
 * adapter and toggles the empty view and footer. page and allOrders are shared state: refresh and
 * the order-change events reset page to 1 and clear the list before reloading, while load-more
 * only increments page. setupViews runs after the views and adapter are bound, and fetches the
 * member profile first when memberId is still 0.
 */
package com.lorlezo.android.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.common.view.util.ViewVisibilityUtil;
import com.alibaba.fastjson.JSON;
import com.hb.views.XListView;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MyNewOrderListAdapter;
import com.lorlezo.android.beans.AppZCardBean;
import com.lorlezo.android.beans.MyNewOrderManagerBean;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.otto.OrderCardPaySuccessEvent;
import com.lorlezo.android.otto.OrderPayCompeleteEvent;
import com.lorlezo.android.otto.UpdateAllOrdersList;
import com.lorlezo.android.otto.UpdateCancelOrderEvent;
import com.lorlezo.android.parsers.AppGetHomeParser;
import com.lorlezo.android.request.AppGetHomeRequest;
import com.lorlezo.android.utils.TimeUtil;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.NetCallBack;
import com.lorlezo.android.webservice.ThreadHttpUtil;
import com.lorlezo.android.webservice.ThreadUtil;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNewAllOrdersListActivity extends PodinnActivity implements XListView.IXListViewListener {
    HeadView headView;
    XListView xListView;
    NoDataView noDataCue;
    MyNewOrderListAdapter adapter;
    /**
     * Total row count from the latest response; 0 until one arrives.
     */
    private int totalRows = 0;
    /**
     * 1-based page sent with the next request; stepped back on failure so the same page is
     * retried.
     */
    private int page = 1;
    private List<MyNewOrderManagerBean> pageOrders = new ArrayList<MyNewOrderManagerBean>();
    /**
     * Rows of every page loaded since the last reset; the adapter is given this list.
     */
    private List<MyNewOrderManagerBean> allOrders = new ArrayList<MyNewOrderManagerBean>();
    /**
     * Keeps the list configuration in setupViews to the first call, since setupViews runs again
     * whenever the layout is rebound.
     */
    private boolean listInitialized;
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AllOrderPage");
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AllOrderPage");
    }
    /**
     * EventBus delivers this on the main thread after each load, successful or failed, so the
     * views are changed here and not in the network callback.
     */
    public void onEventMainThread(UpdateAllOrdersList event) {


        adapter.setItems(allOrders);

        if (allOrders != null && allOrders.size() > 0) {//查看是否有数据
            ViewVisibilityUtil.setHidden(noDataCue, true);
            ViewVisibilityUtil.setHidden(xListView, false);

            // Integer division counts full pages: with totalRows 45, 45 / 20 = 2, so on page 3 the
            // footer hides and the end toast shows; with 15 rows it is 0, and page 1 hides the
            // footer without a toast.
            if (page > totalRows / 20) {
                if (page == 1) {
                    xListView.hideXFooterView();
                } else {
                    xListView.hideXFooterView();
                    Toast.makeText(this, R.string.cue_end, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (allOrders == null || allOrders.size() <= 0) {//无数据显示view
            ViewVisibilityUtil.setHidden(noDataCue, false);
            noDataCue.setNoDataText("您还没有提交过订单，阿布期待您的订单哦～!");
            noDataCue.setNoDataImage(R.drawable.icon_embarrassed);
            ViewVisibilityUtil.setHidden(xListView, true);
        }



    }

    /**
     * Order states changed, so the list is rebuilt from page 1 rather than patched; the two
     * handlers below do the same.
     */
    public void onEventMainThread(UpdateCancelOrderEvent event) {
        //在所有订单中取消
        Log.e("devtag", "UpdateCancelOrderEvent");
        this.page = 1;
        allOrders.clear();
        loadOrders();
    }

    public void onEventMainThread(OrderCardPaySuccessEvent event) {
        //在所有订单中担保成功
        Log.e("devtag", "OrderCardPaySuccessEvent");
        this.page = 1;
        allOrders.clear();
        loadOrders();
    }

    public void onEventMainThread(OrderPayCompeleteEvent event) {
        //在所有订单中收银台支付完成
        Log.e("devtag", "OrderPayCompeleteEvent");
        this.page = 1;
        allOrders.clear();
        loadOrders();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy; the onEventMainThread handlers get no events before
        // this.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    void setupViews() {
        headView.setTitle("酒店订单");
        headView.showTel();
        // With memberId 0 the request would carry memId 0, so the profile is fetched first and
        // onDataLoaded starts the load.
        if (MyMember.memberId == 0) {
            requestHomeInfo();
        } else {
            loadOrders();
        }
        if (!listInitialized) {
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        xListView.setHeaderDividersEnabled(false);
        xListView.setFooterDividersEnabled(false);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
        xListView.setRefreshTime(getTime());
        xListView.setAdapter(adapter);
            listInitialized = true;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregister errors are swallowed so destruction always completes.
            de.greenrobot.event.EventBus.getDefault().unregister(this);
        } catch (Throwable e) {
            // do nothing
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

    private void requestHomeInfo() {
        showProgressDialog();
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        webServiceUtil.setRequest(new AppGetHomeRequest(this, null));
        webServiceUtil.execute((Void) null);
    }

    private void loadOrders() {
        showProgressDialog();
        // Stops any running refresh or load-more indicator and stamps the refresh time before
        // sending; the progress dialog covers the wait.
        finishLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("memId", String.valueOf(MyMember.memberId));
        params.put("start", TimeUtil.getLastYearDay());
        params.put("end", TimeUtil.getCurrentday());
        params.put("sta", "");

        params.put("listOrder", "0");
        params.put("page", String.valueOf(page));
        params.put("pageSize", "20");

        final JSONObject body = new JSONObject(params);
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                new ThreadHttpUtil().postGzipRequest("MyOrder", body.toString(), new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {

                        try {
                            dismissProgressDialog();
                            JSONObject jsonObject = new JSONObject(data);
                            // The response nests JSON as strings: the "data" value is parsed
                            // again, and its "resultInfos" string becomes beans through fastjson.
                            String dataStr = jsonObject.getString("data");
                            JSONObject dataJsonObject = new JSONObject(dataStr);

                            String resultInfos = dataJsonObject.getString("resultInfos");
                            totalRows = dataJsonObject.getInt("totalRows");
                            pageOrders = JSON.parseArray(resultInfos, MyNewOrderManagerBean.class);
                            // Appends rather than replaces, so allOrders must be cleared whenever
                            // page goes back to 1.
                            allOrders.addAll(pageOrders);
                            de.greenrobot.event.EventBus.getDefault().post(new UpdateAllOrdersList());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        dismissProgressDialog();
                        // Undoes the increment from onLoadMore; the update event is still posted
                        // so the views refresh.
                        if (page > 1) {
                            page--;
                        }
                        de.greenrobot.event.EventBus.getDefault().post(new UpdateAllOrdersList());

                    }
                });
            }
        });
    }

    @Override
    public void onLoadMore() {
        // With totalRows 45, pages 1 and 2 are at most 45 / 20 = 2, so load-more fetches pages 2
        // and 3; on page 3 it only stops the indicator.
        if (page <= totalRows / 20) {
            page++;
            loadOrders();
        } else {
            finishLoading();
        }
    }

    @Override
    public void onRefresh() {
        allOrders.clear();
        page = 1;
        loadOrders();
    }

    private void finishLoading() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime(getTime());
    }

    private String getTime() {
        // Month-day hour:minute text shown as the list's last refresh time.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    void openOrderDetail(MyNewOrderManagerBean order) {
        boolean isNeedPay = false;

        // decide whether the detail page offers payment
        if (!(order.getSta().equals("X") || order.getSta().equals("N") || order.getSta().equals("O") || (order.getSta().equals("R") && order.getPaySta().equals("2")))) {
            if (!order.getPaySta().equals("2") && Float.parseFloat(order.getRateSum()) > 0) {
                isNeedPay = true;
            } else if (order.getSta().equals("R") && Float.parseFloat(order.getRateSum()) > 0) {
                isNeedPay = true;
            }
        }
        MyOrderDetailActivity_.intentBuilder(this)
                .crsNo(order.getCrsNo())
                .needPay(isNeedPay)
                .start();
        transitionForward();
    }

}

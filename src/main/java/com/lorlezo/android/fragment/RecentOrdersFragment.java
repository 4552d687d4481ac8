/*
 * Shows the member's orders from the last month as a paged list and opens a detail screen for a
 * tapped order. Each page holds 20 rows and comes from the "MyOrder" service. refreshOrders resets
 * the page counter and the accumulated list, then loadOrders posts a JSON request on a worker
 * thread. On success the page is appended to allOrders, and updateOrderView switches between the
 * list and an empty-state view and decides whether more pages may be requested. The subclass
 * assigns loadMoreListView, noDataView and orderAdapter before refreshOrders first runs;
 * pageIndex, totalRows and allOrders are shared by the request callbacks and the load-more
 * listener.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.common.android.util.ToastUtil;
import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.MyOrderDetailActivity_;
import com.lorlezo.android.adapter.MyNewOrderListAdapter;
import com.lorlezo.android.beans.MyNewOrderManagerBean;
import com.lorlezo.android.beans.MyOrderInfoBean;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.utils.TimeUtil;
import com.lorlezo.android.views.LoadMoreListView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.NetCallBack;
import com.lorlezo.android.webservice.ThreadHttpUtil;
import com.lorlezo.android.webservice.ThreadUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecentOrdersFragment extends BaseFragment {

    /**
     * JSON body of the latest request, rebuilt on every loadOrders call and read later by the
     * worker-thread runnable.
     */
    private String requestParams;

    /**
     * Total row count from the last successful response; updateOrderView compares it with
     * pageIndex * 20 to detect the last page.
     */
    private int totalRows = 0;
    /**
     * 1-based page to request; raised by load more and stepped back when a later page fails.
     */
    private int pageIndex = 1;

    /**
     * latestOrders holds only the newest page, while allOrders collects every row since the last
     * refresh and is what the adapter shows.
     */
    private List<MyNewOrderManagerBean> latestOrders = new ArrayList<MyNewOrderManagerBean>();
    private List<MyNewOrderManagerBean> allOrders = new ArrayList<MyNewOrderManagerBean>();
    /**
     * Cached so the same inflated layout is reused when the view is created again.
     */
    private View rootView;

    LoadMoreListView loadMoreListView;

    MyNewOrderListAdapter orderAdapter;

    NoDataView noDataView;

    /**
     * Starts over from page 1; clearing allOrders first keeps the new first page from being
     * appended to rows from an earlier load.
     */
    void refreshOrders() {
        loadMoreListView.setAdapter(orderAdapter);
        pageIndex = 1;
        allOrders.clear();
        loadOrders();
    }

    private static final String FRAGMENT_NAME = "PodBrandPage";

    /**
     * Inflates only once. If the cached view is still attached to an old parent it is detached
     * first, because a view can have only one parent.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_orders, null);

        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page start here pairs with the page end in onPause under the same name.
        MobclickAgent.onPageStart(FRAGMENT_NAME);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(FRAGMENT_NAME);
    }

    /**
     * Requests page pageIndex for the range from TimeUtil.getLastMonthDay() to today. The progress
     * dialog shown here is hidden in both callbacks.
     */
    private void loadOrders() {
        showProgressDialog();

        HashMap<String, String> header = new HashMap<String, String>();
        header.put("memId", String.valueOf(MyMember.memberId));
        header.put("start", TimeUtil.getLastMonthDay());
        header.put("end", TimeUtil.getCurrentday());
        header.put("sta", "");
        header.put("listOrder", "0");
        header.put("page", String.valueOf(pageIndex));
        // Must match the 20 used in updateOrderView's last-page test.
        header.put("pageSize", "20");
        requestParams = JSON.toJSONString(header);
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                // The response arrives in one of the two callbacks below; neither touches the
                // request fields again.
                new ThreadHttpUtil().postGzipRequest("MyOrder", requestParams, new NetCallBack() {
                    @Override
                    public void onSuccess(String str) {
                        hideProgressDialog();
                        MyOrderInfoBean jsonBean = JSON.parseObject(str, MyOrderInfoBean.class);
                        totalRows = jsonBean.getData().getTotalRows();
                        latestOrders = jsonBean.getData().getResultInfos();
                        // Appending rather than replacing lets each load-more page add to the rows
                        // already shown.
                        allOrders.addAll(latestOrders);
                        updateOrderView();
                    }

                    @Override
                    public void onFailure(String str) {
                        hideProgressDialog();
                        ToastUtil.show(getActivity(), str);
                        // When a later page fails, pageIndex goes back by one so the next load
                        // more asks for the same page, and the list's loading state is ended. When
                        // the first page fails, the list is emptied instead.
                        if (pageIndex > 1) {
                            pageIndex--;
                            loadMoreListView.onLoadMoreComplete();
                        } else {
                            allOrders.clear();
                            orderAdapter.setItems(allOrders);
                        }
                    }
                });
            }
        });
    }

    private void updateOrderView() {
        orderAdapter.setItems(allOrders);
        // With no rows, the no-data view gets its message and image and the list is hidden.
        if (allOrders == null || allOrders.size() <= 0) {
            ViewVisibilityUtil.setGone(noDataView, false);
            noDataView.setNoDataText("您还没有提交过订单，阿布期待您的订单哦～!");
            noDataView.setNoDataImage(R.drawable.icon_happy);
            ViewVisibilityUtil.setGone(loadMoreListView, true);
        } else {
            ViewVisibilityUtil.setGone(noDataView, true);
            ViewVisibilityUtil.setGone(loadMoreListView, false);
            // The listener is installed again on every non-empty update and removed below once no
            // more pages remain.
            loadMoreListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

                @Override
                public void onLoadMore() {

                    pageIndex++;
                    loadOrders();
                }
            });
            loadMoreListView.onLoadMoreComplete();
            // Example with totalRows 45: page 1 gives 20 and page 2 gives 40, both not over 45, so
            // loading continues. Page 3 gives 60 > 45, so the end toast shows and the listener is
            // removed. With totalRows 15, page 1 gives 20 > 15, so the listener is removed without
            // a toast. The test is strict, so exactly 40 rows keeps the listener after page 2.
            if (pageIndex * 20 > totalRows) {
                if (pageIndex == 1) {
                    loadMoreListView.setOnLoadMoreListener(null);
                } else {
                    Toast.makeText(getActivity(), R.string.cue_end, Toast.LENGTH_SHORT).show();
                    loadMoreListView.setOnLoadMoreListener(null);
                }
            }
        }
    }

    /**
     * Decides whether the detail screen should offer payment, then opens it for the order's crsNo.
     */
    void openOrderDetail(MyNewOrderManagerBean dataBean) {

        trackEvent("EventId_ReviewOrder");

        boolean payableVisible = true;

        String deposit = dataBean.getDeposit();
        String rateSum = dataBean.getRateSum();

        // Both amounts must parse as numbers, or Float.parseFloat throws NumberFormatException.
        // Outstanding is rateSum minus deposit; for example 300 and 100 give 200.
        float splitDeposit = Float.parseFloat(deposit);
        float splitRateSum = Float.parseFloat(rateSum);
        float zhifu = splitRateSum - splitDeposit;

        // 仅未支付且仍有待付金额的订单显示支付入口
        if (dataBean.getSta().equals("X")) {
            // Statuses X, N and O never show payment, whatever the amounts.
            payableVisible = false;
        } else if (dataBean.getSta().equals("N")) {
            payableVisible = false;
        } else if (dataBean.getSta().equals("O")) {
            payableVisible = false;
        } else if ((dataBean.getSta().equals("R")) && (dataBean.getPaySta().equals("2"))) {
            payableVisible = false;
        } else if (dataBean.getPaySta().equals("2")) {
            payableVisible = false;
        } else if (zhifu > 0) {
            payableVisible = true;
        } else {
            payableVisible = false;
        }

        // The detail screen receives the order number and the payment flag, with checkId fixed at
        // 0.
        MyOrderDetailActivity_.intentBuilder(this).crsNo(dataBean.getCrsNo()).needPay(payableVisible).checkId(0).start();

        transitionForward();
    }

}

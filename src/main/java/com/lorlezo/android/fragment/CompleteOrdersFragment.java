/*
 * Lists the member's orders page by page. It posts a paged JSON query on a worker thread and
 * collects each page's results into loadedOrders for the adapter. It switches between the list and
 * an empty-state view, and keeps a load-more listener only until every row reported by the server
 * has been fetched. refresh restarts from page 1, and the load-more callback moves to the next
 * page. Tapping an order works out whether it still needs payment and opens its detail screen. The
 * subclass binds the views and adapter and calls refresh.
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
import java.util.Map;

public class CompleteOrdersFragment extends BaseFragment {

	private View rootView;

	private String requestParams;// 订单查询参数
	private List<MyNewOrderManagerBean> orders;// 当前页的订单
	private int totalRows = 0;// 全部的订单条数
	private int currentPage = 1;// 当前请求的页面
	private int startIndex = 0;// 开始查询元素序号
	private String keyword = "";// 关键字

	private List<MyNewOrderManagerBean> loadedOrders = new ArrayList<MyNewOrderManagerBean>();

	LoadMoreListView loadMoreListView;

	NoDataView noDataView;

	MyNewOrderListAdapter orderListAdapter;

	public CompleteOrdersFragment() {
		orders = new ArrayList<MyNewOrderManagerBean>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached across view recreations. It is detached from any previous
		// parent before being returned, because a view can belong to only one parent.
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
		MobclickAgent.onPageStart("PodBrandPage");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PodBrandPage");
	}

	/**
	 * Clearing first prevents page 1 from being appended after stale rows.
	 */
	void refresh() {
		currentPage = 1;
		loadedOrders.clear();
		loadOrders();
	}

	private void loadOrders() {
		showProgressDialog();
		Map<String, String> parm = new HashMap<String, String>();
		parm.put("memId", String.valueOf(MyMember.memberId));
		parm.put("start", TimeUtil.getLastMonthDay());
		parm.put("end", TimeUtil.getCurrentday());
		parm.put("sta", "O");
		parm.put("listOrder", "0");
		parm.put("page", String.valueOf(currentPage));
		parm.put("pageSize", "20");

		// The request body lives in a field that the worker thread reads later, so the parameters
		// are fixed before the task is queued.
		requestParams = JSON.toJSONString(parm);
		ThreadUtil.execute(new Runnable() {
			@Override
			public void run() {
				ThreadHttpUtil tHttpUtil = new ThreadHttpUtil();
				tHttpUtil.postGzipRequest("MyOrder", requestParams,
						new NetCallBack() {
							@Override
							public void onSuccess(String response) {
								hideProgressDialog();
								MyOrderInfoBean info = JSON.parseObject(
										response, MyOrderInfoBean.class);
								totalRows = info.getData().getTotalRows();
								orders = info.getData().getResultInfos();
								loadedOrders.addAll(orders);
								showOrders();
								return;
							}

							@Override
							public void onFailure(String errMsg) {
								hideProgressDialog();
								ToastUtil.show(getActivity(), errMsg);
								// A failed load empties the whole list, including pages loaded
								// earlier, but does not switch to the empty-state view.
								loadedOrders.clear();
								orderListAdapter.setItems(loadedOrders);
							}
						});
			}
		});
	}

	private void showOrders() {
		orderListAdapter.setItems(loadedOrders);
		if (loadedOrders != null && loadedOrders.size() > 0) {
			ViewVisibilityUtil.setGone(noDataView, true);
			ViewVisibilityUtil.setGone(loadMoreListView, false);
			// The listener is set again on every successful page and then removed below once the
			// last page is reached.
			loadMoreListView
					.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
						@Override
						public void onLoadMore() {
							currentPage = currentPage + 1;
							loadOrders();
						}
					});
			loadMoreListView.onLoadMoreComplete();
			// Pages hold 20 rows. With totalRows 45, page 2 gives 40 > 45, which is false, so
			// loading continues; page 3 gives 60 > 45, so the end toast shows and the listener is
			// dropped. With totalRows 15, page 1 gives 20 > 15 and the listener is dropped without
			// a toast.
			if (currentPage * 20 > totalRows) {
				if (currentPage == 1) {
					loadMoreListView.setOnLoadMoreListener(null);
				} else {
					Toast.makeText(getActivity(), R.string.cue_end,
							Toast.LENGTH_SHORT).show();
					loadMoreListView.setOnLoadMoreListener(null);
				}
			}
		} else {
			ViewVisibilityUtil.setGone(noDataView, false);
			noDataView.setNoDataText("您还没有提交过订单，阿布期待您的订单哦～!");
			noDataView.setNoDataImage(R.drawable.icon_happy);
			ViewVisibilityUtil.setGone(loadMoreListView, true);
		}
	}

	void openOrderDetail(
			MyNewOrderManagerBean myNewOrderManagerBean) {
		trackEvent("EventId_ReviewOrder");
		boolean needPay = false;
		String deposit = myNewOrderManagerBean.getDeposit();
		String rateSum = myNewOrderManagerBean.getRateSum();
		// Both amounts come as strings, and parseFloat throws on non-numeric text, so malformed
		// order data stops the navigation here.
		float deposit2float = Float.parseFloat(deposit);
		float rateSum2float = Float.parseFloat(rateSum);
		float need2pay = rateSum2float - deposit2float;
		// Payment is never needed for status X, N or O, or for status R with pay status 2.
		// Otherwise it depends on the remaining amount: with rateSum 300 and deposit 100, need2pay
		// is 200, so status R with pay status 1 gives needPay true. A remaining amount of 0 or
		// less keeps it false.
		if (!(myNewOrderManagerBean.getSta().equals("X"))
				&& !(myNewOrderManagerBean.getSta().equals("N"))
				&& !(myNewOrderManagerBean.getSta().equals("O"))) {
			if (!(myNewOrderManagerBean.getSta().equals("R"))
					|| !(myNewOrderManagerBean.getPaySta()
							.equals("2"))) {
				needPay = false;
				if ((!(myNewOrderManagerBean.getPaySta().equals("2")))
						&& (need2pay > 0)) {
					needPay = true;
				} else if ((myNewOrderManagerBean.getSta().equals("R"))
						&& (need2pay > 0)) {
					needPay = true;
				}
			}
		}
		MyOrderDetailActivity_
				.intentBuilder(this)
				.crsNo(myNewOrderManagerBean.getCrsNo())
				.needPay(needPay)
				.checkId(3).start();
		transitionForward();
	}
}

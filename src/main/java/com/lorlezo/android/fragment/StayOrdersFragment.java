/*
 * Shows the member's orders with status "I", 20 per page, for the period from TimeUtil's
 * last-month day to the current day, fetched as gzip JSON from the "MyOrder" service. Pages
 * accumulate into orders, and updateList switches between the list and the empty view and controls
 * load-more. A failed follow-up page rolls the page counter back, so the same page is requested
 * again next time. Tapping an order works out the pay flag and opens the order detail screen.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.common.android.util.ToastUtil;
import com.common.view.util.ViewVisibilityUtil;
import com.alibaba.fastjson.JSON;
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

public class StayOrdersFragment extends BaseFragment {

	private View rootView;

	NoDataView noDataView;
	LoadMoreListView listView;

	/**
	 * Total count from the server. It ends paging once currentPage × 20 exceeds it.
	 */
	private int totalRows = 0;
	private int currentPage = 1;
	private int loadedCount = 0;
	private String requestJson;

	MyNewOrderListAdapter adapter;
	private String statusFilter = "";
	private List<MyNewOrderManagerBean> pageResults = new ArrayList<MyNewOrderManagerBean>();
	private List<MyNewOrderManagerBean> orders = new ArrayList<MyNewOrderManagerBean>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view is kept across view recreation; below it is detached from its old parent,
		// because a view cannot be added to two parents.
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

	void reload() {

		// Resets to page 1 and clears earlier results, so a reload starts fresh instead of
		// appending to the old list.
		currentPage = 1;
		orders.clear();
		requestOrders();
	}
	
	private void requestOrders() {

		showProgressDialog();

		Map<String, String> dicComm = new HashMap<String, String>();
		dicComm.put("memId", String.valueOf(MyMember.memberId));
		dicComm.put("start", TimeUtil.getLastMonthDay());
		dicComm.put("end", TimeUtil.getCurrentday());
		// Status "I" selects this list's orders; the page size of 20 must agree with the 20 used
		// in updateList.
		dicComm.put("sta", "I");
		dicComm.put("listOrder", "0");

		dicComm.put("page", String.valueOf(currentPage));
		dicComm.put("pageSize", "20");

		// Stored in a field that the queued runnable reads when it runs.
		requestJson = JSON.toJSONString(dicComm);

		ThreadUtil.execute(new Runnable() {

			@Override
			public void run() {

				ThreadHttpUtil http = new ThreadHttpUtil();
				http.postGzipRequest("MyOrder", requestJson, new NetCallBack() {

					@Override
					public void onSuccess(String data) {

						hideProgressDialog();

						MyOrderInfoBean bean = JSON.parseObject(data,
								MyOrderInfoBean.class);

						totalRows = bean.getData().getTotalRows();

						pageResults = bean.getData().getResultInfos();

						// Appends the new page to the pages already shown.
						orders.addAll(pageResults);

						updateList();

					}

					@Override
					public void onFailure(String error) {

						hideProgressDialog();

						ToastUtil.show(getActivity(), error);

						// A failed later page undoes the increment made by load-more and ends the
						// list's loading state, so the rows already shown stay. Example: page 3
						// fails, currentPage returns to 2, and the next load-more asks for page 3
						// again.
						if (currentPage > 1) {
							currentPage = currentPage - 1;
							listView.onLoadMoreComplete();
						} else {
							// A failed first page leaves nothing, so the list is cleared and the
							// empty view is shown.
							orders.clear();
							updateList();
						}

					}
				});

			}
		});

	}

	private void updateList() {

		adapter.setItems(orders);

		if (orders != null && orders.size() > 0) {
			ViewVisibilityUtil.setHidden(noDataView, true);
			ViewVisibilityUtil.setHidden(listView, false);

			// Set again on each non-empty update, because it is removed once the last page has
			// arrived.
			listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
				public void onLoadMore() {

					currentPage = currentPage + 1;
					requestOrders();

				}
			});
			listView.onLoadMoreComplete();

			// all pages loaded: stop paging
			if (currentPage * 20 > totalRows) {

				// Example with totalRows 20: page 1 gives 20, which is not above 20, so one more
				// load is allowed. Page 2 gives 40 > 20 and shows the end toast. With totalRows
				// 15, page 1 already ends paging and no toast appears.
				if (currentPage == 1) {

					listView.setOnLoadMoreListener(null);

				} else {

					Toast.makeText(getActivity(), R.string.cue_end,
							Toast.LENGTH_SHORT).show();

					listView.setOnLoadMoreListener(null);
				}

			}

		} else {
			ViewVisibilityUtil.setHidden(noDataView, false);
			noDataView.setNoDataText("您还没有提交过订单，阿布期待您的订单哦～!");
			noDataView.setNoDataImage(R.drawable.icon_happy);
			ViewVisibilityUtil.setHidden(listView, true);

		}
	}

	void loadMoreListView(MyNewOrderManagerBean bean) {

		trackEvent("EventId_ReviewOrder");

		String depositString = bean.getDeposit();
		String rateSumString = bean.getRateSum();
		// Deposit and total arrive as strings; non-numeric text throws NumberFormatException here.
		float deposit = Float.parseFloat(depositString);
		float rateSum = Float.parseFloat(rateSumString);
		float unPaid = rateSum - deposit;

		// payment is offered only for open orders that still have an unpaid amount
		boolean shouldPay = false;
		// Sta "X", "N" or "O", or sta "R" with paySta "2", never offers payment. Otherwise a
		// positive unpaid amount with paySta other than "2" does, for example rateSum 500 minus
		// deposit 200 gives 300.
		if (bean.getSta().equals("X") || bean.getSta().equals("N")
				|| bean.getSta().equals("O")
				|| (bean.getSta().equals("R") && bean.getPaySta().equals("2"))) {
			shouldPay = false;
		} else if (!bean.getPaySta().equals("2") && unPaid > 0) {
			shouldPay = true;
		} else if (bean.getSta().equals("R") && unPaid > 0) {
			shouldPay = true;
		}

		// Passes orderSatus 2, which tells the detail screen which list the order came from.
		MyOrderDetailActivity_.intentBuilder(this).crsNo(bean.getCrsNo())
				.shouldpay(shouldPay).orderSatus(2).start();
		transitionForward();
	}
}

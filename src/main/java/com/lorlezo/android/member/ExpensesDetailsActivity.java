/*
 * Shows a card's stored-value records page by page, with pull-to-refresh and automatic load-more
 * on an XListView. Once the views are ready, requestBalanceList sends a GET with the card id, page
 * number and page size. Its success callback stores totalRows in count, appends the page to
 * totalValueRecords and posts an ExpensesDetailEvent. onEventMainThread picks that event up and
 * redraws the list or an empty-state view. Refresh clears the collected records and goes back to
 * page 1, and load-more moves pageIndex forward while it stays within count / pageSize. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy, so events are
 * delivered only between those two calls.
 */
package com.lorlezo.android.member;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.views.Toaster;
import com.hb.views.ViewUtils;
import com.hb.views.XListView;
import com.lorlezo.android.R;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.NoDataView;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.utils.TimeUtil;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;
import com.lorlezo.android.beans.MemberCardDetailBean.ResultBean.StoreValueRecordsBean;

@EActivity(R.layout.my_money_list)
public class ExpensesDetailsActivity extends PodinnActivity implements
		XListView.IXListViewListener {

	@ViewById
	HeadView headView;
	@ViewById
	XListView myDetailList;
	@Bean
	ExpensesListAdapter expensesListAdapter;
	@ViewById
	NoDataView noDataCue;
	@Extra
	String pmsCardId;

	/**
	 * Total row count from the latest response; combined with pageSize to decide whether another
	 * page exists.
	 */
	private int count;

	/**
	 * Records from every page loaded so far, and the list the adapter shows; only onRefresh
	 * empties it.
	 */
	private List<StoreValueRecordsBean> totalValueRecords = new ArrayList<StoreValueRecordsBean>();

	/**
	 * Holds just the most recently parsed page before it is appended to totalValueRecords.
	 */
	private List<StoreValueRecordsBean> storeValueRecords = new ArrayList<StoreValueRecordsBean>();

	private String startDate = "";
	private String endDate = "";

	/**
	 * Page number sent as pageNum, counted from 1.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;

	/**
	 * Runs on the main thread for each event that the request callback posts, so all view changes
	 * after a response happen here rather than in the network callback.
	 */
	public void onEventMainThread(ExpensesDetailEvent event) {
		Log.e("paul", "UpdateMemberEvent");
		stopRefreshOrLoadMore();
		if (totalValueRecords.size() > 0) {
			ViewUtils.setGone(myDetailList, false);
			ViewUtils.setGone(noDataCue, true);
			expensesListAdapter.updateMyBalanceBeans(totalValueRecords);
			// The integer division gives the last page that may still have a successor. For
			// example, count 25 and pageSize 10 give 2, so the footer is hidden once pageIndex
			// reaches 3.
			if (pageIndex > count / pageSize) {
				// When a single page holds everything there is no end message; the footer is just
				// hidden.
				if (pageIndex == 1) {
					myDetailList.hideXFooterView();
				} else {
					myDetailList.hideXFooterView();
					Toast.makeText(this, R.string.cue_end, Toast.LENGTH_SHORT)
							.show();
				}
			}
		} else {
			// No records at all, so the list is swapped for the no-data view with its image and
			// text.
			myDetailList.setVisibility(View.GONE);
			noDataCue.setVisibility(View.VISIBLE);
			noDataCue.setNoDataImage(R.drawable.icon_embarrassed);
			noDataCue.setNoDataText("对不起，您没有储值卡消费纪录哦～！");
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering here lets onEventMainThread receive the events posted by
		// requestBalanceList's callback.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@AfterViews
	void initMyMoneyListActivity() {
		headView.setTitle("消费明细");
		// Sets a one-year window ending today before the first request.
		startDate = TimeUtil.getLastYearDay();
		endDate = TimeUtil.getCurrentDay();
		myDetailList.setPullRefreshEnable(true);
		myDetailList.setPullLoadEnable(true);
		myDetailList.setHeaderDividersEnabled(false);
		myDetailList.setFooterDividersEnabled(false);
		myDetailList.setAutoLoadEnable(true);
		myDetailList.setXListViewListener(this);
		myDetailList.setRefreshTime(TimeUtil.getTime());
		myDetailList.setAdapter(expensesListAdapter);

		requestBalanceList();
	}

	@Override
	public void onLoadMore() {
		// With count 25 and pageSize 10 the limit is 2: from pageIndex 2 it fetches page 3, and
		// from pageIndex 3 it stops.
		if (pageIndex <= count / pageSize) {
			pageIndex += 1;
			requestBalanceList();
		} else {
			// Nothing more to fetch, so only the footer's loading state is ended.
			stopRefreshOrLoadMore();
		}
	}

	@Override
	public void onRefresh() {
		// The records are cleared first so the fresh first page replaces the old data instead of
		// being appended to it.
		totalValueRecords.clear();
		pageIndex =1;
		requestBalanceList();
	}

	private void requestBalanceList() {

		showLoadingDialog();

		// Query parameters are appended straight after this prefix, giving for example
		// cardId=X&pageNum=2&pageSize=10.
		String supplierUrl = MethodName.ACCOUNTLIST;
		StringBuffer buffer = new StringBuffer(supplierUrl);

		buffer.append("cardId=").append(pmsCardId);
		buffer.append("&pageNum=").append(pageIndex);
		buffer.append("&pageSize=").append(pageSize);

		HttpsGetThread getThread = HttpsGetThread.getInstance();
		getThread.run(buffer.toString());
		getThread.setNetCallBack(new NetCallBack() {

			@Override
			public void success(String source) {
				dismissLoadingDialog();
				try {
					JSONObject jsonObject = new JSONObject(source);
					// count is overwritten on every page, so it follows the server's latest total.
					count = jsonObject.getInt("totalRows");
					String jsonList = jsonObject.getString("list");
					Gson gson = new Gson();
					storeValueRecords = gson
							.fromJson(
									jsonList,
									new TypeToken<List<StoreValueRecordsBean>>() {
									}.getType());
					// Pages are appended rather than replaced so the list keeps growing as more
					// load.
					totalValueRecords.addAll(storeValueRecords);
					EventBus.getDefault().post(new ExpensesDetailEvent());
				} catch (JSONException e) {
					// On a parse error no event is posted, so the list and its refresh or footer
					// state are left as they were.
					e.printStackTrace();
				}
			}

			@Override
			public void fail(int code, String err) {
				dismissLoadingDialog();
				// Shows the error text from the callback to the user.
				Toaster.showShort(ExpensesDetailsActivity.this, err);
			}

		});
	}

	/**
	 * Ends both the header and footer animations and stamps the current time as the refresh time.
	 */
	private void stopRefreshOrLoadMore() {
		myDetailList.stopRefresh();
		myDetailList.stopLoadMore();
		myDetailList.setRefreshTime(TimeUtil.getTime());
	}
}

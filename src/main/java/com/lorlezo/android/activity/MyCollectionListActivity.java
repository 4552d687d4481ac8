/*
 * Lists the hotels the user has collected, in pages of 15, with load-more paging and an
 * empty-state view. requestHotels sends a search request for the current pageIndex through
 * WebServiceUtil. onDataLoaded adds the returned hotels to hotelList, replacing it on page 1, and
 * uses the server's total count to decide whether more pages remain. An UpdteMyCollectionEvent
 * from EventBus resets paging to page 1 and reloads.
 */
package com.lorlezo.android.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.HotelListAdapter;
import com.lorlezo.android.beans.SearchHotelsByMapListBean;
import com.lorlezo.android.otto.UpdteMyCollectionEvent;
import com.lorlezo.android.parsers.SearchHotelsByMapParser;
import com.lorlezo.android.request.SearchHotelsByMapRequest;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.LoadMoreListView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MyCollectionListActivity extends PodinnActivity {
	HeadView headView;
	LoadMoreListView hotelListView;
	NoDataView noDataView;

	HotelListAdapter hotelAdapter;

	private ArrayList<SearchHotelsByMapListBean> hotelList = new ArrayList<SearchHotelsByMapListBean>();
	/**
	 * Total number of collected hotels from the last non-empty response, parsed from the parser's
	 * count string.
	 */
	public int totalCount;

	/**
	 * One-based page number: load-more raises it, and a collection update resets it to 1.
	 */
	private int pageIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyCollectHotelPage");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyCollectHotelPage");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			EventBus.getDefault().unregister(this);// 注销使用
		} catch (Throwable e) {
		}
	}

	/**
	 * Going back to page 1 makes onDataLoaded clear the old list before adding the fresh page.
	 */
	public void onEventMainThread(UpdteMyCollectionEvent updteMyCollectionEvent) {
		Log.e("dana", "UpdteMyCollectionEvent");
		pageIndex = 1;
		requestHotels();
	}

	void initView() {
		Log.e("dana", "MyCollectionListActivity");
		headView.setTitle("收藏酒店");
		headView.showTel();
		hotelListView.setAdapter(hotelAdapter);
		requestHotels();
	}

	@Override
	public void onDataLoaded(Object data) {
		super.onDataLoaded(data);
		dismissProgressDialog();
		if (data instanceof SearchHotelsByMapParser) {
			SearchHotelsByMapParser parser = (SearchHotelsByMapParser) data;
			ArrayList<SearchHotelsByMapListBean> newHotelList = parser.getHotelList();
			if (newHotelList != null && newHotelList.size() > 0) {// 数据不为空时隐藏nodataview
				noDataView.setVisibility(View.INVISIBLE);
				hotelListView.setVisibility(View.VISIBLE);
				// On page 1 the old entries are dropped so a refresh replaces the list; later
				// pages are appended.
				if (pageIndex == 1) {
					hotelList.clear();
				}
				hotelList.addAll(parser.getHotelList());
			} else {
				hotelListView.setVisibility(View.GONE);
				noDataView.setVisibility(View.VISIBLE);
				noDataView.setNoDataText("您还没有收藏过酒店，快去将心仪的酒店添加到收藏夹吧～!");
				noDataView.setNoDataImage(R.drawable.icon_happy);
			}
			if (hotelList != null && hotelList.size() > 0) {
				hotelAdapter.setHotels(hotelList);
				hotelAdapter.notifyDataSetChanged();

				totalCount = Integer.parseInt(parser.getCount());
				// 加载更多
				hotelListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

					@Override
					public void onLoadMore() {
						pageIndex += 1;
						requestHotels();
					}
				});
				hotelListView.onLoadMoreComplete();

				// Paging stops once the pages fetched cover the total. For totalCount 40: after
				// pages 1 and 2 the products are 15 and 30, and after page 3 it is 45 >= 40, so
				// the toast shows and load-more is removed. For totalCount 10, page 1 already
				// gives 15 >= 10, so load-more is removed without a toast.
				if (pageIndex * 15 >= totalCount) {
					if (pageIndex == 1) {
						hotelListView.setOnLoadMoreListener(null);
					} else {
						Toast.makeText(MyCollectionListActivity.this, R.string.cue_end, Toast.LENGTH_SHORT).show();
						hotelListView.setOnLoadMoreListener(null);
					}
				}

			} else {
				noDataView.setVisibility(View.VISIBLE);
				noDataView.setNoDataText("您还没有收藏过酒店，快去将心仪的酒店添加到收藏夹吧～!");
				noDataView.setNoDataImage(R.drawable.icon_happy);
			}
		}
	}

	/**
	 * 分页获取酒店列表
	 */
	public void requestHotels() {
		showProgressDialog();
		WebServiceUtil wsUtil = WebServiceUtil.getInstance();
		SearchHotelsByMapRequest mRequest = new SearchHotelsByMapRequest(MyCollectionListActivity.this,
				"1");
		mRequest.setStart(PodinnDefault.getInTime());
		mRequest.setEnd(PodinnDefault.getLeaveTime());
		mRequest.setPlorder("1");
		// This page size must match the 15 used in the end-of-list check in onDataLoaded.
		mRequest.setPageSize("15");
		mRequest.setPageIndex(String.valueOf(pageIndex));
		wsUtil.setRequest(mRequest);
		wsUtil.execute((Void) null);
	}

	/**
	 * Opens the hotel detail screen keyed by the hotel's getPH_NO value.
	 */
	void openHotelDetail(SearchHotelsByMapListBean selectedHotel) {// 携带酒店信息
		PodHotelNewDetailActivity_.createIntent(MyCollectionListActivity.this).hotelId(selectedHotel.getPH_NO()).start();
		transitionForward();
	}
}

/*
 * Shows every cash withdrawal application record. setupViews sets the header, attaches the adapter
 * and sends one MyCashApplicationListRequest with status. onDataLoaded fills the adapter when
 * records arrive, or shows NoDataView with a message when the list is empty. onResume and onPause
 * mark the page for analytics.
 */
package com.lorlezo.android.activity;

import android.widget.ListView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MyCashApplicationListAdapter;
import com.lorlezo.android.beans.MyCashApplicationFullBean;
import com.lorlezo.android.parsers.MyCashApplicationListParser;
import com.lorlezo.android.request.MyCashApplicationListRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的全部提现申请记录
 */
public class MyAllCashApplicationListActivity extends PodinnActivity {
	private MyCashApplicationFullBean cashApplication;
	ListView listView;
	HeadView headView;
	NoDataView noDataView;
	MyCashApplicationListAdapter adapter;

	/**
	 * Sent unchanged with the request; nothing in this class changes it.
	 */
	private String status = "1";


	@Override
	protected void onResume() {
		super.onResume();
		//友盟统计
		MobclickAgent.onPageStart("AllCashRecordPage");
	}

	@Override
	protected void onPause() {
		super.onPause();
		//友盟统计
		MobclickAgent.onPageEnd("AllCashRecordPage");
	}

	void setupViews() {
		headView.showTel();
		headView.setTitle("全部提现申请记录");
		listView.setAdapter(adapter);
		// The load starts from setupViews, so it runs once the views are bound.
		loadCashApplications();
	}

	private void loadCashApplications() {
		showProgressDialog();
		WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();

		webServiceUtil.setRequest(new MyCashApplicationListRequest(this, status));
		webServiceUtil.execute((Void) null);
	}

	@Override
	public void onDataLoaded(final Object result) {
		super.onDataLoaded(result);
		// Other result types are ignored here.
		if (result instanceof MyCashApplicationListParser) {
			dismissProgressDialog();
			MyCashApplicationListParser parser = (MyCashApplicationListParser) result;
			cashApplication = parser.getMyCashApplicationBeans();
			listView.setAdapter(adapter);
			// Exactly one of the list and the empty-state view is left visible, depending on
			// whether any records came back.
			if (!cashApplication.getDatas().isEmpty()) {
				ViewVisibilityUtil.setGone(listView, false);
				ViewVisibilityUtil.setGone(noDataView, true);
				adapter.setItems(cashApplication.getDatas());
			} else {
				ViewVisibilityUtil.setGone(listView, true);
				ViewVisibilityUtil.setGone(noDataView, false);
				noDataView.setNoDataText("您没有提现申请记录哦～！");
				noDataView.setNoDataImage(R.drawable.icon_embarrassed);
			}
		}
	}
}

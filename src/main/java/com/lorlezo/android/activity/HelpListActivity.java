/*
 * Displays a list of help entries fetched from a web service and reports page start and end for
 * usage statistics in onResume and onPause. initView expects listView, headView and adapter to be
 * assigned; it sets up the header and list, then starts the request. onDataLoaded closes the
 * progress dialog and passes the parsed entries to the adapter.
 */
package com.lorlezo.android.activity;

import android.widget.ListView;

import com.lorlezo.android.adapter.HelpListAdapter;
import com.lorlezo.android.beans.HelpBean;
import com.lorlezo.android.parsers.HelpParser;
import com.lorlezo.android.request.HelpRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class HelpListActivity extends PodinnActivity {
	ListView listView;
	HeadView headView;
	HelpListAdapter adapter;
	private ArrayList<HelpBean> helpBeans = new ArrayList<HelpBean>();

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onPageStart("UseHelpPage"); // 统计页面
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("UseHelpPage");
	}

	void initView() {
		headView.setTitle("使用帮助");
		headView.showTel();
		listView.setAdapter(adapter);
		loadHelpList();
	}

	private void loadHelpList() {
		showProgressDialog();
		WebServiceUtil util = WebServiceUtil.getInstance();
		util.setRequest(new HelpRequest(this));
		util.execute((Void) null);
	}

	@Override
	public void onDataLoaded(Object parser) {
		super.onDataLoaded(parser);
		dismissProgressDialog();
		// Any other parser type only closes the dialog.
		if (parser instanceof HelpParser) {
			HelpParser helpParser = (HelpParser) parser;
			adapter.setHelpList(helpParser.getHelpList());
		}
	}
}

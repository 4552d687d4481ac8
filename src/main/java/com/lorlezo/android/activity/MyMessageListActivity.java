/*
 * Shows the user's message list. initView binds the adapter and sends one request through the
 * shared WebServiceUtil. onDataLoaded takes the parsed result and shows either the list or the
 * no-data view.
 */
package com.lorlezo.android.activity;

import android.widget.ListView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MyMessageListAdapter;
import com.lorlezo.android.beans.MyMessageBean;
import com.lorlezo.android.parsers.MyMessageParser;
import com.lorlezo.android.request.MyMessageRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.WebServiceUtil;

import java.util.ArrayList;

/**
 * 我的消息
 */
public class MyMessageListActivity extends PodinnActivity {
	HeadView headView;
	ListView messageList;
	NoDataView noDataView;

	MyMessageListAdapter adapter;

	/**
	 * Needs headView, messageList and adapter to be assigned beforehand. The progress dialog stays
	 * up until onDataLoaded runs.
	 */
	void initView() {
		headView.setTitle("我的消息");
		messageList.setAdapter(adapter);
		showProgressDialog();
		WebServiceUtil util = WebServiceUtil.getInstance();
		util.setRequest(new MyMessageRequest(this, "1"));
		util.execute((Void) null);
	}

	@Override
	public void onDataLoaded(Object data) {
		super.onDataLoaded(data);
		dismissProgressDialog();
		if (data instanceof MyMessageParser) {
			ArrayList<MyMessageBean> messages = ((MyMessageParser) data).getMyMessagelist();
			// A null list counts as empty, so exactly one of the list and the no-data view is
			// shown.
			boolean empty = messages == null || messages.isEmpty();
			ViewVisibilityUtil.setGone(messageList, empty);
			ViewVisibilityUtil.setGone(noDataView, !empty);
			if (empty) {
				noDataView.setNoDataText("您还没有消息哦～！");
				noDataView.setNoDataImage(R.drawable.icon_embarrassed);
			} else {
				adapter.setItems(messages);
			}
		}
	}
}

/*
 * Lists two fixed pay ways and marks the one passed in under payWay. A tap posts an
 * UpdateWebPayWayEvent, returns the same choice as the activity result, and closes the screen.
 */
package com.lorlezo.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.WebPayWayListAdapter;
import com.lorlezo.android.beans.WebPayWayItemBean;
import com.lorlezo.android.otto.UpdateWebPayWayEvent;
import com.lorlezo.android.views.HeadView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页订单选择支付方式: 微信或支付宝, 选中后带 "payWay" 返回
 */
public class WebChoosePayWayActivity extends PodinnActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_pay_way);
		HeadView headView = (HeadView) findViewById(R.id.headView);
		headView.setTitle("选择支付方式");
		headView.hideDefault();
		final List<WebPayWayItemBean> payWays = new ArrayList<WebPayWayItemBean>();
		payWays.add(new WebPayWayItemBean("微信支付"));
		payWays.add(new WebPayWayItemBean("支付宝支付"));
		String selected = getIntent().getStringExtra("payWay");
		ListView payWayList = (ListView) findViewById(R.id.payWayList);
		// A missing payWay extra becomes an empty string, so the adapter never gets null.
		payWayList.setAdapter(new WebPayWayListAdapter(this, payWays, selected == null ? "" : selected));
		payWayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list is final so the click handler can read it. A position maps straight to
				// its entry because the adapter shows this same list.
				String payWay = payWays.get(position).getPayWayType();
				// The choice reaches listeners in two ways: by event to any EventBus subscriber,
				// and by result to the caller.
				EventBus.getDefault().post(new UpdateWebPayWayEvent(payWay));
				setResult(RESULT_OK, new Intent().putExtra("payWay", payWay));
				finish();
				transitionBack();
			}
		});
	}
}

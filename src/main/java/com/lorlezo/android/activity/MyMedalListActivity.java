/*
 * Shows the medals passed in as a grid and opens the detail screen for a tapped medal. setupViews
 * expects the view fields, the adapter and the medal list to be assigned before it runs, and the
 * page is timed for analytics while visible.
 */
package com.lorlezo.android.activity;

import android.util.Log;
import android.widget.GridView;

import com.lorlezo.android.adapter.MyMedalGridAdapter;
import com.lorlezo.android.beans.MyMedalBean;
import com.lorlezo.android.views.HeadView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MyMedalListActivity extends PodinnActivity {

	HeadView headView;

	GridView gridview;

	ArrayList<MyMedalBean> myMedalBeans;
	
	MyMedalGridAdapter adapter;

	void setupViews() {
		
		Log.e("tester", "initMyMedalListActivity");
		headView.showTel();
		headView.setTitle("我的勋章");

		// The adapter is attached to the grid first; setItems then supplies the list received from
		// the launch intent.
		gridview.setAdapter(adapter);

		adapter.setItems(myMedalBeans);

	}

	void openMedalDetail(MyMedalBean medalBean) {
		// The tapped bean is handed to the detail screen through its intent builder, then the base
		// class's transitionForward runs.
		MyMedalDetailActivity_.intentBuilder(this).setMedal(medalBean).start();
		transitionForward();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyMedalPage");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyMedalPage");
	}
}

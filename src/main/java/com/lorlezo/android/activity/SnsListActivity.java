/*
 * Sets the Sns screen title and places one AppSnsSearchFragment in snsFragmentLayout under the tag
 * "appSnsSearchFragment".
 */
package com.lorlezo.android.activity;

import android.support.v4.app.FragmentManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.mapapi.search.core.PoiInfo;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.AroundListAdapter;
import com.lorlezo.android.fragment.AppSnsSearchFragment;
import com.lorlezo.android.fragment.AppSnsSearchFragment_;
import com.lorlezo.android.views.HeadView;

import java.util.ArrayList;

public class SnsListActivity extends PodinnActivity {

	RadioButton friendCheckBox;
	RadioButton aroundCheckBox;
	RadioButton newCheckBox;
	RadioGroup radioGroup;

	HeadView headView;

	String mapInfo;

	AroundListAdapter aroundListAdapter;

	private ArrayList<PoiInfo> poiList = new ArrayList<PoiInfo>();

	void initView() {
		headView.setTitle("好友动态");

		FragmentManager fragmentManager = getSupportFragmentManager();
		// After recreation the fragment manager restores the tagged fragment itself, so adding
		// another would put a second copy in the same container.
		if (fragmentManager.findFragmentByTag("appSnsSearchFragment") != null) {
			return;
		}
		AppSnsSearchFragment appSnsSearchFragment = AppSnsSearchFragment_
				.builder().build();
		fragmentManager.beginTransaction().add(R.id.snsFragmentLayout, appSnsSearchFragment, "appSnsSearchFragment").commit();
	}

}

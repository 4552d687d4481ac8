/*
 * Shows the "more" menu: a list of fixed entries with icons, titles and some subtitles, each of
 * which opens another screen when tapped. Entries are built once with the cached view, handed to
 * the adapter in initView, and told apart by icon resource id when tapped.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.CustomActivity_;
import com.lorlezo.android.activity.ExpensesDetailsActivity_;
import com.lorlezo.android.activity.HelpListActivity_;
import com.lorlezo.android.activity.MyIntegralListActivity_;
import com.lorlezo.android.activity.MyMemberCardListActivity_;
import com.lorlezo.android.activity.PodHotelHttpShowActivity_;
import com.lorlezo.android.activity.PushSettingActivity_;
import com.lorlezo.android.adapter.MoreListAdapter;
import com.lorlezo.android.beans.MoreListItemBean;
import com.lorlezo.android.tools.Tools;
import com.lorlezo.android.views.HeadView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MoreFragment extends BaseFragment {

	ListView moreList;

	MoreListAdapter moreAdapter;
	
	HeadView headView;

	private View rootView;

	/**
	 * Filled only on the first onCreateView; the rootView check keeps it from growing when the
	 * view is requested again.
	 */
	private ArrayList<MoreListItemBean> moreItems = new ArrayList<MoreListItemBean>();
	/**
	 * Title i goes with moreIcons[i]; both arrays hold seven entries and must stay the same length
	 * for the loop below.
	 */
	private String[] moreTitles = { "应用推荐", "留言反馈", "关于我们", "使用帮助", "推送设置",
			"检查更新", "版本信息" };
	private int[] moreIcons = { R.drawable.icon_more_recommended,
			R.drawable.icon_more_message,
			R.drawable.icon_more_about,
			R.drawable.icon_more_help, R.drawable.icon_more_setup,
			R.drawable.icon_more_update, R.drawable.icon_more_version };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Inflation and item building happen only once, because rootView is kept for the
		// fragment's lifetime.
		if (rootView == null) {
			Log.e("dev", "IFragment onCreateView");
			rootView = inflater.inflate(R.layout.fragment_more, null);
			for (int i = 0; i < moreIcons.length; i++) {
				MoreListItemBean item = new MoreListItemBean();
				item.setImgId(moreIcons[i]);
				item.setText(moreTitles[i]);
				// Only the recommendation and update entries get a subtitle, and the update entry
				// shows the installed version name.
				if (moreIcons[i] == R.drawable.icon_more_recommended) {
					item.setSubText("最火的热门应用，小伙伴们你有吗");
				} else if (moreIcons[i] == R.drawable.icon_more_update) {
					item.setSubText(Tools.getVersionName(getActivity()));
				}
				moreItems.add(item);
			}
		}
		// A View cannot be added under a second parent, so the reused view is first detached from
		// its old one.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		
		return rootView;
	}


	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MoreFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MoreFragment");

	}

	/**
	 * Runs after view binding; items are set after the adapter is attached to the list.
	 */
	void initView() {
		headView.setTitle("更多");
		headView.showBackOnly();
		moreList.setAdapter(moreAdapter);
		moreAdapter.setItems(moreItems);
	}

	/**
	 * Branches on the item's icon id rather than its list position, so reordering the arrays does
	 * not change what each entry opens.
	 */
	void handleItemClick(MoreListItemBean item) {
		if (item.getImgId() == R.drawable.icon_more_recommended) {
			// 应用推荐
			PodHotelHttpShowActivity_.intent(this)
					.url("http://www.hotel.example/Activity/c/tuijian.html")
					.title("应用推荐").start();
		} else if (item.getImgId() == R.drawable.icon_more_message) {
			// 留言反馈
			CustomActivity_.createIntentBuilder(this).start();
			transitionForward();
		} else if (item.getImgId() == R.drawable.icon_more_about) {
			// 关于我们
			PodHotelHttpShowActivity_.intent(this)
					.url("http://www.hotel.example/Activity/c/app_about.html")
					.title("关于我们").start();
			transitionForward();
		} else if (item.getImgId() == R.drawable.icon_more_help) {
			// 使用帮助
			HelpListActivity_.intentBuilder(this).start();
			transitionForward();
		} else if (item.getImgId() == R.drawable.icon_i_card) {
			// 我的会员卡
			MyMemberCardListActivity_.intentBuilder(this).start();
			transitionForward();
		}else if(item.getImgId() == R.drawable.icon_i_integral){
			// 我的积分
			MyIntegralListActivity_.intent(this).start();
			transitionForward();
		}else if(item.getImgId() == R.drawable.icon_i_balance){
			// 我的余额
			ExpensesDetailsActivity_.intent(this).start();
			transitionForward();
		} else if (item.getImgId() == R.drawable.icon_more_setup) {
			// 推送设置
			PushSettingActivity_.intentBuilder(this).start();
			transitionForward();
		} else if (item.getImgId() == R.drawable.icon_more_update) {
			// 版本更新
		} else if (item.getImgId() == R.drawable.icon_more_version) {
			// 版本信息
			PodHotelHttpShowActivity_
					.intent(this)
					.url("http://www.hotel.example/Activity/c/appbb_5_0.html")
					.title("版本信息").start();
			transitionForward();
		}
	}

}

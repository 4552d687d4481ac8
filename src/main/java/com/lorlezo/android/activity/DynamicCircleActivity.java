/*
 * Hosts three feed fragments in a ViewPager with a tab indicator and opens the post-creation
 * screen with a type chosen from the selected tab. currentPage follows page selection and tab
 * reselection. The activity is registered on the default EventBus between onCreate and onDestroy.
 * A CreateSnsSuccessEvent of type "1" resets the friend feed's refresh flag and jumps to its tab.
 * Views, loginState and the call to setupViewPager come from DynamicCircleActivity_.
 */
package com.lorlezo.android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.lorlezo.android.R;
import com.lorlezo.android.fragment.PodHotelArroundFragment;
import com.lorlezo.android.fragment.PodHotelArroundFragment_;
import com.lorlezo.android.fragment.PodHotelFriendFragment;
import com.lorlezo.android.fragment.PodHotelFriendFragment_;
import com.lorlezo.android.fragment.PodHotelHotFragment;
import com.lorlezo.android.fragment.PodHotelHotFragment_;
import com.lorlezo.android.otto.CreateSnsSuccessEvent;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.views.HeadView;
import com.viewpagerindicator.TabPageIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DynamicCircleActivity extends PodinnActivity {

	private List<Fragment> fragments;
	HeadView headView;
	private String[] tabTitles = { "热门动态", "好友动态", "同城动态" };
	PodHotelHotFragment hotFragment;
	PodHotelFriendFragment friendFragment;
	PodHotelArroundFragment aroundFragment;
	int currentPage;

	TabPageIndicator tabIndicator;

	LoginStateNew loginState;

	/**
	 * Shared by openCreateSns and the event handler: each event overwrites it, and openCreateSns
	 * keeps the last value if currentPage matches none of its cases.
	 */
	private String createType = "0";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	void setupViewPager() {
		headView.setTitle("动态圈");
		headView.hideNewSns();
		ViewPager mViewPager = (ViewPager) findViewById(R.id.pager);
		// Keeps one page on each side alive, so the neighbours of the current tab stay created.
		mViewPager.setOffscreenPageLimit(1);
		fragments = new ArrayList<Fragment>();
		hotFragment = PodHotelHotFragment_.builder().hasLoadedOnce(false).build();
		fragments.add(hotFragment);
		friendFragment = PodHotelFriendFragment_.builder().hasLoadedOnce(false).build();
		fragments.add(friendFragment);
		aroundFragment = PodHotelArroundFragment_.builder().hasLoadedOnce(false).build();
		fragments.add(aroundFragment);
		// The adapter reads this same list, so its order (hot, friend, around) fixes tab indices
		// 0, 1 and 2.
		mViewPager.setAdapter(new DynamicCircleAdapter(getSupportFragmentManager(), fragments));
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		tabIndicator.setViewPager(mViewPager);
		tabIndicator.setCurrentItem(0);

		// The listener goes on the indicator, which relays page changes from the pager it was
		// given.
		tabIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				currentPage = position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		
		tabIndicator.setOnTabReselectedListener(new TabPageIndicator.OnTabReselectedListener() {

			@Override
			public void onTabReselected(int position) {
				currentPage = position;
			}
		});
	}

	void openCreateSns() {

		// Logged-out users are sent to login instead of the create screen.
		if (!loginState.isLoggedIn()) {
			PodHotelLogInActivity_.intentBuilder(this).start();
			transitionForward();
		}
		else {

			// Post type depends on the selected tab
			if (currentPage == 0) {
				createType = "1";
			}
			else if (currentPage == 1) {
				createType = "5";
			}
			else if (currentPage == 2) {
				createType = "2";
			}
			// For example, on the friend tab (currentPage 1) the create screen gets type "5".
			CreateSnsActivity_.intentBuilder(this).type(createType).start();
			transitionForward();
		}

	}

	class DynamicCircleAdapter extends FragmentPagerAdapter {

		List<Fragment> fragments;

		public DynamicCircleAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the title index in range even if more pages than titles were added.
			return tabTitles[position % tabTitles.length].toUpperCase();
		}
	}

	/**
	 * EventBus calls this on the main thread. It needs friendFragment and tabIndicator, which
	 * setupViewPager sets, and it stores the event's type into createType whatever that type is.
	 */
	public void onEventMainThread(CreateSnsSuccessEvent event) {
		Log.e("jordan", "CreateSnsSuccessEvent");
		createType = event.getType();
		if (createType.equals("1")) {
			friendFragment.resetRefreshFlag();
			tabIndicator.setCurrentItem(1);
		}
	}

}

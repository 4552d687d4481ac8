/*
 * Hosts a tabbed ViewPager. onCreate inflates the layout, wraps a fragment list in a
 * FragmentPagerAdapter, attaches the adapter to the pager, and binds a TabPageIndicator whose tab
 * labels come from the titles array. Any exception during this setup is printed, and the activity
 * keeps whatever part was already set up.
 */
package com.lorlezo.android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.lorlezo.android.R;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class PodHotelViewPageActivity extends PodinnActivity {
	/**
	 * Tab labels are looked up by page position modulo their count, so position 4 reads index 1,
	 * upper-cased.
	 */
	private String[] titles = { "热门动态", "好友动态", "附近动态" };

	private List<Fragment> fragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.layout_viewpager_indicator_tab_title);

			fragments = new ArrayList<Fragment>();
			// The adapter stores this list reference itself, so the pages are whatever this same
			// list holds when the pager asks.
			GoogleMusicAdapter adapter = new GoogleMusicAdapter(
					getSupportFragmentManager(), fragments);
			ViewPager pager = (ViewPager) findViewById(R.id.pager);
			pager.setAdapter(adapter);

			TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
			indicator.setViewPager(pager);
			indicator.setCurrentItem(2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class GoogleMusicAdapter extends FragmentPagerAdapter {
		List<Fragment> fragments;

		public GoogleMusicAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int which) {
			return fragments.get(which);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position % titles.length].toUpperCase();
		}
	}
}

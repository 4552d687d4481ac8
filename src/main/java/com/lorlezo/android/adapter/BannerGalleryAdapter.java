/*
 * A pager adapter that turns each BannerBean into a BannerFragment_ page. setBanners replaces the
 * list and refreshes the pager, and the page count is the list size.
 */
package com.lorlezo.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorlezo.android.beans.BannerBean;
import com.lorlezo.android.fragment.BannerFragment_;

import java.util.ArrayList;
import java.util.List;

public class BannerGalleryAdapter extends FragmentPagerAdapter {
	
	List<BannerBean> banners = new ArrayList<BannerBean>();

	public BannerGalleryAdapter(FragmentManager fm) {
		super(fm);
	}
	
	public void setBanners(List<BannerBean> banners) {
		this.banners = banners;
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int i) {
		// FragmentPagerAdapter calls getItem only when no fragment exists yet for that position,
		// so each call builds a new fragment carrying the bean at index i.
		return BannerFragment_.builder().banner(banners.get(i)).build();
	}

	@Override
	public int getCount() {
		return banners.size();
	}

}

/*
 * Serves a caller-supplied list of fragments to a pager, with the page count equal to the list
 * size and page n being the n-th fragment.
 */
package com.lorlezo.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
	
	private List<Fragment> fragments;

	/**
	 * The fragment manager goes to FragmentPagerAdapter; the list is kept by reference and read on
	 * each getCount and getItem call.
	 */
	public ViewPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
		super(fm);
		this.fragments=fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	// Fragment shown on the page at the given position
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
	
}

package com.lorlezo.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.l;

import java.util.List;

public class ViewPagerAdapter extends l{
	
	private List<Fragment> fragments;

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
	public Fragment a(int position) {
		return fragments.get(position);
	}
	
}

package com.lorlezo.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.l;

import com.lorlezo.android.beans.BannerBean;
import com.lorlezo.android.fragment.BannerFragment_;

import java.util.ArrayList;
import java.util.List;

public class BannerGalleryAdapter extends l {
	
	List<BannerBean> banners = new ArrayList<BannerBean>();

	public BannerGalleryAdapter(FragmentManager fm) {
		super(fm);
	}
	
	public void setBanners(List<BannerBean> banners) {
		this.banners = banners;
		b();
	}

	@Override
	public Fragment a(int i) {
		return BannerFragment_.builder().banner(banners.get(i)).build();
	}

	@Override
	public int getCount() {
		return banners.size();
	}

}

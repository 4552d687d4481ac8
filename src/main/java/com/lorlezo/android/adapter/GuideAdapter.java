/*
 * Pager adapter over a fixed list of prebuilt guide pages. setViews must run before the pager asks
 * for a count, since views starts as null. Pages are added to the container and removed from it as
 * the pager requests them.
 */
package com.lorlezo.android.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.MainActivity_;

import java.util.List;

/**
 * 引导页，最后一页的按钮进入首页
 */
public class GuideAdapter extends PagerAdapter {
	private List<View> views;
	private Activity activity;

	/**
	 * Precondition: views is non-empty, and its last page contains R.id.guide_btn. Clicking that
	 * button opens the main activity and finishes the given activity, so Back does not return to
	 * the guide.
	 */
	public void setViews(List<View> views, Activity activity) {
		this.views = views;
		this.activity = activity;
		views.get(views.size() - 1).findViewById(R.id.guide_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity_.intent(GuideAdapter.this.activity).start();
				GuideAdapter.this.activity.finish();
			}
		});
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page object is its own view, which is what instantiateItem returns as its key, so a
		// reference comparison is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The prebuilt view is added as is, not inflated; destroyItem removes that same view, so
		// it can be added again when the pager comes back to that page.
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}

/*
 * Static helpers that size a GridView or ListView to fit its adapter's items. They measure item
 * views one at a time and write the summed height into the view's layout params. A further helper
 * reports the screen size in pixels.
 */
package com.lorlezo.android.tools;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

public class LayoutParamsTool {

	/**
	 * 使GridView根据item数量撑出适应的高度
	 * 
	 * @param mGridView
	 * @param columns
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void setGridViewHeight(GridView mGridView, int columns) {
		ListAdapter listAdapter = mGridView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int rowCount;
		// Rows are the item count divided by columns, rounded up: 7 items in 3 columns give 3
		// rows. A columns value of 0 throws ArithmeticException.
		if (listAdapter.getCount() % columns != 0) {
			rowCount = listAdapter.getCount() / columns + 1;
		} else {
			rowCount = listAdapter.getCount() / columns;
		}

		int totalHeight = 0;
		int verticalSpacing = 0;
		// Only the first rowCount items are measured, so each row's height is taken from a single
		// item.
		for (int i = 0; i < rowCount; i++) {
			View listItem = listAdapter.getView(i, null, mGridView);
			// measure(0, 0) passes UNSPECIFIED specs, which gives each item its natural height.
			listItem.measure(0, 0);
			verticalSpacing = mGridView.getVerticalSpacing();
			totalHeight += listItem.getMeasuredHeight() + verticalSpacing;
		}
		ViewGroup.LayoutParams params = mGridView.getLayoutParams();
		// Spacing was added after every row, so one spacing is taken off the end. For example, 3
		// rows of 100 with spacing 10 sum to 330 and set 320. An empty adapter sets a height of 0.
		params.height = totalHeight - verticalSpacing;
		mGridView.setLayoutParams(params);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void setListViewHeight(ListView mListView) {
		ListAdapter listAdapter = mListView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		int dividerHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			View listItem = listAdapter.getView(i, null, mListView);
			listItem.measure(0, 0);
			dividerHeight = mListView.getDividerHeight();
			totalHeight += listItem.getMeasuredHeight() + dividerHeight;
		}
		ViewGroup.LayoutParams params = mListView.getLayoutParams();
		// The same trailing correction as the grid: one divider height is taken off because the
		// loop added one after the last item.
		params.height = totalHeight - dividerHeight;
		mListView.setLayoutParams(params);
	}

	/** 屏幕宽高 (像素): "width", "height" */
	public static Map<String, Integer> getScreen(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		Map<String, Integer> screen = new HashMap<String, Integer>();
		screen.put("width", dm.widthPixels);
		screen.put("height", dm.heightPixels);
		return screen;
	}
}

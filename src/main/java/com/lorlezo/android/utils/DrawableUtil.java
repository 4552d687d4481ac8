/*
 * Builds tab indicator bars: an orange left-to-right gradient for the selected tab and a
 * transparent bar of the same size for the others, so swapping them never changes the layout.
 */
package com.lorlezo.android.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** 选项卡下方的指示条: 选中时为橙色渐变, 未选中时透明 (同样大小, 文字不跳动) */
public class DrawableUtil {

	public static Drawable getGradientDrawable() {
		return bar(new int[]{Color.parseColor("#ff9a2e"), Color.parseColor("#ff6100")});
	}

	public static Drawable getTransDrawable() {
		return bar(new int[]{Color.TRANSPARENT, Color.TRANSPARENT});
	}

	private static Drawable bar(int[] colors) {
		GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
		drawable.setCornerRadius(2);
		float density = Resources.getSystem().getDisplayMetrics().density;
		// The bounds are 30 by 3 dp at the system display density, truncated to whole pixels; at
		// density 2.75 that is 82 by 8 px.
		drawable.setBounds(0, 0, (int) (30 * density), (int) (3 * density));
		return drawable;
	}
}

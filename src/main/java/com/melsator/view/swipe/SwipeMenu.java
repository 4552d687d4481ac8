/*
 * Ordered list of the items revealed when a row is swiped left; getMenuItems returns the live
 * list, not a copy.
 */
package com.melsator.view.swipe;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个列表项左滑后露出的菜单。
 */
public class SwipeMenu {
	private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}

	public List<SwipeMenuItem> getMenuItems() {
		return items;
	}
}

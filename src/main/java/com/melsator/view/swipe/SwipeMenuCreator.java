/*
 * Callback that fills a SwipeMenu for each newly built row.
 */
package com.melsator.view.swipe;

/**
 * 为列表项创建侧滑菜单。
 */
public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}

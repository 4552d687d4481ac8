/*
 * Wraps one SnsMemberFocusBean; the getter returns the very reference passed in, so later changes
 * to that bean are visible through it.
 */
package com.lorlezo.android.otto;

import com.lorlezo.android.beans.SnsMemberFocusBean;

/**
 * 添加关注列表事件
 */

public class FocusListDoFocusEvent {
	private SnsMemberFocusBean snsMemberFocusBean;

	public FocusListDoFocusEvent(SnsMemberFocusBean snsMemberFocusBean) {
		super();
		this.snsMemberFocusBean = snsMemberFocusBean;
	}

	public SnsMemberFocusBean getSnsMemberFocusBean() {
		return snsMemberFocusBean;
	}
}

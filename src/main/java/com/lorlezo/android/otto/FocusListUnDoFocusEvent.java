/*
 * Carries a single SnsMemberFocusBean reference, stored as given, with no setter to replace it
 * later.
 */
package com.lorlezo.android.otto;

import com.lorlezo.android.beans.SnsMemberFocusBean;

/**
 * 取消关注列表事件
 */

public class FocusListUnDoFocusEvent {
	private SnsMemberFocusBean snsMemberFocusBean;

	public FocusListUnDoFocusEvent(SnsMemberFocusBean snsMemberFocusBean) {
		super();
		this.snsMemberFocusBean = snsMemberFocusBean;
	}

	public SnsMemberFocusBean getSnsMemberFocusBean() {
		return snsMemberFocusBean;
	}
}

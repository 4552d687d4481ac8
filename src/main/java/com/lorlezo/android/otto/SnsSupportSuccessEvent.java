/*
 * Carries a single SnsContentBean reference, stored as given and never replaced after
 * construction.
 */
package com.lorlezo.android.otto;

import com.lorlezo.android.beans.SnsContentBean;

public class SnsSupportSuccessEvent {

	private SnsContentBean snsContentBean;

	public SnsSupportSuccessEvent(SnsContentBean snsContentBean) {

		super();
		this.snsContentBean = snsContentBean;
	}

	public SnsContentBean getSnsContentBean() {
		return snsContentBean;
	}

}

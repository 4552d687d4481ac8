/*
 * Wraps one SnsContentBean; the getter returns the exact reference supplied, without copying it.
 */
package com.lorlezo.android.otto;

import com.lorlezo.android.beans.SnsContentBean;

public class SnsAddReplaySuccessEvent {

	private SnsContentBean snsContentBean;

	public SnsAddReplaySuccessEvent(SnsContentBean snsContentBean) {
		super();
		this.snsContentBean = snsContentBean;
	}

	public SnsContentBean getSnsContentBean() {
		return snsContentBean;
	}

}

/*
 * Carries no data; the object's type is all it conveys.
 */
package com.lorlezo.android.otto;

public class UpdteMyCollectionEvent {
	public UpdteMyCollectionEvent() {

	}

}

/*
 * Holds nothing; creating one merely marks that the occurrence happened.
 */
package com.lorlezo.android.otto;

public class CommentSuccessEvent {
	public CommentSuccessEvent() {
        super();
    }

}

/*
 * Signal with no data; only its type distinguishes it from others.
 */
package com.lorlezo.android.otto;

/**
 * 添加关注列表事件
 */

public class AddFenSuccessEvent {
	public AddFenSuccessEvent() {
        super();
    }

}

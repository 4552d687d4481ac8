/*
 * Field-free event object; an instance conveys nothing beyond its class.
 */
package com.lorlezo.android.otto;

/**
 * 添加/取消 关注 事件
 */

public class AppMemberFocusUnDoSuccessEvent {
	public AppMemberFocusUnDoSuccessEvent() {
        super();
    }

}

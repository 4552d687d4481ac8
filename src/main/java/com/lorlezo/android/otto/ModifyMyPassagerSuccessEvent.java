/*
 * Empty event object; nothing is stored when one is constructed.
 */
package com.lorlezo.android.otto;

/**
 * 更改常用联系人列表事件
 */

public class ModifyMyPassagerSuccessEvent {
	public ModifyMyPassagerSuccessEvent() {
        super();
    }

}

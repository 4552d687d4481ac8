/*
 * No data is carried; the class itself is the whole message.
 */
package com.lorlezo.android.otto;

/**
 * 获取更改信息列表事件
 */

public class MemberUpdategetEvent {
    public MemberUpdategetEvent() {
        super();
    }

}

/*
 * Event carrying a single int page mark fixed at construction.
 */
package com.lorlezo.android.foundation;

public class TimerMsgEvent {
    private int pageMark;

    public TimerMsgEvent(int pageMark){
        this.pageMark = pageMark;
    }

    public int getPageMark() {
        return pageMark;
    }
}

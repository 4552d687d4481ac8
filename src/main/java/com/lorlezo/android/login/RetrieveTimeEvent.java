/*
 * Empty signal posted once the timestamp for the SMS request is ready.
 */
package com.lorlezo.android.login;

/**
 *
 * 获取系统当前时间信号
 */
public class RetrieveTimeEvent {//获取系统时间时，event信号
    public RetrieveTimeEvent() {
    }
}

package com.melsator.event;

/**
 * 场景有变化，重新请求场景列表。
 */
public class RefreshEvent {
}

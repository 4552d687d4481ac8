package com.melsator.event;

/**
 * 重新请求房间列表。
 */
public class RefreshRoomsEvent {
}

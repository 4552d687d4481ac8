/*
 * Immutable event carrying the room the user picked in RoomDialog.
 */
package com.melsator.util;

import com.melsator.bean.RoomBean;

/**
 * 选择房间的消息：用户在 RoomDialog 中选了一个房间。
 */
public class MessageEvent {
	private final RoomBean room;

	public MessageEvent(RoomBean room) {
		this.room = room;
	}

	public RoomBean getRoom() {
		return room;
	}
}

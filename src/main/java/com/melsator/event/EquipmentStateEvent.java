/*
 * Immutable event carrying one device state chosen while editing a scene: the device id, the state
 * map and the time-of-day type.
 */
package com.melsator.event;

import java.util.HashMap;

/**
 * 场景编辑中设定的一个设备状态：state 为 状态名 -> paramCode（温度为 "setTemp" -> 度数），timeType 为 白天/晚上/全天。
 */
public class EquipmentStateEvent {
	private final String equipmentId;
	/**
	 * The constructor stores the map by reference without copying it, so later changes made by the
	 * sender show through getState.
	 */
	private final HashMap<String, String> state;
	private final String timeType;

	public EquipmentStateEvent(String equipmentId, HashMap<String, String> state, String timeType) {
		this.equipmentId = equipmentId;
		this.state = state;
		this.timeType = timeType;
	}

	public String getEquipmentId() {
		return equipmentId;
	}

	public HashMap<String, String> getState() {
		return state;
	}

	public String getTimeType() {
		return timeType;
	}
}

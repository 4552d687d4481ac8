/*
 * Serializable device record filled from gateway JSON by Gson in SceneApi and passed between
 * screens; ScenceEditActivity reads it from an Intent extra. Only sList, ligthType, timeType,
 * contentStr and index have setters; the other fields come from deserialization.
 */
package com.melsator.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 设备。id 为设备类型：1 空调，2 灯，3 窗帘，4 场景，5 电视/场景设备，6 客房服务，7 门锁。
 * pList 为设备参数（查询状态时为当前状态），sList 为场景中设定的状态，mList 为场景列表。
 */
public class EquimentBean implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable as long as this value stays the
	 * same.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String equipmentId;
	private String equipmentName;
	private List<ParamBean> pList;
	private List<ParamBean> sList;
	private List<ModeBean> mList;
	/** 可调光 */
	private boolean ligthType;
	/** 场景时间：1 白天，2 晚上，3 全天 */
	private String timeType;
	private String contentStr;
	/** 1 开，0 关 */
	private int index;

	public String getId() {
		return id;
	}

	public String getEquipmentId() {
		return equipmentId;
	}

	public String getEquipmentName() {
		return equipmentName;
	}

	public List<ParamBean> getpList() {
		return pList;
	}

	public List<ParamBean> getsList() {
		return sList;
	}

	public void setsList(List<ParamBean> sList) {
		this.sList = sList;
	}

	public List<ModeBean> getmList() {
		return mList;
	}

	public boolean isLigthType() {
		return ligthType;
	}

	public void setLigthType(boolean ligthType) {
		this.ligthType = ligthType;
	}

	/**
	 * ScenceEditActivity treats any value other than "1" or "2", including null, as all day.
	 */
	public String getTimeType() {
		return timeType;
	}

	public void setTimeType(String timeType) {
		this.timeType = timeType;
	}

	public String getContentStr() {
		return contentStr;
	}

	public void setContentStr(String contentStr) {
		this.contentStr = contentStr;
	}

	/**
	 * EquipmentAdapter draws the icon as on only when this is 1.
	 */
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}

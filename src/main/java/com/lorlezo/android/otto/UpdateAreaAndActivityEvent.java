/*
 * Bundles three strings, area id, area type and fun value, taken in that constructor order; each
 * has a getter and a setter, so a holder can change any of them after construction.
 */
package com.lorlezo.android.otto;

public class UpdateAreaAndActivityEvent {
	private String areaId;
	
	private String areaType;
	
	private String funValue;
	
	public UpdateAreaAndActivityEvent(String areaId,String areaType,String funValue) {
		super();
		this.areaId = areaId;
		this.areaType = areaType;
		this.funValue = funValue;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getAreaType() {
		return areaType;
	}

	public void setAreaType(String areaType) {
		this.areaType = areaType;
	}

	public String getFunValue() {
		return funValue;
	}

	public void setFunValue(String funValue) {
		this.funValue = funValue;
	}

	
}

/*
 * Value object for one area selection, holding an id, a type code and display text that are set
 * only by the constructor and read back through getters.
 */
package com.lorlezo.android.otto;

/** 选中商圈/行政区 (type "1" 商圈, "2" 行政区) */
public class UpdateAreaEvent {
    private String areaId;
    private String areaType;
    private String text;

    public UpdateAreaEvent(String areaId, String areaType, String text) {
        this.areaId = areaId;
        this.areaType = areaType;
        this.text = text;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaType() {
        return areaType;
    }

    public String getText() {
        return text;
    }
}

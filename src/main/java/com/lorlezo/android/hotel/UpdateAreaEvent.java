/*
 * Wraps a filter map for delivery as an event; the map reference is kept as given, not copied.
 */
package com.lorlezo.android.hotel;

import java.util.Map;

/**
 * 筛选条件（区域、活动等）有变
 */
public class UpdateAreaEvent {
    private Map<String, Object> map;

    public UpdateAreaEvent(Map<String, Object> map) {
        this.map = map;
    }

    public Map<String, Object> getMap() {
        return map;
    }
}

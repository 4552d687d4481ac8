/*
 * Carries a tapped city row position from CityListAdapter's click handler to EventBus subscribers.
 */
package com.lorlezo.android.bargain;

/**
 * 广播事件
 */
public class CityListEvent {
    private int position;

    public CityListEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}

/*
 * Event type with no fields, so only its class carries meaning.
 */
package com.lorlezo.android.bargain;

/**
 * 更新城市
 */
public class UpdateCityEvent {

    public UpdateCityEvent() {
    }
}

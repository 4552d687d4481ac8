/*
 * Event type with no fields, so only its class carries meaning.
 */
package com.lorlezo.android.bargain;

public class UpdateBannerEvent {

    public UpdateBannerEvent() {
    }
}

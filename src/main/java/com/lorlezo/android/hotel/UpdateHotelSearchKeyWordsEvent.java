/*
 * Message carrying one keyword string; HotelSearchActivity posts it on EventBus when the search
 * button is tapped.
 */
package com.lorlezo.android.hotel;

public class UpdateHotelSearchKeyWordsEvent {
    private String keyWords;
    public UpdateHotelSearchKeyWordsEvent(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getKeyWords() {
        return keyWords;
    }
}

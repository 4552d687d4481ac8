/*
 * Carries whether the location listener stored a network fix (true) or not.
 */
package com.lorlezo.android.location;

//定位结果
public class UpdateLocationEvent {
    public UpdateLocationEvent(boolean success){
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    private boolean success;
}

/*
 * Pairs a list of Long ids with a delete flag; getPushId hands back the constructor's list
 * reference itself.
 */
package com.lorlezo.android.otto;

import java.util.List;

public class JpushManageDeleteEvent {

    private List<Long> pushIds;
    private boolean deleteFlag;
    public JpushManageDeleteEvent(List<Long> pushIds,boolean deleteFlag){
        this.pushIds=pushIds;
        this.deleteFlag=deleteFlag;
    }

    public boolean isDeleteFlag() {
        return deleteFlag;
    }

    public List<Long> getPushId(){
        return pushIds;
    }
}

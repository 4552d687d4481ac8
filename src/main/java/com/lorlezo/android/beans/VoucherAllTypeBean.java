/*
 * Read-only reply with a success flag, a reason and the AllRechageTypeBean list, which is null
 * when the reply has no data.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;
import java.util.List;

public class VoucherAllTypeBean implements Serializable {
    private List<AllRechageTypeBean> data;
    private boolean success;
    private String reason;

    public List<AllRechageTypeBean> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getReason() {
        return reason;
    }
}

/*
 * Serializable banner record: ImagePagerAdapter loads SA_PIC_PATH as the image, routes taps by
 * SA_LINK, and uses SA_ALT as the title of the web screens it opens.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

/**
 * @description: 首页滚动广播图
 */
public class AppHomeAdBean implements Serializable{
    private String SA_ALT;
    private String SA_PIC_PATH;
    private String SA_LINK;

    public String getSA_ALT() {
        return SA_ALT;
    }

    public void setSA_ALT(String SA_ALT) {
        this.SA_ALT = SA_ALT;
    }

    public String getSA_LINK() {
        return SA_LINK;
    }

    public void setSA_LINK(String SA_LINK) {
        this.SA_LINK = SA_LINK;
    }

    public String getSA_PIC_PATH() {
        return SA_PIC_PATH;
    }

    public void setSA_PIC_PATH(String SA_PIC_PATH) {
        this.SA_PIC_PATH = SA_PIC_PATH;
    }
}

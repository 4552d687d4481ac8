/*
 * Read-only bargain section with a title, image, url, two int codes and the hotels listed under
 * it. The int codes default to 0 when the source omits them.
 */
package com.lorlezo.android.bargain;

import java.io.Serializable;
import java.util.List;

public class BargainListBean implements Serializable {
    private String image;
    private List<BargainHotelBean> bargainPriceHotels;
    private String title;
    private int authorizeType;
    private int viewType;
    private String url;

    public String getImage() {
        return image;
    }

    /**
     * Returned as stored, so this is null when the source has no hotel list.
     */
    public List<BargainHotelBean> getBargainPriceHotels() {
        return bargainPriceHotels;
    }

    public String getTitle() {
        return title;
    }

    public int getAuthorizeType() {
        return authorizeType;
    }

    public int getViewType() {
        return viewType;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Read-only detail record of one hotel, covering descriptive text, contact data, scores, picture
 * URLs and tags. It travels as the "hotelDetailBean" extra of HotelDetailInfoActivity_, so it and
 * everything it holds must be serializable. Nothing in this class assigns the fields, so values
 * stay null or zero unless filled from outside.
 */
package com.lorlezo.android.hotel;

import java.io.Serializable;
import java.util.List;

public class HotelDetailBean implements Serializable {
    private String hotelDes;
    private String code;
    private String hotelId;
    private String brand;
    private String baidu;
    private String address;
    private String picture2;
    private String phone;
    private double goodScore;
    private int commentCount;
    private String checkInTime;
    private String supplement;
    private String services;
    private String roomsets;
    /**
     * Both lists are serialized with the bean, so the runtime List objects and their elements must
     * be serializable too.
     */
    private List<String> detailPicture;
    private List<HotelDetailBean.TagBean> tags;
    private String amap;

    public String getHotelDes() {
        return hotelDes;
    }

    public String getCode() {
        return code;
    }

    public String getHotelId() {
        return hotelId;
    }

    public String getBrand() {
        return brand;
    }

    public String getBaidu() {
        return baidu;
    }

    public String getAddress() {
        return address;
    }

    public String getPicture2() {
        return picture2;
    }

    public String getPhone() {
        return phone;
    }

    public double getGoodScore() {
        return goodScore;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public String getSupplement() {
        return supplement;
    }

    public String getServices() {
        return services;
    }

    public String getRoomsets() {
        return roomsets;
    }

    public List<String> getDetailPicture() {
        return detailPicture;
    }

    public List<HotelDetailBean.TagBean> getTags() {
        return tags;
    }

    public String getAmap() {
        return amap;
    }

    /**
     * Serializable for the same reason: one non-serializable tag in tags would make serializing
     * the whole bean fail.
     */
    public static class TagBean implements Serializable {
        private String tagLogo;
        private String tag;

        public String getTagLogo() {
            return tagLogo;
        }

        public String getTag() {
            return tag;
        }
    }
}

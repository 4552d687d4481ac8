/*
 * Read-only reply wrapping a list of MerchantInfo entries. Each entry holds a merchant's text
 * details, photo, coordinates and a list of productImages, and each productImages holds one image
 * string. No class here has setters, so every field is filled by deserialization. The nested
 * classes are static and Serializable, so a whole reply can be serialized at once.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;
import java.util.List;

public class MerchantInfoBean implements Serializable {
    private List<MerchantInfoBean.MerchantInfo> result;

    public List<MerchantInfoBean.MerchantInfo> getResult() {
        return result;
    }

    public static class MerchantInfo implements Serializable {
        private String photo;
        private String name;
        private String avgConsumption;
        private String address;
        private String businessHours;
        private String telephone;
        private String description;
        /**
         * Its element type is the nested productImages class, which has the same lower-case name
         * as this field.
         */
        private List<productImages> productImages;
        private String id;
        /**
         * Coordinates default to 0.0 when absent, and that cannot be told apart from a real zero
         * here.
         */
        private double longitude;
        private double latitude;

        public String getPhoto() {
            return photo;
        }

        public String getName() {
            return name;
        }

        public String getAvgConsumption() {
            return avgConsumption;
        }

        public String getAddress() {
            return address;
        }

        public String getBusinessHours() {
            return businessHours;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getDescription() {
            return description;
        }

        public List<productImages> getProductImages() {
            return productImages;
        }

        /** 商家的商品图片 */
        public static class productImages implements Serializable {
            private String image;

            public String getImage() {
                return image;
            }
        }

        public String getId() {
            return id;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }
    }
}

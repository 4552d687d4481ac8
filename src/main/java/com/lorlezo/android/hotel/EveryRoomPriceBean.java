/*
 * Holds the price data for one room product: three amount-and-code pairs named rack, rate and
 * activity, plus a product code, all read and written through plain getters and setters.
 */
package com.lorlezo.android.hotel;

import java.io.Serializable;

/**
 * Serializable, so an instance can travel in an Intent extra or Bundle; every field must stay
 * serializable.
 */
public class EveryRoomPriceBean implements Serializable {

    private String productCode;

    /**
     * Amounts are double and default to 0.0 when never set, so an unset price cannot be told apart
     * from a zero price.
     */
    private double rackAmount;

    private String rackCode;

    private double rateAmount;

    private String rateCode;

    private String activityCode;

    private double activityAmount;

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public double getRackAmount() {
        return rackAmount;
    }

    public void setRackAmount(double rackAmount) {
        this.rackAmount = rackAmount;
    }

    public String getRackCode() {
        return rackCode;
    }

    public void setRackCode(String rackCode) {
        this.rackCode = rackCode;
    }

    public double getRateAmount() {
        return rateAmount;
    }

    public void setRateAmount(double rateAmount) {
        this.rateAmount = rateAmount;
    }

    public String getRateCode() {
        return rateCode;
    }

    public void setRateCode(String rateCode) {
        this.rateCode = rateCode;
    }

    public double getActivityAmount() {
        return activityAmount;
    }

    public void setActivityAmount(double activityAmount) {
        this.activityAmount = activityAmount;
    }
}

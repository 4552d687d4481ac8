/*
 * Holds the fields of one order as Strings, each reached only through its own getter and setter.
 * No method derives one value from another, so callers set and read them independently. Field
 * declarations are scattered between the accessors, which Java allows because a field is visible
 * to every method of its class wherever it is declared.
 */
package com.lorlezo.android.beans;

public class MyNewOrderManagerBean {

    /**
     * The explicit no-argument constructor only runs Object's constructor, so every field starts
     * null until its setter is called.
     */
    public MyNewOrderManagerBean() {
        super();
    }
    private String cityDescript;
    private String hotelCode;
    private String rsvMan;
    private String deposit;
    private String createDateTime;
    private String rmnum;

    /**
     * rateSum, couponValue and couponCharge are all kept as text; the class computes no total or
     * discount from them, so any arithmetic must parse them first and handle null.
     */
    private String rateSum;

    public String getRateSum() {
        return rateSum;
    }

    public void setRateSum(String rateSum) {
        this.rateSum = rateSum;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    /**
     * couponValue is declared after its accessors; moving the declaration changes nothing.
     */
    private String couponValue;
    // 房间类型名字

    public String getRmtypeDescript() {
        return rmtypeDescript;
    }

    public void setRmtypeDescript(String rmtypeDescript) {
        this.rmtypeDescript = rmtypeDescript;
    }

    /**
     * rmtypeDescript is stored separately from rmtype, so setting one does not update the other.
     */
    private String rmtypeDescript;

    /**
     * flag, paySta and sta are independent String fields with no check on allowed values, so code
     * comparing them must handle null as well as unexpected text.
     */
    private String flag;
    private String paySta;

    public String getPaySta() {
        return paySta;
    }

    public void setPaySta(String paySta) {
        this.paySta = paySta;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    private String crsNo;
    public String getCrsNo() {
        return crsNo;
    }

    public void setCrsNo(String crsNo) {
        this.crsNo = crsNo;
    }

    /**
     * staDescript is not derived from sta; both must be set for them to agree.
     */
    private String staDescript;
    public String getStaDescript() {
        return staDescript;
    }

    public void setStaDescript(String staDescript) {
        this.staDescript = staDescript;
    }

    public String getSta() {
        return sta;
    }

    public void setSta(String sta) {
        this.sta = sta;
    }

    /**
     * dep, sta and arr are declared together but each has its own accessor pair elsewhere in the
     * class; no ordering between dep and arr is enforced.
     */
    private String dep;
    private String sta;
    private String arr;

    public String getCityDescript() {
        return cityDescript;
    }

    public void setCityDescript(String cityDescript) {
        this.cityDescript = cityDescript;
    }

    public String getRsvMan() {
        return rsvMan;
    }

    public void setRsvMan(String rsvMan) {
        this.rsvMan = rsvMan;
    }



    public String getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public String getRmnum() {
        return rmnum;
    }

    public void setRmnum(String rmnum) {
        this.rmnum = rmnum;
    }

    private String rmtype;
    public String getRmtype() {
        return rmtype;
    }

    public void setRmtype(String rmtype) {
        this.rmtype = rmtype;
    }
    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * cityCode and cityDescript are set separately, and neither is looked up from the other.
     */
    private String cityCode;

    public String getHotelGroupCode() {
        return hotelGroupCode;
    }

    public void setHotelGroupCode(String hotelGroupCode) {
        this.hotelGroupCode = hotelGroupCode;
    }

    private String hotelGroupCode;

    public String getHotelDescript() {
        return hotelDescript;
    }

    public void setHotelDescript(String hotelDescript) {
        this.hotelDescript = hotelDescript;
    }

    /**
     * hotelDescript is not derived from hotelCode or hotelGroupCode; each of the three holds
     * whatever its setter was given.
     */
    private String hotelDescript;


    public String getDep() {
        return dep;
    }

    public void setDep(String dep) {
        this.dep = dep;
    }

    public String getArr() {
        return arr;
    }

    public void setArr(String arr) {
        this.arr = arr;
    }

    public String getCouponCharge() {
        return couponCharge;
    }

    public void setCouponCharge(String couponCharge) {
        this.couponCharge = couponCharge;
    }

    private String couponCharge;
    public String getHotelCode() {
        return hotelCode;
    }

    public void setHotelCode(String hotelCode) {
        this.hotelCode = hotelCode;
    }
}

/*
 * Searches hotels through SearchHotelMobileNew3 with sixteen properties. Thirteen constructor
 * arguments (the activity plus twelve strings) fill the dates, paging, location, name, map and
 * filter fields. porder, plorder, priceCode and dataType keep their initial values because nothing
 * else assigns them. SearchHotelsByMapParser reads the reply and no fragment is attached.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.SearchHotelsByMapParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class SearchHotelByMapRequest implements Request {

    /**
     * The constructor assigns pageIndex, pageSize, city, area, areaType and hotelName every time,
     * even with null, so these initial values never reach the request.
     */
    private String pageIndex = "1";
    private String pageSize = "15";
    private String city = "0";
    private String area = "0";
    private String areaType = "0";
    private String hotelName = "";
    /**
     * porder and plorder have no constructor parameter or setter, so every request sends "0" for
     * both.
     */
    private String porder = "0";// 默认
    private String plorder = "0";// 默认

    /**
     * 零售码
     */
    private String priceCode = "240_VIP9";
    /**
     * Sent as the dataType property; this search asks for xml, where MyMedalRequest asks for json.
     */
    private String dataType = "xml";
    private String map = "";

    private PodinnActivity activity;

    private String start;
    private String end;
    private String fun;
    private String brand;
    private String linkTag;

    public SearchHotelByMapRequest(PodinnActivity activity, String start,
            String end, String pageIndex, String pageSize, String city,
            String area, String areaType, String hotelName, String map,
            String fun, String brand, String linkTag) {
        // super() here calls Object's constructor and has no effect on the fields.
        super();
        this.activity = activity;
        this.start = start;
        this.end = end;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.city = city;
        this.area = area;
        this.areaType = areaType;
        this.hotelName = hotelName;
        this.map = map;
        this.fun = fun;
        this.brand = brand;
        this.linkTag = linkTag;
    }

    @Override
    public SoapObject getSoapObject() {
        SoapObject soapObject = new SoapObject("http://tempuri.org/",
                getMethodName());
        // Properties are added in a fixed order, one per field, each as a string.
        soapObject.addProperty("start", this.start);
        soapObject.addProperty("end", this.end);
        soapObject.addProperty("pageIndex", this.pageIndex);
        soapObject.addProperty("pageSize", this.pageSize);
        soapObject.addProperty("city", this.city);
        soapObject.addProperty("area", this.area);
        soapObject.addProperty("areaType", this.areaType);
        soapObject.addProperty("hotelName", this.hotelName);
        soapObject.addProperty("porder", this.porder);
        soapObject.addProperty("plorder", this.plorder);
        // priceCode is always the field's initial value, since nothing assigns it afterwards.
        soapObject.addProperty("priceCode", this.priceCode);
        soapObject.addProperty("dataType", this.dataType);
        soapObject.addProperty("map", this.map);
        soapObject.addProperty("fun", this.fun);
        soapObject.addProperty("brand", this.brand);
        soapObject.addProperty("linkTag ", this.linkTag);
        return soapObject;
    }

    @Override
    public String getMethodName() {
        return "SearchHotelMobileNew3";
    }

    @Override
    public Parser getParser() {
        return new SearchHotelsByMapParser();
    }

    @Override
    public PodinnActivity getActivity() {

        return this.activity;
    }

    @Override
    public BaseFragment getFragment() {
        return null;
    }

}

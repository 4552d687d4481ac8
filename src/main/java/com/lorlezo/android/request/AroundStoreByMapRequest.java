/*
 * Describes the SOAP call AroundStore, a paged lookup by map GPS value, radius and city code, with
 * AroundStoreByMapParser reading the reply. Setters can replace the fields after construction, and
 * getSoapObject reads them only when it runs, so the latest values are the ones sent. The
 * constructor takes no activity, so getActivity returns null until setActivity is called;
 * getFragment always returns null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.AroundStoreByMapParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

public class AroundStoreByMapRequest implements Request {

	private PodinnActivity activity;
	/**
	 * cityCode, mapGps, radius, pageIndex and pageSize are all reassigned by the only constructor.
	 * Their initial values are therefore replaced by the caller's arguments, including null ones.
	 */
	private String cityCode = "";
	private String mapGps = "";
	private String radius = "1000";
	private String dataType = "json";
	private String pageIndex = "1";
	private String pageSize = "15";

    /**
     * The argument order is mapGps, radius, cityCode, pageIndex, pageSize. All are Strings, so a
     * call with the arguments in the wrong order still compiles.
     */
    public AroundStoreByMapRequest(String mapGps,String radius,String cityCode, String pageIndex, String pageSize){
        this.mapGps = mapGps;
        this.radius = radius;
        this.cityCode = cityCode;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;

    }

	@Override
	public SoapObject getSoapObject() {
		SoapObject rpc = new SoapObject("http://tempuri.org/", getMethodName());
		rpc.addProperty("pageSize",pageSize);
		// The mapGps field is sent under the key mapGPS, after pageSize, which is added first.
		rpc.addProperty("mapGPS",mapGps);
		rpc.addProperty("radius",radius);
		rpc.addProperty("cityCode",cityCode);
		rpc.addProperty("pageIndex",pageIndex);
		return rpc;
	}

	@Override
	public String getMethodName() {
		return "AroundStore";
	}

	@Override
	public Parser getParser() {
		return new AroundStoreByMapParser();
	}
	
	@Override
	public PodinnActivity getActivity() {
		return activity;
	}
	
	@Override
	public BaseFragment getFragment() {
		return null;
	}
	
	/**
	 * This is the only way to attach an activity, because the constructor takes none.
	 */
	public void setActivity(PodinnActivity activity) {
		this.activity = activity;
	}
	
	public void setRadius(String radius) {
		this.radius = radius;
	}
	
	/**
	 * This updates mapGps, which getSoapObject sends under the key mapGPS.
	 */
	public void setMapGPS(String value) {
		this.mapGps = value;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public void setPageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
}

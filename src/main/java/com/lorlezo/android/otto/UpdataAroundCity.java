/*
 * Holds a city name and a city id as strings, set together in the constructor and each replaceable
 * separately through its own setter.
 */
package com.lorlezo.android.otto;

public class UpdataAroundCity {

	private String cityName;

	private String cityId;

	public UpdataAroundCity(String cityName,String cityId){
		this.cityName = cityName;
		this.cityId = cityId;
	}
			

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	
	public String getCityID(){
		return cityId;
	}
	
	public void setCityID(String cityId){
		this.cityId = cityId;
	}

	

}

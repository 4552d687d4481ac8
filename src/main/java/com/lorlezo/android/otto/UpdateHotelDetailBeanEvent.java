/*
 * Wraps one HotelDetailBean and returns the same reference given to the constructor.
 */
package com.lorlezo.android.otto;

import com.lorlezo.android.beans.HotelDetailBean;

public class UpdateHotelDetailBeanEvent {
	
	private HotelDetailBean bean;

	public UpdateHotelDetailBeanEvent(HotelDetailBean bean) {
		super();
		this.bean = bean;
	}

	public HotelDetailBean getBean() {
		return bean;
	}
	
}

/*
 * Holds one dated price entry inside the PDetailS list of LoadHotelSelfPriceBean: a list price, a
 * voucher price, a date and a status, all kept as strings with no parsing or checks.
 */
package com.lorlezo.android.beans;

public class HotelSelfPricePDetailBean {

	private String ListPrice;
	private String VoucherPrice;
	private String Date;

	public String getListPrice() {
		return ListPrice;
	}

	public void setListPrice(String listPrice) {
		ListPrice = listPrice;
	}

	public String getVoucherPrice() {
		return VoucherPrice;
	}

	public void setVoucherPrice(String voucherPrice) {
		VoucherPrice = voucherPrice;
	}

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	private String Status;

}

/*
 * Reads XML room prices into LoadHotelSelfPriceBean objects, each with its own list of per-date
 * HotelSelfPricePDetailBean entries. parse runs the inner HotelSelfPriceP over the text and keeps
 * its result. Two cursors are shared across the callbacks: priceBean for the current
 * HotelSelfPrice.P element and priceDetail for the current HotelSelfPrice.PDetail inside it. A
 * detail joins priceDetails when it closes; the room takes that list and joins selfPriceList when
 * it closes.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.beans.HotelSelfPricePDetailBean;
import com.lorlezo.android.beans.LoadHotelSelfPriceBean;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;

public class LoadHotelSelfPriceParser extends Parser {

	private ArrayList<LoadHotelSelfPriceBean> selfPriceList;

	public ArrayList<LoadHotelSelfPriceBean> getSelfPriceList() {
		return selfPriceList;
	}

	@Override
	public Object parse(String value) throws Exception {
		HotelSelfPriceP hsp = new HotelSelfPriceP();
		hsp.setInput(value);
		hsp.parse();
		this.selfPriceList = hsp.getSelfPriceList();
		return this;
	}

	class HotelSelfPriceP extends XmlParser {
		ArrayList<LoadHotelSelfPriceBean> selfPriceList = new ArrayList<>();
		LoadHotelSelfPriceBean priceBean = null;
		/**
		 * Replaced at every HotelSelfPrice.P start, so this first list only serves until the first
		 * room opens.
		 */
		ArrayList<HotelSelfPricePDetailBean> priceDetails = new ArrayList<>();
		HotelSelfPricePDetailBean priceDetail = null;

		@Override
		public void onStartElement() throws Exception {
			if (tagName.equals("HotelSelfPrice.P")) {
				priceBean = new LoadHotelSelfPriceBean();
				// A new list per room; reusing one would leave every room sharing all details seen
				// so far.
				priceDetails = new ArrayList<>();
			}
			if (tagName.equals("BookStatus")) {
				priceBean.setBookStatus(getText());
			}
			if (tagName.equals("RoomID")) {
				priceBean.setRoomID(getText());
			}
			if (tagName.equals("RoomName")) {
				priceBean.setRoomName(getText());
			}
			if (tagName.equals("PDetailS")) {

			}
			if (tagName.equals("HotelSelfPrice.PDetail")) {
				// Date, ListPrice, Status and VoucherPrice go to priceDetail, so they must sit
				// inside a HotelSelfPrice.PDetail element or a NullPointerException follows.
				priceDetail = new HotelSelfPricePDetailBean();
			}
			if (tagName.equals("Date")) {
				priceDetail.setDate(getText());
			}
			if (tagName.equals("ListPrice")) {
				priceDetail.setListPrice(getText());
			}
			if (tagName.equals("Status")) {
				priceDetail.setStatus(getText());
			}
			if (tagName.equals("VoucherPrice")) {
				priceDetail.setVoucherPrice(getText());
			}
		}

		@Override
		public void onEndElement() throws Exception {
			if (tagName.equals("HotelSelfPrice.PDetail")) {
				this.priceDetails.add(this.priceDetail);
				this.priceDetail = null;
			}
			if (tagName.equals("HotelSelfPrice.P")) {
				// Example: a room with two PDetail children closes with a two-entry list attached
				// before it is added.
				priceBean.setPDetailS(priceDetails);
				this.selfPriceList.add(this.priceBean);
				priceBean = null;
			}
		}

		@Override
		public void onStartDocument() throws Exception {

		}

		@Override
		public void onEndDocument() throws Exception {

		}

		public ArrayList<LoadHotelSelfPriceBean> getSelfPriceList() {
			return selfPriceList;
		}
	}
}

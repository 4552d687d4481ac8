/*
 * Reads an XML list of hourly rooms into LoadHotelHourRoomBean objects. parse feeds the text to
 * the inner HotelSelfPriceP and keeps its list. That parser opens a bean at each HotelHourRoomInfo
 * start tag, copies the Pirce, IsFull and HR_ROOM_NO text into it, and adds it on the closing tag.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.beans.LoadHotelHourRoomBean;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;

public class LoadHotelHourRoomParser extends Parser {

	private ArrayList<LoadHotelHourRoomBean> selfPriceList;

	public ArrayList<LoadHotelHourRoomBean> getSelfPriceList() {
		return selfPriceList;
	}

	@Override
	public Object parse(String value) throws Exception {
		// New inner parser each call, so lists from earlier calls are not mixed in.
		HotelSelfPriceP hsp = new HotelSelfPriceP();
		hsp.setInput(value);
		hsp.parse();
		this.selfPriceList = hsp.getSelfPriceList();
		return this;
	}

	class HotelSelfPriceP extends XmlParser {
		ArrayList<LoadHotelHourRoomBean> selfPriceList = new ArrayList<>();
		LoadHotelHourRoomBean roomInfo = null;

		@Override
		public void onStartElement() throws Exception {
			if (tagName.equals("HotelHourRoomInfo")) {
				roomInfo = new LoadHotelHourRoomBean();
			}
			// These are separate ifs, not else-if, yet each tag name still matches at most one
			// branch. roomInfo is null outside a HotelHourRoomInfo element, so a field tag there
			// throws NullPointerException.
			if (tagName.equals("Pirce")) {
				roomInfo.setPirce(getText());
			}
			if (tagName.equals("IsFull")) {
				roomInfo.setIsFull(getText());
			}
			if (tagName.equals("HR_ROOM_NO")) {
				roomInfo.setHR_ROOM_NO(getText());
			}
		}

		@Override
		public void onEndElement() throws Exception {
			if (tagName.equals("HotelHourRoomInfo")) {
				this.selfPriceList.add(roomInfo);
				roomInfo = null;
			}
		}

		@Override
		public void onStartDocument() throws Exception {

		}

		@Override
		public void onEndDocument() throws Exception {

		}

		public ArrayList<LoadHotelHourRoomBean> getSelfPriceList() {
			return selfPriceList;
		}
	}
}

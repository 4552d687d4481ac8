/*
 * Turns an XML list of hotel comments into HotelCommentBean objects. parse feeds the text to the
 * inner GetCommentParser and keeps its list. That parser opens a bean at each
 * HotelModel.HotelComment start tag, fills it from the MIH_* child tags, and appends it when the
 * tag closes.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.beans.HotelCommentBean;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;

public class LoadHotelCommentListParser extends Parser {

	private ArrayList<HotelCommentBean> comments;

	@Override
	public Object parse(String value) throws Exception {
		// A new inner parser per call, so each parse starts from an empty list.
		GetCommentParser gcp = new GetCommentParser();
		gcp.setInput(value);
		gcp.parse();
		this.comments = gcp.getComments();
		return this;
	}

	public ArrayList<HotelCommentBean> getComments() {
		return comments;
	}

	class GetCommentParser extends XmlParser {
		ArrayList<HotelCommentBean> comments = new ArrayList<>();
		/**
		 * null outside a HotelModel.HotelComment element, so a MIH_* tag found there throws
		 * NullPointerException.
		 */
		HotelCommentBean comment = null;

		@Override
		public void onStartElement() throws Exception {
			if (tagName.equals("HotelModel.HotelComment")) {
				comment = new HotelCommentBean();
			} else if (tagName.equals("MIH_HOTEL_NAME")) {
				comment.setMIH_HOTEL_NAME(getText());
			} else if (tagName.equals("MIH_IN_DATE")) {
				comment.setMIH_IN_DATE(getText());
			} else if (tagName.equals("MIH_OUT_DATE")) {
				comment.setMIH_OUT_DATE(getText());
			} else if ("MIH_ORDER_ID".equals(tagName)) {
				comment.setMIH_ORDER_ID(getText());
			} else if ("MIH_HOTEL_ID".equals(tagName)) {
				comment.setMIH_HOTEL_ID(getText());
			} else if ("MIH_ROOM_TYPE_NAME".equals(tagName)) {
				comment.setMIH_ROOM_TYPE_NAME(getText());
			}
		}

		@Override
		public void onEndElement() throws Exception {
			if (tagName.equals("HotelModel.HotelComment")) {
				// One bean per comment element, kept in document order.
				comments.add(comment);
				comment = null;
			}
		}

		@Override
		public void onStartDocument() throws Exception {
		}

		@Override
		public void onEndDocument() throws Exception {
		}

		public ArrayList<HotelCommentBean> getComments() {
			return comments;
		}
	}
}

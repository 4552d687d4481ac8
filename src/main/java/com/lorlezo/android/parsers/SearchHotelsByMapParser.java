/*
 * Parses a hotel search XML reply into a list of hotel beans plus a total count, with each hotel
 * carrying its own list of link tags. parse feeds the string to an inner pull-parser subclass. Its
 * start callbacks fill whichever hotel or tag is being built, and its end callbacks close them
 * off. The outer count field is written directly from inside that inner parser. Callers should
 * read getHotelList and getCount only after parse has run.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.beans.LoadHotelTagBean;
import com.lorlezo.android.beans.SearchHotelsByMapListBean;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;

/**
 * 酒店搜索（列表、地图、收藏）结果解析
 */
public class SearchHotelsByMapParser extends Parser {

	/**
	 * Stays null until parse runs; afterwards it holds the inner parser's list, which may be
	 * empty.
	 */
	private ArrayList<SearchHotelsByMapListBean> hotelList;
	/**
	 * Keeps "0" when the reply has no Count element; otherwise it holds that element's text, which
	 * is "" if Count has child elements instead of text.
	 */
	private String count = "0";

	public ArrayList<SearchHotelsByMapListBean> getHotelList() {
		return hotelList;
	}

	public String getCount() {
		return count;
	}

	@Override
	public Object parse(String value) throws Exception {
		HotelMListParser parser = new HotelMListParser();
		parser.setInput(value);
		parser.parse();
		this.hotelList = parser.hotelList;
		return this;
	}

	class HotelMListParser extends XmlParser {
		private ArrayList<SearchHotelsByMapListBean> hotelList = new ArrayList<>();
		private SearchHotelsByMapListBean hotel = null;
		private ArrayList<LoadHotelTagBean> tags = new ArrayList<>();
		private LoadHotelTagBean tag = null;

		@Override
		public void onStartElement() throws Exception {
			if (tagName.equals("HotelMList")) {
				hotel = new SearchHotelsByMapListBean();
			} else if ("Count".equals(tagName)) {
				count = getText();
			} else if (tagName.equals("HomeModel.CustomLinkTag")) {
				tag = new LoadHotelTagBean();
			} else if (tag != null) {
				if (tagName.equals("KeyID")) {
					tag.setKeyID(getText());
				} else if (tagName.equals("Link")) {
					tag.setLink(getText());
				} else if (tagName.equals("Title")) {
					tag.setTitle(getText());
				} else if (tagName.equals("ImagePath")) {
					tag.setImagePath(getText());
				} else if (tagName.equals("CustomPic")) {
					tag.setCustomPic(getText());
				} else if (tagName.equals("CL_DESC")) {
					tag.setCL_DESC(getText());
				}
			} else if (hotel != null) {
				if (tagName.equals("PH_PIC_PATH")) {
					hotel.setPH_PIC_PATH(getText());
				} else if (tagName.equals("PH_ORDER_PRICE")) {
					hotel.setPH_ORDER_PRICE(getText());
				} else if (tagName.equals("PH_BRAND")) {
					hotel.setPH_BRAND(getText());
				} else if (tagName.equals("PH_IS_WIFI")) {
					hotel.setPH_IS_WIFI(getText());
				} else if (tagName.equals("PH_IS_FOREIGN")) {
					hotel.setPH_IS_FOREIGN(getText());
				} else if (tagName.equals("PH_FEN_COUNT")) {
					hotel.setPH_FEN_COUNT(getText());
				} else if (tagName.equals("PH_GOOD_PL_COUNT")) {
					hotel.setPH_GOOD_PL_COUNT(getText());
				} else if (tagName.equals("PH_NAME")) {
					hotel.setPH_NAME(getText());
				} else if (tagName.equals("PH_NO")) {
					hotel.setPH_NO(getText());
				} else if (tagName.equals("PH_ADDRESS")) {
					hotel.setPH_ADDRESS(getText());
				} else if (tagName.equals("PD_BAIDU_MAP")) {
					hotel.setPD_BAIDU_MAP(getText());
				} else if (tagName.equals("Hotel_HygieneScore")) {
					hotel.setHotel_HygieneScore(getText());
				} else if (tagName.equals("Hotel_Score")) {
					hotel.setHotel_Score(getText());
				} else if (tagName.equals("Last")) {
					hotel.setLast(getText());
				}
			}
		}

		@Override
		public void onEndElement() throws Exception {
			if (tagName.equals("HomeModel.CustomLinkTag")) {
				tags.add(tag);
				tag = null;
			} else if (tagName.equals("HotelMList")) {
				// Hands the collected tags to the hotel and starts a fresh list, so the next hotel
				// neither shares nor inherits this one's tags.
				hotel.setHotelTags(tags);
				tags = new ArrayList<>();
				hotelList.add(hotel);
				hotel = null;
			}
		}

		@Override
		public void onStartDocument() throws Exception {
		}

		@Override
		public void onEndDocument() throws Exception {
		}
	}
}

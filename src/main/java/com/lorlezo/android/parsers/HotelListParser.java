package com.lorlezo.android.parsers;

import com.lorlezo.android.beans.HotelListBean;
import com.lorlezo.android.beans.HotelListTagsBean;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;

/**
 * Turns a hotel list XML response into HotelListBean items, each carrying its own tag list. The
 * Count element's text lands in count.
 */
public class HotelListParser extends Parser {

	private ArrayList<HotelListBean> hotelList;
	private String count;

	public ArrayList<HotelListBean> getHotelList() {
		return hotelList;
	}

	@Override
	public Object parse(String value) throws Exception {
		HotelListParser.HotelMListParser parser = new HotelListParser.HotelMListParser();
		parser.setInput(value);
		parser.parse();
		this.hotelList = parser.getHotelList();
		return this;
	}

	public String getCount() {
		return count;
	}

	class HotelMListParser extends XmlParser {
		private ArrayList<HotelListBean> hotelList = new ArrayList<>();
		private HotelListBean hotel = null;
		private ArrayList<HotelListTagsBean> tags = new ArrayList<>();
		private HotelListTagsBean tag = null;

		@Override
		public void onStartElement() throws Exception {
			// A HotelMList element opens a new hotel. The PH_ and PD_ fields below write to it, so
			// they must sit inside one, or hotel is null.
			if (tagName.equals("HotelMList")) {
				hotel = new HotelListBean();
			}
			if ("Count".equals(tagName)) {
				count = getText();
			}
			if(tagName.equals("PH_ORDER_PRICE")) {
				hotel.setPH_ORDER_PRICE(getText());
			}
			if(tagName.equals("PH_PIC_PATH")) {
				hotel.setPH_PIC_PATH(getText());
			}
			if(tagName.equals("PH_GOOD_PL_COUNT")) {
				hotel.setPH_GOOD_PL_COUNT(getText());
			}
			if(tagName.equals("PH_FEN_COUNT")) {
				hotel.setPH_FEN_COUNT(getText());
			}
			if(tagName.equals("PH_NAME")) {
				hotel.setPH_NAME(getText());
			}
			if(tagName.equals("PH_NO")) {
				hotel.setPH_NO(getText());
			}
			if(tagName.equals("PH_ADDRESS")) {
				hotel.setPH_ADDRESS(getText());
			}
			if(tagName.equals("PD_BAIDU_MAP")) {
				hotel.setPD_BAIDU_MAP(getText());
			}

			// KeyID, Title, ImagePath, CustomPic and CL_DESC write to tag, so they need an open
			// CustomLinkTag element.
			if(tagName.equals("HomeModel.CustomLinkTag")){
				tag = new HotelListTagsBean();
			}
			if(tagName.equals("KeyID")) {
				tag.setKeyID(getText());
			}
			if(tagName.equals("Title")) {
				tag.setTitle(getText());
			}
			if(tagName.equals("ImagePath")) {
				tag.setImagePath(getText());
			}
			if(tagName.equals("CustomPic")) {
				tag.setCustomPic(getText());
			}
			if(tagName.equals("CL_DESC")) {
				tag.setCL_DESC(getText());
			}
		}

		@Override
		public void onEndElement() throws Exception {
			if(tagName.equals("HomeModel.CustomLinkTag")) {
				tags.add(tag);
				tag = null;
			}

			// Any end tag starting with HotelMList closes the hotel. The tags list is swapped for
			// a fresh one, so one hotel's tags never carry into the next.
			if (tagName.equals("HotelMList") || tagName.startsWith("HotelMList")) {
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

		public ArrayList<HotelListBean> getHotelList() {
			return hotelList;
		}

	}

}

/*
 * Reads XML link tags into LoadHotelTagBean objects. parse runs the inner CustomLinkTag over the
 * text and keeps the list it returns. Each HomeModel.CustomLinkTag start tag opens a bean, and the
 * child tags KeyID, Link, Title, ImagePath, CustomPic and CL_DESC fill it. The closing tag appends
 * it and clears the cursor.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.beans.LoadHotelTagBean;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;

public class LoadHotelTagParser extends Parser {

	private ArrayList<LoadHotelTagBean> infoList;
		
	public LoadHotelTagBean tagBean;

	@Override
	public Object parse(String value) throws Exception {
		// New inner parser per call, so each parse starts from an empty list.
		CustomLinkTag clt = new CustomLinkTag();
		clt.setInput(value);
		clt.parse();
		this.infoList = clt.getInfoList();
		return this;
	}

	public ArrayList<LoadHotelTagBean> getInfoList() {
		return infoList;
	}

	public LoadHotelTagBean getTagBean() {
		return tagBean;
	}

	class CustomLinkTag extends XmlParser {
		private ArrayList<LoadHotelTagBean> infoList = new ArrayList<>();
		/**
		 * null between elements; a field tag outside HomeModel.CustomLinkTag dereferences it and
		 * throws NullPointerException.
		 */
		private LoadHotelTagBean tag = null;

		@Override
		public void onStartElement() throws Exception {
			if (tagName.equals("HomeModel.CustomLinkTag")) {
				tag = new LoadHotelTagBean();
			}
			if (tagName.equals("KeyID")) {
				tag.setKeyID(getText());
			}
			if (tagName.equals("Link")) {
				tag.setLink(getText());
			}
			if (tagName.equals("Title")) {
				tag.setTitle(getText());
			}
			if (tagName.equals("ImagePath")) {
				tag.setImagePath(getText());
			}
			if (tagName.equals("CustomPic")) {
				tag.setCustomPic(getText());
			}
			if (tagName.equals("CL_DESC")) {
				tag.setCL_DESC(getText());
			}
		}

		@Override
		public void onEndElement() throws Exception {
			if (tagName.equals("HomeModel.CustomLinkTag")) {
				// One entry per link element, in document order.
				infoList.add(tag);
				tag = null;
			}
		}

		@Override
		public void onStartDocument() throws Exception {
		}

		@Override
		public void onEndDocument() throws Exception {
		}

		public ArrayList<LoadHotelTagBean> getInfoList() {
			return infoList;
		}
	}
}

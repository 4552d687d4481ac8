/*
 * Fills a single HotelDetailBean from an XML hotel detail response. parse runs the inner HotelData
 * parser, which is non-static and writes to the outer detailBean directly, so nothing is copied
 * back after parsing. A new bean is made at each HotelModel.HotelData start tag, and the listed
 * child tags set its fields. If the response holds several such elements, only the last one
 * remains in detailBean, and getDetailBean returns null when no such tag was seen.
 */
package com.lorlezo.android.parsers;

import android.text.TextUtils;

import com.lorlezo.android.beans.HotelDetailBean;
import com.lorlezo.android.webservice.Parser;

public class HotelDetailParser extends Parser {

	private HotelDetailBean detailBean;

	@Override
	public Object parse(String response) throws Exception {
		HotelData pharser = new HotelData();
		pharser.setInput(response);
		pharser.parseDocument();
		return this;
	}

	public HotelDetailBean getDetailBean() {
		return detailBean;
	}

	class HotelData extends XmlParser {

        boolean firstRun = true;

		@Override
		public void onStartTag() throws Exception {
			// Skips start events with a null or empty tag name before any equals call.
			if (TextUtils.isEmpty(tagName)) {
				return;
			}
			if (tagName.equals("HotelModel.HotelData")) {
				// Field tags are expected after this tag, since detailBean is null until it is
				// created here.
				detailBean = new HotelDetailBean();
			}
			if (tagName.equals("PH_NO")) {
				detailBean.setPH_NO(getText());
			}
			if (tagName.equals("PH_PP_ID")) {
				detailBean.setPH_PP_ID(getText());
			}
			if (tagName.equals("PH_PC_ID")) {
				detailBean.setPH_PC_ID(getText());
			}
			if (tagName.equals("PH_NAME")) {
				detailBean.setPH_NAME(getText());
			}
			if (tagName.equals("PH_DESC")) {
				detailBean.setPH_DESC(getText());
			}
			if (tagName.equals("PH_ADDRESS")) {
				detailBean.setPH_ADDRESS(getText());
			}
			if (tagName.equals("PH_MAP_INFO")) {
				detailBean.setPH_MAP_INFO(getText());
			}
			if (tagName.equals("PD_BAIDU_MAP")) {
				detailBean.setPD_BAIDU_MAP(getText());
			}
			if (tagName.equals("PH_GOOD_PL_COUNT")) {
				detailBean.setPH_GOOD_PL_COUNT(getText());
			}
			if (tagName.equals("PH_TEL")) {
				detailBean.setPH_TEL(getText());
			}
			if (tagName.equals("PH_FEN")) {
				detailBean.setPH_FEN(getText());
			}
			if (tagName.equals("PH_TIP")) {
				detailBean.setPH_TIP(getText());
			}
			if (tagName.equals("PH_SERVICE_SETTING")) {
				detailBean.setPH_SERVICE_SETTING(getText());
			}
			if (tagName.equals("PH_ROOT_SETTING")) {
				detailBean.setPH_ROOT_SETTING(getText());
			}
			if (tagName.equals("PH_ORDER_PRICE")) {
				detailBean.setPH_ORDER_PRICE(getText());
			}
			if (tagName.equals("PH_FEN_COUNT")) {
				detailBean.setPH_FEN_COUNT(getText());
			}
			if (tagName.equals("PH_PIC_PATH")) {
				detailBean.setPH_PIC_PATH(getText());
			}
			// PH_PIC_PATH and PH_PIC_PATH4 are exact matches, so each sets only its own field.
			if (tagName.equals("PH_PIC_PATH4")) {
				detailBean.setPH_PIC_PATH4(getText());
			}
		}

		@Override
		public void onEndTag() throws Exception {
		}

		@Override
		public void onStartDocument() throws Exception {
		}

		@Override
		public void onEndDocument() throws Exception {
		}
	}
}

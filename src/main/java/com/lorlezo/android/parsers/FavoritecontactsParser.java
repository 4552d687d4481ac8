/*
 * Reads an XML response of saved contacts into FavoretecontactsBean records and a count. The
 * static nested GetFavoritecontactParser starts a bean at each HotelBookModel.CommonUser start
 * tag, fills it from the MCU_ tags and adds it at the matching end tag. Because count is static,
 * all instances and all parses share one value, and it keeps the previous response's value when a
 * new response has no Count tag.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.beans.FavoretecontactsBean;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;

public class FavoritecontactsParser extends Parser {

	private ArrayList<FavoretecontactsBean> favoriteContactSavelist;
	public static String count = "";

	@Override
	public Object parse(String response) throws Exception {
		GetFavoritecontactParser pharser = new GetFavoritecontactParser();
		pharser.setInput(response);
		pharser.parseDocument();
		this.favoriteContactSavelist = pharser.getFavoriteContactSavelist();
		return this;
	}

	public ArrayList<FavoretecontactsBean> getFavoriteContactSavelist() {
		return favoriteContactSavelist;
	}

	public void setFavoriteContactSavelist(
			ArrayList<FavoretecontactsBean> favoriteContactSavelist) {
		this.favoriteContactSavelist = favoriteContactSavelist;
	}

	/**
	 * Being static, this class can reach only the static count and not the outer instance's
	 * fields.
	 */
	static class GetFavoritecontactParser extends XmlParser {
		ArrayList<FavoretecontactsBean> contacts = new ArrayList<FavoretecontactsBean>();
		FavoretecontactsBean currentContact = null;

		@Override
		public void onStartTag() throws Exception {
			// The checks are separate ifs, but the tag names are all distinct, so at most one
			// branch runs per tag.
			if (tagName.equals("Count")) {
				count = getText();
			}
			if (tagName.equals("HotelBookModel.CommonUser")) {
				currentContact = new FavoretecontactsBean();
			}
			if (tagName.equals("MCU_USERNAME")) {
				currentContact.setMCU_USERNAME(getText());
			}
			if (tagName.equals("MCU_MOBILE")) {
				currentContact.setMCU_MOBILE(getText());
			}
			if (tagName.equals("MCU_ID")) {
				currentContact.setMCU_ID(getText());
			}
			if (tagName.equals("MCU_EMAIL")) {
				currentContact.setMCU_EMAIL(getText());
			}
		}

		@Override
		public void onEndTag() throws Exception {
			if (tagName.equals("HotelBookModel.CommonUser")) {
				contacts.add(currentContact);
				currentContact = null;
			}
		}

		@Override
		public void onStartDocument() throws Exception {
		}

		@Override
		public void onEndDocument() throws Exception {
		}

		public ArrayList<FavoretecontactsBean> getFavoriteContactSavelist() {
			return this.contacts;
		}
	}
}

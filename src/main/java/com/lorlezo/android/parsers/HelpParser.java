/*
 * Builds a list of HelpBean entries from an XML response. The inner HelpCenter starts a bean at
 * each HelpCenterModel.HelpCenter start tag, fills its number, type, question and answer from the
 * child tags, and adds it at the matching end tag. parse then copies the list out for getHelpList.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.beans.HelpBean;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;

public class HelpParser extends Parser {

	private ArrayList<HelpBean> helpList;

	public ArrayList<HelpBean> getHelpList() {
		return helpList;
	}

	@Override
	public Object parse(String response) throws Exception {
		HelpCenter pharser = new HelpCenter();
		pharser.setInput(response);
		pharser.parseDocument();
		this.helpList = pharser.getHelpList();
		return this;
	}

	class HelpCenter extends XmlParser {
		private ArrayList<HelpBean> helpList = new ArrayList<HelpBean>();
		private HelpBean currentHelp;

		@Override
		public void onStartTag() throws Exception {
			if (tagName.equals("HelpCenterModel.HelpCenter")) {
				currentHelp = new HelpBean();
			}
			if (tagName.equals("HC_NO")) {
				currentHelp.setHC_NO(getText());
			}
			if (tagName.equals("HC_TYPE")) {
				currentHelp.setHC_TYPE(getText());
			}
			if (tagName.equals("HC_QUESTION")) {
				currentHelp.setHC_QUESTION(getText());
			}
			// This uses endsWith, so HC_ANSWER itself or any longer tag name with that suffix sets
			// the answer.
			if (tagName.endsWith("HC_ANSWER")) {
				currentHelp.setHC_ANSWER(getText());
			}
		}

		@Override
		public void onEndTag() throws Exception {
			if (tagName.equals("HelpCenterModel.HelpCenter")) {
				helpList.add(currentHelp);
				currentHelp = null;
			}
		}

		@Override
		public void onStartDocument() throws Exception {
		}

		@Override
		public void onEndDocument() throws Exception {
		}
		
		public ArrayList<HelpBean> getHelpList() {
			return helpList;
		}
	}

}

/*
 * Collects forum topics from an XML response into GetMyDntListBean records plus a count string.
 * The inner GetCommentDntListParser starts a bean at each ForumTopic start tag, sets LastPostTime
 * and Title, and appends the bean at the ForumTopic end tag. It is non-static and writes the Count
 * tag's text straight into the outer count field, so parse copies back only dnts.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.beans.GetMyDntListBean;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;

public class GetMyDntListParser extends Parser {

	private ArrayList<GetMyDntListBean> dnts;
	private String count;

	@Override
	public Object parse(String response) throws Exception {
		GetCommentDntListParser pharser = new GetCommentDntListParser();
		pharser.setInput(response);
		pharser.parseDocument();
		this.dnts = pharser.getDnts();
		return this;
	}

	public ArrayList<GetMyDntListBean> getDnts() {
		return dnts;
	}

	public String getCount() {
		return count;
	}

	class GetCommentDntListParser extends XmlParser {
		ArrayList<GetMyDntListBean> dnts = new ArrayList<GetMyDntListBean>();
		GetMyDntListBean currentDnt = null;

		@Override
		public void onStartTag() throws Exception {
			// Count is tested last and matches no bean field, so a Count tag even inside a
			// ForumTopic sets the outer count.
			if (tagName.equals("ForumTopic")) {
				currentDnt = new GetMyDntListBean();
			} else if (tagName.equals("LastPostTime")) {
				currentDnt.setLastPostTime(getText());
			} else if (tagName.equals("Title")) {
				currentDnt.setTitle(getText());
			} else if ("Count".equals(tagName)) {
				count = getText();
			}
		}

		@Override
		public void onEndTag() throws Exception {
			if (tagName.equals("ForumTopic")) {
				dnts.add(currentDnt);
				currentDnt = null;
			}
		}

		@Override
		public void onStartDocument() throws Exception {
		}

		@Override
		public void onEndDocument() throws Exception {
		}

		public ArrayList<GetMyDntListBean> getDnts() {
			return dnts;
		}

		public void setDnts(ArrayList<GetMyDntListBean> dnts) {
			this.dnts = dnts;
		}
	}
}

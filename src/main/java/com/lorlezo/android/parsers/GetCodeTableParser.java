/*
 * Collects code and name pairs from an XML response into GetCodeTableBean records. The inner
 * GetCodeTable starts a bean at each CodeTable start tag, fills CODE_VALUE and CODE_NAME, and
 * appends the bean at the CodeTable end tag. parse then copies that list into codeList for
 * getCodeList.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.beans.GetCodeTableBean;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;

public class GetCodeTableParser extends Parser {

	private ArrayList<GetCodeTableBean> codeList;
	@Override
	public Object parse(String response) throws Exception {
		GetCodeTable pharser = new GetCodeTable();
		pharser.setInput(response);
		pharser.parseDocument();
		this.codeList = pharser.getGetCodeTableBean();
		return this;
	}
	public ArrayList<GetCodeTableBean> getCodeList() {
		return codeList;
	}
	class GetCodeTable extends XmlParser{
		private ArrayList<GetCodeTableBean> codes = new ArrayList<GetCodeTableBean>();
		private GetCodeTableBean currentCode = null;
		@Override
		public void onStartTag() throws Exception {
			// CODE_VALUE and CODE_NAME are expected inside a CodeTable element, since currentCode
			// is null outside one.
			if(tagName.equals("CodeTable")){
				currentCode = new GetCodeTableBean();
			}else if (tagName.equals("CODE_VALUE")) {
				currentCode.setCODE_VALUE(getText());
			}else if (tagName.equals("CODE_NAME")) {
				currentCode.setCODE_NAME(getText());
			}
		}

		@Override
		public void onEndTag() throws Exception {
			if (tagName.equals("CodeTable")) {
				// For example, two CodeTable elements yield a list of two beans in document order.
				codes.add(currentCode);
				currentCode = null;
			}
		}

		@Override
		public void onStartDocument() throws Exception {
		}

		@Override
		public void onEndDocument() throws Exception {
		}

		public ArrayList<GetCodeTableBean> getGetCodeTableBean() {
			return codes;
		}
	}
}

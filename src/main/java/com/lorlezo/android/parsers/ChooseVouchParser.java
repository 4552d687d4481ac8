/*
 * Reads an XML response into a list of SelectListItem through the nested XmlParser subclass. Parse
 * sets the input, runs the parse and keeps the list the handler built. Each SelfPriceList element
 * starts a new item, and the Value, Text and EndInfo tags fill the item in progress.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.beans.SelectListItem;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;

//解析xml
public class ChooseVouchParser extends Parser{
	private ArrayList<SelectListItem> selectListItems;

	@Override
	public Object parse(String response) throws Exception {
		GetChooseVouch getChooseVouch = new GetChooseVouch();
		getChooseVouch.setInput(response);
		getChooseVouch.parse();
		selectListItems = getChooseVouch.getSelectListItem();
		return this;
	}
	static class GetChooseVouch extends XmlParser{
		ArrayList<SelectListItem> selectListItems = new ArrayList<SelectListItem>();
		SelectListItem currentItem = null;
		
		@Override
		public void onStartTag() throws Exception {
			// Every item built here gets setSpec(true), so all results carry that flag.
			if (tagName.equals("SelfPriceList")) {
				currentItem = new SelectListItem();
				((SelectListItem) currentItem).setSpec(true);
			} else if (tagName.equals("Value")) {
				// Value, Text and EndInfo write into currentItem, so they must follow a
				// SelfPriceList opening tag.
				currentItem.setValue(getText());
			} else if (tagName.equals("Text")) {
				currentItem.setText(getText());
			} else if (tagName.equals("EndInfo")) {
				currentItem.setEndInfo(getText());
			}
		}

		@Override
		public void onEndTag() throws Exception {
			// Adds the item at its closing tag; currentItem still points at it until the next
			// SelfPriceList opening replaces it.
			if (tagName.equals("SelfPriceList")) {
				selectListItems.add(currentItem);
			}
		}

		@Override
		public void onStartDocument() throws Exception {
		}

		@Override
		public void onEndDocument() throws Exception {
		}
		
		public ArrayList<SelectListItem> getSelectListItem(){
			return selectListItems;
		}
		
	}
	public ArrayList<SelectListItem> getSelectListItem() {
		return selectListItems;
	}
}

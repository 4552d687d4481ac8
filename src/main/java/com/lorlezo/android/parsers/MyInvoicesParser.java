/*
 * Prints the raw reply to standard output, then lets Gson map the JSON array into InvoiceListBean
 * objects. getInvoices returns that list, or null before parse.
 */
package com.lorlezo.android.parsers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlezo.android.beans.InvoiceListBean;
import com.lorlezo.android.webservice.Parser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyInvoicesParser extends Parser {

	private List<InvoiceListBean> invoices;

	@Override
	public Object parse(String value) throws Exception {
		System.out.println(value);
		Gson gson = new Gson();
		// The TypeToken subclass preserves the ArrayList element type that erasure would otherwise
		// discard.
		Type postItemsType = new TypeToken<ArrayList<InvoiceListBean>>() {
		}.getType();
		invoices = gson.fromJson(value, postItemsType);
		return this;
	}

	public List<InvoiceListBean> getInvoices() {
		return invoices;
	}
}

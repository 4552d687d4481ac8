/*
 * Stores the raw response as the invoice result, read back through getStr; it is null before
 * parse.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.webservice.Parser;

public class ApplyInvoiceParser extends Parser {

	private String invoiceResult;

	@Override
	public Object parse(String response) throws Exception {
		invoiceResult = response;
		return this;
	}

	public String getStr() {
		return invoiceResult;
	}

}

/*
 * Deserializes a JSON response into an InvoiceDetailBean with Gson; getInvoiceBean returns null
 * until parse runs.
 */
package com.lorlezo.android.parsers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlezo.android.beans.InvoiceDetailBean;
import com.lorlezo.android.webservice.Parser;

public class GetInvoiceParser extends Parser{

	private InvoiceDetailBean invoiceBean;
	@Override
	public Object parse(String response) throws Exception {
		// Writes the raw response to standard output before it is parsed.
		System.out.println(response);
		Gson gson =new Gson();
		invoiceBean = gson.fromJson(response, new TypeToken<InvoiceDetailBean>(){}.getType());
		return this;
	}
	
	public InvoiceDetailBean getInvoiceBean(){
		return invoiceBean;
	}

}

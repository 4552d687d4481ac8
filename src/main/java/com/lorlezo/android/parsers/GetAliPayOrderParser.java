/*
 * Keeps the raw response text unchanged as order information and returns it from toString.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.webservice.Parser;

public class GetAliPayOrderParser extends Parser {

	private String orderInfo;
	@Override
	public Object parse(String response) {
		this.orderInfo = response;
		return this;
	}
	@Override
	public String toString() {
		return this.orderInfo;
	}
}

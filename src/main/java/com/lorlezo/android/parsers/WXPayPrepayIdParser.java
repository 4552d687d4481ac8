/*
 * Captures the reply string in parse and returns it unchanged from toString, doing no parsing of
 * its own.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.webservice.Parser;

/**
 * 微信支付预支付单号解析
 */
public class WXPayPrepayIdParser extends Parser {

	private String response;

	@Override
	public Object parse(String response) throws Exception {
		this.response = response;
		return this;
	}

	@Override
	public String toString() {
		return response;
	}

}

/*
 * Stores the raw response text unchanged as the member ID, which getMemberID reads back.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.webservice.Parser;

public class GetLoginMemIDParser extends Parser {

	private String MemberID;

	@Override
	public Object parse(String response) throws Exception {
		this.MemberID = response;
		return this;
	}

	public String getMemberID() {
		return MemberID;
	}

}

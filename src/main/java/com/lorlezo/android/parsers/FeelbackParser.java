/*
 * Maps a JSON response onto a FeelbackBean with Gson; getFeelbackBean returns null until parse has
 * been called.
 */
package com.lorlezo.android.parsers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlezo.android.beans.FeelbackBean;
import com.lorlezo.android.webservice.Parser;

public class FeelbackParser extends Parser {

	private FeelbackBean feelback;
	
	@Override
	public Object parse(String response) throws Exception {
		Gson gson = new Gson();
		feelback = gson.fromJson(response, new TypeToken<FeelbackBean>(){}.getType());
		return this;
	}

	public FeelbackBean getFeelbackBean(){
		return feelback;
	}
}

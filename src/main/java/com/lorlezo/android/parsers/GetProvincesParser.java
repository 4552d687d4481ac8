/*
 * Deserializes a JSON array into a list of ProvincesBean with Gson; getProvincesList returns null
 * before parse, and the TypeToken keeps the element type so the entries are beans.
 */
package com.lorlezo.android.parsers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlezo.android.beans.ProvincesBean;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;
import java.util.List;

public class GetProvincesParser extends Parser {

	private List<ProvincesBean> provincesList;
	@Override
	public Object parse(String response) throws Exception {
		Gson gson = new Gson();
		this.provincesList = gson.fromJson(response, new TypeToken<ArrayList<ProvincesBean>>(){}.getType());
		return this;
	}
	public List<ProvincesBean> getProvincesList(){
		return this.provincesList;
	}
}

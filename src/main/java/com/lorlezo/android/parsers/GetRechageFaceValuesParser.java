/*
 * Deserializes a JSON response into a MobileRechargeBean with Gson and exposes its price list,
 * success flag and reason. All three getters dereference mobileRecharge, so parse must run before
 * any of them.
 */
package com.lorlezo.android.parsers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlezo.android.beans.MobilePriceBean;
import com.lorlezo.android.beans.MobileRechargeBean;
import com.lorlezo.android.webservice.Parser;

import java.util.List;

public class GetRechageFaceValuesParser extends Parser {

	private MobileRechargeBean mobileRecharge;

	@Override
	public Object parse(String response) throws Exception {
		Gson gson = new Gson();
		mobileRecharge = gson.fromJson(response,
				new TypeToken<MobileRechargeBean>() {
				}.getType());
		return this;
	}

	public List<MobilePriceBean> getList() {
		return mobileRecharge.getData();
	}

	public boolean isSuccess() {
		return mobileRecharge.isSuccess();
	}
	
	public String getReason(){
		return mobileRecharge.getReason();
	}
}

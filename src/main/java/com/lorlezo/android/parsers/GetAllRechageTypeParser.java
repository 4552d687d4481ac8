/*
 * Deserializes a JSON response into a VoucherAllTypeBean with Gson and exposes its type list,
 * success flag and reason. Every getter dereferences voucherAllType, so parse must run before any
 * of them.
 */
package com.lorlezo.android.parsers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlezo.android.beans.AllRechageTypeBean;
import com.lorlezo.android.beans.VoucherAllTypeBean;
import com.lorlezo.android.webservice.Parser;

import java.util.List;

public class GetAllRechageTypeParser extends Parser {

	private VoucherAllTypeBean voucherAllType;

	@Override
	public Object parse(String response) throws Exception {
		Gson gson = new Gson();
		voucherAllType = gson.fromJson(response,
				new TypeToken<VoucherAllTypeBean>() {
				}.getType());
		return this;
	}

	public List<AllRechageTypeBean> getTypeList() {
		return voucherAllType.getData();
	}

	public boolean isSuccess() {
		return voucherAllType.isSuccess();
	}
	
	public String getReason(){
		return voucherAllType.getReason();
}
}

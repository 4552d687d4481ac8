/*
 * Deserializes a JSON object with Gson into the private StoreJson holder and copies its merchant
 * list into infoBeanList, which callers read through getInfoBeanList after parse returns this
 * parser.
 */
package com.lorlezo.android.parsers;

import com.google.gson.Gson;
import com.lorlezo.android.beans.MerchantInfoBean;
import com.lorlezo.android.webservice.Parser;

import java.util.List;

public class AroundStoreByMapParser extends Parser {
    private List<MerchantInfoBean> infoBeanList;
	private String count;

    public List<MerchantInfoBean> getInfoBeanList() {
		return infoBeanList;
	}

    @Override
	public Object parse(String response) throws Exception {
        StoreJson storeJson = new Gson().fromJson(response,
                StoreJson.class);
        infoBeanList = storeJson.getInfoBeanList();
		return this;
	}

    class StoreJson {
		/**
		 * With no SerializedName annotation, Gson binds this field only to a JSON key spelled
		 * exactly infoBeanList.
		 */
		private List<MerchantInfoBean> infoBeanList;

        public List<MerchantInfoBean> getInfoBeanList() {
			return infoBeanList;
		}

	}

	public String getCount() {
		return count;
	}

}

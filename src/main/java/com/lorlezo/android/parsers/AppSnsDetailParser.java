/*
 * Deserializes the detail response with Gson against the SnsDetailBean type and stores the result
 * in contentAndCounts, then returns the parser itself.
 */
package com.lorlezo.android.parsers;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.lorlezo.android.beans.SnsContentAndCountsBean;
import com.lorlezo.android.beans.SnsDetailBean;
import com.lorlezo.android.webservice.Parser;

/**
 * 信息详情接口
 *
 */
public class AppSnsDetailParser extends Parser {

    private SnsContentAndCountsBean contentAndCounts;

    @Override
    public Object parse(String response) {
        contentAndCounts = new Gson().fromJson(response,
                new TypeToken<SnsDetailBean>() {
                }.getType());
        return this;
    }
}

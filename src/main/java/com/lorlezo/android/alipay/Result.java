/*
 * Parses Alipay's raw result string into three public fields; each field stays an empty string
 * unless the input sets it.
 */
package com.lorlezo.android.alipay;

/**
 * 支付宝支付结果 "resultStatus={9000};memo={…};result={…}" 的解析
 */
public class Result {
    public String resultStatus = "";
    public String memo = "";
    public String result = "";

    public Result(String rawResult) {
        // A null input leaves all three fields empty, which the pay code treats as a failure.
        if (rawResult == null) {
            return;
        }
        // Example: "resultStatus={9000};memo={};result={ok}" gives resultStatus "9000", memo ""
        // and result "ok"; keys other than these three are ignored.
        for (String item : rawResult.split(";")) {
            int start = item.indexOf("={");
            // An item without "={" or not ending in "}" is skipped, and its field keeps its
            // previous value.
            if (start < 0 || !item.endsWith("}")) {
                continue;
            }
            String value = item.substring(start + 2, item.length() - 1);
            String key = item.substring(0, start);
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("memo")) {
                memo = value;
            } else if (key.equals("result")) {
                result = value;
            }
        }
    }
}

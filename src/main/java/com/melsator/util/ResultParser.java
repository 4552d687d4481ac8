/*
 * Joins the first candidate word "w" of every "ws" entry, in order, into one string.
 */
package com.melsator.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 讯飞听写结果（JSON）转文字：依次取每个词 ws 的第一个候选 cw[0].w。
 */
public class ResultParser {
	public static String parseResult(String json) {
		StringBuilder ret = new StringBuilder();
		try {
			JSONArray words = new JSONObject(json).getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				JSONArray items = words.getJSONObject(i).getJSONArray("cw");
				ret.append(items.getJSONObject(0).getString("w"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret.toString();
	}
}

// Stand-in for Podinn's backend: the operations of the home tab: cities, hotel search and detail, booking, paying.
package com.lorlezo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class HomeArea extends Area {

	HomeArea(StandInServer server) {
		super(server);
	}

	@Override
	String soap(String method, Map<String, Object> p, StandInServer.Session s) {
		if (method.equals("GetCitys")) return cities();
		return null;
	}

	@Override
	JsonElement gateway(String method, JsonObject in) {
		if (method.equals("AppHomeButton")) return homeButtons(in.has("city") ? in.get("city").getAsString() : "");
		return null;
	}

	/** 首页: 快捷按钮、广告、推广链接、O2O 栏目，取全国通用的和所选城市的，图片给出完整地址 */
	private JsonObject homeButtons(String city) {
		JsonObject home = server.db.getAsJsonObject("home"), d = new JsonObject();
		for (String part : new String[] { "buttons", "ads", "links", "otos" }) {
			JsonArray list = new JsonArray();
			for (JsonElement e : home.getAsJsonArray(part)) {
				JsonObject o = e.getAsJsonObject().deepCopy();
				String at = o.has("city") ? o.remove("city").getAsString() : o.get("HO_CITY").getAsString();
				if (!at.isEmpty() && !at.equals(city)) continue;
				for (String pic : new String[] { "HB_PIC_PATH", "SA_PIC_PATH" })
					if (o.has(pic)) o.addProperty(pic, img(o.get(pic).getAsString()));
				if (o.has("Details"))
					for (JsonElement x : o.getAsJsonArray("Details"))
						x.getAsJsonObject().addProperty("HOD_PIC_PATH", img(x.getAsJsonObject().get("HOD_PIC_PATH").getAsString()));
				list.add(o);
			}
			d.add(part, list);
		}
		return d;
	}

	/** 城市列表 (HotelModel.City: CityID, CityName, PinYin, SName 省份) */
	private String cities() {
		StringBuilder x = new StringBuilder("<ArrayOfCity>");
		for (JsonElement e : server.db.getAsJsonArray("cities")) {
			JsonObject c = e.getAsJsonObject();
			x.append("<HotelModel.City>").append(tag("CityID", c.get("cityId"))).append(tag("CityName", c.get("cityName")))
					.append(tag("PinYin", c.get("pinyin"))).append(tag("SName", c.get("province"))).append("</HotelModel.City>");
		}
		return x.append("</ArrayOfCity>").toString();
	}

	/** 一个 XML 元素, 值已转义 */
	static String tag(String name, Object value) {
		String v = value instanceof JsonElement ? ((JsonElement) value).getAsString() : String.valueOf(value);
		return "<" + name + ">" + StandInServer.esc(v) + "</" + name + ">";
	}

	/** 图片的完整地址 (后台的 img/ 下) */
	private String img(String path) {
		return "http://127.0.0.1:" + server.port() + "/img/" + path;
	}
}

// Stand-in for Podinn's backend: the operations of the discover tab: community, promotions, help, messages.
package com.lorlezo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.Date;
import java.util.Map;

/**
 * SOAP: Discovery (FindBean[]), GetFreeLoginUrl (a URL), GetMobileAd adType 32 (BannerBean[]), FavourableSearchList
 * (XML HomeModel.Favourable), GetHelps (XML HelpCenterModel.HelpCenter), AppSnsSearch (SnsContentAndCountsBean),
 * AppSnsCreate ("OK"). Data in discover.json; posts the app creates live in memory. Dates in [from,to] are shown.
 */
class DiscoverArea extends Area {
	private final JsonObject data;
	private int nextPost;

	DiscoverArea(StandInServer server) {
		super(server);
		data = JsonParser.parseReader(new InputStreamReader(DiscoverArea.class.getResourceAsStream("discover.json"),
				StandInServer.UTF8)).getAsJsonObject();
		for (JsonElement e : data.getAsJsonArray("posts")) nextPost = Math.max(nextPost, e.getAsJsonObject().get("SC_ID").getAsInt());
	}

	/**
	 * Push messages (gateway): GetPushHistory {MemId, Brand} → the member's JpushManagerBean[] newest first (Brand "0" =
	 * all brands); SetPushMessageState {MemId, PodinnPushId} → 1, the message is read (State 1); PushHistoryDelete
	 * {memId, id[]} → how many of the member's messages were deleted. Data in discover.json "pushes".
	 */
	@Override
	JsonElement gateway(String method, JsonObject in) {
		if (!method.equals("GetPushHistory") && !method.equals("SetPushMessageState") && !method.equals("PushHistoryDelete")) return null;
		String member = in.has("MemId") ? in.get("MemId").getAsString() : in.has("memId") ? in.get("memId").getAsString() : "";
		boolean known = false;
		for (JsonElement m : server.db.getAsJsonArray("members")) known |= m.getAsJsonObject().get("guestId").getAsString().equals(member);
		if (!known) throw new StandInServer.Fail(1005, "请先登录");
		String brand = in.has("Brand") ? in.get("Brand").getAsString() : "0", id = in.has("PodinnPushId") ? in.get("PodinnPushId").getAsString() : "";
		java.util.List<JsonObject> list = new java.util.ArrayList<JsonObject>();
		JsonArray pushes = data.getAsJsonArray("pushes");
		int changed = 0;
		for (int i = pushes.size() - 1; i >= 0; i--) {
			JsonObject o = pushes.get(i).getAsJsonObject();
			if (!o.get("MemId").getAsString().equals(member)) continue;
			if (method.equals("SetPushMessageState") && o.get("PodinnPushId").getAsString().equals(id)) {
				o.addProperty("State", 1);
				changed++;
			} else if (method.equals("PushHistoryDelete") && in.has("id") && in.getAsJsonArray("id").contains(o.get("Id"))) {
				pushes.remove(i);
				changed++;
			} else if (method.equals("GetPushHistory") && (brand.equals("0") || brand.equals(o.get("Brand").getAsString()))) {
				JsonObject b = o.deepCopy();
				if (b.has("ActivityLink")) b.addProperty("ActivityLink", url(b.get("ActivityLink").getAsString()));
				list.add(b);
			}
		}
		if (method.equals("SetPushMessageState") && changed == 0) throw new StandInServer.Fail(1006, "消息不存在");
		if (!method.equals("GetPushHistory")) return new com.google.gson.JsonPrimitive(changed);
		java.util.Collections.sort(list, new java.util.Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return b.get("PushTime").getAsString().compareTo(a.get("PushTime").getAsString());
			}
		});
		JsonArray r = new JsonArray();
		for (JsonObject o : list) r.add(o);
		return r;
	}

	@Override
	String soap(String method, Map<String, Object> p, StandInServer.Session s) {
		if (method.equals("Discovery")) {
			JsonArray list = new JsonArray();
			for (JsonObject o : current("find")) {
				if (o.has("PictureUrl")) o.addProperty("PictureUrl", url("img/" + o.get("PictureUrl").getAsString()));
				list.add(o);
			}
			return list.toString();
		}
		if (method.equals("GetFreeLoginUrl")) { // 免登录进入积分商城: 有会员时带一次性票据
			String id = StandInServer.str(p, "memberId"), entrance = StandInServer.str(p, "entrance");
			if (s.member == null || id.isEmpty() || id.equals("0")) return url("mall/index.html?entrance=" + entrance);
			return url("mall/login?entrance=" + entrance + "&memberId=" + id + "&ticket="
					+ StandInServer.md5(s.key + s.member + id + entrance + System.nanoTime()));
		}
		if (method.equals("GetMobileAd") && StandInServer.str(p, "adType").equals("32")) {
			JsonArray list = new JsonArray();
			for (JsonElement e : data.getAsJsonArray("banners")) {
				JsonObject o = e.getAsJsonObject().deepCopy();
				o.remove("adType");
				o.addProperty("picPath", url("img/" + o.get("picPath").getAsString()));
				list.add(o);
			}
			return list.toString();
		}
		if (method.equals("FavourableSearchList")) {
			String type = StandInServer.str(p, "type");
			int size = number(p, "pageSize", 10), from = (number(p, "pageIndex", 1) - 1) * size, n = 0;
			StringBuilder items = new StringBuilder();
			for (JsonObject o : current("promotions")) {
				if (!o.get("type").getAsString().equals(type) || n++ < from || n > from + size) continue;
				items.append("<HomeModel.Favourable>");
				for (String k : new String[] { "CL_ID", "CL_TITLE", "CL_DESC", "CL_URL", "CL_FILE_PATH" }) {
					String v = o.get(k).getAsString();
					items.append(tag(k, v.isEmpty() || k.equals("CL_ID") || k.equals("CL_TITLE") || k.equals("CL_DESC") ? v
							: url(k.equals("CL_FILE_PATH") ? "img/" + v : v)));
				}
				items.append(tag("CL_DATE", o.get("from").getAsString() + "至" + o.get("to").getAsString())).append("</HomeModel.Favourable>");
			}
			return "<Favourables>" + tag("Count", String.valueOf(n)) + items + "</Favourables>";
		}
		if (method.equals("GetHelps")) {
			StringBuilder b = new StringBuilder("<HelpCenters>");
			for (JsonElement e : data.getAsJsonArray("helps")) {
				b.append("<HelpCenterModel.HelpCenter>");
				for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) b.append(tag(f.getKey(), f.getValue().getAsString()));
				b.append("</HelpCenterModel.HelpCenter>");
			}
			return b.append("</HelpCenters>").toString();
		}
		if (method.equals("AppSnsSearch")) return snsSearch(p);
		if (method.equals("AppSnsCreate")) {
			JsonObject m = s.member == null ? null : server.member(s.member);
			if (m == null) return "ex_请先登录";
			String content = StandInServer.str(p, "SC_CONTENT").trim(), img = StandInServer.str(p, "base64Img");
			if (content.isEmpty() && img.isEmpty()) return "ex_请输入内容";
			JsonObject post = new JsonObject();
			post.addProperty("SC_ID", ++nextPost);
			post.addProperty("SC_PM_ID", m.get("guestId").getAsInt());
			post.addProperty("SC_NICK", m.get("name").getAsString());
			post.addProperty("SC_TITLE", StandInServer.str(p, "SC_TITLE"));
			post.addProperty("SC_CONTENT", content);
			post.addProperty("SC_IMG", img.isEmpty() ? "" : "sns/" + nextPost + ".png");
			post.addProperty("SC_DATE", StandInServer.chinaTime("yyyy-MM-dd HH:mm", new Date()));
			post.addProperty("SC_LOCATION", StandInServer.str(p, "SC_LOCATION"));
			post.addProperty("UserPic", m.has("portrait") ? m.get("portrait").getAsString() : "");
			post.add("supports", new JsonArray());
			post.addProperty("replies", 0);
			data.getAsJsonArray("posts").add(post);
			return "OK";
		}
		return null;
	}

	/** 动态圈 (type 1): 全部动态, 新的在前, 按页; IsMySuport 对 memId 而言. */
	private String snsSearch(Map<String, Object> p) {
		if (!StandInServer.str(p, "type").equals("1")) return "ex_暂不支持该类动态";
		int size = number(p, "pageSize", 15), from = (number(p, "pageIndex", 1) - 1) * size;
		JsonArray posts = data.getAsJsonArray("posts"), list = new JsonArray();
		for (int i = posts.size() - 1 - from; i >= 0 && list.size() < size; i--) {
			JsonObject o = posts.get(i).getAsJsonObject().deepCopy();
			JsonArray supports = o.remove("supports").getAsJsonArray();
			o.addProperty("SC_S_COUNT", supports.size());
			o.addProperty("SC_R_COUNT", o.remove("replies").getAsInt());
			boolean mine = false;
			for (JsonElement id : supports) mine |= id.getAsString().equals(StandInServer.str(p, "memId"));
			o.addProperty("IsMySuport", mine);
			for (String k : new String[] { "SC_IMG", "UserPic" })
				if (!o.get(k).getAsString().isEmpty()) o.addProperty(k, url("img/" + o.get(k).getAsString()));
			list.add(o);
		}
		JsonObject r = new JsonObject();
		r.add("Datas", list);
		r.addProperty("Count", posts.size());
		return r.toString();
	}

	/** Copies of the items of a list whose [from,to] holds today (or that have no window). */
	private java.util.List<JsonObject> current(String list) {
		String today = StandInServer.chinaTime("yyyy-MM-dd", new Date());
		java.util.List<JsonObject> r = new java.util.ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray(list)) {
			JsonObject o = e.getAsJsonObject().deepCopy();
			if (o.has("from") && (o.get("from").getAsString().compareTo(today) > 0 || o.get("to").getAsString().compareTo(today) < 0)) continue;
			if (!list.equals("promotions")) {
				o.remove("from");
				o.remove("to");
			}
			r.add(o);
		}
		return r;
	}

	private static int number(Map<String, Object> p, String k, int otherwise) {
		try {
			return Math.max(1, Integer.parseInt(StandInServer.str(p, k).trim()));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	private static String tag(String k, String v) {
		return "<" + k + ">" + StandInServer.esc(v) + "</" + k + ">";
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.port() + "/" + path;
	}
}

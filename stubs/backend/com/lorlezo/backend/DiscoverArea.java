// Stand-in for Podinn's backend: the operations of the discover tab: community, promotions, help, messages.
package com.lorlezo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * SOAP: Discovery (FindBean[]), GetFreeLoginUrl (a URL), GetMobileAd adType 32 (BannerBean[]), FavourableSearchList
 * (XML HomeModel.Favourable), GetHelps (XML HelpCenterModel.HelpCenter), AppSnsSearch (SnsContentAndCountsBean),
 * AppSnsCreate ("OK"). Data in discover.json; posts the app creates live in memory. Dates in [from,to] are shown.
 * Community (community()): GetLoginMemID, AppSnsReplaySearch, AppSnsAddReplay, AppSnsSupport, AppGetMember (authors who are
 * not members; members' profiles get their follow counts from community(bean, viewer)), AppMemberFocusDo,
 * AppMemberGetMyFocusList. Member home and guides (memberHome()): MyMedal, FavourableGet. The message wall wall/… (wall()).
 */
class DiscoverArea extends Area {
	private final JsonObject data;
	private int nextPost;

	DiscoverArea(StandInServer server) {
		super(server);
		data = JsonParser.parseReader(new InputStreamReader(DiscoverArea.class.getResourceAsStream("discover.json"),
				StandInServer.UTF8)).getAsJsonObject();
		for (JsonElement e : data.getAsJsonArray("posts")) nextPost = Math.max(nextPost, e.getAsJsonObject().get("SC_ID").getAsInt());
		for (JsonElement e : data.getAsJsonArray("follows")) follows.add(e.getAsJsonArray().get(0).getAsString() + ">" + e.getAsJsonArray().get(1).getAsString());
		for (JsonElement e : data.getAsJsonArray("replies")) nextReply = Math.max(nextReply, e.getAsJsonObject().get("SR_ID").getAsInt());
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
		if (method.equals("GetFreeLoginUrl")) { // 免登录进入积分商城: 是登录的会员本人时带一次性票据
			String id = StandInServer.str(p, "memberId"), entrance = StandInServer.str(p, "entrance");
			if (id.isEmpty() || !id.equals(me(s))) return url("mall/index.html?entrance=" + entrance);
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
		if (method.equals("AppSnsSearch")) return snsSearch(p, s);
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
			data.getAsJsonArray("posts").add(post);
			return "OK";
		}
		String r = community(method, p, s);
		return r != null ? r : memberHome(method, p, s);
	}

	/**
	 * 动态: type 0/1 全部, 2 附近 (location "经度,纬度" 最近的城市里发的), 3 我的 / 4 memId 的 (memId 空时为登录的会员),
	 * 5 memId 关注的人的; 新的在前, 按页; IsMySuport 对登录的会员而言.
	 */
	private String snsSearch(Map<String, Object> p, StandInServer.Session s) {
		String type = StandInServer.str(p, "type"), memId = StandInServer.str(p, "memId"), city = near(StandInServer.str(p, "location"));
		if (memId.isEmpty()) memId = me(s);
		if (!type.matches("[0-5]")) return "ex_暂不支持该类动态";
		int size = number(p, "pageSize", 15), from = (number(p, "pageIndex", 1) - 1) * size, n = 0;
		JsonArray posts = data.getAsJsonArray("posts"), list = new JsonArray();
		for (int i = posts.size() - 1; i >= 0; i--) {
			JsonObject o = posts.get(i).getAsJsonObject().deepCopy();
			String author = o.get("SC_PM_ID").getAsString();
			if (type.equals("2") ? city == null || !o.get("SC_LOCATION").getAsString().startsWith(city)
					: type.equals("3") || type.equals("4") ? !author.equals(memId)
					: type.equals("5") && !follows.contains(memId + ">" + author)) continue;
			if (n++ < from || list.size() >= size) continue;
			JsonArray supports = o.remove("supports").getAsJsonArray();
			o.addProperty("SC_S_COUNT", supports.size());
			o.addProperty("SC_R_COUNT", replies(o.get("SC_ID").getAsInt()).size());
			o.addProperty("IsMySuport", has(supports, me(s)));
			for (String k : new String[] { "SC_IMG", "UserPic" })
				if (!o.get(k).getAsString().isEmpty()) o.addProperty(k, url("img/" + o.get(k).getAsString()));
			list.add(o);
		}
		JsonObject r = new JsonObject();
		r.add("Datas", list);
		r.addProperty("Count", n);
		return r.toString();
	}

	// ---------------------------------------------------------------- 社区: 评论、点赞、会员主页、关注

	/** 关注 "关注者>被关注者" (按先后) 和看过各人主页的会员 (内存) */
	private final java.util.Set<String> follows = new java.util.LinkedHashSet<String>();
	private final Map<String, java.util.Set<String>> looks = new java.util.HashMap<String, java.util.Set<String>>();
	private int nextReply;

	/**
	 * GetLoginMemID (登录的会员号, 无人登录为 0); AppSnsReplaySearch {Datas: SnsReplayBean[], Count}, 新的在前;
	 * AppSnsAddReplay / AppSnsSupport (op 0 查是否赞过: OK / NO, 1 赞, -1 取消) / AppMemberFocusDo (state 1 关注, -1 取消) → OK;
	 * AppGetMember (社区的作者, 会员由 MemberArea 答, 两者都经 community(bean, viewer) 加上关注数);
	 * AppMemberGetMyFocusList (type 0 MF_ID 关注的人, 1 关注 MF_ID 的人; status 为登录的会员与此人: 0 未关注, 1 已关注, 2 互相关注).
	 */
	private String community(String method, Map<String, Object> p, StandInServer.Session s) {
		String me = me(s);
		if (method.equals("GetLoginMemID")) return me.isEmpty() ? "0" : me;
		if (method.equals("AppSnsReplaySearch")) {
			List<JsonObject> all = replies(number(p, "SC_ID", 0));
			int size = number(p, "pageSize", 10), from = (number(p, "pageIndex", 1) - 1) * size;
			JsonArray list = new JsonArray();
			for (int i = all.size() - 1 - from; i >= 0 && list.size() < size; i--) {
				JsonObject o = all.get(i).deepCopy(), who = person(o.get("SR_PM_ID").getAsString());
				o.remove("SC_ID");
				o.addProperty("SR_NICK", who == null ? "" : who.get("nick").getAsString());
				o.addProperty("UserPic", who == null ? "" : pic(who));
				list.add(o);
			}
			JsonObject r = new JsonObject();
			r.add("Datas", list);
			r.addProperty("Count", all.size());
			return r.toString();
		}
		if (!java.util.Arrays.asList("AppSnsAddReplay", "AppSnsSupport", "AppGetMember", "AppMemberFocusDo", "AppMemberGetMyFocusList").contains(method)) return null;
		if (me.isEmpty()) return "ex_请先登录";
		if (method.equals("AppGetMember")) {
			JsonObject who = person(StandInServer.str(p, "memId")), b = new JsonObject();
			if (who == null) return "ex_会员不存在";
			b.addProperty("SM_PM_ID", Integer.parseInt(StandInServer.str(p, "memId")));
			b.add("SM_NICK", who.get("nick"));
			b.add("SM_SIGN", who.get("sign"));
			b.addProperty("picUrl", pic(who));
			community(b, server.member(s.member));
			return b.toString();
		}
		if (method.equals("AppMemberFocusDo")) {
			String id = StandInServer.str(p, "pmId"), state = StandInServer.str(p, "state");
			if (person(id) == null || id.equals(me)) return "ex_会员不存在";
			if (state.equals("1")) return follows.add(me + ">" + id) ? "OK" : "ex_已经关注了";
			return state.equals("-1") && follows.remove(me + ">" + id) ? "OK" : "ex_还没有关注";
		}
		if (method.equals("AppMemberGetMyFocusList")) {
			String id = StandInServer.str(p, "MF_ID");
			boolean followers = StandInServer.str(p, "type").equals("1");
			List<String> all = new java.util.ArrayList<String>(follows);
			java.util.Collections.reverse(all);
			int size = number(p, "pageSize", 10), from = (number(p, "pageIndex", 1) - 1) * size, n = 0;
			JsonArray list = new JsonArray();
			for (String f : all) {
				String a = f.substring(0, f.indexOf('>')), b = f.substring(f.indexOf('>') + 1), other = followers ? a : b;
				if (!(followers ? b : a).equals(id) || n++ < from || list.size() >= size) continue;
				JsonObject o = new JsonObject(), who = person(other);
				o.addProperty("MF_ID", Integer.parseInt(a));
				o.addProperty("MF_FOCUS_ID", Integer.parseInt(b));
				o.add("Nick", who.get("nick"));
				o.add("Sign", who.get("sign"));
				o.addProperty("UserPic", pic(who));
				o.addProperty("status", !follows.contains(me + ">" + other) ? 0 : follows.contains(other + ">" + me) ? 2 : 1);
				list.add(o);
			}
			JsonObject r = new JsonObject();
			r.add("Datas", list);
			r.addProperty("Count", n);
			return r.toString();
		}
		JsonObject post = null;
		for (JsonElement e : data.getAsJsonArray("posts"))
			if (e.getAsJsonObject().get("SC_ID").getAsString().equals(StandInServer.str(p, "SC_ID"))) post = e.getAsJsonObject();
		if (post == null) return "ex_动态不存在";
		if (method.equals("AppSnsAddReplay")) {
			String text = StandInServer.str(p, "SR_REPLAY").trim();
			if (text.isEmpty()) return "ex_请输入内容";
			JsonObject r = new JsonObject();
			r.addProperty("SR_ID", ++nextReply);
			r.add("SC_ID", post.get("SC_ID"));
			r.addProperty("SR_PM_ID", Integer.parseInt(me));
			r.addProperty("SR_REPLAY", text);
			r.addProperty("SR_DATE", StandInServer.chinaTime("yyyy-MM-dd HH:mm", new Date()));
			r.addProperty("SR_S_COUNT", 0);
			data.getAsJsonArray("replies").add(r);
			return "OK";
		}
		JsonArray supports = post.getAsJsonArray("supports");
		String op = StandInServer.str(p, "op");
		if (op.equals("0")) return has(supports, me) ? "OK" : "NO";
		if (op.equals("1") && !has(supports, me)) supports.add(Integer.parseInt(me));
		else if (op.equals("-1") && has(supports, me)) supports.remove(new com.google.gson.JsonPrimitive(Integer.parseInt(me)));
		else return op.equals("1") ? "ex_已经赞过了" : "ex_还没有赞过";
		return "OK";
	}

	/** 会员主页的关注数 SM_FOCUS、追随者数 SM_FOCUSED、看过的人数 SM_LOOKED (viewer 看这一次也算, 自己不算)、viewer 是否已关注 Focused */
	void community(JsonObject bean, JsonObject viewer) {
		String id = bean.get("SM_PM_ID").getAsString(), v = viewer.get("guestId").getAsString();
		int focus = 0, focused = 0;
		for (String f : follows) {
			if (f.startsWith(id + ">")) focus++;
			if (f.endsWith(">" + id)) focused++;
		}
		if (!looks.containsKey(id)) looks.put(id, new java.util.HashSet<String>());
		if (!v.equals(id)) looks.get(id).add(v);
		bean.addProperty("SM_FOCUS", focus);
		bean.addProperty("SM_FOCUSED", focused);
		bean.addProperty("SM_LOOKED", looks.get(id).size());
		bean.addProperty("Focused", follows.contains(v + ">" + id));
	}

	/** 一条动态的评论, 先后为序 */
	private List<JsonObject> replies(int post) {
		List<JsonObject> r = new java.util.ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray("replies"))
			if (e.getAsJsonObject().get("SC_ID").getAsInt() == post) r.add(e.getAsJsonObject());
		return r;
	}

	/** 社区里的人 {nick, sign, pic}: 会员 (按 guestId) 或 discover.json 的作者; 没有为 null */
	private JsonObject person(String id) {
		for (JsonElement e : server.db.getAsJsonArray("members")) {
			JsonObject m = e.getAsJsonObject(), r = new JsonObject();
			if (!m.get("guestId").getAsString().equals(id)) continue;
			r.add("nick", m.get("name"));
			r.addProperty("sign", m.has("sign") ? m.get("sign").getAsString() : "");
			r.addProperty("pic", m.has("portrait") ? m.get("portrait").getAsString() : "");
			return r;
		}
		JsonElement a = data.getAsJsonObject("people").get(id);
		return a == null ? null : a.getAsJsonObject();
	}

	private String pic(JsonObject who) {
		return who.get("pic").getAsString().isEmpty() ? "" : url("img/" + who.get("pic").getAsString());
	}

	/** 登录的会员的会员号 (guestId), 无人登录为 "" */
	private String me(StandInServer.Session s) {
		JsonObject m = s.member == null ? null : server.member(s.member);
		return m == null ? "" : m.get("guestId").getAsString();
	}

	private static boolean has(JsonArray ids, String id) {
		for (JsonElement e : ids)
			if (e.getAsString().equals(id)) return true;
		return false;
	}

	/** "经度,纬度" 最近的种子城市名; 没有定位 (0 或空) 为 null */
	private String near(String location) {
		String[] xy = location.split(",");
		double x, y, best = Double.MAX_VALUE;
		try {
			x = Double.parseDouble(xy[0]);
			y = Double.parseDouble(xy[1]);
		} catch (RuntimeException e) {
			return null;
		}
		String city = null;
		for (JsonElement e : server.db.getAsJsonArray("cities")) {
			JsonObject c = e.getAsJsonObject();
			double d = Math.hypot(c.get("lng").getAsDouble() - x, c.get("lat").getAsDouble() - y);
			if (x != 0 && y != 0 && d < best) {
				best = d;
				city = c.get("cityName").getAsString();
			}
		}
		return city;
	}

	// ---------------------------------------------------------------- 勋章、在路上

	/**
	 * MyMedal: 登录的会员的勋章 (MyMedalBean[]: SM_NO, SM_TITLE, SM_DESC, SM_PIC_PATH 已得, SM_PIC_PATH2 未得, HasGet),
	 * HasGet 按 discover.json 的规则 (rule 的数目达到 n) 从社区数据算出; FavourableGet {type, smallType 城市, pageIndex, pageSize}
	 * → {Datas: FavourableBean[], Count}: 该城市当前的攻略 (promotions 里 type 相同、city 相同的).
	 */
	private String memberHome(String method, Map<String, Object> p, StandInServer.Session s) {
		if (method.equals("MyMedal")) {
			String me = me(s);
			if (me.isEmpty()) return "ex_请先登录";
			JsonArray list = new JsonArray();
			for (JsonElement e : data.getAsJsonArray("medals")) {
				JsonObject o = e.getAsJsonObject().deepCopy();
				String rule = o.remove("rule").getAsString();
				int n = 0;
				if (rule.equals("posts") || rule.equals("supports"))
					for (JsonElement x : data.getAsJsonArray("posts"))
						if (rule.equals("posts") ? x.getAsJsonObject().get("SC_PM_ID").getAsString().equals(me) : has(x.getAsJsonObject().getAsJsonArray("supports"), me)) n++;
				for (JsonElement x : data.getAsJsonArray("replies"))
					if (rule.equals("replies") && x.getAsJsonObject().get("SR_PM_ID").getAsString().equals(me)) n++;
				for (String f : follows)
					if (rule.equals("follows") && f.startsWith(me + ">") || rule.equals("followers") && f.endsWith(">" + me)) n++;
				if (rule.equals("looked") && looks.containsKey(me)) n = looks.get(me).size();
				o.addProperty("HasGet", n >= o.remove("n").getAsInt());
				o.addProperty("SM_PIC_PATH", url("img/" + o.get("SM_PIC_PATH").getAsString()));
				o.addProperty("SM_PIC_PATH2", url("img/" + o.get("SM_PIC_PATH2").getAsString()));
				list.add(o);
			}
			return list.toString();
		}
		if (!method.equals("FavourableGet")) return null;
		String type = StandInServer.str(p, "type"), city = StandInServer.str(p, "smallType");
		int size = number(p, "pageSize", 10), from = (number(p, "pageIndex", 1) - 1) * size, n = 0;
		JsonArray list = new JsonArray();
		for (JsonObject o : current("promotions")) {
			if (!o.get("type").getAsString().equals(type) || !o.has("city") || !o.get("city").getAsString().equals(city) || n++ < from || list.size() >= size) continue;
			JsonObject b = new JsonObject();
			for (String k : new String[] { "CL_ID", "CL_TITLE", "CL_DESC" }) b.add(k, o.get(k));
			b.addProperty("CL_URL", url(o.get("CL_URL").getAsString()));
			b.addProperty("CL_FILE_PATH", o.get("CL_FILE_PATH").getAsString().isEmpty() ? "" : url("img/" + o.get("CL_FILE_PATH").getAsString()));
			b.add("CL_DATE", o.get("from"));
			list.add(b);
		}
		JsonObject r = new JsonObject();
		r.add("Datas", list);
		r.addProperty("Count", n);
		return r.toString();
	}

	// ---------------------------------------------------------------- 留言墙 wall/… (JSON 原样, 不套 REST 信封)

	/** 留言墙的 RSA 密钥 (每次启动新生成) 和会话 → 会员号 */
	private java.security.KeyPair wallKey;
	private final Map<String, String> wallSessions = new java.util.HashMap<String, String>();

	/**
	 * GET common/public_key → {modulus, exponent} (Base64 的大端补码); POST login/main {memberId, enToken (RSA/PKCS1 加密的
	 * 应用登录令牌 YOUR_LOGIN_TOKEN, Base64), …} → {content: 会话}, 会员号须是会员; GET member/paster/index?memberId&jsessionid
	 * → 动态圈页面 (标题 "动态圈", 会员昵称和动态), 会话不对 401.
	 */
	void wall(com.sun.net.httpserver.HttpExchange ex, String path) throws java.io.IOException {
		Map<String, String> q = new java.util.HashMap<String, String>();
		StandInServer.form(ex.getRequestURI().getRawQuery(), q);
		String body = new String(StandInServer.read(ex.getRequestBody()), StandInServer.UTF8).trim();
		JsonObject r = new JsonObject();
		try {
			if (path.equals("wall/common/public_key")) {
				if (wallKey == null) wallKey = java.security.KeyPairGenerator.getInstance("RSA").generateKeyPair();
				java.security.interfaces.RSAPublicKey k = (java.security.interfaces.RSAPublicKey) wallKey.getPublic();
				r.addProperty("modulus", java.util.Base64.getEncoder().encodeToString(k.getModulus().toByteArray()));
				r.addProperty("exponent", java.util.Base64.getEncoder().encodeToString(k.getPublicExponent().toByteArray()));
			} else if (path.equals("wall/login/main")) {
				JsonObject in = JsonParser.parseString(body).getAsJsonObject();
				String id = in.get("memberId").getAsString(), token = "";
				try {
					javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
					c.init(javax.crypto.Cipher.DECRYPT_MODE, wallKey.getPrivate());
					token = new String(c.doFinal(java.util.Base64.getMimeDecoder().decode(in.get("enToken").getAsString())), StandInServer.UTF8);
				} catch (Exception e) {
					// 没取过公钥或不是用它加密的
				}
				if (!token.equals("YOUR_LOGIN_TOKEN") || person(id) == null || data.getAsJsonObject("people").has(id)) {
					StandInServer.send(ex, 401, "text/plain; charset=utf-8", "登录留言墙失败".getBytes(StandInServer.UTF8));
					return;
				}
				String session = server.randomString(32, "0123456789ABCDEF");
				wallSessions.put(session, id);
				r.addProperty("content", session);
			} else if (path.equals("wall/member/paster/index") && q.get("memberId") != null && q.get("memberId").equals(wallSessions.get(q.get("jsessionid")))) {
				StringBuilder b = new StringBuilder("<html><head><title>动态圈</title></head><body><h3>").append(StandInServer.esc(person(q.get("memberId")).get("nick").getAsString())).append("</h3>");
				JsonArray posts = data.getAsJsonArray("posts");
				for (int i = posts.size() - 1; i >= 0; i--)
					b.append("<p>").append(StandInServer.esc(posts.get(i).getAsJsonObject().get("SC_NICK").getAsString() + ": " + posts.get(i).getAsJsonObject().get("SC_CONTENT").getAsString())).append("</p>");
				StandInServer.send(ex, 200, "text/html; charset=utf-8", b.append("</body></html>").toString().getBytes(StandInServer.UTF8));
				return;
			} else {
				StandInServer.send(ex, path.startsWith("wall/member/") ? 401 : 404, "text/plain; charset=utf-8", "请先登录留言墙".getBytes(StandInServer.UTF8));
				return;
			}
		} catch (java.security.GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
		StandInServer.send(ex, 200, "application/json; charset=utf-8", r.toString().getBytes(StandInServer.UTF8));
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

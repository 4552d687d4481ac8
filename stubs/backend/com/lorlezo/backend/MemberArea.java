// Stand-in for Podinn's backend: the operations of the me tab: account, member cards, wallet, points, orders, settings.
package com.lorlezo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SOAP. Without sign-in: GetGlobalParams, MobileSendCode (ok / HAS), Register3_2 (ok), GetPassword (step 1-3: OK1..OK3),
 * AppGetHome (SM_PM_ID 0 when nobody is signed in). For the member signed in (s.member), else ex_请先登录:
 * GetMemberEntry (XML MemberModel.Member), AppGetMember (SnsMemberBean), GetMemberSigninStatus,
 * LoadCardsWithFenAndMoney (CardsBean[]), GetMemberStoreValueCard (MemberCardDetailBean), GetCardUpdateMessage
 * (UpdateCardBean[]), Myvouch / MyselfPriceList / MyCommonUserList (XML with Count), MyCommonUserAdd/Edit/Delete,
 * ModifyPassword, LoginOut2 (OK), InitOrderDetaileByOrder, GetOrderDetail (orderID AES with the session key),
 * OrderDeduction, CancelOrder (ok). Gateway: MyOrder {memId, start, end, sta, page, pageSize}. Errors: ex_<message>.
 * Orders are HomeArea's bookings (see orders()). member.json holds, per mobile, what seed.json does not, and past orders.
 * Sign-in and cards (signInAndCards): LoginByMobile (ok<token>), OtherLoginJudge / AliPayLogin (ok, NO when not bound),
 * OtherLoginReg_2 (binds the third-party id to the mobile of the SMS code, registering it if new: ok), GetAllRechageType;
 * signed in: AppUpdateMember (OK), UploadMobileImg (the picture's URL), BetMobileImg (OK<url> / NO), SetCardUpdate,
 * GetRechageFaceValues, SetRechageOrder ({success, reason, data}); top-ups are trades beside HomeArea's.
 */
public class MemberArea extends Area {
	/** Methods that answer for the member signed in on the SOAP session. */
	private static final List<String> MINE = Arrays.asList("GetMemberEntry", "AppGetMember", "GetMemberSigninStatus",
			"LoadCardsWithFenAndMoney", "GetMemberStoreValueCard", "Myvouch", "MyselfPriceList", "ModifyPassword", "LoginOut2",
			"MyCommonUserList", "MyCommonUserAdd", "MyCommonUserEdit", "MyCommonUserDelete", "AppGetHome", "InitOrderDetaileByOrder",
			"GetOrderDetail", "OrderDeduction", "CancelOrder", "GetCardUpdateMessage");
	private static final List<String> ORDER_OPS = MINE.subList(MINE.indexOf("InitOrderDetaileByOrder"), MINE.indexOf("CancelOrder") + 1);
	/** The app's order states R booked, I in house, O checked out, X cancelled, N no-show (order_status_code = index). */
	private static final String STATES = "RIOXN", STATE_TEXT = "待入住,在住,已离店,已取消,未到";
	private final JsonObject extra;
	private boolean seeded;

	/** The stand-in has no SMS gateway: the last code "sent" to each mobile (or e-mail) and when, read like a phone would. */
	private static final Map<String, String[]> SENT = new HashMap<String, String[]>();

	MemberArea(StandInServer server) {
		super(server);
		extra = JsonParser.parseReader(new InputStreamReader(MemberArea.class.getResourceAsStream("member.json"),
				StandInServer.UTF8)).getAsJsonObject();
	}

	/** The last verification code sent to a mobile or e-mail address (null if none). */
	public static synchronized String lastCode(String to) {
		String[] c = SENT.get(to);
		return c == null ? null : c[0];
	}

	@Override
	String soap(String method, Map<String, Object> p, StandInServer.Session s) {
		String acc = account(method, p);
		if (acc == null) acc = signInAndCards(method, p, s);
		if (acc != null || !MINE.contains(method)) return acc;
		JsonObject m = s.member == null ? null : server.member(s.member);
		if (method.equals("AppGetHome")) return home(m);
		if (m == null) return "ex_请先登录";
		if (method.equals("ModifyPassword")) {
			if (!StandInServer.str(p, "oldPassword").equals(text(m, "password"))) return "ex_原密码错误";
			String pw = StandInServer.str(p, "newPassword");
			if (!pw.equals(StandInServer.str(p, "confirmPassword"))) return "ex_两次密码不同";
			if (pw.length() < 6 || pw.length() > 18) return "ex_密码长度6-18位";
			m.addProperty("password", pw);
			return "OK";
		}
		if (method.equals("LoginOut2")) {
			s.member = null;
			return "OK";
		}
		if (method.startsWith("MyCommonUser")) return guests(method, p, m);
		if (ORDER_OPS.contains(method)) return order(method, p, s, m);
		JsonObject card = m.getAsJsonObject("card"), x = extra(m);
		if (method.equals("GetMemberEntry"))
			return "<MemberModel.Member>" + tag("PM_NAME", text(m, "realName")) + tag("PM_MOBILE", text(m, "mobile"))
					+ tag("PM_EMAIL", text(x, "email")) + tag("PM_SEX", text(x, "sex")) + tag("PM_ID_NUM", text(m, "idNo"))
					+ tag("PM_IDNUM_TYPE", text(x, "idType")) + "</MemberModel.Member>";
		if (method.equals("AppGetMember")) {
			String id = StandInServer.str(p, "memId");
			JsonObject who = id.isEmpty() ? m : byGuestId(id);
			if (who == null) return null; // 不是会员: 社区的作者, DiscoverArea 答
			JsonObject b = new JsonObject();
			b.addProperty("SM_PM_ID", who.get("guestId").getAsInt());
			b.addProperty("SM_NICK", text(who, "name"));
			b.addProperty("SM_SIGN", text(extra(who), "sign"));
			b.addProperty("picUrl", picture(who));
			for (Area a : server.areas) if (a instanceof DiscoverArea) ((DiscoverArea) a).community(b, m); // 关注数
			return b.toString();
		}
		if (method.equals("GetMemberSigninStatus")) {
			JsonObject b = new JsonObject();
			b.addProperty("isSingin", today().equals(text(m, "signDate")));
			b.addProperty("points", text(m, "signPoints"));
			return b.toString();
		}
		if (method.equals("LoadCardsWithFenAndMoney")) {
			JsonObject level = level(card), c = new JsonObject();
			int discount = Math.round(level.get("discount").getAsFloat() * 100);
			c.addProperty("CardId", text(card, "pmsCardId"));
			c.addProperty("MC_NO", text(card, "cardNo"));
			c.addProperty("CardTypeID", typeId(level));
			c.addProperty("CardTypeName", text(card, "cardTypeDescription"));
			c.addProperty("CardPriceCode", text(card, "cardLevel"));
			c.addProperty("CardPriceName", text(level, "description"));
			c.addProperty("PriceShort", discount + "折");
			c.addProperty("CardDesc", text(level, "description") + "会员入住享门市价" + discount + "折");
			c.addProperty("IsMoneyCard", 1); // 储值卡：可充值、可支付
			c.addProperty("Fen", card.get("point").getAsString());
			c.addProperty("Money", money(card.get("balance").getAsDouble()));
			c.addProperty("Cash", money(x.has("cash") ? x.get("cash").getAsDouble() : 0));
			JsonArray a = new JsonArray();
			a.add(c);
			return a.toString();
		}
		if (method.equals("GetMemberStoreValueCard")) {
			Object svc = p.get("svc");
			String cardId = svc instanceof Map ? StandInServer.str(cast(svc), "MemberCardId") : "";
			if (!cardId.equals(text(card, "pmsCardId"))) return "ex_会员卡不存在";
			JsonObject r = new JsonObject(), d = new JsonObject();
			String balance = money(card.get("balance").getAsDouble());
			r.addProperty("AccountBalance", balance);
			r.addProperty("AccountBalanceUse", balance);
			r.addProperty("CardBalance", balance);
			r.addProperty("PointBalance", card.get("point").getAsString());
			r.addProperty("TotalRows", 0);
			r.add("StoreValueRecords", new JsonArray());
			d.addProperty("resultCode", 0);
			d.addProperty("resultMsg", "ok");
			d.add("Result", r);
			return d.toString();
		}
		if (method.equals("GetCardUpdateMessage")) {
			if (!StandInServer.str(p, "cardNo").equals(text(card, "cardNo"))) return "ex_会员卡不存在";
			JsonArray ups = new JsonArray();
			JsonArray levels = server.db.getAsJsonArray("cardLevels");
			for (int i = index(level(card)) + 1; i < levels.size(); i++) {
				JsonObject l = levels.get(i).getAsJsonObject(), price = extra.getAsJsonObject("upgrades").getAsJsonObject(text(l, "cardLevel"));
				if (!l.get("cardType").equals(card.get("cardType")) || price == null) continue;
				JsonObject u = new JsonObject(), info = new JsonObject(), to = new JsonObject();
				info.addProperty("toCardType", Integer.parseInt(typeId(l)));
				info.addProperty("toCardLeval", i);
				info.addProperty("needFen", text(price, "point"));
				info.addProperty("needMoney", text(price, "money"));
				to.addProperty("CARD_TYPE_ID", typeId(l));
				to.addProperty("CARD_TYPE_NAME", text(l, "description"));
				to.addProperty("CARD_PRICE_DESC", "会员价格：" + new java.math.BigDecimal(l.get("discount").getAsString()).movePointRight(1).stripTrailingZeros().toPlainString() + "折");
				to.addProperty("CARD_DESC", text(l, "description") + "会员入住享门市价" + Math.round(l.get("discount").getAsFloat() * 100) + "折");
				u.add("UInfo", info);
				u.add("toCardInfo", to);
				u.addProperty("canUpdateBuy", true);
				u.addProperty("canUpdateFen", card.get("point").getAsInt() >= price.get("point").getAsInt());
				ups.add(u);
			}
			return ups.toString();
		}
		boolean vouch = method.equals("Myvouch");
		JsonArray list = x.has(vouch ? "vouchers" : "selfPrices") ? x.getAsJsonArray(vouch ? "vouchers" : "selfPrices").deepCopy() : new JsonArray();
		if (vouch) for (JsonElement e : list)
			e.getAsJsonObject().addProperty("PV_AVAILABLE", text(e.getAsJsonObject(), "PV_END_DATE").compareTo(today()) >= 0 ? "1" : "0");
		return xml(vouch ? "MemberModel.Voucher" : "MemberModel.HotelSelfPrice", list, "1", "1000");
	}

	private String picture(JsonObject m) {
		return m.has("portrait") ? "http://127.0.0.1:" + server.port() + "/img/" + text(m, "portrait") : "";
	}

	/** AppGetHome: the member's card on the home page (SM_PM_ID 0 when nobody is signed in). */
	private String home(JsonObject m) {
		JsonObject b = new JsonObject();
		b.addProperty("SM_PM_ID", m == null ? 0 : m.get("guestId").getAsInt());
		if (m != null) {
			JsonObject card = m.getAsJsonObject("card");
			b.addProperty("SM_NICK", text(m, "name"));
			b.addProperty("picUrl", picture(m));
			b.addProperty("CardNo", text(card, "cardNo"));
			b.addProperty("CardTypeName", text(card, "cardTypeDescription"));
			b.addProperty("Signed", today().equals(text(m, "signDate")));
		}
		return b.toString();
	}

	@Override
	JsonElement gateway(String method, JsonObject in) {
		if (!method.equals("MyOrder")) return null;
		JsonObject m = byGuestId(text(in, "memId"));
		if (m == null) throw new StandInServer.Fail(1005, "请先登录");
		String sta = text(in, "sta"), from = text(in, "start"), to = text(in, "end");
		List<JsonObject> mine = new java.util.ArrayList<JsonObject>();
		for (JsonObject o : orders()) {
			String day = created(o).substring(0, 10);
			if (text(o, "member").equals(text(m, "mobile")) && (sta.isEmpty() || sta.equals(sta(o)))
					&& (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) mine.add(o);
		}
		java.util.Collections.sort(mine, new java.util.Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return created(b).compareTo(created(a));
			}
		});
		int size = in.has("pageSize") ? in.get("pageSize").getAsInt() : 20, first = ((in.has("page") ? in.get("page").getAsInt() : 1) - 1) * size;
		JsonArray page = new JsonArray();
		for (int i = Math.max(first, 0); i < Math.min(first + size, mine.size()); i++) {
			JsonObject o = mine.get(i), hotel = hotel(text(o, "hotel")), b = new JsonObject();
			b.addProperty("crsNo", text(o, "orderNo"));
			b.addProperty("hotelCode", text(o, "hotel"));
			b.addProperty("hotelDescript", text(hotel, "hotelDes"));
			b.addProperty("hotelGroupCode", text(hotel, "brand"));
			b.addProperty("cityCode", text(hotel, "city"));
			for (JsonElement c : server.db.getAsJsonArray("cities"))
				if (text(c.getAsJsonObject(), "cityId").equals(text(hotel, "city"))) b.addProperty("cityDescript", text(c.getAsJsonObject(), "cityName"));
			b.addProperty("rmtype", text(o, "roomType"));
			b.addProperty("rmtypeDescript", text(room(hotel, text(o, "roomType")), "roomDescript"));
			b.addProperty("rmnum", text(o, "rooms"));
			b.addProperty("arr", text(o, "in"));
			b.addProperty("dep", text(o, "out"));
			b.addProperty("rateSum", money(o.get("total").getAsDouble()));
			b.addProperty("deposit", money(paid(o)));
			b.addProperty("sta", sta(o));
			b.addProperty("staDescript", STATE_TEXT.split(",")[STATES.indexOf(sta(o))]);
			b.addProperty("paySta", paid(o) > 0 ? "2" : "0");
			b.addProperty("rsvMan", text(o, "name"));
			b.addProperty("createDateTime", created(o));
			page.add(b);
		}
		JsonObject d = new JsonObject();
		d.addProperty("totalRows", mine.size());
		d.add("resultInfos", page);
		return d;
	}

	/** Viewing and cancelling one of the signed-in member's orders. */
	private String order(String method, Map<String, Object> p, StandInServer.Session s, JsonObject m) {
		String no = method.equals("GetOrderDetail") ? decrypt(StandInServer.str(p, "orderID"), s.key)
				: StandInServer.str(p, method.equals("CancelOrder") ? "orderId" : "orderNo");
		JsonObject o = null;
		for (JsonObject e : orders())
			if (text(e, "orderNo").equals(no) && text(e, "member").equals(text(m, "mobile"))) o = e;
		if (o == null) return "ex_订单不存在";
		if (method.equals("InitOrderDetaileByOrder")) return "ok";
		double total = o.get("total").getAsDouble();
		int nights = (int) java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(text(o, "in")), java.time.LocalDate.parse(text(o, "out")));
		double deduct = text(o, "in").compareTo(today()) <= 0 ? Math.min(paid(o), total / nights) : 0;
		if (method.equals("GetOrderDetail")) {
			JsonObject hotel = hotel(text(o, "hotel"));
			return "<GetOrderDetailRsp>" + tag("room_order_id", no) + tag("total_price", money(total)) + tag("deposit", money(paid(o)))
					+ tag("order_status_code", String.valueOf(STATES.indexOf(sta(o)))) + tag("payment_mode_id_code", "0")
					+ tag("payment_mode_id", "0") + tag("room_type_name", text(room(hotel, text(o, "roomType")), "roomDescript"))
					+ tag("room_quantity", text(o, "rooms")) + tag("check_in_date", text(o, "in")) + tag("check_out_date", text(o, "out"))
					+ tag("booker_name", text(o, "name")) + tag("mobile", text(o, "mobile")) + tag("HotelName", text(hotel, "hotelDes"))
					+ tag("HotelAddress", text(hotel, "address")) + tag("order_status", STATE_TEXT.split(",")[STATES.indexOf(sta(o))])
					+ tag("hotel_id", text(o, "hotel")) + tag("reserve_hour", text(o, "reserveHour")) + "</GetOrderDetailRsp>";
		}
		if (!"R".equals(sta(o))) return "ex_订单当前状态不能取消";
		if (method.equals("OrderDeduction"))
			return deduct > 0 ? "入住当天取消将扣除首晚房费" + money(deduct) + "元，确定取消吗？" : "本订单可免费取消，确定取消吗？";
		o.addProperty("status", "cancelled");
		if ("card".equals(text(o, "payWay"))) { // 储值卡付的，退回卡里
			JsonObject card = m.getAsJsonObject("card");
			card.addProperty("balance", card.get("balance").getAsDouble() + paid(o) - deduct);
		}
		return "ok";
	}

	/** The app's order state: R booked, I in house, O checked out, X cancelled, N no-show. */
	private static String sta(JsonObject o) {
		return String.valueOf(STATES.charAt(Arrays.asList("booked", "in", "out", "cancelled", "noshow").indexOf(text(o, "status"))));
	}

	private static double paid(JsonObject o) {
		return o.get("paid").getAsBoolean() ? o.get("total").getAsDouble() : 0;
	}

	/** When it was booked: the seeds say so, a booking's number starts with yyMMdd. */
	private static String created(JsonObject o) {
		String no = text(o, "orderNo");
		return o.has("created") ? text(o, "created") : "20" + no.substring(0, 2) + "-" + no.substring(2, 4) + "-" + no.substring(4, 6) + " 00:00:00";
	}

	/**
	 * The orders in memory are HomeArea's (its bookings: orderNo, hotel, roomType, in, out, rooms, member, total, paid,
	 * status, name, mobile), read as data; member.json's past orders join them once, in the same form.
	 */
	List<JsonObject> orders() {
		List<JsonObject> all = home().orders;
		if (seeded) return all;
		seeded = true;
		for (JsonElement e : extra.getAsJsonArray("orders")) {
			JsonObject o = e.getAsJsonObject().deepCopy(), m = server.member(text(o, "member"));
			int in = o.remove("inDays").getAsInt(), nights = o.remove("nights").getAsInt();
			o.addProperty("in", day(in));
			o.addProperty("out", day(in + nights));
			o.addProperty("created", day(o.remove("createdDays").getAsInt()) + " 10:00:00");
			o.addProperty("total", Math.round(room(hotel(text(o, "hotel")), text(o, "roomType")).get("rack").getAsDouble()
					* level(m.getAsJsonObject("card")).get("discount").getAsDouble()) * nights * o.get("rooms").getAsInt());
			all.add(o);
		}
		return all;
	}

	private HomeArea home() {
		for (Area a : server.areas)
			if (a instanceof HomeArea) return (HomeArea) a;
		throw new IllegalStateException("no HomeArea");
	}

	private JsonObject hotel(String code) {
		for (JsonElement e : server.db.getAsJsonArray("hotels"))
			if (text(e.getAsJsonObject(), "code").equals(code)) return e.getAsJsonObject();
		return new JsonObject();
	}

	private static JsonObject room(JsonObject hotel, String type) {
		if (hotel.has("rooms")) for (JsonElement e : hotel.getAsJsonArray("rooms"))
			if (text(e.getAsJsonObject(), "roomType").equals(type)) return e.getAsJsonObject();
		return new JsonObject();
	}

	/** AES/ECB/PKCS5Padding with the session key, as the client's AESUtil.encrypt; "" when it does not decrypt. */
	static String decrypt(String base64, String key) {
		try {
			javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
			c.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(Arrays.copyOf(key.getBytes(StandInServer.UTF8), 16), "AES"));
			return new String(c.doFinal(java.util.Base64.getDecoder().decode(base64)), StandInServer.UTF8);
		} catch (Exception e) {
			return "";
		}
	}

	/** yyyy-MM-dd, days from today (China time). */
	static String day(int days) {
		return StandInServer.chinaTime("yyyy-MM-dd", new Date(System.currentTimeMillis() + days * 86400000L));
	}

	/** Signing up and finding the password: no member needs to be signed in. */
	private String account(String method, Map<String, Object> p) {
		if (method.equals("GetGlobalParams")) return extra.get("globalParams").toString();
		if (method.equals("MobileSendCode")) {
			String mobile = StandInServer.str(p, "mobile");
			if (!mobile.matches("1\\d{10}")) return "ex_手机号格式不正确";
			if ("1".equals(StandInServer.str(p, "isCheckMobile")) && server.member(mobile) != null) return "ex_手机已经是注册帐号";
			return send(mobile) ? "ok" : "HAS";
		}
		if (method.equals("Register3_2")) {
			String mobile = StandInServer.str(p, "mobile"), pw = StandInServer.str(p, "password");
			if (server.member(mobile) != null) return "ex_手机已经是注册帐号";
			if (!codeOk(mobile, StandInServer.str(p, "mobileCode"))) return "ex_验证码错误";
			if (pw.length() < 6 || pw.length() > 18) return "ex_密码长度6-18位";
			JsonArray members = server.db.getAsJsonArray("members");
			long last = 100000; // above every member: the community's other people (DiscoverArea) hold the ids after the first one
			for (JsonElement e : members) last = Math.max(last, e.getAsJsonObject().get("guestId").getAsLong());
			String id = String.valueOf(last + 1);
			JsonObject m = new JsonObject(), card = extra.getAsJsonObject("newCard").deepCopy();
			m.addProperty("mobile", mobile);
			m.addProperty("password", pw);
			m.addProperty("name", mobile.substring(0, 3) + "****" + mobile.substring(7));
			m.addProperty("guestId", id);
			card.addProperty("cardNo", "PD" + id);
			card.addProperty("pmsCardId", String.valueOf(9000 + members.size() + 1));
			card.addProperty("pmsCardNo", "PD" + id);
			m.add("card", card);
			members.add(m);
			SENT.remove(mobile);
			return "ok";
		}
		if (!method.equals("GetPassword")) return null;
		String to = StandInServer.str(p, "mobileOrEmail"), step = StandInServer.str(p, "step");
		JsonObject m = "2".equals(StandInServer.str(p, "ConfirmWay")) ? byEmail(to) : server.member(to);
		if (m == null) return "ex_该账号不存在";
		if (step.equals("1")) return send(to) ? "OK1" : "ex_60秒内已经发送过了";
		if (!codeOk(to, StandInServer.str(p, "CheckCode"))) return "ex_验证码错误";
		if (step.equals("2")) return "OK2";
		String pw = StandInServer.str(p, "password");
		if (!step.equals("3") || pw.length() < 6 || pw.length() > 18) return "ex_密码长度6-18位";
		m.addProperty("password", pw);
		SENT.remove(to);
		return "OK3";
	}

	/** A new 6-digit code for a mobile or e-mail, unless one went out less than 60 s ago. */
	private boolean send(String to) {
		synchronized (MemberArea.class) {
			String[] c = SENT.get(to);
			if (c != null && System.currentTimeMillis() - Long.parseLong(c[1]) < 60000) return false;
			SENT.put(to, new String[] { server.randomString(6, "0123456789"), String.valueOf(System.currentTimeMillis()) });
			return true;
		}
	}

	/** The code sent to this mobile or e-mail, within 10 minutes (also for other parts: paying by card). */
	static synchronized boolean codeOk(String to, String code) {
		String[] c = SENT.get(to);
		return c != null && c[0].equals(code) && System.currentTimeMillis() - Long.parseLong(c[1]) < 600000;
	}

	// ---------------------------------------------------------------- SMS and third-party sign-in, profile, card upgrade, voucher centre

	/**
	 * LoginByMobile, OtherLoginJudge, AliPayLogin, OtherLoginReg_2 (no member needed), GetAllRechageType; for the member
	 * signed in: AppUpdateMember, UploadMobileImg, BetMobileImg, SetCardUpdate, GetRechageFaceValues, SetRechageOrder.
	 * Null for other methods.
	 */
	private String signInAndCards(String method, Map<String, Object> p, StandInServer.Session s) {
		String mobile = StandInServer.str(p, "mobile");
		if (method.equals("LoginByMobile")) {
			if (!codeOk(mobile, StandInServer.str(p, "mobileCode"))) return "ex_手机验证码不正确";
			if (server.member(mobile) == null) return "ex_该手机号未注册";
			SENT.remove(mobile);
			return "ok" + signIn(s, server.member(mobile));
		}
		if (method.equals("OtherLoginJudge") || method.equals("AliPayLogin")) {
			// The stand-in has no Alipay to ask: an Alipay auth code stands for the Alipay user it was given to.
			JsonObject m = method.equals("AliPayLogin") ? boundTo("alipay", StandInServer.str(p, "authCode"))
					: boundTo(StandInServer.str(p, "way"), StandInServer.str(p, "user_id"));
			if (m == null) return "NO";
			signIn(s, m);
			return "ok";
		}
		if (method.equals("OtherLoginReg_2")) return bindPhone(p, s);
		if (method.equals("GetAllRechageType")) {
			JsonArray amounts = new JsonArray(), types = new JsonArray();
			for (JsonElement e : extra.getAsJsonArray("rechargeAmounts")) {
				JsonObject a = new JsonObject();
				a.addProperty("title", "售" + e.getAsInt());
				a.addProperty("money", e.getAsInt());
				amounts.add(a);
			}
			JsonObject t = new JsonObject();
			t.addProperty("Cid", 1);
			t.addProperty("Title", "会员卡充值");
			t.addProperty("RechageType", 1);
			t.add("List", amounts);
			types.add(t);
			return outcome(true, "", types).toString();
		}
		if (!Arrays.asList("AppUpdateMember", "UploadMobileImg", "BetMobileImg", "SetCardUpdate", "GetRechageFaceValues",
				"SetRechageOrder").contains(method)) return null;
		JsonObject m = s.member == null ? null : server.member(s.member);
		if (m == null) return "ex_请先登录";
		if (method.equals("AppUpdateMember")) {
			String nick = StandInServer.str(p, "SM_NICK").trim(), sign = StandInServer.str(p, "SM_SIGN").trim();
			if (nick.isEmpty() || nick.length() > 20) return "ex_昵称为1-20个字";
			if (sign.length() > 50) return "ex_签名最多50个字";
			m.addProperty("name", nick);
			own(m).addProperty("sign", sign);
			return "OK";
		}
		if (method.equals("UploadMobileImg")) {
			String img = StandInServer.str(p, "base64Img");
			try {
				if (java.util.Base64.getMimeDecoder().decode(img).length == 0) return "ex_请选择图片";
			} catch (IllegalArgumentException e) {
				return "ex_图片格式不正确";
			}
			m.addProperty("portrait", "member/" + text(m, "guestId") + "-" + StandInServer.md5(img).substring(0, 8) + ".jpg");
			return picture(m);
		}
		if (method.equals("BetMobileImg")) return m.has("portrait") ? "OK" + picture(m) : "NO";
		if (method.equals("SetCardUpdate")) return upgrade(p, m, s).toString();
		JsonObject card = m.getAsJsonObject("card"), carrier = carrier(mobile);
		if (method.equals("GetRechageFaceValues")) {
			JsonArray values = new JsonArray();
			if (carrier != null) for (JsonElement e : extra.getAsJsonObject("topUp").getAsJsonArray("faceValues")) {
				JsonObject v = new JsonObject();
				v.addProperty("faceValue", e.getAsString());
				v.addProperty("inprice", topUpPrice(e.getAsInt()));
				v.addProperty("game_area", text(carrier, "name"));
				values.add(v);
			}
			return outcome(carrier != null, carrier != null ? "" : "暂不支持该号码充值", values).toString();
		}
		// SetRechageOrder: a mobile top-up (a trade beside HomeArea's), paid by the stored-value card (payType 3) or by Alipay (1) / WeChat (2)
		String face = StandInServer.str(p, "faceValue"), payType = StandInServer.str(p, "payType");
		boolean offered = false;
		for (JsonElement e : extra.getAsJsonObject("topUp").getAsJsonArray("faceValues")) offered |= e.getAsString().equals(face);
		String why = carrier == null ? "暂不支持该号码充值" : !offered ? "没有该面额" : !Arrays.asList("1", "2", "3").contains(payType) ? "不支持的支付方式"
				: payType.equals("3") && !(StandInServer.str(p, "cardId").equals(text(card, "pmsCardId")) && StandInServer.str(p, "mcNo").equals(text(card, "cardNo"))) ? "会员卡不存在"
				: payType.equals("3") && !StandInServer.str(p, "payCode").equals(lastCode(text(m, "mobile"))) ? "验证码错误"
				: payType.equals("3") && card.get("balance").getAsDouble() < Double.parseDouble(topUpPrice(Integer.parseInt(face))) ? "储值卡余额不足" : null;
		if (why != null) return outcome(false, why, JsonNull.INSTANCE).toString();
		JsonObject t = new JsonObject(), d = new JsonObject();
		String no = "HF" + StandInServer.chinaTime("yyMMddHHmmss", new Date()) + (home().trades.size() + 1), price = topUpPrice(Integer.parseInt(face));
		t.addProperty("type", "TOPUP");
		t.addProperty("member", text(m, "mobile"));
		t.addProperty("cardNo", text(card, "cardNo"));
		t.addProperty("amount", Double.parseDouble(price));
		t.addProperty("paid", payType.equals("3"));
		t.addProperty("mobile", mobile);
		t.addProperty("faceValue", face);
		home().trades.put(no, t);
		d.addProperty("orderid", no);
		if (payType.equals("3")) {
			card.addProperty("balance", card.get("balance").getAsDouble() - t.get("amount").getAsDouble());
			t.addProperty("payWay", "card");
			SENT.remove(text(m, "mobile"));
			return outcome(true, "支付成功", d).toString();
		}
		String pay = payFor(s, payType.equals("1") ? "GetAliPayOrder2" : "WxUnipay", no, price, "手机话费充值" + face + "元");
		if (!pay.startsWith("ok")) return outcome(false, pay.replaceFirst("ex_", ""), JsonNull.INSTANCE).toString();
		d.addProperty(payType.equals("1") ? "url" : "orderid", pay.substring(2));
		return outcome(true, "", d).toString();
	}

	/** Asks HomeArea's pay operations, as the app does, for what pays a trade: ok + the Alipay order string / WeChat prepay id. */
	private String payFor(StandInServer.Session s, String method, String no, String amount, String subject) {
		Map<String, Object> q = new HashMap<String, Object>();
		q.put("type", "ORDER");
		q.put("xml", "<orders><order><out_trade_no>" + no + "</out_trade_no><OrderNo>" + no + "</OrderNo><subject>" + subject + "</subject><body>"
				+ subject + "</body><total_fee>" + amount + "</total_fee><orderMoney>" + amount + "</orderMoney></order></orders>");
		return home().soap(method, q, s);
	}

	/** Signs the member in on the SOAP session with a new token (as the REST login gives one): the token. */
	private String signIn(StandInServer.Session s, JsonObject m) {
		s.member = text(m, "mobile");
		m.addProperty("token", server.randomString(32, "0123456789abcdef"));
		m.addProperty("tokenExpires", System.currentTimeMillis() + StandInServer.TOKEN_LIFE);
		return text(m, "token");
	}

	/** The member a third-party account (way qq, weixin, alipay…, its user id) is bound to, or null. */
	private JsonObject boundTo(String way, String id) {
		for (JsonElement e : server.db.getAsJsonArray("members")) {
			JsonObject bound = e.getAsJsonObject().getAsJsonObject("thirdParty");
			if (!id.isEmpty() && bound != null && id.equals(text(bound, way))) return e.getAsJsonObject();
		}
		return null;
	}

	/** OtherLoginReg_2: binds a third-party account to the mobile its SMS code went to (a new member when none has it), signs in. */
	private String bindPhone(Map<String, Object> p, StandInServer.Session s) {
		String way = StandInServer.str(p, "way"), id = StandInServer.str(p, "user_id"), mobile = StandInServer.str(p, "mobile"),
				code = StandInServer.str(p, "mobileCode");
		if (way.isEmpty() || id.isEmpty()) return "ex_第三方帐号无效";
		if (boundTo(way, id) != null) return "ex_该帐号已绑定手机";
		if (!codeOk(mobile, code)) return "ex_验证码错误";
		if (server.member(mobile) == null) {
			Map<String, Object> reg = new HashMap<String, Object>();
			reg.put("mobile", mobile);
			reg.put("mobileCode", code);
			reg.put("password", server.randomString(12, "abcdefghijkmnpqrstuvwxyz23456789"));
			String r = account("Register3_2", reg);
			if (!"ok".equals(r)) return r;
		}
		JsonObject m = server.member(mobile);
		if (!m.has("thirdParty")) m.add("thirdParty", new JsonObject());
		m.getAsJsonObject("thirdParty").addProperty(way, id);
		SENT.remove(mobile);
		signIn(s, m);
		return "ok";
	}

	/**
	 * SetCardUpdate {cardNo, cardType, toCardType, toCardLevel (index in cardLevels, as GetCardUpdateMessage gives it),
	 * payType 4 points / 1 paying}: by points the points go and the level is raised at once; by paying the data is the
	 * Alipay order string of an upgrade trade (HomeArea's GetAliPayOrder UPCARD and GetAliPayOrder2).
	 */
	private JsonObject upgrade(Map<String, Object> p, JsonObject m, StandInServer.Session s) {
		JsonObject card = m.getAsJsonObject("card");
		JsonArray levels = server.db.getAsJsonArray("cardLevels");
		String to = StandInServer.str(p, "toCardLevel"), payType = StandInServer.str(p, "payType");
		JsonObject l = to.matches("\\d+") && Integer.parseInt(to) < levels.size() ? levels.get(Integer.parseInt(to)).getAsJsonObject() : null;
		JsonObject price = l == null ? null : extra.getAsJsonObject("upgrades").getAsJsonObject(text(l, "cardLevel"));
		int points = card.get("point").getAsInt(), need = price == null ? 0 : price.get("point").getAsInt();
		String why = !StandInServer.str(p, "cardNo").equals(text(card, "cardNo")) ? "会员卡不存在"
				: price == null || !l.get("cardType").equals(card.get("cardType")) || index(l) <= index(level(card))
						|| !typeId(l).equals(StandInServer.str(p, "toCardType")) ? "该卡不能升级为" + (l == null ? "此等级" : text(l, "description"))
				: !payType.equals("4") && !payType.equals("1") ? "不支持的升级方式"
				: payType.equals("4") && points < need ? "积分不足，还差" + (need - points) + "积分" : null;
		if (why != null) return outcome(false, why, JsonNull.INSTANCE);
		if (payType.equals("4")) {
			card.addProperty("point", points - need);
			card.addProperty("cardLevel", text(l, "cardLevel"));
			return outcome(true, "升级成功，您已是" + text(l, "description") + "会员", new com.google.gson.JsonPrimitive(""));
		}
		Map<String, Object> q = new HashMap<String, Object>();
		q.put("type", "UPCARD");
		q.put("xml", "<orders><order><cardNo>" + text(card, "cardNo") + "</cardNo><cardTypeId>" + typeId(l) + "</cardTypeId></order></orders>");
		String no = home().soap("GetAliPayOrder", q, s), pay = no.startsWith("ok")
				? payFor(s, "GetAliPayOrder2", no.substring(2), money(price.get("money").getAsDouble()), "升级为" + text(l, "description")) : no;
		if (!pay.startsWith("ok")) return outcome(false, pay.replaceFirst("ex_", ""), JsonNull.INSTANCE);
		return outcome(true, "", new com.google.gson.JsonPrimitive(pay.substring(2)));
	}

	/** {success, reason, data}: the answer of the card upgrade and voucher centre methods. */
	private static JsonObject outcome(boolean success, String reason, JsonElement data) {
		JsonObject o = new JsonObject();
		o.addProperty("success", success);
		o.addProperty("reason", reason);
		o.add("data", data);
		return o;
	}

	/** member.json's carriers: the one whose number prefixes the mobile starts with, or null. */
	private JsonObject carrier(String mobile) {
		for (JsonElement e : extra.getAsJsonObject("topUp").getAsJsonArray("carriers"))
			for (JsonElement prefix : e.getAsJsonObject().getAsJsonArray("prefixes"))
				if (mobile.matches("1\\d{10}") && mobile.startsWith(prefix.getAsString())) return e.getAsJsonObject();
		return null;
	}

	/** What a top-up of this face value costs: the face value at member.json's topUp rate. */
	private String topUpPrice(int face) {
		return money(face * extra.getAsJsonObject("topUp").get("rate").getAsDouble());
	}

	/** member.json's part of a member, made when it has none, for what the member changes (the sign). */
	private JsonObject own(JsonObject m) {
		JsonObject all = extra.getAsJsonObject("members");
		if (!all.has(text(m, "mobile"))) all.add(text(m, "mobile"), new JsonObject());
		return all.getAsJsonObject(text(m, "mobile"));
	}

	/** Frequent guests of the member (kept in memory, first copied from member.json). */
	private String guests(String method, Map<String, Object> p, JsonObject m) {
		if (!m.has("guests")) m.add("guests", extra(m).has("guests") ? extra(m).getAsJsonArray("guests").deepCopy() : new JsonArray());
		JsonArray list = m.getAsJsonArray("guests");
		String id = StandInServer.str(p, "id");
		JsonObject g = null;
		for (JsonElement e : list)
			if (text(e.getAsJsonObject(), "MCU_ID").equals(id)) g = e.getAsJsonObject();
		if (method.equals("MyCommonUserList")) return xml("HotelBookModel.CommonUser", list, StandInServer.str(p, "pageIndex"), StandInServer.str(p, "pageSize"));
		if (method.equals("MyCommonUserDelete")) {
			if (g == null) return "ex_常用旅客不存在";
			list.remove(g);
			return "OK";
		}
		if (method.equals("MyCommonUserAdd")) {
			int max = 0;
			for (JsonElement e : list) max = Math.max(max, e.getAsJsonObject().get("MCU_ID").getAsInt());
			list.add(g = new JsonObject());
			g.addProperty("MCU_ID", String.valueOf(max + 1));
		} else if (g == null) return "ex_常用旅客不存在";
		g.addProperty("MCU_USERNAME", StandInServer.str(p, "userName"));
		g.addProperty("MCU_MOBILE", StandInServer.str(p, "mobile"));
		g.addProperty("MCU_EMAIL", StandInServer.str(p, "email"));
		return "OK";
	}

	/** member.json's part of a member (by mobile), an empty object when it has none. */
	private JsonObject extra(JsonObject m) {
		JsonElement e = extra.getAsJsonObject("members").get(text(m, "mobile"));
		return e == null ? new JsonObject() : e.getAsJsonObject();
	}

	private JsonObject byEmail(String email) {
		for (JsonElement e : server.db.getAsJsonArray("members"))
			if (!email.isEmpty() && text(extra(e.getAsJsonObject()), "email").equalsIgnoreCase(email)) return e.getAsJsonObject();
		return null;
	}

	/** A page (1-based) of a list as the XmlParsers read it: &lt;Count&gt; of all, then one element per item. */
	static String xml(String item, JsonArray list, String page, String size) {
		int n = size.matches("\\d+") ? Integer.parseInt(size) : 10, from = ((page.matches("\\d+") ? Integer.parseInt(page) : 1) - 1) * n;
		StringBuilder sb = new StringBuilder("<Result>" + tag("Count", String.valueOf(list.size())));
		for (int i = Math.max(from, 0); i < Math.min(from + n, list.size()); i++) {
			sb.append('<').append(item).append('>');
			for (Map.Entry<String, JsonElement> f : list.get(i).getAsJsonObject().entrySet()) sb.append(tag(f.getKey(), f.getValue().getAsString()));
			sb.append("</").append(item).append('>');
		}
		return sb.append("</Result>").toString();
	}

	private JsonObject byGuestId(String id) {
		for (JsonElement e : server.db.getAsJsonArray("members"))
			if (text(e.getAsJsonObject(), "guestId").equals(id)) return e.getAsJsonObject();
		return null;
	}

	private JsonObject level(JsonObject card) {
		for (JsonElement e : server.db.getAsJsonArray("cardLevels")) {
			JsonObject l = e.getAsJsonObject();
			if (l.get("cardType").equals(card.get("cardType")) && l.get("cardLevel").equals(card.get("cardLevel"))) return l;
		}
		throw new IllegalStateException("no card level " + card);
	}

	/** The old side's card type id of a level: 100, 200, 300… by its place in cardLevels. */
	private String typeId(JsonObject level) {
		return String.valueOf((index(level) + 1) * 100);
	}

	private int index(JsonObject level) {
		JsonArray levels = server.db.getAsJsonArray("cardLevels");
		for (int i = 0; i < levels.size(); i++)
			if (levels.get(i).equals(level)) return i;
		return -1;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> cast(Object o) {
		return (Map<String, Object>) o;
	}

	static String text(JsonObject o, String k) {
		return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
	}

	static String tag(String name, String value) {
		return "<" + name + ">" + StandInServer.esc(value) + "</" + name + ">";
	}

	static String money(double v) {
		return String.format(java.util.Locale.ROOT, "%.2f", v);
	}

	static String today() {
		return StandInServer.chinaTime("yyyy-MM-dd", new Date());
	}
}

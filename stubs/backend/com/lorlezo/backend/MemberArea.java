// Stand-in for Podinn's backend: the operations of the me tab: account, member cards, wallet, points, orders, settings.
package com.lorlezo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.ArrayList;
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
 * <p>
 * Wallet records, points, sign-in, cash-back, invoices and reviews of stays (records(), member signed in): GetMemberStoreValueCard
 * (MemberCardDetailBean with the card's records: member.json's ledger and the orders paid by card), MyDepositHistory, MyIntergralList,
 * GetMemberHours, AppLoginFenInfo, AppLoginFenGet (OK once a day), MyCashHistoryList, MyCashApplication, MyCashApplicationNew (OK),
 * MyInvoices, GetInvoice, ApplyInvoice (ok), LoadHotelCommentList, HotelComment2 (ok, into seed.json's hotelReviews); without sign-in
 * GetProvinces, GetCities, GetCodeTable. Gateway UnionFen {memId, cardId, cardNo}. member.json's ledger holds, per mobile, the card log,
 * points, hour points, sign-in streak, cash-back log, invoices and further cards; it is copied into the member when first used.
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
		if (RECORDS.contains(method)) return records(method, p, s);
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
			c.addProperty("Cash", money(cash(m)));
			JsonArray a = new JsonArray();
			a.add(c);
			for (JsonElement e : moreCards(m)) a.add(e);
			return a.toString();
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
		if (method.equals("UnionFen")) return unionFen(in);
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
			o.addProperty("refund", paid(o) - deduct);
			o.addProperty("refundTime", now());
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

	// ---------------------------------------------------------------- 钱包明细、积分、签到、返现、发票、住后点评

	/** 消费明细、积分、钟点点数、签到、返现与提现、发票、住后点评: 都要会员已登录 (省市区、点评代码表除外) */
	private static final List<String> RECORDS = Arrays.asList("GetMemberStoreValueCard", "MyDepositHistory", "MyIntergralList", "GetMemberHours",
			"AppLoginFenInfo", "AppLoginFenGet", "MyCashHistoryList", "MyCashApplication", "MyCashApplicationNew", "MyInvoices", "GetInvoice",
			"ApplyInvoice", "LoadHotelCommentList", "HotelComment2", "GetProvinces", "GetCities", "GetCodeTable");

	private String records(String method, Map<String, Object> p, StandInServer.Session s) {
		if (method.equals("GetProvinces") || method.equals("GetCities")) return provinces(StandInServer.str(p, "provinceCode")).toString();
		if (method.equals("GetCodeTable")) {
			JsonArray codes = "CD_HOTEL_PEN_DEST".equals(StandInServer.str(p, "CodeTableName"))
					? server.db.getAsJsonObject("hotelReviews").getAsJsonArray("purposes") : new JsonArray();
			StringBuilder x = new StringBuilder("<ArrayOfCodeTable>");
			for (JsonElement e : codes)
				x.append("<CodeTable>").append(tag("CODE_VALUE", text(e.getAsJsonObject(), "CODE_VALUE")))
						.append(tag("CODE_NAME", text(e.getAsJsonObject(), "CODE_NAME"))).append("</CodeTable>");
			return x.append("</ArrayOfCodeTable>").toString();
		}
		JsonObject m = s.member == null ? null : server.member(s.member);
		if (m == null) return "ex_请先登录";
		if (method.equals("GetMemberStoreValueCard")) return storeValueCard(p, m);
		if (method.equals("MyDepositHistory")) {
			JsonArray list = new JsonArray();
			for (JsonObject r : cardRecords(m)) {
				JsonObject b = new JsonObject();
				b.addProperty("card_no", text(r, "cardId"));
				b.addProperty("card_type_id", text(m.getAsJsonObject("card"), "cardType"));
				b.addProperty("log_date", text(r, "createDate").substring(0, 10));
				b.addProperty("log_time", text(r, "createDate").replace(' ', 'T'));
				b.addProperty("deposit_money", text(r, "amount"));
				b.addProperty("operator_id", text(r, "hotel"));
				b.addProperty("note", text(r, "account_type") + " " + text(r, "remark"));
				list.add(b);
			}
			return money(m.getAsJsonObject("card").get("balance").getAsDouble()) + "|" + list;
		}
		if (method.equals("MyIntergralList")) return points(p, m);
		if (method.equals("GetMemberHours")) return hours(p, m);
		if (method.startsWith("AppLoginFen")) return sign(method, m);
		if (method.startsWith("MyCash")) return cashBack(method, p, m);
		if (method.equals("LoadHotelCommentList") || method.equals("HotelComment2")) return stays(method, p, m);
		return invoices(method, p, m);
	}

	/** 会员的流水 (member.json 的 ledger, 首次用到时复制, 日期由 days 算出) 和现金余额 */
	private JsonObject ledger(JsonObject m) {
		if (m.has("ledger")) return m.getAsJsonObject("ledger");
		JsonElement seed = extra.getAsJsonObject("ledger").get(text(m, "mobile"));
		JsonObject l = seed == null ? new JsonObject() : seed.getAsJsonObject().deepCopy();
		for (Map.Entry<String, JsonElement> e : l.entrySet())
			if (e.getValue().isJsonArray()) for (JsonElement r : e.getValue().getAsJsonArray())
				if (r.getAsJsonObject().has("days")) r.getAsJsonObject().addProperty("date", day(r.getAsJsonObject().remove("days").getAsInt()) + " 10:00:00");
		if (l.has("signStreak")) { // 签到到昨天为止已连续的天数
			m.addProperty("signDate", day(-1));
			m.addProperty("signStreak", l.get("signStreak").getAsInt());
		}
		m.add("ledger", l);
		return l;
	}

	private JsonArray list(JsonObject m, String name) {
		JsonObject l = ledger(m);
		if (!l.has(name)) l.add(name, new JsonArray());
		return l.getAsJsonArray(name);
	}

	/** 会员的返现金余额 (member.json 的 cash 起算) */
	private double cash(JsonObject m) {
		if (!m.has("cash")) m.addProperty("cash", extra(m).has("cash") ? extra(m).get("cash").getAsDouble() : 0);
		return m.get("cash").getAsDouble();
	}

	private static String now() {
		return StandInServer.chinaTime("yyyy-MM-dd HH:mm:ss", new Date());
	}

	/** 最新的在前 */
	private static void newestFirst(List<JsonObject> list, String key) {
		sort(list, key, -1);
	}

	/** 按 key 的文字排序, order 1 升序 -1 降序 */
	private static void sort(List<JsonObject> list, final String key, final int order) {
		java.util.Collections.sort(list, new java.util.Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return order * text(a, key).compareTo(text(b, key));
			}
		});
	}

	/** 列表的一页 (pageIndex 从 1 起) */
	private static <T> List<T> page(List<T> all, String index, String size) {
		int n = size.matches("\\d+") ? Integer.parseInt(size) : 10, from = ((index.matches("\\d+") ? Integer.parseInt(index) : 1) - 1) * n;
		return all.subList(Math.min(Math.max(from, 0), all.size()), Math.min(Math.max(from, 0) + n, all.size()));
	}

	// ---------------- 储值卡流水

	/**
	 * 储值卡流水 (StoreValueRecordsBean, 新的在前): member.json 的充值等记录, 加上订单里用储值卡付的房费 (HomeArea 的储值卡支付)
	 * 和取消这些订单退回卡里的钱
	 */
	private List<JsonObject> cardRecords(JsonObject m) {
		JsonObject card = m.getAsJsonObject("card");
		List<JsonObject> all = new ArrayList<JsonObject>();
		for (JsonElement e : list(m, "cardLog")) {
			JsonObject r = e.getAsJsonObject();
			all.add(cardRecord(card, r.get("amount").getAsDouble(), text(r, "type"), text(r, "hotel"), text(r, "remark"), text(r, "date")));
		}
		for (JsonObject o : orders()) {
			if (!text(o, "member").equals(text(m, "mobile")) || !"card".equals(text(o, "payWay")) || paid(o) == 0) continue;
			all.add(cardRecord(card, -paid(o), "消费", text(o, "hotel"), "订单" + text(o, "orderNo"), created(o)));
			if (o.has("refund")) all.add(cardRecord(card, o.get("refund").getAsDouble(), "退款", text(o, "hotel"), "取消订单" + text(o, "orderNo"), text(o, "refundTime")));
		}
		newestFirst(all, "createDate");
		return all;
	}

	private JsonObject cardRecord(JsonObject card, double amount, String type, String hotel, String remark, String date) {
		JsonObject r = new JsonObject();
		r.addProperty("cardId", text(card, "cardNo"));
		r.addProperty("taDescript", type);
		r.addProperty("account_type", type);
		r.addProperty("amount", money(amount));
		r.addProperty("hotel", hotel);
		r.addProperty("hotelName", text(hotel(hotel), "hotelDes"));
		r.addProperty("remark", remark);
		r.addProperty("createDate", date);
		return r;
	}

	/**
	 * 储值卡 (MemberCardDetailBean): 余额、积分, 本月充值 (AccountCharge) 与支付 (AccountPay); NeedDetail 时为 BeginDate..EndDate 间的流水
	 * 的一页 (TotalRows 为条数)
	 */
	private String storeValueCard(Map<String, Object> p, JsonObject m) {
		Map<String, Object> svc = p.get("svc") instanceof Map ? cast(p.get("svc")) : new HashMap<String, Object>();
		JsonObject card = m.getAsJsonObject("card");
		if (!StandInServer.str(svc, "MemberCardId").equals(text(card, "pmsCardId"))) return "ex_会员卡不存在";
		String from = StandInServer.str(svc, "BeginDate"), to = StandInServer.str(svc, "EndDate"), month = today().substring(0, 7);
		double charge = 0, pay = 0;
		List<JsonObject> in = new ArrayList<JsonObject>();
		for (JsonObject r : cardRecords(m)) {
			String day = text(r, "createDate").substring(0, 10);
			double amount = r.get("amount").getAsDouble();
			if (day.startsWith(month) && "充值".equals(text(r, "account_type"))) charge += amount;
			else if (day.startsWith(month) && amount < 0) pay -= amount;
			if ((from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) in.add(r);
		}
		JsonObject r = new JsonObject(), d = new JsonObject();
		String balance = money(card.get("balance").getAsDouble());
		r.addProperty("AccountBalance", balance);
		r.addProperty("AccountBalanceUse", balance);
		r.addProperty("CardBalance", balance);
		r.addProperty("PointBalance", card.get("point").getAsString());
		r.addProperty("AccountCharge", money(charge));
		r.addProperty("AccountPay", money(pay));
		r.addProperty("TotalRows", in.size());
		JsonArray records = new JsonArray();
		if ("true".equalsIgnoreCase(StandInServer.str(svc, "NeedDetail")))
			for (JsonObject e : page(in, StandInServer.str(svc, "PageIndex"), StandInServer.str(svc, "PageSize"))) records.add(e);
		r.add("StoreValueRecords", records);
		d.addProperty("resultCode", 0);
		d.addProperty("resultMsg", "ok");
		d.add("Result", r);
		return d.toString();
	}

	// ---------------- 积分、钟点点数、积分合并、签到

	/** member.json 里会员的其他卡 (CardsBean 的样子, 积分在 Fen), 卡列表排在主卡之后 */
	private JsonArray moreCards(JsonObject m) {
		return list(m, "cards");
	}

	/** 会员的一张卡 (按 CardId 或卡号): 主卡为 seed 的 card; 没有则 null */
	private JsonObject ownCard(JsonObject m, String id) {
		JsonObject card = m.getAsJsonObject("card");
		if (id.equals(text(card, "pmsCardId")) || id.equals(text(card, "cardNo"))) return card;
		for (JsonElement e : moreCards(m))
			if (id.equals(text(e.getAsJsonObject(), "CardId")) || id.equals(text(e.getAsJsonObject(), "MC_NO"))) return e.getAsJsonObject();
		return null;
	}

	private static String cardId(JsonObject card) {
		return card.has("pmsCardId") ? text(card, "pmsCardId") : text(card, "CardId");
	}

	private static int point(JsonObject card) {
		return card.has("point") ? card.get("point").getAsInt() : card.get("Fen").getAsInt();
	}

	/** 改一张卡的积分, 记一笔积分流水 */
	private void addPoints(JsonObject m, JsonObject card, int score, String note) {
		if (card.has("point")) card.addProperty("point", point(card) + score);
		else card.addProperty("Fen", String.valueOf(point(card) + score));
		JsonObject r = new JsonObject();
		r.addProperty("date", now());
		r.addProperty("score", score);
		r.addProperty("note", note);
		r.addProperty("card", cardId(card));
		list(m, "points").add(r);
	}

	/** 一张卡的积分流水 (旧的在前); 没写 card 的是主卡的 */
	private List<JsonObject> pointLog(JsonObject m, JsonObject card) {
		List<JsonObject> log = new ArrayList<JsonObject>();
		for (JsonElement e : list(m, "points")) {
			JsonObject r = e.getAsJsonObject();
			if ((r.has("card") ? text(r, "card") : text(m.getAsJsonObject("card"), "pmsCardId")).equals(cardId(card))) log.add(r);
		}
		sort(log, "date", 1);
		return log;
	}

	/**
	 * 积分 (MyIntergralList). 按卡 (cardId, type): MyIntegralBean{pointBalance, pointCharge 累计所得, totalRows, cardPointList}; 每笔所得
	 * 积分有效到次年年底, 用掉的 (兑换、合并转出) 先扣当时最早到期的; type 1 未到期的剩余 (按到期日合计), 0 已过期未用的, 2 用掉的 (日期为使用日).
	 * 按日期 (start, end): 主卡那段时间的流水 [MyIntegralBean{log_time, note, score}]
	 */
	private String points(Map<String, Object> p, JsonObject m) {
		String id = StandInServer.str(p, "cardId"), type = StandInServer.str(p, "type");
		if (id.isEmpty()) {
			String from = StandInServer.str(p, "start"), to = StandInServer.str(p, "end");
			List<JsonObject> log = pointLog(m, m.getAsJsonObject("card"));
			java.util.Collections.reverse(log);
			JsonArray list = new JsonArray();
			for (JsonObject r : log) {
				String day = text(r, "date").substring(0, 10);
				if (day.compareTo(from) < 0 || (!to.isEmpty() && day.compareTo(to) > 0)) continue;
				JsonObject b = new JsonObject();
				b.addProperty("log_time", text(r, "date").replace(' ', 'T'));
				b.addProperty("note", text(r, "note"));
				b.addProperty("score", text(r, "score"));
				list.add(b);
			}
			return list.toString(); // 新的在前
		}
		JsonObject card = ownCard(m, id);
		if (card == null) return "ex_会员卡不存在";
		List<JsonObject> log = pointLog(m, card), batches = new ArrayList<JsonObject>();
		JsonArray items = new JsonArray();
		int charge = 0;
		for (JsonObject r : log) {
			int score = r.get("score").getAsInt();
			String day = text(r, "date").substring(0, 10);
			if (score > 0) {
				charge += score;
				JsonObject b = new JsonObject();
				b.addProperty("invalidDate", (Integer.parseInt(day.substring(0, 4)) + 1) + "-12-31");
				b.addProperty("left", score);
				batches.add(b);
				continue;
			}
			int use = -score;
			for (JsonObject b : batches) {
				int take = text(b, "invalidDate").compareTo(day) < 0 ? 0 : Math.min(use, b.get("left").getAsInt());
				b.addProperty("left", b.get("left").getAsInt() - take);
				use -= take;
			}
			if (type.equals("2")) items.add(pointItem(day, -score));
		}
		for (JsonObject b : batches) {
			boolean valid = text(b, "invalidDate").compareTo(today()) >= 0;
			if (b.get("left").getAsInt() == 0 || valid != type.equals("1") || type.equals("2")) continue;
			JsonObject last = items.size() == 0 ? null : items.get(items.size() - 1).getAsJsonObject();
			if (last != null && text(last, "invalidDate").equals(text(b, "invalidDate")))
				last.addProperty("point", String.valueOf(last.get("point").getAsInt() + b.get("left").getAsInt()));
			else items.add(pointItem(text(b, "invalidDate"), b.get("left").getAsInt()));
		}
		JsonObject d = new JsonObject();
		d.addProperty("pointBalance", String.valueOf(point(card)));
		d.addProperty("pointCharge", String.valueOf(charge));
		d.addProperty("totalRows", items.size());
		d.add("cardPointList", items);
		return d.toString();
	}

	private static JsonObject pointItem(String date, int point) {
		JsonObject i = new JsonObject();
		i.addProperty("invalidDate", date);
		i.addProperty("point", String.valueOf(point));
		return i;
	}

	/** 钟点点数 (GetMemberHours, mh.MemberCardId 为卡号): {resultCode, resultMsg, Result: ExchangeBean{totalRows, listMemberParttime}}, 新的在前, 分页 */
	private String hours(Map<String, Object> p, JsonObject m) {
		Map<String, Object> mh = p.get("mh") instanceof Map ? cast(p.get("mh")) : new HashMap<String, Object>();
		if (ownCard(m, StandInServer.str(mh, "MemberCardId")) == null) return "ex_会员卡不存在";
		List<JsonObject> all = new ArrayList<JsonObject>();
		for (JsonElement e : list(m, "hours")) {
			JsonObject h = e.getAsJsonObject().deepCopy();
			h.addProperty("createDatetime", text(h, "date").replace(' ', 'T'));
			h.remove("date");
			all.add(h);
		}
		newestFirst(all, "createDatetime");
		JsonArray list = new JsonArray();
		for (JsonObject h : page(all, StandInServer.str(mh, "PageIndex"), StandInServer.str(mh, "PageSize"))) list.add(h);
		JsonObject r = new JsonObject(), d = new JsonObject();
		r.addProperty("totalRows", all.size());
		r.add("listMemberParttime", list);
		d.add("Result", r);
		d.addProperty("resultCode", "0");
		d.addProperty("resultMsg", "ok");
		return d.toString();
	}

	/**
	 * 积分合并 (网关 UnionFen {memId, cardId, cardNo}): 会员其他卡的积分都并入卡号为 cardNo 的卡, 两边各记一笔流水; data {cardNo, point}.
	 * ret 1005 未登录, 1006 不是会员的卡, 1007 没有可合并的积分
	 */
	private JsonElement unionFen(JsonObject in) {
		JsonObject m = byGuestId(text(in, "memId"));
		if (m == null) throw new StandInServer.Fail(1005, "请先登录");
		JsonObject to = ownCard(m, text(in, "cardNo"));
		if (to == null || ownCard(m, text(in, "cardId")) == null) throw new StandInServer.Fail(1006, "会员卡不存在");
		List<JsonObject> from = new ArrayList<JsonObject>();
		from.add(m.getAsJsonObject("card"));
		for (JsonElement e : moreCards(m)) from.add(e.getAsJsonObject());
		int sum = 0;
		for (JsonObject c : from)
			if (c != to && point(c) > 0) {
				sum += point(c);
				addPoints(m, c, -point(c), "积分并入" + text(in, "cardNo"));
			}
		if (sum == 0) throw new StandInServer.Fail(1007, "没有可以合并的积分");
		addPoints(m, to, sum, "积分合并");
		JsonObject d = new JsonObject();
		d.addProperty("cardNo", text(in, "cardNo"));
		d.addProperty("point", point(to));
		return d;
	}

	/**
	 * 签到领积分: AppLoginFenInfo → TodayFenInfoBean{Days 连续第几天, Fen 今天签到得 (或已得) 的积分 = 5 x 连续天数 (至多 7 天), CanGet, HasFen};
	 * AppLoginFenGet → OK (积分加到主卡, GetMemberSigninStatus 随之为已签到), 当天再签 ex_今天已经签到过了
	 */
	private String sign(String method, JsonObject m) {
		ledger(m);
		JsonObject card = m.getAsJsonObject("card");
		boolean signed = today().equals(text(m, "signDate"));
		int streak = m.has("signStreak") ? m.get("signStreak").getAsInt() : 0;
		int days = signed ? streak : day(-1).equals(text(m, "signDate")) ? streak + 1 : 1, fen = 5 * Math.min(days, 7);
		if (method.equals("AppLoginFenInfo")) {
			JsonObject b = new JsonObject();
			b.addProperty("Days", days);
			b.addProperty("Fen", fen);
			b.addProperty("CanGet", !signed);
			b.addProperty("HasFen", point(card));
			return b.toString();
		}
		if (signed) return "ex_今天已经签到过了";
		addPoints(m, card, fen, "签到领积分");
		m.addProperty("signDate", today());
		m.addProperty("signStreak", days);
		m.addProperty("signPoints", String.valueOf(fen));
		return "OK";
	}

	// ---------------- 返现与提现

	/**
	 * 返现 (卡号须是会员的卡): MyCashHistoryList → "余额|[MyCashHistoryBean{log_type 1 入住奖励 2 使用 3 修改, create_time, note, cash_delta}]";
	 * MyCashApplication → MyCashApplicationFullBean{Datas, Count} 提现申请, 新的在前; MyCashApplicationNew (cardNo, money, alipayName,
	 * alipayId, mobile) → OK: 从返现金里扣出, 记一笔使用和一张审核中的申请
	 */
	private String cashBack(String method, Map<String, Object> p, JsonObject m) {
		String no = StandInServer.str(p, "cardNo");
		if (method.equals("MyCashApplication")) {
			List<JsonObject> all = new ArrayList<JsonObject>();
			for (JsonElement e : list(m, "cashApplications"))
				if (no.isEmpty() || no.equals(text(e.getAsJsonObject(), "cardNo"))) all.add(e.getAsJsonObject());
			newestFirst(all, "MW_DATE");
			JsonArray datas = new JsonArray();
			for (JsonObject a : page(all, StandInServer.str(p, "pageIndex"), StandInServer.str(p, "pageSize"))) datas.add(a);
			JsonObject d = new JsonObject();
			d.add("Datas", datas);
			d.addProperty("Count", all.size());
			return d.toString();
		}
		if (ownCard(m, no) == null) return "ex_会员卡不存在";
		if (method.equals("MyCashHistoryList")) {
			List<JsonObject> all = new ArrayList<JsonObject>();
			for (JsonElement e : list(m, "cashLog")) {
				JsonObject r = e.getAsJsonObject(), b = new JsonObject();
				b.addProperty("log_type", text(r, "log_type"));
				b.addProperty("create_time", text(r, "date").replace(' ', 'T'));
				b.addProperty("note", text(r, "note"));
				b.addProperty("cash_delta", money(r.get("cash_delta").getAsDouble()));
				all.add(b);
			}
			newestFirst(all, "create_time");
			JsonArray list = new JsonArray();
			for (JsonObject b : all) list.add(b);
			return money(cash(m)) + "|" + list;
		}
		double amount;
		try {
			amount = Double.parseDouble(StandInServer.str(p, "money"));
		} catch (NumberFormatException e) {
			amount = 0;
		}
		String name = StandInServer.str(p, "alipayName").trim(), account = StandInServer.str(p, "alipayId").trim(), mobile = StandInServer.str(p, "mobile");
		if (amount <= 0) return "ex_请输入提现金额";
		if (amount > cash(m) + 1e-9) return "ex_提现金额不能大于可提现的返现金";
		if (name.isEmpty() || account.isEmpty()) return "ex_请填写支付宝账户";
		if (!mobile.matches("1\\d{10}")) return "ex_请输入正确的手机号码";
		m.addProperty("cash", cash(m) - amount);
		JsonObject use = new JsonObject(), a = new JsonObject();
		use.addProperty("date", now());
		use.addProperty("log_type", "2");
		use.addProperty("note", "提现到支付宝 " + account);
		use.addProperty("cash_delta", -amount);
		list(m, "cashLog").add(use);
		a.addProperty("MW_ID", String.valueOf(list(m, "cashApplications").size() + 1));
		a.addProperty("MW_DATE", now().replace(' ', 'T'));
		a.addProperty("MW_MONEY", money(amount));
		a.addProperty("MW_WAY", "支付宝");
		a.addProperty("MW_ACCOUNT", account);
		a.addProperty("MW_ACCOUNT_NAME", name);
		a.addProperty("MW_MOBILE", mobile);
		a.addProperty("MW_STATUS", "审核中");
		a.addProperty("MW_CONFIRM_DATE", "");
		a.addProperty("cardNo", no);
		list(m, "cashApplications").add(a);
		return "OK";
	}

	// ---------------- 发票

	/**
	 * 发票: MyInvoices → [InvoiceListBean] 新的在前; GetInvoice(invoiceId) → InvoiceDetailBean; ApplyInvoice(applyInfo: IsEInvoice, Title,
	 * RecipientName, RecipientMobile, PostCode, RecipientAddress, PostWay 1 平邮 2 快递, LvyunMemberCardId, LvyunMemberCardNo,
	 * InvoiceAmount, RechargeOrderNo) → ok, 发票待开票; 每个充值订单只开一张
	 */
	private String invoices(String method, Map<String, Object> p, JsonObject m) {
		JsonArray all = list(m, "invoices");
		if (method.equals("MyInvoices")) {
			List<JsonObject> mine = new ArrayList<JsonObject>();
			for (JsonElement e : all) {
				JsonObject b = new JsonObject();
				for (String k : new String[] { "InvoiceId", "InvoiceTitle", "RechargeOrderNo", "InvoiceAmount", "ProcessStatus", "InvoiceType" })
					b.add(k, e.getAsJsonObject().get(k));
				b.addProperty("ApplyDate", text(e.getAsJsonObject(), "date"));
				mine.add(b);
			}
			newestFirst(mine, "ApplyDate");
			JsonArray list = new JsonArray();
			for (JsonObject b : mine) list.add(b);
			return list.toString();
		}
		if (method.equals("GetInvoice")) {
			for (JsonElement e : all)
				if (text(e.getAsJsonObject(), "InvoiceId").equals(StandInServer.str(p, "invoiceId"))) {
					JsonObject b = e.getAsJsonObject().deepCopy();
					b.addProperty("ApplyDate", text(b, "date"));
					b.remove("date");
					return b.toString();
				}
			return "ex_发票不存在";
		}
		Map<String, Object> a = p.get("applyInfo") instanceof Map ? cast(p.get("applyInfo")) : new HashMap<String, Object>();
		String order = StandInServer.str(a, "RechargeOrderNo"), amount = StandInServer.str(a, "InvoiceAmount"), no = StandInServer.str(a, "LvyunMemberCardNo");
		boolean paper = !"1".equals(StandInServer.str(a, "IsEInvoice"));
		if (StandInServer.str(a, "Title").trim().isEmpty()) return "ex_请填写发票抬头";
		if (StandInServer.str(a, "RecipientName").trim().isEmpty()) return "ex_请填写收件人";
		if (!StandInServer.str(a, "RecipientMobile").matches("1\\d{10}")) return "ex_请填写正确的手机号";
		if (paper && StandInServer.str(a, "RecipientAddress").trim().isEmpty()) return "ex_请填写详细地址";
		if (!amount.matches("\\d+(\\.\\d+)?") || Double.parseDouble(amount) <= 0) return "ex_开票金额不正确";
		if (order.isEmpty()) return "ex_没有充值订单";
		if (!no.isEmpty() && ownCard(m, no) == null) return "ex_会员卡不存在";
		for (JsonElement e : all)
			if (text(e.getAsJsonObject(), "RechargeOrderNo").equals(order)) return "ex_该充值订单已申请过发票";
		JsonObject i = new JsonObject();
		i.addProperty("InvoiceId", String.valueOf(all.size() + 1));
		i.addProperty("date", now());
		i.addProperty("InvoiceType", paper ? "纸质发票" : "电子发票");
		i.addProperty("InvoiceTitle", StandInServer.str(a, "Title").trim());
		i.addProperty("RechargeOrderNo", order);
		i.addProperty("InvoiceAmount", money(Double.parseDouble(amount)));
		i.addProperty("ProcessStatus", "待开票");
		i.addProperty("RecipientName", StandInServer.str(a, "RecipientName").trim());
		i.addProperty("RecipientMobile", StandInServer.str(a, "RecipientMobile"));
		i.addProperty("RecipientAddress", paper ? StandInServer.str(a, "RecipientAddress") : "");
		i.addProperty("PostCode", StandInServer.str(a, "PostCode"));
		i.addProperty("PostWay", !paper ? "" : "1".equals(StandInServer.str(a, "PostWay")) ? "平邮" : "快递");
		i.addProperty("ExpressNumber", "");
		i.addProperty("LvyunMemberCardNo", no.isEmpty() ? text(m.getAsJsonObject("card"), "cardNo") : no);
		all.add(i);
		return "ok";
	}

	/** 省市区 (GetProvinces, 无参数; GetCities(provinceCode 为省名或城市代码的前两位) 只答那个省): [ProvincesBean{por{name, city[{name, dis[{name}]}]}}], 取自 seed 的城市 */
	private JsonArray provinces(String code) {
		JsonArray list = new JsonArray();
		Map<String, JsonObject> byName = new java.util.LinkedHashMap<String, JsonObject>();
		for (JsonElement e : server.db.getAsJsonArray("cities")) {
			JsonObject c = e.getAsJsonObject(), city = new JsonObject();
			String province = text(c, "province");
			if (!code.isEmpty() && !code.equals(province) && !text(c, "cityId").startsWith(code.length() >= 2 ? code.substring(0, 2) : code)) continue;
			if (!byName.containsKey(province)) {
				JsonObject por = new JsonObject(), b = new JsonObject();
				por.addProperty("name", province);
				por.add("city", new JsonArray());
				b.add("por", por);
				byName.put(province, por);
				list.add(b);
			}
			JsonArray dis = new JsonArray();
			for (JsonElement d : c.getAsJsonArray("districts")) {
				JsonObject x = new JsonObject();
				x.addProperty("name", text(d.getAsJsonObject(), "name"));
				dis.add(x);
			}
			city.addProperty("name", text(c, "cityName"));
			city.add("dis", dis);
			byName.get(province).getAsJsonArray("city").add(city);
		}
		return list;
	}

	// ---------------- 住后点评

	/**
	 * 待点评的入住 (LoadHotelCommentList): 会员已离店、还没点评的订单, XML HotelModel.HotelComment{MIH_ORDER_ID, MIH_HOTEL_ID, MIH_HOTEL_NAME,
	 * MIH_ROOM_TYPE_NAME, MIH_IN_DATE, MIH_OUT_DATE}. 点评 (HotelComment2: orderID, HotelID, J_Star1..4 1-5 分, content, InDest 出行目的,
	 * pl 2 好评 1 中评 0 差评) → ok, 点评记入 seed 的 hotelReviews (HomeArea 的 GetHotelCommentList 和点评页就有它)
	 */
	private String stays(String method, Map<String, Object> p, JsonObject m) {
		JsonArray reviews = server.db.getAsJsonObject("hotelReviews").getAsJsonArray("list");
		java.util.Set<String> reviewed = new java.util.HashSet<String>();
		for (JsonElement e : reviews) reviewed.add(text(e.getAsJsonObject(), "order"));
		StringBuilder x = new StringBuilder("<ArrayOfHotelComment>");
		JsonObject stay = null;
		for (JsonObject o : orders()) {
			if (!text(o, "member").equals(text(m, "mobile")) || !"O".equals(sta(o)) || reviewed.contains(text(o, "orderNo"))) continue;
			if (text(o, "orderNo").equals(StandInServer.str(p, "orderID"))) stay = o;
			JsonObject hotel = hotel(text(o, "hotel"));
			x.append("<HotelModel.HotelComment>").append(tag("MIH_ORDER_ID", text(o, "orderNo"))).append(tag("MIH_HOTEL_ID", text(o, "hotel")))
					.append(tag("MIH_HOTEL_NAME", text(hotel, "hotelDes"))).append(tag("MIH_ROOM_TYPE_NAME", text(room(hotel, text(o, "roomType")), "roomDescript")))
					.append(tag("MIH_IN_DATE", text(o, "in") + "T14:00:00")).append(tag("MIH_OUT_DATE", text(o, "out") + "T12:00:00")).append("</HotelModel.HotelComment>");
		}
		if (method.equals("LoadHotelCommentList")) return x.append("</ArrayOfHotelComment>").toString();
		if (stay == null || !text(stay, "hotel").equals(StandInServer.str(p, "HotelID"))) return "ex_没有可点评的入住";
		JsonArray stars = new JsonArray();
		for (int i = 1; i <= 4; i++) {
			String star = StandInServer.str(p, "J_Star" + i);
			if (!star.matches("[1-5]")) return "ex_请为酒店打分";
			stars.add(Integer.parseInt(star));
		}
		String content = StandInServer.str(p, "content").trim();
		if (content.isEmpty()) return "ex_请添加评论内容";
		JsonObject r = new JsonObject();
		r.addProperty("id", String.valueOf(reviews.size() + 1));
		r.addProperty("hotel", text(stay, "hotel"));
		r.addProperty("member", text(m, "mobile"));
		r.addProperty("order", text(stay, "orderNo"));
		r.addProperty("date", now());
		r.addProperty("roomType", text(stay, "roomType"));
		r.add("stars", stars);
		r.addProperty("purpose", StandInServer.str(p, "InDest"));
		r.addProperty("good", StandInServer.str(p, "pl").matches("[012]") ? StandInServer.str(p, "pl") : "2");
		r.addProperty("comment", content);
		r.addProperty("reply", "");
		reviews.add(r);
		return "ok";
	}
}

// Stand-in for Podinn's backend: the operations of the home tab: cities, hotel search and detail, booking, paying.
package com.lorlezo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

class HomeArea extends Area {
	/** 预订与储值卡支付: 都要会员已登录 */
	private static final List<String> BOOKING = java.util.Arrays.asList("InitOrder2", "GetOrderEntryWithVandS", "SetOrderPriceCode",
			"SetOrderRoomCount", "SetOrderUserInfo", "MyCashLeft", "SaveOrder", "LoadCardFenAndMoney", "Memberscardpayfor");

	/** 订单 (内存): orderNo, hotel, roomType, in, out, rooms, member, total, paid, status */
	final List<JsonObject> orders = new ArrayList<JsonObject>();
	/** 每个 SOAP 会话正在填写的订单 (InitOrder2 起, SaveOrder 止) 和最近下的订单 (储值卡支付它) */
	private final Map<StandInServer.Session, JsonObject> carts = new WeakHashMap<StandInServer.Session, JsonObject>(),
			lastOrders = new WeakHashMap<StandInServer.Session, JsonObject>();

	HomeArea(StandInServer server) {
		super(server);
	}

	@Override
	String soap(String method, Map<String, Object> p, StandInServer.Session s) {
		if (method.equals("GetHotelCommentList")) return hotelReviews(p, s);
		if (method.equals("GetCitys")) return cities();
		if (method.equals("SearchHotelMobileNew3")) return searchHotels(p);
		if (method.equals("LoadHotelDetailPriceInfo4")) return roomPrices(p, s).toString();
		if (method.equals("GetMobileAd")) return banners(StandInServer.str(p, "city")).toString();
		if (!BOOKING.contains(method)) return null;
		JsonObject m = s.member == null ? null : server.member(s.member);
		if (m == null) return "ex_请先登录";
		if (method.equals("InitOrder2")) return initOrder(p, s);
		if (method.equals("LoadCardFenAndMoney")) return m.getAsJsonObject("card").get("point").getAsString() + "|" + m.getAsJsonObject("card").get("balance").getAsString();
		if (method.equals("Memberscardpayfor")) return cardPay(StandInServer.str(p, "verifyCode"), s, m);
		JsonObject cart = carts.get(s);
		if (cart == null) return "ex_订单已失效，请重新预订";
		if (method.equals("SetOrderRoomCount")) {
			int rooms = Integer.parseInt(StandInServer.str(p, "roomCount"));
			if (rooms < 1 || rooms > 3) return "ex_最多预订3间房";
			if (free(hotel(str(cart, "hotel")), room(cart), day(cart, "in"), day(cart, "out")) < rooms) return "ex_该房型剩余房间不足";
			cart.addProperty("rooms", rooms);
			return "ok";
		}
		if (method.equals("SetOrderUserInfo")) {
			String name = StandInServer.str(p, "InName"), mobile = StandInServer.str(p, "LinkMobile");
			if (name.trim().isEmpty()) return "ex_请填写入住人";
			if (!mobile.matches("1\\d{10}")) return "ex_请填写正确的手机号码";
			cart.addProperty("name", name.trim());
			cart.addProperty("mobile", mobile);
			return "ok";
		}
		if (method.equals("SaveOrder")) return saveOrder(cart, s);
		if (method.equals("MyCashLeft")) return m.has("cash") ? m.get("cash").getAsString() : "0";
		return "ok00" + bookInfo(cart, m); // GetOrderEntryWithVandS, SetOrderPriceCode
	}

	@Override
	JsonElement rest(String path, Map<String, String> p) {
		if (path.equals("hotel-service/hotel/get")) return hotelInfo(p.get("hotelCode"));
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

	/** 广告位 (BannerBean: picPath, link, title): 首页广告中全国通用的和该城市的 */
	private JsonArray banners(String city) {
		JsonArray list = new JsonArray();
		for (JsonElement e : homeButtons(city).getAsJsonArray("ads")) {
			JsonObject a = e.getAsJsonObject(), b = new JsonObject();
			b.add("picPath", a.get("SA_PIC_PATH"));
			b.add("link", a.get("SA_LINK"));
			b.add("title", a.get("SA_ALT"));
			list.add(b);
		}
		return list;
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

	/**
	 * 酒店搜索: 城市、酒店名; 起价 = 入住期间每晚都有空房的房型的最低门市价 (0 = 满房); 排序 porder 价格 1 升 2 降,
	 * plorder 1 好评, map 有坐标时按距离; 分页 pageIndex/pageSize, Count 为总数
	 */
	private String searchHotels(Map<String, Object> p) {
		String city = StandInServer.str(p, "city"), name = StandInServer.str(p, "hotelName"), map = StandInServer.str(p, "map");
		LocalDate in = LocalDate.parse(StandInServer.str(p, "start")), out = LocalDate.parse(StandInServer.str(p, "end"));
		final List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : server.db.getAsJsonArray("hotels")) {
			JsonObject h = e.getAsJsonObject().deepCopy();
			if (!h.get("city").getAsString().equals(city) || !h.get("hotelDes").getAsString().contains(name)) continue;
			int price = 0;
			for (JsonElement r : h.getAsJsonArray("rooms")) {
				int rack = r.getAsJsonObject().get("rack").getAsInt();
				if (free(h, r.getAsJsonObject(), in, out) > 0 && (price == 0 || rack < price)) price = rack;
			}
			h.addProperty("price", price);
			if (map.contains(",")) {
				String[] xy = map.split(",");
				h.addProperty("distance", Math.hypot(h.get("lng").getAsDouble() - Double.parseDouble(xy[0]),
						h.get("lat").getAsDouble() - Double.parseDouble(xy[1])));
			}
			found.add(h);
		}
		final String porder = StandInServer.str(p, "porder"), plorder = StandInServer.str(p, "plorder");
		final boolean near = map.contains(",");
		Collections.sort(found, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				if (porder.equals("1") || porder.equals("2"))
					return (porder.equals("1") ? 1 : -1) * Integer.compare(a.get("price").getAsInt(), b.get("price").getAsInt());
				if (plorder.equals("1")) return Double.compare(b.get("goodScore").getAsDouble(), a.get("goodScore").getAsDouble());
				return near ? Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()) : 0;
			}
		});
		int size = Integer.parseInt(StandInServer.str(p, "pageSize")), page = Integer.parseInt(StandInServer.str(p, "pageIndex"));
		StringBuilder x = new StringBuilder("<HotelSearch>").append(tag("Count", found.size()));
		for (JsonObject h : found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size))) {
			String tags = h.get("tags").toString();
			x.append("<HotelMList>").append(tag("PH_NO", h.get("code"))).append(tag("PH_NAME", h.get("hotelDes")))
					.append(tag("PH_ADDRESS", h.get("address"))).append(tag("PH_ORDER_PRICE", h.get("price")))
					.append(tag("PH_PIC_PATH", img(h.get("listPicture").getAsString()))).append(tag("PH_BRAND", h.get("brand")))
					.append(tag("PH_IS_WIFI", tags.contains("WiFi") ? 1 : 0)).append(tag("PH_IS_FOREIGN", 0))
					.append(tag("PD_BAIDU_MAP", h.get("lng").getAsString() + "," + h.get("lat").getAsString()))
					.append(tag("Hotel_Score", h.get("goodScore"))).append(tag("Hotel_HygieneScore", h.get("goodScore")))
					.append(tag("Last", ""));
			for (JsonElement t : h.getAsJsonArray("tags"))
				x.append("<HomeModel.CustomLinkTag>").append(tag("Title", t)).append(tag("CustomPic", "")).append("</HomeModel.CustomLinkTag>");
			x.append("</HotelMList>");
		}
		return x.append("</HotelSearch>").toString();
	}

	/**
	 * 开始预订 (InitOrder2): 酒店、房型、入住/离店日、间数、入住人; 要求入住日不早于昨天 (凌晨入住、手机时区)、离店晚于入住、每晚都有足够空房。
	 * 订单内容留在会话里，直到 SaveOrder
	 */
	private String initOrder(Map<String, Object> p, StandInServer.Session s) {
		JsonObject h = hotel(StandInServer.str(p, "HotelID")), cart = new JsonObject();
		if (h == null) return "ex_酒店不存在";
		cart.addProperty("hotel", h.get("code").getAsString());
		cart.addProperty("roomType", StandInServer.str(p, "RoomType"));
		if (room(cart) == null) return "ex_房型不存在";
		cart.addProperty("in", StandInServer.str(p, "InDate"));
		cart.addProperty("out", StandInServer.str(p, "InDate2"));
		cart.addProperty("rooms", Integer.parseInt(StandInServer.str(p, "RoomCount")));
		cart.addProperty("name", StandInServer.str(p, "InName"));
		cart.addProperty("mobile", StandInServer.str(p, "LinkMobile"));
		if (day(cart, "in").isBefore(LocalDate.parse(StandInServer.chinaTime("yyyy-MM-dd", new java.util.Date())).minusDays(1))
				|| !day(cart, "out").isAfter(day(cart, "in"))) return "ex_入住日期不正确";
		if (free(h, room(cart), day(cart, "in"), day(cart, "out")) < cart.get("rooms").getAsInt()) return "ex_该房型已满房";
		carts.put(s, cart);
		return "ok";
	}

	/**
	 * 订单确认信息 (BookInfo): 每晚会员价 x 间数之和 (TotalFee), 门市价之和 (FullFee), 首晚 (FirstNightFee), 每晚明细 (Weeks);
	 * 入住人默认为会员本人
	 */
	private String bookInfo(JsonObject cart, JsonObject m) {
		JsonObject r = room(cart), card = m.getAsJsonObject("card");
		int rooms = cart.get("rooms").getAsInt(), price = nightPrice(r, m.get("mobile").getAsString()), rack = r.get("rack").getAsInt();
		long nights = day(cart, "in").until(day(cart, "out"), java.time.temporal.ChronoUnit.DAYS);
		StringBuilder weeks = new StringBuilder("<Weeks>");
		for (LocalDate d = day(cart, "in"); d.isBefore(day(cart, "out")); d = d.plusDays(1))
			weeks.append("<HotelBookModel.WeekInfo>").append(tag("Date", d)).append(tag("Price", price)).append(tag("FullPrice", rack))
					.append(tag("Week", "周" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1)))
					.append(tag("WeekOfYear", d.get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR))).append("</HotelBookModel.WeekInfo>");
		String level = "";
		for (JsonElement e : server.db.getAsJsonArray("cardLevels"))
			if (e.getAsJsonObject().get("cardLevel").equals(card.get("cardLevel"))) level = e.getAsJsonObject().get("description").getAsString();
		String name = str(cart, "name").isEmpty() ? m.get("realName").getAsString() : str(cart, "name");
		String mobile = str(cart, "mobile").isEmpty() ? m.get("mobile").getAsString() : str(cart, "mobile");
		return "<HotelModel.SearchAndEntryOfHotelBookModel.BookInfo>" + tag("HotelName", hotel(str(cart, "hotel")).get("hotelDes"))
				+ tag("RoomType", r.get("roomType")) + tag("RoomTypeName", r.get("roomDescript")) + tag("RoomCount", rooms)
				+ tag("InDate", str(cart, "in")) + tag("InDate2", str(cart, "out")) + tag("InName", name) + tag("LinkMobile", mobile)
				+ tag("LinkEmail", "") + tag("TotalFee", price * rooms * nights) + tag("FullFee", rack * rooms * nights)
				+ tag("FirstNightFee", price * rooms) + tag("VoucherMoney", 0) + tag("CardNo", card.get("cardNo"))
				+ tag("CardTypeID", card.get("cardType")) + tag("CardTypeName", level) + tag("CardTypeIsMoney", 1) + tag("NC_CODE", cart.get("hotel"))
				+ tag("Brand", 0) + tag("OrderMustPay", "false") + tag("MustPayTip", "") + tag("HolidayPay", "false") + tag("NotCount", 0)
				+ tag("NotUseVoucher", "false") + tag("HVNo", "") + tag("IsFenPay", 0) + tag("FenPayNeed", 0) + tag("PayMode", 0)
				+ weeks.append("</Weeks>") + "</HotelModel.SearchAndEntryOfHotelBookModel.BookInfo>";
	}

	/** 下单 (SaveOrder): 再查一次房态, 记下订单 (未付款), 占用房间; 答 ok<订单号> */
	private String saveOrder(JsonObject cart, StandInServer.Session s) {
		if (str(cart, "name").isEmpty()) return "ex_请填写入住人";
		if (free(hotel(str(cart, "hotel")), room(cart), day(cart, "in"), day(cart, "out")) < cart.get("rooms").getAsInt()) return "ex_该房型已满房";
		JsonObject o = cart.deepCopy();
		long nights = day(cart, "in").until(day(cart, "out"), java.time.temporal.ChronoUnit.DAYS);
		o.addProperty("orderNo", StandInServer.chinaTime("yyMMdd", new java.util.Date()) + (1000 + orders.size() + 1));
		o.addProperty("member", s.member);
		o.addProperty("total", nightPrice(room(cart), s.member) * cart.get("rooms").getAsInt() * nights);
		o.addProperty("paid", false);
		o.addProperty("status", "booked");
		orders.add(o);
		carts.remove(s);
		lastOrders.put(s, o);
		return "ok" + o.get("orderNo").getAsString();
	}

	/** 储值卡支付本会话最近的订单 (Memberscardpayfor): 验证码为发到会员手机的那个, 从卡余额扣全额, 订单记为已付 */
	private String cardPay(String code, StandInServer.Session s, JsonObject m) {
		JsonObject o = lastOrders.get(s), card = m.getAsJsonObject("card");
		if (o == null || o.get("paid").getAsBoolean()) return "ex_没有待支付的订单";
		if (code.isEmpty() || !code.equals(MemberArea.lastCode(m.get("mobile").getAsString()))) return "ex_验证码错误";
		double balance = card.get("balance").getAsDouble(), total = o.get("total").getAsDouble();
		if (balance < total) return "ex_储值卡余额不足";
		card.addProperty("balance", balance - total);
		o.addProperty("paid", true);
		o.addProperty("payWay", "card");
		return "OK";
	}

	/** 酒店详情 (HotelDetailBean) */
	private JsonObject hotelInfo(String code) {
		JsonObject h = hotel(code), b = new JsonObject();
		if (h == null) throw new StandInServer.Fail(404, "酒店不存在");
		for (String k : new String[] { "code", "hotelDes", "brand", "address", "phone", "goodScore", "checkInTime" }) b.add(k, h.get(k));
		b.addProperty("hotelId", h.get("code").getAsString());
		b.addProperty("baidu", h.get("lng").getAsString() + "," + h.get("lat").getAsString());
		JsonArray pics = new JsonArray(), tags = new JsonArray();
		pics.add(img(h.get("listPicture").getAsString()));
		for (JsonElement t : h.getAsJsonArray("tags")) {
			JsonObject tag = new JsonObject();
			tag.add("tag", t);
			tags.add(tag);
		}
		b.add("detailPicture", pics);
		b.add("tags", tags);
		b.addProperty("commentCount", reviews(h.get("code").getAsString(), null).size());
		return b;
	}

	/**
	 * 房型与价格 (LoadHotelDetailPriceInfo4Bean[]): 会员价 = 门市价 x 会员卡等级折扣 (未登录为门市价),
	 * Left = 入住期间每晚剩余房数的最小值, 不够 roomCount 间时不可订
	 */
	private JsonArray roomPrices(Map<String, Object> p, StandInServer.Session s) {
		JsonObject h = hotel(StandInServer.str(p, "HotelNo"));
		LocalDate in = LocalDate.parse(StandInServer.str(p, "startDate")), out = LocalDate.parse(StandInServer.str(p, "endDate"));
		int count = Integer.parseInt(StandInServer.str(p, "roomCount"));
		JsonArray list = new JsonArray();
		if (h == null) return list;
		for (JsonElement e : h.getAsJsonArray("rooms")) {
			JsonObject r = e.getAsJsonObject(), b = new JsonObject(), a = new JsonObject();
			int left = free(h, r, in, out), price = nightPrice(r, s.member);
			b.add("RoomType", r.get("roomType"));
			b.add("RoomTypeName", r.get("roomDescript"));
			b.addProperty("PriceList", r.get("rack").getAsString());
			b.addProperty("MyPrice", String.valueOf(price));
			b.addProperty("CanBook", left >= count);
			b.add("BED_TYPE", r.get("bedType"));
			b.add("BED_WIDTH", r.get("bedWidth"));
			b.addProperty("NETWORK", "免费WiFi");
			b.add("Area", r.get("minArea"));
			b.addProperty("Desc", "");
			b.add("RoomTags", new JsonArray());
			a.addProperty("imgFun", "");
			a.addProperty("ActivityName", s.member == null ? "门市价" : "会员价");
			a.addProperty("PriceUser", String.valueOf(price));
			a.addProperty("Ppre", "¥");
			a.addProperty("CanBook", left >= count);
			a.addProperty("Left", left);
			a.addProperty("O_FUN", 0);
			a.addProperty("LMR_ID", 0);
			JsonArray acts = new JsonArray();
			acts.add(a);
			b.add("ActivityPrice", acts);
			list.add(b);
		}
		return list;
	}

	// ---------------------------------------------------------------- 房态与价格

	private JsonObject room(JsonObject cart) {
		for (JsonElement e : hotel(str(cart, "hotel")).getAsJsonArray("rooms"))
			if (e.getAsJsonObject().get("roomType").getAsString().equals(str(cart, "roomType"))) return e.getAsJsonObject();
		return null;
	}

	private static String str(JsonObject o, String k) {
		return o.has(k) ? o.get(k).getAsString() : "";
	}

	private static LocalDate day(JsonObject o, String k) {
		return LocalDate.parse(str(o, k));
	}

	private JsonObject hotel(String code) {
		for (JsonElement e : server.db.getAsJsonArray("hotels"))
			if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) return e.getAsJsonObject();
		return null;
	}

	/** 入住期间 [in, out) 每晚的剩余房数 (房型总数 - 未取消订单占用) 的最小值 */
	private int free(JsonObject h, JsonObject room, LocalDate in, LocalDate out) {
		int min = room.get("count").getAsInt();
		for (LocalDate d = in; d.isBefore(out); d = d.plusDays(1)) {
			int left = room.get("count").getAsInt();
			for (JsonObject o : orders)
				if (o.get("hotel").getAsString().equals(h.get("code").getAsString()) && o.get("roomType").equals(room.get("roomType"))
						&& !o.get("status").getAsString().equals("cancelled") && !d.isBefore(LocalDate.parse(o.get("in").getAsString()))
						&& d.isBefore(LocalDate.parse(o.get("out").getAsString())))
					left -= o.get("rooms").getAsInt();
			min = Math.min(min, left);
		}
		return min;
	}

	/** 每晚房价: 门市价 x 会员卡等级折扣, 四舍五入到元; 未登录为门市价 */
	private int nightPrice(JsonObject room, String mobile) {
		double discount = 1;
		JsonObject m = mobile == null ? null : server.member(mobile);
		if (m != null)
			for (JsonElement e : server.db.getAsJsonArray("cardLevels")) {
				JsonObject l = e.getAsJsonObject();
				if (l.get("cardLevel").equals(m.getAsJsonObject("card").get("cardLevel"))) discount = l.get("discount").getAsDouble();
			}
		return (int) Math.round(room.get("rack").getAsInt() * discount);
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

	// ---------------------------------------------------------------- 酒店点评 (seed 的 hotelReviews; 会员住后写的由 MemberArea 的 HotelComment2 加入)

	/**
	 * 点评列表 (GetHotelCommentList): HotelID 为该酒店的, isMy=1 为登录会员写的 (未登录 ex_请先登录); 新的在前, 分页 pageIndex/pageSize;
	 * XML Count + HotelModel.HotelDetailComment{PHC_ID, PHC_PH_NO 酒店名, PHC_DATE, PHC_PM_NAME, UserName, PHC_FEN1..4, PHC_TOTAL_FEN,
	 * PHC_FEN_TYPE 2 好评 1 中评 0 差评, PHC_COMMENT, PHC_REPLAYS, PHC_ROOM_TYPE_NAME, PH_IN_DEC_NAME 出行目的}
	 */
	private String hotelReviews(Map<String, Object> p, StandInServer.Session s) {
		boolean mine = "1".equals(StandInServer.str(p, "isMy"));
		if (mine && s.member == null) return "ex_请先登录";
		List<JsonObject> found = reviews(mine ? null : StandInServer.str(p, "HotelID"), mine ? s.member : null);
		int size = StandInServer.str(p, "pageSize").matches("\\d+") ? Integer.parseInt(StandInServer.str(p, "pageSize")) : 15;
		int page = StandInServer.str(p, "pageIndex").matches("\\d+") ? Integer.parseInt(StandInServer.str(p, "pageIndex")) : 1;
		StringBuilder x = new StringBuilder("<Result>").append(tag("Count", found.size()));
		for (JsonObject r : found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size))) {
			x.append("<HotelModel.HotelDetailComment>");
			for (Map.Entry<String, JsonElement> f : r.entrySet()) x.append(tag(f.getKey(), f.getValue()));
			x.append("</HotelModel.HotelDetailComment>");
		}
		return x.append("</Result>").toString();
	}

	/** 一家酒店 (hotel 不为 null) 或一位会员 (mobile) 的点评, 字段同 GetHotelCommentList, 新的在前 */
	private List<JsonObject> reviews(String hotel, String mobile) {
		JsonObject seed = server.db.getAsJsonObject("hotelReviews");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : seed.getAsJsonArray("list")) {
			JsonObject r = e.getAsJsonObject(), h = hotel(str(r, "hotel")), b = new JsonObject();
			if (hotel != null && !str(r, "hotel").equalsIgnoreCase(hotel) || mobile != null && !mobile.equals(str(r, "member")) || h == null) continue;
			JsonObject who = r.has("member") ? server.member(str(r, "member")) : null;
			String name = who == null ? str(r, "name") : who.get("name").getAsString(), purpose = "";
			for (JsonElement c : seed.getAsJsonArray("purposes"))
				if (str(c.getAsJsonObject(), "CODE_VALUE").equals(str(r, "purpose"))) purpose = str(c.getAsJsonObject(), "CODE_NAME");
			double total = 0;
			for (int i = 0; i < 4; i++) {
				b.addProperty("PHC_FEN" + (i + 1), r.getAsJsonArray("stars").get(i).getAsString());
				total += r.getAsJsonArray("stars").get(i).getAsDouble() / 4;
			}
			String date = r.has("date") ? str(r, "date") : MemberArea.day(r.get("days").getAsInt()) + " 10:00:00";
			String roomName = "";
			for (JsonElement x : h.getAsJsonArray("rooms"))
				if (str(x.getAsJsonObject(), "roomType").equals(str(r, "roomType"))) roomName = str(x.getAsJsonObject(), "roomDescript");
			b.addProperty("PHC_ID", str(r, "id"));
			b.addProperty("PHC_PH_NO", h.get("hotelDes").getAsString());
			b.addProperty("PHC_DATE", date.replace(' ', 'T'));
			b.addProperty("PHC_PM_NAME", name);
			b.addProperty("UserName", name);
			b.addProperty("PHC_TOTAL_FEN", String.format(java.util.Locale.ROOT, "%.1f", total));
			b.addProperty("PHC_FEN_TYPE", str(r, "good"));
			b.addProperty("PHC_COMMENT", str(r, "comment"));
			b.addProperty("PHC_REPLAYS", str(r, "reply"));
			b.addProperty("PHC_ROOM_TYPE_NAME", roomName);
			b.addProperty("PH_IN_DEC_NAME", purpose);
			found.add(b);
		}
		Collections.sort(found, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return str(b, "PHC_DATE").compareTo(str(a, "PHC_DATE"));
			}
		});
		return found;
	}

	/** 酒店点评网页 (hotel-service/hotelComment/list?hotelCode=): 点评数、好评率和每条点评 */
	@Override
	String page(String path, Map<String, String> p) {
		if (!path.equals("hotel-service/hotelComment/list")) return null;
		JsonObject h = hotel(p.containsKey("hotelCode") ? p.get("hotelCode") : "");
		if (h == null) return null; // 接口不存在 (404)
		List<JsonObject> found = reviews(h.get("code").getAsString(), null);
		int good = 0;
		StringBuilder items = new StringBuilder();
		for (JsonObject r : found) {
			if (str(r, "PHC_FEN_TYPE").equals("2")) good++;
			items.append("<div class=\"comment\"><p>").append(html(str(r, "PHC_PM_NAME"))).append(' ').append(str(r, "PHC_DATE").substring(0, 10))
					.append(' ').append(str(r, "PHC_TOTAL_FEN")).append("分</p><p>").append(html(str(r, "PHC_ROOM_TYPE_NAME"))).append(' ')
					.append(html(str(r, "PH_IN_DEC_NAME"))).append("</p><p>").append(html(str(r, "PHC_COMMENT"))).append("</p>")
					.append(str(r, "PHC_REPLAYS").isEmpty() ? "" : "<p>[店长回复]" + html(str(r, "PHC_REPLAYS")) + "</p>").append("</div>");
		}
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(h.get("hotelDes").getAsString()) + " 点评</title></head><body><h1>"
				+ html(h.get("hotelDes").getAsString()) + "</h1><p>" + found.size() + "条点评 好评率"
				+ (found.isEmpty() ? 0 : Math.round(good * 100.0 / found.size())) + "%</p>" + items + "</body></html>";
	}

	private static String html(String s) {
		return StandInServer.esc(s).replace("\"", "&quot;");
	}
}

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
		if (PAY.contains(method)) return pay(method, StandInServer.str(p, "type"), StandInServer.str(p, "xml"), s);
		if (method.equals("GetHotelCommentList")) return hotelReviews(p, s);
		if (method.equals("GetCitys")) return cities();
		if (method.equals("SearchHotelMobileNew3")) return searchHotels(p, s);
		if (method.equals("AppFun")) return server.db.get("funs").toString();
		if (method.equals("GetRegion")) return regions(StandInServer.str(p, "city"));
		String job = homeJob(method, p, s);
		if (job != null) return job;
		if (method.equals("LoadHotelDetailPriceInfo4")) return roomPrices(p, s).toString();
		if (method.equals("GetMobileAd") && StandInServer.str(p, "adType").equals("33")) return banners(StandInServer.str(p, "city")).toString();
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
			cart.remove("voucher"); // 间数变了, 页面清掉了选的券
			cart.remove("selfPrice");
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

	// ---------------------------------------------------------------- 在线支付 (支付宝、微信)

	/** 在线支付: GetAliPayOrder 建充值/升级单, GetAliPayOrder2 给支付宝签好的订单串, WxUnipay 给微信预支付号 */
	private static final List<String> PAY = java.util.Arrays.asList("GetAliPayOrder", "GetAliPayOrder2", "WxUnipay");
	/** 充值单 (LECHONG) 和升级单 (UPCARD): 单号 -> type, member, cardNo, amount, toLevel, paid */
	final Map<String, JsonObject> trades = new java.util.LinkedHashMap<String, JsonObject>();
	/** 微信预支付号 -> 单号 (订单号、充值单号或升级单号) */
	final Map<String, String> prepays = new java.util.HashMap<String, String>();

	/**
	 * type ORDER 付一张已有的单 (订单、充值单、升级单; xml 的 out_trade_no/OrderNo 与 total_fee/orderMoney, 不超过待付的钱);
	 * LECHONG 为会员的卡建充值单 (orderMoney), UPCARD 建升级单 (cardTypeId 为更高一级的卡, 或本卡的下一级, 价钱见 member.json);
	 * 答 ok + 单号 (GetAliPayOrder)、签好的支付宝订单串 (GetAliPayOrder2) 或预支付号 (WxUnipay)。钱由支付宝/微信付, 这里不记已付
	 */
	private String pay(String method, String type, String xml, StandInServer.Session s) {
		JsonObject m = s.member == null ? null : server.member(s.member);
		if (m == null) return "ex_请先登录";
		boolean wx = method.equals("WxUnipay");
		String no;
		double amount;
		if (type.equals("ORDER") && !method.equals("GetAliPayOrder")) {
			no = field(xml, wx ? "OrderNo" : "out_trade_no");
			String money = field(xml, wx ? "orderMoney" : "total_fee");
			double due = due(no, m);
			if (due < 0) return "ex_订单不存在";
			if (due == 0) return "ex_订单已支付";
			amount = money.matches("\\d+(\\.\\d+)?") ? Double.parseDouble(money) : 0;
			if (amount <= 0 || amount > due + 0.005) return "ex_支付金额不正确";
		} else if ((type.equals("LECHONG") || type.equals("UPCARD")) && !method.equals("GetAliPayOrder2")) {
			JsonObject card = m.getAsJsonObject("card"), t = new JsonObject();
			if (!field(xml, "cardNo").equals(card.get("cardNo").getAsString())) return "ex_会员卡不存在";
			if (type.equals("LECHONG")) {
				String money = field(xml, "orderMoney");
				amount = money.matches("\\d+(\\.\\d+)?") ? Double.parseDouble(money) : 0;
				if (amount <= 0) return "ex_请输入充值金额";
			} else {
				JsonArray levels = server.db.getAsJsonArray("cardLevels");
				int now = 0, to = -1;
				for (int i = 0; i < levels.size(); i++)
					if (levels.get(i).getAsJsonObject().get("cardLevel").equals(card.get("cardLevel"))) now = i;
				String id = field(xml, "cardTypeId");
				to = id.equals(String.valueOf((now + 1) * 100)) ? now + 1 : id.matches("\\d00") ? Integer.parseInt(id) / 100 - 1 : -1;
				JsonObject price = to > now && to < levels.size() ? upgrades().getAsJsonObject(levels.get(to).getAsJsonObject().get("cardLevel").getAsString()) : null;
				if (price == null) return "ex_该卡不能升级到此等级";
				amount = price.get("money").getAsDouble();
				t.addProperty("toLevel", levels.get(to).getAsJsonObject().get("cardLevel").getAsString());
			}
			no = (type.equals("LECHONG") ? "CZ" : "SJ") + StandInServer.chinaTime("yyMMddHHmmss", new java.util.Date()) + (trades.size() + 1);
			t.addProperty("type", type);
			t.addProperty("member", s.member);
			t.addProperty("cardNo", card.get("cardNo").getAsString());
			t.addProperty("amount", amount);
			t.addProperty("paid", false);
			trades.put(no, t);
			if (!wx) return "ok" + no;
		} else return "ex_不支持的支付类型" + type;
		if (wx) {
			String prepay = "wx" + StandInServer.chinaTime("yyyyMMddHHmmss", new java.util.Date()) + server.randomString(18, "0123456789abcdef");
			prepays.put(prepay, no);
			return "ok" + prepay;
		}
		String info = "out_trade_no=\"" + no + "\"&subject=\"" + field(xml, "subject") + "\"&body=\"" + field(xml, "body")
				+ "\"&total_fee=\"" + MemberArea.money(amount) + "\"";
		return "ok" + info + "&sign=\"" + StandInServer.md5(info + StandInServer.APP_SECRET) + "\"&sign_type=\"MD5\"";
	}

	/** 单 (订单、充值单、升级单) 还要付的钱: 会员的才算, -1 为没有这张单 */
	private double due(String no, JsonObject m) {
		String mobile = m.get("mobile").getAsString();
		for (JsonObject o : orders)
			if (str(o, "orderNo").equals(no) && str(o, "member").equals(mobile) && !str(o, "status").equals("cancelled"))
				return o.get("paid").getAsBoolean() ? 0 : o.get("total").getAsDouble();
		JsonObject t = trades.get(no);
		if (t == null || !str(t, "member").equals(mobile)) return -1;
		return t.get("paid").getAsBoolean() ? 0 : t.get("amount").getAsDouble();
	}

	/** 升级价 (member.json 的 upgrades: 卡等级 -> money, point) */
	private JsonObject upgrades() {
		return com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(HomeArea.class.getResourceAsStream("member.json"),
				StandInServer.UTF8)).getAsJsonObject().getAsJsonObject("upgrades");
	}

	/** 请求里 xml 串的一个字段, 没有时为 "" */
	private static String field(String xml, String name) {
		java.util.regex.Matcher x = java.util.regex.Pattern.compile("<" + name + ">(.*?)</" + name + ">", java.util.regex.Pattern.DOTALL).matcher(xml);
		return x.find() ? x.group(1).trim() : "";
	}

	@Override
	JsonElement rest(String path, Map<String, String> p) {
		if (path.equals("hotel-service/hotel/get")) return hotelInfo(p.get("hotelCode"));
		if (path.startsWith("around/")) return around(path.substring("around/".length()), p);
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
	private String searchHotels(Map<String, Object> p, StandInServer.Session s) {
		String city = StandInServer.str(p, "city"), name = StandInServer.str(p, "hotelName"), map = StandInServer.str(p, "map");
		LocalDate in = LocalDate.parse(StandInServer.str(p, "start")), out = LocalDate.parse(StandInServer.str(p, "end"));
		final List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : server.db.getAsJsonArray("hotels")) {
			JsonObject h = e.getAsJsonObject().deepCopy();
			if (!StandInServer.str(p, "fun").equals("1") && !h.get("city").getAsString().equals(city)
					|| !h.get("hotelDes").getAsString().contains(name) || !picked(h, p, s)) continue;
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
	 * 筛选 (SearchHotelMobileNew3): brand 为应用品牌代码 (appBrands) 的串, 任一即可; areaType 1 商圈 (bizAreas)、2 行政区 (area) 为 area;
	 * fun 1 会员收藏的酒店 (不限城市), 8 有钟点房, 其它为特色 (funs) 的值, 酒店标签里要有它的文字
	 */
	private boolean picked(JsonObject h, Map<String, Object> p, StandInServer.Session s) {
		String brand = StandInServer.str(p, "brand"), area = StandInServer.str(p, "area"), type = StandInServer.str(p, "areaType"),
				fun = StandInServer.str(p, "fun");
		boolean ok = brand.isEmpty();
		for (Map.Entry<String, JsonElement> b : server.db.getAsJsonObject("appBrands").entrySet())
			ok |= brand.contains(b.getKey()) && b.getValue().getAsJsonArray().contains(h.get("brand"));
		if (type.equals("2")) ok &= h.get("area").getAsString().equals(area);
		if (type.equals("1")) {
			boolean in = false;
			for (JsonElement a : bizAreas(h.get("city").getAsString()))
				in |= a.getAsJsonObject().get("id").getAsString().equals(area) && a.getAsJsonObject().getAsJsonArray("hotels").contains(h.get("code"));
			ok &= in;
		}
		if (fun.equals("1")) return ok && favourites(s).contains(h.get("code"));
		if (fun.equals("8")) {
			boolean hour = false;
			for (JsonElement r : h.getAsJsonArray("rooms")) hour |= r.getAsJsonObject().has("hour");
			return ok && hour;
		}
		for (JsonElement f : server.db.getAsJsonArray("funs"))
			if (f.getAsJsonObject().get("Value").getAsString().equals(fun)) ok &= h.getAsJsonArray("tags").contains(f.getAsJsonObject().get("Text"));
		return ok;
	}

	/** 城市的商圈 (Area: areaID, areaName) 和行政区 (Region: regionID, regionName), JSON */
	private String regions(String city) {
		JsonObject d = new JsonObject();
		JsonArray areas = new JsonArray(), regions = new JsonArray();
		for (JsonElement e : bizAreas(city)) {
			JsonObject a = new JsonObject();
			a.add("areaID", e.getAsJsonObject().get("id"));
			a.add("areaName", e.getAsJsonObject().get("name"));
			areas.add(a);
		}
		for (JsonElement c : server.db.getAsJsonArray("cities"))
			if (c.getAsJsonObject().get("cityId").getAsString().equals(city))
				for (JsonElement e : c.getAsJsonObject().getAsJsonArray("districts")) {
					JsonObject r = new JsonObject();
					r.add("regionID", e.getAsJsonObject().get("id"));
					r.add("regionName", e.getAsJsonObject().get("name"));
					regions.add(r);
				}
		d.add("Area", areas);
		d.add("Region", regions);
		return d.toString();
	}

	private JsonArray bizAreas(String city) {
		JsonElement a = server.db.getAsJsonObject("bizAreas").get(city);
		return a == null ? new JsonArray() : a.getAsJsonArray();
	}

	/** 会员收藏的酒店 (酒店代码), 未登录为空 */
	private JsonArray favourites(StandInServer.Session s) {
		JsonObject m = s.member == null ? null : server.member(s.member);
		if (m == null) return new JsonArray();
		if (!m.has("favourites")) m.add("favourites", new JsonArray());
		return m.getAsJsonArray("favourites");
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
				+ tag("FirstNightFee", price * rooms) + tag("VoucherMoney", discount(cart, m)) + tag("CardNo", card.get("cardNo"))
				+ tag("CardTypeID", card.get("cardType")) + tag("CardTypeName", level) + tag("CardTypeIsMoney", 1) + tag("NC_CODE", cart.get("hotel"))
				+ tag("Brand", 0) + tag("OrderMustPay", "false") + tag("MustPayTip", "") + tag("HolidayPay", "false") + tag("NotCount", 0)
				+ tag("NotUseVoucher", "false") + tag("HVNo", str(cart, "code")) + tag("VoucherNo", str(cart, "voucher")) + tag("SelfPriceNo", str(cart, "selfPrice")) + tag("IsFenPay", 0) + tag("FenPayNeed", 0) + tag("PayMode", 0)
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
		o.addProperty("total", nightPrice(room(cart), s.member) * cart.get("rooms").getAsInt() * nights - discount(cart, server.member(s.member)));
		useUp(cart, server.member(s.member));
		o.addProperty("paid", false);
		o.addProperty("status", "booked");
		orders.add(o);
		carts.remove(s);
		lastOrders.put(s, o);
		return "ok" + o.get("orderNo").getAsString();
	}

	/**
	 * 储值卡支付本会话最近的订单 (下的或选了支付方式的, Memberscardpayfor): 验证码为发到会员手机的那个, 从卡余额扣 SetPayMode 定的钱
	 * (没定时为全部未付的), 付清的订单记为已付
	 */
	private String cardPay(String code, StandInServer.Session s, JsonObject m) {
		JsonObject o = lastOrders.get(s), card = m.getAsJsonObject("card");
		if (o == null || o.get("paid").getAsBoolean()) return "ex_没有待支付的订单";
		if (code.isEmpty() || !code.equals(MemberArea.lastCode(m.get("mobile").getAsString()))) return "ex_验证码错误";
		double balance = card.get("balance").getAsDouble(), total = o.has("due") ? o.get("due").getAsDouble() : o.get("total").getAsDouble() - paidAmount(o);
		if (balance < total) return "ex_储值卡余额不足";
		card.addProperty("balance", balance - total);
		o.remove("due");
		o.addProperty("paidAmount", paidAmount(o) + total);
		o.addProperty("paid", paidAmount(o) >= o.get("total").getAsDouble());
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

	// ---------------------------------------------------------------- 钟点房、优惠券、支付方式、收藏

	/**
	 * 首页标签的其余操作: 钟点房 (LoadHotelHourRoom, SaveOrder7), 特权价, 订单的确认信息和支付方式, 收藏酒店 (LoadHotelDetailIsFavorite
	 * true/false, AddMyCommonHotel/DeleteMyCommonHotel ok; 收藏的列表是 SearchHotelMobileNew3 fun=1), 下单页的券; 不是它们时为 null
	 */
	private String homeJob(String method, Map<String, Object> p, StandInServer.Session s) {
		if (method.equals("LoadHotelHourRoom")) return hourRooms(StandInServer.str(p, "HotelNo"));
		JsonObject m = s.member == null ? null : server.member(s.member);
		if (method.equals("SaveOrder7")) return m == null ? "ex_请先登录" : saveHourOrder(p, s);
		if (method.equals("LoadHotelSelfPrice")) return hotelSelfPrices(p, m);
		if (method.equals("InitOrderDetaileByOrder")) entries.put(s, StandInServer.str(p, "orderNo")); // MemberArea answers it
		if (method.equals("LoadHotelDetailIsFavorite")) return String.valueOf(favourites(s).contains(new com.google.gson.JsonPrimitive(StandInServer.str(p, "hotelNo"))));
		if (method.equals("AddMyCommonHotel") || method.equals("DeleteMyCommonHotel")) {
			JsonObject h = hotel(StandInServer.str(p, "HotelID"));
			if (m == null) return "ex_请先登录";
			if (h == null) return "ex_酒店不存在";
			favourites(s).remove(h.get("code"));
			if (method.equals("AddMyCommonHotel")) favourites(s).add(h.get("code"));
			return "ok";
		}
		if (method.equals("GetOrderEntry") || method.equals("SetPayMode")) {
			JsonObject o = null;
			for (JsonObject e : orders)
				if (m != null && str(e, "member").equals(s.member) && str(e, "orderNo").equals(method.equals("SetPayMode") ? StandInServer.str(p, "orderNo") : entries.get(s))) o = e;
			if (m == null) return "ex_请先登录";
			if (o == null) return "ex_订单不存在";
			return method.equals("GetOrderEntry") ? "ok00" + bookInfo(o, m) : payMode(StandInServer.str(p, "payWay"), o, s);
		}
		if (!COUPONS.contains(method)) return null;
		if (m == null) return "ex_请先登录";
		JsonObject cart = carts.get(s);
		if (cart == null) return "ex_订单已失效，请重新预订";
		if (method.equals("LoadVoucherWithMoney") || method.equals("LoadSelfPrice2")) return couponList(method.equals("LoadSelfPrice2"), cart, m).toString();
		if (method.equals("SetHotelVoucher")) return hotelVoucher(StandInServer.str(p, "no").trim(), cart, m);
		String no = StandInServer.str(p, method.equals("setVoucher") ? "voucherNo" : "selfNo"), type = StandInServer.str(p, method.equals("setVoucher") ? "voucherType" : "selfType");
		cart.remove("voucher"); // 一单只用一张优惠券或特权券; 空号为不用
		cart.remove("selfPrice");
		if (no.isEmpty()) return "ok";
		for (JsonElement e : couponList(type.equals("2"), cart, m))
			if (str(e.getAsJsonObject(), "Value").equals(no + "_" + type)) cart.addProperty(type.equals("2") ? "selfPrice" : "voucher", no);
		return cart.has("voucher") || cart.has("selfPrice") ? "ok" : "ex_该券不可用";
	}

	// ---------------------------------------------------------------- 订单的支付方式

	/** 每个会话最近打开的订单 (InitOrderDetaileByOrder 的 orderNo), GetOrderEntry 答它 */
	private final Map<StandInServer.Session, String> entries = new WeakHashMap<StandInServer.Session, String>();

	/**
	 * 选支付方式 (SetPayMode: payWay 31/21 首晚 (支付宝/储值卡), 3/2 全额): 答 ok<这次要付的钱>, 首晚 = 订单总价减去其余各晚的会员价 (券都算在首晚),
	 * 不超过未付的; 记在订单上, 之后的储值卡支付付这张单
	 */
	private String payMode(String way, JsonObject o, StandInServer.Session s) {
		if (str(o, "status").equals("cancelled")) return "ex_订单已取消";
		double due = o.get("paid").getAsBoolean() ? 0 : o.get("total").getAsDouble() - paidAmount(o);
		if (due <= 0) return "ex_订单已支付";
		if (!way.matches("31|21|3|2")) return "ex_不支持的支付方式";
		long nights = Math.max(1, day(o, "in").until(day(o, "out"), java.time.temporal.ChronoUnit.DAYS));
		double first = o.get("total").getAsDouble() - nightPrice(room(o), s.member) * o.get("rooms").getAsInt() * (nights - 1);
		double amount = way.length() == 2 ? Math.max(0, Math.min(due, first)) : due;
		o.addProperty("payMode", way);
		o.addProperty("due", amount);
		lastOrders.put(s, o);
		return "ok" + (amount == Math.rint(amount) ? String.valueOf((long) amount) : MemberArea.money(amount));
	}

	private static double paidAmount(JsonObject o) {
		return o.has("paidAmount") ? o.get("paidAmount").getAsDouble() : 0;
	}

	// ---------------------------------------------------------------- 优惠券、特权券、优惠码

	/** 下单页的券: 列出会员可用的券, 用一张券 (setVoucher/setSelfPrice), 用优惠码 (SetHotelVoucher); 都要本会话正在填写的订单 */
	private static final List<String> COUPONS = java.util.Arrays.asList("LoadVoucherWithMoney", "LoadSelfPrice2", "setVoucher",
			"setSelfPrice", "SetHotelVoucher");

	/**
	 * 会员的优惠券 (LoadVoucherWithMoney, Value = 券号_1) 或特权券 (LoadSelfPrice2, Value = 券号_2): member.json 里的, 未用过、
	 * 未过期, 优惠券要订单房费够“满N元”, 特权券只用于一间房; SelectListItem JSON (Value, Money, Text, Selected, EndInfo)
	 */
	private JsonArray couponList(boolean privilege, JsonObject cart, JsonObject m) {
		JsonArray list = new JsonArray();
		if (privilege && cart.get("rooms").getAsInt() != 1) return list;
		for (JsonElement e : coupons(m, privilege ? "selfPrices" : "vouchers")) {
			JsonObject c = e.getAsJsonObject(), item = new JsonObject();
			String no = str(c, privilege ? "HSPU_ID" : "PV_NO"), end = str(c, privilege ? "HSPU_END_DATE" : "PV_END_DATE");
			java.util.regex.Matcher limit = java.util.regex.Pattern.compile("满(\\d+)元").matcher(str(c, "PV_USE_LIMIT"));
			if (c.has("used") || "1".equals(str(c, "HSPU_IS_USE")) || end.compareTo(MemberArea.today()) < 0
					|| limit.find() && fullFee(cart, m) < Integer.parseInt(limit.group(1))) continue;
			item.addProperty("Value", no + (privilege ? "_2" : "_1"));
			item.addProperty("Money", (int) Double.parseDouble(str(c, privilege ? "HSP_PRICE" : "PV_MONEY")));
			item.addProperty("Text", str(c, privilege ? "HSP_NAME" : "PV_TYPE") + (privilege ? "" : " " + str(c, "PV_USE_LIMIT")));
			item.addProperty("Selected", no.equals(str(cart, privilege ? "selfPrice" : "voucher")) ? "1" : "0");
			item.addProperty("EndInfo", "有效期至" + end);
			list.add(item);
		}
		return list;
	}

	/** 会员的优惠券或特权券 (首次用时从 member.json 抄到会员身上, 用过的记 used) */
	private JsonArray coupons(JsonObject m, String kind) {
		if (!m.has(kind)) {
			JsonElement x = memberJson().getAsJsonObject("members").get(m.get("mobile").getAsString());
			m.add(kind, x != null && x.getAsJsonObject().has(kind) ? x.getAsJsonObject().getAsJsonArray(kind).deepCopy() : new JsonArray());
		}
		return m.getAsJsonArray(kind);
	}

	/** 优惠码 (SetHotelVoucher): seed voucherCodes 里未过期、该会员没用过的码, 空码为不用; 答 ok, 否则答给人看的原因 */
	private String hotelVoucher(String code, JsonObject cart, JsonObject m) {
		cart.remove("code");
		if (code.isEmpty()) return "ok";
		if (m.has("usedCodes") && m.getAsJsonArray("usedCodes").contains(new com.google.gson.JsonPrimitive(code.toUpperCase()))) return "该优惠码已使用过";
		for (JsonElement e : server.db.getAsJsonArray("voucherCodes"))
			if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(code) && str(e.getAsJsonObject(), "end").compareTo(MemberArea.today()) >= 0) {
				cart.addProperty("code", str(e.getAsJsonObject(), "code"));
				return "ok";
			}
		return "优惠码无效";
	}

	/** 订单用的优惠码、券减去的钱, 不超过房费 */
	private int discount(JsonObject cart, JsonObject m) {
		int off = 0;
		for (JsonElement e : server.db.getAsJsonArray("voucherCodes"))
			if (str(e.getAsJsonObject(), "code").equals(str(cart, "code"))) off += e.getAsJsonObject().get("money").getAsInt();
		for (String kind : new String[] { "voucher", "selfPrice" })
			for (JsonElement e : coupons(m, kind.equals("voucher") ? "vouchers" : "selfPrices")) {
				JsonObject c = e.getAsJsonObject();
				if (str(c, kind.equals("voucher") ? "PV_NO" : "HSPU_ID").equals(str(cart, kind)) && cart.has(kind))
					off += (int) Double.parseDouble(str(c, kind.equals("voucher") ? "PV_MONEY" : "HSP_PRICE"));
			}
		return (int) Math.min(off, fullFee(cart, m));
	}

	/** 下单后用掉订单的码和券 */
	private void useUp(JsonObject cart, JsonObject m) {
		if (cart.has("code")) {
			if (!m.has("usedCodes")) m.add("usedCodes", new JsonArray());
			m.getAsJsonArray("usedCodes").add(str(cart, "code").toUpperCase());
		}
		for (JsonElement e : coupons(m, "vouchers"))
			if (str(e.getAsJsonObject(), "PV_NO").equals(str(cart, "voucher"))) e.getAsJsonObject().addProperty("used", true);
		for (JsonElement e : coupons(m, "selfPrices"))
			if (str(e.getAsJsonObject(), "HSPU_ID").equals(str(cart, "selfPrice"))) e.getAsJsonObject().addProperty("HSPU_IS_USE", "1");
	}

	/** 订单的会员价房费 (每晚会员价 x 间数 x 晚数) */
	private long fullFee(JsonObject cart, JsonObject m) {
		return nightPrice(room(cart), m.get("mobile").getAsString()) * cart.get("rooms").getAsLong()
				* day(cart, "in").until(day(cart, "out"), java.time.temporal.ChronoUnit.DAYS);
	}

	/**
	 * 特权价 (LoadHotelSelfPrice: HotelNo, startDate, endDate, roomCount): 每个房型每晚的门市价 (ListPrice) 和用会员最划算的一张
	 * 特权券后的价 (VoucherPrice, 没有特权券时为空), Status 1 有房 0 满房 (HotelSelfPrice.P: RoomID, RoomName, BookStatus, PDetailS)
	 */
	private String hotelSelfPrices(Map<String, Object> p, JsonObject m) {
		JsonObject h = hotel(StandInServer.str(p, "HotelNo"));
		StringBuilder x = new StringBuilder("<ArrayOfHotelSelfPrice.P>");
		if (h == null) return x.append("</ArrayOfHotelSelfPrice.P>").toString();
		int off = -1, count = Integer.parseInt(StandInServer.str(p, "roomCount"));
		if (m != null) for (JsonElement e : coupons(m, "selfPrices")) {
			JsonObject c = e.getAsJsonObject();
			if (!"1".equals(str(c, "HSPU_IS_USE")) && str(c, "HSPU_END_DATE").compareTo(MemberArea.today()) >= 0)
				off = Math.max(off, (int) Double.parseDouble(str(c, "HSP_PRICE")));
		}
		LocalDate in = LocalDate.parse(StandInServer.str(p, "startDate")), out = LocalDate.parse(StandInServer.str(p, "endDate"));
		for (JsonElement e : h.getAsJsonArray("rooms")) {
			JsonObject r = e.getAsJsonObject();
			x.append("<HotelSelfPrice.P>").append(tag("RoomID", r.get("roomType"))).append(tag("RoomName", r.get("roomDescript")))
					.append(tag("BookStatus", free(h, r, in, out) >= count ? 1 : 0)).append("<PDetailS>");
			for (LocalDate d = in; d.isBefore(out); d = d.plusDays(1))
				x.append("<HotelSelfPrice.PDetail>").append(tag("Date", d)).append(tag("ListPrice", r.get("rack")))
						.append(tag("Status", free(h, r, d, d.plusDays(1)) >= count ? 1 : 0))
						.append(tag("VoucherPrice", off < 0 ? "" : String.valueOf(Math.max(0, nightPrice(r, m.get("mobile").getAsString()) - off))))
						.append("</HotelSelfPrice.PDetail>");
			x.append("</PDetailS></HotelSelfPrice.P>");
		}
		return x.append("</ArrayOfHotelSelfPrice.P>").toString();
	}

	/** member.json (me 标签的数据: 会员的券、升级价) */
	private JsonObject memberJson() {
		return com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(HomeArea.class.getResourceAsStream("member.json"),
				StandInServer.UTF8)).getAsJsonObject();
	}

	/** 钟点房 (HotelHourRoomInfo: HR_ROOM_NO 房型, Pirce 价格, IsFull 今天的钟点房已订满) */
	private String hourRooms(String code) {
		JsonObject h = hotel(code);
		StringBuilder x = new StringBuilder("<ArrayOfHotelHourRoomInfo>");
		if (h != null) for (JsonElement e : h.getAsJsonArray("rooms")) {
			JsonObject r = e.getAsJsonObject();
			if (r.has("hour"))
				x.append("<HotelHourRoomInfo>").append(tag("HR_ROOM_NO", r.get("roomType"))).append(tag("Pirce", r.getAsJsonObject("hour").get("price")))
						.append(tag("IsFull", hoursLeft(h, r, LocalDate.parse(MemberArea.today())) <= 0)).append("</HotelHourRoomInfo>");
		}
		return x.append("</ArrayOfHotelHourRoomInfo>").toString();
	}

	/** 某天某房型还能订的钟点房数: 每天的钟点房数 (hour.count) - 当天未取消的钟点房订单 */
	private int hoursLeft(JsonObject h, JsonObject room, LocalDate day) {
		int left = room.getAsJsonObject("hour").get("count").getAsInt();
		for (JsonObject o : orders)
			if (o.has("hour") && str(o, "hotel").equals(str(h, "code")) && str(o, "roomType").equals(str(room, "roomType"))
					&& !str(o, "status").equals("cancelled") && day(o, "in").equals(day)) left--;
		return left;
	}

	/**
	 * 订钟点房 (SaveOrder7: HotelID, RoomType, InDate, arrivalTime 入住的钟点, InName, LinkMobile): 为登录的会员记下订单 (当天入住离店,
	 * 钟点房价, 未付款), 答 ok<订单号>; 满房、日期不对、入住人不全时答 ex_
	 */
	private String saveHourOrder(Map<String, Object> p, StandInServer.Session s) {
		JsonObject h = hotel(StandInServer.str(p, "HotelID")), r = null;
		if (h != null) for (JsonElement e : h.getAsJsonArray("rooms"))
			if (str(e.getAsJsonObject(), "roomType").equals(StandInServer.str(p, "RoomType")) && e.getAsJsonObject().has("hour")) r = e.getAsJsonObject();
		if (r == null) return "ex_该酒店没有钟点房";
		String name = StandInServer.str(p, "InName").trim(), mobile = StandInServer.str(p, "LinkMobile"), in = StandInServer.str(p, "InDate");
		if (name.isEmpty()) return "ex_请填写入住人";
		if (!mobile.matches("1\\d{10}")) return "ex_请填写正确的手机号码";
		if (!in.matches("\\d{4}-\\d\\d-\\d\\d") || in.compareTo(MemberArea.day(-1)) < 0) return "ex_入住日期不正确"; // 手机时区可能还是昨天
		if (hoursLeft(h, r, LocalDate.parse(in)) <= 0) return "ex_该钟点房已满房";
		JsonObject o = new JsonObject();
		o.addProperty("orderNo", StandInServer.chinaTime("yyMMdd", new java.util.Date()) + (1000 + orders.size() + 1));
		o.addProperty("hotel", str(h, "code"));
		o.addProperty("roomType", str(r, "roomType"));
		o.addProperty("in", in);
		o.addProperty("out", in);
		o.addProperty("rooms", 1);
		o.addProperty("name", name);
		o.addProperty("mobile", mobile);
		o.addProperty("member", s.member);
		o.addProperty("total", r.getAsJsonObject("hour").get("price").getAsInt());
		o.addProperty("paid", false);
		o.addProperty("status", "booked");
		o.addProperty("hour", true);
		o.addProperty("reserveHour", StandInServer.str(p, "arrivalTime") + ":00");
		orders.add(o);
		lastOrders.put(s, o);
		return "ok" + str(o, "orderNo");
	}

	// ---------------------------------------------------------------- 周边商户 (第三方接口 around/)

	/**
	 * QueryNear.json (appkey, sign = MD5 大写 ("appkey" + appkey + "cityCode" + CityCode + secret), CityCode, pageIndex, pageSize)
	 * → {result: [商户]}: 该城市的商户 (seed merchants), 离城市中心近的在前; GetMerchant.json (merchantId) → 商户
	 * {id, name, photo, avgConsumption, address, businessHours, telephone, description, longitude, latitude, productImages: [{image}]}
	 */
	private JsonObject around(String method, Map<String, String> p) {
		if (method.equals("GetMerchant.json")) {
			for (JsonElement e : server.db.getAsJsonArray("merchants"))
				if (str(e.getAsJsonObject(), "id").equals(p.get("merchantId"))) return merchant(e.getAsJsonObject());
			throw new StandInServer.Fail(404, "商户不存在");
		}
		if (!method.equals("QueryNear.json")) throw new StandInServer.Fail(404, "接口不存在: around/" + method);
		final String city = String.valueOf(p.get("CityCode"));
		if (!"YOUR_APP_KEY".equals(p.get("appkey")) || !StandInServer.md5("appkey" + p.get("appkey") + "cityCode" + city
				+ StandInServer.APP_SECRET).equalsIgnoreCase(String.valueOf(p.get("sign")))) throw new StandInServer.Fail(401, "签名错误");
		JsonObject c = null;
		for (JsonElement e : server.db.getAsJsonArray("cities"))
			if (str(e.getAsJsonObject(), "cityId").equals(city)) c = e.getAsJsonObject();
		final List<JsonObject> near = new ArrayList<JsonObject>();
		for (JsonElement e : server.db.getAsJsonArray("merchants"))
			if (str(e.getAsJsonObject(), "city").equals(city)) near.add(e.getAsJsonObject());
		final JsonObject centre = c;
		Collections.sort(near, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return Double.compare(distance(a, centre), distance(b, centre));
			}
		});
		int size = Integer.parseInt(p.containsKey("pageSize") ? p.get("pageSize") : "10"), page = Integer.parseInt(p.containsKey("pageIndex") ? p.get("pageIndex") : "1");
		JsonArray list = new JsonArray();
		for (JsonObject m : near.subList(Math.min(near.size(), (page - 1) * size), Math.min(near.size(), page * size))) list.add(merchant(m));
		JsonObject d = new JsonObject();
		d.add("result", list);
		return d;
	}

	private static double distance(JsonObject merchant, JsonObject city) {
		return Math.hypot(merchant.get("lng").getAsDouble() - city.get("lng").getAsDouble(), merchant.get("lat").getAsDouble() - city.get("lat").getAsDouble());
	}

	private JsonObject merchant(JsonObject m) {
		JsonObject b = new JsonObject();
		for (String k : new String[] { "id", "name", "avgConsumption", "address", "businessHours", "telephone", "description" }) b.add(k, m.get(k));
		b.addProperty("photo", img(str(m, "photo")));
		b.add("longitude", m.get("lng"));
		b.add("latitude", m.get("lat"));
		JsonArray pics = new JsonArray();
		for (JsonElement e : m.getAsJsonArray("products")) {
			JsonObject pic = new JsonObject();
			pic.addProperty("image", img(e.getAsString()));
			pics.add(pic);
		}
		b.add("productImages", pics);
		return b;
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

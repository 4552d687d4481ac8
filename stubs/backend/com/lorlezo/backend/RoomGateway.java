// Stand-in for the hotel's room-control gateway (unit server / RCU on the hotel LAN), not to be had:
// keeps rooms, devices, scenes and TV boxes in memory and answers SceneApi from them.
package com.lorlezo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * POST /room-gateway/&lt;op&gt; with form fields, answer {"msg":..., "data":...} (see SceneApi).
 * Devices: type|id|name|code:key:value,...; the gateway key of a param is id.key, its state the last value set.
 */
public class RoomGateway {
	private static final String[] DEVICES = {
			"1|AC1|空调|open:power:1,close:power:0,setTemp:temp:26,speedAuto:speed:auto,speedHigh:speed:high,"
					+ "speedMiddle:speed:middle,speedLow:speed:low,modeCold:mode:cold,modeHot:mode:hot,modeWind:mode:wind",
			"2|L1|吊灯|open:power:1,close:power:0,brightness:level:100", "2|L2|床头灯|open:power:1,close:power:0",
			"3|CT1|窗帘|open:power:1,close:power:0", "4|SC1|情景面板|", "5|TV1|展视电视|open:power:1,close:power:0",
			"6|SV1|客房服务|cleaning:cleaning:1,d.n.d:dnd:1", "7|DL1|门锁|open:lock:1" };
	private static final String[][] SCENES = { { "S1", "回家模式", "L1:open,CT1:open,AC1:open" },
			{ "S2", "睡眠模式", "L1:close,L2:close,CT1:close,TV1:close" },
			{ "S3", "离家模式", "AC1:close,L1:close,L2:close,TV1:close" } };
	private static final String[][] WORDS = { { "灯", "2" }, { "空调", "1" }, { "窗帘", "3" }, { "电视", "5" } };

	private final Map<String, Room> rooms = new LinkedHashMap<String, Room>();
	private final Map<String, Map<String, String>> tvs = new HashMap<String, Map<String, String>>();
	private int nextScene = 1;

	static class Room {
		String phone, unitNo, houseNo, loginDate, endDate, token, secretKey, currentScene = "";
		final Map<String, String> state = new HashMap<String, String>();
		final List<JsonObject> scenes = new ArrayList<JsonObject>();
	}

	/** A refusal shown to the guest as msg. */
	static class Refusal extends RuntimeException {
		private static final long serialVersionUID = 1L;

		Refusal(String msg) {
			super(msg);
		}
	}

	RoomGateway() {
		Room room = room("13800000001", "0571001", "8201", "podinn-room-key");
		rooms.put(room.unitNo + "/" + room.houseNo, room);
	}

	static void register(HttpServer server) {
		final RoomGateway gateway = new RoomGateway();
		server.createContext("/room-gateway/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				gateway.handle(ex);
			}
		});
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		JsonObject out = new JsonObject();
		try {
			String op = ex.getRequestURI().getPath().replaceFirst("^/room-gateway/", "");
			Map<String, String> p = form(ex.getRequestURI().getRawQuery());
			p.putAll(form(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8)));
			out.addProperty("msg", "success");
			answer(op, p, out, ex.getRequestHeaders().getFirst("Host"));
		} catch (RuntimeException e) {
			if (!(e instanceof Refusal)) {
				e.printStackTrace();
			}
			out.addProperty("msg", e instanceof Refusal ? e.getMessage() : "网关出错：" + e);
			out.remove("data");
		} finally {
			byte[] body = out.toString().getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		}
	}

	private void answer(String op, Map<String, String> p, JsonObject out, String host) {
		if (op.equals("rooms")) {
			JsonArray list = new JsonArray();
			for (Room r : rooms.values()) {
				if (r.phone.equals(p.get("phone"))) {
					list.add(json(r, host));
				}
			}
			out.add("data", list);
			return;
		}
		if (op.equals("roomsByScan")) {
			String k = p.get("unitNo") + "/" + p.get("houseNo");
			if (!rooms.containsKey(k)) {
				rooms.put(k, room(p.get("phone"), p.get("unitNo"), p.get("houseNo"), p.get("secretKey")));
			}
			JsonArray list = new JsonArray();
			if (rooms.get(k).secretKey.equals(p.get("secretKey"))) {
				list.add(json(rooms.get(k), host));
			}
			out.add("data", list);
			return;
		}
		if (op.startsWith("tv")) {
			tv(op, p, out);
			return;
		}
		Room r = rooms.get(p.get("unitNo") + "/" + p.get("houseNo"));
		if (r == null) {
			throw new Refusal("房间不存在");
		}
		if (op.equals("deviceName")) {
			out.addProperty("data", "小智 · " + r.houseNo + "房");
			return;
		}
		if (!md5(r.phone + r.unitNo + r.houseNo + r.loginDate).equals(p.get("sign"))) {
			throw new Refusal("签名校验失败，请重新扫码");
		}
		if (r.endDate.compareTo(day(0)) < 0) {
			throw new Refusal("您的体验时间已结束，请登录后继续使用");
		}
		if (op.equals("initData")) {
			JsonObject data = new JsonObject();
			data.addProperty("rcuIp", "http://" + host + "/room-gateway/");
			for (String f : new String[] { "token", "phone", "unitNo", "houseNo" }) {
				data.addProperty(f, f.equals("token") ? r.token : f.equals("phone") ? r.phone
						: f.equals("unitNo") ? r.unitNo : r.houseNo);
			}
			JsonArray list = new JsonArray();
			for (String spec : DEVICES) {
				JsonObject device = device(r, spec, false);
				if (spec.startsWith("4|")) {
					device.add("mList", modes(r));
				}
				list.add(device);
			}
			data.add("list", list);
			out.add("data", data);
		} else if (op.equals("equipments")) {
			JsonArray list = new JsonArray();
			for (String spec : DEVICES) {
				if (spec.startsWith(p.get("flag") + "|")) {
					list.add(device(r, spec, true));
				}
			}
			out.add("data", list);
		} else if (op.equals("command")) {
			String key = p.get("key");
			if (key == null || !r.state.containsKey(key)) {
				throw new Refusal("设备不存在");
			}
			boolean off = "off".equals(p.get("action"));
			r.state.put(key, off ? "0" : p.get("value"));
			if (!off && key.endsWith(".cleaning")) { // 请打扫与请勿打扰互斥
				r.state.put(key.replace(".cleaning", ".dnd"), "0");
			} else if (!off && key.endsWith(".dnd")) {
				r.state.put(key.replace(".dnd", ".cleaning"), "0");
			}
			out.addProperty("msg", "操作成功");
		} else if (op.equals("openDoor")) {
			r.state.put("DL1.lock", "1");
			out.addProperty("msg", "开门成功");
		} else if (op.equals("modes")) {
			out.add("data", modes(r));
		} else if (op.equals("currentScene")) {
			out.addProperty("data", r.currentScene);
		} else if (op.equals("runScene")) {
			run(r, scene(r, p.get("sceneId")));
		} else if (op.equals("deleteScene")) {
			JsonObject scene = scene(r, p.get("sceneId"));
			if (scene.get("system").getAsBoolean()) {
				throw new Refusal("系统场景不能删除");
			}
			r.scenes.remove(scene);
		} else if (op.equals("loadScene")) {
			out.add("data", load(r, "".equals(p.get("sceneId")) ? null : scene(r, p.get("sceneId"))));
		} else if (op.equals("saveScene")) {
			JsonObject scene;
			if (p.get("sceneId") == null || "".equals(p.get("sceneId"))) {
				scene = new JsonObject();
				scene.addProperty("id", "U" + nextScene++);
				scene.addProperty("system", false);
				r.scenes.add(scene);
			} else {
				scene = scene(r, p.get("sceneId"));
			}
			scene.addProperty("name", p.get("name"));
			scene.add("equs", JsonParser.parseString(p.get("equs")).getAsJsonObject().getAsJsonArray("equs"));
		} else if (op.equals("chat")) {
			out.addProperty("msg", chat(r, p.get("text") == null ? "" : p.get("text")));
		} else {
			throw new Refusal("不支持的接口：" + op);
		}
	}

	// ---------------- rooms, devices, scenes ----------------

	private Room room(String phone, String unitNo, String houseNo, String secretKey) {
		Room r = new Room();
		r.phone = phone;
		r.unitNo = unitNo;
		r.houseNo = houseNo;
		r.secretKey = secretKey == null ? "" : secretKey;
		r.loginDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		r.endDate = day(1);
		r.token = md5(unitNo + houseNo + System.nanoTime());
		for (String spec : DEVICES) {
			for (String[] param : params(spec)) {
				String code = param[0];
				boolean switchLike = code.equals("open") || code.equals("cleaning") || code.equals("d.n.d");
				if (!r.state.containsKey(param[1])) {
					r.state.put(param[1], switchLike ? "0" : param[2]);
				}
			}
		}
		for (String[] s : SCENES) {
			JsonObject scene = new JsonObject();
			scene.addProperty("id", s[0]);
			scene.addProperty("name", s[1]);
			scene.addProperty("system", true);
			JsonArray equs = new JsonArray();
			for (String step : s[2].split(",")) {
				String[] st = step.split(":");
				JsonObject equ = new JsonObject();
				equ.addProperty("timeType", "3");
				equ.addProperty("equipmentId", st[0]);
				JsonArray ps = new JsonArray();
				for (String spec : DEVICES) {
					if (spec.split("\\|")[1].equals(st[0])) {
						equ.addProperty("equipmentName", spec.split("\\|")[2]);
						for (String[] param : params(spec)) {
							if (param[0].equals(st[1])) {
								ps.add(param(param, param[2], "1"));
							}
						}
					}
				}
				equ.add("params", ps);
				equs.add(equ);
			}
			scene.add("equs", equs);
			r.scenes.add(scene);
		}
		return r;
	}

	private JsonObject json(Room r, String host) {
		JsonObject o = new JsonObject();
		o.addProperty("phone", r.phone);
		o.addProperty("unitNo", r.unitNo);
		o.addProperty("houseNo", r.houseNo);
		o.addProperty("loginDate", r.loginDate);
		o.addProperty("endDate", r.endDate);
		o.addProperty("token", r.token);
		o.addProperty("ver", "1");
		o.addProperty("unitIp", host == null ? "" : host.replaceFirst(":\\d+$", ""));
		o.addProperty("solutionFlag", "1");
		return o;
	}

	/** {code, id.key, value} of each param of a device spec. */
	private static List<String[]> params(String spec) {
		String[] f = spec.split("\\|", -1);
		List<String[]> list = new ArrayList<String[]>();
		for (String p : f[3].split(",")) {
			if (p.length() > 0) {
				String[] c = p.split(":");
				list.add(new String[] { c[0], f[1] + "." + c[1], c[2] });
			}
		}
		return list;
	}

	private static boolean valueParam(String code) {
		return code.equals("brightness") || code.equals("setTemp");
	}

	private static JsonObject param(String[] param, String value, String current) {
		JsonObject o = new JsonObject();
		o.addProperty("paramCode", param[0]);
		o.addProperty("paramKey", param[1]);
		o.addProperty("paramValue", value);
		o.addProperty("currentState", current);
		return o;
	}

	/** A device with all its params (status false) or only the params now in effect (status true). */
	private JsonObject device(Room r, String spec, boolean status) {
		String[] f = spec.split("\\|", -1);
		JsonObject o = new JsonObject();
		o.addProperty("id", f[0]);
		o.addProperty("equipmentId", f[1]);
		o.addProperty("equipmentName", f[2]);
		JsonArray list = new JsonArray();
		for (String[] param : params(spec)) {
			String now = r.state.get(param[1]);
			boolean on = valueParam(param[0]) || param[2].equals(now);
			if (on || !status) {
				list.add(param(param, valueParam(param[0]) ? now : param[2], on ? "1" : "0"));
			}
		}
		o.add("pList", list);
		return o;
	}

	private JsonArray modes(Room r) {
		JsonArray list = new JsonArray();
		for (JsonObject scene : r.scenes) {
			JsonObject o = new JsonObject();
			o.add("id", scene.get("id"));
			o.add("name", scene.get("name"));
			o.add("system", scene.get("system"));
			list.add(o);
		}
		return list;
	}

	private JsonObject scene(Room r, String id) {
		for (JsonObject scene : r.scenes) {
			if (scene.get("id").getAsString().equals(id)) {
				return scene;
			}
		}
		throw new Refusal("场景不存在");
	}

	/** Sets the params of the scene whose time (1 day, 2 night, 3 all day) is now. */
	private void run(Room r, JsonObject scene) {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		String now = hour >= 6 && hour < 18 ? "1" : "2";
		for (JsonElement e : scene.getAsJsonArray("equs")) {
			JsonObject equ = e.getAsJsonObject();
			String time = equ.has("timeType") ? equ.get("timeType").getAsString() : "3";
			if ((time.equals("3") || time.equals(now)) && equ.has("params")) {
				for (JsonElement pe : equ.getAsJsonArray("params")) {
					JsonObject param = pe.getAsJsonObject();
					r.state.put(param.get("paramKey").getAsString(), param.get("paramValue").getAsString());
				}
			}
		}
		r.currentScene = scene.get("id").getAsString();
	}

	/** The devices a scene can set (AC, lights, curtain, TV) with the scene's setting (sList, timeType). */
	private JsonArray load(Room r, JsonObject scene) {
		JsonArray list = new JsonArray();
		for (String spec : DEVICES) {
			if ("1235".indexOf(spec.charAt(0)) < 0) {
				continue;
			}
			JsonObject device = device(r, spec, false);
			JsonArray set = new JsonArray();
			String time = "";
			for (Iterator<JsonElement> it = scene == null ? new JsonArray().iterator()
					: scene.getAsJsonArray("equs").iterator(); it.hasNext();) {
				JsonObject equ = it.next().getAsJsonObject();
				if (equ.get("equipmentId").getAsString().equals(device.get("equipmentId").getAsString())) {
					set = equ.has("params") ? equ.getAsJsonArray("params") : set;
					time = equ.has("timeType") ? equ.get("timeType").getAsString() : "3";
					break;
				}
			}
			device.add("sList", set);
			device.addProperty("timeType", time);
			list.add(device);
		}
		return list;
	}

	/** 小智：开/关某类设备，其余答一句提示. */
	private String chat(Room r, String text) {
		boolean off = text.contains("关"), on = !off && text.contains("开");
		for (String[] word : WORDS) {
			if ((on || off) && text.contains(word[0])) {
				for (String spec : DEVICES) {
					if (spec.startsWith(word[1] + "|")) {
						for (String[] param : params(spec)) {
							if (param[0].equals(on ? "open" : "close")) {
								r.state.put(param[1], param[2]);
							}
						}
					}
				}
				return "好的，已为您" + (on ? "打开" : "关闭") + word[0];
			}
		}
		return "小智还在学习中，您可以说“打开空调”或“关灯”";
	}

	/** The remote's keys by Android key code, for a phone that sends the number rather than the KEYCODE_ name. */
	private static final Map<String, String> KEY_NAMES = new HashMap<String, String>();
	static {
		for (String k : ("3:HOME,4:BACK,19:DPAD_UP,20:DPAD_DOWN,21:DPAD_LEFT,22:DPAD_RIGHT,23:DPAD_CENTER,24:VOLUME_UP,"
				+ "25:VOLUME_DOWN,26:POWER,82:MENU,164:VOLUME_MUTE").split(",")) KEY_NAMES.put(k.split(":")[0], "KEYCODE_" + k.split(":")[1]);
	}

	/** TV boxes by host: power, volume, mute, last key, pointer. */
	private void tv(String op, Map<String, String> p, JsonObject out) {
		Map<String, String> tv = tvs.get(p.get("host"));
		if (tv == null) {
			tv = new LinkedHashMap<String, String>();
			tv.put("power", "关");
			tv.put("volume", "10");
			tv.put("mute", "否");
			tv.put("key", "");
			tvs.put(p.get("host"), tv);
		}
		if (op.equals("tvKey")) {
			String key = String.valueOf(p.get("key"));
			if (KEY_NAMES.containsKey(key)) key = KEY_NAMES.get(key);
			int volume = Integer.parseInt(tv.get("volume"));
			if (key.equals("KEYCODE_POWER")) {
				tv.put("power", tv.get("power").equals("开") ? "关" : "开");
			} else if (key.equals("KEYCODE_VOLUME_UP") || key.equals("KEYCODE_VOLUME_DOWN")) {
				tv.put("volume", String.valueOf(Math.max(0, Math.min(30, volume + (key.endsWith("UP") ? 1 : -1)))));
			} else if (key.equals("KEYCODE_VOLUME_MUTE")) {
				tv.put("mute", tv.get("mute").equals("是") ? "否" : "是");
			} else if (key.equals("MOVE")) {
				tv.put("pointer", p.get("x") + "," + p.get("y"));
				return;
			}
			tv.put("key", key.replace("KEYCODE_", ""));
		}
		out.addProperty("msg", "电视：" + tv.get("power") + " · 音量 " + tv.get("volume") + " · 静音 " + tv.get("mute")
				+ " · 按键 " + tv.get("key"));
	}

	// ---------------- helpers ----------------

	private static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, offset);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	private static Map<String, String> form(String s) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		if (s != null) {
			for (String pair : s.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
							URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return map;
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}

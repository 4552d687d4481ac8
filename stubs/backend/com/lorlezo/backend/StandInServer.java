// Stand-in for Podinn's backend (SOAP wapservice.asmx, gzip gateway AppI2, JSON REST), not served: the real one can't be had.
package com.lorlezo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * One in-process HTTP server on 127.0.0.1 speaking the three protocols of the app (see PROTOCOL.md).
 * Seed data comes from seed.json; everything the app changes (sessions, tokens, members) lives in memory.
 */
public class StandInServer {
	static final String APP_ID = "YOUR_APP_ID", APP_SECRET = "YOUR_APP_SECRET", TEMPURI = "http://tempuri.org/";
	static final long TOKEN_LIFE = 30L * 24 * 3600 * 1000;
	static final java.nio.charset.Charset UTF8 = StandardCharsets.UTF_8;
	private static final byte[] PNG = placeholderPng();

	private final HttpServer server;
	/** The operations of each part of the app, asked in turn for what the core does not answer. */
	final List<Area> areas = Arrays.<Area>asList(new HomeArea(this), new MemberArea(this), new DiscoverArea(this));
	final JsonObject db;
	private final Map<String, Session> sessions = new HashMap<String, Session>();
	private final SecureRandom random = new SecureRandom();

	/** ASP.NET session of the SOAP service: the security key, app login and the member signed in. */
	static class Session {
		String key, member;
		boolean app;
	}

	/** A business error: REST code / gateway ret with its message. */
	static class Fail extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int code;

		Fail(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	private StandInServer(HttpServer server) {
		this.server = server;
		InputStream in = StandInServer.class.getResourceAsStream("seed.json");
		if (in == null) throw new IllegalStateException("seed.json not on the classpath");
		db = JsonParser.parseReader(new InputStreamReader(in, UTF8)).getAsJsonObject();
	}

	/** Starts the server on 127.0.0.1:port (0 = any free port). */
	public static StandInServer start(int port) throws IOException {
		final StandInServer s = new StandInServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
		s.server.createContext("/", new com.sun.net.httpserver.HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				s.handle(ex);
			}
		});
		RoomGateway.register(s.server);
		s.server.start();
		return s;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
		System.out.println("Podinn stand-in backend on http://127.0.0.1:" + s.port() + "/");
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		try {
			String path = normalise(ex.getRequestURI().getRawPath());
			if (path.equalsIgnoreCase("wapservice.asmx")) soap(ex);
			else if (path.equals("gateway/AppI2")) gateway(ex);
			else if (path.startsWith("img/")) send(ex, 200, "image/png", PNG);
			else if (path.startsWith("apk/")) apk(ex, path);
			else if (path.startsWith("wall/")) { // 留言墙
				for (Area a : areas) if (a instanceof DiscoverArea) ((DiscoverArea) a).wall(ex, path);
			}
			else rest(ex, path);
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF8));
		} finally {
			ex.close();
		}
	}

	/** Path without leading/trailing "/" and "?", runs of "/" made one. */
	static String normalise(String raw) throws UnsupportedEncodingException {
		String p = URLDecoder.decode(raw == null ? "" : raw.replace("+", "%2B"), "UTF-8").replaceAll("/{2,}", "/");
		return p.replaceAll("^[/?]+|[/?]+$", "");
	}

	// ---------------------------------------------------------------- SOAP 1.1

	private void soap(HttpExchange ex) throws IOException {
		Session s = session(ex);
		String body = new String(read(ex.getRequestBody()), UTF8).trim();
		String action = ex.getRequestHeaders().getFirst("SOAPAction");
		action = action == null ? "" : action.replace("\"", "").trim();
		String method = action.isEmpty() ? null : action.substring(action.lastIndexOf('/') + 1);
		Map<String, Object> p = new LinkedHashMap<String, Object>();
		try {
			Element call = body.isEmpty() ? null : bodyChild(body);
			if (call != null) {
				if (method == null) method = call.getLocalName();
				p = children(call);
			}
		} catch (Exception e) {
			soapFault(ex, "soap:Client", "请求格式错误: " + e.getMessage());
			return;
		}
		if (method == null || method.isEmpty()) {
			soapFault(ex, "soap:Client", "缺少SOAPAction");
			return;
		}
		String result = soapCall(method, p, s, ex);
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body><"
				+ method + "Response xmlns=\"" + TEMPURI + "\"><" + method + "Result>" + esc(result) + "</" + method + "Result></"
				+ method + "Response></soap:Body></soap:Envelope>";
		send(ex, 200, "text/xml; charset=utf-8", xml.getBytes(UTF8));
	}

	/** One SOAP method: the answer is always one string (ok…, ex_<message>, a value, XML or JSON). */
	private String soapCall(String method, Map<String, Object> p, Session s, HttpExchange ex) {
		if (method.equals("GetSecurityKey")) {
			s.key = randomString(16, "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789");
			s.app = false;
			return s.key;
		}
		if (method.equals("GetServiceTime")) return String.valueOf(System.currentTimeMillis() / 1000);
		if (method.equals("WebServiceLogin")) {
			s.app = s.key != null && aes(APP_ID, s.key).equals(str(p, "userName"))
					&& aes(APP_SECRET, s.key).equals(str(p, "password"));
			return s.app ? "ok" : "ex_应用认证失败";
		}
		if (!s.app) return "ex_无权限";
		if (method.equals("Login")) {
			JsonObject m = member(str(p, "userName"));
			if (m == null || !m.get("password").getAsString().equals(str(p, "password"))) return "ex_用户名或密码错误";
			return signIn(s, m, ex);
		}
		if (method.equals("LoginByToken")) {
			JsonObject m = memberByToken(str(p, "token"));
			return m == null ? "ex_登录已过期，请重新登录" : signIn(s, m, ex);
		}
		for (Area a : areas) {
			String r = a.soap(method, p, s);
			if (r != null) return r;
		}
		return "ex_暂不支持" + method;
	}

	/** Member signed in on the SOAP session: the .ASPXAUTH forms cookie is set. */
	private String signIn(Session s, JsonObject m, HttpExchange ex) {
		s.member = m.get("mobile").getAsString();
		ex.getResponseHeaders().add("Set-Cookie", ".ASPXAUTH=" + randomString(48, "0123456789ABCDEF") + "; path=/; HttpOnly");
		return "ok";
	}

	private Session session(HttpExchange ex) {
		String id = cookies(ex).get("ASP.NET_SessionId");
		Session s = id == null ? null : sessions.get(id);
		if (s == null) {
			id = randomString(24, "abcdefghijklmnopqrstuvwxyz012345");
			sessions.put(id, s = new Session());
			ex.getResponseHeaders().add("Set-Cookie", "ASP.NET_SessionId=" + id + "; path=/; HttpOnly");
		}
		return s;
	}

	private static Map<String, String> cookies(HttpExchange ex) {
		Map<String, String> c = new HashMap<String, String>();
		List<String> headers = ex.getRequestHeaders().get("Cookie");
		if (headers != null) for (String h : headers)
			for (String kv : h.split(";")) {
				int i = kv.indexOf('=');
				if (i > 0) c.put(kv.substring(0, i).trim(), kv.substring(i + 1).trim());
			}
		return c;
	}

	private static Element bodyChild(String xml) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		javax.xml.parsers.DocumentBuilder b = f.newDocumentBuilder();
		b.setErrorHandler(new org.xml.sax.helpers.DefaultHandler()); // fails without printing
		Element env = b.parse(new ByteArrayInputStream(xml.getBytes(UTF8))).getDocumentElement();
		for (Element e : elements(env))
			if ("Body".equals(e.getLocalName())) {
				List<Element> c = elements(e);
				return c.isEmpty() ? null : c.get(0);
			}
		throw new IllegalArgumentException("no soap Body");
	}

	/** Parameters: child elements by local name, text for leaves, nested maps (svc, mh, applyInfo) otherwise. */
	private static Map<String, Object> children(Element parent) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (Element e : elements(parent)) m.put(e.getLocalName(), elements(e).isEmpty() ? e.getTextContent() : children(e));
		return m;
	}

	private static List<Element> elements(Element parent) {
		List<Element> l = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element) l.add((Element) n);
		return l;
	}

	static String str(Map<String, Object> p, String k) {
		Object v = p.get(k);
		return v instanceof String ? (String) v : "";
	}

	private static void soapFault(HttpExchange ex, String code, String msg) throws IOException {
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body><soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + esc(msg)
				+ "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
		send(ex, 500, "text/xml; charset=utf-8", xml.getBytes(UTF8));
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** AES/ECB/PKCS5Padding, key = UTF-8 bytes zero-padded or cut to 16, Base64 without wrapping. */
	static String aes(String plain, String key) {
		try {
			Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
			c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(UTF8), 16), "AES"));
			return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(UTF8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// ---------------------------------------------------------------- gzip gateway

	private void gateway(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		form(ex.getRequestURI().getRawQuery(), q);
		JsonObject r = new JsonObject();
		try {
			String param;
			try {
				param = new String(read(new GZIPInputStream(new ByteArrayInputStream(read(ex.getRequestBody())))), UTF8);
			} catch (IOException e) {
				throw new Fail(1000, "请求内容不是gzip数据");
			}
			String appId = q.get("appId"), method = q.get("method");
			if (!APP_ID.equals(appId)) throw new Fail(1001, "appId无效");
			String sign = md5(appId + "_" + param + "_" + method + "_" + q.get("reqtime") + "_" + q.get("ver") + "_" + APP_SECRET);
			if (!sign.equalsIgnoreCase(q.get("sign"))) throw new Fail(1002, "签名错误");
			JsonObject in = param.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(param).getAsJsonObject();
			JsonElement data = "AppUpdate".equals(method) ? appUpdate(in, ex) : null;
			for (int i = 0; data == null && i < areas.size(); i++) data = areas.get(i).gateway(method, in);
			if (data == null) throw new Fail(1004, "不支持的方法: " + method);
			r.add("data", data);
			r.addProperty("ret", 0);
			r.addProperty("msg", "");
		} catch (Fail f) {
			r.addProperty("ret", f.code);
			r.addProperty("msg", f.getMessage());
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		GZIPOutputStream gz = new GZIPOutputStream(bytes);
		gz.write(r.toString().getBytes(UTF8));
		gz.close();
		send(ex, 200, "application/octet-stream", bytes.toByteArray()); // no Content-Encoding: the client un-gzips itself
	}

	/** update_state: 0 up to date (or another platform), 1 newer version, 2 below the minimum (forced). */
	private JsonObject appUpdate(JsonObject in, HttpExchange ex) {
		JsonObject v = db.getAsJsonObject("appVersion"), d = new JsonObject();
		String current = in.has("current_version") ? in.get("current_version").getAsString() : "0";
		boolean same = v.get("platform").getAsString().equals(in.has("platform") ? in.get("platform").getAsString() : "");
		int state = !same ? 0 : compareVersions(current, v.get("minimum").getAsString()) < 0 ? 2
				: compareVersions(current, v.get("latest").getAsString()) < 0 ? 1 : 0;
		d.addProperty("update_state", String.valueOf(state));
		d.addProperty("description", state == 0 ? "" : v.get("description").getAsString());
		d.addProperty("url", state == 0 ? "" : "http://" + ex.getRequestHeaders().getFirst("Host") + "/" + v.get("path").getAsString());
		return d;
	}

	/** The package of the latest version, at the seeded appVersion.path: a zip whose version.txt holds that version. */
	private void apk(HttpExchange ex, String path) throws IOException {
		JsonObject v = db.getAsJsonObject("appVersion");
		if (!path.equals(v.get("path").getAsString())) {
			send(ex, 404, "text/plain; charset=utf-8", ("no such package: " + path).getBytes(UTF8));
			return;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes);
		zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
		zip.write((v.get("latest").getAsString() + "\n" + v.get("description").getAsString()).getBytes(UTF8));
		zip.close();
		send(ex, 200, "application/vnd.android.package-archive", bytes.toByteArray());
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\D+"), y = b.split("\\D+");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			long u = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, w = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
			if (u != w) return u < w ? -1 : 1;
		}
		return 0;
	}

	// ---------------------------------------------------------------- REST

	private void rest(HttpExchange ex, String path) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		form(ex.getRequestURI().getRawQuery(), p);
		String body = new String(read(ex.getRequestBody()), UTF8).trim();
		if (body.startsWith("{")) {
			for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet())
				p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
		} else form(body, p);
		for (Area a : areas) { // a web page
			String html = a.page(path, p);
			if (html != null) {
				send(ex, 200, "text/html; charset=utf-8", html.getBytes(UTF8));
				return;
			}
		}
		JsonObject r = new JsonObject();
		JsonElement data;
		try {
			data = restCall(path, p);
			r.addProperty("code", 200);
			r.addProperty("msg", "ok");
		} catch (Fail f) {
			data = JsonNull.INSTANCE;
			r.addProperty("code", f.code);
			r.addProperty("msg", f.getMessage());
		}
		r.add("data", data);
		if (path.startsWith("around/")) { // 周边商户 (第三方的接口): 答它的 JSON 本身; 出错时 HTTP 状态为 code
			send(ex, r.get("code").getAsInt(), "application/json; charset=utf-8", (data.isJsonNull() ? r : data).toString().getBytes(UTF8));
			return;
		}
		send(ex, r.get("code").getAsInt() == 404 ? 404 : 200, "application/json; charset=utf-8", r.toString().getBytes(UTF8));
	}

	private JsonElement restCall(String path, Map<String, String> p) {
		if (path.equals("base-service/base/getSystemTime")) return new JsonPrimitive(chinaTime("yyyy-MM-dd HH:mm:ss", new Date()));
		if (path.equals("base-service/pageNewControl/launch.html")) return launch();
		if (path.equals("user-service/appMember/login")) return login(p);
		if (path.equals("user-service/appMember/loginExpire")) return loginExpire(p);
		for (Area a : areas) {
			JsonElement r = a.rest(path, p);
			if (r != null) return r;
		}
		throw new Fail(404, "接口不存在: " + path);
	}

	/** Launch pictures whose window [from,to] holds today, in their sort order. */
	private JsonObject launch() {
		String today = chinaTime("yyyy-MM-dd", new Date());
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonElement e : db.getAsJsonArray("launchList")) {
			JsonObject o = e.getAsJsonObject();
			if (o.get("from").getAsString().compareTo(today) <= 0 && o.get("to").getAsString().compareTo(today) >= 0) items.add(o);
		}
		java.util.Collections.sort(items, new java.util.Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return Integer.compare(a.get("sort").getAsInt(), b.get("sort").getAsInt());
			}
		});
		JsonArray list = new JsonArray();
		for (JsonObject o : items) {
			JsonObject c = o.deepCopy();
			c.remove("from");
			c.remove("to");
			c.remove("sort");
			list.add(c);
		}
		JsonObject d = new JsonObject();
		d.add("launchList", list);
		return d;
	}

	/** Password login (mobile/username + password); a code login needs an SMS code, and none has been sent. */
	private JsonObject login(Map<String, String> p) {
		String mobile = p.containsKey("mobile") ? p.get("mobile") : p.get("username"), pw = p.get("password");
		if (mobile == null || mobile.isEmpty()) throw new Fail(400, "手机号不能为空");
		JsonObject m = member(mobile);
		if (pw == null || pw.isEmpty()) throw new Fail(401, "验证码错误或已过期");
		if (m == null || !m.get("password").getAsString().equals(pw)) throw new Fail(401, "账号或密码错误");
		m.addProperty("token", randomString(32, "0123456789abcdef"));
		m.addProperty("tokenExpires", System.currentTimeMillis() + TOKEN_LIFE);
		return memberBean(m);
	}

	/** Auto-login: sign = md5("mobile=<m>&timestamp=<ms>&token=<t>"), token still valid; its life is renewed. */
	private JsonObject loginExpire(Map<String, String> p) {
		String mobile = p.get("mobile"), token = p.get("token"), ts = p.get("timestamp"), sign = p.get("sign");
		if (mobile == null || token == null || ts == null || sign == null) throw new Fail(400, "参数不完整");
		if (!md5("mobile=" + mobile + "&timestamp=" + ts + "&token=" + token).equalsIgnoreCase(sign)) throw new Fail(401, "签名错误");
		JsonObject m = memberByToken(token);
		if (m == null || !mobile.equals(m.get("mobile").getAsString())) throw new Fail(401, "登录已过期，请重新登录");
		m.addProperty("tokenExpires", System.currentTimeMillis() + TOKEN_LIFE);
		return memberBean(m);
	}

	/** MemberBean{mobile,token,name,realName,idNo,portrait,guestId,cardListDto:CardListBean}. */
	JsonObject memberBean(JsonObject m) {
		JsonObject b = new JsonObject(), card = m.getAsJsonObject("card").deepCopy();
		for (String k : new String[] { "mobile", "token", "name", "realName", "idNo", "portrait", "guestId" })
			if (m.has(k)) b.add(k, m.get(k));
		card.add("guestId", m.get("guestId"));
		for (JsonElement e : db.getAsJsonArray("cardLevels")) {
			JsonObject l = e.getAsJsonObject();
			if (l.get("cardType").equals(card.get("cardType")) && l.get("cardLevel").equals(card.get("cardLevel")))
				card.add("cardLevelDescription", l.get("description"));
		}
		b.add("cardListDto", card);
		return b;
	}

	// ---------------------------------------------------------------- data

	/** Member by mobile or card number. */
	JsonObject member(String id) {
		for (JsonElement e : db.getAsJsonArray("members")) {
			JsonObject m = e.getAsJsonObject();
			if (m.get("mobile").getAsString().equals(id) || m.getAsJsonObject("card").get("cardNo").getAsString().equals(id)) return m;
		}
		return null;
	}

	JsonObject memberByToken(String token) {
		if (token == null || token.isEmpty()) return null;
		for (JsonElement e : db.getAsJsonArray("members")) {
			JsonObject m = e.getAsJsonObject();
			if (m.has("token") && m.get("token").getAsString().equals(token)
					&& m.get("tokenExpires").getAsLong() > System.currentTimeMillis()) return m;
		}
		return null;
	}

	// ---------------------------------------------------------------- helpers

	static String chinaTime(String pattern, Date d) {
		SimpleDateFormat f = new SimpleDateFormat(pattern);
		f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		return f.format(d);
	}

	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(UTF8))) sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	String randomString(int n, String alphabet) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
		return sb.toString();
	}

	/** Adds the pairs of a query or form string (a=b&c=d), URL-decoded once. */
	static void form(String s, Map<String, String> into) throws UnsupportedEncodingException {
		if (s == null) return;
		for (String kv : s.split("&")) {
			if (kv.isEmpty()) continue;
			int i = kv.indexOf('=');
			into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
		}
	}

	static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) != -1;) out.write(buf, 0, n);
		return out.toByteArray();
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) ex.getResponseBody().write(body);
	}

	/** A blank 16x16 light grey PNG for every /img/ path. */
	private static byte[] placeholderPng() {
		try {
			BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 16; x++)
				for (int y = 0; y < 16; y++) img.setRGB(x, y, new Color(0xEE, 0xEE, 0xEE).getRGB());
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}

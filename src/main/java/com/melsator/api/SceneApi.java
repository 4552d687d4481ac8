/*
 * Every public call turns its arguments into alternating name/value strings and goes through post.
 * post queues the request on one background thread and parses the reply as a JSON object. It then
 * gives that object, or null on any failure, to a Reply on the main thread. Each Reply reads "msg"
 * with msg or "data" with data and calls the caller's callback. The executor has one thread, so
 * requests run one at a time in the order made, and a slow gateway delays every later call.
 */
package com.melsator.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorlezo.android.config.NetworkInterface;
import com.melsator.bean.EquimentBean;
import com.melsator.bean.InitDataBean;
import com.melsator.bean.ModeBean;
import com.melsator.bean.RoomBean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 酒店智控网关的客户端。每个接口以表单 POST 到 NetworkInterface.base + "room-gateway/" + 接口名，
 * 应答为 {"msg":"...","data":...}。请求在后台线程依次执行，回调在主线程；连不上网关时回调收到 "" 或 null
 * （界面提示"请连接酒店wifi重试"）。
 */
public class SceneApi {
	private static final String TAG = "SceneApi";
	private static final Gson GSON = new Gson();
	/**
	 * One worker thread, so requests never overlap and finish in submission order.
	 */
	private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
	/**
	 * Bound to the main looper, so every reply runs on the UI thread whatever thread made the
	 * call.
	 */
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	/**
	 * Gson needs a Type for generic lists, because List<RoomBean>.class cannot be written. These
	 * Types are built once and reused.
	 */
	private static final Type ROOMS = new TypeToken<List<RoomBean>>() {
	}.getType();
	private static final Type EQUIPMENTS = new TypeToken<List<EquimentBean>>() {
	}.getType();
	private static final Type MODES = new TypeToken<List<ModeBean>>() {
	}.getType();

	/** 网关应答，连不上时为 null；在主线程调用。 */
	private interface Reply {
		void on(JsonObject answer);
	}

	// ---------------- 回调 ----------------

	public abstract static class RoomListCallback {
		public void onRoomsLoaded(List<RoomBean> rooms) {
		}
	}

	public abstract static class EquipmentListCallback {
		public void onEquipmentList(List<EquimentBean> list) {
		}

		public void onInitData(InitDataBean data) {
		}
	}

	public abstract static class ModesCallback {
		public void onModesLoaded(List<ModeBean> modes) {
		}
	}

	public abstract static class ModeListCallback {
		public void onResult(List<ModeBean> modes) {
		}
	}

	public abstract static class ResultCallback {
		public void onResult(String msg) {
		}

		public void onError(String msg) {
		}
	}

	public abstract static class SaveCallback {
		public void onResult(String msg) {
		}

		public void onSaveResult(String msg) {
		}
	}

	public abstract static class DeleteCallback {
		public void onResult(String msg) {
		}
	}

	public abstract static class CheckCallback {
		public void onResult(String sceneId) {
		}
	}

	public abstract static class LoadCallback {
		public void onLoadResult(List<EquimentBean> list) {
		}
	}

	public abstract static class ActionCallback {
		public void onComplete(String msg) {
		}
	}

	public abstract static class DeviceCallback {
		public void onDeviceName(String name) {
		}
	}

	// ---------------- 房间 ----------------

	/** 手机号下的入住房间。 */
	public static void requestRooms(String phone, final RoomListCallback cb) {
		// After the reply come the form fields as name/value pairs.
		post("rooms", new Reply() {
			public void on(JsonObject a) {
				cb.onRoomsLoaded(rooms(a));
			}
		}, "phone", phone);
	}

	/** 扫房间二维码得到的房间。 */
	public static void requestRoomInfo(Context context, String phone, String unitNo, String houseNo, String secretKey,
			String keyId, String deviceId, final RoomListCallback cb, String ver) {
		post("roomsByScan", new Reply() {
			public void on(JsonObject a) {
				cb.onRoomsLoaded(rooms(a));
			}
		}, "phone", phone, "unitNo", unitNo, "houseNo", houseNo, "secretKey", secretKey, "keyId", keyId,
				"deviceId", deviceId, "ver", ver);
	}

	/** 房间的设备与参数；网关发的令牌存入 HostInfo。 */
	public static void fetchInitData(final Context context, String phone, String unitNo, String houseNo,
			String endDate, String loginDate, String sign, String token, String deviceId,
			final EquipmentListCallback cb) {
		post("initData", new Reply() {
			public void on(JsonObject a) {
				// data is null when the gateway is unreachable or the reply has no "data".
				InitDataBean data = data(a, InitDataBean.class);
				// The token is saved only when the reply has one; otherwise the stored token
				// stays. commit writes synchronously on the main thread.
				if (data != null && data.getToken() != null) {
					context.getSharedPreferences("HostInfo", Context.MODE_PRIVATE).edit()
							.putString("token", data.getToken()).commit();
				}
				cb.onInitData(data);
			}
		}, "phone", phone, "unitNo", unitNo, "houseNo", houseNo, "endDate", endDate, "loginDate", loginDate,
				"sign", sign, "token", token, "deviceId", deviceId);
	}

	// ---------------- 设备 ----------------

	/** 某类设备（flag 为设备类型）的当前状态，pList 为当前生效的参数。 */
	public static void queryEquipments(Context context, String phone, String unitNo, String houseNo, String token,
			String flag, String loginDate, String sign, String deviceId, final EquipmentListCallback cb) {
		post("equipments", new Reply() {
			public void on(JsonObject a) {
				// The list is null when the gateway is unreachable or the reply has no "data".
				cb.onEquipmentList(SceneApi.<List<EquimentBean>> data(a, EQUIPMENTS));
			}
		}, "phone", phone, "unitNo", unitNo, "houseNo", houseNo, "token", token, "flag", flag,
				"loginDate", loginDate, "sign", sign, "deviceId", deviceId);
	}

	public static void sendCommand(String phone, String unitNo, String houseNo, String token, String equipmentId,
			String key, String value, String loginDate, String sign, String deviceId, ResultCallback cb) {
		// sendCommand, switchOn and switchOff differ only in the action field: "set", "on" or
		// "off".
		command("set", phone, unitNo, houseNo, token, equipmentId, key, value, loginDate, sign, deviceId, cb);
	}

	public static void switchOn(String phone, String unitNo, String houseNo, String token, String equipmentId,
			String key, String value, String loginDate, String sign, String deviceId, ResultCallback cb) {
		command("on", phone, unitNo, houseNo, token, equipmentId, key, value, loginDate, sign, deviceId, cb);
	}

	public static void switchOff(String phone, String unitNo, String houseNo, String token, String equipmentId,
			String key, String value, String loginDate, String sign, String deviceId, ResultCallback cb) {
		command("off", phone, unitNo, houseNo, token, equipmentId, key, value, loginDate, sign, deviceId, cb);
	}

	private static void command(String action, String phone, String unitNo, String houseNo, String token,
			String equipmentId, String key, String value, String loginDate, String sign, String deviceId,
			ResultCallback cb) {
		// result(cb) turns the reply's "msg" into the ResultCallback calls.
		post("command", result(cb), "action", action, "phone", phone, "unitNo", unitNo, "houseNo", houseNo,
				"token", token, "equipmentId", equipmentId, "key", key, "value", value, "loginDate", loginDate,
				"sign", sign, "deviceId", deviceId);
	}

	public static void openDoor(String phone, String unitNo, String houseNo, String loginDate, String sign,
			String endDate, final ActionCallback cb) {
		post("openDoor", new Reply() {
			public void on(JsonObject a) {
				// msg yields "" when the gateway is unreachable.
				cb.onComplete(msg(a));
			}
		}, "phone", phone, "unitNo", unitNo, "houseNo", houseNo, "loginDate", loginDate, "sign", sign,
				"endDate", endDate);
	}

	// ---------------- 场景 ----------------

	public static void getModeList(Context context, String phone, String unitNo, String houseNo, String type,
			String loginDate, String sign, String token, String deviceId, final ModeListCallback cb) {
		// getModeList and fetchModes post the same "modes" request and differ only in callback
		// type.
		modes(phone, unitNo, houseNo, type, loginDate, sign, token, deviceId, new Reply() {
			public void on(JsonObject a) {
				cb.onResult(SceneApi.<List<ModeBean>> data(a, MODES));
			}
		});
	}

	public static void fetchModes(Context context, String phone, String unitNo, String houseNo, String type,
			String loginDate, String sign, String token, String deviceId, final ModesCallback cb) {
		modes(phone, unitNo, houseNo, type, loginDate, sign, token, deviceId, new Reply() {
			public void on(JsonObject a) {
				cb.onModesLoaded(SceneApi.<List<ModeBean>> data(a, MODES));
			}
		});
	}

	private static void modes(String phone, String unitNo, String houseNo, String type, String loginDate,
			String sign, String token, String deviceId, Reply reply) {
		post("modes", reply, "phone", phone, "unitNo", unitNo, "houseNo", houseNo, "type", type,
				"loginDate", loginDate, "sign", sign, "token", token, "deviceId", deviceId);
	}

	/** 当前场景的 id（没有为 ""，连不上为 null）。 */
	public static void getCurrentScene(String phone, String unitNo, String houseNo, String token, String loginDate,
			String sign, String deviceId, final CheckCallback cb) {
		post("currentScene", new Reply() {
			public void on(JsonObject a) {
				// Null when the gateway is unreachable. A reply without "data" also gives null,
				// since data returns null for a missing field.
				cb.onResult(a == null ? null : SceneApi.<String> data(a, String.class));
			}
		}, "phone", phone, "unitNo", unitNo, "houseNo", houseNo, "token", token, "loginDate", loginDate,
				"sign", sign, "deviceId", deviceId);
	}

	/** 执行场景，成功时 msg 为 "success"。 */
	public static void controlScene(String phone, String unitNo, String houseNo, String loginDate, String sign,
			String token, String deviceId, String sceneId, final SaveCallback cb) {
		post("runScene", new Reply() {
			public void on(JsonObject a) {
				cb.onResult(msg(a));
			}
		}, scene(phone, unitNo, houseNo, loginDate, sign, token, deviceId, sceneId));
	}

	public static void deleteScene(String phone, String unitNo, String houseNo, String loginDate, String sign,
			String token, String deviceId, String sceneId, final DeleteCallback cb) {
		post("deleteScene", new Reply() {
			public void on(JsonObject a) {
				cb.onResult(msg(a));
			}
		}, scene(phone, unitNo, houseNo, loginDate, sign, token, deviceId, sceneId));
	}

	/**
	 * Field list shared by runScene, deleteScene and loadScene, passed straight in as the varargs
	 * array.
	 */
	private static String[] scene(String phone, String unitNo, String houseNo, String loginDate, String sign,
			String token, String deviceId, String sceneId) {
		return new String[] { "phone", phone, "unitNo", unitNo, "houseNo", houseNo, "loginDate", loginDate,
				"sign", sign, "token", token, "deviceId", deviceId, "sceneId", sceneId };
	}

	/** 场景中各设备的设定（sList、timeType）；sceneId 为 "" 时为新场景，得到可设定的设备。 */
	public static void loadScene(Context context, String phone, String unitNo, String houseNo, String sceneId,
			String loginDate, String sign, String token, String deviceId, final LoadCallback cb) {
		post("loadScene", new Reply() {
			public void on(JsonObject a) {
				cb.onLoadResult(SceneApi.<List<EquimentBean>> data(a, EQUIPMENTS));
			}
		}, scene(phone, unitNo, houseNo, loginDate, sign, token, deviceId, sceneId));
	}

	/** 保存场景（sceneId 为 "" 时新建），equs 为 {"equs":[...]}。 */
	public static void saveScene(String phone, String unitNo, String houseNo, String loginDate, String sign,
			String token, String deviceId, String name, String sceneId, String equs, final SaveCallback cb) {
		post("saveScene", new Reply() {
			public void on(JsonObject a) {
				cb.onSaveResult(msg(a));
			}
		}, "phone", phone, "unitNo", unitNo, "houseNo", houseNo, "loginDate", loginDate, "sign", sign,
				"token", token, "deviceId", deviceId, "name", name, "sceneId", sceneId, "equs", equs);
	}

	// ---------------- 语音 ----------------

	/** 房间语音设备的名称。 */
	public static void queryDevice(String unitNo, String houseNo, final DeviceCallback cb) {
		post("deviceName", new Reply() {
			public void on(JsonObject a) {
				String name = SceneApi.<String> data(a, String.class);
				// An unreachable gateway or a missing name both give "".
				cb.onDeviceName(name == null ? "" : name);
			}
		}, "unitNo", unitNo, "houseNo", houseNo);
	}

	/** 对小智说一句话，msg 为小智的回答。 */
	public static void sendMessage(String phone, String unitNo, String houseNo, String token, String equipmentId,
			String key, String value, String loginDate, String sign, String deviceId, String text,
			ResultCallback cb) {
		post("chat", result(cb), "phone", phone, "unitNo", unitNo, "houseNo", houseNo, "token", token,
				"equipmentId", equipmentId, "key", key, "value", value, "loginDate", loginDate, "sign", sign,
				"deviceId", deviceId, "text", text);
	}

	// ---------------- 电视盒子（ControllerHelper） ----------------

	/** 向 host 的电视盒子发一个按键（KeyEvent 名称），或 "MOVE" 与 x、y。 */
	public static void tvKey(String host, String key, String x, String y, ResultCallback cb) {
		// For a plain key, ControllerHelper passes "" as x and y.
		post("tvKey", result(cb), "host", host, "key", key, "x", x, "y", y);
	}

	/** 电视盒子的状态文字。 */
	public static void tvState(String host, final DeviceCallback cb) {
		post("tvState", new Reply() {
			public void on(JsonObject a) {
				// The state text is the reply's "msg", or "" when the gateway is unreachable.
				cb.onDeviceName(msg(a));
			}
		}, "host", host);
	}

	// ---------------- 传输 ----------------

	private static Reply result(final ResultCallback cb) {
		return new Reply() {
			public void on(JsonObject a) {
				// A null reply calls onError(""), and because there is no return, onResult("")
				// follows. A normal reply calls onResult with "msg" only.
				if (a == null) {
					cb.onError("");
				}
				cb.onResult(msg(a));
			}
		};
	}

	private static List<RoomBean> rooms(JsonObject a) {
		List<RoomBean> rooms = data(a, ROOMS);
		// Example: two rooms from the gateway become a list of three, with an empty RoomBean at
		// index 0. An empty list stays empty and null stays null.
		if (rooms != null && rooms.size() > 0) {
			rooms.add(0, new RoomBean()); // 第 0 项占位
		}
		return rooms;
	}

	private static String msg(JsonObject a) {
		// Returns "" when the reply is null, lacks "msg" or holds JSON null.
		return a == null || !a.has("msg") || a.get("msg").isJsonNull() ? "" : a.get("msg").getAsString();
	}

	private static <T> T data(JsonObject a, Type type) {
		JsonElement data = a == null ? null : a.get("data");
		// Returns null when the reply is null, lacks "data" or holds JSON null; otherwise Gson
		// converts "data" to the given type.
		return data == null || data.isJsonNull() ? null : GSON.<T> fromJson(data, type);
	}

	private static void post(final String op, final Reply reply, final String... params) {
		EXECUTOR.execute(new Runnable() {
			public void run() {
				JsonObject answer = null;
				try {
					// Any failure lands in the catch and leaves answer null. That covers network
					// errors, a non-200 status, unparsable text and a reply that is not a JSON
					// object (getAsJsonObject throws).
					answer = JsonParser.parseString(request(op, params)).getAsJsonObject();
				} catch (Exception e) {
					Log.w(TAG, op + ": " + e);
				}
				// A final copy is needed for the inner Runnable.
				final JsonObject a = answer;
				MAIN.post(new Runnable() {
					public void run() {
						// Runs exactly once per request, on the main thread, with null after a
						// failure.
						reply.on(a);
					}
				});
			}
		});
	}

	private static String request(String op, String[] params) throws Exception {
		StringBuilder form = new StringBuilder();
		// The condition i + 1 < length drops a trailing name without a value. Example: {"name","a
		// b","x",null} gives "name=a+b&x=", since URLEncoder writes a space as '+' and a null
		// value is sent as empty.
		for (int i = 0; i + 1 < params.length; i += 2) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(params[i]).append('=')
					.append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
		}
		// The op is the last path segment, e.g. "tvKey" posts to base + "room-gateway/tvKey".
		HttpURLConnection conn = (HttpURLConnection) new URL(NetworkInterface.base + "room-gateway/" + op)
				.openConnection();
		try {
			// The connection times out after 10 s and a read after 15 s; either becomes an
			// exception and so a null reply.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(15000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200 is thrown, so callers see it the same as an unreachable
			// gateway.
			if (conn.getResponseCode() != 200) {
				throw new IllegalStateException("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Reads until read returns -1 at the end of the stream.
			for (int n; (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			// Disconnects in finally, so the connection is released after a failure too.
			conn.disconnect();
		}
	}
}

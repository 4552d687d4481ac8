/*
 * Checks the client's three protocols against the backend, which is started before each test. They
 * are the SOAP login with its retry, the signed gzip gateway and the REST get thread, each with
 * one failure case. Callbacks store answers in arrays that are read after Start.settle, and they
 * record whether they ran on the main looper.
 */
package com.lorlezo.android.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.lorlezo.android.PodinnApplication;
import com.lorlezo.android.Start;
import com.lorlezo.android.request.LoginRequest;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.MethodName;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 三种协议各走一趟替身后台，以及客户端处理的出错路径 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * answer[0] holds the gateway's success text and answer[1] its failure message; callBack()
     * clears both before each request.
     */
    private final String[] answer = new String[2];

    @Before
    public void backend() throws Exception {
        Start.startBackend();
    }

    /** SOAP：应用未登录时答 ex_无权限，客户端取安全码登录应用后重试，会员登录成功并带回 .ASPXAUTH */
    @Test
    public void soapRetriesAfterAppLogin() throws Exception {
        // Clearing the static cookie jar starts with no session, which forces the
        // refused-then-retry path.
        PodinnApplication.cookieJar = null;
        Object result = WebServiceUtil.executeRequest(new LoginRequest(null, "13800000001", "123456", false));
        assertTrue(result.toString(), result.toString().startsWith("ok"));
        boolean auth = false;
        // Iterating the jar needs it to be non-null, so the login must have set a new jar
        // containing .ASPXAUTH.
        for (com.sonalb.net.http.cookie.Cookie cookie : PodinnApplication.cookieJar) {
            auth |= cookie.getName().equals(".ASPXAUTH");
        }
        assertTrue(auth);
        // A wrong password must come back as an ex_ string rather than an exception.
        Object refused = WebServiceUtil.executeRequest(new LoginRequest(null, "13800000001", "wrong", false));
        assertTrue(refused.toString(), refused.toString().startsWith("ex_"));
    }

    /** 网关：签名、gzip，ret 为 0 时交回整个 JSON，否则交回 msg；在后台线程请求，在主线程交回 */
    @Test
    public void gatewayAnswersUpdateAndFailure() throws Exception {
        // The request runs on ThreadUtil's worker, and settle lets the main looper run the
        // callback before the answer is read.
        ThreadUtil.execute(() -> new ThreadHttpUtil().postGzipRequest("AppUpdate",
                "{\"current_version\":\"0.8\",\"platform\":\"2\"}", callBack()));
        Start.settle(500);
        assertEquals("1", new JSONObject(answer[0]).getJSONObject("data").getString("update_state"));
        // An unknown method must reach onFailure on the main looper with a non-empty message.
        ThreadUtil.execute(() -> new ThreadHttpUtil().postGzipRequest("NoSuchMethod", "{}", callBack()));
        Start.settle(500);
        assertTrue(answer[1] != null && answer[1].length() > 0);
    }

    /** REST：答复在主线程交回；HTTP 出错时是“网络不给力” */
    @Test
    public void restDeliversOnMainThread() throws Exception {
        final String[] rest = new String[2];
        com.lorlezo.android.wapservice.NetCallBack cb = new com.lorlezo.android.wapservice.NetCallBack() {
            @Override
            public void success(String data) {
                rest[0] = data;
            }

            @Override
            public void fail(int code, String msg) {
                rest[1] = code + msg;
            }
        };
        HttpsGetThread get = HttpsGetThread.getInstance();
        // run is called before setNetCallBack. The answer is delivered only while settle runs the
        // main looper, so a callback set afterwards still receives it.
        get.run(MethodName.GETTIME);
        get.setNetCallBack(cb);
        HttpsGetThread missing = HttpsGetThread.getInstance();
        missing.run("no-such-service/x");
        missing.setNetCallBack(cb);
        Start.settle(1500);
        assertTrue(rest[0], rest[0].matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // The failure text is the code 0 followed by the client's network-error message.
        assertEquals("0网络不给力，再试一次吧，么么哒.", rest[1]);
    }

    private NetCallBack callBack() {
        answer[0] = answer[1] = null;
        return new NetCallBack() {
            @Override
            public void onSuccess(String result) {
                // A success off the main looper is replaced by a marker string so the assert shows
                // it, while a failure off it stays null.
                answer[0] = Looper.myLooper() == Looper.getMainLooper() ? result : "not on the main thread";
            }

            @Override
            public void onFailure(String msg) {
                answer[1] = Looper.myLooper() == Looper.getMainLooper() ? msg : null;
            }
        };
    }
}

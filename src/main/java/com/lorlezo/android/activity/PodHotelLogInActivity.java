/*
 * A login screen offering account and password login, a business-card mode (the isTravel flag),
 * and QQ, WeChat and Alipay sign-in. Account login reads the inputs in attemptLogin and sends a
 * LoginRequest. QQ goes through tencent.login and loginListener. WeChat sends an auth request,
 * then handles a WeChatLoginEvent by swapping the code for an openid and posting a
 * RegisterThirdEvent. All three third-party paths end in a server request built from the shared
 * thirdPartyType, thirdPartyUserId and loginName fields. onDataLoaded branches on the type of the
 * returned object. On success it saves credentials, updates login state, posts EventBus events and
 * closes the page. initViews reads loginPrefs, so it must run after onCreate has assigned it.
 */
package com.lorlezo.android.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.common.android.util.ToastUtil;
import com.common.view.util.ViewVisibilityUtil;
import com.alipay.sdk.auth.APAuthInfo;
import com.alipay.sdk.auth.AlipaySDK;
import com.lorlezo.android.beans.MyPodinBean;
import com.lorlezo.android.beans.UpdateFriendListEvent;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.otto.RegisterThirdEvent;
import com.lorlezo.android.otto.ThirdLogInSuccessEvent;
import com.lorlezo.android.otto.UpdateLogInEvent;
import com.lorlezo.android.otto.UploadRegisterEvent;
import com.lorlezo.android.otto.WeChatLoginEvent;
import com.lorlezo.android.parsers.AliPayLoginParser;
import com.lorlezo.android.parsers.MyPodinParser;
import com.lorlezo.android.parsers.ThirdPartyParser;
import com.lorlezo.android.request.AliPayLoginRequest;
import com.lorlezo.android.request.LoginRequest;
import com.lorlezo.android.request.LoginThirdRequest;
import com.lorlezo.android.tools.LoginState;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.NetCallBack;
import com.lorlezo.android.webservice.ThreadHttpsUtil;
import com.lorlezo.android.webservice.ThreadUtil;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import android.os.Build;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.tools.Tools;
import com.lorlezo.android.webservice.ThreadHttpUtil;
import java.util.HashMap;
import java.util.Map;

/**
 * Fields such as loginName, loginPassword, isTravel and the third-party id are filled in while a
 * login is started and read again in onDataLoaded when the response arrives, so they must not be
 * changed in between.
 */
public class PodHotelLogInActivity extends PodinnActivity{
	private static final String TAG = PodHotelLogInActivity.class.getName();
	
    HeadView headView;

    EditText accountInput;
    EditText passwordInput;
    TextView tipView;
    ImageView avatarView;

    RadioButton accountRadio;
    RadioButton businessRadio;
    RadioGroup loginTypeGroup;
    View cardPanel;
    View accountPanel;

    InputMethodManager inputMethodManager;
    LoginStateNew loginState;
    
    /**
     * When targetName is not empty, a successful login opens PodHotelHttpShowActivity_ with
     * targetUrl, targetName and type "z".
     */
    String targetUrl;
    String targetName;
    /**
     * True while the business-card panel is shown. It is sent with LoginRequest and stored in
     * loginState after a successful account login.
     */
    private boolean isTravel;
	/**
	 * The "login" preferences hold the Base64 userName and pwd and the isLogin flag. onCreate
	 * assigns them before anything else reads them.
	 */
	private SharedPreferences loginPrefs;

    /**
     * 是否第三方登录
     */
    boolean isFromMainActivity;
    /**
     * Called when a third party login succeeds.
     *
     * @param event
     */
    public void onEventMainThread(ThirdLogInSuccessEvent event) {
        // This only closes the page; any result for the caller is set elsewhere, in onDataLoaded.
        Log.e("devlog", "ThirdLogInSuccessEvent");
        finish();
        transitionBack();
    }

    /**
     * Called when the login state is updated; closes the page after a login.
     *
     * @param event
     */
    public void onEventMainThread(UpdateLogInEvent event) {
        Log.e("devlog", "UpdateLogInEvent");

        // An event that reports a logged-out state leaves the page open.
        if (event.isLoggedIn()) {
            finish();
        }
    }

    /**
     * Called when wechat login returns with a code.
     *
     * @param event contains a code;
     */
    public void onEventMainThread(WeChatLoginEvent event) {
        Log.e("devlog", "WeChatLoginEvent");
        // The code is exchanged for an openid on a background thread. The exchange then posts a
        // RegisterThirdEvent, which continues the login here on the main thread.
        requestWeChatToken(event.getCode());
    }

    /**
     * Called when a third party login returns with a user id and a login way.
     *
     * @param event
     */
    public void onEventMainThread(RegisterThirdEvent event) {
        Log.e("devlog", "RegisterThirdEvent");
        String way = event.getWay();
        // The user id is kept in a field so that the "not registered" dialog in onDataLoaded can
        // forward it to the registration screen. loginName comes from loginState because
        // LoginThirdRequest sends it.
        thirdPartyUserId = event.getUserId();
        loginName = loginState.getLoginName();
        requestThirdLogin(way,thirdPartyUserId);
    }

    private void finishLogin(){
        // Listeners are told that the page closed without a login, with isFromMainActivity passed
        // along, before the activity finishes.
        EventBus.getDefault().post(new UpdateLogInEvent(false, isFromMainActivity));
        finish();
        transitionBack();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Register a receiver to provide register/login callback events

        EventBus.getDefault().register(this);

		// wxapi
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            
        }
        // A single request object is reused; loginWithWeChat sets its state and scope again before
        // each send.
        wxAuthRequest = new SendAuth.Req();
        loginPrefs = getSharedPreferences("login", MODE_PRIVATE);

        // When the activity is started with a data URI, its authCode query parameter goes straight
        // to requestAlipayLogin; resultCode is only logged. If authCode is missing,
        // getQueryParameter yields null and that null is sent.
        if (getIntent() != null && getIntent().getData() != null) {

            String resultCode = getIntent().getData().getQueryParameter("resultCode");
            requestAlipayLogin(getIntent().getData().getQueryParameter("authCode"));
            Log.e("devlog", "状态代码为："+resultCode
                    +"\nopenId："+openId
                    +"\ngetData: "+getIntent().getData().toString());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This pairs with onPageEnd in onPause so the analytics page time covers only the visible
        // period.
        MobclickAgent.onPageStart("LoginPage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginPage");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregister register/login callback event receiver
        try {
            // Any Throwable is swallowed so that destruction continues even if this instance was
            // never registered.
            EventBus.getDefault().unregister(this);
        } catch (Throwable e) {
            // pass;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports a logged-out close through finishLogin, then still hands the key to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishLogin();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void requestLogin() {
        // The shared WebServiceUtil takes one request through setRequest and runs it with execute.
        // The progress dialog shown here is dismissed first thing in onDataLoaded.
        WebServiceUtil mNewWebUtil = WebServiceUtil.getInstance();
        showProgressDialog();
        mNewWebUtil.setRequest(new LoginRequest(this, loginName, loginPassword,isTravel));
        mNewWebUtil.execute(new Void[]{null});
    }

    private void showAlert(String msg) {
        // The confirm button has no listener, so tapping it only closes the dialog.
        final PodinnDialog dialog = new PodinnDialog(this);
        dialog.setTitle("温馨提示");
        dialog.setMessage(msg, Gravity.NO_GRAVITY);
        dialog.setCancelable(true);
        dialog.setConfirmButton("确定", null);
        dialog.showDialog();
    }

    /**
     * Validates the input and starts the account login.
     */
    protected void attemptLogin() {
        // Both inputs are trimmed before the checks, which run in order: empty account, empty
        // password, then password length. For example " 12345 " trims to 5 characters and shows
        // the length alert, while "123456" passes and calls requestLogin.
        loginName = accountInput.getText().toString().trim();
        loginPassword = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(loginName)) {
            showAlert("帐号不能为空");
        } else if (TextUtils.isEmpty(loginPassword)) {
            showAlert("密码不能为空");
        } else if (loginPassword.length() < 6) {
            showAlert("密码长度不够，至少需要6位");
        } else {
            requestLogin();
        }
    }

    private IWXAPI wxApi;
	private SendAuth.Req wxAuthRequest;


    void closeLogin(){
        finishLogin();
    }

    /**
     * 动态码登陆
     */
    void openDynamicCodeLogin(){
        // The screen is started before transitionForward so the animation applies to the new
        // activity; openForgetPassword follows the same order.
        trackEvent("EventId_DynamicCode");
        PhoneCodeLoginActivity_.intent(this).start();
        transitionForward();
    }

    /**
     * 忘记密码
     */
    void openForgetPassword(){
        trackEvent("EventId_ForgetPassword");
        FindPassWordActivity_.intent(this).start();
        transitionForward();
    }

    void onLoginClick(){
        trackEvent("EventId_Login");
        attemptLogin();
    }

    void clearAccount(){
        accountInput.setText("");
    }
    void clearPassword(){
        passwordInput.setText("");
    }

    void loginWithQQ(){
            // tencent is created in initViews, which must have run first. The result arrives in
            // loginListener with the "get_user_info" scope. The progress dialog stays up until
            // onDataLoaded dismisses it.
            tencent.login(this, "get_user_info", loginListener);
            showProgressDialog();
    }

    void loginWithWeChat(){
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The state is set to the current time in milliseconds on every attempt and the scope to
        // snsapi_userinfo before the same request object is sent again.
        wxAuthRequest.state = String.valueOf(System.currentTimeMillis());
        wxAuthRequest.scope = "snsapi_userinfo";
        wxApi.sendReq(wxAuthRequest);
    }

    void loginWithAlipay(){
        //认证信息
        APAuthInfo authInfo = new APAuthInfo(
                "YOUR_ALIPAY_APP_ID",
                "WAP_FAST_LOGIN",
                "authresult://com.android.auth.callback:80",
                "YOUR_ALIPAY_PID");
        AlipaySDK.auth(this, authInfo);
    }

    void initViews() {
        headView.setTitle("登录");
        headView.hideRegister();

        // Base64 flag 0 is DEFAULT. An absent key gives "", which decodes to an empty string, so
        // the input field keeps its current text.
        String loginName = new String(Base64.decode(loginPrefs.getString("userName", "").getBytes(), 0));
        String loginPassword = new String(Base64.decode(loginPrefs.getString("pwd", "").getBytes(), 0));
        if (!TextUtils.isEmpty(loginName)) {
            accountInput.setText(loginName);
        }
        if (!TextUtils.isEmpty(loginPassword)) {
            passwordInput.setText(loginPassword);
        }

        // The radio is checked before the listener is attached, so this default selection does not
        // fire onCheckedChanged.
        accountRadio.setChecked(true);

        loginTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == accountRadio.getId()){
                    showAccountLogin();
                }
                else if(checkedId == businessRadio.getId()){
                    trackEvent("EventId_BusinessCard");
                    showBusinessCardLogin();
                }
            }
        });

        // Restores the mode saved by the last successful login. Switching to business card here
        // checks businessRadio, which fires the listener already attached above.
        isTravel = loginState.getIsTravel();
        if(isTravel){
            showBusinessCardLogin();
        }

        // tencent is static, so it is created once and shared by later instances of this activity.
        if (tencent == null) {
            tencent = Tencent.createInstance(qqAppId, this);
        }
    }

    private boolean isOkResult(String responseContent) {
        // lookingAt anchors only at the start, so any response that begins with "ok" in any letter
        // case counts as success. "OK|123" and "okay" both match; "not ok" does not.
        String pattern = "[oO][kK].*";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(responseContent);
        return m.lookingAt();
    }


    @Override
    public void onDataLoaded(Object data) {
        // The dialog is dismissed before branching, so every result type, including ignored ones,
        // clears it.
        dismissProgressDialog();
        if (data instanceof String) {
            String resultContent = (String) data;
            if (isOkResult(resultContent)) {
                EventBus.getDefault().post(new UpdateFriendListEvent());
                // Each value is written through its own editor and commit. initViews decodes these
                // Base64 values on the next launch to prefill the form.
                loginPrefs.edit().putString("userName", Base64.encodeToString(loginName.getBytes(), 0)).commit();
                loginPrefs.edit().putString("pwd", Base64.encodeToString(loginPassword.getBytes(), 0)).commit();
                loginPrefs.edit().putBoolean("isLogin", true).commit();
                SharedPreferences.Editor editor = getPodShared().edit();
                editor.putString("userPhone", Base64.encodeToString(loginName.getBytes(),0));
                editor.commit();

                // The static LoginState receives the whole response text, while loginState
                // receives the name and password separately.
                LoginState.setLoginName(this, resultContent);
                loginState.setLoggedIn();
                loginState.setIsTravel(isTravel);
                loginState.setLoginPassWord(loginPassword);
                loginState.setLoginName(loginName);

                finish();
                transitionBack();
                loginState.setLoggedIn();
                EventBus.getDefault().post(new UpdateLogInEvent(true,isFromMainActivity));
                EventBus.getDefault().post(new UploadRegisterEvent());

                // Only after the login page is closed does the pending target page open, so Back
                // from it does not return to login.
                if(!TextUtils.isEmpty(targetName)){
                    PodHotelHttpShowActivity_.intent(this)
                            .url(targetUrl)
                            .name(targetName)
                            .type("z")
                            .start();
                    transitionForward();
                }
            } else {
                // A failure containing "无权限" shows no dialog; any other failure text is shown as
                // returned.
                if(!resultContent.contains("无权限")){
                    final PodinnDialog dialog = new PodinnDialog(this);
                    dialog.setTitle("温馨提示");
                    dialog.setMessage(resultContent, Gravity.NO_GRAVITY);
                    dialog.setCancelable(true);
                    dialog.setConfirmButton("确定", new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismissDialog();
                        }
                    });
                    dialog.showDialog();
                }
            }
        } else if (data instanceof ThirdPartyParser) {
            // Unlike isOkResult, success here needs toString to equal "ok" exactly, ignoring case.
            // Anything else is treated as an account that has not been registered.
            if (data != null && "ok".equalsIgnoreCase(data.toString())) {

                LoginState.setLoginName(this, data.toString());
                loginState.setLoggedIn();

                EventBus.getDefault().post(new UpdateLogInEvent(true,false));
                setResult(101);
                finish();

                transitionBack();

            } else {
                // 如果number 为空的则弹窗提示点击后跳转到注册页面
                final PodinnDialog dialog = new PodinnDialog(this);
                dialog.setTitle("温馨提示");
                dialog.setMessage("您的账号未注册！", Gravity.NO_GRAVITY);
                dialog.setCancelable(true);
                dialog.setConfirmButton("确定", new View.OnClickListener() {
                    public void onClick(View v) {
                        trackEvent("EventId_OtherRegister");
                        // thirdPartyType and thirdPartyUserId are whatever the latest QQ or WeChat
                        // flow stored, for example "weixin" and the openid from
                        // requestWeChatToken.
                        PodHotelThirdRegisterActivity_.intent(PodHotelLogInActivity.this)
                                .way(thirdPartyType)
                                .userId(thirdPartyUserId)
                                .start();
                        transitionForward();
                        dialog.dismissDialog();
                    }
                });
                dialog.showDialog();
            }
        }  else if (data instanceof MyPodinParser) {
            // The parser is expected to hold at least one bean; only the first one is used.
            MyPodinParser mypodinParser = ((MyPodinParser) data);
            SharedPreferences pre = getPodShared();
            SharedPreferences.Editor editor = pre.edit();
            MyPodinBean mypodinBean = (MyPodinBean) mypodinParser.getMypodnBeanlist().get(0);
            // Name and mobile are stored Base64-encoded in the shared pod preferences. The steps
            // after that match the account-login success path: finish, login events and the
            // optional target page.
            editor.putString("userName", Base64.encodeToString(mypodinBean.getName().getBytes(), 0));
            editor.putString("userPhone",
                    Base64.encodeToString(mypodinBean.getMobile().getBytes(), 0));
            editor.commit();

            finish();
            transitionBack();
            loginState.setLoggedIn();
            EventBus.getDefault().post(new UpdateLogInEvent(true,isFromMainActivity));
            EventBus.getDefault().post(new UploadRegisterEvent());

            if(!TextUtils.isEmpty(targetName)){
                PodHotelHttpShowActivity_.intent(this)
                        .url(targetUrl)
                        .name(targetName)
                        .type("z")
                        .start();
                transitionForward();
            }
        }else if(data instanceof AliPayLoginParser && "ok".equalsIgnoreCase(data.toString())){

                LoginState.setLoginName(this, data.toString());
                loginState.setLoggedIn();

                EventBus.getDefault().post(new UpdateLogInEvent(true,false));
                // ThirdLogInSuccessEvent is posted in addition to the login update so that
                // subscribers waiting on third-party success close as well.
                EventBus.getDefault().post(new ThirdLogInSuccessEvent());
                setResult(101);
                finish();

                transitionBack();
        }
    }

    private void requestWeChatToken(final String code) {
        // The token request runs off the main thread. The result is passed on through EventBus,
        // whose onEventMainThread handler brings it back to the main thread.
        ThreadUtil.execute(new Runnable() {

            @Override
            public void run() {
                String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                        + "YOUR_WECHAT_APP_ID"
                        + "&secret=YOUR_WECHAT_APP_SECRET&code=" + code
                        + "&grant_type=authorization_code";
                ThreadHttpsUtil httpsUtil = new ThreadHttpsUtil();
                httpsUtil.requestText(url, new NetCallBack() {

                    @Override
                    public void onSuccess(String result) {
                            try {
                                JSONObject object = new JSONObject(result);
                                // If "openid" is missing, getString throws and nothing is posted.
                                // onFailure is empty too, so in both cases the WeChat flow simply
                                // stops.
                                String openId_Weixin = object.getString("openid");
                                // Start requseting the 3rd party login.
                                thirdPartyType = "weixin";
                                EventBus.getDefault().post(new RegisterThirdEvent(thirdPartyType, openId_Weixin));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
            }
        });
    }

    // *******************qq login logic**************************

    /**
     * Tencent instance;
     */
    public static Tencent tencent;

    private String qqAppId = "YOUR_QQ_APP_ID";
    private UserInfo qqUserInfo;
    /**
     * Written by the QQ listener and the WeChat token callback; read by requestThirdLogin and by
     * the registration dialog in onDataLoaded.
     */
    String thirdPartyType = "";
    String thirdPartyUserId = "";

    /**
     * The purpose of this class is to put the requset of login page inside the
     * onCmpled(Object)
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // Both a null response and an empty JSON object show the same toast and stop; only a
            // non-empty object reaches onResponse.
            if (null == response) {
                ToastUtil.showToast(PodHotelLogInActivity.this,
                        "\u8fd4\u56de\u4e3a\u7a7a, \u767b\u5f55\u5931\u8d25");
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                ToastUtil.showToast(PodHotelLogInActivity.this,
                        "\u8fd4\u56de\u4e3a\u7a7a, \u767b\u5f55\u5931\u8d25");
                return;
            }
            onResponse((JSONObject) response);
        }

        /**
         * Supplement the {@link #onComplete} method if necessary.
         *
         * @param values
         */
        protected void onResponse(JSONObject values) {
        }

        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * The handler is created during construction of the activity, so messages from
     * fetchQqUserInfo's listener are handled on the main looper; what 0 carries the user-info
     * JSON.
     */
    Handler userInfoHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    JSONObject response = (JSONObject) msg.obj;
                    if (response.has("nickname")) {
                    }
                    break;
            }
        }
    };
    /**
     * When clicking the login button, the toke will be returned.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void onResponse(JSONObject values) {
        	// saveQqToken must run first because it sets the static openId that is read on the
        	// next line.
        	Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
            saveQqToken(values);

            thirdPartyUserId = openId;
            thirdPartyType = "qq";
            requestThirdLogin(thirdPartyType, thirdPartyUserId);
            // User info is requested after the login request, and only if the session set up by
            // saveQqToken is valid.
            fetchQqUserInfo();
        }
    };

    /**
     * Gets user details.
     */
    final void fetchQqUserInfo() {
        // Only with a valid session
        if (tencent != null && tencent.isSessionValid()) {
            // The listener forwards only a completed response, wrapping it as message what 0;
            // errors and cancels are dropped.
            IUiListener listener = new IUiListener() {
                @Override
                public void onError(UiError e) {
                    // Do nothing.
                }

                @Override
                public void onComplete(final Object response) {
                    Message msg = new Message();
                    msg.obj = response;
                    msg.what = 0;
                    userInfoHandler.sendMessage(msg);
                }

                @Override
                public void onCancel() {
                    // Do nothing
                }
            };

            // A new UserInfo is built from the current QQ token on each call.
            qqUserInfo = new UserInfo(this, tencent.getQQToken());
            qqUserInfo.getUserInfo(listener);

        }
    }

    // user open id from the login process of qq;
    static String openId;

    /**
     * The token and openid are handed to tencent only when all three values are non-empty. Any
     * exception is swallowed. If "access_token" or "expires_in" is missing, the method throws
     * before openId is assigned, so openId keeps its previous value.
     */
    public static void saveQqToken(JSONObject jsonObj) {
        try {
            String token = jsonObj.getString("access_token");
            String expires = jsonObj.getString("expires_in");
            openId = jsonObj.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                tencent.setAccessToken(token, expires);
                tencent.setOpenId(openId);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Set by attemptLogin (and loginName also by the RegisterThirdEvent handler). Read by
     * requestLogin and by onDataLoaded when saving credentials.
     */
    private String loginName = "";
    private String loginPassword = "";

    /**
     * Performs the 3rd party (QQ/WECHAT) login request.
     *
     * @param thirdPartyType 1) way=qq     qq登陆,                2)way=weixin  微信登陆;
     * @param thirdPartyUserId
     */
    final void requestThirdLogin(String thirdPartyType, String thirdPartyUserId) {
        // loginName here is the field, so on the QQ path it holds whatever was last set, which is
        // "" if nothing was.
        WebServiceUtil mNewWebUtil = WebServiceUtil.getInstance();
        showProgressDialog();
        mNewWebUtil.setRequest(new LoginThirdRequest(this, thirdPartyType, loginName, thirdPartyUserId));
        mNewWebUtil.execute(new Void[]{null});
    }

    // *******************End of qq login logic**************************

    private void requestAlipayLogin(String authCode) {
        // authCode may be null when the launch URI has no such parameter; it is passed on
        // unchanged.
        WebServiceUtil mNewWebUtil = WebServiceUtil.getInstance();

        showProgressDialog();

        mNewWebUtil.setRequest(new AliPayLoginRequest(this, authCode));

        mNewWebUtil.execute(new Void[]{null});
    }

    /**
     * Checking the radio from inside the listener causes no loop, because the button is already
     * checked and no further change event fires.
     */
    final void showAccountLogin(){
        isTravel = false;
        accountRadio.setChecked(true);
        ViewVisibilityUtil.setVisible(cardPanel,  false);
        ViewVisibilityUtil.setVisible(accountPanel, true);
        headView.hideRegister();
    }

    final void showBusinessCardLogin(){
        isTravel = true;
        // When called directly, as initViews does, checking businessRadio fires the group
        // listener, which logs the event and calls this method once more. That second setChecked
        // finds the button already checked and stops there.
        businessRadio.setChecked(true);
        ViewVisibilityUtil.setVisible(accountPanel, false);
        ViewVisibilityUtil.setVisible(cardPanel, true);
        headView.showRegister();
        headView.hideDefault();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // One request code passes the QQ result to Tencent.handleResultData with loginListener,
        // which continues the QQ flow. The other fetches user info and toasts the login_info
        // extra. Every result still reaches super.
        Log.d(TAG, "-->onActivityResult " + requestCode + " resultCode=" + resultCode);
        if (requestCode == 10100) {
            if (resultCode == 10101) {
                Tencent.handleResultData(data, loginListener);
                Log.d(TAG, "-->onActivityResult handle logindata");
            }
        }else if(requestCode == 10102 &&
                resultCode == 10101){
            fetchQqUserInfo();
            String token = data.getStringExtra("login_info");
            ToastUtil.showToast(this, token+"登录成功");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The activity field must be set before run, since every value is read through it. The task
     * collects member id, saved user name, device, OS, app version, carrier and network. It posts
     * them as JSON to "InsertUserOperatingHabit" with State always "1"; both callbacks only log.
     */
    static class UserOperatingHabitTask
            implements Runnable
    {
        PodHotelLogInActivity activity;

        public void run()
        {
                SharedPreferences prefs = this.activity.getPodShared();
                String memId = String.valueOf(MyMember.memberId);
                // The user name is the Base64 value written to the pod preferences in
                // onDataLoaded, decoded back to text; if it is absent the result is an empty
                // string.
                String userName = new String(Base64.decode(prefs.getString("userName", "").getBytes(), 0));
                String uniqueIdentifier = Tools.getUniqueIdentifier(this.activity);

                String sysVersion = "android" + Build.VERSION.RELEASE;
                String phoneModel = Build.MODEL;
                String appVersion = String.valueOf(PodinnActivity.getVersionCode(this.activity));
                String carrierOperator = Tools.getCarrierOperator(this.activity);
                String network = Tools.getNetworkType(this.activity);
                String state = "1";

            Map<String, String> parameter = new HashMap<String, String>();
            parameter.put("MemId", memId);
            parameter.put("UserName", userName);
            parameter.put("UniqueIdentifier", uniqueIdentifier);
            parameter.put("SysVersion", sysVersion);
            parameter.put("PhoneModel", phoneModel);
            parameter.put("AppVersion", appVersion);
            parameter.put("CarrierOperator", carrierOperator);
            parameter.put("Network", network);
            parameter.put("State", state);

            JSONObject object = new JSONObject(parameter);
            new ThreadHttpUtil().postGzipRequest("InsertUserOperatingHabit", object.toString(), new NetCallBack() {
                @Override
                public void onSuccess(String Callback) {
                    Log.i("userOperatingHabit", Callback);
                }

                @Override
                public void onFailure(String Callback) {
                    Log.i("msg", Callback);
                }
            });
        }
    }
}

/*
 * Drives one-tap phone login through JVerificationInterface and completes it against the app
 * server. UIWithConfig() sets the look of the authorization page, including a link to
 * PodLogInActivity. loginAuth() opens the page and, on result code 6000, passes the returned
 * content to requestLogin(), which posts it to the login endpoint. loginMember() handles a
 * non-empty reply: it parses the member, fills the static MyMember fields, saves mobile, token and
 * the login flag through LoginState, posts UpdateLogInEvent and closes the page.
 */
package com.lorlezo.android.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.google.gson.Gson;
import com.hb.views.Toaster;
import com.lorlezo.android.R;
import com.lorlezo.android.config.BasicInfo;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.config.NetworkInterface;
import com.lorlezo.android.config.OrderEvent;
import com.lorlezo.android.member.MemberBean;
import com.lorlezo.android.wapservice.HttpsPostThread;
import com.lorlezo.android.wapservice.NetCallBack;

import de.greenrobot.event.EventBus;

import java.net.URLEncoder;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class LoginSkippingWay {
    @RootContext
    Context context;
    @Bean
    BasicInfo basicInfo;
    @Bean
    LoginState loginState;
    private  String TAG = "JVerificationInterface";

    public  void loginAuth(){
        JVerificationInterface.loginAuth(context, false, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                Log.d(TAG, "code=" + code + " ,operator=" + operator);
                // Code 6000 forwards the content to the server. Code 6002 only closes the page.
                // Any other code closes it and opens PodLogInActivity as the fallback login
                // screen.
                if (code == 6000) {
                    requestLogin(content);
                } else if (code == 6002){
                    JVerificationInterface.dismissLoginAuthActivity();
                }else {
                    JVerificationInterface.dismissLoginAuthActivity();
                    PodLogInActivity_.intent(context).start();
                }
            }
        }, new AuthPageEventListener() {
            // Page events are only logged; they do not change login state.
            @Override
            public void onEvent(int cmd, String msg) {
                Log.d(TAG, "[onEvent]. [" + cmd + "]message=" + msg);
            }
        });

    }

    public  void UIWithConfig() {
        TextView textView = new TextView(context);
        textView.setText("其他方式登录");
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 equals RelativeLayout.TRUE, which switches the centering rule on.
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        // setMargins takes raw pixels, so this 850 top margin lands at a different visual position
        // on different screen densities.
        lp.setMargins(0, 850, 0, 0);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(15);
        textView.setLayoutParams(lp);
        // The privacy boxes start unchecked, and the check_privacy toast is supplied as the hint.
        // The custom text view is added with a callback that opens PodLogInActivity using the
        // callback's own context.
        JVerificationInterface.setCustomUIWithConfig(new JVerifyUIConfig.Builder()
                        .setAuthBGImgPath("main_bg") //设置背景图片
                        .setNavColor(0xffffffff)
                        .setNavReturnImgPath("btn_circle_back_black")
                        .setLogoWidth(80)
                        .setLogoHeight(80)
                        .setLogoHidden(false)
                        .setNumberColor(0xFF333333)
                        .setLogBtnText("本机号码一键登录")
                        .setLogBtnTextColor(0xffffffff) //登录按钮文字颜色
                        .setLogBtnImgPath("btn_gradual_main_color_corner22")
                        .setSloganTextSize(15)
                        .setLogoImgPath("img_zhuyou_logo")
                        .setLogoOffsetY(27)
                        .setSloganOffsetY(180)
                        .setNumFieldOffsetY(137)
                        .setLogBtnOffsetY(220)
                        .setNumberSize(22)
                        .setPrivacyState(false) //隐私条款默认是否勾选
                        .setAppPrivacyColor(0xFF999999,0xFFBEA573)//隐私条款文字颜色
                        .setAppPrivacyOne("住友生活《会员服务条款》",NetworkInterface.registerAgreement)//设置隐私条款1名称和URL
                        .setAppPrivacyTwo("《隐私条款》",NetworkInterface.privacyAgreement)//设置隐私条款2名称和URL
                        .setPrivacyCheckboxInCenter(true)//隐私条款栏对齐方式
                        .setPrivacyCheckboxSize(28)
                        .setCheckedImgPath("icon_login_agree_h")
                        .setUncheckedImgPath("icon_login_agree")
                        .enableHintToast(true, Toast.makeText(context, R.string.check_privacy, Toast.LENGTH_SHORT))
                        .addCustomView(textView,true,new JVerifyUIClickCallback() {
                            @Override
                            public void onClicked(Context context, View view) {
                                PodLogInActivity_.intent(context).start();
                            }
                        })
                        .build()
        );
    }

    private void requestLogin(String token) {
        try {
            // URL-encodes the content so characters such as + or / survive the query string. If
            // encoding throws, the stack trace is printed and the raw value is sent.
            token = URLEncoder.encode(token, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The content travels in the mobile query parameter, together with the two package channel
        // constants.
        String url = NetworkInterface.loginJiGuang+"?mobile="+token+"&oneChannel="+OrderEvent.PACKAGE_CHANNEL1+"&twoChannel="+OrderEvent.PACKAGE_CHANNEL2;
        HttpsPostThread postThread = HttpsPostThread.getInstance();
        postThread.setType("application/x-www-form-urlencoded;charset=UTF-8");
        postThread.run(url);
        postThread.setNetCallBack(new NetCallBack(){
            @Override
            public void success(String result) {
                // An empty reply is dropped without feedback, and the authorization page stays
                // open.
                if(!TextUtils.isEmpty(result)) {
                    loginMember(result);
                }
            }

            @Override
            public void fail(int failtype, String message) {
                // Casts the root context to Activity, so this bean must be built from an Activity
                // context for the failure toast to show.
                Toaster.showShort((Activity) context, "服务异常，请稍后重试！");
            }
        });
    }

    /**
     * Expects memberInfo to be JSON matching MemberBean. Gson throws on malformed input, and that
     * exception is not caught here.
     */
    private void loginMember(String memberInfo) {
        Gson gson = new Gson();
        MemberBean memberBean = gson.fromJson(memberInfo, MemberBean.class);
        // These static fields share the logged-in member with the rest of the app.
        MyMember.memberBean = memberBean;
        MyMember.cardBean = memberBean.getCardListDto();
        String mobile = "";
        String token = "";
        // A missing mobile or token becomes an empty string, so LoginState is never handed null.
        if (! TextUtils.isEmpty(memberBean.getMobile())) {
            mobile = memberBean.getMobile();
        }
        if (! TextUtils.isEmpty(memberBean.getToken())) {
            token = memberBean.getToken();
        }
        // State is saved before the event is posted, so subscribers that read LoginState see the
        // new mobile, token and login flag.
        loginState.setMobile(mobile);
        loginState.setToken(token);
        loginState.setLoginStatus();
        EventBus.getDefault().post(new UpdateLogInEvent(memberBean));
        // Closes the authorization page only after the login has succeeded and been recorded.
        JVerificationInterface.dismissLoginAuthActivity();
    }
}

/*
 * Covers the two other ways to sign in from a signed-out Me tab: an SMS code, and a QQ account
 * that has no member yet and is bound to a phone. Both tests first submit the code 000000 and
 * check that it is refused and the screen stays open. They then read the code sent to that phone
 * with Home.smsCode and submit it. Success means the screens finish and the Me tab shows the
 * member. The QQ test sets Tencent.testLogin to answer the authorization and clears it in a
 * finally block so later tests don't see it.
 */
package com.lorlezo.android.member;

import static com.lorlezo.android.member.MeTabTest.answered;
import static com.lorlezo.android.member.MeTabTest.dialogText;
import static com.lorlezo.android.member.MeTabTest.open;
import static com.lorlezo.android.member.MeTabTest.set;
import static com.lorlezo.android.member.MeTabTest.texts;
import static com.lorlezo.android.member.MeTabTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.lorlezo.android.R;
import com.lorlezo.android.home.Home;
import com.lorlezo.android.request.LoginThirdRequest;
import com.lorlezo.android.tools.LoginStateNew_;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 登录的另两种方式：短信动态码登录；QQ 帐号登录，没绑定过就绑定手机（验证码由替身后台“发到手机”，测试像手机一样读它） */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void logInWithAnSmsCode() throws Exception {
        // meTab returns the tab without signing in, so the login button is present.
        final Activity main = MeTabTest.meTab();
        main.findViewById(R.id.loginButton).performClick();
        Activity login = open(shadowOf(main).getNextStartedActivity());
        login.findViewById(R.id.phoneCode).performClick(); // 动态码登录
        final Activity byCode = open(shadowOf(login).getNextStartedActivity());
        set(byCode, R.id.phoneEditText, "13800000001");
        // Requests a code. The wait needs both a code recorded for the number and the request
        // answered, so the screen has handled the reply before the pin is typed.
        byCode.findViewById(R.id.valitePhoneCode).performClick();
        until(() -> Home.smsCode("13800000001") != null && answered());
        set(byCode, R.id.pinCodeEditText, "000000");
        byCode.findViewById(R.id.submit).performClick();
        final EditText pin = (EditText) byCode.findViewById(R.id.pinCodeEditText);
        until(() -> pin.getText().length() == 0); // 验证码不对：清空，留在本页
        assertFalse(byCode.isFinishing());
        set(byCode, R.id.pinCodeEditText, Home.smsCode("13800000001"));
        byCode.findViewById(R.id.submit).performClick();
        // Success closes the code screen and the login screen beneath it, and the Me tab shows the
        // member's nickname.
        until(() -> byCode.isFinishing() && texts(main).contains("小布"));
        assertTrue(login.isFinishing());
        // LoginStateNew_ confirms that the signed-in state is stored, not only displayed.
        assertTrue(LoginStateNew_.getInstance_(main).isLoggedIn());
        assertTrue(texts(main).toString(), texts(main).contains("小布"));
    }

    @Test
    public void thirdPartyLoginBindsAPhone() throws Exception {
        final Activity main = MeTabTest.meTab();
        main.findViewById(R.id.loginButton).performClick();
        Activity login = open(shadowOf(main).getNextStartedActivity());
        Tencent.testLogin = new JSONObject("{access_token:'qq-token-0008', expires_in:'7776000', openid:'qq-openid-0008'}"); // 像 QQ 授权那样答
        try {
            login.findViewById(R.id.qqLogin).performClick();
        } finally {
            Tencent.testLogin = null;
        }
        // An unknown QQ account brings up the unregistered dialog; confirming it opens the phone
        // binding screen from the login screen.
        until(() -> dialogText().contains("您的账号未注册！"));
        MeTabTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        final Activity bind = open(shadowOf(login).getNextStartedActivity());
        set(bind, R.id.phoneEditText, "13900000008");
        bind.findViewById(R.id.getVerifyButton).performClick();
        until(() -> Home.smsCode("13900000008") != null && answered());
        set(bind, R.id.verifyCodeEditText, "000000");
        bind.findViewById(R.id.registerButton).performClick();
        // Here a wrong code shows a dialog instead of clearing the field as the SMS screen does.
        until(() -> dialogText().contains("验证码错误"));
        assertFalse(bind.isFinishing());
        set(bind, R.id.verifyCodeEditText, Home.smsCode("13900000008"));
        bind.findViewById(R.id.registerButton).performClick();
        // A member created by binding shows the masked phone number on the Me tab in place of a
        // nickname.
        until(() -> bind.isFinishing() && texts(main).contains("139****0008"));
        assertTrue(login.isFinishing());
        assertTrue(texts(main).toString(), texts(main).contains("139****0008"));
        // 下次用这个 QQ 帐号登录，后台认得它
        assertEquals("ok", WebServiceUtil.executeRequest(new LoginThirdRequest(null, "qq", "", "qq-openid-0008")).toString());
    }
}

/*
 * Runs three account flows through the app's own screens. They are registering a new number,
 * resetting a forgotten password with an SMS code, and changing the password from settings. The
 * helpers come from MeTabTest. open builds a screen from a recorded intent, set fills a field, and
 * until is given each condition the flow must reach. Verification codes are read directly from
 * MemberArea. Tests that change the seeded member's password log in with the new one through a
 * request, then set it back.
 */
package com.lorlezo.android.member;

import static com.lorlezo.android.member.MeTabTest.answered;
import static com.lorlezo.android.member.MeTabTest.dialogText;
import static com.lorlezo.android.member.MeTabTest.open;
import static com.lorlezo.android.member.MeTabTest.set;
import static com.lorlezo.android.member.MeTabTest.until;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.MyMoreActivity_;
import com.lorlezo.android.request.LoginRequest;
import com.lorlezo.android.request.ModifyPasswordRequest;
import com.lorlezo.android.tools.LoginStateNew_;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.lorlezo.backend.MemberArea;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 帐号：注册、找回密码、修改密码（验证码由替身后台“发到手机”，测试像手机一样读它） */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void registerSignsTheNewMemberIn() throws Exception {
        Activity main = MeTabTest.meTab();
        main.findViewById(R.id.registerButton).performClick();
        final Activity reg = open(shadowOf(main).getNextStartedActivity());
        until(() -> answered());
        set(reg, R.id.phoneEditText, "13900000009");
        reg.findViewById(R.id.getVerifyButton).performClick();
        // The code exists once the backend has issued it for this number. answered() is awaited as
        // well before the screen is used again.
        until(() -> MemberArea.lastCode("13900000009") != null && answered());
        set(reg, R.id.verifyCodeEditText, MemberArea.lastCode("13900000009"));
        set(reg, R.id.passWordEditText, "abc123");
        set(reg, R.id.secondPassWordEditText, "abc123");
        reg.findViewById(R.id.agreeImage).performClick();
        reg.findViewById(R.id.registerButton).performClick();
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Registration ends in an alert, and its positive button is what finishes the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> reg.isFinishing());
        assertTrue(reg.isFinishing());
        // A successful registration leaves the app in a signed-in state.
        assertTrue(LoginStateNew_.getInstance_(reg).isLoggedIn());
    }

    @Test
    public void findPasswordSetsANewOne() throws Exception {
        Activity main = MeTabTest.meTab();
        main.findViewById(R.id.loginButton).performClick();
        Activity login = open(shadowOf(main).getNextStartedActivity());
        login.findViewById(R.id.forgetPassWord).performClick();
        final Activity find = open(shadowOf(login).getNextStartedActivity());
        set(find, R.id.phoneOrMailEditText, "13800000001");
        find.findViewById(R.id.getVerifyButton).performClick();
        until(() -> MemberArea.lastCode("13800000001") != null && answered());
        set(find, R.id.verifyCodeEditText, "000000");
        // A wrong code is tried first and must bring the code-error dialog. Only then is the real
        // code entered.
        find.findViewById(R.id.sureButton).performClick();
        until(() -> dialogText().contains("验证码错误"));
        assertTrue(dialogText().contains("验证码错误"));
        set(find, R.id.verifyCodeEditText, MemberArea.lastCode("13800000001"));
        find.findViewById(R.id.sureButton).performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity on the
        // next line can take it.
        until(() -> shadowOf(find).peekNextStartedActivity() != null);
        Activity reset = open(shadowOf(find).getNextStartedActivity());
        set(reset, R.id.passWordEditText, "abc1234");
        set(reset, R.id.secondPassWordEditText, "abc1234");
        reset.findViewById(R.id.sureButton).performClick();
        until(() -> dialogText().contains("密码重置成功！"));
        assertTrue(dialogText().contains("密码重置成功！"));
        // Logging in with the new password through the app's request shows the backend stored it.
        assertTrue(WebServiceUtil.executeRequest(new LoginRequest(null, "13800000001", "abc1234", false)).toString().startsWith("ok"));
        WebServiceUtil.executeRequest(new ModifyPasswordRequest(null, "abc1234", "123456", "123456")); // 还给别的测试
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        Activity more = open(MyMoreActivity_.intent(MeTabTest.signedInMeTab()).get());
        ((ListView) more.findViewById(R.id.myMoreSettingList)).performItemClick(null, 0, 0); // 修改密码
        // The change screen is built from the intent recorded by the row 0 click.
        Activity change = open(shadowOf(more).getNextStartedActivity());
        set(change, R.id.oldPassWordEditText, "123456");
        set(change, R.id.newPassWordEditText, "654321");
        set(change, R.id.secondNewPassWordEditText, "654321");
        change.findViewById(R.id.sureButton).performClick();
        // The test waits for any toast, then checks that one of the toasts said the change worked.
        until(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.showedToast("修改成功"));
        // A successful login with the new password shows the backend took the change.
        assertTrue(WebServiceUtil.executeRequest(new LoginRequest(null, "13800000001", "654321", false)).toString().startsWith("ok"));
        WebServiceUtil.executeRequest(new ModifyPasswordRequest(null, "654321", "123456", "123456")); // 还给别的测试
    }
}

package com.lorlezo.android.member;

import static com.lorlezo.android.member.MeTabTest.open;
import static com.lorlezo.android.member.MeTabTest.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.Start;
import com.lorlezo.android.activity.FindPassWordActivity_;
import com.lorlezo.android.activity.MyMoreActivity_;
import com.lorlezo.android.activity.PodHotelLogInActivity_;
import com.lorlezo.android.activity.PodHotelRegisterActivity_;
import com.lorlezo.android.request.LoginRequest;
import com.lorlezo.android.request.ModifyPasswordRequest;
import com.lorlezo.android.tools.LoginStateNew_;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.lorlezo.backend.MemberArea;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 帐号：注册、找回密码、修改密码（验证码由替身后台“发到手机”，测试像手机一样读它） */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void backend() throws Exception {
        Start.startBackend();
    }

    @Test
    public void registerSignsTheNewMemberIn() throws Exception {
        Activity reg = open(PodHotelRegisterActivity_.intent(RuntimeEnvironment.getApplication()).get());
        Start.settle(500);
        set(reg, R.id.phoneEditText, "13900000009");
        reg.findViewById(R.id.getVerifyButton).performClick();
        Start.settle(1000);
        set(reg, R.id.verifyCodeEditText, MemberArea.lastCode("13900000009"));
        set(reg, R.id.passWordEditText, "abc123");
        set(reg, R.id.secondPassWordEditText, "abc123");
        reg.findViewById(R.id.agreeImage).performClick();
        reg.findViewById(R.id.registerButton).performClick();
        Start.settle(1000);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.settle(1500);
        assertTrue(reg.isFinishing());
        assertTrue(LoginStateNew_.getInstance_(reg).isLoggedIn());
    }

    @Test
    public void findPasswordSetsANewOne() throws Exception {
        Activity find = open(FindPassWordActivity_.intent(RuntimeEnvironment.getApplication()).get());
        set(find, R.id.phoneOrMailEditText, "13800000001");
        find.findViewById(R.id.getVerifyButton).performClick();
        Start.settle(1000);
        set(find, R.id.verifyCodeEditText, "000000");
        find.findViewById(R.id.sureButton).performClick();
        Start.settle(1000);
        assertTrue(dialogTexts().contains("验证码错误"));
        set(find, R.id.verifyCodeEditText, MemberArea.lastCode("13800000001"));
        find.findViewById(R.id.sureButton).performClick();
        Start.settle(1000);
        Activity reset = open(shadowOf(find).getNextStartedActivity());
        set(reset, R.id.passWordEditText, "abc1234");
        set(reset, R.id.secondPassWordEditText, "abc1234");
        reset.findViewById(R.id.sureButton).performClick();
        Start.settle(1000);
        assertTrue(dialogTexts().contains("密码重置成功！"));
        assertTrue(WebServiceUtil.executeRequest(new LoginRequest(null, "13800000001", "abc1234", false)).toString().startsWith("ok"));
        WebServiceUtil.executeRequest(new ModifyPasswordRequest(null, "abc1234", "123456", "123456"));
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        MeTabTest.type(open(PodHotelLogInActivity_.intent(RuntimeEnvironment.getApplication()).get()), "13800000001", "123456");
        Activity more = open(MyMoreActivity_.intent(RuntimeEnvironment.getApplication()).get());
        ListView list = (ListView) more.findViewById(R.id.myMoreSettingList);
        list.performItemClick(null, 0, 0); // 修改密码
        Activity change = open(shadowOf(more).getNextStartedActivity());
        set(change, R.id.oldPassWordEditText, "123456");
        set(change, R.id.newPassWordEditText, "654321");
        set(change, R.id.secondNewPassWordEditText, "654321");
        change.findViewById(R.id.sureButton).performClick();
        Start.settle(1000);
        assertTrue(ShadowToast.showedToast("修改成功"));
        assertTrue(WebServiceUtil.executeRequest(new LoginRequest(null, "13800000001", "654321", false)).toString().startsWith("ok"));
        WebServiceUtil.executeRequest(new ModifyPasswordRequest(null, "654321", "123456", "123456"));
    }

    static void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }
}

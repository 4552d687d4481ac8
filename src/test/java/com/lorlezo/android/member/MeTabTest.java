package com.lorlezo.android.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TabHost;

import com.lorlezo.android.R;
import com.lorlezo.android.Start;
import com.lorlezo.android.activity.PodHotelLogInActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** 我的：密码登录后“我的”页显示会员的昵称、积分和余额；密码错误时显示后台的提示 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Test
    public void logInShowsMemberOnMeTab() throws Exception {
        List<String> texts = texts(signedInMeTab());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("小布", "1200", "500.00")));
    }

    /** 从启动到主界面，切到“我的”，点登录，用种子会员的密码登录，回到“我的” */
    static Activity signedInMeTab() throws Exception {
        Activity main = Start.toMainScreen();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("myInfo");
        Start.settle(500);
        main.findViewById(R.id.loginButton).performClick();
        Activity login = open(shadowOf(main).getNextStartedActivity());
        type(login, "13800000001", "123456");
        assertTrue(login.isFinishing());
        Start.settle(2000);
        return main;
    }

    @Test
    public void wrongPasswordShowsMessage() throws Exception {
        Start.startBackend();
        Activity login = open(PodHotelLogInActivity_.intent(RuntimeEnvironment.getApplication()).get());
        type(login, "13800000001", "654321");
        assertFalse(login.isFinishing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView().getRootView()).toString().contains("用户名或密码错误"));
    }

    /** 在登录页输入帐号密码，点登录，等后台答复 */
    static void type(Activity login, String mobile, String password) throws Exception {
        ((EditText) login.findViewById(R.id.userNameEditText)).setText(mobile);
        ((EditText) login.findViewById(R.id.passWordEditText)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        Start.settle(1500);
    }

    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) throws Exception {
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static List<String> texts(android.view.View view) {
        return Start.visibleTexts(view, new ArrayList<String>());
    }
}

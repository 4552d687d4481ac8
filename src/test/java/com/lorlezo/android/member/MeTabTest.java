/*
 * Holds the me-tab tests and the helpers that the other member tests import statically. The
 * helpers cover reaching the main screen, signing in, opening started activities, typing into
 * fields, polling, and reading visible text. A typical step clicks a view, passes
 * shadowOf(activity).getNextStartedActivity() to open, then waits with until for text gathered by
 * texts. until calls Start.settle(100) between checks, and answered tells whether the latest
 * dialog still holds the UI waiting on the backend. The sign-in helpers wait on both the displayed
 * balance and the static MyMember.memberId.
 */
package com.lorlezo.android.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.Start;
import com.lorlezo.android.activity.MyMoreActivity_;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.activity.MyPassagersListActivity_;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.parsers.CardsParser;
import com.lorlezo.android.request.LoadCardsRequest;
import com.lorlezo.android.request.ModifyPasswordRequest;
import com.lorlezo.android.tools.LoginStateNew_;
import com.lorlezo.android.webservice.WebServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** 我的：密码登录、“我的”页、会员卡、常用旅客、注销（下面的帮手也给同包的测试用） */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Test
    public void logInShowsMemberOnMeTab() throws Exception {
        final Activity main = signedInMeTab();
        assertTrue(texts(main).toString(), texts(main).containsAll(Arrays.asList("小布", "1200", "500.00")));
    }

    @Test
    public void wrongPasswordShowsMessage() throws Exception {
        Activity main = meTab();
        main.findViewById(R.id.loginButton).performClick();
        // type returns once the login screen either finishes or shows a PodinnDialog. With a wrong
        // password the screen must still be open and the dialog must carry the error.
        Activity login = type(open(shadowOf(main).getNextStartedActivity()), "13800000001", "654321");
        assertFalse(login.isFinishing());
        assertTrue(dialogText().contains("用户名或密码错误"));
    }

    @Test
    public void memberCardListAndDetail() throws Exception {
        Activity main = signedInMeTab();
        main.findViewById(R.id.memberRating).performClick();
        final Activity cards = open(shadowOf(main).getNextStartedActivity());
        // This member's card is PD100001, which is not the member the card tests sign in as.
        until(() -> texts(cards).contains("PD100001"));
        assertTrue(texts(cards).toString(), texts(cards).containsAll(Arrays.asList("布丁会员卡", "PD100001", "1200", "500.00")));
        ListView list = (ListView) cards.findViewById(R.id.listView);
        list.performItemClick(list.getChildAt(0), 0, 0);
        final Activity detail = open(shadowOf(cards).getNextStartedActivity());
        until(() -> texts(detail).contains("白金卡"));
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("金卡", "PD100001", "白金卡", "8折")));
    }

    @Test
    public void addFrequentGuest() throws Exception {
        final Activity guests = open(MyPassagersListActivity_.newIntentBuilder(signedInMeTab()).get());
        until(() -> texts(guests).contains("张小布"));
        guests.findViewById(R.id.add).performClick();
        Activity add = open(shadowOf(guests).getNextStartedActivity());
        set(add, R.id.nameEditText, "李丁丁");
        set(add, R.id.phoneEditText, "13912345678");
        add.findViewById(R.id.sureButton).performClick();
        // The new name is awaited on the list screen, not the add screen, so the list must refresh
        // after the add screen closes.
        until(() -> texts(guests).contains("李丁丁"));
        assertTrue(add.isFinishing());
        assertTrue(texts(guests).toString(), texts(guests).containsAll(Arrays.asList("张小布", "李丁丁")));
    }

    @Test
    public void addFrequentGuestWithA17Number() throws Exception {
        final Activity guests = open(MyPassagersListActivity_.newIntentBuilder(signedInMeTab()).get());
        until(() -> texts(guests).contains("张小布"));
        guests.findViewById(R.id.add).performClick();
        Activity add = open(shadowOf(guests).getNextStartedActivity());
        set(add, R.id.nameEditText, "王小丁");
        set(add, R.id.phoneEditText, "17712345678");
        add.findViewById(R.id.sureButton).performClick();
        until(() -> texts(guests).contains("王小丁"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void logOutFromSettings() throws Exception {
        Activity main = signedInMeTab();
        Activity more = open(MyMoreActivity_.intent(main).get());
        more.findViewById(R.id.logOutButton).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Waits for any toast to appear, then requires it to be the logout success message.
        until(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.showedToast("注销成功"));
        assertFalse(LoginStateNew_.getInstance_(main).isLoggedIn());
        // A direct password-change request after logout must come back with the ex_ login prompt,
        // which shows the backend no longer treats the member as logged in.
        assertEquals("ex_请先登录", WebServiceUtil.executeRequest(new ModifyPasswordRequest(null, "123456", "654321", "654321")));
    }

    /** 从启动到主界面，切到“我的” */
    static Activity meTab() throws Exception {
        Activity main = Start.toMainScreen();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("myInfo");
        // The 500 ms settle gives the tab switch time to load the me page before callers read it.
        Start.settle(500);
        return main;
    }

    /** “我的”页点登录，用种子会员的密码登录，等“我的”页和首页取到会员 */
    static Activity signedInMeTab() throws Exception {
        final Activity main = meTab();
        main.findViewById(R.id.loginButton).performClick();
        // The login screen finishing is the success signal here; a refused login would fail this
        // assertion.
        assertTrue(type(open(shadowOf(main).getNextStartedActivity()), "13800000001", "123456").isFinishing());
        until(() -> texts(main).contains("500.00") && MyMember.memberId != 0);
        return main;
    }

    /** “我的”页点登录，用这个会员的密码 123456 登录，等“我的”页显示后台里它的卡余额 */
    static Activity signedInAs(String mobile) throws Exception {
        final Activity main = meTab();
        main.findViewById(R.id.loginButton).performClick();
        assertTrue(type(open(shadowOf(main).getNextStartedActivity()), mobile, "123456").isFinishing());
        // The expected balance is read from the backend after login, so the wait matches whatever
        // the card currently holds, even after earlier payments changed it.
        final String balance = ((CardsParser) WebServiceUtil.executeRequest(new LoadCardsRequest((PodinnActivity) null))).getCards().get(0).getMoney();
        until(() -> texts(main).contains(balance) && MyMember.memberId != 0);
        return main;
    }

    /** 在登录页输入帐号密码，点登录，等后台答复（登录页关闭或弹出提示） */
    static Activity type(final Activity login, String mobile, String password) throws Exception {
        set(login, R.id.userNameEditText, mobile);
        set(login, R.id.passWordEditText, password);
        login.findViewById(R.id.loginButton).performClick();
        // Either outcome ends the wait: the login screen finishing, or a PodinnDialog being the
        // latest dialog.
        until(() -> login.isFinishing() || ShadowDialog.getLatestDialog() instanceof PodinnDialog);
        return login;
    }

    /** 主线程与后台线程一起走，直到条件成立，最多 60 秒 */
    static void until(Callable<Boolean> condition) throws Exception {
        // The 60-second deadline is wall-clock time. until does not throw on timeout; it just
        // returns, and the step or assertion that follows is what fails.
        long end = System.currentTimeMillis() + 60000;
        // The condition is checked before the first settle, so a condition that is already true
        // returns immediately.
        while (!condition.call() && System.currentTimeMillis() < end) {
            Start.settle(100);
        }
    }

    /** 界面不再等后台：最后弹出的对话框（加载中）已关，或是给用户看的提示框 */
    static boolean answered() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Having no dialog, a closed one, or a message dialog (PodinnDialog or AlertDialog) all
        // count as answered. Only a showing dialog of another type, such as a loading dialog,
        // means the UI is still waiting.
        return d == null || !d.isShowing() || d instanceof PodinnDialog || d instanceof AlertDialog;
    }

    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) throws Exception {
        // The intent must name an explicit component, or getComponent returns null and this
        // throws. setup takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /**
     * The id must belong to an EditText in this activity, or the cast fails.
     */
    static void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static List<String> texts(Activity activity) {
        // Gathers the visible texts of the activity's whole window, including all of its views.
        return Start.visibleTexts(activity.getWindow().getDecorView(), new ArrayList<String>());
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns an empty string when no dialog has been shown, so contains checks on it simply
        // fail.
        return d == null ? "" : Start.visibleTexts(d.getWindow().getDecorView(), new ArrayList<String>()).toString();
    }

    /** 点一下写着这几个字的按钮 */
    static void click(View root, String text) {
        // Compares the whole text, not a substring. Every matching TextView in the tree gets
        // clicked, and a Button counts because it is a TextView.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}

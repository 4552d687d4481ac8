/*
 * Checks the daily sign-in flow from the me tab through the profile and task screens. The expected
 * points are taken from the sign-in screen's own text rather than fixed numbers. The member is
 * signed in through WalletTest.signedInAsDingding, and the @After hook calls
 * WalletTest.forgetTheMembersCard. The second half checks the once-a-day rule twice: the displayed
 * points stay unchanged, and a direct backend request returns the refusal string.
 */
package com.lorlezo.android.member;

import static com.lorlezo.android.member.MeTabTest.open;
import static com.lorlezo.android.member.MeTabTest.texts;
import static com.lorlezo.android.member.MeTabTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.MyHomeInfoActivity_;
import com.lorlezo.android.request.AppLoginFenGetRequest;
import com.lorlezo.android.webservice.WebServiceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 签到领积分：“我的” → 个人资料 → 我的任务 → 签到领积分；一天只能签一次，“我的”页显示已签到 */
@RunWith(RobolectricTestRunner.class)
public class DailySignInTest {

    /**
     * JUnit runs this after the test whether it passes or fails.
     */
    @After
    public void forgetTheCard() {
        WalletTest.forgetTheMembersCard();
    }

    @Test
    public void signInOnceADayForPoints() throws Exception {
        Activity main = WalletTest.signedInAsDingding();
        ((GridView) main.findViewById(R.id.myinfoList)).performItemClick(null, 0, 0); // 个人资料
        // The profile screen is kept as a controller rather than opened with open, so the last
        // line can destroy it.
        ActivityController<MyHomeInfoActivity_> infoScreen = Robolectric.buildActivity(MyHomeInfoActivity_.class,
                shadowOf(main).getNextStartedActivity()).setup();
        final FragmentActivity info = infoScreen.get();
        until(() -> ((ListView) info.findViewById(R.id.moreList)).getAdapter().getCount() > 0);
        ((ListView) info.findViewById(R.id.moreList)).performItemClick(null, 0, 0); // 我的任务
        final FragmentActivity tasks = (FragmentActivity) open(shadowOf(info).getNextStartedActivity());
        ((ListView) tasks.findViewById(R.id.moreList)).performItemClick(null, 0, 0); // 签到领积分
        final Activity sign = open(shadowOf(tasks).getNextStartedActivity());
        final TextView points = (TextView) sign.findViewById(R.id.currentFenText);
        // Empty text means the current points have not arrived yet; parseFloat below would throw
        // on it.
        until(() -> points.getText().length() > 0);
        String today = ((TextView) sign.findViewById(R.id.todayFenText)).getText().toString();
        assertTrue(today, today.matches("你是第\\d+天连续签到\n签到即可获得\\d+个积分"));
        // Pulls the number out of the second line. For 你是第3天连续签到\n签到即可获得5个积分 the replacement
        // leaves 5, and (?s) lets .* cross the newline.
        int fen = Integer.parseInt(today.replaceAll("(?s).*获得(\\d+)个积分", "$1"));
        float before = Float.parseFloat(points.getText().toString());
        sign.findViewById(R.id.signButton).performClick();
        // Waits for any change rather than a target value, then checks the exact sum separately,
        // so a wrong increment fails as an assertion instead of a timeout.
        until(() -> Float.parseFloat(points.getText().toString()) != before);
        assertTrue(ShadowToast.showedToast("签到成功"));
        assertEquals(before + fen, Float.parseFloat(points.getText().toString()), 0.01);

        sign.findViewById(R.id.signButton).performClick(); // 今天已签过：界面不再请求，后台也拒绝
        // After the second click, the test waits until the UI is not waiting on the backend before
        // checking that the points did not move.
        MeTabTest.until(() -> MeTabTest.answered());
        assertEquals(before + fen, Float.parseFloat(points.getText().toString()), 0.01);
        assertEquals("ex_今天已经签到过了", WebServiceUtil.executeRequest(new AppLoginFenGetRequest(null, null)).toString());

        // A fresh main screen on the me tab must show the signed-in state together with the points
        // earned by this sign-in.
        final Activity again = MeTabTest.meTab();
        until(() -> texts(again).contains("已签到，获得积分" + fen));
        assertTrue(texts(again).toString(), texts(again).contains("已签到，获得积分" + fen));
        infoScreen.pause().stop().destroy(); // 个人资料页关掉才不再收登录等事件（EventBus 是静态的，测试之间不清）
    }
}

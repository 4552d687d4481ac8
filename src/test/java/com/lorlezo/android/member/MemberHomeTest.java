/*
 * Drives the member home screen reached from the signed-in Me tab. homeInfo opens it and waits
 * first for the profile text and then for the medal request. medalsAndTasks uses that screen to
 * open the medal wall, check which medals are lit, open one medal's description and finally open
 * the task list. Each step reads the next started activity from the previous screen's shadow,
 * opens it with MeTabTest.open and polls with until, because the data arrives asynchronously.
 */
package com.lorlezo.android.member;

import static com.lorlezo.android.member.MeTabTest.open;
import static com.lorlezo.android.member.MeTabTest.texts;
import static com.lorlezo.android.member.MeTabTest.until;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.MyMedalBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** 个人资料：昵称、签名和勋章；勋章墙按会员在社区里做过的事点亮，点一枚看说明；我的任务 */
@RunWith(RobolectricTestRunner.class)
public class MemberHomeTest {

    @Test
    public void medalsAndTasks() throws Exception {
        final Activity home = homeInfo();
        home.findViewById(R.id.myMedalLayout).performClick();
        final Activity wall = open(shadowOf(home).getNextStartedActivity());
        // Waits for the last expected medal name so the grid is filled before its adapter is read
        // by position.
        until(() -> texts(wall).contains("万众瞩目"));
        assertTrue(texts(wall).toString(), texts(wall).containsAll(Arrays.asList("我的勋章", "初来乍到", "热心住客", "点赞达人", "广交朋友", "人气新星")));
        AdapterView<?> grid = (AdapterView<?>) wall.findViewById(R.id.gridview);
        // Positions follow the adapter's order, so these indices depend on the order in which the
        // medals are returned.
        assertTrue(((MyMedalBean) grid.getAdapter().getItem(4)).isHasGet()); // 阿布关注了小布
        assertFalse(((MyMedalBean) grid.getAdapter().getItem(5)).isHasGet());
        // A null view is enough here: position and id 4 select the medal checked above.
        grid.performItemClick(null, 4, 4);
        Activity medal = open(shadowOf(wall).getNextStartedActivity());
        // The description carries the follower count of one, matching the single follow that lit
        // this medal.
        assertTrue(texts(medal).toString(), texts(medal).containsAll(Arrays.asList("人气新星", "有1位追随者")));

        ((ListView) home.findViewById(R.id.moreList)).performItemClick(null, 0, 0);
        // Row 0 of moreList starts the task list from the home screen, so the home screen's shadow
        // is read, not the medal screens'.
        Activity tasks = open(shadowOf(home).getNextStartedActivity());
        until(() -> texts(tasks).contains("签到领积分"));
        assertTrue(texts(tasks).contains("我的任务"));
    }

    /** 登录后在“我的”点第一格（个人资料），等它取到昵称、签名和勋章 */
    static Activity homeInfo() throws Exception {
        Activity main = MeTabTest.signedInMeTab();
        ((AdapterView<?>) main.findViewById(R.id.myinfoList)).performItemClick(null, 0, 0);
        final Activity home = open(shadowOf(main).getNextStartedActivity());
        until(() -> texts(home).containsAll(Arrays.asList("小布", "住得好一点")));
        // Waiting on answered after the texts means callers get a screen whose medal request has
        // completed, so their clicks don't race it.
        until(MeTabTest::answered); // 然后是勋章
        return home;
    }
}

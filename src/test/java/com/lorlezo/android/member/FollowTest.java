/*
 * Follows an author from the member's own posts. The test opens My Posts from the member home,
 * then the followers list, then the author's page, follows the author and checks that the follower
 * count rises. It then builds the post-feed activity by hand, switches it to the newest tab, posts
 * a post-created event on EventBus and checks that no post id is listed twice. answered waits for
 * a marker task on AsyncTask's serial executor and then settles, so earlier queued requests are
 * handled before each next step.
 */
package com.lorlezo.android.member;

import static com.lorlezo.android.member.MeTabTest.open;
import static com.lorlezo.android.member.MeTabTest.texts;
import static com.lorlezo.android.member.MeTabTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.Start;
import com.lorlezo.android.activity.AppSnsSearchActivity_;
import com.lorlezo.android.beans.SnsContentBean;
import com.lorlezo.android.otto.CreateSnsSuccessEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** 我的动态 → 追随者：列出关注我的住客；打开作者阿布的主页（他的动态和关注数），关注他后追随者多一个 */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    @Test
    public void followAnAuthorFromMyFollowers() throws Exception {
        Activity home = MemberHomeTest.homeInfo();
        ((ListView) home.findViewById(R.id.moreList)).performItemClick(null, 1, 1);
        // Row 1 of the home's moreList opens My Posts, created from the intent the click queued.
        final Activity mine = open(shadowOf(home).getNextStartedActivity());
        // The counts arrive from the server, so the test waits for the follower line before
        // reading the others.
        until(() -> texts(mine).contains("追随者  1"));
        assertTrue(texts(mine).toString(), texts(mine).containsAll(Arrays.asList("我的动态", "小布", "关注  0")));
        mine.findViewById(R.id.focusedText).performClick();
        final Activity followers = open(shadowOf(mine).getNextStartedActivity());
        until(() -> texts(followers).contains("旅行的阿布"));
        assertTrue(texts(followers).toString(), texts(followers).containsAll(Arrays.asList("追随者列表", "一直在路上")));

        ((ListView) followers.findViewById(R.id.hotleCommentList)).performItemClick(null, 0, 0);
        // Row 0 of the followers list is the author, whose page is opened from the queued intent.
        final Activity abu = open(shadowOf(followers).getNextStartedActivity());
        until(() -> texts(abu).contains("追随者  1"));
        assertTrue(texts(abu).toString(), texts(abu).containsAll(Arrays.asList("旅行的阿布", "一直在路上", "关注  2",
                "西湖边的布丁，推开窗就是绿树，早上跑步很方便。")));
        abu.findViewById(R.id.addFriendButton).performClick();
        // Following raises the author's follower count from 1 to 2.
        until(() -> texts(abu).contains("追随者  2"));
        assertTrue(ShadowToast.showedToast("关注成功"));
        // After following, the unfollow button is shown.
        assertTrue(abu.findViewById(R.id.subFriendButton).getVisibility() == View.VISIBLE);

        // 动态列表停在“最新”时发了一条好友动态：回到好友标签，阿布的动态只列一遍
        ActivityController<AppSnsSearchActivity_> controller =
                Robolectric.buildActivity(AppSnsSearchActivity_.class, new Intent(abu, AppSnsSearchActivity_.class)).setup();
        // The controller is kept so the activity can be taken down at the end of the test.
        Activity sns = controller.get();
        // Each action waits for answers first, so the next step does not race the feed's earlier
        // loads.
        answered();
        sns.findViewById(R.id.newCheckBox).performClick();
        answered();
        // A post-created event with id "5" is sent while the feed is on the newest tab.
        EventBus.getDefault().post(new CreateSnsSuccessEvent("5"));
        answered();
        ListView posts = (ListView) sns.findViewById(R.id.hotleCommentList);
        List<Integer> ids = new ArrayList<>();
        // Only SnsContentBean items are collected; other kinds of adapter items are skipped.
        for (int i = 0; i < posts.getAdapter().getCount(); i++) {
            if (posts.getAdapter().getItem(i) instanceof SnsContentBean) {
                ids.add(((SnsContentBean) posts.getAdapter().getItem(i)).getSC_ID());
            }
        }
        assertFalse(ids.isEmpty());
        // A repeated id would make the set smaller than the list, so equal sizes mean every post
        // appears once.
        assertEquals(ids.size(), new HashSet<>(ids).size());
        controller.pause().stop().destroy(); // 关掉，别让它还收着后面测试的事件
    }

    /** 已发出的请求都已答复 */
    private static void answered() throws Exception {
        // A one-element array lets the lambda write the flag, since a captured local must be
        // effectively final.
        final boolean[] answered = {false};
        // SERIAL_EXECUTOR runs tasks one at a time in submission order, so this marker runs only
        // after tasks queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> answered[0] = true);
        until(() -> answered[0]);
        // A further 500 settle lets the answers posted back to the main thread be processed.
        Start.settle(500);
    }
}

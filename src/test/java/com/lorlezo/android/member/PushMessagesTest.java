/*
 * Opens the push message list from the Me tab's message icon and checks that the seeded messages
 * are shown. It then taps the second row, an unread promotion, and checks that the started page's
 * extras carry its link. It also checks that the row's unread marker is hidden while the first
 * row's marker stays visible. Rows are inspected through getChildAt, so they must be laid out on
 * screen, which the tall-screen qualifier ensures.
 */
package com.lorlezo.android.member;

import static com.lorlezo.android.member.MeTabTest.open;
import static com.lorlezo.android.member.MeTabTest.signedInMeTab;
import static com.lorlezo.android.member.MeTabTest.texts;
import static com.lorlezo.android.member.MeTabTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lorlezo.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** 消息：“我的”页点消息图标，列出会员的推送（新的在前），点一条未读的活动消息：标为已读，打开活动页 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h720dp") // 删除、全选、取消和返回的按钮下，三条消息都在屏上
public class PushMessagesTest {

    @Test
    public void openUnreadPromotionMarksItRead() throws Exception {
        Activity main = signedInMeTab();
        main.findViewById(R.id.message).performClick();
        final Activity pushes = open(shadowOf(main).getNextStartedActivity());
        final ListView list = (ListView) pushes.findViewById(R.id.jpushList);
        // A non-empty adapter means the messages have arrived; the text check follows.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertTrue(texts(pushes).toString(), texts(pushes).containsAll(Arrays.asList(
                "布丁严选(杭州武林广场店)今晚还有空房", "2024-05-20", "会员日房费立减：今天预订再享9折", "欢迎加入布丁会员，首单立减20元")));
        // Row 1's unread marker is visible before the tap, so the later GONE is caused by the tap.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.jpushRemind).getVisibility());

        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent page = shadowOf(pushes).getNextStartedActivity();
        // Only the string form of the extras is checked, so the link may sit under any key.
        assertTrue(page.getExtras().toString(), page.getExtras().toString().contains("events/member-day.html"));
        // The row is marked read after the page has started, hence the wait before the assertion.
        until(() -> list.getChildAt(1).findViewById(R.id.jpushRemind).getVisibility() == View.GONE);
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.jpushRemind).getVisibility());
        // Row 0 stays unread, showing that only the tapped message is marked.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.jpushRemind).getVisibility());
    }
}

/*
 * Makes two checks on the Discover tab. First, the list shows the backend's entries but not an
 * expired promotion. Second, tapping an entry while signed out starts the login screen, while the
 * same tap after Discover.signIn opens the help list. Each test builds its own main screen through
 * Start.toMainScreen.
 */
package com.lorlezo.android.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorlezo.android.Start;
import com.lorlezo.android.activity.HelpListActivity_;
import com.lorlezo.android.activity.PodHotelLogInActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** 发现标签：列表来自后台（过期的不显示）；未登录点一项先去登录，登录后打开该项 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTabTest {

    @Test
    public void listComesFromBackend() throws Exception {
        Activity main = Discover.tab(Start.toMainScreen(), "faxian");
        List<String> texts = Start.visibleTexts(main.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("热门活动", "布丁圈", "使用帮助", "常见问题解答")));
        // The expired entry must be filtered out, so this absence check matters as much as the
        // presence check above.
        assertFalse(texts.toString(), texts.contains("2019暑期特惠"));
    }

    @Test
    public void itemAsksForSignInFirst() throws Exception {
        Activity main = Discover.tab(Start.toMainScreen(), "faxian");
        Discover.tapItem(main, "使用帮助");
        assertEquals(PodHotelLogInActivity_.class, Discover.next(main).getClass());
        // Sign-in runs on a separately built login screen. The second tap relies on the main
        // screen having taken up that login, so the tap no longer leads to the login screen.
        Discover.signIn(main);
        Discover.tapItem(main, "使用帮助");
        assertEquals(HelpListActivity_.class, Discover.next(main).getClass());
    }
}

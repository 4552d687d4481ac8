/*
 * Exercises the community feed reached from the Discover tab. After sign-in it opens the hot list
 * and checks that a seeded post is visible. It then creates a post, gets the empty-content prompt
 * first, and reopens the hot list to check that the new post sits above the seeded one under the
 * poster's name. openHot is called twice on the same main activity, and each call launches a new
 * feed screen.
 */
package com.lorlezo.android.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.lorlezo.android.R;
import com.lorlezo.android.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** 布丁圈：从发现列表打开，热门动态里看到住客的动态；发一条动态，再打开时它在最前面 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    @Test
    public void readAndPost() throws Exception {
        Activity main = Discover.tab(Start.toMainScreen(), "faxian");
        Discover.signIn(main);
        Activity circle = openHot(main);
        List<String> texts = Start.visibleTexts(circle.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(texts.toString(), texts.contains("西湖边的布丁，推开窗就是绿树，早上跑步很方便。"));

        circle.findViewById(R.id.newSns).performClick();
        Activity create = Discover.next(circle);
        create.findViewById(R.id.uploadSns).performClick();
        // The first upload is tried while the content box is still empty, so the screen must
        // refuse it with the prompt toast before any text is typed.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.contentEditText)).setText("智控房间开空调真方便");
        create.findViewById(R.id.uploadSns).performClick();
        Start.settle(2000);
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());

        texts = Start.visibleTexts(openHot(main).getWindow().getDecorView(), new ArrayList<String>());
        int mine = texts.indexOf("智控房间开空调真方便");
        // mine > 0 rules out a missing post, since indexOf gives -1. The author name must come two
        // entries before the content, and the new post must come before the seeded one in the
        // collected order.
        assertTrue(texts.toString(), mine > 0 && texts.get(mine - 2).equals("小布") && mine < texts.indexOf("西湖边的布丁，推开窗就是绿树，早上跑步很方便。"));
    }

    /**
     * Taps the feed entry on the Discover list, builds the activity that tap started, switches it
     * to the hot tab and settles before the caller reads the feed.
     */
    private static Activity openHot(Activity main) throws Exception {
        Discover.tapItem(main, "布丁圈");
        Activity circle = Discover.next(main);
        circle.findViewById(R.id.hot).performClick();
        Start.settle(2000);
        return circle;
    }
}

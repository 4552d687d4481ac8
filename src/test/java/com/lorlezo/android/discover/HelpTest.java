/*
 * Signs in, opens the help entry from the Discover list and checks that the screen title plus one
 * seeded question and its answer appear among the visible texts. Sign-in comes first because,
 * signed out, the same entry leads to the login screen instead.
 */
package com.lorlezo.android.discover;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorlezo.android.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** 使用帮助：从发现列表打开，显示后台的问题和解答 */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void showsQuestionsAndAnswers() throws Exception {
        Activity main = Discover.tab(Start.toMainScreen(), "faxian");
        Discover.signIn(main);
        Discover.tapItem(main, "使用帮助");
        Activity help = Discover.next(main);
        List<String> texts = Start.visibleTexts(help.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("使用帮助", "订单可以取消吗？",
                "未入住的订单可在入住日18点前在我的订单中取消。")));
    }
}

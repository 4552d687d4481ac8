package com.lorlezo.android.discover;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorlezo.android.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** 热门活动：从发现列表打开，显示后台当前的优惠活动（过期的不显示）和布丁资讯的最新一条 */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {

    @Test
    public void showsCurrentPromotions() throws Exception {
        Activity main = Discover.tab(Start.toMainScreen(), "faxian");
        Discover.signIn(main);
        Discover.tapItem(main, "热门活动");
        Activity events = Discover.next(main);
        Start.settle(2000);
        List<String> texts = Start.visibleTexts(events.getWindow().getDecorView(), new ArrayList<String>());
        System.out.println("EVENTS " + texts);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("会员日房费立减", "连住三晚送早餐", "布丁资讯",
                "智住酒店上海陆家嘴店开业啦")));
        assertFalse(texts.toString(), texts.contains("2019暑期特惠"));
    }
}

/*
 * Signs in and opens the promotions entry from the Discover list. It checks the visible texts for
 * the current offers, the news heading and its latest item, and the absence of an expired offer.
 * It then reads the banner pager's adapter directly, taking the BannerBean from each fragment's
 * arguments, and compares the titles in order with the two expected ones.
 */
package com.lorlezo.android.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.lorlezo.android.R;
import com.lorlezo.android.Start;
import com.lorlezo.android.beans.BannerBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** 热门活动：从发现列表打开，显示发现页的横幅、后台当前的优惠活动（过期的不显示）和布丁资讯的最新一条 */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {

    @Test
    public void showsCurrentPromotions() throws Exception {
        Activity main = Discover.tab(Start.toMainScreen(), "faxian");
        Discover.signIn(main);
        Discover.tapItem(main, "热门活动");
        Activity events = Discover.next(main);
        // A second pause, on top of the one inside Discover.next, before the screen is read.
        Start.settle(2000);
        List<String> texts = Start.visibleTexts(events.getWindow().getDecorView(), new ArrayList<String>());
        // Prints the collected texts to standard output so they appear in the test log even when
        // the assertions pass.
        System.out.println("EVENTS " + texts);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("会员日房费立减", "连住三晚送早餐", "布丁资讯",
                "智住酒店上海陆家嘴店开业啦")));
        assertFalse(texts.toString(), texts.contains("2019暑期特惠"));
        // 顶上的横幅是发现页的广告 (adType 32)，不是首页的
        FragmentPagerAdapter banners = (FragmentPagerAdapter) ((ViewPager) events.findViewById(R.id.bannerViewPager)).getAdapter();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < banners.getCount(); i++) {
            // Reads the banner bean stored under the bannerBean key in the arguments of each page
            // fragment the adapter returns.
            titles.add(((BannerBean) banners.getItem(i).getArguments().getSerializable("bannerBean")).getTitle());
        }
        // assertEquals on lists compares element by element, so the banner order matters as well
        // as the titles.
        assertEquals(java.util.Arrays.asList("会员日", "暑期住两晚送一晚"), titles);
    }
}

/*
 * Checks the launch path end to end: Start.toMainScreen drives the app to its main screen, then
 * the test polls the visible texts of the decor view until the four tab labels and the home
 * entries fed by the backend all appear, or ten seconds pass. It also requires
 * ApplicationStarted.started to be set once the main screen exists.
 */
package com.lorlezo.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorlezo.android.config.ApplicationStarted;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** 启动：从清单的启动界面经隐私条款、欢迎页和引导页到有四个标签的主界面，首页显示后台给的内容 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainScreenWithFourTabsAndHomeContent() throws Exception {
        Activity main = Start.toMainScreen();
        assertTrue(ApplicationStarted.started);
        // 首页的按钮和滚动公告来自替身后台的 seed.json：等它们到（至多 10 秒）
        List<String> home = java.util.Arrays.asList("首页", "智控", "发现", "我的", "特价酒店", "储值卡充值满500送50");
        List<String> texts = Start.visibleTexts(main.getWindow().getDecorView(), new ArrayList<String>());
        // The home content arrives later than the screen, so the test polls instead of asserting
        // at once. The loop stops as soon as every expected text is present, and each pass
        // collects a fresh list so stale texts never count.
        for (long end = System.currentTimeMillis() + 10000; !texts.containsAll(home) && System.currentTimeMillis() < end; ) {
            Start.settle(200);
            texts = Start.visibleTexts(main.getWindow().getDecorView(), new ArrayList<String>());
        }
        // The collected texts are the failure message, so a timeout shows what was actually on
        // screen.
        assertTrue(texts.toString(), texts.containsAll(home));
    }
}

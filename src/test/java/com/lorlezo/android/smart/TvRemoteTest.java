/*
 * Opens the TV remote from the second page of room control, presses power and then volume up, and
 * checks the status line the remote screen shows afterwards.
 */
package com.lorlezo.android.smart;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorlezo.android.R;
import com.lorlezo.android.Start;
import com.lorlezo.android.discover.Discover;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** 电视遥控器：房间控制翻到第二页，点遥控器，按电源和音量+，上方显示盒子的新状态 */
@RunWith(RobolectricTestRunner.class)
public class TvRemoteTest {

    @Test
    public void remoteSwitchesTheTvOnAndTurnsItUp() throws Exception {
        Activity main = Start.toMainScreen();
        Discover.signIn(main);
        Activity control = Discover.next(Discover.tab(main, "smart"));
        ((ViewPager) control.findViewById(R.id.viewpager)).setCurrentItem(1);
        Start.settle(500);
        control.findViewById(R.id.remoteBt).performClick();
        Activity remote = Discover.next(control);
        press(remote, "电源");
        press(remote, "音量+");
        String texts = Start.visibleTexts(remote.getWindow().getDecorView(), new ArrayList<String>()).toString();
        // The expected line is the state after power on and then one volume-up press.
        assertTrue(texts, texts.contains("电视：开 · 音量 11 · 静音 否 · 按键 VOLUME_UP"));
    }

    /**
     * Clicks the first view whose text matches the label and settles after each press. A label
     * with no match throws IndexOutOfBoundsException.
     */
    private static void press(Activity remote, String label) throws Exception {
        ArrayList<View> found = new ArrayList<View>();
        remote.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        Start.settle(1000);
    }
}

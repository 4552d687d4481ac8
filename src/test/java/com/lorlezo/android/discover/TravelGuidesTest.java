/*
 * Builds the travel-guide screen straight from its generated intent builder and checks the empty
 * message shown before any city is chosen. It then picks a city in the grid and checks that its
 * guides appear while another city's guide does not. Finally it clicks the first guide, opens the
 * started page with Discover.next and checks that the web view loaded the guide path under
 * NetworkInterface.base.
 */
package com.lorlezo.android.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.lorlezo.android.R;
import com.lorlezo.android.Start;
import com.lorlezo.android.activity.OnTheRoadActivity_;
import com.lorlezo.android.beans.City;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** 在路上（没有入口，按它的 intent 打开）：还没选城市时没有攻略；在城市格子里选杭州，列出杭州的攻略，点一条打开它的网页 */
@RunWith(RobolectricTestRunner.class)
public class TravelGuidesTest {

    @Test
    public void guidesOfTheChosenCity() throws Exception {
        Activity main = Start.toMainScreen();
        // The screen has no entry in the UI, so it is built from its intent, with the main screen
        // as the builder's context.
        Activity road = Robolectric.buildActivity(OnTheRoadActivity_.class, new OnTheRoadActivity_.IntentBuilder_(main).get()).setup().get();
        Start.settle(2000);
        assertTrue(texts(road).toString(), texts(road).contains("对不起，还没有攻略哦～!"));

        road.findViewById(R.id.onTheRoadCityButton).performClick();
        AdapterView<?> cities = (AdapterView<?>) road.findViewById(R.id.gridview);
        // Scans the City items of the grid adapter by name and clicks every match. If nothing
        // matches, the screen stays as it was and the assertions below fail.
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            if (((City) cities.getAdapter().getItem(i)).getCityName().equals("杭州")) cities.performItemClick(null, i, i);
        }
        Start.settle(2000);
        List<String> texts = texts(road);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("杭州", "西湖一日游", "断桥、苏堤、雷峰塔一路走", "龙井村喝茶")));
        assertFalse(texts.toString(), texts.contains("外滩夜景"));

        ((AdapterView<?>) road.findViewById(R.id.hotleCommentList)).performItemClick(null, 0, 0);
        Activity page = Discover.next(road);
        assertTrue(texts(page).contains("西湖一日游"));
        // The URL is compared exactly, so the guide's relative path must resolve against the same
        // base the app uses.
        assertEquals(com.lorlezo.android.config.NetworkInterface.base + "guide/westlake.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    private static List<String> texts(Activity a) {
        return Start.visibleTexts(a.getWindow().getDecorView(), new ArrayList<String>());
    }
}

/*
 * Drives the hotel-list filter through Robolectric. Each test resets the app with Home.start,
 * picks Hangzhou by name and city code, opens a screen, and reads back its visible texts. The
 * first test opens the list, then the filter popup, switches to the district tab, clicks one
 * district and confirms; it then applies a brand through a second popup, calling Home.settle
 * before each read so the list shows the new query. The second test opens the two filter
 * activities straight from intents. The helpers return the newest popup window and its visible
 * texts.
 */
package com.lorlezo.android.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.Start;
import com.lorlezo.android.activity.PodHotelActivityFilterActivity_;
import com.lorlezo.android.activity.PodHotelListActivity_;
import com.lorlezo.android.activity.PodHotelSearchActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 筛选酒店列表：筛选弹窗里有该城市的商圈、行政区和特色；选了行政区只剩那里的酒店，再选品牌就只剩那个品牌的 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterTest {

    @Test
    public void choosingADistrictAndThenABrandNarrowsTheHotelList() throws Exception {
        Home.start();
        Home.city("杭州", "330100");
        Activity list = Home.open(PodHotelListActivity_.class, PodHotelListActivity_.intent(RuntimeEnvironment.getApplication())
                .cityMatchesLocation(false).isNearby(false).get());
        // This is the baseline before filtering: both shops must be listed first, or the later
        // narrowing asserts would prove nothing.
        assertTrue(Home.texts(list).containsAll(Arrays.asList("布丁酒店(杭州西湖店)", "布丁严选(杭州武林广场店)")));
        list.findViewById(R.id.filterLayout).performClick();
        Home.settle();
        // popup() reads whichever popup Robolectric recorded last, so it has to run after the
        // click and the settle that show it.
        View filter = popup();
        assertTrue(texts(filter).toString(), texts(filter).containsAll(Arrays.asList("不限", "西湖景区", "武林广场")));
        // The region tab is switched on first, and the searchList read next is then taken as the
        // district list.
        filter.findViewById(R.id.regionCheckBox).performClick();
        ListView districts = (ListView) filter.findViewById(R.id.searchList);
        int at = Home.position(districts, "上城区", "getText");
        // The row index is passed as both position and id, with a null view, so only those numbers
        // carry the choice.
        districts.performItemClick(null, at, at);
        filter.findViewById(R.id.btOk).performClick();
        Home.settle();
        List<String> texts = Home.texts(list);
        // Both conditions sit in one assertTrue so that a failure message prints the whole text
        // list.
        assertTrue(texts.toString(), texts.contains("布丁严选(杭州武林广场店)") && !texts.contains("布丁酒店(杭州西湖店)"));

        list.findViewById(R.id.brandLayout).performClick();
        // popup() is read again at each step because the brand popup is now the newest window, not
        // the filter one.
        popup().findViewById(R.id.rlBrandZhotel).performClick(); // 智住
        popup().findViewById(R.id.btOk).performClick();
        Home.settle();
        texts = Home.texts(list);
        // With the district and the brand both applied, the Wulin shop drops out and the
        // empty-result message takes its place.
        assertFalse(texts.toString(), texts.contains("布丁严选(杭州武林广场店)"));
        assertTrue(texts.toString(), texts.contains("对不起，阿布没能为您找到符合条件的酒店哦～！"));
    }

    /** 没有界面打开的两个筛选页：活动筛选列出后台的特色（“不限”在前），筛选页列出该城市的商圈 */
    @Test
    public void theFilterScreensListWhatTheBackendGives() throws Exception {
        Home.start();
        Home.city("杭州", "330100");
        Activity filter = Home.open(PodHotelActivityFilterActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), PodHotelActivityFilterActivity_.class));
        assertTrue(Home.texts(filter).toString(), Home.texts(filter).containsAll(Arrays.asList("不限", "免费WiFi", "智能客房")));
        Activity search = Home.open(PodHotelSearchActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), PodHotelSearchActivity_.class));
        assertTrue(Home.texts(search).toString(), Home.texts(search).containsAll(Arrays.asList("西湖景区", "武林广场")));
    }

    /**
     * Returns the content view of the most recently shown popup, so a caller must open a popup
     * before calling it.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * A new list is passed on every call, so texts from earlier calls never pile up.
     */
    private static List<String> texts(View view) {
        return Start.visibleTexts(view, new ArrayList<String>());
    }
}

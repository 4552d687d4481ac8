/*
 * Checks the home tab of the main screen, which Start.toMainScreen supplies. With no city picked,
 * the tab shows the nationwide buttons and none for a single city. Picking a city through the
 * city-list activity changes both the city label and the buttons. The special-hotels grid button
 * launches exactly one activity. Activities started from the main screen are caught with
 * getNextStartedActivity and then created with Home.open.
 */
package com.lorlezo.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.Start;
import com.lorlezo.android.activity.PodCityListActivity_;
import com.lorlezo.android.activity.PromotionNewSpecialListActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

/** 首页标签：打开主界面时显示后台给全国的首页按钮；选了城市后显示城市名和该城市的按钮 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTabTest {

    @Test
    public void theHomeTabShowsTheBackendsButtonsForAllCities() throws Exception {
        List<String> texts = Home.texts(Start.toMainScreen());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("请选择城市", "会员日", "特价酒店", "充值中心")));
        // 西湖周边 shows up only after Hangzhou is picked in the next test, so its absence here shows
        // that no city is applied yet.
        assertFalse(texts.toString(), texts.contains("西湖周边"));
    }

    @Test
    public void pickingACityShowsItAndItsButtonsOnTheHomeTab() throws Exception {
        Activity main = Start.toMainScreen();
        main.findViewById(R.id.rlCitySelect).performClick();
        // The click only queues an intent; opening that intent is what actually creates the city
        // list.
        Activity cities = Home.open(PodCityListActivity_.class, shadowOf(main).getNextStartedActivity());
        assertTrue(Home.texts(cities).containsAll(Arrays.asList("北京", "杭州", "上海")));
        EditText search = (EditText) cities.findViewById(R.id.citySearch);
        View found = cities.findViewById(R.id.searchCitiesList);
        // Typing one character shows the search-result list, and clearing the field hides it again
        // with GONE, not INVISIBLE.
        search.setText("杭");
        assertEquals(View.VISIBLE, found.getVisibility()); // 输入时显示搜到的城市
        search.setText("");
        assertEquals(View.GONE, found.getVisibility());
        ListView list = (ListView) cities.findViewById(R.id.citiesList);
        int hangzhou = Home.position(list, "杭州", "getCityName");
        list.performItemClick(null, hangzhou, hangzhou);
        // Picking a row finishes the city list, and the settle that follows lets the main screen
        // handle the result before its label is read.
        assertTrue(cities.isFinishing());
        Home.settle();
        assertEquals("杭州", ((TextView) main.findViewById(R.id.tvCity)).getText().toString());
        assertTrue(Home.texts(main).contains("西湖周边"));
    }

    @Test
    public void theSpecialHotelsButtonOpensOnlyThePromotionList() throws Exception {
        Home.start();
        Home.signIn();
        Activity main = Start.toMainScreen();
        GridView grid = (GridView) main.findViewById(R.id.menuGridView);
        // The grid row whose title is 特价酒店 is looked up by position, so the test does not depend
        // on the order of the buttons.
        int special = Home.position(grid, "特价酒店", "getHB_TITLE");
        grid.performItemClick(null, special, special);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PromotionNewSpecialListActivity_.class.getName(), next.getComponent().getClassName());
        // Each getNextStartedActivity call takes one queued intent, so a null on the second read
        // shows that the click started only one activity.
        assertNull(shadowOf(main).getNextStartedActivity()); // 没有再在它上面打开酒店列表
    }
}

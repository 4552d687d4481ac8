/*
 * Checks hotel search in Hangzhou in two ways. The first reads the list screen's visible texts.
 * The second sends a search request directly and parses it with the app's own parser. The first
 * test ties each price to its hotel by position in the texts list. The second checks paging by
 * asking for one hotel per page.
 */
package com.lorlezo.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorlezo.android.activity.PodHotelListActivity_;
import com.lorlezo.android.parsers.SearchHotelsByMapParser;
import com.lorlezo.android.request.SearchHotelsByMapRequest;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.webservice.WebServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** 在所选城市里找酒店：列出该城市的酒店和起价，分页 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HotelSearchTest {

    @Test
    public void listsTheHotelsOfTheChosenCityWithTheirPrices() throws Exception {
        Home.start();
        Home.city("杭州", "330100");
        Activity list = Home.open(PodHotelListActivity_.class, PodHotelListActivity_.intent(RuntimeEnvironment.getApplication())
                .cityMatchesLocation(false).isNearby(false).get());
        List<String> texts = Home.texts(list);
        // Each hotel's price must come between its name and the next hotel's name. So 259 must lie
        // between the first and second names, and 359 after the second.
        int first = texts.indexOf("布丁酒店(杭州西湖店)"), second = texts.indexOf("布丁严选(杭州武林广场店)");
        assertTrue(texts.toString(), first >= 0 && second > first);
        assertTrue(texts.toString(), texts.subList(first, second).contains("259"));
        assertTrue(texts.toString(), texts.subList(second, texts.size()).contains("359"));
        // A hotel from another city must not appear.
        assertFalse(texts.toString(), texts.contains("布丁酒店(上海人民广场店)"));
    }

    @Test
    public void aPageHoldsPageSizeHotelsAndTheCountIsAllOfThem() throws Exception {
        Home.start();
        // The city id is the Hangzhou id used throughout these tests, and the stay dates are the
        // ones Home.start just set.
        SearchHotelsByMapRequest request = new SearchHotelsByMapRequest(null, null, "", "330100", "", "0", "0",
                PodinnDefault.getInTime(), PodinnDefault.getLeaveTime(), "", "2", "0", "");
        request.setPageSize("1");
        // With page size 1, page index 2 asks for the second hotel alone. One hotel comes back,
        // while the count still reports all 2.
        request.setPageIndex("2");
        SearchHotelsByMapParser page = (SearchHotelsByMapParser) WebServiceUtil.executeRequest(request);
        assertEquals("2", page.getCount());
        assertEquals(1, page.getHotelList().size());
        assertEquals("布丁酒店(杭州西湖店)", page.getHotelList().get(0).getPH_NAME()); // 价格从高到低的第二家
    }
}

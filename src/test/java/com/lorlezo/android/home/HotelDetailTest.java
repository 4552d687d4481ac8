package com.lorlezo.android.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodHotelListActivity_;
import com.lorlezo.android.activity.PodHotelNewDetailActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

/** 看一家酒店和它的房型：从酒店列表点进去，未登录时看到门市价 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HotelDetailTest {

    @Test
    public void showsTheHotelAndItsRoomsAtTheRackRate() throws Exception {
        Home.start();
        Home.city("上海", "310100");
        Activity list = Home.open(PodHotelListActivity_.class, PodHotelListActivity_.intent(RuntimeEnvironment.getApplication())
                .cityMatchesLocation(false).isNearby(false).get());
        ListView hotels = (ListView) list.findViewById(R.id.xListView);
        int at = Home.position(hotels, "H0210001", "getPH_NO");
        hotels.performItemClick(null, at, at);
        Activity detail = Home.open(PodHotelNewDetailActivity_.class, shadowOf(list).getNextStartedActivity());
        List<String> texts = Home.texts(detail);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("布丁酒店(上海人民广场店)", "上海市黄浦区西藏中路88号",
                "大床房", "329", "门市价", "预订", "双床房", "349")));
    }
}

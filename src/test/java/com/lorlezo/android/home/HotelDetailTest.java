/*
 * Covers the hotel detail screens. The first test reaches the normal detail from Shanghai's hotel
 * list by clicking hotel H0210001. The second opens the night detail directly by hotel number and
 * checks every row that is laid out. The third binds a hand-built row whose list price is empty to
 * a price of 299, clicks order, and reads the price carried in the order extra of the activity
 * that click starts.
 */
package com.lorlezo.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodHotelListActivity_;
import com.lorlezo.android.activity.PodHotelNewDetailActivity_;
import com.lorlezo.android.activity.PodHotelNewDetailNightActivity_;
import com.lorlezo.android.beans.ConfirOrderBean;
import com.lorlezo.android.beans.HotelSelfPricePDetailBean;
import com.lorlezo.android.beans.LoadHotelSelfPriceBean;
import com.lorlezo.android.views.HotelDetailNightOrderRoomPriceListItemView;
import com.lorlezo.android.views.HotelDetailNightOrderRoomPriceListItemView_;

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
        // H0210001 is located in the list by position, then clicked at that same index.
        ListView hotels = (ListView) list.findViewById(R.id.xListView);
        int at = Home.position(hotels, "H0210001", "getPH_NO");
        hotels.performItemClick(null, at, at);
        // The detail screen is the activity that the row click queued on the list.
        Activity detail = Home.open(PodHotelNewDetailActivity_.class, shadowOf(list).getNextStartedActivity());
        List<String> texts = Home.texts(detail);
        // Expected are the name and address, two room types with their prices of 329 and 349, the
        // rack-rate label, and the booking button.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("布丁酒店(上海人民广场店)", "上海市黄浦区西藏中路88号",
                "大床房", "329", "门市价", "预订", "双床房", "349")));
    }

    /** 夜房列表点进去的详情：住一晚，每个房型一行，翻到最后一个房型也看得到 */
    @Test
    public void theNightDetailListsEveryRoomTypeForAOneNightStay() throws Exception {
        Home.start();
        Activity detail = Home.open(PodHotelNewDetailNightActivity_.class,
                PodHotelNewDetailNightActivity_.intentBuilder(RuntimeEnvironment.getApplication()).hotelNo("H0210001").get());
        ListView rooms = (ListView) detail.findViewById(R.id.listView);
        // At least two rooms are needed; with only one, scrolling to the last row would prove
        // nothing.
        assertTrue(rooms.getCount() > 1);
        rooms.setSelection(rooms.getCount() - 1); // 往下翻到最后一个房型
        // The settle lets the list lay out the rows that scrolling has just brought into view.
        Home.settle();
        assertTrue(Home.texts(detail).toString(), Home.texts(detail).contains("双床房"));
        // getChildCount counts only the rows laid out after the scroll, so the loop checks the
        // rows now on screen.
        for (int i = 0; i < rooms.getChildCount(); i++) { // 没登录就没有特权价，不能订
            assertEquals(View.GONE, rooms.getChildAt(i).findViewById(R.id.order).getVisibility());
        }
    }

    /** 登录会员在夜房详情里订一个没有门市价的房型（行上显示“-”）：下单页的原价就是特权价，没有优惠 */
    @Test
    public void aRoomWithoutARackRateOrdersAtItsVoucherPrice() throws Exception {
        Home.start();
        Home.signIn();
        Activity detail = Home.open(PodHotelNewDetailNightActivity_.class,
                PodHotelNewDetailNightActivity_.intentBuilder(RuntimeEnvironment.getApplication()).hotelNo("H0210001").get());
        // Builds a room of type DBR whose list price is the empty string, with a voucher price of
        // 299 and status "1".
        LoadHotelSelfPriceBean room = new LoadHotelSelfPriceBean();
        room.setRoomID("DBR");
        room.setRoomName("大床房");
        HotelSelfPricePDetailBean price = new HotelSelfPricePDetailBean();
        price.setListPrice("");
        price.setVoucherPrice("299");
        price.setStatus("1");
        // The row is built against the open detail activity, so the activity its click starts is
        // recorded on detail.
        HotelDetailNightOrderRoomPriceListItemView row = HotelDetailNightOrderRoomPriceListItemView_.build(detail);
        row.bindData(room, price, new ConfirOrderBean(), "");
        row.findViewById(R.id.order).performClick();
        // The order travels as the serializable extra orderBean; since the list price is empty,
        // getOldPrice is expected to equal the voucher price, 299.
        ConfirOrderBean order = (ConfirOrderBean) shadowOf(detail).getNextStartedActivity().getSerializableExtra("orderBean");
        assertEquals(299, order.getOldPrice());
    }
}

/*
 * Walks the hour-room flow from the home tab. hourRoom() stores a city, opens the special booking
 * screen, switches it to hour rooms when needed, searches, and opens one hotel's hour-room detail.
 * book() and submit() then fill in the guest and submit the order. Each test calls china() first
 * so the default time zone is set before Home.start stores the dates. The three tests check the
 * detail price, that a booked order shows up in the member's order list, and that a full room
 * disables booking and refuses an order page opened before it filled.
 */
package com.lorlezo.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.Start;
import com.lorlezo.android.activity.BookHourNightHotelsActivity_;
import com.lorlezo.android.activity.MyNewOrdersListActivity_;
import com.lorlezo.android.activity.PodHotelHourOrderActivity_;
import com.lorlezo.android.activity.PodHotelListActivity_;
import com.lorlezo.android.activity.PodHotelNewDetailHourActivity_;
import com.lorlezo.android.activity.PodHotelOrderSuccessActivity_;
import com.lorlezo.android.beans.ConfirOrderBean;
import com.lorlezo.android.beans.MyNewOrderManagerBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/** 钟点房：首页的钟点房预订列出有钟点房的酒店，详情里是钟点房价；订一间，订单在我的订单里；订满了后台拒绝 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HourRoomTest {

    @Test
    public void theHourRoomListShowsHotelsWithHourRoomsAndTheirPrice() throws Exception {
        china();
        Activity detail = hourRoom(Start.toMainScreen(), "上海", "310100", "H0210001");
        List<String> texts = Home.texts(detail);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("布丁酒店(上海人民广场店)", "129")));
        // An enabled order button means a room is still free. The last test expects it disabled
        // once the room is full.
        assertTrue(detail.findViewById(R.id.orderButton).isEnabled());
    }

    @Test
    public void aMemberBooksAnHourRoomAndItStandsInTheOrderList() throws Exception {
        china();
        Home.signIn();
        Activity main = Start.toMainScreen();
        // book returns the intent the order page started, and the success screen is built from it.
        Intent done = book(hourRoom(main, "杭州", "330100", "H0571001"));
        Activity success = Home.open(PodHotelOrderSuccessActivity_.class, done);
        // The order number comes from the ConfirOrderBean extra in that intent and must be all
        // digits.
        String orderNo = ((ConfirOrderBean) done.getSerializableExtra("orderBean")).getOrderId();
        assertTrue(orderNo, orderNo.matches("\\d+"));
        assertTrue(Home.texts(success).toString(), Home.texts(success).containsAll(Arrays.asList("钟点房预订成功", "订单号：" + orderNo, "99.0")));
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("myInfo");
        Home.settle();
        main.findViewById(R.id.hotelOrders).performClick();
        Activity orders = Home.open(MyNewOrdersListActivity_.class, shadowOf(main).getNextStartedActivity());
        ListView list = (ListView) orders.findViewById(R.id.loadMoreListView);
        MyNewOrderManagerBean order = null;
        // The order list loads in the background. This loop settles and rescans the adapter until
        // an item's getCrsNo equals the booked number or 30 seconds pass. The adapter can still be
        // null before the first load.
        for (long end = System.currentTimeMillis() + 30000; order == null && System.currentTimeMillis() < end; Home.settle()) {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof MyNewOrderManagerBean && orderNo.equals(((MyNewOrderManagerBean) item).getCrsNo())) order = (MyNewOrderManagerBean) item;
            }
        }
        assertEquals("布丁酒店(杭州西湖店)", order.getHotelDescript());
    }

    @Test
    public void anHourRoomThatIsFullIsRefusedWithNoSuccessPage() throws Exception {
        china();
        Home.signIn();
        Activity main = Start.toMainScreen();
        Activity detail = hourRoom(main, "北京", "110100", "H0100001"); // 国贸店每天只有一间钟点房
        // This order page is opened while the room is still free and kept for later.
        Activity order = Home.open(PodHotelHourOrderActivity_.class, openOrder(detail));
        // Booking through a fresh order page takes the only room.
        assertTrue(book(detail) != null);
        assertFalse(hourRoom(main, "北京", "110100", "H0100001").findViewById(R.id.orderButton).isEnabled()); // 详情显示已满
        // Submitting the page opened earlier now starts no activity, so submit returns null.
        assertNull(submit(order)); // 满之前打开的下单页再提交
        // The refusal text is read from the latest dialog.
        assertTrue(Start.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new java.util.ArrayList<String>())
                .toString().contains("该钟点房已满房"));
    }

    /** 手机在中国（钟点房按酒店的“今天”订满），应用刚走过启动页 */
    private static void china() throws Exception {
        // This is set before Home.start stores the stay dates, so "today" is the same day for the
        // app and for the hotel.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        Home.start();
    }

    /** 首页的钟点房预订 → 钟点房模式 → 搜索 → 列表里的酒店 → 钟点房详情 */
    private static Activity hourRoom(Activity main, String city, String cityId, String hotel) throws Exception {
        Home.city(city, cityId);
        main.findViewById(R.id.rlSpecial).performClick();
        Activity special = Home.open(BookHourNightHotelsActivity_.class, shadowOf(main).getNextStartedActivity());
        // The title shows which mode the screen opened in. rightImage switches it to hour rooms
        // only when the title is not already the hour-room one.
        if (!"钟点房预订".equals(((TextView) special.findViewById(R.id.titleText)).getText().toString())) {
            special.findViewById(R.id.rightImage).performClick(); // 18 点后先是夜销，切到钟点房
        }
        special.findViewById(R.id.hourSearchButton).performClick();
        // Each screen is built from the intent that the previous click recorded.
        Activity list = Home.open(PodHotelListActivity_.class, shadowOf(special).getNextStartedActivity());
        ListView hotels = (ListView) list.findViewById(R.id.xListView);
        int at = Home.position(hotels, hotel, "getPH_NO");
        hotels.performItemClick(null, at, at);
        return Home.open(PodHotelNewDetailHourActivity_.class, shadowOf(list).getNextStartedActivity());
    }

    private static Intent openOrder(Activity detail) {
        detail.findViewById(R.id.orderButton).performClick();
        // Returns the order page's intent without opening it, so a test can keep an order page to
        // submit later.
        return shadowOf(detail).getNextStartedActivity();
    }

    /** 详情里点预订，填入住人，提交并确定；返回成功页的 intent（被拒时为 null） */
    private static Intent book(Activity detail) throws Exception {
        return submit(Home.open(PodHotelHourOrderActivity_.class, openOrder(detail)));
    }

    /**
     * The guest name and phone are filled in before submitting, and the confirm dialog is looked
     * up only after settle().
     */
    private static Intent submit(Activity order) throws Exception {
        ((EditText) order.findViewById(R.id.userName)).setText("李小丁");
        ((EditText) order.findViewById(R.id.userPhone)).setText("13900000002");
        order.findViewById(R.id.orderSubmit).performClick();
        Home.settle();
        Home.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Home.settle();
        // null here means the order was refused and no success page was started.
        return shadowOf(order).getNextStartedActivity();
    }
}

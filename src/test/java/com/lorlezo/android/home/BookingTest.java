/*
 * Books rooms through the order screen and checks that the backend's room count reacts. roomsLeft
 * asks the backend through the app's own request and parser classes, both before and after a
 * booking. The first test can therefore assert exactly one room fewer. The second test books both
 * rooms of a type that has only two, then reopens the hotel detail and finds that type marked
 * full. Both tests call Home.start and then Home.signIn, so all prices are member prices.
 */
package com.lorlezo.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ExpandableListView;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodHotelNewDetailActivity_;
import com.lorlezo.android.activity.PodHotelOrderActivity_;
import com.lorlezo.android.activity.PodHotelOrderSuccessActivity_;
import com.lorlezo.android.parsers.LoadHotelDetailPriceInfo4Parser;
import com.lorlezo.android.request.LoadHotelDetailPriceInfo4Request;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.webservice.WebServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

/** 订一间夜房：登录的会员在酒店详情点预订，看到会员价的总价，提交后得到订单号，这一晚少了一间空房 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookingTest {

    @Test
    public void aMemberBooksANightAtTheMemberPriceAndGetsAnOrderNumber() throws Exception {
        Home.start();
        Home.signIn();
        // The count is read before any screen opens, so the later comparison measures only this
        // booking.
        int left = roomsLeft("H0571001");
        Activity detail = Home.open(PodHotelNewDetailActivity_.class,
                PodHotelNewDetailActivity_.intent(RuntimeEnvironment.getApplication()).hotelNo("H0571001").get());
        Home.click(detail.findViewById(R.id.expandableListView), "预订");
        Activity order = Home.open(PodHotelOrderActivity_.class, shadowOf(detail).getNextStartedActivity());
        List<String> texts = Home.texts(order);
        // Worked price: 259 x 0.88 = 227.92, which is shown as 228.0, so the total is rounded to a
        // whole amount.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("大床房", "金卡", "张小布", "228.0"))); // 259 x 金卡 0.88
        Activity done = Home.open(PodHotelOrderSuccessActivity_.class, Home.submit(order));
        texts = Home.texts(done);
        // The regex accepts any digits after the order-number label anywhere in the joined texts,
        // because the backend assigns the number.
        assertTrue(texts.toString(), texts.contains("预订成功") && texts.toString().matches(".*订单号：\\d+.*"));
        // Exactly one room fewer means the order took one room off tonight's stock.
        assertEquals(left - 1, roomsLeft("H0571001"));
    }

    @Test
    public void whenTheLastRoomsOfATypeAreBookedTheHotelShowsItFull() throws Exception {
        Home.start();
        Home.signIn();
        Activity order = Home.order("H0571002", "SUT"); // 主题套房只有两间
        // Raises the room count from one to two. The exact product is 1054.24, which is shown as
        // 1054.0.
        order.findViewById(R.id.roomAdd).performClick();
        Home.settle();
        assertTrue(Home.texts(order).contains("1054.0")); // 2 间 x 599 x 0.88
        // submit returns the intent for the success screen. A non-null result shows that the
        // two-room order went through.
        assertNotNull(Home.submit(order));
        Activity detail = Home.open(PodHotelNewDetailActivity_.class,
                PodHotelNewDetailActivity_.intent(RuntimeEnvironment.getApplication()).hotelNo("H0571002").get());
        ((ExpandableListView) detail.findViewById(R.id.expandableListView)).expandGroup(1); // 点开主题套房
        Home.settle();
        List<String> texts = Home.texts(detail);
        // The full marker must come after the suite's name in the collected text order.
        assertTrue(texts.toString(), texts.indexOf("满房") > texts.indexOf("主题套房"));
    }

    /** 酒店详情上大床房今晚剩几间（经应用自己的请求和解析） */
    static int roomsLeft(String hotel) throws Exception {
        // Asks for one room on the app's default check-in and check-out dates, then reads the
        // first activity price of the first price entry.
        LoadHotelDetailPriceInfo4Parser rooms = (LoadHotelDetailPriceInfo4Parser) WebServiceUtil.executeRequest(
                new LoadHotelDetailPriceInfo4Request(hotel, PodinnDefault.getInTime(), PodinnDefault.getLeaveTime(), "1", null, null));
        return rooms.getHotelPriceInfoList().get(0).getActivityPrice().get(0).getLeft();
    }
}

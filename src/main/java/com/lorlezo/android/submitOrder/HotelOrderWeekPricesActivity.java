/*
 * Shows the room price for each day of the stay. After the views are bound, it titles the header
 * with the card name, hands the order bean and room count to the list adapter, then requests daily
 * prices and loads them into the adapter. The request callback pulls the "daliyPrice" array out of
 * the JSON response and converts it with Gson into EveryRoomPriceBean items.
 */
package com.lorlezo.android.submitOrder;

import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.views.Toaster;
import com.lorlezo.android.R;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.hotel.EveryRoomPriceBean;
import com.lorlezo.android.utils.PodinnDefault;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 入住期间每天的房价
 */
@EActivity(R.layout.pod_hotel_order_week_prices)
public class HotelOrderWeekPricesActivity extends PodinnActivity {
    @Extra
    OrderSubmitBean submitBean;
    @Extra
    String memv;
    @Extra
    int userRooms;
    @ViewById
    HeadView headView;
    @ViewById
    ListView weekPriceList;
    @Bean
    WeekPricesListAdapter weekPricesListAdapter;

    @AfterViews
    void initHotelOrderWeekPricesActivity() {
        // Example: a card name of "Gold" gives the title "Gold会员价".
        headView.setTitle(submitBean.getCardName() + "会员价");
        // The adapter gets the bean and room count before it is attached to the list and before
        // any prices arrive.
        weekPricesListAdapter.setSubmitBean(submitBean);
        weekPricesListAdapter.setUserRooms(userRooms);
        weekPriceList.setAdapter(weekPricesListAdapter);
        requestEverydayRoom();
    }

    private void requestEverydayRoom() {
        showLoadingDialog();
        // Example query after the EVERYDAYROOM prefix:
        // hotelCode=H1&roomType=R2&activityCode=A&channel=APP&memv=...&date=..., where date comes
        // from PodinnDefault.betweenDays().
        String url = MethodName.EVERYDAYROOM +
                "hotelCode=" + submitBean.getHotelCode() +
                "&roomType=" + submitBean.getRoomType() +
                "&activityCode=" + submitBean.getActivityCode() +
                "&channel=" + "APP" +
                "&memv=" + memv +
                "&date=" + PodinnDefault.betweenDays();
        HttpsGetThread instance = HttpsGetThread.getInstance();
        instance.run(url);
        instance.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                // A missing "daliyPrice" key or malformed JSON lands in the catch and leaves the
                // list unchanged; the loading dialog is already dismissed by then.
                try {
                    String data = new JSONObject(result).getString("daliyPrice");
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds EveryRoomPriceBean objects rather than maps.
                    ArrayList<EveryRoomPriceBean> prices = new Gson().fromJson(data, new TypeToken<ArrayList<EveryRoomPriceBean>>() {
                    }.getType());
                    weekPricesListAdapter.updateWeekInfoListBeans(prices);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(int code, String message) {
                dismissLoadingDialog();
                Toaster.showShort(HotelOrderWeekPricesActivity.this, message);
            }
        });
    }
}

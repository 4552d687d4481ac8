/*
 * Shows a read-only view of an order from the older order lookup. After the views are bound, it
 * stores the current position, fetches the order by number and guest id, parses the JSON into
 * orderDetailBean and posts OrderDetailShowEvent. The main-thread handler for that event fills the
 * texts and keeps the hotel phone and Baidu location for the call and route taps. Back navigation
 * reopens the order list on tab checkId instead of popping the stack.
 */
package com.lorlezo.android.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hb.views.Toaster;
import com.lorlezo.android.R;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.activity.PodHotelMapRoutePlanActivity_;
import com.lorlezo.android.location.MyLocation;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 老订单详情
 *
 */
@EActivity(R.layout.activity_old_order_detail)
public class OldHotelOrderDetailActivity extends PodinnActivity {

    @ViewById
    HeadView headView;
    @ViewById
    TextView orderIdText;
    @ViewById
    TextView stateText;
    @ViewById
    TextView hotelNameText;
    @ViewById
    TextView roomInfoText;
    @ViewById
    TextView nameText;
    @ViewById
    TextView phoneText;
    @ViewById
    TextView hotelAddressText;
    @ViewById
    TextView priceText;
    @ViewById
    TextView checkInOutTimeTextView;
    @Extra
    String orderID;
    /**
     * Tab handed back to the order list; it stays 2 unless the launching intent sets it.
     */
    @Extra
    int checkId = 2;

    private OrderDetailBean orderDetailBean;
    private double payMoney;
    private double paidAmount;
    private String mobile;
    private String hotelPhone;
    private String hotelDes;
    /**
     * Holds the bean's Baidu value, which is used as the route end point; it is null until details
     * arrive.
     */
    private String mapLatitude;
    private String mapGPS;
    private Activity activity = this;
    private double total;

    @Bean
    MyLocation location;

    /**
     * hotelPhone starts empty, so callHotel returns at once if the phone button is tapped before
     * the details arrive.
     */
    public OldHotelOrderDetailActivity() {
        hotelPhone = "";
        mobile = "";
    }

    /**
     * Runs on the main thread after the fetch callback posts the event. Any OrderDetailShowEvent
     * posted on the default bus while this screen is registered also redraws it.
     */
    public void onEventMainThread(OrderDetailShowEvent event) {
        Log.e("dev", "OrderDetailShowEvent");
        showOrderDetail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the fetch started after views are bound lets the posted show event
        // reach this screen; onDestroy removes it from the bus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        orderList();
    }

    @AfterViews
    void initOldHotelOrderDetailActivity() {
        headView.setTitle("订单详情");
        orderIdText.setText("订单号：" + orderID);

        location.create();
        // The position is stored longitude first, for example "120.1,30.2", and becomes the route
        // start point.
        mapGPS = location.getLongitude() + "," + location.getLatitude();

        requestOrderDetail();
    }

    @Click
    void telButton() {
        callHotel();
    }

    @Click
    void back() {
        orderList();
    }

    @Click
    void hotelAddressText() {
        PodHotelMapRoutePlanActivity_.intentBuilder(this).
                startLocation(mapGPS).
                endLocation(mapLatitude).
                hotelName(hotelDes).start();
        pushInAnimation();
    }

    private void orderList() {
        // Starts the list on tab checkId and finishes this screen, so the detail does not stay
        // beneath the list.
        HotelOrderListActivity_.intent(this).checkId(checkId).start();
        finish();
        pullOutAnimation();
    }

    /**
     * Works on the hotelPhone field as stored in full and cuts it at the first slash: "123/456"
     * dials "123", while "/456" cuts down to an empty string and shows the toast instead of a
     * dialog.
     */
    public void callHotel() {

        if (TextUtils.isEmpty(hotelPhone)) {
            return;
        }

        String callPhone;
        if (hotelPhone.contains("/")) {
            String cPhone = hotelPhone.substring(0, hotelPhone.indexOf("/"));
            callPhone = cPhone;
        } else {
            callPhone = hotelPhone;
        }
        final String finalCallPhone1 = callPhone;
        final PodinnDialog podinnDialog = PodinnDialog.getInstance(this);
        podinnDialog.setMessage("您确认拨打 " + finalCallPhone1 + " 吗?");
        if (TextUtils.isEmpty(finalCallPhone1)) {
            Toaster.showShort(this, "未获取到门店电话");
        } else {
            podinnDialog.setConfirm(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent2 = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + finalCallPhone1));
                    activity.startActivity(intent2);
                    pushInAnimation();
                    podinnDialog.dismiss();
                }
            });
            podinnDialog.show();
        }
    }

    private void requestOrderDetail() {
        showLoadingDialog();
        String url = MethodName.OLDORDERDETAIL;
        StringBuffer stringBuffer = new StringBuffer(url);
        // This lookup also sends the member's guest id, so MyMember.cardBean must be non-null when
        // it runs.
        stringBuffer.append("orderNo=").append(orderID).append("&").append("guestId=").append(MyMember.cardBean.getGuestId());
        url = stringBuffer.toString();

        HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
        httpsGetThread.run(url);
        httpsGetThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String json) {
                dismissLoadingDialog();
                // An empty response keeps any earlier bean, and the show event is posted anyway,
                // so the screen redraws from what it already holds.
                if (!TextUtils.isEmpty(json)) {
                    Gson gson = new Gson();
                    orderDetailBean = gson.fromJson(json, OrderDetailBean.class);
                }
                EventBus.getDefault().post(new OrderDetailShowEvent());
            }

            @Override
            public void fail(int errorCode, String errorMsg) {
                dismissLoadingDialog();
                Toaster.showShort(activity, errorMsg);
            }
        });
    }

    private void showOrderDetail() {
        if (orderDetailBean != null) {

            mapLatitude = orderDetailBean.getBaidu();
            hotelDes = orderDetailBean.getHotelName();
            hotelNameText.setText(orderDetailBean.getHotelName());

            paidAmount = orderDetailBean.getPaidAmount();
            // Total is hotelCost plus goodsCost; for example, 200 + 30 prints as "订单金额：¥230.0"
            // because of Double's string form.
            total = orderDetailBean.getHotelCost() + orderDetailBean.getGoodsCost();
            payMoney = total - paidAmount;

            priceText.setText("订单金额：¥" + total);
            // The first ten characters keep the date part of a "yyyy-MM-dd..."-shaped value;
            // anything shorter throws.
            String inTime = orderDetailBean.getInDate().substring(0, 10);
            String outTime = orderDetailBean.getOutDate().substring(0, 10);
            checkInOutTimeTextView.setText("入住时间：" + inTime + "      离店时间：" + outTime);
            roomInfoText.setText("预订房型：" + orderDetailBean.getRoomTypeName() + " / " + orderDetailBean.getRoomCount() + "间 / " + orderDetailBean.getNightCount() + "晚");

            String orderState = orderDetailBean.getStatus();//R预定，O已离店，X取消
            // X and N both show as cancelled; any other status leaves stateText unchanged.
            if ("R".equals(orderState)) {
                stateText.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
                stateText.setText("待入住");
            } else if ("I".equals(orderState)) {
                stateText.setText("入住中");
                stateText.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
            } else if ("O".equals(orderState)) {
                stateText.setText("已离店");
                stateText.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
            } else if ("X".equals(orderState)||"N".equals(orderState)) {
                stateText.setText("已取消");
            }

            mobile = orderDetailBean.getMobile();
            // Stored whole, including any slash; callHotel trims it only when dialing.
            hotelPhone = orderDetailBean.getHotelPhone();
            nameText.setText("入住人：" + orderDetailBean.getName());
            phoneText.setText("手机号码：" + mobile);
            hotelAddressText.setText(orderDetailBean.getHotelAddress());
        }
    }
}

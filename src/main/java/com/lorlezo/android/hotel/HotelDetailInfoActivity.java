/*
 * Shows a hotel's static details from the HotelDetailBean extra and offers route planning and a
 * phone call. After the views are bound, it starts the location bean and records the current
 * "longitude,latitude" as the route start, then fills the text fields. The address row opens the
 * route planner with that start, the bean's baidu value as the end and the description as the
 * name. The call row opens a CallDialog with the first listed phone number.
 */
package com.lorlezo.android.hotel;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodHotelMapRoutePlanActivity_;
import com.lorlezo.android.custom.CallDialog;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.location.MyLocation;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_hotel_detail_info)
public class HotelDetailInfoActivity extends PodinnActivity {

    @ViewById
    HeadView headView;
    @ViewById
    TextView hotelName;
    @ViewById
    TextView hotelAddress;
    @ViewById
    TextView hotelIntroduce;
    @ViewById
    TextView serviceInfo, roomInfo, tvCall;
    @ViewById
    RelativeLayout rlHotelAddress, rlCall;

    @Bean
    MyLocation location;

    @Extra
    HotelDetailBean hotelDetailBean;

    private String mapGPS;
    private String hotelPhone = "", hotelDes = "", mapLatitude = "";

    @AfterViews
    void initHotelDetailInfoActivity() {
        headView.setTitle("酒店介绍");
        location.create();
        // Captured once at setup, so the route start is whatever location the bean reports at this
        // moment.
        mapGPS = location.getLongitude() + "," + location.getLatitude();
        if(hotelDetailBean !=null){
            updateHotelInfo(hotelDetailBean);
        }
    }
    private void  updateHotelInfo(HotelDetailBean hotelDetailBean){
        // Returns before any field is touched, so hotelPhone keeps its "" default and the call
        // dialog gets an empty number.
        if(hotelDetailBean == null){
            return;
        }
        hotelDes = hotelDetailBean.getHotelDes();
        mapLatitude=hotelDetailBean.getBaidu();
        hotelName.setText(hotelDetailBean.getHotelDes());
        hotelAddress.setText(hotelDetailBean.getAddress());
        hotelIntroduce.setText(hotelDetailBean.getSupplement());
        serviceInfo.setText(hotelDetailBean.getServices());
        roomInfo.setText(hotelDetailBean.getRoomsets());
        hotelPhone=hotelDetailBean.getPhone();
        //只显示第一个电话
        if (hotelPhone.contains("/")) {
            // Keeps the text before the first "/": "111/222" becomes "111". A leading "/" (index
            // 0) leaves the string whole.
            if (hotelPhone.indexOf("/") > 0) {
                hotelPhone = hotelPhone.substring(0, hotelPhone.indexOf("/"));
            }
        }
        tvCall.setText(hotelPhone);
    }
    @Click
    void rlHotelAddress() {
        PodHotelMapRoutePlanActivity_.intentBuilder(HotelDetailInfoActivity.this).startLocation(mapGPS)
                .endLocation(mapLatitude).hotelName(hotelDes).start();
        // Runs after the planner activity is started, so the transition applies to that launch.
        pushInAnimation();
    }

    @Click
    void rlCall() {
        CallDialog callDialog = new CallDialog(this, hotelPhone);
        callDialog.show();
    }


}

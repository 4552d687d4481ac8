/*
 * Payment result screen that shows the method, the amount and an optional tip, then asks the
 * server for banners for the default city and page type 14. The banner reply is stored in banBeans
 * and an UpdateBillBanEvent is posted. This activity, registered in onCreate, handles that event
 * on the main thread by loading the first banner image. Back navigation goes to the order detail
 * rather than the previous screen, and tapping the image opens the first banner's link.
 */
package com.lorlezo.android.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.views.Toaster;
import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.banner.UpdateBillBanEvent;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.foundation.WebSkippingWay;
import com.lorlezo.android.homePage.AppHomeLinkBean;
import com.lorlezo.android.login.LoginState;
import com.lorlezo.android.activity.MainActivity_;
import com.lorlezo.android.order.HotelOrderDetailActivity_;
import com.lorlezo.android.order.HourHotelOrderDetailActivity_;
import com.lorlezo.android.utils.PodinnDefault;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_pay_success)
public class PaySuccessActivity extends PodinnActivity {

    @Extra
    boolean isHour;
    @Extra
    double payMoney;
    @Extra
    String orderNo = "",payName = "", tips = "";
    @Extra
    boolean isOrder = true;

    @ViewById
    HeadView headView;
    @ViewById
    ImageView adImage, titleImage;
    @ViewById
    TextView payModeText, payPriceText,tipText;
    @ViewById
    LinearLayout tipLayout;
    @Bean
    LoginState loginState;
    @Bean
    WebSkippingWay webSkippingWay;

    private Activity activity = this;
    /**
     * Filled only by requestBillBanner. Both the image update and the tap handler read only index
     * 0 and do nothing while the list is empty.
     */
    private ArrayList<AppHomeLinkBean> banBeans = new ArrayList<>();
    private String cityId = "";
    /**
     * Sent as pageType in the banner request.
     */
    private int type = 14;

    /**
     * The image URL is the Picture_url string resource followed by the banner's image path.
     */
    public void onEventMainThread(UpdateBillBanEvent event) {
        Log.e("rowan", "ShowListEvent");
        if (banBeans.size() > 0) {
            AppHomeLinkBean homeLinkBean = banBeans.get(0);
            String url = getString(R.string.Picture_url) + homeLinkBean.getImage();
            Picasso.with(activity).load(url).placeholder(R.drawable.pho_hotel).error(R.drawable.pho_hotel).fit().into(adImage);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    void initPaySuccessActivity(){
        headView.setTitle("支付成功");
        Picasso.with(this).load(R.drawable.bg_my_title).error(R.drawable.bg_white).into(titleImage);
        payModeText.setText(payName);
        // payMoney is a double, so the text uses Java's double formatting: 88 is shown as ¥88.0.
        payPriceText.setText("¥"+payMoney);
        Map cityMap = PodinnDefault.getDefaultCity(activity);
        // Expects the default-city map to hold a String under "cityID"; that value ends up in the
        // banner URL.
        cityId = (String) cityMap.get("cityID");
        // The tip layout is only made visible when a tip was passed in.
        if(!TextUtils.isEmpty(tips)){
            ViewUtils.setGone(tipLayout,false);
            tipText.setText(tips);
        }
        requestBillBanner();
    }

    /**
     * System back, the back control and the order button all lead to the same order detail screen.
     */
    @Override
    public void onBackPressed() {
        orderButton();
    }

    @Click
    void back(){
        orderButton();
    }

    @Click
    void orderButton(){
        // isHour picks the hourly order detail screen; both screens receive the same order number.
        if(isHour)
            HourHotelOrderDetailActivity_.intent(this).orderID(orderNo).start();
        else
            HotelOrderDetailActivity_.intent(this).orderID(orderNo).start();
        finish();
        pullOutAnimation();
    }

    @Click
    void homeButton(){
        // Clearing the task drops this screen and everything under it before the main screen
        // starts.
        MainActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
        pushInAnimation();
    }

    @Click
    void adImage(){
        if (banBeans.size() > 0) {
            AppHomeLinkBean homeLinkBean = banBeans.get(0);
            // Passes the login state and the banner's authorization type, view type, URL, page
            // name and tips to webSkippingWay, which then opens the link.
            webSkippingWay.set(loginState.isLogIn(), homeLinkBean.getAuthorizeType(), homeLinkBean.getViewType(), homeLinkBean.getUrl(), homeLinkBean.getPageDetailName(), homeLinkBean.getTips());
            webSkippingWay.outUrlStart();
        }
    }

    public void requestBillBanner() {

        String urlBody = MethodName.BILLBANNER;
        StringBuffer sb = new StringBuffer(urlBody);
        // For city 1 this appends "city=1&pageType=14" to BILLBANNER.
        sb.append("city=").append(cityId).append("&")
                .append("pageType=").append(type);
        HttpsGetThread mHttpsThread = HttpsGetThread.getInstance();
        mHttpsThread.run(sb.toString());
        mHttpsThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String callbackBody) {
                try {
                    JSONObject obj = new JSONObject(callbackBody);
                    String resultValue = obj.optString("popUpList");
                    List<AppHomeLinkBean> list = new Gson().fromJson(resultValue, new TypeToken<List<AppHomeLinkBean>>() {
                    }.getType());
                    // an empty or missing list leaves the previous banners in place
                    if (list != null)
                        banBeans = (ArrayList<AppHomeLinkBean>) list;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Posted even after a parse error, so the handler runs with whatever banBeans
                // already holds.
                EventBus.getDefault().post(new UpdateBillBanEvent());

            }

            @Override
            public void fail(int code, String error) {
                // A failed request only shows the error and posts no event, so the ad image keeps
                // its current content.
                Toaster.showShort(activity, error);
            }

        });
    }

}

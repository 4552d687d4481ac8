/*
 * Shows one hourly-room order, fetched by its order number, and offers actions that depend on the
 * order's state: pay, cancel, call the hotel or customer service, plan a route to the hotel, and
 * write or view a review. After the views are bound, requestOrderDetail sends a GET, parses the
 * JSON into orderDetailBean and posts OrderDetailShowEvent. The EventBus handler then runs
 * showOrderDetail on the main thread, which sets the texts and visibility and copies bean values
 * into the fields the click handlers read. Payment events and UpdateOrderDetailEvent go back
 * through the same fetch path. Back navigation and a successful cancel both go through orderList.
 */
package com.lorlezo.android.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hb.views.Toaster;
import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.config.NetworkInterface;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.HttpShowActivity_;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.activity.PodHotelMapRoutePlanActivity_;
import com.lorlezo.android.location.MyLocation;
import com.lorlezo.android.login.LoginState;
import com.lorlezo.android.payment.OrderPayActivity_;
import com.lorlezo.android.payment.PayCompleteEvent;
import com.lorlezo.android.utils.TimeUtil;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.HttpsPostThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;
import com.lorlezo.android.wxapi.WXPaySuccessEvent;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 钟点房订单详情
 *
 */

@EActivity(R.layout.activity_hour_order_detail)
public class HourHotelOrderDetailActivity extends PodinnActivity {

    @ViewById
    HeadView headView;
    @ViewById
    TextView orderIdText;
    @ViewById
    TextView stateText;
    @ViewById
    TextView hotelNameText;
    @ViewById
    TextView inTimeText;
    @ViewById
    TextView outTimeText;
    @ViewById
    TextView roomInfoText;
    @ViewById
    TextView nameText;
    @ViewById
    TextView phoneText;
    @ViewById
    TextView hotelAddressText;
    @ViewById
    TextView hotelPhoneText;
    @ViewById
    TextView tipText;

    @ViewById
    TextView totalPriceText;
    @ViewById
    TextView alreadyPayPriceText;
    @ViewById
    TextView needPayPriceText;
    @ViewById
    TextView payButton;
    @ViewById
    TextView cancelButton;
    @ViewById
    TextView assessButton;
    @ViewById
    LinearLayout cancelOrPayLayout;

    @Extra
    String orderID;
    /**
     * Tab index handed back to the order list when leaving; it stays 1 unless the launching intent
     * supplies it.
     */
    @Extra
    int checkId = 1;

    /**
     * Amount still owed, computed in showOrderDetail as total minus paidAmount and only displayed.
     */
    private double payMoney;
    private double paidAmount;
    private String mobile;
    private String hotelPhone;
    private String hotelCode;
    private String hotelName;
    private String hotelDes;
    /**
     * Despite its name, this holds the bean's Baidu value, which is used as the route end point.
     */
    private String mapLatitude;
    /**
     * Current position stored as "longitude,latitude", the route start point.
     */
    private String mapGPS;
    private String roomType;
    private String roomName;
    private String inTime;
    private String outTime;
    private String pmsCardNo;
    private String guestId;
    private String name;
    private double total;
    /**
     * Review flag copied from the bean: 0 selects the write-review page and label, 1 selects the
     * review list and the 查看评论 label.
     */
    private int onComment;

    private OrderDetailBean orderDetailBean;
    private Activity activity = this;
    /**
     * Set to true only when showOrderDetail sees status R with payStatus 未支付, and showOrderDetail
     * never clears it; only updatePaySuccessInfo resets it. It decides whether payButton opens
     * payment or dials customer service.
     */
    private boolean needPay;

    @Bean
    MyLocation location;
    @Bean
    LoginState loginState;

    /**
     * Defaults used until showOrderDetail fills them in; with needPay false, the pay button dials
     * customer service before any order state is known.
     */
    public HourHotelOrderDetailActivity() {
        hotelPhone = "";
        mobile = "";
        needPay = false;
    }

    /**
     * Reached on the main thread after the fetch's success callback posts this event, so
     * showOrderDetail touches views on the UI thread whatever thread the callback ran on. As a
     * default-bus subscriber, it also reacts to any OrderDetailShowEvent posted elsewhere while
     * this screen is registered.
     */
    public void onEventMainThread(OrderDetailShowEvent event) {
        Log.e("dev", "OrderDetailShowEvent");
        showOrderDetail();
    }

    /**
     * Posting UpdateOrderDetailEvent on the default bus makes this screen fetch the order again.
     */
    public void onEventMainThread(UpdateOrderDetailEvent event) {
        Log.e("dev", "UpdateOrderDetailEvent");
        requestOrderDetail();
    }


    /**
     * Both payment-success events clear needPay and refetch, so the screen redraws in its paid
     * state.
     */
    public void onEventMainThread(WXPaySuccessEvent event) {
        Log.e("dev", "WXPaySuccessEvent");
        updatePaySuccessInfo();
    }

    public void onEventMainThread(PayCompleteEvent event) {
        Log.e("dev", "OrderCardPaySuccessEvent");
        updatePaySuccessInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration has to be in place before the fetch started after views are bound;
        // otherwise the OrderDetailShowEvent it posts would find no subscriber. Unregistering in
        // onDestroy stops events reaching a finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back returns to the order list explicitly instead of popping the activity stack.
        orderList();
    }

    @AfterViews
    void initOrderDetailActivity() {
        headView.setTitle("订单详情");
        orderIdText.setText("订单号：" + orderID);

        requestOrderDetail();
        // MyMember.cardBean and memberBean must be non-null here; these values feed the review
        // URLs built in assessButton.
        pmsCardNo = MyMember.cardBean.getPmsCardNo();
        guestId = MyMember.cardBean.getGuestId();
        if (!TextUtils.isEmpty(MyMember.memberBean.getName())) {
            name = MyMember.memberBean.getName();
        } else {
            // A member with an empty or null name is sent to the review pages under this fixed
            // nickname.
            name = "火星网友";
        }
        // create() runs before the coordinates are read, and they are joined longitude first; for
        // example, longitude 120.1 and latitude 30.2 give "120.1,30.2".
        location.create();
        mapGPS = location.getLongitude() + "," + location.getLatitude();
    }

    @Click
    void hotelAddressText() {
        // The end location and hotel name stay null until showOrderDetail has run with a parsed
        // bean.
        PodHotelMapRoutePlanActivity_.intentBuilder(this).
                startLocation(mapGPS).
                endLocation(mapLatitude).
                hotelName(hotelDes).start();
        pushInAnimation();
    }

    @Click
    void hotelPhoneText() {
        callHotel(hotelPhone);
    }

    @Click
    void back() {
        orderList();
    }

    @Click
    void payButton() {
        // When payment is due, this opens payment for an hourly order and passes the whole bean;
        // otherwise the button shows 客服电话 and dials the fixed service number.
        if (needPay) {
            OrderPayActivity_.intent(this)
                    .isHour(true)
                    .orderDetailBean(orderDetailBean)
                    .start();
            pushInAnimation();
        } else {
            callHotel("4000-123-456");
        }
    }

    @Click
    void cancelButton() {
        PodinnDialog podinnDialog = PodinnDialog.getInstance(this);
        podinnDialog.setTitle("");
        podinnDialog.setMessage("你确定取消订单吗？");
        // Only the confirm action sends the cancel request.
        podinnDialog.setConfirm("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestOrderDeduction();
                podinnDialog.dismiss();
            }
        });
        podinnDialog.show();
    }

    @Click
    void assessButton() {
        // Each branch appends a MethodName path and raw query values to the base URL. If onComment
        // is neither 0 nor 1, the page opens at the bare base URL with an empty title.
        String url = NetworkInterface.base;
        String title = "";
        if (onComment == 0) {
            StringBuffer stringBuffer = new StringBuffer(url).append(MethodName.COMMENDETAIL).append("hotelCode=").append(hotelCode).append("&");
            stringBuffer.append("hotelName=").append(hotelName).append("&");
            stringBuffer.append("rmType=").append(roomType).append("&");
            stringBuffer.append("rmTypeName=").append(roomName).append("&");
            stringBuffer.append("guestId=").append(guestId).append("&");
            stringBuffer.append("guestName=").append(name).append("&");
            stringBuffer.append("pmsCardNo=").append(pmsCardNo).append("&");
            stringBuffer.append("inTime=").append(inTime).append("&");
            stringBuffer.append("outTime=").append(outTime).append("&");
            stringBuffer.append("orderNo=").append(orderID);
            url = stringBuffer.toString();
            title = "点评详情";
        } else if (onComment == 1) {
            StringBuffer stringBuffer = new StringBuffer(url).append(MethodName.COMMENTLIST).append("guestId=").append(guestId).append("&").append("guestName=").append(name);
            url = stringBuffer.toString();
            title = "我的点评";
        }
        HttpShowActivity_.intent(activity).title(title).link(url).type(6).isShare(false).start();
        pushInAnimation();
    }

    /**
     * Cuts the number at the first slash, so "123/456" dials "123", and null or empty input
     * returns without a dialog. The later empty check catches input such as "/456", which cuts
     * down to an empty string and shows a toast instead.
     */
    public void callHotel(String callPhone) {

        if (TextUtils.isEmpty(callPhone)) {
            return;
        }

        if (callPhone.contains("/")) {
            String cPhone = callPhone.substring(0, callPhone.indexOf("/"));
            callPhone = cPhone;
        }
        final String finalCallPhone1 = callPhone;
        PodinnDialog podinnDialog = PodinnDialog.getInstance(this);
        podinnDialog.setMessage("您确认拨打 " + finalCallPhone1 + " 吗?");
        if (TextUtils.isEmpty(finalCallPhone1)) {
            Toaster.showShort(this, "未获取到电话号码");
        } else {
            podinnDialog.setConfirm(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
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

    private void updatePaySuccessInfo() {
        // Cleared before the refetch because showOrderDetail only ever sets needPay to true.
        needPay = false;
        requestOrderDetail();
    }

    private void orderList() {
        // Starts the list on tab checkId and finishes this screen, so the detail is not left
        // beneath the list.
        HotelOrderListActivity_.intent(this).checkId(checkId).start();
        finish();
        pullOutAnimation();
    }

    /**
     * POSTs the cancel for orderID. On success the screen is replaced by the order list; on
     * failure the server message is shown and the screen stays.
     */
    private void requestOrderDeduction() {
        showLoadingDialog();
        String url = MethodName.ORDERCANCEL;
        StringBuffer stringBuffer = new StringBuffer(url);
        stringBuffer.append("orderNo=").append(orderID);
        url = stringBuffer.toString();

        HttpsPostThread httpsPostThread = HttpsPostThread.getInstance();
        httpsPostThread.run(url);
        httpsPostThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String json) {
                dismissLoadingDialog();
                Toaster.showShort(activity, "订单取消成功");
                orderList();
            }

            @Override
            public void fail(int errorCode, String errorMsg) {
                dismissLoadingDialog();
                Toaster.showShort(activity, errorMsg);
            }
        });
    }

    /**
     * Fetches this order. An empty response keeps whatever bean is already held, and the show
     * event is posted either way, so showOrderDetail redraws from the previous bean or does
     * nothing if there is none.
     */
    private void requestOrderDetail() {
        showLoadingDialog();
        String url = MethodName.SUBMITORDER;
        StringBuffer stringBuffer = new StringBuffer(url);
        stringBuffer.append("orderNo=").append(orderID);
        url = stringBuffer.toString();

        HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
        httpsGetThread.run(url);
        httpsGetThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String json) {
                dismissLoadingDialog();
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
        // A null bean means nothing has been parsed yet, so the screen keeps its initial content.
        if (orderDetailBean != null) {
            mapLatitude = orderDetailBean.getBaidu();

            hotelCode = orderDetailBean.getHotelCode();
            hotelName = orderDetailBean.getHotelName();
            mapLatitude = orderDetailBean.getBaidu();
            hotelDes = orderDetailBean.getHotelName();
            roomType = orderDetailBean.getRoomType();
            roomName = orderDetailBean.getRoomTypeName();
            inTime = orderDetailBean.getInDate();
            outTime = orderDetailBean.getOutDate();

            hotelNameText.setText(orderDetailBean.getHotelName());

            paidAmount = orderDetailBean.getPaidAmount();
            // Total is hotelCost plus goodsCost, and the amount due is total minus paidAmount. For
            // example, 200 + 30 = 230 with 100 paid leaves 130 due. The doubles print in Double's
            // format, so 230 shows as "230.0".
            total = orderDetailBean.getHotelCost() + orderDetailBean.getGoodsCost();
            payMoney = total - paidAmount;

            totalPriceText.setText(total + "");
            alreadyPayPriceText.setText(paidAmount + "");
            needPayPriceText.setText(payMoney + "");

            // For a "yyyy-MM-dd HH:mm:ss"-shaped string, characters 5 to 15 keep "MM-dd HH:mm" and
            // drop the year and seconds; a value shorter than 16 characters throws.
            String inDay = inTime.substring(5, 16);
            String outDay = outTime.substring(5, 16);
            inTimeText.setText("入住时间：" + inDay);
            outTimeText.setText("离店时间：" + outDay);
            roomInfoText.setText("预订房型：" + orderDetailBean.getRoomTypeName() + " / " + orderDetailBean.getRoomCount() + "间 / " + orderDetailBean.getHour() + "小时");
            String orderState = orderDetailBean.getStatus();//R预定，O已离店，X取消
            final String payStatus = orderDetailBean.getPayStatus();
            final String activityCode = orderDetailBean.getActivityCode();
            // In status R, payStatus must be non-null, and once it is not 未支付, activityCode must
            // be non-null too, because equals is called on both.
            if ("R".equals(orderState)) {//R预定

                if (payStatus.equals("未支付")) {
                    ViewUtils.setGone(tipText, true);
                    stateText.setText("已预订");
                    stateText.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
                    needPay = true;
                } else {
                    if (activityCode.equals("1")) {
                        ViewUtils.setGone(tipText, false);
                        stateText.setText("已预订");
                    } else {
                        ViewUtils.setGone(tipText, false);
                        stateText.setText("已预订");
                    }
                }
            } else if ("I".equals(orderState)) {
                ViewUtils.setGone(tipText, true);
                stateText.setText("入住中");
                stateText.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
            } else if ("O".equals(orderState)) {
                stateText.setText("已离店");
                stateText.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
                ViewUtils.setGone(tipText, true);
            } else if ("X".equals(orderState) || "N".equals(orderState)) {
                stateText.setText("已取消");
                ViewUtils.setGone(tipText, true);
            }
            if (needPay) {
                payButton.setText("付 款");
            } else {
                payButton.setText("客服电话");
                // With nothing to pay, the cancel button's visibility depends on whether the sign
                // time string is at or past inTime. The comparison is lexical, so both strings
                // must share the same zero-padded format.
                if (TimeUtil.getSignTime().compareTo(inTime) >= 0) {
                    ViewUtils.setGone(cancelButton, true);
                } else {
                    ViewUtils.setGone(cancelButton, false);
                }

            }
            // Any status other than R hides the whole pay/cancel row, whatever was chosen above.
            if (!"R".equals(orderState)) {
                ViewUtils.setGone(cancelOrPayLayout, true);
            }

            onComment = orderDetailBean.getIsComment();
            // The review button is only changed for departed orders, and only for flag values 0
            // and 1.
            if ("O".equals(orderState)) {
                if (onComment == 0) {
                    ViewUtils.setGone(assessButton, false);
                    assessButton.setText("评  论");
                } else if (onComment == 1) {
                    ViewUtils.setGone(assessButton, false);
                    assessButton.setText("查看评论");
                }
            }
            // The mode-flag overload of Html.fromHtml exists from API 24; older versions use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tipText.setText(Html.fromHtml("取消政策：预付房费后，在<font color='#BEA573'>入住时间之前</font>可取消订单 /申请退款，之后不可取消订单/退款。<br>", Html.FROM_HTML_MODE_LEGACY));
            } else {
                tipText.setText(Html.fromHtml("取消政策：预付房费后，在<font color='#BEA573'>入住时间之前</font>可取消订单 /申请退款，之后不可取消订单/退款。<br>"));
            }
            mobile = orderDetailBean.getMobile();
            // Keeps only the part before the first slash, so "123/456" is both shown and dialed as
            // "123".
            hotelPhone = orderDetailBean.getHotelPhone().split("/")[0];
            nameText.setText("入住人：" + orderDetailBean.getName());
            phoneText.setText("手机号码：" + mobile);
            hotelAddressText.setText("门店地址：" + orderDetailBean.getHotelAddress());
            hotelPhoneText.setText("门店电话：" + hotelPhone);

        }
    }

}

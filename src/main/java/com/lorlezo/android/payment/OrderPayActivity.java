/*
 * Runs the order payment screen: it fills the order summary from the OrderDetailBean extra, asks
 * the UnionPay assistant whether the device has a secure-element pay option, and then fetches the
 * server's pay-way list and filters it for display. Network and SDK results come back as EventBus
 * events posted to this same activity, which registers in onCreate and unregisters in onDestroy,
 * so the onEventMainThread handlers do the UI work. A countdown based on server time limits how
 * long payment is allowed. payButton dispatches on the selected payMode code to one of the request
 * methods, and both success events open PaySuccessActivity.
 */
package com.lorlezo.android.payment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.views.Toaster;
import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.alipay.PayHelper;
import com.lorlezo.android.card.CardListActivity_;
import com.lorlezo.android.card.CardListBean;
import com.lorlezo.android.card.UpdateCardEvent;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.login.LoginState;
import com.lorlezo.android.order.HotelOrderDetailActivity_;
import com.lorlezo.android.order.HourHotelOrderDetailActivity_;
import com.lorlezo.android.order.OrderDetailBean;
import com.lorlezo.android.order.OrderPayFlashEvent;
import com.lorlezo.android.utils.BigDecimalUtil;
import com.lorlezo.android.tools.LayoutParamsTool;
import com.lorlezo.android.utils.TimeUtil;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.HttpsPostThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;
import com.lorlezo.android.wxapi.WXPayBean;
import com.lorlezo.android.wxapi.WXPaySuccessEvent;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Payment helpers called here, such as sendPayReq, aliPay, flashPay, checkIsCurVerPay,
 * defrayComplete, the loading dialog and the slide animations, are inherited from PayHelper.
 */
@EActivity(R.layout.activity_order_pay)
public class OrderPayActivity extends PayHelper {

    @ViewById
    TextView payText;
    @ViewById
    TextView timeText;
    @ViewById
    TextView roomInfoText;
    @ViewById
    TextView inOutTimeText;
    @ViewById
    ImageView expand;
    @ViewById
    HeadView headView;
    @ViewById
    TextView hotelNameText;
    @ViewById
    TextView needPayPriceText;
    @ViewById
    LinearLayout infoLayout;
    @ViewById
    ListView listView;
    /**
     * Injected adapter; it is attached to listView only after the filtered pay-way list arrives in
     * the showPayListEvent handler.
     */
    @Bean
    OrderPayWayAdapter payWayAdapter;
    @Bean
    LoginState loginState;
    /**
     * Defaults to true when the launching intent leaves it out, and is passed on unchanged to
     * PaySuccessActivity.
     */
    @Extra
    boolean isOrder = true;
    /**
     * Picks the hourly or the regular order-detail screen on exit, and is forwarded to
     * PaySuccessActivity.
     */
    @Extra
    boolean isHour;
    /**
     * Source of every order field shown here; when it is null, showOrderDetail fills nothing,
     * leaving orderID empty and activityCode null.
     */
    @Extra
    OrderDetailBean orderDetailBean;

    /**
     * Tracks whether the detail block is expanded, flipped on each moneyLayout click.
     */
    private boolean isInfo;
    private Activity activity = this;
    /**
     * Replaced wholesale by requestPayMode and then filtered in place; item clicks index into it,
     * so it must stay the same list that was last handed to the adapter.
     */
    private ArrayList<PayWayItemBean> payWayList = new ArrayList<>();
    /**
     * Filled only when the UnionPay query reports one of the accepted seType codes; its type is
     * then allowed to stay in the filtered list.
     */
    private PayWayItemBean mobilePayBean = new PayWayItemBean();
    /**
     * Last row the user tapped; it is not set for the default first row.
     */
    private PayWayItemBean payBean = new PayWayItemBean();
    private String orderID = "";
    private String pmsCardNo = "";
    /**
     * Code of the selected pay way; it starts as the first filtered entry and drives both
     * payButton's dispatch and the payWay request parameter.
     */
    private String payMode = "";
    private String payName = "";
    private String hotelName = "";
    private String roomName = "";
    private String tips = "";
    private String dialogMsg = "";
    /**
     * Amount still owed, computed in showOrderDetail.
     */
    private double payMoney;
    private Timer timer;
    /**
     * Seconds left to pay; it stays 0 until startTheTime computes it, and payButton treats 0 or
     * less as expired unless activityCode is 0.
     */
    private long leftTime = 0;
    private String createTime;
    /**
     * Server time string, or local time from TimeUtil.getSignTime when the request fails or
     * returns empty; startTheTime does nothing while it is null.
     */
    private String httpTime;
    /**
     * Taken from the order: 0 means no countdown, and 99 selects the hour-based stay text.
     */
    private String activityCode;

    //可以支付的支付方式
    public void onEventMainThread(showPayListEvent event) {
        // Handles the event posted by requestPayMode. Only rows typed PW10, PW11, PW12 or PW17 are
        // kept, plus the secure-element type when one was found. After each removal, i-- is needed
        // because the next row shifts into slot i and would otherwise be skipped. Example: types
        // [PW10, 02, PW13] with mobile type 02 become [PW10, 02].
        Log.e("payflow", "showPayListEvent");
        if (payWayList.size() > 0) {
            for (int i = 0; i < payWayList.size(); i++) {
                String payWayType = payWayList.get(i).getPayWayType();
                if (!TextUtils.isEmpty(mobilePayBean.getPayWayType())) {
                    if (!payWayType.equals(mobilePayBean.getPayWayType()) && !payWayType.equals("PW10") && !payWayType.equals("PW11") && !payWayType.equals("PW12") && !payWayType.equals("PW17")) {
                        payWayList.remove(i);
                        i--;
                    }
                } else {
                    if (!payWayType.equals("PW10") && !payWayType.equals("PW11") && !payWayType.equals("PW12") && !payWayType.equals("PW17")) {
                        payWayList.remove(i);
                        i--;
                    }
                }
            }
        } else {
            // An empty server list leaves the list view without an adapter and payMode empty.
            return;
        }
        listView.setAdapter(payWayAdapter);
        // Preselects the first remaining row, matching the selectId 0 passed to the adapter.
        payMode = payWayList.get(0).getPayWayType();
        payName = payWayList.get(0).getPayWayName();
        payWayAdapter.updateAdapter(payWayList, 0);
        LayoutParamsTool.setListViewHeight(listView);
    }

    //闪付
    public void onEventMainThread(OrderPayFlashEvent event) {
        // Posted by requestFlash with the server's tn. PW17 uses the one-argument flashPay, while
        // any other code, including a secure-element type, also passes payMode.
        Log.e("payflow", "OrderPayFlashEvent");
        String payString = event.getPayString();
        if (payMode.equals("PW17")) {
            flashPay(payString);
        } else {
            flashPay(payString, payMode);
        }
    }

    public void onEventMainThread(UpdateCardEvent event) {
        // Stores the card into the shared MyMember.cardBean and goes straight to PayCardActivity
        // with it, so a card update while this screen is open continues into card payment.
        Log.e("payflow", "UpdateCardEvent");
        MyMember.cardBean = event.getCardBean();
        pmsCardNo = MyMember.cardBean.getPmsCardNo();
        PayCardActivity_.intent(OrderPayActivity.this)
                .payMoney(payMoney + "")
                .orderNo(orderID)
                .payWay(payMode)
                .cardBean(MyMember.cardBean)
                .start();
    }

    public void onEventMainThread(PayCompleteEvent event) {
        // Reached through defrayComplete below; it opens the success screen with the order data
        // and closes this screen.
        Log.e("payflow", "PayCompleteEvent");
        PaySuccessActivity_.intent(OrderPayActivity.this)
                .isHour(isHour).isOrder(isOrder)
                .payMoney(payMoney).payName(payName)
                .orderNo(orderID)
                .tips(tips).start();
        finish();
        pushInAnimation();
    }

    public void onEventMainThread(WXPaySuccessEvent event) {
        // Same hand-off as PayCompleteEvent, for the WXPaySuccessEvent posted from outside this
        // class.
        Log.e("payflow", "WXPaySuccessEvent");
        PaySuccessActivity_.intent(OrderPayActivity.this)
                .isHour(isHour).isOrder(isOrder)
                .payMoney(payMoney).payName(payName)
                .orderNo(orderID)
                .tips(tips).start();
        finish();
        pushInAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the views are bound because every result handler in this
        // class arrives as an event; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its task no longer ticks once the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        // Unregister failures are swallowed so destruction always completes.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable t) {

        }
    }


    @AfterViews
    void initOrderPayActivity() {
        headView.setTitle("订单支付");
        // Requires MyMember.cardBean to be non-null at this point.
        pmsCardNo = MyMember.cardBean.getPmsCardNo();
        getMobilePay();//查询结束后会开始请求支付方式
        // Whichever of this request and the startTheTime calls in showOrderDetail finishes last
        // starts the countdown: startTheTime returns while httpTime is null, and this callback
        // skips it while activityCode is null.
        requestTime();
        showOrderDetail();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选择方式
                payBean = payWayList.get(position);
                payMode = payBean.getPayWayType();
                payName = payBean.getPayWayName();
                // Redraws the rows so that only the tapped one shows as selected.
                payWayAdapter.updateAdapter(payWayList, position);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same confirmation dialog as the back button.
        back();
    }

    @Click
    void back() {
        // dialogMsg was chosen by activityCode in showOrderDetail; confirming leaves for the order
        // detail screen.
        PodinnDialog mDialog = PodinnDialog.getInstance(this.activity);
        mDialog.setTitle("");
        mDialog.setMessage(dialogMsg);
        mDialog.setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startOrderDetail();
            }
        });
        mDialog.show();
    }

    @Click
    void payButton() {
        // leftTime counts down in startTheTime; orders with activityCode 0 have no deadline and
        // skip this check.
        if (leftTime <= 0 && !activityCode.equals("0")) {
            PodinnDialog mDialog = PodinnDialog.getInstance(OrderPayActivity.this);
            mDialog.setMessage("很抱歉，已超过最晚支付时间");
            mDialog.setCancelable(true);
            mDialog.setConfirm(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startOrderDetail();
                }
            });
            mDialog.show();
            return;
        }
        if (payMode.equals("PW10")) {//微信支付
            // The request is sent only when the inherited version check passes; otherwise a prompt
            // string is shown.
            boolean isPaySupported = checkIsCurVerPay();
            if (isPaySupported) {
                requestPayWeixin();
            } else {
                Toaster.showShort(this.activity, R.string.weixin_prompt);
            }
        } else if (payMode.equals("PW11")) {//支付宝支付
            requestAliPay();
        } else if (payMode.equals("PW12")) {//一卡通余额支付
            requestPayCard();
        } else if (payMode.equals("PW17")) {
            requestFlash();
        } else {
            // Any code other than PW10, PW11 and PW12, such as a secure-element type, also goes
            // through the UnionPay request.
            requestFlash();
        }
    }

    //点击查看订单详情
    @Click
    void moneyLayout() {
        // Each click flips the flag, then swaps the arrow icon and the visibility of the detail
        // block to match.
        isInfo = (!isInfo);
        if (isInfo) {
            expand.setImageResource(R.drawable.btn_collapse_grey);
            ViewUtils.setGone(infoLayout, false);
        } else {
            expand.setImageResource(R.drawable.btn_expand_grey);
            ViewUtils.setGone(infoLayout, true);
        }
    }

    @Override
    protected void defrayComplete() {
        super.defrayComplete();
        // Turns the inherited completion callback into a PayCompleteEvent, which is handled above
        // on the main thread.
        EventBus.getDefault().post(new PayCompleteEvent());
    }

    private void startOrderDetail() {
        // Hourly and regular orders have separate detail screens; either way this screen finishes,
        // so it is removed from the back stack.
        if (isHour) {
            HourHotelOrderDetailActivity_.intent(OrderPayActivity.this)
                    .orderID(orderID)
                    .start();
        } else {
            HotelOrderDetailActivity_.intent(OrderPayActivity.this)
                    .orderID(orderID)
                    .start();
        }
        finish();
        pullOutAnimation();
    }


    //请求支付方式
    private void requestPayMode() {
        // Called only from the secure-element query callbacks, so mobilePayBean is settled before
        // the list is filtered.
        showLoadingDialog();

        String url = MethodName.PAYMODE;
        HttpsGetThread httpsThread = HttpsGetThread.getInstance();
        httpsThread.run(url);
        httpsThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String value) {
                dismissLoadingDialog();
                // An empty body leaves the list as it was and posts no event.
                if (!TextUtils.isEmpty(value)) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<PayWayItemBean>>() {
                    }.getType();
                    // This replaces the list object, so the adapter keeps the old list until the
                    // event handler calls updateAdapter.
                    payWayList = gson.fromJson(value, listType);
                    // Filtering happens in the event handler, which EventBus runs on the main
                    // thread.
                    EventBus.getDefault().post(new showPayListEvent());
                }
            }

            @Override
            public void fail(int code, String msg) {
                dismissLoadingDialog();
                Toaster.showShort(activity, msg);
            }
        });
    }

    private void requestPayWeixin() {
        showLoadingDialog();
        // This local hotelName shadows the field and is read straight from the order bean.
        String hotelName = orderDetailBean.getHotelName();

        String url = MethodName.WXPAY;
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderID);
        params.put("payWay", payMode);
        // type is sent as 0 by all three payment requests.
        params.put("type", "0");
        params.put("body", hotelName);
        Gson gson = new Gson();
        // The parameters go out as a JSON object body with orderNo, payWay, type and body keys.
        String body = gson.toJson(params);
        HttpsPostThread httpsThread = HttpsPostThread.getInstance();
        httpsThread.setBody(body);
        httpsThread.run(url);
        httpsThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String value) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(value)) {
                    Gson gson = new Gson();
                    // The reply is parsed into a WXPayBean and handed to the inherited sendPayReq;
                    // an empty reply only closes the loader.
                    WXPayBean wxPayBean = gson.fromJson(value, WXPayBean.class);
                    OrderPayActivity.this.sendPayReq(wxPayBean);
                }
            }

            @Override
            public void fail(int code, String msg) {
                dismissLoadingDialog();
                Toaster.showShort(activity, msg);
            }
        });
    }

    private void requestAliPay() {
        showLoadingDialog();
        String hotelName = orderDetailBean.getHotelName();
        String roomName = orderDetailBean.getRoomTypeName();

        String url = MethodName.ALIPAY;
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderID);
        params.put("payWay", payMode);
        params.put("type", "0");
        // This request sends the hotel name as subject and the room type as body.
        params.put("subject", hotelName);
        params.put("body", roomName);
        Gson gson = new Gson();
        String body = gson.toJson(params);
        HttpsPostThread httpsThread = HttpsPostThread.getInstance();
        httpsThread.setBody(body);
        httpsThread.run(url);
        httpsThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String value) {
                dismissLoadingDialog();
                try {
                    // signStr is read with getString, so a reply without it throws JSONException,
                    // which is only logged, and no payment starts.
                    JSONObject jsonObject = new JSONObject(value);
                    String info = jsonObject.getString("signStr");
                    Log.i("prepay", info);
                    OrderPayActivity.this.aliPay(info);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(int code, String msg) {
                dismissLoadingDialog();
                Toaster.showShort(activity, msg);
            }
        });
    }

    private void requestFlash() {
        showLoadingDialog();
        // Joins hotel and room type with a dash; for example, hotel X and room Y give X-Y.
        String body = orderDetailBean.getHotelName() + "-" + orderDetailBean.getRoomTypeName();

        String url = MethodName.UNIONPAY;
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderID);
        params.put("payWay", payMode);
        params.put("type", "0");
        params.put("body", body);
        Gson gson = new Gson();
        String requestBody = gson.toJson(params);
        HttpsPostThread httpsThread = HttpsPostThread.getInstance();
        httpsThread.setBody(requestBody);
        httpsThread.run(url);
        httpsThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optString yields an empty string when tn is missing, so the event is still
                    // posted in that case.
                    String tn = jsonObject.optString("tn");
                    Log.i("tn", tn);

                    EventBus.getDefault().post(new OrderPayFlashEvent(tn));//开始银联支付

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(int code, String msg) {
                dismissLoadingDialog();
                Toaster.showShort(activity, msg);
            }
        });
    }

    private void requestPayCard() {//一卡通支付
        // Pays from the member profile's card when there is one; otherwise it opens the card list,
        // passing pmsCardNo.
        CardListBean cardBean = MyMember.memberBean.getCardListDto();
        if (cardBean != null) {
            PayCardActivity_.intent(OrderPayActivity.this)
                    .payMoney(payMoney + "").orderNo(orderID).payWay(payMode).cardBean(cardBean).start();
        } else {
            CardListActivity_.intent(this)
                    .pmsCardNo(pmsCardNo).start();
            pushInAnimation();
        }
    }


    private void requestTime() {
        String url = MethodName.GETTIME;
        HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
        httpsGetThread.run(url);
        httpsGetThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String value) {
                // An empty reply falls back to local time, the same as a failed request.
                if (!TextUtils.isEmpty(value)) {
                    httpTime = value;
                } else {
                    httpTime = TimeUtil.getSignTime();
                }
                if (activityCode != null && !activityCode.equals("0")) {
                    startTheTime();
                }
            }

            @Override
            public void fail(int code, String msg) {
                httpTime = TimeUtil.getSignTime();
                if (activityCode != null && !activityCode.equals("0")) {
                    startTheTime();
                }
            }
        });
    }


    /**
     * 加载订单信息数据
     */
    private void showOrderDetail() {
        // With no order bean, nothing is filled and activityCode stays null.
        if (orderDetailBean != null) {
            createTime = orderDetailBean.getCreateTime();
            orderID = orderDetailBean.getOrderNo();
            hotelName = orderDetailBean.getHotelName();
            roomName = orderDetailBean.getRoomTypeName();
            tips = orderDetailBean.getTips();
            activityCode = orderDetailBean.getActivityCode();
            String roomCount = orderDetailBean.getRoomCount() + "";
            String nightCount = orderDetailBean.getNightCount() + "";
            String hour = orderDetailBean.getHour() + "";
            double paidAmount = orderDetailBean.getPaidAmount();//已付金额
            // Owed amount is hotel cost plus goods cost minus the amount already paid; for
            // example, 200 + 30 - 50 = 180.0, shown as ¥180.0 because the double is concatenated
            // unformatted.
            payMoney = orderDetailBean.getHotelCost() + orderDetailBean.getGoodsCost() - paidAmount;
            String inTime = orderDetailBean.getInDate();
            String outTime = orderDetailBean.getOutDate();
            String day = TimeUtil.getTimeDay(inTime);
            String monthday = TimeUtil.getDayAndMonth(inTime);
            String day2 = TimeUtil.getTimeDay(outTime);
            String monthday2 = TimeUtil.getDayAndMonth(outTime);
            roomInfoText.setText(roomName + "  " + roomCount + "间");
            hotelNameText.setText(hotelName);
            payText.setText("在线支付：¥" + payMoney);
            needPayPriceText.setText(payMoney + "");
            String inOut;
            // activityCode must be non-null here. When it is 0, the timer text is hidden and
            // payText is centred vertically in its RelativeLayout.
            if (activityCode.equals("0")) {//活动码为 0 时不显示剩余时间
                ViewUtils.setGone(timeText, true);
                RelativeLayout.LayoutParams layoutParamsWRW = (RelativeLayout.LayoutParams) payText.getLayoutParams();
                layoutParamsWRW.addRule(RelativeLayout.CENTER_VERTICAL);
                payText.setLayoutParams(layoutParamsWRW);

                dialogMsg = "在线支付可享更长保留时间，\n确定放弃支付？";
                inOut = monthday + "(" + day + ") — " + monthday2 + "(" + day2 + ")    " + nightCount + "晚";
            } else if (activityCode.equals("99")) {//点钟开房
                ViewUtils.setGone(timeText, false);
                startTheTime();

                dialogMsg = "订单只差一步就预订成功了，\n确定放弃支付？";
                // Hour-based stays show the check-in date and hour count instead of the date range
                // and nights.
                inOut = monthday + "(" + day + ")  " + hour + "小时";
            } else {
                // Any other code gets the countdown and the night-based date range.
                ViewUtils.setGone(timeText, false);
                startTheTime();

                dialogMsg = "订单只差一步就预订成功了，\n确定放弃支付？";
                inOut = monthday + "(" + day + ") — " + monthday2 + "(" + day2 + ")    " + nightCount + "晚";
            }
            //住离时间
            inOutTimeText.setText(inOut);
        }
    }

    /**
     * 查询手机上的手机支付信息
     */
    private void getMobilePay() {
        // Both onResult and onError go on to requestPayMode, so the pay list loads whether or not
        // the query succeeds.
        UPPayAssistEx.getSEPayInfo(activity, new UPQuerySEPayInfoCallback() {

            /**
             * SEName表示手机支付名称；
             * seType表示手机支付类型，仅 "02"、"04"、"25"、"29"、"33" 会被记录；
             * cardNumbers表示卡数量；
             * reserved返回更多信息区域
             *
             */

            @Override
            public void onResult(String SEName, String seType, int cardNumbers, Bundle reserved) {
                // Any other seType leaves mobilePayBean empty, so the list filter then allows only
                // the four fixed codes.
                if (seType.equals("02") || seType.equals("04") || seType.equals("25") || seType.equals("29") || seType.equals("33")) {
                    mobilePayBean.setPayWayName(SEName);
                    mobilePayBean.setPayWayType(seType);
                }
                Log.d("SEPayInfo", "SEName=" + SEName + ";seType=" + seType + ";cardNumbers=" + cardNumbers + ";reserved=" + reserved);
                requestPayMode();//查询结束后再请求支付方式
            }

            /**
             * SEName表示手机支付名称；
             * seType表示手机支付类型；
             * errorCode和errorDesc表示相关错误码和错误描述。
             *
             */
            @Override
            public void onError(String SEName, String seType, String errorCode, String errorDesc) {
                Log.d("SEPayInfo", "SEName=" + SEName + ";seType=" + seType + ";errorCode=" + errorCode + ";errorDesc=" + errorDesc);
                requestPayMode();//查询结束后再请求支付方式
            }
        });
    }

    private void startTheTime() {
        // Returns until server time is known; requestTime's callback calls this again once it
        // arrives.
        if (httpTime == null) {
            return;
        }
        // The payment window is 30 minutes from order creation, measured against server time.
        // Example: created at 10:00:00 with the server at 10:12:30 gives timeDuration 750000 ms
        // and leftTime 1800 - 750 = 1050 seconds.
        long saveMinute = 30;
        long savetoTimeLong = TimeUtil.toTimeLong(httpTime);//http的当前服务器时间
        long createTimeLong = TimeUtil.toTimeLong(createTime);//创建订单的时间
        long timeDuration = savetoTimeLong - createTimeLong;//保留的时长，毫秒时间戳
        leftTime = (saveMinute * 60 - (timeDuration / 1000));
        // An expired window starts no timer, so leftTime stays at or below 0 and payButton shows
        // the expiry dialog.
        if (leftTime <= 0) {
            return;
        }
        // The timer thread ticks every second after a one-second delay, and each tick moves to the
        // UI thread because it changes leftTime and timeText.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        leftTime--;
                        String html = "剩余支付时间：<font color='#BEA573'>" + formatLongToTimeStr(leftTime) + "</font>";
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            timeText.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));//for 24 api and more
                        } else {
                            timeText.setText(Html.fromHtml(html));//or for older api
                        }
                        // Cancelling at exactly 0 stops the ticks, so the count never goes
                        // negative.
                        if (leftTime == 0) {
                            if (timer != null) {
                                timer.cancel();
                            }
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    /**
     * Splits a second count into hours, minutes and seconds, then prefixes a 0 to each part below
     * 10. Example: 3725 gives minute 62 and second 5, then hour 1 and minute 2, joined as
     * hour:minute:second. Hours are not capped at 24.
     */
    public String formatLongToTimeStr(Long dates) {
        String format = null;
        long hour = 0;
        long minute = 0;
        long second = 0;
        second = dates;
        minute = second / 60;  //转换分钟
        second = second % 60;  //剩余秒数
        hour = minute / 60;    //转换小时
        minute = minute % 60;  //剩余分钟

        String tt = BigDecimalUtil.getTruncationStr(0, hour);
        String mm = BigDecimalUtil.getTruncationStr(0, minute);
        String ss = BigDecimalUtil.getTruncationStr(0, second);

        String strtt = "";
        String strmm = "";
        String strss = "";

        if (hour < 10) {
            strtt = "0";
        }
        if (minute < 10) {
            strmm = "0";
        }
        if (second < 10) {
            strss = "0";
        }

        tt = strtt + tt;
        mm = strmm + mm;
        ss = strss + ss;

        format = tt + ":" + mm + ":" + ss;

        return format;
    }
}

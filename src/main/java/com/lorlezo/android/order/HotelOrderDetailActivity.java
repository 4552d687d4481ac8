/*
 * Shows one hotel order, loads it from the server and lets the guest pay, cancel, choose a room,
 * call the hotel, open a route map, write or view a comment and issue or view an invoice. Once
 * views are bound, two GET requests run, one for the choose-room flag and one for the order
 * itself. Each success posts an OrderDetailShowEvent, which this activity receives on the main
 * thread because it registers with EventBus in onCreate. showOrderDetail then fills the views and
 * copies order values into fields that the click handlers later use to build links. Payment and
 * update events clear or refresh that state by running both requests again.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.lorlezo.android.login.FailMsgLoginEvent;
import com.lorlezo.android.login.LoginState;
import com.lorlezo.android.PodinnApplication;
import com.lorlezo.android.myInfo.PrintInvoiceActivity_;
import com.lorlezo.android.payment.OrderPayActivity_;
import com.lorlezo.android.payment.PayCompleteEvent;
import com.lorlezo.android.tools.LayoutParamsTool;
import com.lorlezo.android.utils.TextUtil;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.HttpsPostThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;
import com.lorlezo.android.wxapi.WXPaySuccessEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_hotel_order_detail)
public class HotelOrderDetailActivity extends PodinnActivity {
    @ViewById
    HeadView headView;
    @ViewById
    TextView hotelNameText;
    @ViewById
    TextView hotelAddressText;
    @ViewById
    TextView checkInOutTimeTextView;
    @ViewById
    TextView roomInfoText;
    @ViewById
    TextView stateText;
    @ViewById
    RelativeLayout commodityLayout;
    @ViewById
    TextView alreadyPayPriceText;
    @ViewById
    TextView needPayPriceText;
    @ViewById
    TextView totalPriceText;
    @ViewById
    TextView cancelButton;
    @ViewById
    TextView telButton;
    @ViewById
    TextView assessButton;
    @ViewById
    TextView confirmButton;
    @ViewById
    TextView tipText;
    @ViewById
    TextView keepTimeText;
    @ViewById
    TextView delayedTimeText;
    @ViewById
    TextView nameText;
    @ViewById
    TextView phoneText;
    @ViewById
    TextView storeTelButton;
    @ViewById
    TextView orderIdText;
    @ViewById
    View sign;
    @ViewById
    View sign1;
    @ViewById
    View sign2;
    @ViewById
    ListView commodityList;
    @ViewById
    ListView goodsList;
    @ViewById
    RelativeLayout groupLayout;
    @ViewById
    TextView invoiceText;
    /**
     * List tab index passed back to HotelOrderListActivity when this screen closes, so the list
     * reopens on the same tab.
     */
    @Extra
    int checkId = 0;

    /**
     * Set true only in showOrderDetail, for a reserved order whose pay status reads unpaid. It is
     * cleared by updatePaySuccessInfo or by an activity code of "1", so a plain refresh never
     * clears it.
     */
    private boolean needPay = false;
    /**
     * Parsed from the choose-room response and read by showOrderDetail, which shows the choose
     * button only when it is true. It stays false until that response arrives.
     */
    private boolean isChooseRoom;
    private Activity activity = this;
    /**
     * May hold several numbers joined by "/"; callHotel dials only the part before the first
     * slash.
     */
    private String hotelPhone = "";
    private String mobile = "";
    private String keepTime;
    private String pmsCardNo;
    private String guestId;
    private String name;
    /**
     * Null until the detail request returns a non-empty body; showOrderDetail does nothing while
     * it is null.
     */
    private OrderDetailBean orderDetailBean;
    @ViewById
    TextView roomNumText;
    @Extra
    String orderID;
    @ViewById
    TextView chooseButton;

    private double total;
    private double paidAmount;
    private double payMoney;
    @ViewById
    TextView invoiceButton;
    /**
     * This field and the seven after it stay null until showOrderDetail has run at least once, and
     * the comment, invoice and map handlers read them from there.
     */
    private String hotelCode;
    private String hotelName;
    private String roomType;
    private String roomName;
    private String inTime;
    private String outTime;
    private String hotelDes;
    private String mapLatitude;
    /**
     * Current position as "longitude,latitude", computed once at start-up and used as the route
     * start point.
     */
    private String mapGPS;

    @Bean
    OrderCommodityAdapter commodityAdapter, goodsAdapter;
    @Bean
    MyLocation location;
    @Bean
    LoginState loginState;
    @ViewById
    LinearLayout tipLayout;

    private int onInvoice;//是否开具电子发票：0=否，1=可开，2=已开

    /**
     * 0 means not yet commented and 1 means already commented; it picks both the button label and
     * the page assessButton opens.
     */
    private int onComment;

    /**
     * Both request callbacks post this event, so it can arrive twice per refresh, and the views
     * are rebuilt each time. If the choose-room answer comes first, the call returns early because
     * the bean is still null.
     */
    public void onEventMainThread(OrderDetailShowEvent event) {
        Log.e("paul", "OrderDetailShowEvent");
        showOrderDetail();
    }

    public void onEventMainThread(WXPaySuccessEvent event) {
        Log.e("paul", "WXPaySuccessEvent");
        updatePaySuccessInfo();
    }

    /**
     * Handled the same way as a WeChat pay success: clear needPay and reload both parts of the
     * order.
     */
    public void onEventMainThread(PayCompleteEvent event) {
        Log.e("paul", "WXPaySuccessEvent");
        updatePaySuccessInfo();
    }

    /**
     * Reloads the choose-room flag and the order without resetting needPay.
     */
    public void onEventMainThread(UpdateOrderDetailEvent event) {
        Log.e("paul", "UpdateOrderDetailEvent");
        requestIsChooseRoom();
        requestOrderDetail();
    }

    /**
     * Posted by the cancel request's fail callback. It offers to open the online customer service
     * page instead of showing the server message.
     */
    public void onEventMainThread(FailMsgLoginEvent event) {
        Log.e("paul", "FailMsgLoginEvent");
        showMsgDialog("订单取消失败，请联系在线客服。");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen before the requests in initHotelOrderDetailActivity can post
        // their events, or the order would never be shown.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs after the injected views exist, so it is the earliest point at which the two requests
     * may start.
     */
    @AfterViews
    void initHotelOrderDetailActivity() {
        headView.setTitle("订单详情");
        headView.showTel();

        orderIdText.setText("订单号：" + orderID);
        requestIsChooseRoom();
        requestOrderDetail();
        // MyMember.cardBean and memberBean are read directly, so a logged-in member must already
        // be loaded or this throws a NullPointerException.
        pmsCardNo = MyMember.cardBean.getPmsCardNo();
        guestId = MyMember.cardBean.getGuestId();
        name = MyMember.memberBean.getName();

        location.create();

        // Reads the position right after location.create(); later moves are not reflected in
        // mapGPS.
        mapGPS = location.getLongitude() + "," + location.getLatitude();
    }


    /**
     * 拨打电话
     */
    @Click
    void tel() {
        callHotel();
    }

    /**
     * 返回
     */
    @Click
    void back() {
        orderList();
    }

    @Click
    void chooseButton() {
        // The order number is appended straight after the room page path, which must therefore
        // already end with its query separator.
        String link = NetworkInterface.base + MethodName.ROOMPAGE + "orderNo=" + orderID;

        RoomSelectionActivity_.intent(HotelOrderDetailActivity.this)
                .title("文字选房")
                .link(link)
                .start();
    }

    /**
     * 地图查路线
     */
    @Click
    void hotelAddressText() {
        // Start point is the device position and end point is the value from the order's getBaidu
        // field. Before the order loads, both the end point and the hotel name are null.
        PodHotelMapRoutePlanActivity_.intentBuilder(HotelOrderDetailActivity.this)
                .startLocation(mapGPS)
                .endLocation(mapLatitude)
                .hotelName(hotelDes)
                .start();
        pushInAnimation();
    }


    @Click
    void storeTelButton() {
        callHotel();
    }

    @Click
    void telButton() {
        showMsgDialog("是否联系在线客服?");
    }

    /**
     * 发表评论
     */
    @Click
    void assessButton() {
        // With onComment 0 this builds the write-comment page with hotel, room, guest, stay and
        // order parameters. With 1 it builds the member's comment list. With any other value the
        // bare base URL is opened with an empty title.
        String link = NetworkInterface.base;
        String title = "";
        if (onComment == 0) {
            link = new StringBuffer(link).append(MethodName.COMMENDETAIL)
                    .append("hotelCode=").append(hotelCode)
                    .append("&hotelName=").append(hotelName)
                    .append("&rmType=").append(roomType)
                    .append("&rmTypeName=").append(roomName)
                    .append("&guestId=").append(guestId)
                    .append("&guestName=").append(name)
                    .append("&pmsCardNo=").append(pmsCardNo)
                    .append("&inTime=").append(inTime)
                    .append("&outTime=").append(outTime)
                    .append("&orderNo=").append(orderID)
                    .toString();
            title = "点评详情";
        } else if (onComment == 1) {
            link = new StringBuffer(link).append(MethodName.COMMENTLIST)
                    .append("guestId=").append(guestId)
                    .append("&guestName=").append(name)
                    .toString();
            title = "我的点评";
        }
        HttpShowActivity_.intent(activity)
                .title(title)
                .link(link)
                .type(6)
                .isShare(false)
                .start();
        pushInAnimation();
    }

    /**
     * 开具发票
     */
    @Click
    void invoiceButton() {
        // onInvoice 2 opens the invoice viewer for the guest, and 1 opens the issue page with
        // hotel, guest and order number plus source=app. Other values fall through to the bare
        // base URL.
        String link = NetworkInterface.base;
        String title = "";
        if (onInvoice == 2) {
            link = new StringBuffer(link).append(MethodName.EXAMINEINVOICE)
                    .append("guestId=").append(guestId)
                    .toString();
            title = "查看发票";
        } else if (onInvoice == 1) {
            link = new StringBuffer(link).append(MethodName.ISSUEINVOICE)
                    .append("hotelCode=").append(hotelCode)
                    .append("&guestId=").append(guestId)
                    .append("&invoiceOrderNo=").append(orderID)
                    .append("&source=").append("app")
                    .toString();
            title = "开具发票";
        }

        PrintInvoiceActivity_.intent(activity)
                .title(title)
                .link(link)
                .start();
        pushInAnimation();
    }


    /**
     * 去支付
     */
    @Click
    void confirmButton() {
        // Hands the whole parsed bean to the payment screen. If the detail has not loaded yet, the
        // bean passed is null.
        OrderPayActivity_.intent(HotelOrderDetailActivity.this)
                .isHour(false)
                .orderDetailBean(orderDetailBean)
                .start();
        pushInAnimation();
    }

    /**
     * 取消订单提示
     */
    @Click
    void cancelButton() {
        final PodinnDialog podinnDialog = PodinnDialog.getInstance(this);
        podinnDialog.setTitle("");
        podinnDialog.setMessage("你确定取消订单吗？");

        // The cancel request runs before the dialog closes. Its result arrives through the
        // NetCallBack, either returning to the list or posting FailMsgLoginEvent.
        podinnDialog.setConfirm("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestOrderDeduction();
                        podinnDialog.dismiss();
                    }
                }
        );
        podinnDialog.show();
    }

    /**
     * Back always goes to a fresh order list and finishes this screen, rather than returning to
     * whatever screen started it.
     */
    @Override
    public void onBackPressed() {
        orderList();
    }

    /**
     * 拨打电话
     */
    public void callHotel() {

        // No number has been received yet, because the order has not loaded or had none, so
        // nothing happens.
        if (TextUtils.isEmpty(hotelPhone)) {
            return;
        }
        String callPhone = hotelPhone;
        // Example: "0571-1234/0571-5678" gives "0571-1234". A value starting with "/" gives an
        // empty string, which the check below reports with a toast.
        if (hotelPhone.contains("/")) {
            callPhone = hotelPhone.substring(0, hotelPhone.indexOf("/"));
        }

        PodinnDialog podinnDialog = PodinnDialog.getInstance(this);
        podinnDialog.setMessage("您确认拨打 " + callPhone + " 吗?");
        if (TextUtils.isEmpty(callPhone)) {
            Toaster.showShort(this, "未获取到门店电话");
            return;
        }
        final String finalCallPhone = callPhone;
        final PodinnDialog finalPodinnDialog = podinnDialog;
        podinnDialog.setConfirm(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // ACTION_DIAL only opens the dialer with the number filled
                                        // in, so no call permission is needed.
                                        Intent phoneIntent = new Intent("android.intent.action.DIAL",
                                                Uri.parse("tel:" + finalCallPhone));
                                        activity.startActivity(phoneIntent);
                                        pushInAnimation();
                                        finalPodinnDialog.dismiss();
                                    }
                                }
        );
        podinnDialog.show();
    }


    /**
     * Shared yes/no dialog: "yes" always opens the customer service page, whatever message is
     * shown.
     */
    private void showMsgDialog(String msg) {
        final PodinnDialog podinnDialog = PodinnDialog.getInstance(this);
        podinnDialog.setTitle("");
        podinnDialog.setMessage(msg);
        podinnDialog.setCancel("否");
        podinnDialog.setConfirm("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PodinnApplication.gotoCustomerServicePage(activity);
                        pushInAnimation();
                        podinnDialog.dismiss();
                    }
                }
        );
        podinnDialog.show();
    }


    /**
     * needPay must be cleared before the reload, since showOrderDetail only ever sets it back to
     * true for an unpaid reserved order.
     */
    private void updatePaySuccessInfo() {
        needPay = false;
        requestIsChooseRoom();
        requestOrderDetail();
    }

    /**
     * 返回订单列表
     */
    private void orderList() {
        // Starts a new list activity carrying checkId, then finishes this one so it is not left on
        // the back stack.
        HotelOrderListActivity_.intent(HotelOrderDetailActivity.this)
                .checkId(checkId)
                .start();
        finish();
        pullOutAnimation();
    }

    private void requestOrderDeduction() {
        showLoadingDialog();
        final String path = MethodName.ORDERCANCEL;
        // The order number is the only parameter, appended directly after the cancel path.
        String url = new StringBuffer(path)
                .append("orderNo=").append(orderID).toString();
        HttpsPostThread httpsPostThread = HttpsPostThread.getInstance();
        httpsPostThread.run(url);
        httpsPostThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String str) {
                dismissLoadingDialog();
                Toaster.showShort(activity, "订单取消成功");
                orderList();

            }

            @Override
            public void fail(int code, String str) {
                dismissLoadingDialog();
                EventBus.getDefault().post(new FailMsgLoginEvent(str));
            }
        });
    }

    /**
     * 请求订单详情
     */
    private void requestOrderDetail() {
        showLoadingDialog();
        String path = MethodName.SUBMITORDER;
        String url = new StringBuffer(path)
                .append("orderNo=").append(orderID).toString();
        HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
        httpsGetThread.run(url);
        httpsGetThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String str) {
                dismissLoadingDialog();
                // An empty body leaves the previous bean in place, but the show event is still
                // posted so the screen is redrawn with it.
                if (!TextUtils.isEmpty(str)) {
                    Gson gson = new Gson();
                    orderDetailBean = gson.fromJson(str, OrderDetailBean.class);
                }
                EventBus.getDefault().post(new OrderDetailShowEvent());
            }

            @Override
            public void fail(int code, String str) {
                dismissLoadingDialog();
                Toaster.showShort(activity, str);
            }
        });
    }

    /**
     * 是否选房
     */
    private void requestIsChooseRoom() {
        showLoadingDialog();
        String path = MethodName.CHOOSEROOM;
        String url = new StringBuffer(path)
                .append("orderNo=").append(orderID).toString();
        HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
        httpsGetThread.run(url);
        httpsGetThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String str) {
                dismissLoadingDialog();
                // Boolean.valueOf is true only for "true" in any letter case; any other body,
                // including null, gives false.
                isChooseRoom = Boolean.valueOf(str);
                EventBus.getDefault().post(new OrderDetailShowEvent());
            }

            @Override
            public void fail(int code, String str) {
                dismissLoadingDialog();
                Toaster.showShort(activity, str);
            }
        });
    }


    /**
     * 显示订单详情
     */
    private void showOrderDetail() {
        if (orderDetailBean == null) {
            return;
        }

        hotelCode = orderDetailBean.getHotelCode();
        hotelName = orderDetailBean.getHotelName();
        mapLatitude = orderDetailBean.getBaidu();
        hotelDes = orderDetailBean.getHotelName();
        roomType = orderDetailBean.getRoomType();
        roomName = orderDetailBean.getRoomTypeName();
        inTime = orderDetailBean.getInDate();
        outTime = orderDetailBean.getOutDate();


        hotelNameText.setText(hotelName);
        paidAmount = orderDetailBean.getPaidAmount();
        // Amount due is hotel cost plus goods cost minus the amount already paid. Example: hotel
        // 300, goods 20, paid 100 gives total 320.0 and due 220.0, shown with a decimal point
        // because the values are doubles.
        total = orderDetailBean.getHotelCost() + orderDetailBean.getGoodsCost();
        payMoney = total - paidAmount;
        totalPriceText.setText("" + total);
        alreadyPayPriceText.setText("" + paidAmount);
        needPayPriceText.setText("" + payMoney);

        // Keeps the first ten characters, such as the yyyy-MM-dd part of a longer timestamp. Both
        // dates must have at least ten characters or substring throws.
        String chenckIn = orderDetailBean.getInDate().substring(0, 10);
        String chenckOut = orderDetailBean.getOutDate().substring(0, 10);
        checkInOutTimeTextView.setText("入住时间：" + chenckIn + "      离店时间：" + chenckOut);
        roomInfoText.setText("预订房型："
                + orderDetailBean.getRoomTypeName()
                + " / " + orderDetailBean.getRoomCount()
                + "间 / " + orderDetailBean.getNightCount()
                + "晚");
        String status = orderDetailBean.getStatus();
        String payStatus = orderDetailBean.getPayStatus();

        // Card types above 200 get a 20:00 hold time and all others 18:00. The hold line is shown
        // below only for status "R".
        if (orderDetailBean.getCardType() > 200) {
            keepTime = "20:00(支付延长保留时间)";
        } else {
            keepTime = "18:00(支付延长保留时间)";
        }

        // The late checkout line is hidden when the order has no delayed time, null or empty.
        delayedTimeText.setVisibility(orderDetailBean.getDelayedTime() == null || orderDetailBean.getDelayedTime().isEmpty() ? View.GONE : View.VISIBLE);//延迟退房时间

        String tipHtml = "";
        String lastCancelTime = orderDetailBean.getLastCancelTime();
        String tips = orderDetailBean.getTips();
        String activityCode = orderDetailBean.getActivityCode();
        boolean show = orderDetailBean.isShow();
        onInvoice = orderDetailBean.getOnlineInvoice();
        onComment = orderDetailBean.getIsComment();


        // ViewUtils.setGone hides the view when passed true and shows it when passed false, as the
        // comments in grouping also indicate.
        if ("R".equals(status)) {
            ViewUtils.setGone(keepTimeText, false);
        } else {

            ViewUtils.setGone(keepTimeText, true);
        }

        if (isChooseRoom) {
            ViewUtils.setGone(chooseButton, false);
        } else {
            ViewUtils.setGone(chooseButton, true);
        }


        // getRooms must not be null. Numbers are joined with commas, so rooms 301 and 302 show as
        // "301,302".
        List<OrderRoomBean> roomBeans = orderDetailBean.getRooms();
        //显示已选房号
        if (roomBeans.size() > 0) {
            ViewUtils.setGone(roomNumText, false);
            String roomNumString = "已选房号：";
            for (int i = 0; i < roomBeans.size(); i++) {
                OrderRoomBean bean = roomBeans.get(i);
                if (i == 0) {
                    roomNumString += bean.getRoomNumber();
                } else {
                    roomNumString += ("," + bean.getRoomNumber());
                }
            }
            roomNumText.setText(roomNumString);
        } else {
            ViewUtils.setGone(roomNumText, true);
        }

        // "R" shows as booked when unpaid, which also marks the order as needing payment, and
        // otherwise as awaiting check-in. "I" is checked in, "O" has left, and "X" or "N" are
        // cancelled. Any other status leaves the label unchanged.
        if ("R".equals(status)) {
            ViewUtils.setGone(tipText, false);
            stateText.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
            if (payStatus.equals("未支付")) {
                stateText.setText("已预订");
                needPay = true;
            } else {
                stateText.setText("待入住");
            }

        } else if ("I".equals(status)) {
            stateText.setText("入住中");
            stateText.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
            // Replaces the cancel deadline with a no-change notice. That text is only used if the
            // order still allows cancelling.
            lastCancelTime = "订单一经确认，不可变更取消";

        } else if ("O".equals(status)) {
            ViewUtils.setGone(tipLayout, true);
            stateText.setText("已离店");
            stateText.setTextColor(ContextCompat.getColor(activity, R.color.main_color));

        } else if ("X".equals(status) || "N".equals(status)) {
            ViewUtils.setGone(tipLayout, true);
            ViewUtils.setGone(roomNumText, true);
            stateText.setText("已取消");
        }

        // When the server allows cancelling, the tip shows the deadline in gold followed by the
        // order tips. Otherwise it shows a no-change notice and hides the cancel button.
        if (show) {
            ViewUtils.setGone(cancelButton, false);
            tipHtml = "<font color='#BEA573'>" + lastCancelTime + "</font>之前免费取消，之后不可取消且无法退款。<br>"
                    + tips;
        } else {
            tipHtml = "订单一经确认，不可变更取消<br>"
                    + tips;

            ViewUtils.setGone(cancelButton, true);
        }

        // Activity code "1" overrides everything above: a fixed no-change tip, no cancel button,
        // the three sign views hidden and no payment. activityCode must not be null.
        if (activityCode.equals("1")) {
            tipHtml = "订单一经确认，不可变更取消";

            ViewUtils.setGone(sign, true);
            ViewUtils.setGone(sign1, true);
            ViewUtils.setGone(sign2, true);
            ViewUtils.setGone(cancelButton, true);
            this.needPay = false;
        }

        // An order awaiting payment hides the tip block. Any other order hides the pay button,
        // shows the store call button and removes the header phone icon.
        if (needPay) {
            ViewUtils.setGone(tipLayout, true);
        } else {
            ViewUtils.setGone(confirmButton, true);
            ViewUtils.setGone(storeTelButton, false);
            headView.hideTel();

        }

        TextUtil.setText(tipText, tipHtml);
        // Departed orders drop cancel, pay and store-call buttons. Instead they show either the
        // online service button with the invoice hint, or an invoice button labelled by onInvoice,
        // plus a comment button labelled by onComment.
        if ("O".equals(status)) {
            ViewUtils.setGone(cancelButton, true);
            ViewUtils.setGone(confirmButton, true);
            ViewUtils.setGone(storeTelButton, true);

            if (onInvoice == 0) {//否
                ViewUtils.setGone(telButton, false);
                if (!TextUtils.isEmpty(orderDetailBean.getOnlineInvoiceTip())) {
                    String invoiceTipHtml = "<br>" +
                            "<font color='#999999'>温馨提示：</font>" + "<br>"
                            + orderDetailBean.getOnlineInvoiceTip();
                    TextUtil.setText(invoiceText, invoiceTipHtml);
                }
            } else if (onInvoice == 1) {//可开
                ViewUtils.setGone(invoiceButton, false);
                invoiceButton.setText("开具发票");
            } else if (onInvoice == 2) {//已开
                ViewUtils.setGone(invoiceButton, false);
                invoiceButton.setText("查看发票");

            }
            if (onComment == 0) {//去点评
                ViewUtils.setGone(assessButton, false);
                assessButton.setText("评  论");
            } else if (onComment == 1) {//已点评
                ViewUtils.setGone(assessButton, false);
                assessButton.setText("查看评论");

            }
        }


        //预留手机号
        mobile = orderDetailBean.getMobile();
        hotelPhone = orderDetailBean.getHotelPhone();
        keepTimeText.setText("保留时间：" + keepTime);
        delayedTimeText.setText("延时退房时间：" + orderDetailBean.getDelayedTime() + "(离店日可延迟至该时间退房)");
        nameText.setText("入住人：" + orderDetailBean.getName());
        phoneText.setText("手机号码：" + mobile);
        hotelAddressText.setText(orderDetailBean.getHotelAddress());

        // The goods block is shown first; grouping hides it again when no vouchers exist.
        ViewUtils.setGone(commodityLayout, false);

        //增加商品
        List<OrderCommodityBean> commodityBeanList = orderDetailBean.getGoods();

        // Both adapters are attached before grouping fills them, so the one-group case only has to
        // update one adapter.
        commodityList.setAdapter(commodityAdapter);
        goodsList.setAdapter(goodsAdapter);
        grouping(commodityBeanList);

    }

    //     商品按source进行分组
    private void grouping(List<OrderCommodityBean> vouchList) {
        int tempType = 0;
        Map<Integer, List<OrderCommodityBean>> map = new HashMap<Integer, List<OrderCommodityBean>>();
        for (int i = 0; i < vouchList.size(); i++) {
            if (map.get(vouchList.get(i).getSource()) == null) {
                List<OrderCommodityBean> list = new ArrayList<OrderCommodityBean>();
                list.add(vouchList.get(i));
                map.put(vouchList.get(i).getSource(), list);
            } else {
                List<OrderCommodityBean> list = map.get(vouchList.get(i).getSource());
                list.add(vouchList.get(i));
                map.put(vouchList.get(i).getSource(), list);
            }
        }
        Set<Integer> sets = map.keySet();
        Iterator<Integer> iterator = sets.iterator();
        List<List<OrderCommodityBean>> lists = new ArrayList<List<OrderCommodityBean>>();
        while (iterator.hasNext()) {
            // After the loop tempType holds the last key the iterator returned, and the
            // single-group case relies on it.
            tempType = iterator.next();
            if (tempType != 0) {
                lists.add(map.get(tempType));
            }
        }
        // No groups hides both blocks. One group goes to the voucher list for source 1 or the
        // goods list for source 2, and the other block is hidden. Two groups fill both lists in
        // the order the map returned its keys.
        switch (lists.size()) {
            case 0:
                ViewUtils.setGone(commodityLayout, true);  //无房券和商品 隐藏布局
                ViewUtils.setGone(groupLayout, true);
                break;
            case 1:
                //有房券 没有商品 隐藏商品
                if (tempType == 1) {
                    ViewUtils.setGone(groupLayout, true);
                    commodityAdapter.updateAdapter(lists.get(0));
                } else if (tempType == 2) {
                    //没有房券  有商品 隐藏房券
                    ViewUtils.setGone(commodityLayout, true);
                    goodsAdapter.updateAdapter(lists.get(0));
                }
                break;
            case 2:
                //有房券和商品
                commodityList.setAdapter(commodityAdapter);
                commodityAdapter.updateAdapter(lists.get(0));
                goodsList.setAdapter(goodsAdapter);
                goodsAdapter.updateAdapter(lists.get(1));
                break;
        }

        // Runs after the adapters are updated, for both lists, whichever branch was taken.
        LayoutParamsTool.setListViewHeight(commodityList);
        LayoutParamsTool.setListViewHeight(goodsList);
    }


}

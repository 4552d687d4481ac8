/*
 * Shows one hotel order and runs its cancel and payment flows. initView binds the order number,
 * registers with the EventBus, sets up the WeChat API, stores the location and sends two requests:
 * order initialisation and the member card list. Each request goes through the shared
 * WebServiceUtil instance and its reply comes back to onDataLoaded, which branches on the parser
 * type and chains further calls: the order detail triggers the order entry and hotel detail
 * requests. A pay click or pay-way event sets the pay mode and opens the pay dialog; an
 * OrderPayEvent then routes to card, Alipay or WeChat payment, and every success path reloads the
 * detail.
 */
package com.lorlezo.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.common.android.util.ToastUtil;
import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.alipay.AliPayHelper;
import com.lorlezo.android.beans.CardsBean;
import com.lorlezo.android.beans.OrderEntryBean;
import com.lorlezo.android.beans.OrderManagerDetaileBean;
import com.lorlezo.android.beans.PayWayItemBean;
import com.lorlezo.android.constants.CardEvent;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.fragment.OrderSuccessPayDialogFragment;
import com.lorlezo.android.fragment.OrderSuccessPayDialogFragment_;
import com.lorlezo.android.otto.OrderCardPaySuccessEvent;
import com.lorlezo.android.otto.OrderPayCompeleteEvent;
import com.lorlezo.android.otto.OrderPayEvent;
import com.lorlezo.android.otto.UpdateCancelOrderEvent;
import com.lorlezo.android.otto.UpdateCardEvent;
import com.lorlezo.android.otto.UpdatePayPriceEvent;
import com.lorlezo.android.otto.UpdatePayWayEvent;
import com.lorlezo.android.otto.WXPaySuccessEvent;
import com.lorlezo.android.parsers.CardsParser;
import com.lorlezo.android.parsers.GetAliPayOrderParser;
import com.lorlezo.android.parsers.HotelDetailParser;
import com.lorlezo.android.parsers.InitOrderDetaileByOrderParser;
import com.lorlezo.android.parsers.OrderDeductionParser;
import com.lorlezo.android.parsers.OrderEntryParser;
import com.lorlezo.android.parsers.OrderManagerCancelParser;
import com.lorlezo.android.parsers.OrderManagerDetaileParser;
import com.lorlezo.android.parsers.SetPayModeParser;
import com.lorlezo.android.parsers.WXPayPrepayIdParser;
import com.lorlezo.android.request.GetAliPayOrderRequest;
import com.lorlezo.android.request.GetOrderEntryRequest;
import com.lorlezo.android.request.HotelDetailRequest;
import com.lorlezo.android.request.InitOrderDetaileByOrderRequest;
import com.lorlezo.android.request.LoadCardsRequest;
import com.lorlezo.android.request.OrderDeductionRequest;
import com.lorlezo.android.request.OrderManagerCancelRequest;
import com.lorlezo.android.request.OrderManagerDetaileRequest;
import com.lorlezo.android.request.SetPayModeRequest;
import com.lorlezo.android.request.WXPayPrepayIdRequest;
import com.lorlezo.android.tools.MyLocationNew;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.utils.PayWayUtils;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyOrderDetailActivity extends AliPayHelper {
    HeadView headView;
    TextView hotelNameView;
    View statusView;
    View orderActionView;
    TextView roomInfoView;
    TextView dateView;
    TextView reserveHourView;
    View payHintView;
    TextView bookerNameView;
    TextView mobileView;
    TextView totalPriceView;
    TextView depositView;
    TextView balanceView;
    TextView addressView;
    TextView telView;
    TextView orderNoView;
    View cancelView;
    View payView;
    MyLocationNew locationHelper;
    String orderNo;
    /**
     * Sent back in UpdateCancelOrderEvent once a cancel succeeds.
     */
    int cancelIndex;

    /**
     * Computed from the order status in the detail reply and cleared after a payment; decides
     * whether the pay button and pay hint are shown.
     */
    boolean payable = false;

    private String hotelId;
    private String mapPosition;
    private String location;
    private String paymentModeCode;

    private float totalPrice = 0f;
    private String totalPriceText = "";
    /**
     * Raw deposit string from the detail, sent unchanged with the cancel request; deposit holds
     * its parsed value.
     */
    private String depositText = "";

    private float deposit = 0f;
    /**
     * Sent with the cancel request and never reassigned in this class.
     */
    private String cancelReason = "";

    /**
     * Kept as text but parsed with Integer.parseInt in onPayClick and when building the pay
     * dialog, so it must always hold a whole number.
     */
    private String nights = "1";

    private OrderManagerDetaileBean orderDetail;

    /**
     * Passed to the pay dialog as its source and compared with OrderPayEvent.getSource, so only
     * events carrying this source start a payment here.
     */
    private int payTypeSource = 1;
    private String hotelTel = "";

    private OrderEntryBean entryBean;
    /**
     * Set true only when the entry says the order must be paid and holiday pay is "false"; nothing
     * here sets it back to false.
     */
    private boolean mustPay;
    private boolean cardIsMoney;
    /**
     * Text after the leading "ok" of the pay-mode reply; shown as the price to pay and passed to
     * the payment requests.
     */
    private String payId;

    private OrderSuccessPayDialogFragment payDialog;
    private String mobile = "";
    private String reserveHour;
    private IWXAPI wxApi;
    /**
     * Filled from the card list reply; its size decides in payByCard whether a card list is shown.
     */
    private ArrayList<CardsBean> cards = new ArrayList<CardsBean>();
    private PayWayItemBean payWay = PayWayUtils.getPayWayItem(0);

    /**
     * payWay keeps its own type; only the request sends 31 in place of 41 and 3 in place of 4, so
     * OrderPayEvent later still dispatches on 41 or 4.
     */
    private void requestSetPayMode() {
        showProgressDialog();
        String payType = payWay.getPayWayType();
        if (payType.equals("41"))
            payType = "31";
        else if (payType.equals("4"))
            payType = "3";

        SetPayModeRequest request = new SetPayModeRequest(this, payType, orderNo);
        WebServiceUtil instance = WebServiceUtil.getInstance();
        instance.setRequest(request);
        // The reply arrives in onDataLoaded as a SetPayModeParser, where the progress dialog
        // opened above is dismissed.
        instance.execute((Void) null);
    }

    /**
     * Shows no progress dialog of its own; it is sent from the detail branch, whose dialog is
     * dismissed in the OrderEntryParser branch.
     */
    private void requestOrderEntry() {
        WebServiceUtil instance = WebServiceUtil.getInstance();
        instance.setRequest(new GetOrderEntryRequest(this));
        instance.execute((Void) null);
    }


    /**
     * The reply is passed to isFailure in onDataLoaded, which either loads the full detail or
     * shows the reply text as a toast.
     */
    private void requestInitOrderDetail() {
        showProgressDialog();
        WebServiceUtil instance;
        instance = WebServiceUtil.getInstance();
        instance.setRequest(new InitOrderDetaileByOrderRequest(this, mobile, orderNo));
        instance.execute((Void) null);
    }

    /**
     * Sent after initialisation and after every successful payment; its reply fills the whole
     * screen.
     */
    private void requestOrderDetail() {
        WebServiceUtil instance;
        instance = WebServiceUtil.getInstance();
        showProgressDialog();
        instance.setRequest(new OrderManagerDetaileRequest(this, mobile, orderNo));
        instance.execute((Void) null);
    }

    /**
     * hotelId must already be set from the order detail reply.
     */
    private void requestHotelDetail() {
        WebServiceUtil instance = WebServiceUtil.getInstance();
        instance.setRequest(new HotelDetailRequest(MyOrderDetailActivity.this, hotelId));
        instance.execute((Void) null);
    }

    /**
     * Within this class it runs from the confirm button of the deduction dialog, so the user has
     * seen the deduction text before the order is cancelled.
     */
    protected void cancelOrder() {
        WebServiceUtil instance;
        instance = WebServiceUtil.getInstance();
        showProgressDialog();
        instance.setRequest(new OrderManagerCancelRequest(this, mobile, orderNo, depositText, cancelReason));
        instance.execute((Void) null);
    }

    protected void requestDeduction() {
        WebServiceUtil instance;
        instance = WebServiceUtil.getInstance();
        showProgressDialog();
        instance.setRequest(new OrderDeductionRequest(this, orderNo));
        instance.execute((Void) null);
    }

    /**
     * entryBean must have arrived from the order entry request, otherwise getHotelName throws
     * NullPointerException.
     */
    private void requestAliPayOrder(String payId) {
        String hotelAndCode = entryBean.getHotelName() + "" + entryBean.getNC_CODE();
        String roomTypeName = entryBean.getRoomTypeName();
        WebServiceUtil instance = WebServiceUtil.getInstance();
        showProgressDialog();
        instance.setRequest(new GetAliPayOrderRequest(this, orderNo, hotelAndCode, roomTypeName, String.valueOf(payId)));
        instance.execute((Void) null);
    }

    /**
     * 拉取会员卡列表
     */
    private void loadCards() {
        showProgressDialog();
        WebServiceUtil instance = WebServiceUtil.getInstance();
        instance.setRequest(new LoadCardsRequest(this));
        instance.execute((Void) null);
    }

    /**
     * Stores the chosen card in the static CardEvent fields, which payByCard and the card list
     * branch share, then opens card payment with that card.
     */
    public void onEventMainThread(UpdateCardEvent event) {
        Log.e("dev", "UpdateCardEvent");
        CardEvent.cardId = event.getCardId();
        CardEvent.cardNo = event.getCardNo();
        CardEvent.cardTypeName = event.getCardTypeName();
        CardEvent.cardTypeId = event.getCardTypeID();

        PodHotelCardPayActivity_.createIntentBuilder(MyOrderDetailActivity.this)
                .cardId(CardEvent.cardId)
                .cardNo(CardEvent.cardNo)
                .cardTypeName(CardEvent.cardTypeName)
                .cardTypeId(CardEvent.cardTypeId).start();
    }

    /**
     * Choosing another pay way re-requests the pay mode at once; the reply updates the price and
     * opens a dialog only if none is showing.
     */
    public void onEventMainThread(UpdatePayWayEvent event) {
        Log.e("dev", "UpdatePayWayEvent");
        payWay = new PayWayItemBean(
                event.getPayWayName(), event.getPayWayTime(), event.getPayWayType());
        requestSetPayMode();
    }

    public void onEventMainThread(WXPaySuccessEvent event) {
        Log.e("dev", "WXPaySuccessEvent");
        onOrderPaySuccess();
    }

    public void onEventMainThread(OrderCardPaySuccessEvent event) {
        Log.e("dev", "OrderCardPaySuccessEvent");
        onOrderPaySuccess();
    }

    public void onEventMainThread(OrderPayEvent event) {
        Log.e("dev", "OrderPayEvent");
        // Types 21 and 2 go to card payment, 31 and 3 to Alipay, 41 and 4 to WeChat; any other
        // type does nothing.
        if (event.getSource() == payTypeSource) {
            if ("21".equals(payWay.getPayWayType())) {
                payByCard(payId);
            } else if ("31".equals(payWay.getPayWayType())) {
                requestAliPayOrder(payId);
            } else if ("2".equals(payWay.getPayWayType())) {
                payByCard(payId);
            } else if ("3".equals(payWay.getPayWayType())) {
                requestAliPayOrder(payId);
            } else if ("41".equals(payWay.getPayWayType())) {
                payByWeixin(payId);
            } else if ("4".equals(payWay.getPayWayType())) {
                payByWeixin(payId);
            }
        }
    }

    private void payByCard(String payId) {
        // With zero or one card, payment opens the card pay screen directly, and only when the
        // stored card has isMoneyCard 1; otherwise nothing happens.
        if (cards.size() <= 1) {
            if (CardEvent.isMoneyCard == 1)
                PodHotelCardPayActivity_.createIntentBuilder(MyOrderDetailActivity.this)
                        .cardId(CardEvent.cardId)
                        .cardNo(CardEvent.cardNo)
                        .cardTypeName(CardEvent.cardTypeName)
                        .cardTypeId(CardEvent.cardTypeId)
                        .start();
        } else {
            // With two or more cards the user picks one from the member card list, starting from
            // the stored card number.
            MyMemberCardListActivity_.intentBuilder(this)
                    .cardNo(CardEvent.cardNo)
                    .start();
            transitionForward();
        }
    }

    private void payByWeixin(String payId) {
        // The prepay request is sent only if WeChat's API level passes the check below; its reply
        // is handled in the WXPayPrepayIdParser branch.
        if (isWxPaySupported()) {
            String hotelAndCode = entryBean.getHotelName() + "" + entryBean.getNC_CODE();
            WebServiceUtil instance = WebServiceUtil.getInstance();
            instance.setRequest(new WXPayPrepayIdRequest(this, hotelAndCode, orderNo, payId));
            instance.execute((Void) null);
        } else {
            Toast.makeText(this, R.string.weixin_prompt, Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isWxPaySupported() {
        return wxApi.getWXAppSupportAPI() >= 0x22000001;
    }

    /**
     * The view fields and locationHelper must be bound before this runs; the EventBus registration
     * made here is undone in onDestroy.
     */
    void initView() {
        headView.setTitle("");
        orderNoView.setText("" + orderNo);

        requestInitOrderDetail();

        EventBus.getDefault().register(this);

        wxApi = WXAPIFactory.createWXAPI(this, "");
        wxApi.registerApp("");

        locationHelper.startLocation();
        // The location is stored once as "longitude,latitude" and is not updated later in this
        // class.
        location = locationHelper.getLongitude() + "," + locationHelper.getLatitude();

        loadCards();
    }

    @Override
    protected void onPayDone() {
        super.onPayDone();
        onOrderPaySuccess();
    }

    /**
     * Common end point of the Alipay path (onPayDone), the WeChat path and the card path; the
     * detail reload recomputes the status and payable.
     */
    private void onOrderPaySuccess() {
        payable = false;
        ToastUtil.show(this, "");

        requestOrderDetail();

        EventBus.getDefault().post(new OrderPayCompeleteEvent());
    }

    @Override
    public void onDataLoaded(Object result) {
        super.onDataLoaded(result);
        if (result instanceof OrderManagerDetaileParser) {
            // The entry request is sent first, so payment data can load while the detail is shown.
            requestOrderEntry();

            // Only the first element is used, so the reply list must not be empty.
            orderDetail = ((OrderManagerDetaileParser) result).getOrderManagerDetailelist().get(0);

            if (orderDetail != null) {
                hotelId = orderDetail.getHotel_id();

                requestHotelDetail();

                paymentModeCode = orderDetail.getPayment_mode_id_code();
                totalPriceText = orderDetail.getTotal_price();
                // parseFloat throws NumberFormatException on text that is not a number, so the
                // price and deposit must arrive as numbers.
                totalPrice = Float.parseFloat(totalPriceText);
                totalPriceView.setText("" + totalPrice);

                depositText = orderDetail.getDeposit();
                deposit = Float.parseFloat(depositText);
                depositView.setText("" + deposit);

                // For example, total 300 and deposit 100 give a balance of 200, which for status 0
                // decides whether payment is offered.
                float balance = (totalPrice - deposit);
                balanceView.setText("" + balance);
                reserveHour = orderDetail.getReserve_hour();
                reserveHourView.setText("" + reserveHour);

                hotelNameView.setText(orderDetail.getHotelName());
                String checkInDate = orderDetail.getCheck_in_date();
                // Dates are read as YYYY-MM-DD: substring(5,7) gives the month and substring(8,10)
                // the day, so a value shorter than ten characters throws.
                String startMD = checkInDate.substring(5, 7) + "-" + checkInDate.substring(8, 10);
                String checkOutDate = orderDetail.getCheck_out_date();
                String endMD = checkOutDate.substring(5, 7) + "-" + checkOutDate.substring(8, 10);
                dateView.setText("" + startMD + "" + endMD);
                nights = PodinnDefault.getDaysBetween(checkInDate, checkOutDate);

                roomInfoView.setText("" + orderDetail.getRoom_type_name() + " / "
                        + orderDetail.getRoom_quantity() + "" + nights + "");

                // Only status 0 keeps the action bar with cancel and pay visible.
                String order_status_code = orderDetail.getOrder_status_code();
                if ("0".equals(order_status_code)) {
                    ViewVisibilityUtil.setGone(orderActionView, false);
                } else ViewVisibilityUtil.setGone(orderActionView, true);


                //根据订单状态显示样式
                if ("0".equals(order_status_code)) {
                    // Status 0 is payable only when a balance remains and the payment mode is not
                    // 9, e.g. balance 200 with mode 1 shows the pay button; statuses 1, 3 and 4
                    // leave payable as it was.
                    if (balance > 0f && !paymentModeCode.equals("9")) {
                        statusView.setBackgroundResource(R.drawable.bg_home_order_list_pay);
                        payable = true;
                    } else if (balance > 0f && paymentModeCode.equals("9")) {
                        statusView.setBackgroundResource(R.drawable.bg_home_order_list_before);
                    } else
                        statusView.setBackgroundResource(R.drawable.bg_home_order_list_before);
                } else if ("1".equals(order_status_code)) {
                    statusView.setBackgroundResource(R.drawable.bg_home_order_list_just);
                } else if ("2".equals(order_status_code)) {
                    statusView.setBackgroundResource(R.drawable.bg_home_order_list_finish);
                    payable = false;
                } else if ("3".equals(order_status_code) || "4".equals(order_status_code)) {
                    statusView.setBackgroundResource(R.drawable.bg_home_order_list_cancel);
                }
                if (payable) {
                    ViewVisibilityUtil.setGone(payView, false);
                    ViewVisibilityUtil.setGone(payHintView, false);
                } else {
                    ViewVisibilityUtil.setGone(payView, true);
                    ViewVisibilityUtil.setGone(payHintView, true);
                }
                bookerNameView.setText("" + orderDetail.getBooker_name());
                // This mobile replaces the one used in later detail and cancel requests.
                mobile = orderDetail.getMobile();
                mobileView.setText("" + mobile);
                addressView.setText("" + orderDetail.getHotelAddress());
            }
            dismissProgressDialog();
        } else if (result instanceof OrderManagerCancelParser) {
            dismissProgressDialog();
            String text = result.toString();
            if ("ok".endsWith(text)) {
                ToastUtil.show(this, "订单取消成功");
                finish();
                EventBus.getDefault().post(new UpdateCancelOrderEvent(cancelIndex));
                transitionBack();
            } else {
                ToastUtil.show(this, text);
            }
        } else if (result instanceof InitOrderDetaileByOrderParser) {
            String text = result.toString();
            // When isFailure matches, the detail is requested and the progress dialog stays up
            // until that reply; otherwise the reply is shown and the dialog closed.
            if (isFailure(text)) {
                requestOrderDetail();
            } else {
                dismissProgressDialog();
                ToastUtil.show(this, text);
            }
        } else if (result instanceof OrderEntryParser) {
            dismissProgressDialog();
            entryBean = ((OrderEntryParser) result).getEntryBean();
            if (entryBean != null) {
                // equals is called on the returned values, so getOrderMustPay and getHolidayPay
                // must not return null.
                if (entryBean.getOrderMustPay().equals("true")) {
                    if (entryBean.getHolidayPay().equals("false")) {
                        mustPay = true;
                    }
                }
                if ("1".equals(entryBean.getCardTypeIsMoney())) {
                    cardIsMoney = true;
                } else {
                    cardIsMoney = false;
                }

            }

        } else if (result instanceof SetPayModeParser) {
            dismissProgressDialog();
            // The reply is "ok" followed by the amount; substring(2) drops the prefix, e.g.
            // "ok128.00" gives "128.00".
            if (result.toString().toLowerCase().startsWith("ok")) {
                payId = result.toString().substring(2);
                // A dialog that is already showing is not rebuilt; it learns the new amount
                // through UpdatePayPriceEvent below.
                if (payDialog == null || !payDialog.isAdded()) {
                    payDialog
                            = OrderSuccessPayDialogFragment_.builder()
                            .needPayPrice(payId)
                            .moneyCard(cardIsMoney)
                            .early(mustPay)
                            .totalNight(Integer.parseInt(nights))
                            .payWayItem(payWay)
                            .source(payTypeSource)
                            .build();
                    payDialog.show(getSupportFragmentManager(), "OrderSuccessPayDialogFragment");
                }
                EventBus.getDefault().post(new UpdatePayPriceEvent(payId));
            }
        } else if (result instanceof HotelDetailParser) {
            HotelDetailParser parser = (HotelDetailParser) result;

            // mapPosition and hotelTel feed openRoutePlan and callHotel; until this reply arrives
            // route planning shows a toast and calling does nothing.
            mapPosition = parser.getDetailBean().getPD_BAIDU_MAP();
            hotelTel = parser.getDetailBean().getPH_TEL();
            telView.setText("" + parser.getDetailBean().getPH_TEL());
        } else if (result instanceof GetAliPayOrderParser) {
            dismissProgressDialog();
            // Same "ok" prefix rule as the pay-mode reply; the rest is handed to the Alipay
            // client.
            if (result != null && result.toString().toLowerCase().startsWith("ok")) {
                String text = result.toString().substring(2);
                Log.i("prepay", text);
                startAliPay(text);
            }
        } else if (result instanceof WXPayPrepayIdParser) {
            dismissProgressDialog();
            if (result != null && result.toString().toLowerCase().startsWith("ok")) {
                startWxPay(result.toString().substring(2));
            }
        } else if (result instanceof CardsParser) {
            // The first card becomes the default in the static CardEvent fields read by payByCard;
            // an empty list leaves those fields as they were.
            cards = ((CardsParser) result).getCards();
            if (cards.isEmpty()) {
                return;
            }
            CardsBean bean = cards.get(0);
            CardEvent.cardId = bean.getCardId();
            CardEvent.cardNo = bean.getMC_NO();
            CardEvent.cardTypeName = bean.getCardTypeName();
            CardEvent.cardTypeId = bean.getCardTypeID();
            CardEvent.isMoneyCard = bean.getIsMoneyCard();
        } else if (result instanceof OrderDeductionParser) {
            dismissProgressDialog();
            String text = ((OrderDeductionParser) result).toString();
            // Shows the deduction text and cancels the order only if the user confirms.
            final PodinnDialog dialog = new PodinnDialog(this);
            dialog.setTitle("");
            dialog.setContent("" + text + "", R.color.color_ff6100);
            dialog.setConfirm("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelOrder();
                    dialog.closeDialog();
                }
            });
            dialog.setCancel("");
            dialog.showDialog();
        }
    }

    /**
     * Returns true when the pattern occurs anywhere in text, since find is used rather than
     * matches.
     */
    private boolean isFailure(String text) {
        boolean s = false;

        String pattern = "";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(text);
        if (m.find()) {
            s = true;
        }
        return s;
    }

    void gotoHotelDetail() {
        PodHotelNewDetailActivity_.createIntent(MyOrderDetailActivity.this)
                .hotelId(hotelId)
                .start();
        transitionForward();
    }


    void onCancelClick() {
        trackEvent("EventId_CancelOrder");
        requestDeduction();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyOrderDetailPage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyOrderDetailPage");
    }

    /**
     * Any error from unregister is ignored so that destruction always completes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable t) {
        }
    }

    /**
     * mustPay forces pay-way item 1; otherwise stays of more than one night use item 0 and one
     * night uses item 1, e.g. nights "3" with mustPay false gives item 0.
     */
    void onPayClick() {
        trackEvent("EventId_GoPayment");
        if (mustPay) {
            payWay = PayWayUtils.getPayWayItem(1);
        } else {
            if (Integer.parseInt(nights) > 1)
                payWay = PayWayUtils.getPayWayItem(0);
            else
                payWay = PayWayUtils.getPayWayItem(1);
        }
        requestSetPayMode();
    }

    void onBackClick() {
        super.onBackPressed();
        finish();
    }

    void openRoutePlan() {
        // Both the hotel's map position from the hotel detail and the stored location are
        // required.
        if (TextUtils.isEmpty(mapPosition) || TextUtils.isEmpty(location)) {
            ToastUtil.show(this, "未获取到位置");
            return;
        }

        PodHotelMapRoutePlanActivity_
                .intentBuilder(this)
                .startLocation(location)
                .endLocation(mapPosition)
                .start();
        transitionForward();
    }

    void onCallClick() {
        callHotel();
    }

    /**
     * Only the part before the first "/" is dialled, e.g. "A/B" gives "A"; if that part is empty,
     * a toast is shown instead of the dialog.
     */
    public void callHotel() {
        if (TextUtils.isEmpty(hotelTel)) {
            return;
        } else {
            String tel;
            if (hotelTel.contains("/")) {
                tel = hotelTel.substring(0, hotelTel.indexOf("/"));
            } else {
                tel = hotelTel;
            }

            final PodinnDialog dialog = new PodinnDialog(this);
            dialog.setTitle("");
            dialog.setContent("" + tel + "", 0);
            dialog.setCancel("");
            if (TextUtils.isEmpty(tel)) {
                ToastUtil.show(this, "未获取到门店电话");
                return;
            }
            final String phone = tel;
            dialog.setConfirm("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialler with the number filled in; the user still has
                    // to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                    transitionForward();
                    dialog.closeDialog();
                }
            });
            dialog.showDialog();
        }
    }
}

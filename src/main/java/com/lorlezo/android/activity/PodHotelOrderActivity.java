/*
 * Drives the hotel order submission screen, in which every price change goes through a server
 * round trip. Each helper hands a request to the shared WebServiceUtil, and onDataLoaded
 * dispatches the reply by its parser type. Startup calls loadInitOrder, whose "ok" reply triggers
 * loadOrderEntry. The entry reply fills the price views through applyOrderEntry and then asks for
 * the cash balance. Card, voucher and room-count changes all end in another loadOrderEntry, and
 * commitOrder runs validation, then the contact submit, the confirm dialog and finally the save.
 * The orderBean, payableTotal and cashAmount fields are shared by all of these steps and must be
 * set before the success page receives the bean.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.common.view.util.ViewVisibilityUtil;
import com.common.android.util.WelcomeRedirector;
import com.lorlezo.android.R;
import com.lorlezo.android.beans.ConfirOrderBean;
import com.lorlezo.android.beans.OrderEntryBean;
import com.lorlezo.android.beans.WeekInfo;
import com.lorlezo.android.constants.CardEvent;
import com.lorlezo.android.constants.OrderEvent;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.otto.CancelVouchEvent;
import com.lorlezo.android.otto.UpdateCardEvent;
import com.lorlezo.android.otto.UpdateChoosePeopleEvent;
import com.lorlezo.android.otto.UpdateVouchEvent;
import com.lorlezo.android.parsers.InitOrder2Parser;
import com.lorlezo.android.parsers.MyCashLeftParser;
import com.lorlezo.android.parsers.OrderEntryParser;
import com.lorlezo.android.parsers.SaveOrderParser;
import com.lorlezo.android.parsers.SetHotelVoucherParser;
import com.lorlezo.android.parsers.SetOrderRoomCountParser;
import com.lorlezo.android.parsers.SetOrderUserInfoParser;
import com.lorlezo.android.parsers.SetSelfPriceParser;
import com.lorlezo.android.parsers.SetVoucherParser;
import com.lorlezo.android.request.InitOrder2Request;
import com.lorlezo.android.request.MyCashLeftRequest;
import com.lorlezo.android.request.OrderEntryRequest;
import com.lorlezo.android.request.SaveOrderRequest;
import com.lorlezo.android.request.SetHotelVoucherRequest;
import com.lorlezo.android.request.SetOrderRoomCountRequest;
import com.lorlezo.android.request.SetOrderUserInfoRequest;
import com.lorlezo.android.request.SetSelfPriceRequest;
import com.lorlezo.android.request.SetVoucherRequest;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.AESUtil;
import com.lorlezo.android.webservice.WebServiceLogin;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 提交订单
 */
public class PodHotelOrderActivity extends PodinnActivity {

    HeadView headView;

    TextView yuanText;

    View payPanel;

    View payPanelAlt;

    TextView inDateText;
    TextView leaveDateText;
    TextView leaveWeekText;
    TextView inWeekText;
    TextView roomCountText;
    TextView hotelNameText;
    TextView roomTypeText;
    EditText nameInput;
    EditText mobileInput;
    EditText voucherCodeInput;
    TextView idNumberText;
    TextView voucherLabel;

    TextView cardTypeText;
    TextView payableText;
    TextView fullFeeText;
    TextView priceDiscountText;
    TextView voucherDiscountText;

    TextView cashLeftText;
    TextView cashDeductionText;

    View linkmanRow;

    View voucherRow;

    View cashRow;

    View headerPanel;

    View idNumberLayout;

    ImageView linkmanButton;

    ImageView voucherButton;

    TextView fenPayLabel;

    View fenPayPanel;
    View fenPayInfoPanel;

    /**
     * True after the first toggleLinkman press, while the contact inputs are blanked for manual
     * entry; the second press reloads the stored user and resets it.
     */
    private boolean linkmanEditing;
    /**
     * Mirrors whether the server reported a hotel voucher code (HVNo) in the last entry reply, and
     * picks what applyVoucherCode sends next.
     */
    private boolean voucherApplied;

    /**
     * selfPriceNo and voucherNo are kept mutually exclusive by the two vouch handlers, and both
     * are cleared by clearVoucher.
     */
    private String selfPriceNo = null;
    private String voucherNo = null;

    /**
     * Kept in the range 1 to 3 by incrementRoom and decrementRoom, and shown in roomCountText,
     * which loadInitOrder reads back.
     */
    private int roomCount = 1;
    /**
     * Whole-unit cash deduction typed by the user; it is subtracted in calcPayment and
     * setCashAndTotalMonkey, and checked against cashLeft in validateOrder.
     */
    private int cashAmount;
    /**
     * Entry total minus voucher money, truncated to a whole number before being stored; it is the
     * base that cash is subtracted from.
     */
    private float payableTotal;
    private float voucherAmount;
    /**
     * Stays 0 unless the cash-left reply is non-zero and split payment is off, so in that case any
     * positive cashAmount fails validateOrder.
     */
    private float cashLeft;

    /**
     * Set once the save succeeds, so that the back key then leads to the main screen instead of
     * the previous one.
     */
    private boolean orderCompleted = false;

    /**
     * Taken from the last UpdateCardEvent; a non-empty value switches loadOrderEntry to a type 1
     * request.
     */
    protected String priceCode = null;
    protected String cardNo = null;

    String idNumber;

    ConfirOrderBean orderBean;

    ArrayList<WeekInfo> weekInfos;

    String hotelPhone;

    /**
     * Starts empty, so showConfirmDialog uses the plain confirm text until an entry reply has
     * filled these three values.
     */
    private String mustPayFlag = "";

    private String mustPayTip = "";

    private String mustPayTip2 = "";

    String hotelId;

    boolean isHour;

    private String passengerId = "";

    boolean isNight;

    OrderEntryParser entryParser;
    private boolean fenPayEnabled;


    /**
     * Receives a chosen member card, copies it into the static CardEvent fields that
     * openMemberCards reads, and reloads the entry with the card's price code.
     */
    public void onEventMainThread(UpdateCardEvent event) {
        Log.e("paul", "UpdateCardEvent");
        CardEvent.cardId = event.getCardId();
        CardEvent.cardNo = event.getCardNo();
        CardEvent.cardTypeId = event.getCardTypeID();
        CardEvent.cardTypeName = event.getCardTypeName();

        priceCode = event.getPriceCode();
        cardNo = CardEvent.cardNo;
        loadOrderEntry();
    }

    /**
     * 更新订房人信息
     */
    public void onEventMainThread(UpdateChoosePeopleEvent event) {
        Log.e("paul", "UpdateChoosePeopleEvent");
        // Fills the contact inputs only; orderBean picks them up later, when saveContactInfo runs
        // in validateOrder.
        mobileInput.setText(event.getMobile());
        nameInput.setText(event.getName());
        // Remembered so that openPassengers can pass the current choice back to the passenger
        // list.
        passengerId = event.getId();
    }

    /**
     * Routes a chosen coupon by its kind; both branches update the label and send a request whose
     * reply ends in loadOrderEntry.
     */
    public void onEventMainThread(UpdateVouchEvent event) {
        Log.e("paul", "UpdateVouchEvent");
        if (event.isVoucher()) {
            onVoucherApplied(event);
        } else {
            onSelfPriceApplied(event);
        }
    }

    /**
     * Resets both coupon numbers and the label locally, then tells the server; that reply also
     * reloads the entry.
     */
    public void onEventMainThread(CancelVouchEvent event) {
        Log.e("paul", "CancelVouchEvent");
        clearVoucher();
        //清空自产优惠券
        setSelfPrice("", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SubmitOrderPage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SubmitOrderPage");
    }

    /**
     * Only local state and the label change here; the server side is left as it is unless a
     * request follows.
     */
    private void clearVoucher() {
        voucherNo = null;
        selfPriceNo = null;
        voucherLabel.setText(R.string.my_conpon_prilege);
    }

    /**
     * Like setSelfPrice, it returns at once; the parser reaches onDataLoaded later and the reply
     * re-runs loadOrderEntry.
     */
    private void setVoucher(final String voucherNo, final String voucherType) {
        SetVoucherRequest request = new SetVoucherRequest(PodHotelOrderActivity.this, voucherNo, voucherType);
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        webServiceUtil.setRequest(request);
        webServiceUtil.execute((Void) null);
    }

    private void setSelfPrice(String selfPriceNo, String selfType) {
        SetSelfPriceRequest request = new SetSelfPriceRequest(PodHotelOrderActivity.this, selfPriceNo, selfType);
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        webServiceUtil.setRequest(request);
        webServiceUtil.execute((Void) null);
    }

    private void onVoucherApplied(UpdateVouchEvent event) {
        voucherNo = event.getVoucherNo();
        String voucherType = event.getVoucherType();
        String vouchText = event.getVouchText();
        if (!TextUtils.isEmpty(vouchText) || !TextUtils.isEmpty(voucherNo)) {
            voucherLabel.setText(vouchText);
        } else {
            voucherLabel.setText(R.string.my_conpon_prilege);
        }

        // When both kinds would be set, the self-produced number is dropped so that only one
        // coupon stays active.
        if (!TextUtils.isEmpty(selfPriceNo) && !TextUtils.isEmpty(voucherNo)) {
            selfPriceNo = null;
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }

        setSelfPrice(voucherNo, voucherType);
    }

    private void onSelfPriceApplied(UpdateVouchEvent event) {
        selfPriceNo = event.getVoucherNo();
        String voucherType = event.getVoucherType();
        String voucherText = event.getVouchText();
        voucherText = event.getVouchText();
        if (!TextUtils.isEmpty(voucherText) || !TextUtils.isEmpty(selfPriceNo)) {
            voucherLabel.setText(voucherText);
        } else {
            voucherLabel.setText(R.string.my_conpon_prilege);
        }

        // The reverse of onVoucherApplied: a self-produced coupon displaces an existing voucher
        // number.
        if (!TextUtils.isEmpty(selfPriceNo) && !TextUtils.isEmpty(voucherNo)) {
            voucherNo = null;
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }

        setVoucher(selfPriceNo, voucherType);
    }

    /**
     * The first request of the screen; it sends the stay dates, the room count and the cached
     * contact data, and only an "ok" reply goes on to loadOrderEntry.
     */
    void loadInitOrder() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("from", "23101");
        map.put("from2", OrderEvent.orderFrom);
        map.put("InDate", PodinnDefault.getInTime());
        map.put("InDate2", PodinnDefault.getLeaveTime());
        // Read from the view rather than from roomCount, so the text must already hold a number
        // when this runs.
        map.put("RoomCount", roomCountText.getText().toString());
        map.put("HotelID", orderBean.getHotelID());
        map.put("hotelName", orderBean.getHotelName());
        map.put("RoomType", orderBean.getRoomType());
        map.put("RoomTypeName", orderBean.getRoomTypeName());
        map.put("LinkEmail", "");
        String mobile = orderBean.getMobile();
        String name = orderBean.getInName();
        // Empty strings stand in for missing contact data so that no null values go into the
        // request map.
        map.put("LinkMobile", TextUtils.isEmpty(mobile) ? "" : mobile);
        map.put("InName", TextUtils.isEmpty(name) ? "" : name);
        map.put("", orderBean.getLMR_ID()+"");
        map.put("", orderBean.getO_FUN()+"");
        InitOrder2Request request = new InitOrder2Request(PodHotelOrderActivity.this);
        request.setMap(map);
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        webServiceUtil.setRequest(request);
        webServiceUtil.execute((Void) null);
    }


    /**
     * Called after each entry reply; it uses the card that applyOrderEntry just stored in
     * orderBean.
     */
    void loadCashLeft() {
        MyCashLeftRequest request = new MyCashLeftRequest(
                PodHotelOrderActivity.this, orderBean.getCardID(),
                orderBean.getCardTypeID());
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        webServiceUtil.setRequest(request);
        webServiceUtil.execute((Void) null);
    }

    /**
     * The reply clears any coupon and reloads the entry, so a room change always re-prices without
     * discounts.
     */
    void updateRoomCount() {
        showProgressDialog();
        SetOrderRoomCountRequest request = new SetOrderRoomCountRequest(
                PodHotelOrderActivity.this, roomCount + "");
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        webServiceUtil.setRequest(request);
        webServiceUtil.execute((Void) null);
    }

    /**
     * Copies the current inputs into orderBean; validateOrder calls it first, so its checks see
     * what is on screen.
     */
    void saveContactInfo() {
        orderBean.setInName(nameInput.getText().toString());
        orderBean.setMobile(mobileInput.getText().toString());
    }

    /**
     * The stored name and phone are Base64-encoded in the preferences and decoded here before they
     * fill the inputs and the bean.
     */
    private void loadUserInfo() {
        SharedPreferences shared = getPodShared();
        String name = new String(Base64.decode(shared.getString("userName", "")
                .getBytes(), Base64.DEFAULT));
        String mobile = new String(Base64.decode(shared.getString("userPhone",
                "").getBytes(), Base64.DEFAULT));
        nameInput.setText(name);
        mobileInput.setText(mobile);
        saveContactInfo();
    }

    /**
     * Must run after the views and orderBean are set. It registers for EventBus last, once the
     * inputs that the handlers write to are filled.
     */
    void initViews() {
        headView.showTel();
        headView.setTitle("");
        inDateText.setText(PodinnDefault.getInDayAndMonth2());
        leaveDateText.setText(PodinnDefault.getLeaveDayAndMonth2());
        leaveWeekText.setText(PodinnDefault.getLeaveWeek());
        inWeekText.setText(PodinnDefault.getInWeek());
        hotelNameText.setText(orderBean.getHotelName());

        loadUserInfo();
        loadInitOrder();

        // Pay way "0" sends calcPayment down its full-fee branch until something else sets "21" or
        // "31".
        orderBean.setPayWay("0");
        orderBean.setPayWayName("");

        EventBus.getDefault().register(this);
    }

    /**
     * Type 1 carries the card's price code and number; type 0 asks for the default entry with no
     * card.
     */
    protected void loadOrderEntry() {
        if (!TextUtils.isEmpty(priceCode)) {
            requestOrderEntry(1, priceCode, cardNo);
        } else {
            this.requestOrderEntry(0, null, null);
        }
    }

    void requestOrderEntry(int type, String priceCode, String cardNo) {
        showProgressDialog();
        //获取价格码加密
        String px2 = AESUtil.encrypt(priceCode, WebServiceLogin.getSecurityKey());
        OrderEntryRequest request = new OrderEntryRequest(
                PodHotelOrderActivity.this, type, px2, cardNo);
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        webServiceUtil.setRequest(request);
        webServiceUtil.execute((Void) null);
    }

    /**
     * The reply is "ok" on success and reloads the entry; any other text is shown in a dialog with
     * the spinner dismissed.
     */
    private void setHotelVoucher(String voucherCode) {
        SetHotelVoucherRequest request = new SetHotelVoucherRequest(this, voucherCode);
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        webServiceUtil.setRequest(request);
        webServiceUtil.execute((Void) null);
        showProgressDialog();
    }

    /**
     * Step two of the commit; an "ok" reply opens showConfirmDialog, and the save only happens
     * from that dialog's confirm button.
     */
    private void submitUserInfo(String InName, String linkMobile,
                                String linkEmail) {
        SetOrderUserInfoRequest request = new SetOrderUserInfoRequest(this,
                InName, linkEmail, linkMobile);
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        webServiceUtil.setRequest(request);
        webServiceUtil.execute((Void) null);
        showProgressDialog();
    }

    /**
     * Sends the cash deduction and the ID number; the lower-cased order state in the reply goes to
     * handleSaveResult.
     */
    private void getSaveOrder() {
        showProgressDialog();
        SaveOrderRequest request = new SaveOrderRequest(this, cashAmount + "", idNumber);
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        webServiceUtil.setRequest(request);
        webServiceUtil.execute((Void) null);
    }

    /**
     * With pay way "21" or "31" only the first night is due: a first night of 300 with voucher 50
     * gives 250. Otherwise it is total minus voucher minus cash, so 500 − 50 − 100 gives 350. The
     * cast truncates, a result below zero becomes 0, and a fee that fails to parse leaves 0.
     */
    int calcPayment(OrderEntryBean entryBean) {
        int ret = 0;
        try {
            if ("21".equals(orderBean.getPayWay()) || "31".equals(orderBean.getPayWay())) {
                ret = (int) ((Float.valueOf(entryBean.getFirstNightFee())) - Float.valueOf(entryBean.getVoucherMoney()));
            } else {
                ret = (int) (Float.valueOf(entryBean.getTotalFee())
                        - Float.valueOf(entryBean.getVoucherMoney()) - cashAmount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ret < 0) ret = 0;
        return ret;
    }

    void applyOrderEntry(OrderEntryBean entryBean) {
        try {
            // The early flag is set only when payment is mandatory and holidayPay is "false";
            // every other combination clears it.
            if (entryBean.getOrderMustPay().equals("true")
                    && entryBean.getHolidayPay().equals("false")) {
                orderBean.setEarly(true);
            } else {
                orderBean.setEarly(false);
            }

            if (entryBean.getNotCount().equals("1")) {
                ViewVisibilityUtil.setVisible(payPanel, false);
                ViewVisibilityUtil.setVisible(payPanelAlt, true);
            }
            if (!TextUtils.isEmpty(idNumber)) {
                ViewVisibilityUtil.setVisible(idNumberLayout, false);
                ViewVisibilityUtil.setVisible(linkmanButton, true);
                idNumberText.setText(idNumber);
            } else {
                ViewVisibilityUtil.setVisible(idNumberLayout, true);
                ViewVisibilityUtil.setVisible(linkmanButton, false);
            }

            // The linkman row is toggled only when the parser reports a match. A flagged match
            // with no coupon numbers on the server also clears the local coupon state, keeping the
            // label in step.
            if (entryParser.getMatched()) {
                if (entryParser.getSecondFlag() || entryParser.getFirstFlag()) {
                    ViewVisibilityUtil.setVisible(linkmanRow, false);
                    if (TextUtils.isEmpty(entryBean.getSelfPriceNo()) && TextUtils.isEmpty(entryBean.getVoucherNo())) {
                        clearVoucher();
                    }
                } else {
                    ViewVisibilityUtil.setVisible(linkmanRow, true);
                }
            }

            mustPayFlag = entryBean.getOrderMustPay();
            mustPayTip = entryBean.getMustPayTip();
            mustPayTip2 = entryBean.getMustPayTip2();

            // The voucher-code row is toggled by one flag when coupons are allowed for a single
            // room or a hotel code is already set, and by the other flag in all remaining cases.
            if ((entryBean.getNotUseVoucher().equals("false") && entryBean.getRoomCount().equals("1"))
                    || !TextUtils.isEmpty(entryBean.getHVNo())) {
                ViewVisibilityUtil.setVisible(voucherRow, false);

                // A hotel code present on the server locks the input and marks it as applied, so
                // the next applyVoucherCode sends an empty code instead of the typed one.
                if (!TextUtils.isEmpty(entryBean.getHVNo())) {
                    voucherCodeInput.setText(entryBean.getHVNo());
                    voucherCodeInput.setEnabled(false);
                    voucherCodeInput.setBackgroundResource(android.R.color.transparent);
                    voucherButton.setImageResource(R.drawable.btn_booking_coupon_code_h);
                    voucherApplied = true;
                } else {
                    voucherCodeInput.setEnabled(true);
                    voucherCodeInput.setBackgroundResource(R.drawable.bg_submit_input);
                    voucherButton.setImageResource(R.drawable.btn_booking_coupon_code);
                    voucherApplied = false;
                }

            } else {
                ViewVisibilityUtil.setVisible(voucherRow, true);
            }

            String typeName = entryBean.getRoomTypeName();
            roomTypeText.setText(Html.fromHtml(typeName));

            // Server contact data replaces the inputs only when both the name and the mobile are
            // non-empty.
            if (!"".equals(entryBean.getInName())
                    && !"".equals(entryBean.getLinkMobile())) {

                mobileInput.setText(entryBean.getLinkMobile());
                nameInput.setText(entryBean.getInName());

            }

            weekInfos = entryBean.getWeeks();
            cardTypeText.setText(entryBean.getCardTypeName());

            // The difference is truncated before it is stored: total 299.5 minus voucher 50 gives
            // 249.5, stored as 249 and shown as "249.0".
            payableTotal = (int) (Float.valueOf(entryBean.getTotalFee())
                    - Float.valueOf(entryBean.getVoucherMoney()));
            voucherAmount = Float.valueOf(entryBean.getVoucherMoney());

            fullFeeText.setText(Float.valueOf(entryBean.getFullFee()).intValue() + "");
            payableText.setText(payableTotal + "");

            // With a voucher the whole gap between the full and the total fee counts as voucher
            // discount and the price discount shows "-0". Without one, full 320 and total 300 show
            // "-20.0" as price discount and voucher money 50 shows "-50".
            if (!TextUtils.isEmpty(voucherNo)) {
                priceDiscountText.setText("-0");
                float f4 = Float.valueOf(entryBean.getFullFee()) - Float.valueOf(entryBean.getTotalFee());
                voucherDiscountText.setText("-" + (int) f4);
            } else {
                float f2 = Float.valueOf(entryBean.getFullFee())
                        - Float.valueOf(entryBean.getTotalFee());
                priceDiscountText.setText("-" + f2);

                float f3 = Float.valueOf(entryBean.getVoucherMoney());
                voucherDiscountText.setText("-" + (int) f3);
            }

            // Keeps the static card number in step with the server, so the card list opens on the
            // card the price was based on.
            CardEvent.cardNo = entryBean.getCardNo();

            orderBean.setHotelName(entryBean.getHotelName());
            orderBean.setInName(entryBean.getInName());
            orderBean.setMobile(entryBean.getLinkMobile());
            orderBean.setRoomType(entryBean.getRoomType());
            orderBean.setRoomTypeName(entryBean.getRoomTypeName());
            orderBean.setCardName(entryBean.getCardTypeName());
            orderBean.setCardTypeID(entryBean.getCardTypeID());
            orderBean.setCardID(entryBean.getCardNo());
            orderBean.setNC_CODE(entryBean.getNC_CODE());
            orderBean.setRoomCount(entryBean.getRoomCount());
            // Throws if the brand is not numeric; the catch then ends the method, and the
            // remaining bean fields keep their old values.
            orderBean.setBrand(Integer.parseInt(entryBean.getBrand()));
            String cardTypeIsMoney = entryBean.getCardTypeIsMoney();
            if ("1".equals(cardTypeIsMoney)) {
                // isMoneyCard is static, so the value from the last entry reply is seen by every
                // user of the class.
                isMoneyCard = true;
            } else {
                isMoneyCard = false;
            }
            orderBean.setMoneyCard(isMoneyCard);
            orderBean.setTotalPrice(payableTotal);
            // Payment is derived from this entry and from the current cashAmount, while the total
            // price excludes cash.
            orderBean.setPayment(calcPayment(entryBean));
            // Split payment replaces the shown payable amount with the server's required part and
            // stores that value in the bean. Its panel toggles are applied after the earlier ones,
            // so they take precedence.
            if (entryBean.getIsFenPay().equals("1")) {
                fenPayEnabled = true;
                orderBean.setFenPay(true);
                fenPayLabel.setText("");
                yuanText.setText("");
                payableText.setText(entryBean.getFenPayNeed());
                orderBean.setNeedFen(entryBean.getFenPayNeed());
                ViewVisibilityUtil.setVisible(payPanel, false);
                ViewVisibilityUtil.setVisible(payPanelAlt, true);
                ViewVisibilityUtil.setVisible(fenPayPanel, true);
                ViewVisibilityUtil.setVisible(fenPayInfoPanel, true);
                ViewVisibilityUtil.setVisible(linkmanRow, true);
                ViewVisibilityUtil.setVisible(cashRow, true);
                ViewVisibilityUtil.setVisible(voucherRow, true);
            } else {
                orderBean.setFenPay(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Simple one-button dialog used for hotel voucher errors; the confirm button only dismisses
     * it.
     */
    public void showMessage(String mess) {
        try {
            final PodinnDialog dialog = new PodinnDialog(PodHotelOrderActivity.this);
            dialog.setTitle("");
            dialog.setContent(mess, 0);
            dialog.setCancelable(true);
            dialog.setConfirm("", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismissDialog();
                }
            });
            dialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When payment is mandatory the message joins the two tips with a newline and the button reads
     * "agree"; otherwise the message is empty. Confirming starts the save request, and cancelling
     * sends nothing.
     */
    void showConfirmDialog() {
        PodinnDialog dialog = new PodinnDialog(this);
        String msg = "";
        String buttonLabel;
        if (mustPayFlag.equals("true")) {
            msg = mustPayTip;
            if (!TextUtils.isEmpty(mustPayTip2)) {
                msg += "\n" + mustPayTip2;
            }

            buttonLabel = getResources().getString(R.string.agree);
        } else {
            buttonLabel = getResources().getString(R.string.Ensure);
        }

        dialog.setContent(msg, 0);
        dialog.setConfirm(buttonLabel, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getSaveOrder();
            }
        });
        dialog.setCancel("");
        dialog.showDialog();

    }

    private void gotoMain() {
        WelcomeRedirector.redirect(this, MainActivity_.class);
    }

    /**
     * The back key goes to the main screen after a successful order, and to the previous screen
     * with the back transition otherwise. The key is still passed on to super in both cases.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (orderCompleted) {
                gotoMain();
            } else {
                finish();
                transitionBack();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The pattern is anchored, so it matches only a result that starts with "ok"; callers
     * lower-case it first.
     */
    private boolean isOrderPaid(String gotAcco) {
//判断预订是否成功
        final String regAdd = "^ok";
        Pattern pattern = Pattern.compile(regAdd);
        return pattern.matcher(gotAcco).find();
    }

    /**
     * Hands the filled orderBean to the success screen and finishes this one, so back cannot
     * return to the submitted form.
     */
    private void openSuccessPage() {
        PodHotelOrderSuccessActivity_.intent(this)
                .orderBean(orderBean)
                .start();
        finish();
        transitionForward();
    }

    private void handleSaveResult(String result) {
        dismissProgressDialog();
        if (isOrderPaid(result)) {
            // The rest after the leading "ok" is taken as the order id, so "ok12345" gives
            // "12345". The amount already paid counts the voucher plus the cash deduction.
            String orderId = result.replaceFirst("ok", "");
            orderCompleted = true;
            orderBean.setOrderId(orderId);
            orderBean.setAlreadyPayPrice(voucherAmount + cashAmount);
            openSuccessPage();
        } else {
            this.showMessageDialog(result);
        }
    }


    /**
     * Single callback for every request of this screen, told apart by the parser type; most
     * branches either reload the entry or end the progress dialog.
     */
    @Override
    public void onDataLoaded(Object result) {
        if (result instanceof InitOrder2Parser) {
            if ("ok".equalsIgnoreCase(result.toString())) {
                loadOrderEntry();
            }
        } else if (result instanceof SetVoucherParser) {
            loadOrderEntry();
        } else if (result instanceof SetSelfPriceParser) {
            loadOrderEntry();
        } else if (result instanceof SetHotelVoucherParser) {
            if ("ok".equalsIgnoreCase(result.toString())) {
                loadOrderEntry();
            } else {
                dismissProgressDialog();
                this.showMessage(result.toString());
            }
        } else if (result instanceof SetOrderUserInfoParser) {
            dismissProgressDialog();
            if ("ok".equalsIgnoreCase(result.toString())) {
                showConfirmDialog();
            }
        } else if (result instanceof SaveOrderParser) {
            //处理下单之后的流程
            SaveOrderParser saveOrderParser = (SaveOrderParser) result;
            // Lower-cased so that isOrderPaid's "^ok" test also accepts "OK".
            String orderState = saveOrderParser.getOrderState().toLowerCase();
            handleSaveResult(orderState);

        } else if (result instanceof OrderEntryParser) {
            // The parser is kept in a field because applyOrderEntry reads its match flags. The
            // cash balance is requested only after the entry has been applied, and its reply
            // dismisses the spinner.
            entryParser = (OrderEntryParser) result;
            OrderEntryBean entryBean = entryParser.getEntryBean();
            applyOrderEntry(entryBean);
            loadCashLeft();
        } else if (result instanceof MyCashLeftParser) {
            dismissProgressDialog();
            // A balance of "0.0" or "0", or split payment, takes the other branch and leaves
            // cashLeft unchanged.
            if (!result.toString().equals("0.0") && !fenPayEnabled&&!result.toString().equals("0")) {
                ViewVisibilityUtil.setVisible(cashRow, false);
                cashLeft = Float.parseFloat(result.toString());
                cashLeftText.setText(result.toString());
            } else {
                ViewVisibilityUtil.setVisible(cashRow, true);
            }
        } else if (result instanceof SetOrderRoomCountParser) {
            // A new room count drops any coupon before re-pricing, matching the rule that rooms
            // can't change while a voucher is set.
            clearVoucher();
            loadOrderEntry();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the contact picker; the "data1" column of the picked row holds its
        // phone number.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Uri contactData = data.getData();
            String[] projection = new String[]{"data1"};
            Cursor c = getContentResolver().query(contactData, projection, null, null, null);
            c.moveToFirst();
            int idx = c.getColumnIndex("data1");
            String number = c.getString(idx);
            if (!TextUtils.isEmpty(number)) {
                // Spaces and hyphens are removed, then a leading "+86" or "86" is cut: "+86
                // 139-1234-5678" becomes "13912345678".
                number = number.replaceAll(" ", "").replaceAll("-", "");
                if (number.startsWith("+86")) {
                    number = number.substring(3);
                } else if (number.startsWith("86")) {
                    number = number.substring(2);
                }
            }

            mobileInput.setText(number);
        }
    }

    /**
     * Checks run in a fixed order, and only the first failure shows a toast: name, then mobile,
     * then an 11-digit mobile starting with "1", then pay way, then a non-negative payable amount,
     * then cash not above the balance.
     */
    boolean validateOrder(ConfirOrderBean orderBean) {
        boolean ret = false;
        saveContactInfo();

        if (TextUtils.isEmpty(orderBean.getInName())) {
            Toast.makeText(PodHotelOrderActivity.this,
                    "请添加联系人!",// 请添加联系人
                    Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(orderBean.getMobile())) {
            Toast.makeText(PodHotelOrderActivity.this,
                    "请添加联系方式!",// 请添加联系方式!
                    Toast.LENGTH_SHORT).show();
        } else if (!orderBean.getMobile().startsWith("1") || orderBean.getMobile().length() != 11) {
            Toast.makeText(PodHotelOrderActivity.this,
                    "请填写正确的手机号码!",
                    Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(orderBean.getPayWay())) {
            Toast.makeText(PodHotelOrderActivity.this,
                    "请选择支付方式!",// 请选择支付方式!
                    Toast.LENGTH_SHORT).show();
        } else if (Float.parseFloat(payableText.getText()
                .toString()) < 0) {
            Toast.makeText(PodHotelOrderActivity.this,
                    "",
                    Toast.LENGTH_SHORT).show();
        } else if (cashLeft < cashAmount) {
            Toast.makeText(PodHotelOrderActivity.this,
                    "",
                    Toast.LENGTH_SHORT).show();
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * Blocked while a voucher number is set. The count never drops below 1, and each change is
     * sent to the server at once.
     */
    void decrementRoom() {
        if (!TextUtils.isEmpty(voucherNo)) {
            Toast.makeText(this, "使用特权券后不可操作!",
                    Toast.LENGTH_SHORT).show();
        } else {
            if (roomCount == 1) {
                Toast.makeText(PodHotelOrderActivity.this,
                        "",
                        Toast.LENGTH_SHORT).show();
                return;
            } else if (roomCount > 1) {
                roomCount--;
                roomCountText.setText(roomCount + "");
                updateRoomCount();
            }
        }
    }

    /**
     * Same rules as decrementRoom with an upper limit of 3 rooms.
     */
    void incrementRoom() {
        if (!TextUtils.isEmpty(voucherNo)) {
            Toast.makeText(this, "使用特权券后不可操作!", Toast.LENGTH_SHORT).show();
        } else {
            if (roomCount == 3) {
                Toast.makeText(PodHotelOrderActivity.this,
                        "最多预订3间房", // 最多只能预订3间
                        Toast.LENGTH_SHORT).show();
                return;
            } else if (roomCount < 3) {
                roomCount++;
                roomCountText.setText(roomCount + "");
                updateRoomCount();
            }
        }

    }

    void openPassengers() {
        MyPassagersListActivity_.intent(this)
                .isFromChoose(true)
                .id(passengerId)
                .start();
        transitionForward();
    }

    /**
     * The first press blanks the contact inputs for manual entry; the second restores the stored
     * user and saves it to the bean.
     */
    void toggleLinkman() {
        trackEvent("EventId_ForReservation");
        if (!linkmanEditing) {
            nameInput.setText("");
            mobileInput.setText("");
            ViewVisibilityUtil.setVisible(findViewById(R.id.goLinkman), false);
            linkmanButton.setImageResource(R.drawable.btn_booking_person_replace_h);
            linkmanEditing = true;

        } else {
            loadUserInfo();
            ViewVisibilityUtil.setVisible(findViewById(R.id.goLinkman), true);
            linkmanButton.setImageResource(R.drawable.btn_booking_person_replace);
            linkmanEditing = false;
        }
    }

    /**
     * Only a valid form proceeds; submitting the contact info is step one of the commit chain that
     * ends in getSaveOrder.
     */
    void commitOrder() {
        trackEvent("EventId_CommitOrder");
        if (validateOrder(orderBean)) {
            submitUserInfo(orderBean.getInName(), orderBean.getMobile(), "");
        }
    }

    /**
     * Sends the typed code when no hotel code is applied, and an empty code otherwise;
     * applyOrderEntry then resets voucherApplied from the server's reply.
     */
    void applyVoucherCode() {
        trackEvent("EventId_PreferentialCode");
        if (!voucherApplied) {
            setHotelVoucher(voucherCodeInput.getText().toString());
        } else {
            setHotelVoucher("");
        }
    }

    /**
     * Passes both current coupon numbers and the room count to the list; the choice comes back as
     * an UpdateVouchEvent or a CancelVouchEvent.
     */
    void openVoucherList() {
        ChooseVouchListActivity_.intent(PodHotelOrderActivity.this)
                .vouchersepicNo(selfPriceNo)
                .voucherNo(voucherNo)
                .roomCount(roomCount)
                .start();
        transitionForward();
    }

    void openMemberCards() {
        MyMemberCardListActivity_.intent(PodHotelOrderActivity.this)
                .cardNo(CardEvent.cardNo)
                .start();
        transitionForward();
    }

    /**
     * Hands on the per-night prices from the last entry reply, together with the card name
     * currently shown.
     */
    void openWeekPrices() {
        PodHotelOrderWeekPricesActivity_.intent(this)
                .cardName(cardTypeText.getText().toString())
                .weekInfos(weekInfos)
                .start();
        transitionForward();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any throwable from unregistering is swallowed so that destroying the screen still
        // completes.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable t) {

        }
    }

    /**
     * Empty input resets the cash and digits-only input applies it; any other text is ignored and
     * leaves the previous amount in place.
     */
    void applyCashInput(TextView cashInput) {
        String text = cashInput.getText().toString();
        if (TextUtils.isEmpty(text)) {
            resetCash();
        } else if (TextUtils.isDigitsOnly(text)) {
            int amount = Integer.parseInt(text);
            setCashAndTotalMonkey(amount);
        }
    }

    /**
     * Subtracts cash from payableTotal, so 249 − 100 shows "149.0". Both total price and payment
     * in the bean are overwritten until the next entry reply recomputes them.
     */
    private void setCashAndTotalMonkey(int amount) {
        cashAmount = amount;

        cashDeductionText.setText("-" + cashAmount);

        float total = payableTotal - cashAmount;
        payableText.setText(total + "");
        orderBean.setTotalPrice(total);
        orderBean.setPayment(total);

    }

    /**
     * Restores the payable figures to the entry total without cash; payment is set to that total
     * rather than to calcPayment's value.
     */
    private void resetCash() {
        cashAmount = 0;

        cashDeductionText.setText("-" + 0);
        payableText.setText(payableTotal + "");
        orderBean.setTotalPrice(payableTotal);
        orderBean.setPayment(payableTotal);
    }


    public static boolean isMoneyCard = false;

}

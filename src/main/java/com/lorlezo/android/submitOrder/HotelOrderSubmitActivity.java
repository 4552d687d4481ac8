/*
 * Builds the hotel order submission screen: it shows the stay, room, member card, coupons and
 * extra goods, keeps a running total, and posts the order. Network requests run through
 * HttpsGetThread and HttpsPostThread callbacks. Most callbacks post an EventBus event, and the
 * matching onEventMainThread handler updates fields and views on the main thread. The usual price
 * chain runs from requestCheckBook to UpdateRoomsEvent, then requestEverydayRoom, then
 * UpdatePriceEvent, and ends in calculateVouchPrice. That method recomputes housingPrice and
 * totalPrices from shared fields that the goods, group, card and coupon handlers also change. A
 * successful submit waits three seconds on a timer, then opens the success screen and closes this
 * one.
 */
package com.lorlezo.android.submitOrder;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.views.Toaster;
import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.card.CardListActivity_;
import com.lorlezo.android.card.UpdateCardEvent;
import com.lorlezo.android.commodity.CommodityCountEvent;
import com.lorlezo.android.commodity.CommodityListActivity_;
import com.lorlezo.android.commodity.CommodityOrderAdapter;
import com.lorlezo.android.commodity.DelayedCouponBean;
import com.lorlezo.android.commodity.NominateCommodityAdapter;
import com.lorlezo.android.commodity.RecommendBean;
import com.lorlezo.android.commodity.ShowCommodityEvent;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.config.NetworkInterface;
import com.lorlezo.android.config.OrderEvent;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.hotel.EveryRoomPriceBean;
import com.lorlezo.android.login.LoginState;
import com.lorlezo.android.member.MemberBean;
import com.lorlezo.android.member.MemberCouponBean;
import com.lorlezo.android.tools.LayoutParamsTool;
import com.lorlezo.android.utils.PodinnDefault;
import com.lorlezo.android.tools.Tools;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.HttpsPostThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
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

/**
 * Generated by AndroidAnnotations: views, extras and beans are injected before
 * initHotelOrderSubmitActivity runs. The instance is registered on the default EventBus from
 * onCreate until onDestroy.
 */
@EActivity(R.layout.activity_hotel_submit_order)
public class HotelOrderSubmitActivity extends PodinnActivity {

    /**
     * Kept so that anonymous callbacks and dialogs can reach the activity without qualifying this.
     */
    private Activity activity = this;
    /**
     * Order data passed in by the caller. It is read throughout, and the card, price and order
     * callbacks write back to it.
     */
    @Extra
    OrderSubmitBean submitBean;

    @ViewById
    HeadView headView;
    @ViewById
    TextView inWeek, outWeek, checkinTime, checkoutTime, orderHotelTitle, userRoom, orderRoomType, orderMemberType,
            commodities, oldPrice, voucherCoupon, memberCardCoupon, couponText, yuan5, groupMinus, groupPrice, totalPrice, roomReduce, roomAdd,
            delayedCouponMessageTextView;
    @ViewById
    EditText userName, userPhone, sfzText;
    @ViewById
    GridView gridView;
    @ViewById
    ListView commodityList, groupListView;
    @ViewById
    LinearLayout groupLayout, waresLayout, waresListLayout, delayedCouponView;
    @ViewById
    RelativeLayout sfzLayout;
    @ViewById
    View cardLayout, couponLayout, roomNumberLayout, reviewWeekPrice;

    @Bean NominateCommodityAdapter nominateCommodityAdapter;
    @Bean CommodityOrderAdapter commodityOrderAdapter;
    @Bean GroupCommodityAdapter groupCommodityAdapter;
    @Bean LoginState loginState;

    /**
     * Per-night prices from the daily price request, in date order. Index 0 is treated as the
     * first night.
     */
    private ArrayList<EveryRoomPriceBean> roomPriceList = new ArrayList<EveryRoomPriceBean>();
    /**
     * recommendList holds the hotel goods offered for sale. groupList holds the bundled goods
     * named by submitBean's goods codes. Both are replaced whenever their request returns a
     * non-empty body.
     */
    private ArrayList<RecommendBean> recommendList = new ArrayList<RecommendBean>(), groupList = new ArrayList<RecommendBean>();
    /**
     * One entry per bundled good, holding its code and per-room count, in the order given by
     * submitBean's goods code string.
     */
    private ArrayList<ContentValues> contentValues = new ArrayList<ContentValues>();
    /**
     * Bundled goods in the key/value shape sent as selectGoods when the order is submitted. Counts
     * are rescaled when the room count changes.
     */
    private ArrayList<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
    /**
     * Number of rooms being booked. The add and remove buttons keep it between 1 and 3.
     */
    private int userRooms = 1;
    /**
     * Money state shared by the handlers. housingPrice is the room cost after the coupon,
     * groupMoney is the per-room bundle cost after its discount, and commodityPrice is the goods
     * added by the user. totalPrices is the amount shown and sent as cost.
     */
    private double commodityPrice = 0, discount = 0, groupMoney = 0, firstDayPrice = 0, firstPrice = 0, rack = 0, preferential = 0, housingPrice = 0,
            totalRack, totalPrices, minPrice, cardPrice;
    /**
     * memv is the card level used to price rooms. The coupon fields stay empty strings when no
     * coupon is applied.
     */
    private String memv = "", cardNo = "", guestId = "", activityCode, couponNo = "", couponCode = "", couponName = "", couponType = "";
    /**
     * Coupon value. Depending on couponType it acts as a rate, an amount off, or a fixed
     * first-night price.
     */
    private double presentValue = 0;
    private MemberBean memberBean;
    /**
     * Optional extension coupon chosen on its list screen. When set, it is sent as a second coupon
     * number with the order.
     */
    private DelayedCouponBean delayedCoupon;


    /**
     * 更新商品
     * EventBus通知商品数量以及价格
     *
     * @param event
     */
    public void onEventMainThread(CommodityCountEvent event) {
        Log.e("lena", "CommodityCountEvent");
        // The old goods amount is taken out of the total before it is recomputed, so the total
        // changes only by the difference.
        totalPrices -= commodityPrice;
        commodityPrice = 0;
        if (recommendList.size() > 0)
            nominateCommodityAdapter.updaterAdapter(recommendList);
        // CommodityCountEvent.list is a static list shared with the goods screens. Entries whose
        // count has dropped to zero are summed (adding nothing) and then removed. Stepping i back
        // keeps the entry that slides into the freed index from being skipped. For example, with
        // counts 2, 0, 1, the middle entry is removed and the last is still read at index 1.
        for (int i = 0; i < CommodityCountEvent.list.size(); i++) {
            Map<String, String> map = CommodityCountEvent.list.get(i);
            double number = Double.parseDouble(map.get("goodsNumber")), price = Double.parseDouble(map.get("price"));
            commodityPrice += (price * number);
            if (number == 0) {
                CommodityCountEvent.list.remove(i);
                i--;
            }
        }
        totalPrices += commodityPrice;
        totalPrice.setText(getPriceString(totalPrices));
        commodities.setText(getPriceString(commodityPrice));
        commodityOrderAdapter.updateAdapter(CommodityCountEvent.list);
        LayoutParamsTool.setListViewHeight(commodityList);
    }

    /***
     * 团购商品
     * EventBus通知商品数量以及价格
     *
     * @param event
     */
    public void onEventMainThread(UpdateGroupEvent event) {
        Log.e("lena", "UpdateGroupEvent");
        // groupList is filled only when the bundle request returned goods, so an empty result
        // leaves the bundle section hidden.
        if (groupList.size() > 0) {
            ViewUtils.setGone(groupLayout, false);
            groupCommodityAdapter.updateAdapter(groupList, userRooms);
            LayoutParamsTool.setListViewHeight(groupListView);
            discount = submitBean.getDiscount();
            // Each stored code is matched against the returned goods. Every match adds price ×
            // count to groupMoney and builds a selectGoods entry. The bundle discount is attached
            // only to the entry for the first stored code.
            for (int i = 0; i < contentValues.size(); i++) {
                for (RecommendBean bean : groupList) {
                    if (contentValues.get(i).getAsString("code").equals(bean.getCode())) {
                        Map<String, String> map = new HashMap<>();
                        int count = contentValues.get(i).getAsInteger("count");
                        groupMoney += (bean.getPrice() * count);
                        if (i == 0)
                            map.put("discountPrice", "" + discount);
                        map.put("goodsNumber", "" + count);
                        map.put("goodsId", "" + bean.getId());
                        map.put("source", "2");
                        map.put("price", "" + bean.getPrice());
                        map.put("name", bean.getName());
                        mapList.add(map);
                    }
                }
            }
            // Example: one good at 20 with count 2 and a discount of 5 gives groupMoney 35. With 2
            // rooms this adds 70 on top of housingPrice and the added goods.
            groupMoney -= discount;
            totalPrices = housingPrice + groupMoney * userRooms + commodityPrice;
            groupMinus.setText("-" + discount);
            groupPrice.setText(getPriceString(groupMoney));
            totalPrice.setText(getPriceString(totalPrices));
        }
    }

    /**
     * 推荐商品
     * EventBus通知显示有折扣的商品
     *
     * @param event
     */
    public void onEventMainThread(ShowCommodityEvent event) {
        Log.e("lena", "ShowCommodityEvent");
        if (recommendList.size() > 0)
            nominateCommodityAdapter.updaterAdapter(recommendList);
    }

    public void onEventMainThread(UpdateRoomsEvent event) {
        Log.e("lena", "UpdateRoomsEvent");
        // The room count has already passed the availability check. Reloading nightly prices leads
        // to UpdatePriceEvent, which recomputes the totals for the new count.
        requestEverydayRoom(memv);
        if (groupList.size() > 0) {
            groupCommodityAdapter.updateAdapter(groupList, userRooms);
            groupMinus.setText("-" + getPriceString(discount * userRooms));
            groupPrice.setText(getPriceString(groupMoney * userRooms));
            // Each stored count is multiplied by the room count. For example, a per-room count of
            // 2 with 3 rooms becomes goodsNumber "6". Index i of mapList is paired with index i of
            // contentValues.
            for (int i = 0; i < mapList.size(); i++)
                mapList.get(i).put("goodsNumber", "" + contentValues.get(i).getAsInteger("count") * userRooms);
        }
    }

    /**
     * 显示卡号
     * EventBus更改会员卡
     *
     * @param event
     */
    public void onEventMainThread(UpdateCardEvent event) {
        Log.e("lena", "UpdateCardEvent");
        // The chosen card is stored in the shared MyMember holder, so other screens that read
        // MyMember.cardBean see the change.
        MyMember.cardBean = event.getCardBean();
        memv = MyMember.cardBean.getCardLevel();
        cardNo = MyMember.cardBean.getCardNo();
        guestId = MyMember.cardBean.getGuestId();
        submitBean.setPmsCardNo(MyMember.cardBean.getPmsCardNo());
        orderMemberType.setText(MyMember.cardBean.getCardTypeDescription());
        // For activity code "1" there are no nightly prices to reload, so only the card details
        // change. For all other orders, prices are requested again at the new card level.
        if (!activityCode.equals("1"))
            requestEverydayRoom(memv);
    }

    /**
     * 更新折扣
     * EventBus通知卡优惠价格
     *
     * @param event
     */
    public void onEventMainThread(UpdatePriceEvent event) {
        Log.e("lena", "UpdatePriceEvent");
        roomPriceList = event.getRoomPriceList();
        totalRack = 0;
        // The first night's rate also becomes submitBean's minPrice, which the week-price and
        // coupon screens receive.
        EveryRoomPriceBean bean = roomPriceList.get(0);
        // Rack totals count every room on every night. The first room's first night is kept out of
        // minPrice so that calculateVouchPrice can price that single room-night with the coupon.
        // Example: 2 rooms at rates 200, 210 and 220 give firstDayPrice 200 and minPrice 200×1 +
        // 210×2 + 220×2 = 1060.
        for (int i = 0; i < roomPriceList.size(); i++) {
            EveryRoomPriceBean price = roomPriceList.get(i);
            totalRack += price.getRackAmount() * userRooms;
            if (i == 0) {
                firstDayPrice = price.getRateAmount();  //实际第一天实际价格
                rack = price.getRackAmount();   //第一天门市价
                minPrice = (price.getRateAmount() * (userRooms - 1));
            } else {
                minPrice += (price.getRateAmount() * userRooms);  //除第一天外其他天实际价格
            }
        }
        // This label also supplies roomCount when the order is submitted.
        userRoom.setText("" + userRooms);
        submitBean.setMinPrice(bean.getRateAmount());
        calculateVouchPrice();
    }

    public void onEventMainThread(UpdateVouchEvent event) {
        MemberCouponBean couponBean = event.getCouponBean();
        // The coupon list screen either sends a chosen coupon or asks to cancel. In both cases the
        // prices are recomputed.
        if (!event.isCancelVouch()) {
            couponNo = couponBean.getCouponNo();
            couponCode = couponBean.getCouponCode();
            couponName = couponBean.getCouponName();
            couponType = couponBean.getCouponType();
            presentValue = couponBean.getPresentValue();
        } else {
            removeVouchInfo();
        }
        calculateVouchPrice();
    }

    public void onEventMainThread(UpdateDelayedCouponEvent event) {
        delayedCoupon = event.getCouponBean();
        // With no extension coupon chosen, the label goes back to its default prompt. Otherwise it
        // shows the date the stay can be extended to.
        if (delayedCoupon == null) {
            delayedCouponMessageTextView.setText("去使用");
        } else {
            delayedCouponMessageTextView.setText("可延时至" + delayedCoupon.delayedTime);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared goods list is reset before registering, so goods picked for an earlier order
        // do not carry into this one.
        CommodityCountEvent.list = new ArrayList<Map<String, String>>();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Wrapped so that an unregister failure is only logged and does not crash while the
            // activity closes.
            EventBus.getDefault().unregister(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    void initHotelOrderSubmitActivity() {
        headView.setTitle("提交订单");
        // The card level is taken from the logged-in member's card list, but cardNo and guestId
        // come from the order data. A later UpdateCardEvent replaces all three.
        memv = MyMember.memberBean.getCardListDto().getCardLevel();
        memberBean = MyMember.memberBean;
        cardNo = submitBean.getCardNo();
        guestId = submitBean.getGuestId();
        activityCode = submitBean.getActivityCode();
        // The total starts at the order's minimum price. Later handlers replace it once prices
        // arrive.
        totalPrices = submitBean.getMinPrice();
        // Activity codes starting with "28" show the ID number field. requestOrders then refuses
        // to submit while it is empty.
        if (activityCode.startsWith("28"))
            ViewUtils.setGone(sfzLayout, false);
        // For activity code "1", the coupon, room count, week prices and goods sections are
        // hidden. The prices shown are the order's own rack and minimum values with a points
        // label, and no network request is made.
        if (activityCode.equals("1")) {  //兑换
            ViewUtils.setGone(couponLayout, true);
            ViewUtils.setGone(roomNumberLayout, true);
            ViewUtils.setGone(reviewWeekPrice, true);
            ViewUtils.setGone(waresListLayout, true);
            ViewUtils.setGone(waresLayout, true);
            yuan5.setText("积分");
            oldPrice.setText("" + submitBean.getRack());
            memberCardCoupon.setText("-0");
            totalPrice.setText("" + submitBean.getMinPrice());
        } else {
            // Four independent requests. Each reports back through its own callback or event, so
            // they may finish in any order.
            requestEverydayRoom(memv);
            requestCommodities();
            requestRoomGoods();
            requestForGetDelayedCouponList();
        }
        checkinTime.setText(PodinnDefault.getInDayAndMonth2());
        checkoutTime.setText(PodinnDefault.getLeaveDayAndMonth2());
        outWeek.setText(PodinnDefault.getLeaveWeek());
        inWeek.setText(PodinnDefault.getInWeek());
        orderHotelTitle.setText(submitBean.getHotelName());
        orderRoomType.setText(submitBean.getRoomTypeName());
        orderMemberType.setText(submitBean.getCardName());
        userName.setText(memberBean.getRealName());
        userPhone.setText(submitBean.getMobile());
        sfzText.setText(submitBean.getIdentityId());
        //永泊房间为1个
        if (submitBean.getHotelCode().toUpperCase().startsWith("YB")) {
            ViewUtils.setGone(roomReduce, true);
            ViewUtils.setGone(roomAdd, true);
        } else {
            ViewUtils.setGone(roomReduce, false);
            ViewUtils.setGone(roomAdd, false);
        }
    }

    @Click
    void commodity() {
        CommodityListActivity_.intent(this).recommend(recommendList).submitBean(submitBean).start();
    }

    @Click
    void roomReduce() {
        // The count is lowered before the server check. requestCheckBook's fail handler lowers it
        // once more.
        if (userRooms == 1)
            Toaster.showShort(this, "最少预订1间房");
        else if (userRooms > 1) {
            userRooms--;
            requestCheckBook();
        }
    }

    @Click
    void roomAdd() {
        // At most 3 rooms. The count is raised before the server check, and a failed check steps
        // it back down by one.
        if (userRooms == 3)
            Toaster.showShort(this, "最多预订3间房");
        else if (userRooms < 3) {
            userRooms++;
            requestCheckBook();
        }
    }

    @Click
    void reviewWeekPrice() {
        HotelOrderWeekPricesActivity_.intent(this).submitBean(submitBean).memv(memv).userRooms(userRooms).start();  //userRooms为当前预定房间数
        pushInAnimation();
    }

    @Click
    void cardLayout() {
        CardListActivity_.intent(this).pmsCardNo(submitBean.getPmsCardNo()).start();
        pushInAnimation();
    }

    @Click
    void couponLayout() {
        // The coupon list gets the current rack total and the applied coupon number so that it can
        // check and mark the selection.
        VouchListActivity_.intent(this).submitBean(submitBean).totalRack(totalRack).voucherNo(couponNo).start();
        pushInAnimation();
    }

    @Click
    void commodityLayout() {
        if (commodityList.getVisibility() == View.VISIBLE)
            ViewUtils.setGone(commodityList, true);
        else
            ViewUtils.setGone(commodityList, false);
    }

    @Click
    void orderSubmit() {
        // Activity codes "1" and "0" submit straight away. Every other code first shows a
        // confirmation warning that the order must be paid within 30 minutes, and submits only
        // when the user confirms.
        if (activityCode.equals("1") || activityCode.equals("0"))
            requestOrders();
        else{
        PodinnDialog podinnDialog = PodinnDialog.getInstance(activity);
        podinnDialog.setMessage("此订单必须支付才能预订成功，如30分钟内未付款，订单将自动取消，敬请谅解！！！");
        podinnDialog.setConfirm(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                requestOrders();
                podinnDialog.dismiss();
            }
        });
        podinnDialog.show();
        }
    }

    @Click
    void delayedCouponView() {
        DelayedCouponListActivity_.intent(this).coupon(this.delayedCoupon).submitBean(submitBean).start();
        pushInAnimation();
    }

    /**
     * 删除优惠方式
     */
    private void removeVouchInfo() {
        // Resets every coupon field and the discount amount. calculateVouchPrice must run
        // afterwards to refresh the totals and labels.
        couponNo = "";
        couponCode = "";
        couponName = "";
        couponType = "";
        presentValue = 0;
        preferential = 0;
        couponText.setText(R.string.my_conpon_prilege);
    }

    /**
     * 计算优惠价格
     */
    private void calculateVouchPrice() {
        // Only the first room's first night is affected by a coupon. RF multiplies the rack rate:
        // rack 300 × 0.8 rounds to 240, giving a discount of 60. DF subtracts an amount: 200 − 30
        // gives 170, a discount of 30. FR sets the price: 150 against rack 300 gives a discount of
        // 150. Any other type leaves firstPrice and the discount at their earlier values.
        if (!TextUtils.isEmpty(couponNo)) {
            if (couponType.equals("RF")) {
                firstPrice = getVouchPrice(rack * presentValue);  //先计算门市价乘以优惠比率得到优惠后的房价
                preferential = rack - firstPrice;  //计算优惠金额
            } else if (couponType.equals("DF")) {  //优惠减免
                firstPrice = firstDayPrice - presentValue; //第一天房价减去固定优惠价格
                preferential = presentValue;
            } else if (couponType.equals("FR")) {  //固定房价
                firstPrice = presentValue;
                preferential = getVouchPrice(rack - firstPrice);
            }
        } else
            firstPrice = firstDayPrice;
        if (TextUtils.isEmpty(couponName) && TextUtils.isEmpty(couponCode))
            couponText.setText(R.string.my_conpon_prilege);
        else
            couponText.setText(couponName);
        // The card saving is whatever is left of the rack total after the coupon discount and the
        // room cost. Example: rack 900, discount 60 and room cost 780 show a card discount of 60.
        housingPrice = firstPrice + minPrice;
        totalPrices = groupMoney * userRooms + housingPrice + commodityPrice;
        cardPrice = totalRack - preferential - housingPrice;
        oldPrice.setText("" + totalRack);
        memberCardCoupon.setText("-" + getPriceString(cardPrice));
        totalPrice.setText(getPriceString(totalPrices));
        voucherCoupon.setText("-" + getPriceString(preferential));
    }


    /**
     * 四舍五入
     *
     * @param price
     * @return
     */
    private double getVouchPrice(double price) {
        // The value goes through its String form so that BigDecimal rounds the shown decimal. Half
        // rounds up to a whole unit: 239.5 gives 240 and 239.4 gives 239.
        BigDecimal decimal = new BigDecimal(String.valueOf(price));
        return decimal.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * 获取价格字符串（保留两位小数，舍去多余位）
     *
     * @param price
     * @return
     */
    private String getPriceString(double price) {
        // Extra decimals are truncated toward zero, not rounded: 12.349 shows as "12.34" and
        // −1.567 as "−1.56".
        return new BigDecimal(String.valueOf(price)).setScale(2, BigDecimal.ROUND_DOWN).toString();
    }

    /**
     * 查询房量是否足够
     */
    private void requestCheckBook() {
        showLoadingDialog();
        // Query parameters are appended directly to the method path without encoding, so the path
        // is expected to end ready for the first parameter.
        String path = MethodName.CHECKBOOK,
                url = new StringBuffer(path).
                        append("hotelCode=").append(submitBean.getHotelCode()).
                        append("&roomCount=").append(userRooms).
                        append("&inTime=").append(PodinnDefault.getInTime()).
                        append("&outTime=").append(PodinnDefault.getLeaveTime()).
                        append("&roomType=").append(submitBean.getRoomType()).
                        append("&activityCode=").append(submitBean.getActivityCode()).toString();
        HttpsGetThread instance = HttpsGetThread.getInstance();
        instance.run(url);
        instance.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String msg) {
                dismissLoadingDialog();
                // The event leads to handling on the main thread, which reloads prices and
                // rescales the bundled goods for the new room count.
                EventBus.getDefault().post(new UpdateRoomsEvent());
            }

            @Override
            public void fail(int code, String message) {
                dismissLoadingDialog();
                // The number of rooms asked for was rejected, so the count is stepped down and the
                // server's message is shown.
                userRooms--;
                Toaster.showShort(HotelOrderSubmitActivity.this, message);
            }
        });
    }

    /**
     * 请求每日房价
     *
     * @param memv
     */
    private void requestEverydayRoom(String memv) {
        showLoadingDialog();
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
                try {
                    JSONObject json = new JSONObject(result);
                    // Prices come from the "daliyPrice" field as a JSON array. An empty array
                    // posts no event, so the existing totals stay as they are.
                    String data = json.getString("daliyPrice");
                    Gson gson = new Gson();
                    roomPriceList = gson.fromJson(data, new TypeToken<List<EveryRoomPriceBean>>() {
                    }.getType());
                    if (roomPriceList.size() > 0)
                        EventBus.getDefault().post(new UpdatePriceEvent(roomPriceList));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(int code, String message) {
                dismissLoadingDialog();
                Toaster.showShort(activity, message);
            }
        });
    }

    /**
     * 提交订单
     */
    private void requestOrders() {
        showLoadingDialog();
        // Bundled goods come first, followed by the user's added goods. selectGoods stays an empty
        // string when neither has any entries.
        ArrayList<Map<String, String>> goodsList = new ArrayList<Map<String, String>>(mapList);
        goodsList.addAll(CommodityCountEvent.list);
        String selectGoods = "";
        if (goodsList.size() > 0)
            selectGoods = new Gson().toJson(goodsList);
        final String name = userName.getText().toString().trim(),
                mobile = userPhone.getText().toString().trim(),
                idNo = sfzText.getText().toString().trim();
        // The ID check runs after the loading dialog is shown, so the dialog is dismissed before
        // returning.
        if (activityCode.startsWith("28") && TextUtils.isEmpty(idNo)) {
            dismissLoadingDialog();
            Toaster.showShort(activity, "首次入住需要填写身份证号码");
            return;
        }
        String url = MethodName.SUBMITORDER;
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("guestId", guestId);
        hashMap.put("hotelCode", submitBean.getHotelCode());
        hashMap.put("roomType", submitBean.getRoomType());
        hashMap.put("roomCount", userRoom.getText().toString());
        hashMap.put("inTime", PodinnDefault.getInTime());
        hashMap.put("outTime", PodinnDefault.getLeaveTime());
        hashMap.put("source", "android-" + Tools.getVersionName(activity));
        hashMap.put("pmsChannel", "WEB");
        hashMap.put("marketCode", "MEM");
        hashMap.put("channel", "APP");
        hashMap.put("appChannel", OrderEvent.PACKAGE_CHANNEL1);
        hashMap.put("appChannel2", OrderEvent.PACKAGE_CHANNEL2);
        hashMap.put("name", name);
        hashMap.put("mobile", mobile);
        hashMap.put("idCard", idNo);
        hashMap.put("roomLabel", "");
        hashMap.put("comment", "Android来源订单");
        hashMap.put("cardNo", cardNo);
        hashMap.put("activityCode", submitBean.getActivityCode());
        // The cost sent is the total shown on screen, as computed on the client side.
        hashMap.put("cost", totalPrices);
        hashMap.put("selectGoods", selectGoods);
        // Holds zero, one or two numbers: the applied coupon and then the extension coupon.
        ArrayList<String> couponNos = new ArrayList<>();
        if (null != couponNo && !couponNo.isEmpty()) {
            couponNos.add(this.couponNo);
        }
        if (null != delayedCoupon) {
            couponNos.add(delayedCoupon.couponNo);
        }
        hashMap.put("couponNos", couponNos);
        String json = new Gson().toJson(hashMap);
        HttpsPostThread instance = HttpsPostThread.getInstance();
        instance.setBody(json);
        instance.run(url);
        instance.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String msg) {
                // The loading dialog is left open on success. The timer's onFinish dismisses it
                // after the delay.
                try {
                    JSONObject object = new JSONObject(msg);
                    String data = object.getString("orderNo");
                    submitBean.setOrderNo(data);
                    submitBean.setTotalPrice("" + totalPrices);
                    submitBean.setRoomCount("" + userRooms);
                    submitBean.setName(name);
                    countDownTimer.start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(int code, String message) {
                dismissLoadingDialog();
                Toaster.showShort(activity, message);
            }
        });
    }

    /**
     * Counts down three seconds once an order is accepted. Ticks do nothing, and the screen switch
     * happens only at the end.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            dismissLoadingDialog();
            // finish runs after starting the success screen, so going back does not return to this
            // form.
            HotelOrderSuccessActivity_.intent(activity).orderNo(submitBean.getOrderNo()).start();
            finish();
            pushInAnimation();
        }
    };

    /**
     * 请求团购商品
     */
    private void requestRoomGoods() {
        // Codes and amounts are comma-separated lists paired by position: "A,B" with "1,2" gives
        // A×1 and B×2. The amounts must have at least as many entries as the codes.
        if (!TextUtils.isEmpty(submitBean.getGoodsCode())) {
            String[] goodCodes = submitBean.getGoodsCode().split(","), goodCounts = submitBean.getGoodsAmount().split(",");
            for (int i = 0; i < goodCodes.length; i++) {
                ContentValues values = new ContentValues();
                values.put("code", goodCodes[i]);
                values.put("count", goodCounts[i]);
                contentValues.add(values);
            }
            // The adapter receives the counts before the goods arrive. UpdateGroupEvent fills it
            // once the request returns.
            groupCommodityAdapter.setContentValues(contentValues);
            groupListView.setAdapter(groupCommodityAdapter);
            showLoadingDialog();
            String url = MethodName.ROOMGOODS + submitBean.getGoodsCode();
            HttpsGetThread instance = HttpsGetThread.getInstance();
            instance.run(url);
            instance.setNetCallBack(new NetCallBack() {
                @Override
                public void success(String msg) {
                    dismissLoadingDialog();
                    if (!TextUtils.isEmpty(msg)) {
                        Gson gson = new Gson();
                        // An empty body keeps the previous groupList, but the event is still
                        // posted. The handler then does nothing if the list is empty.
                        groupList = gson.fromJson(msg, new TypeToken<List<RecommendBean>>() {
                        }.getType());
                    }
                    EventBus.getDefault().post(new UpdateGroupEvent());
                }

                @Override
                public void fail(int code, String message) {
                    dismissLoadingDialog();
                    Toaster.showShort(activity, message);
                }
            });
        }
    }

    /**
     * 请求酒店商品信息
     */
    private void requestCommodities() {
        // The adapters are attached before the request, so the lists are bound even when the
        // request fails.
        commodityList.setAdapter(commodityOrderAdapter);
        gridView.setAdapter(nominateCommodityAdapter);
        showLoadingDialog();
        String url = MethodName.ORDERGOODS +
                "applyHotel=" + submitBean.getHotelCode() +
                "&goodsCode=" + submitBean.getGoodsCode();
        HttpsGetThread instance = HttpsGetThread.getInstance();
        instance.run(url);
        instance.setNetCallBack(new NetCallBack() {

            @Override
            public void success(String msg) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(msg)) {
                    Gson gson = new Gson();
                    // An empty body keeps the earlier list. ShowCommodityEvent refreshes the grid
                    // only when the list has items.
                    recommendList = gson.fromJson(msg, new TypeToken<List<RecommendBean>>() {
                    }.getType());
                }
                EventBus.getDefault().post(new ShowCommodityEvent());
            }

            @Override
            public void fail(int code, String message) {
                dismissLoadingDialog();
                Toaster.showShort(activity, message);
            }
        });
    }

    private void requestForGetDelayedCouponList() {
        showLoadingDialog();
        // The guest is taken from the shared MyMember card, and the first night is priced at the
        // order's rack rate.
        String url = NetworkInterface.getDelayedCouponList + "?guestId=" + MyMember.cardBean.getGuestId()
                + "&hotelCode=" + submitBean.getHotelCode()
                + "&roomCode=" + submitBean.getRoomType()
                + "&inDate=" + PodinnDefault.getInTime()
                + "&outDate=" + PodinnDefault.getLeaveTime()
                + "&firstPrice=" + submitBean.getRack();
        HttpsGetThread instance = HttpsGetThread.getInstance();
        instance.run(url);
        instance.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String data) {
                dismissLoadingDialog();
                // An empty response returns early and leaves the extension coupon view as it
                // already was.
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                Gson gson = new Gson();
                ArrayList<DelayedCouponBean> list = gson.fromJson(data, new TypeToken<List<DelayedCouponBean>>() {
                }.getType());
                // Visibility is set through runOnUiThread, since the callback does not post an
                // event to get back to the main thread.
                runOnUiThread(() -> {
                    if (list.isEmpty()) {
                        delayedCouponView.setVisibility(View.GONE);
                    } else {
                        delayedCouponView.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void fail(int code, String message) {
                // A failure is silent here: only the dialog is dismissed and no message is shown.
                dismissLoadingDialog();
            }
        });
    }
}

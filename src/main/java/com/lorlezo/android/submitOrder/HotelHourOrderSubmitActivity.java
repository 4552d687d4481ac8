/*
 * Lets a member fill in and submit an hourly-room order: choose one to three rooms and an arrival
 * hour, edit name and phone, then confirm. The OrderSubmitBean extra seeds every view, and
 * initData derives the price and the arrival-hour list from it. Submitting posts the order as
 * JSON. On success a three-second timer waits, then fetches the order detail and opens the payment
 * screen. Failures are sent back through EventBus as SubmitOrderEvent, and a fresh hourly price
 * comes back as UpdateRoomsEvent, so the activity must stay registered on the default bus between
 * onCreate and onDestroy.
 */
package com.lorlezo.android.submitOrder;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hb.views.Toaster;
import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.config.OrderEvent;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.custom.SFPopupWindow;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.hourRoom.ArriveHourBean;
import com.lorlezo.android.hourRoom.ArriveListAdapter;
import com.lorlezo.android.hourRoom.UpdateHourTimeEvent;
import com.lorlezo.android.login.LoginState;
import com.lorlezo.android.member.MemberBean;
import com.lorlezo.android.order.OrderDetailBean;
import com.lorlezo.android.payment.OrderPayActivity_;
import com.lorlezo.android.utils.BigDecimalUtil;
import com.lorlezo.android.utils.PodinnDefault;
import com.lorlezo.android.utils.TimeUtil;
import com.lorlezo.android.tools.Tools;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.HttpsPostThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_hour_hotel_submit_order)
public class HotelHourOrderSubmitActivity extends PodinnActivity {

    private Activity activity = this;
    /**
     * Injected from the launching Intent and read by nearly every method, so it must be non-null.
     * UpdateRoomsEvent overwrites its price, hour and check-in window, and a successful submit
     * stores the order number, total, room count and name in it.
     */
    @Extra
    OrderSubmitBean submitBean;
    @ViewById
    HeadView headView;
    @ViewById
    TextView inTime;
    @ViewById
    TextView orderSubmit;
    @ViewById
    RelativeLayout confirmLayout;

    @ViewById
    ImageView upDown;
    @ViewById
    RelativeLayout numLayout;
    @ViewById
    CheckBox num1;
    @ViewById
    CheckBox num2;
    @ViewById
    CheckBox num3;

    @ViewById
    ImageView explainButton;
    @ViewById
    TextView price;
    @ViewById
    TextView hour;
    @ViewById
    TextView tips;
    @ViewById
    TextView roomName;
    @ViewById
    TextView checkTime;

    @ViewById
    EditText userName;
    @ViewById
    EditText userPhone;
    @ViewById
    TextView hotelName;
    @Bean
    LoginState loginState;

    private MemberBean memberBean;
    private SFPopupWindow popupWindow;
    /**
     * Price of one room; allPrice is always miniPrice times roomNum and is sent to the server as
     * the order cost.
     */
    private double miniPrice;
    private double allPrice;

    /**
     * Rebuilt by setTimeList from the check-in window and the current hour. Ids are assigned 0, 1,
     * 2… in insertion order, so an entry's id equals its list position.
     */
    private ArrayList<ArriveHourBean> timeListBeans = new ArrayList<>();
    private String guestId;
    private String cardNo;
    /**
     * Id of the chosen arrival entry, used by the adapter to mark the selected row.
     */
    private int selectSortId = 0;
    private ListView listView;
    @Bean
    ArriveListAdapter arriveListAdapter;
    @ViewById
    TextView arriveTime;
    @ViewById
    RelativeLayout arriveLayout;
    /**
     * Position of the chosen arrival entry in timeListBeans; requestOrders reads the arrival hour
     * through it.
     */
    private int index = 0;
    private int roomNum = 1;
    private String arriveDate = "";
    /**
     * These stay empty strings when timeListBeans is empty, and are sent that way.
     */
    private String inTimeDate = "", outTimeDate = "";
    @ViewById
    TextView roomNumText;

    /**
     * Shows the server error from a failed submit in a dialog. Only code 2001 (confirm re-fetches
     * the hourly price) and code 2002 (confirm closes the screen) get a confirm action here.
     */
    public void onEventMainThread(SubmitOrderEvent event) {
        Log.e("paul", "SubmitOrderEvent");
        final PodinnDialog podinnDialog = PodinnDialog.getInstance(this);
        podinnDialog.setMessage(event.getMsg());
        podinnDialog.setCancelable(true);
        if (event.getCode() == 2001) {
            podinnDialog.setConfirm(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestHourPrice();
                    podinnDialog.dismiss();
                }
            });
        } else if (event.getCode() == 2002) {
            podinnDialog.setConfirm(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    podinnDialog.dismiss();
                    back();

                }
            });
        }
        podinnDialog.show();
    }

    /**
     * Applies a fresh price result to submitBean and re-runs initData. optDouble yields NaN,
     * optInt 0 and optString "" for missing keys. initData then resets the form to one room and
     * the first arrival hour.
     */
    public void onEventMainThread(UpdateRoomsEvent event) {
        Log.e("paul", "UpdateRoomsEvent");
        String data = event.getData();
        try {
            JSONObject object = new JSONObject(data);
            double price = object.optDouble("price");
            int hour = object.optInt("hour");
            String checkInTime = object.optString("checkInTime");
            submitBean.setMinPrice(price);
            submitBean.setHour(hour);
            submitBean.setCheckInTime(checkInTime);
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen before any request can post SubmitOrderEvent or
        // UpdateRoomsEvent back to this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any error from unregistering is printed instead of crashing the teardown.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Runs after view injection, so views and extras are set. MyMember.memberBean must already be
     * loaded, because getRealName is called on it.
     */
    @AfterViews
    void initHotelHourOrderSubmitActivity() {
        headView.setTitle("订单提交");
        hotelName.setFocusable(true);
        hotelName.setFocusableInTouchMode(true);
        memberBean = MyMember.memberBean;
        cardNo = submitBean.getCardNo();
        guestId = submitBean.getGuestId();
        hotelName.setText(submitBean.getHotelName());
        roomName.setText(submitBean.getRoomTypeName());
        inTime.setText(PodinnDefault.getHourDate());
        userName.setText(memberBean.getRealName());
        userPhone.setText(submitBean.getMobile());
        initData();
    }

    @Click
    void back() {
        onBackPressed();
    }

    /**
     * Every exit path (the back view, the hardware key, the 2002 dialog) ends here, so listeners
     * always get an UpdateHourTimeEvent to refresh hourly data.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new UpdateHourTimeEvent());
    }

    /**
     * Toggles the room-count picker based on whether it is currently GONE, and swaps the arrow
     * icon to match.
     */
    @Click
    void roomLayout() {
        if (numLayout.getVisibility() == View.GONE) {
            ViewUtils.setGone(numLayout, false);
            upDown.setImageResource(R.drawable.btn_collapse_grey);
        } else {
            ViewUtils.setGone(numLayout, true);
            upDown.setImageResource(R.drawable.btn_expand_grey);
        }
    }

    /**
     * num1, num2 and num3 act as a radio group by unchecking the other two. Each one sets roomNum
     * and recomputes allPrice; for example miniPrice 68.5 with num3 gives 205.5.
     */
    @Click
    void num1() {
        num2.setChecked(false);
        num3.setChecked(false);
        roomNum = 1;
        roomNumText.setText("1间");
        allPrice = miniPrice;
        // Formatted with scale 2 via BigDecimalUtil before display.
        price.setText(BigDecimalUtil.getTruncationStr(2, allPrice));
    }

    @Click
    void num2() {
        num1.setChecked(false);
        num3.setChecked(false);
        roomNum = 2;
        roomNumText.setText("2间");
        allPrice = miniPrice * 2;
        price.setText(BigDecimalUtil.getTruncationStr(2, allPrice));
    }

    @Click
    void num3() {
        num1.setChecked(false);
        num2.setChecked(false);
        roomNum = 3;
        roomNumText.setText("3间");
        allPrice = miniPrice * 3;
        price.setText(BigDecimalUtil.getTruncationStr(2, allPrice));
    }

    /**
     * Opens a bottom popup with the price breakdown. The local roomNumText shadows the field of
     * the same name and points into the popup instead.
     */
    @Click
    void priceDetail() {
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_price_detail_layout, null, false);
        TextView priceAllText = (TextView) view.findViewById(R.id.priceAllText);
        TextView timeText = (TextView) view.findViewById(R.id.timeText);
        TextView roomNumText = (TextView) view.findViewById(R.id.roomNumText);
        TextView allPriceText = (TextView) view.findViewById(R.id.allPriceText);

        // The arrow is flipped while the popup is open and restored by the dismiss listener below.
        explainButton.setRotation(180);
        popupWindow = new SFPopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popWindow_animation);
        popupWindow.setOutsideTouchable(true);
        // Anchored at the bottom of the window with a 98-pixel vertical offset.
        popupWindow.showAtLocation(confirmLayout, Gravity.BOTTOM, 0, 98);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                explainButton.setRotation(0);
            }
        });

        // Any touch on the popup content closes it; returning false lets the touch continue to its
        // target.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return false;
            }
        });
        // The unit price is concatenated raw, so 68.0 shows as "68.0", while the totals go through
        // the scale-2 formatter.
        roomNumText.setText("¥" + miniPrice + "/间 x " + roomNum);
        priceAllText.setText("¥" + BigDecimalUtil.getTruncationStr(2, allPrice));
        timeText.setText(PodinnDefault.getHourTime());
        allPriceText.setText("¥" + BigDecimalUtil.getTruncationStr(2, allPrice));
    }

    /**
     * Opens a full-screen arrival-time picker. The list is rebuilt on every open so the choices
     * follow the current hour.
     */
    @Click
    void arriveLayout() {
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_arrive_time_layout, null, false);
        listView = (ListView) view.findViewById(R.id.listView);
        popupWindow = new SFPopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.popWindow_animation);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return false;
            }
        });
        setTimeList();
        listView.setAdapter(arriveListAdapter);
        // The adapter receives the list together with selectSortId so it can mark the current
        // choice.
        arriveListAdapter.updateArriveList(timeListBeans, selectSortId);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArriveHourBean arriveHourBean = (ArriveHourBean) parent.getItemAtPosition(position);
                selectSortId = arriveHourBean.getId();
                index = position;
                arriveListAdapter.updateArriveList(timeListBeans, selectSortId);
                // Stores the hour with a full-width colon, e.g. 14 becomes "14：00", only for
                // display; requestOrders builds its own timestamps from the hour.
                arriveDate = arriveHourBean.getTime() + "：00";
                arriveTime.setText("预计" + arriveDate + "前到店");
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Shows the mandatory-payment notice first; the order is posted only when the user confirms.
     */
    @Click
    void orderSubmit() {
        final PodinnDialog podinnDialog = PodinnDialog.getInstance(this);
        podinnDialog.setMessage("钟点房订单必须支付，如30分钟内未付款，订单将自动取消，敬请谅解。");
        podinnDialog.setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestOrders();
                podinnDialog.dismiss();
            }
        });
        podinnDialog.show();
    }

    /**
     * Resets the form from submitBean. It runs at start-up and again after each price refresh.
     */
    private void initData() {
        allPrice = miniPrice = submitBean.getMinPrice();
        hour.setText(submitBean.getHour() + "小时钟点房");
        checkTime.setText(submitBean.getCheckInTime() + "可办理入住");
        // This raw value is overwritten by num1() a few lines below with the formatted single-room
        // price.
        price.setText(miniPrice + "");
        // Checking num1 and calling num1() returns the form to one room even if another count was
        // chosen before a refresh.
        num1.setChecked(true);
        num1();
        setTimeList();
        setTipString();
        // Defaults the arrival to the first available hour; with an empty list the previous label
        // and selection are kept.
        if (timeListBeans.size() > 0) {
            arriveDate = timeListBeans.get(0).getTime() + "：00";
            selectSortId = timeListBeans.get(0).getId();
            index = 0;
            arriveTime.setText("预计" + arriveDate + "前到店");
        }
    }

    /**
     * Expects checkInTime like "10:00-14:00" and takes the first two characters on each side of
     * "-". That gives hours 10 to 14 inclusive. Any other shape makes the split or Integer.valueOf
     * throw.
     */
    private void setTimeList() {
        String[] split = submitBean.getCheckInTime().split("-");
        String startTime = split[0].substring(0, 2);
        String endTime = split[1].substring(0, 2);
        int startHour = Integer.valueOf(startTime);
        int endHour = Integer.valueOf(endTime);
        timeListBeans = new ArrayList<>();
        int i = 0;
        int dayHour = TimeUtil.getDayHour();
        String currentDay = TimeUtil.getCurrentDay();
        // Plain string comparison, so the two date strings must share one format. This branch
        // handles a booking date that is not after today.
        if (currentDay.compareTo(PodinnDefault.getHourTime()) >= 0) {
            // Before 18:00, only hours strictly after the current hour are offered. At 11:xx with
            // window 10-14 the list is 12, 13, 14; at 14:xx it is empty.
            if (dayHour < 18) {
                for (int j = startHour; j <= endHour; j++) {
                    if (dayHour < j) {
                        ArriveHourBean arriveHourBean = new ArriveHourBean();
                        arriveHourBean.setTime(j);
                        arriveHourBean.setId(i);
                        timeListBeans.add(arriveHourBean);
                        i++;
                    }
                }
            } else if (dayHour >= 18) {
                ArriveHourBean arriveHourBean = new ArriveHourBean();
                arriveHourBean.setTime(18);
                arriveHourBean.setId(0);
                timeListBeans.add(arriveHourBean);
            }
        } else {
            for (int j = startHour; j <= endHour; j++) {
                ArriveHourBean arriveHourBean = new ArriveHourBean();
                arriveHourBean.setTime(j);
                arriveHourBean.setId(i);
                timeListBeans.add(arriveHourBean);
                i++;
            }
        }
    }

    /**
     * Builds the cancellation policy and tips as HTML, with colored spans for the payment
     * deadline, the check-in window and the hour count.
     */
    private void setTipString() {
        String string = "取消政策：" + "<br>" +
                "当前订单需要在" + "<font color='#BEA573'>30分钟内</font>" + "在线付房费，超过30分钟订单自动取消。" + "<br>" +
                "预付房费后，在" + "<font color='#BEA573'>入住时间之前</font>" + "可取消订单/申请退款，之后不可取消订单/退款" +
                "<br>" +
                "<br>" +
                "温馨提示：酒店于当天" + "<font color='#BEA573'>" + submitBean.getCheckInTime() + "</font>" + "前办理入住， " +
                "共计入住" + "<font color='#BEA573'> " + submitBean.getHour() +
                "小时</font>" + "。若超过房间最多入住人数，则可能需要补差价或酒店拒绝入住，具体以酒店安排为准";
        // Html.fromHtml with flags exists only from API 24; older devices use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tips.setText(Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tips.setText(Html.fromHtml(string));
        }
    }


    /**
     * A single timer created with the activity. It waits three seconds, ignoring ticks, then
     * closes the loading dialog that requestOrders left open, asks listeners to refresh hourly
     * data, and loads the new order's detail.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            dismissLoadingDialog();
            EventBus.getDefault().post(new UpdateHourTimeEvent());
            requestOrderDetail();
        }
    };

    /**
     * Fetches the current hourly price for this hotel, room type and booking date. The result is
     * not applied here: a non-empty body is posted as UpdateRoomsEvent, and its handler updates
     * submitBean and the form.
     */
    private void requestHourPrice() {
        showLoadingDialog();
        String hotelCode = submitBean.getHotelCode();
        String roomType = submitBean.getRoomType();
        String hourTime = PodinnDefault.getHourTime();
        String url = MethodName.HOURROOMPRICE;
        // The query is appended directly to MethodName.HOURROOMPRICE with no "?" added here.
        StringBuffer buffer = new StringBuffer(url);
        buffer.append("hotelCode=" + hotelCode);
        buffer.append("&roomType=" + roomType);
        buffer.append("&date=" + hourTime);
        HttpsGetThread thread = HttpsGetThread.getInstance();
        thread.run(buffer.toString());
        thread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String data) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(data)) {
                    EventBus.getDefault().post(new UpdateRoomsEvent(data));
                }
            }

            @Override
            public void fail(int errorCode, String errorFromServer) {
                dismissLoadingDialog();
                Toaster.showShort(activity, errorFromServer);
            }
        });
    }

    /**
     * Posts the order as JSON. On success it keeps the loading dialog up and starts
     * countDownTimer; on failure it hands the error to the SubmitOrderEvent dialog.
     */
    private void requestOrders() {
        showLoadingDialog();
        // All spaces are removed from the name, while the phone is only trimmed at its ends.
        final String name = userName.getText().toString().trim().replaceAll(" ", "");
        String phone = userPhone.getText().toString().trim();

        if (timeListBeans.size() > 0) {
            // Both times are on the booking date, built from the chosen arrival hour. For example,
            // arrival 12 with a 4-hour room gives "12:00:00" and "16:00:00". The hour is not
            // zero-padded, so 9 becomes "9:00:00".
            inTimeDate = PodinnDefault.getHourTime() + " " + timeListBeans.get(index).getTime() + ":00:00";
            outTimeDate = PodinnDefault.getHourTime() + " " + (timeListBeans.get(index).getTime() + submitBean.getHour()) + ":00:00";
        }

        String url = MethodName.SUBMITHOURORDER;
        HashMap<String, Object> map = new HashMap<>();
        map.put("guestId", guestId);
        map.put("hotelCode", submitBean.getHotelCode());
        map.put("roomType", submitBean.getRoomType());
        map.put("roomCount", roomNum);
        map.put("inTime", inTimeDate);
        map.put("outTime", outTimeDate);
        map.put("source", "android" + Tools.getVersionName(activity));
        map.put("pmsChannel", "WEB");
        map.put("marketCode", "HOU");
        map.put("appChannel", OrderEvent.PACKAGE_CHANNEL1);
        map.put("appChannel2", OrderEvent.PACKAGE_CHANNEL2);
        map.put("name", name);
        map.put("mobile", phone);
        map.put("cardNo", cardNo);
        map.put("cost", allPrice);
        // Gson serializes the map, so roomCount goes out as a number and cost as the unrounded
        // double allPrice.
        String toJson = new Gson().toJson(map);
        HttpsPostThread thread = HttpsPostThread.getInstance();
        thread.setBody(toJson);
        thread.run(url);
        thread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String string) {
                try {
                    JSONObject object = new JSONObject(string);
                    String orderNo = object.getString("orderNo");
                    // submitBean now carries the order number for requestOrderDetail, plus the
                    // final total, room count and name.
                    submitBean.setOrderNo(orderNo);
                    submitBean.setTotalPrice(allPrice + "");
                    submitBean.setRoomCount(roomNum + "");
                    submitBean.setName(name);
                    countDownTimer.start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(int code, String errorFromServer) {
                dismissLoadingDialog();
                EventBus.getDefault().post(new SubmitOrderEvent(code, errorFromServer));
            }
        });
    }

    /**
     * Loads the detail of the order just created. A non-empty response is parsed into
     * OrderDetailBean and opens the payment screen in hourly mode, then this screen finishes. An
     * empty response only closes the loading dialog.
     */
    private void requestOrderDetail() {
        showLoadingDialog();
        String url = MethodName.SUBMITORDER;
        StringBuffer buffer = new StringBuffer(url);
        // The query is appended directly to MethodName.SUBMITORDER with no separator added here.
        buffer.append("orderNo=" + submitBean.getOrderNo());
        HttpsGetThread thread = HttpsGetThread.getInstance();
        thread.run(buffer.toString());
        thread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String data) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(data)) {
                    OrderDetailBean orderDetailBean = new Gson().fromJson(data, OrderDetailBean.class);
                    OrderPayActivity_.intent(activity).isHour(true).orderDetailBean(orderDetailBean).start();
                    finish();
                    pushInAnimation();
                }
            }

            @Override
            public void fail(int errorCode, String errorFromServer) {
                dismissLoadingDialog();
                Toaster.showShort(activity, errorFromServer);
            }
        });
    }
}

/*
 * Hourly-room hotel detail screen. init starts three loads: hotel details over HttpsGetThread, the
 * hourly room price, and the favorite state when logged in. The last two go through the shared
 * WebServiceUtil, and onDataLoaded dispatches their results by parser type. Hotel details reach
 * updateHotelInfo through an UpdateHotelEvent on the EventBus, and favorite changes post a
 * CollectEvent that repaints the icon. orderBean is filled piece by piece from both loads, and the
 * chosen hour is kept in PodinnDefault.hourHotelTime, so bookOrder passes on whatever has arrived
 * by the time it is tapped.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hb.views.Toaster;
import com.hb.views.observableviews.ObservableScrollCallback;
import com.hb.views.observableviews.ObservableScrollView;
import com.hb.views.observableviews.ScrollState;
import com.lorlezo.android.R;
import com.lorlezo.android.beans.ConfirOrderBean;
import com.lorlezo.android.beans.LoadHotelHourRoomBean;
import com.lorlezo.android.config.NetworkInterface;
import com.lorlezo.android.custom.BigPicturePopWindow;
import com.lorlezo.android.custom.CallDialog;
import com.lorlezo.android.foundation.HttpShowActivity_;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.hotel.CollectEvent;
import com.lorlezo.android.hotel.HotelDetailBean;
import com.lorlezo.android.hotel.HotelDetailInfoActivity_;
import com.lorlezo.android.hotel.UpdateHotelEvent;
import com.lorlezo.android.otto.UpdateLogInEvent;
import com.lorlezo.android.otto.UpdteMyCollectionEvent;
import com.lorlezo.android.parsers.AddMyCommonHotelParser;
import com.lorlezo.android.parsers.DeleteMyCommonHotelParser;
import com.lorlezo.android.parsers.LoadHotelDetailIsFavoriteParser;
import com.lorlezo.android.parsers.LoadHotelHourRoomParser;
import com.lorlezo.android.request.AddMyCommonHotelRequest;
import com.lorlezo.android.request.DeleteMyCommonHotelRequest;
import com.lorlezo.android.request.LoadHotelDetailIsFavoriteRequest;
import com.lorlezo.android.request.LoadHotelHourRoomRequest;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.tools.MyLocationNew;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.umeng.ShareUtils;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;
import com.lorlezo.android.webservice.Request;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 可钟点详情
 */
public class PodHotelNewDetailHourActivity extends PodinnActivity {

    RelativeLayout headView;
    FrameLayout titleBar;
    ObservableScrollView scrollView;
    LinearLayout contentLayout;
    LinearLayout timeLayout;
    String hotelId = "";
    ImageView callIcon;
    ImageView backIcon;
    ImageView shareIcon;
    ImageView favoriteIcon;
    TextView titleText;

    LoginStateNew loginState;
    MyLocationNew locationHelper;

    /**
     * 0 means the hotel is in the user's favorites and 1 means it is not. A tap removes the hotel
     * when the value is 0 and adds it otherwise.
     */
    private int collectCode = 1;
    private String shareTargetUrl;
    private String shareTitle;
    private String shareContent;
    private String hotelPhone;
    private String shareImageUrl;
    private String hotelDes;
    private String mapLatitude;
    private String mapGPS;
    /**
     * These heights are measured lazily on the first scroll callback, because views have no size
     * before layout.
     */
    private int hotelPicHeight = 0;
    private int headviewHeight = 0;
    private int alphaDistance = 0;
    /**
     * The checked row of the time dialog, kept between openings of the dialog.
     */
    private int selectedTimeIndex = 0;

    RelativeLayout timeSelectLayout;
    ImageView hotelImage;
    RelativeLayout introduceLayout;
    TextView nameText;
    RelativeLayout addressLayout;
    RelativeLayout headerLayout;
    RelativeLayout promoLayout;
    TextView promoText;
    View promoDivider;

    TextView addressText;
    TextView scoreText;
    TextView commentCountText;
    TextView roomTitleText;
    TextView startTimeText;
    TextView endTimeText;
    TextView priceText;
    TextView bookButton;
    RelativeLayout commentLayout;

    private List<String> imagePictures = new ArrayList<>();//酒店图片
    private HotelDetailBean hotelDetailBean; //酒店详情
    private ConfirOrderBean orderBean = new ConfirOrderBean();
    /**
     * Alias of this, for inner classes that need the activity.
     */
    private Activity activity = this;

    /**
     * On any login change the room price is reloaded; the favorite state is reloaded only when the
     * user is now logged in.
     */
    public void onEventMainThread(UpdateLogInEvent e) {
        Log.e("paul", "UpdateLogInEvent");
        requestHourHotelRooms();
        if (e.isLogin()) {
            this.requestIsCollect();
        }
    }

    /**
     * Posted after the hotel detail request returns; updateHotelInfo ignores a null bean.
     */
    public void onEventMainThread(UpdateHotelEvent e) {
        Log.e("paul", "UpdateHotelEvent");
        updateHotelInfo(hotelDetailBean);
    }

    /**
     * Repaints the favorite icon from collectCode, which must already be updated when the event is
     * posted.
     */
    public void onEventMainThread(CollectEvent e) {
        Log.e("paul", "CollectEvent");
        if (collectCode == 1) {
            favoriteIcon.setImageResource(R.drawable.btn_collect_black);
        } else {
            favoriteIcon.setImageResource(R.drawable.btn_circle_collect_black_h);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the onEventMainThread methods receive their events on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any Throwable from unregister is printed instead of propagating out of onDestroy.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    void init() {
        // The title bar starts fully transparent over the hotel photo and fades in as the content
        // scrolls.
        titleBar.setAlpha(0);
        locationHelper.startLocation();
        // Stored as "longitude,latitude" and used as the start point of the route.
        mapGPS = locationHelper.getLongitude() + "," + locationHelper.getLatitude();
        orderBean.setHotelID(hotelId);
        hourDayShow();
        scrollView.setScrollViewCallbacks(new ObservableScrollCallback() {
            @Override
            public void onScrollChanged(int scrollHeight, boolean firstScroll, boolean dragging) {
                // Measured once: alphaDistance is how far the content scrolls before the photo's
                // bottom meets the header. Example: a 600 px photo under a 150 px header gives
                // 450, so at scroll 225 the bar alpha is 0.5, and past 450 the bar is opaque and
                // the title shows. A zero header height keeps this branch running until layout
                // supplies a value.
                if (headviewHeight == 0) {
                    headviewHeight = headView.getHeight();
                    hotelPicHeight = hotelImage.getHeight();
                    alphaDistance = hotelPicHeight - headviewHeight;
                }
                if (scrollHeight > alphaDistance) {
                    titleBar.setAlpha(1);
                    titleText.setVisibility(View.VISIBLE);
                } else {
                    titleText.setVisibility(View.GONE);
                    // A non-positive distance leaves the bar transparent rather than dividing by
                    // it.
                    float h = alphaDistance > 0 ? Math.min(1, (float) scrollHeight / alphaDistance) : 0;
                    titleBar.setAlpha(h);
                }
            }

            @Override
            public void onDownMotionEvent() {
            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
            }
        });
        bookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookOrder();
            }
        });
        hotelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picture viewer opens only when at least one picture name is known.
                if (imagePictures.size() > 0) {
                    BigPicturePopWindow bigPicturePoP = new BigPicturePopWindow(
                            PodHotelNewDetailHourActivity.this);
                    bigPicturePoP.updateAds(imagePictures);
                }
            }
        });
        // Hotel details and the room price are both requested here; the favorite state needs a
        // logged-in user.
        requestHotelInfo();
        requestHourHotelRooms();
        if (loginState.isLoggedIn()) {
            requestIsCollect();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to UMShareAPI, which the share flow uses.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    void onBackClick() {
        onBackPressed();
    }

    void onCallClick() {
        // hotelPhone is set in updateHotelInfo to the part of the hotel's phone field before the
        // first "/".
        new CallDialog(this, hotelPhone).show();
    }

    void onShareClick() {
        // The share fields are filled in updateHotelInfo and are still null before hotel details
        // arrive.
        ShareUtils shareUtils = new ShareUtils(activity, shareTitle, shareContent, shareTargetUrl, shareImageUrl);
        shareUtils.share();
    }

    /**
     * 收藏
     */
    void onFavoriteClick() {
        // A logged-out user is only sent to the login screen, and nothing is toggled.
        if (!loginState.isLoggedIn()) {
            PodHotelLogInActivity_.intent(this).start();
            transitionForward();
        } else {
            showProgressDialog();
            // collectCode picks the request: 0 (favorited) sends a remove and 1 sends an add. The
            // outcome is handled in onDataLoaded.
            execute(collectCode == 0 ? new DeleteMyCommonHotelRequest(hotelId, this) : new AddMyCommonHotelRequest(hotelId, this));
        }
    }

    void openHotelInfo() {
        // Does nothing until the hotel detail response has been parsed.
        if (hotelDetailBean != null) {
            HotelDetailInfoActivity_.intent(PodHotelNewDetailHourActivity.this).hotelDetailBean(hotelDetailBean).start();
            pushInAnimation();
        }
    }

    void openMapRoutePlan() {
        // Plans a route from the device's longitude,latitude to the hotel's map coordinates from
        // the detail bean. Either value may still be unset if this runs early.
        PodHotelMapRoutePlanActivity_.intentBuilder(PodHotelNewDetailHourActivity.this).
                startLocation(mapGPS).endLocation(mapLatitude).hotelName(hotelDes).start();
        pushInAnimation();
    }

    void openComments() {
        if (hotelDetailBean != null && hotelId != null) {
            StringBuffer linkUrl = new StringBuffer();
            // The link is NetworkInterface.base + COMMENTHOTELLIST + "&hotelCode=" + hotelId,
            // shown in the in-app web page with sharing turned off.
            linkUrl.append(NetworkInterface.base).
                    append(MethodName.COMMENTHOTELLIST).
                    append("&hotelCode=").append(hotelId);
            HttpShowActivity_.intent(activity).
                    title("酒店点评").
                    link(linkUrl.toString()).
                    isShare(false).
                    start();
            pushInAnimation();
        }
    }

    /**
     * 选择入住时段: 当前时刻起, 最晚14点入住, 住4小时
     */
    void onTimeClick() {
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The dialog opens only between 8:00 and 18:59; at other times the tap does nothing.
        if (currentHour >= 8 && currentHour <= 18) {
            StringBuilder builder = new StringBuilder();
            if (currentHour <= 14) {
                // Builds one 4-hour slot per start hour, up to a start of 14. Example at 9:xx: six
                // rows, from "09 : 00 - 13 : 00" to "14 : 00 - 18 : 00". Start hours below 10 get
                // a leading zero, so every row begins with a two-digit hour.
                for (int hour = currentHour; hour <= 14; hour++) {
                    if (hour < 10) {
                        builder.append("0" + hour + " : 00 - " + (hour + 4) + " : 00\n");
                    } else {
                        builder.append(hour + " : 00 - " + (hour + 4) + " : 00\n");
                    }
                }
            } else {
                // After 14:xx only the last slot, 14 to 18, is offered.
                builder.append("14 : 00 - 18 : 00");
            }
            final String[] ranges = builder.toString().split("\n");
            new AlertDialog.Builder(this).setSingleChoiceItems(ranges, selectedTimeIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    selectedTimeIndex = i;
                    // The first two characters of the start become the shared start hour, e.g.
                    // "09" from "09 : 00 - 13 : 00".
                    PodinnDefault.hourHotelTime = ranges[i].split("-")[0].trim().substring(0, 2);
                    hourDayShow();
                    dialogInterface.dismiss();
                }
            }).create().show();
        }
    }

    /**
     * Every call uses the one shared WebServiceUtil instance: set the request, then execute it.
     */
    private void execute(Request request) {
        WebServiceUtil wsu = WebServiceUtil.getInstance();
        wsu.setRequest(request);
        wsu.execute((Void) null);
    }

    /**
     * 获取酒店详情
     */
    private void requestHotelInfo() {
        // The loading dialog is dismissed in both callbacks.
        showLoadingDialog();
        String url = MethodName.HOTELINFO;
        // The query is appended directly after MethodName.HOTELINFO, giving HOTELINFO +
        // "hotelCode=" + hotelId.
        String desc = new StringBuffer(url).
                append("hotelCode=").append(hotelId).toString();
        HttpsGetThread thread = HttpsGetThread.getInstance();
        thread.run(desc);
        thread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                // An empty body leaves hotelDetailBean as it was, but the update event is still
                // posted.
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    hotelDetailBean = gson.fromJson(result, HotelDetailBean.class);
                    orderBean.setHotelName(hotelDetailBean.getHotelDes());
                    orderBean.setHotelAddress(hotelDetailBean.getAddress());
                    orderBean.setPD_BAIDU_MAP(hotelDetailBean.getBaidu());
                }
                // The header is filled through this event, and its handler runs on the main
                // thread.
                EventBus.getDefault().post(new UpdateHotelEvent());
            }

            @Override
            public void fail(int failCode, String msg) {
                dismissLoadingDialog();
                Toaster.showShort(activity, msg);
            }
        });
    }

    /**
     * 钟点房价
     */
    private void requestHourHotelRooms() {
        showProgressDialog();
        execute(new LoadHotelHourRoomRequest(hotelId, this, null));
    }

    /**
     * 查询是否收藏
     */
    private void requestIsCollect() {
        execute(new LoadHotelDetailIsFavoriteRequest(hotelId, this));
    }

    @Override
    public void onDataLoaded(Object data) {
        // The progress dialog is closed for every result type, including the favorite query, which
        // did not open one.
        dismissProgressDialog();
        if (data instanceof LoadHotelHourRoomParser) {
            bindRoomInfo(((LoadHotelHourRoomParser) data).getSelfPriceList());
        } else if (data instanceof LoadHotelDetailIsFavoriteParser) {
            String favorite = data.toString();
            // "true" in any letter case, or "1", means favorited (0); anything else, e.g. "false",
            // gives 1.
            collectCode = "true".equalsIgnoreCase(favorite) || "1".equals(favorite) ? 0 : 1;
            EventBus.getDefault().post(new CollectEvent());
        } else if (data instanceof AddMyCommonHotelParser || data instanceof DeleteMyCommonHotelParser) {
            // Only a result whose text starts with "ok" changes state: an add sets 0 and a delete
            // sets 1. The icon and other collection views are then notified.
            if (String.valueOf(data).startsWith("ok")) {
                collectCode = data instanceof AddMyCommonHotelParser ? 0 : 1;
                Toaster.showShort(activity, collectCode == 0 ? "收藏成功" : "取消收藏");
                EventBus.getDefault().post(new CollectEvent());
                EventBus.getDefault().post(new UpdteMyCollectionEvent());
            }
        }
    }

    private void bindRoomInfo(List<LoadHotelHourRoomBean> selfPriceList) {
        // Only the first room in the list is used; a null or empty list leaves the price and the
        // button as they were.
        if (selfPriceList != null && selfPriceList.size() > 0) {
            LoadHotelHourRoomBean room = selfPriceList.get(0);
            orderBean.setRoomType(room.getHR_ROOM_NO());
            orderBean.setRoomTypeName("钟点房");
            orderBean.setRoomCount("1");
            // The price text must be an integer string, or Integer.valueOf throws
            // NumberFormatException.
            orderBean.setTotalPrice(Integer.valueOf(room.getPirce()));
            orderBean.setPayment(Integer.valueOf(room.getPirce()));
            priceText.setText(room.getPirce());
            // Only the exact string "true" marks the room as full and disables booking.
            boolean full = "true".equals(room.getIsFull());
            bookButton.setEnabled(!full);
            bookButton.setBackgroundResource(full ? R.drawable.btn_details_list_full : R.drawable.btn_details_list_booking_selector);
        }
    }

    void bookOrder() {
        // Logged-out users go to login instead; the forward transition runs in both cases.
        if (loginState.isLoggedIn()) {
            new PodHotelHourOrderActivity_.IntentBuilder_(this).orderBean(orderBean).hotelPhone(hotelPhone).start();
        } else {
            PodHotelLogInActivity_.intent(this).start();
        }
        transitionForward();
    }

    /**
     * 设置值
     *
     */
    private void updateHotelInfo(HotelDetailBean detailBean) {
        // Called from the UpdateHotelEvent handler, so a missing bean just returns.
        if (detailBean == null) return;
        hotelDes = detailBean.getHotelDes();
        mapLatitude = detailBean.getBaidu();
        nameText.setText(detailBean.getHotelDes());
        addressText.setText(detailBean.getAddress());
        String mImageURL = getResources().getString(R.string.Picture_url);
        String url = "";
        String picList = detailBean.getPicture2();
        // Picture names are "|"-separated: "a.jpg|b.jpg" gives the list [a.jpg, b.jpg] and shows
        // Picture_url + "a.jpg". A single name is appended to the list and shown directly.
        if (picList.indexOf("|") != -1) {
            String[] array = detailBean.getPicture2().split("\\|");
            url = mImageURL + array[0];
            imagePictures = Arrays.asList(array);
        } else {
            imagePictures.add(detailBean.getPicture2());
            url = mImageURL + detailBean.getPicture2();
        }

        // Keeps only the part before the first "/", so "A/B" becomes "A". A "/" at index 0 leaves
        // the number unchanged.
        hotelPhone = hotelDetailBean.getPhone();
        if (hotelPhone.contains("/")) {
            int index = hotelPhone.indexOf("/");
            if (index > 0) {
                hotelPhone = hotelPhone.substring(0, hotelPhone.indexOf("/"));
            }
        }
        orderBean.setPH_TEL(hotelPhone);
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(this).load(url).placeholder(R.drawable.pho_hotel).error(R.drawable.pho_hotel).into(hotelImage);
        } else {
            Picasso.with(this).load(R.drawable.pho_hotel).into(hotelImage);
        }
        // The score is shown only when it is positive. The text keeps the first three characters
        // (4.56 gives "4.5"), while the label uses the full value: below 4 平庸, 4 to 4.3 不错, 4.3 to
        // 4.5 很好, and 4.5 or more 超棒.
        double mPercentage = detailBean.getGoodScore();
        if (mPercentage > 0) {
            String percentageStr = String.valueOf(mPercentage);
            if (percentageStr.length() > 3)
                percentageStr = percentageStr.substring(0, 3);
            if (4 <= mPercentage && mPercentage < 4.3) {
                scoreText.setText(percentageStr + "分" + " 不错");
            } else if (4.3 <= mPercentage && mPercentage < 4.5) {
                scoreText.setText(percentageStr + "分" + " 很好");
            } else if (mPercentage >= 4.5) {
                scoreText.setText(percentageStr + "分" + " 超棒");
            } else {
                scoreText.setText(percentageStr + "分" + " 平庸");
            }
        }
        int mAllCommentsText = detailBean.getCommentCount();
        // Zero and non-zero counts produce the same "N人已评" form.
        if (mAllCommentsText == 0) {
            commentCountText.setText("0人已评");
        } else {
            commentCountText.setText(mAllCommentsText + "人已评");
        }
        //时间
        if (!TextUtils.isEmpty(hotelDetailBean.getCheckInTime())) {
            promoText.setText("入住时间(" + hotelDetailBean.getCheckInTime() + ")");
        }
        //数据准备
        String shareHotelCode = hotelDetailBean.getCode().toLowerCase();
        shareTargetUrl = NetworkInterface.websiteHotelDetail + "?sethotelId=" + shareHotelCode;
        shareTitle = hotelDetailBean.getHotelDes();
        shareContent = "我从住友生活APP给你分享了" + shareTitle;
        shareImageUrl = url;
    }

    private void hourDayShow() {
        // With no saved hour, it defaults to the current hour as two digits, capped at "14": 7:xx
        // gives "07" and 20:xx gives "14". The end shown is start + 4, so "09" shows "13 : 00".
        if (TextUtils.isEmpty(PodinnDefault.hourHotelTime)) {
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            PodinnDefault.hourHotelTime = (hour <= 14 ? (hour < 10 ? "0" + hour : "" + hour) : "14");
        }
        roomTitleText.setText(PodinnDefault.getInDayAndMonth2());
        startTimeText.setText(PodinnDefault.hourHotelTime + " : 00");
        endTimeText.setText((Integer.parseInt(PodinnDefault.hourHotelTime) + 4) + " : 00");
    }
}

/*
 * Special-price hotel detail screen listing nightly room prices for the chosen stay dates.
 * initViews requests hotel details over HttpsGetThread, prices for PodinnDefault's check-in and
 * leave dates, and the favorite state when logged in. WebServiceUtil results come back to
 * onDataLoaded, which dispatches them by parser type. Hotel details fill the header directly and
 * add name, address, map and phone to orderBean, which the price list adapter receives with each
 * price load. Confirming new dates in the calendar dialog refreshes the date texts and reloads
 * prices.
 */
package com.lorlezo.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hb.views.Toaster;
import com.hb.views.observableviews.ObservableScrollCallback;
import com.hb.views.observableviews.ObservableScrollView;
import com.hb.views.observableviews.ScrollState;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.HotelDeatilNightOrderListAdapter;
import com.lorlezo.android.beans.ConfirOrderBean;
import com.lorlezo.android.config.NetworkInterface;
import com.lorlezo.android.custom.BigPicturePopWindow;
import com.lorlezo.android.custom.CallDialog;
import com.lorlezo.android.foundation.HttpShowActivity_;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.hotel.HotelDetailBean;
import com.lorlezo.android.hotel.HotelDetailInfoActivity_;
import com.lorlezo.android.otto.UpdateLogInEvent;
import com.lorlezo.android.otto.UpdteMyCollectionEvent;
import com.lorlezo.android.parsers.AddMyCommonHotelParser;
import com.lorlezo.android.parsers.DeleteMyCommonHotelParser;
import com.lorlezo.android.parsers.LoadHotelDetailIsFavoriteParser;
import com.lorlezo.android.parsers.LoadHotelSelfPriceParser;
import com.lorlezo.android.request.AddMyCommonHotelRequest;
import com.lorlezo.android.request.DeleteMyCommonHotelRequest;
import com.lorlezo.android.request.LoadHotelDetailIsFavoriteRequest;
import com.lorlezo.android.request.LoadHotelSelfPriceRequest;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.tools.MyLocationNew;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.tools.TimeToolsNew;
import com.lorlezo.android.umeng.ShareUtils;
import com.lorlezo.android.views.NoDataView;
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
import java.util.List;

/**
 * 特价酒店详情 -- 特价房列表
 */
public class PodHotelNewDetailNightActivity extends PodinnActivity {

    TextView inDateText;
    TextView leaveDateText;
    TextView nightCountText;
    RelativeLayout headView;
    RelativeLayout timeLayout;
    ImageView backButton;
    ImageView callButton;
    ImageView shareButton;
    ImageView favoriteImage;
    NoDataView noDataView;
    ImageView hotelImage;
    FrameLayout hotelImageFrame;
    TextView promoText;
    View promoDivider;
    RelativeLayout promoRowLayout;
    RelativeLayout addressLayout;
    TextView addressText;
    RelativeLayout introduceLayout;
    TextView commentCountText;
    TextView scoreText;
    RelativeLayout commentLayout;
    TextView titleBarText;
    RelativeLayout headerContainer;
    LinearLayout bottomBar;
    TextView hotelNameText;
    ObservableScrollView scrollView;
    ListView priceList;

    LoginStateNew loginState;
    TimeToolsNew timeTools;
    MyLocationNew myLocation;
    HotelDeatilNightOrderListAdapter orderListAdapter;

    String hotelId = "";

    /**
     * 0 means favorited and 1 means not; showCollect and onFavoriteClick both read it.
     */
    private int collectCode = 1;
    /**
     * Recomputed on each scroll while it is zero or negative, that is, until the photo and header
     * have been laid out.
     */
    private int alphaDistance = 0;
    private String hotelPhone;
    private String hotelDes;
    private String mapLatitude;
    private String mapGPS;
    private String shareTargetUrl;
    private String shareTitle;
    private String shareContent;
    private String shareImageUrl;
    private List<String> imagePictures = new ArrayList<>();
    private HotelDetailBean hotelDetailBean;
    private ConfirOrderBean orderBean = new ConfirOrderBean();

    /**
     * Prices are reloaded on any login change; the favorite state is reloaded only after a login.
     */
    public void onEventMainThread(UpdateLogInEvent e) {
        loadPrices();
        if (e.isLogin()) {
            execute(new LoadHotelDetailIsFavoriteRequest(hotelId, this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onEventMainThread to receive login events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Any Throwable from unregister is printed, so teardown continues.
            EventBus.getDefault().unregister(this);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to UMShareAPI, which share() relies on.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    void initViews() {
        // The frame behind the title starts transparent and fades in with scrolling.
        hotelImageFrame.setAlpha(0);
        myLocation.startLocation();
        // Stored as "longitude,latitude" and used as the start point of the route.
        mapGPS = myLocation.getLongitude() + "," + myLocation.getLatitude();
        orderBean.setHotelID(hotelId);
        // noDataView shows this text whenever a price load returns no rows.
        noDataView.setNoDataText("暂无特价房");
        refreshTimeShow();
        scrollView.setScrollViewCallbacks(new ObservableScrollCallback() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                // Example: a 600 px photo under a 150 px header gives 450. Scroll 150 sets alpha
                // to about 0.33, and above 450 the title text shows at alpha 1.
                if (alphaDistance <= 0) {
                    alphaDistance = hotelImage.getHeight() - headView.getHeight();
                }
                titleBarText.setVisibility(scrollY > alphaDistance ? View.VISIBLE : View.GONE);
                // A non-positive distance keeps alpha at 0 rather than dividing by it.
                hotelImageFrame.setAlpha(alphaDistance > 0 ? Math.min(1, (float) scrollY / alphaDistance) : 0);
            }

            @Override
            public void onDownMotionEvent() {
            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
            }
        });
        // Dates confirmed in the calendar dialog update the texts first, then trigger a fresh
        // price load for those dates.
        timeTools.setTimeToolNotify(new TimeToolsNew.TimeToolNotify() {
            @Override
            public void onTimeConfirmed() {
                refreshTimeShow();
                loadPrices();
            }
        });
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeTools.showCalendarDialog();
            }
        });
        introduceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until the hotel details have been parsed.
                if (hotelDetailBean != null) {
                    HotelDetailInfoActivity_.intent(PodHotelNewDetailNightActivity.this).hotelDetailBean(hotelDetailBean).start();
                    transitionForward();
                }
            }
        });
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plans a route from the device's longitude,latitude to the hotel's map
                // coordinates; mapLatitude stays null until details arrive.
                PodHotelMapRoutePlanActivity_.intentBuilder(PodHotelNewDetailNightActivity.this)
                        .startLocation(mapGPS).endLocation(mapLatitude).hotelName(hotelDes).start();
                transitionForward();
            }
        });
        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs only hotelId, so it works before the hotel details arrive.
                HttpShowActivity_.intent(PodHotelNewDetailNightActivity.this).title("酒店点评")
                        .link(NetworkInterface.base + MethodName.COMMENTHOTELLIST + "&hotelCode=" + hotelId)
                        .isShare(false).start();
                transitionForward();
            }
        });
        hotelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imagePictures.size() > 0) {
                    new BigPicturePopWindow(PodHotelNewDetailNightActivity.this).updateAds(imagePictures);
                }
            }
        });
        // Starts the three loads; results come back through the HttpsGetThread callback and
        // onDataLoaded.
        requestHotelInfo();
        loadPrices();
        if (loginState.isLoggedIn()) {
            execute(new LoadHotelDetailIsFavoriteRequest(hotelId, this));
        }
    }

    void goBack() {
        onBackPressed();
    }

    void onCallClick() {
        new CallDialog(this, hotelPhone).show();
    }

    void share() {
        new ShareUtils(this, shareTitle, shareContent, shareTargetUrl, shareImageUrl).share();
    }

    /**
     * 收藏
     */
    void onFavoriteClick() {
        // A logged-out user only goes to login, and nothing is toggled.
        if (!loginState.isLoggedIn()) {
            PodHotelLogInActivity_.intent(this).start();
            transitionForward();
        } else {
            showProgressDialog();
            // 0 (favorited) sends a delete and 1 sends an add; the outcome is handled in
            // onDataLoaded.
            execute(collectCode == 0 ? new DeleteMyCommonHotelRequest(hotelId, this) : new AddMyCommonHotelRequest(hotelId, this));
        }
    }

    /**
     * Uses the one shared WebServiceUtil instance: set the request, then execute it.
     */
    private void execute(Request request) {
        WebServiceUtil wsu = WebServiceUtil.getInstance();
        wsu.setRequest(request);
        wsu.execute((Void) null);
    }

    private void loadPrices() {
        showProgressDialog();
        // The stay dates come from PodinnDefault, the same source refreshTimeShow displays.
        execute(new LoadHotelSelfPriceRequest(hotelId, PodinnDefault.getInTime(), PodinnDefault.getLeaveTime(), "1", this, null));
    }

    @Override
    public void onDataLoaded(Object data) {
        dismissProgressDialog();
        if (data instanceof LoadHotelSelfPriceParser) {
            // Each load gives the adapter the order bean and current phone, then reattaches it to
            // the list. An empty result shows noDataView.
            orderListAdapter.setPrices(((LoadHotelSelfPriceParser) data).getSelfPriceList());
            orderListAdapter.setOrderBean(orderBean);
            orderListAdapter.setHotelPhone(hotelPhone);
            priceList.setAdapter(orderListAdapter);
            noDataView.setVisibility(orderListAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        } else if (data instanceof LoadHotelDetailIsFavoriteParser) {
            String favorite = data.toString();
            // "true" in any letter case, or "1", gives 0 (favorited); anything else gives 1.
            collectCode = "true".equalsIgnoreCase(favorite) || "1".equals(favorite) ? 0 : 1;
            showCollect();
        } else if (data instanceof AddMyCommonHotelParser || data instanceof DeleteMyCommonHotelParser) {
            // Only a result starting with "ok" changes state: an add gives 0 and a delete gives 1.
            // Other screens are told through UpdteMyCollectionEvent.
            if (String.valueOf(data).startsWith("ok")) {
                collectCode = data instanceof AddMyCommonHotelParser ? 0 : 1;
                Toaster.showShort(this, collectCode == 0 ? "收藏成功" : "取消收藏");
                showCollect();
                EventBus.getDefault().post(new UpdteMyCollectionEvent());
            }
        }
    }

    private void showCollect() {
        // 1 shows the plain icon and 0 the highlighted one.
        favoriteImage.setImageResource(collectCode == 1 ? R.drawable.btn_collect_black : R.drawable.btn_circle_collect_black_h);
    }

    private void requestHotelInfo() {
        showLoadingDialog();
        HttpsGetThread thread = HttpsGetThread.getInstance();
        // The query is appended directly after HOTELINFO, giving HOTELINFO + "hotelCode=" +
        // hotelId.
        thread.run(MethodName.HOTELINFO + "hotelCode=" + hotelId);
        thread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                // An empty body changes nothing; otherwise the parsed bean feeds orderBean and the
                // header at once.
                if (!TextUtils.isEmpty(result)) {
                    hotelDetailBean = new Gson().fromJson(result, HotelDetailBean.class);
                    orderBean.setHotelName(hotelDetailBean.getHotelDes());
                    orderBean.setHotelAddress(hotelDetailBean.getAddress());
                    orderBean.setPD_BAIDU_MAP(hotelDetailBean.getBaidu());
                    updateHotelInfo(hotelDetailBean);
                }
            }

            @Override
            public void fail(int failCode, String msg) {
                dismissLoadingDialog();
                Toaster.showShort(PodHotelNewDetailNightActivity.this, msg);
            }
        });
    }

    private void updateHotelInfo(HotelDetailBean detailBean) {
        hotelDes = detailBean.getHotelDes();
        mapLatitude = detailBean.getBaidu();
        hotelNameText.setText(hotelDes);
        titleBarText.setText(hotelDes);
        addressText.setText(detailBean.getAddress());
        // Picture names are split on "|": "a.jpg|b.jpg" shows Picture_url + "a.jpg", and a name
        // without "|" gives a one-item list. An empty field leaves the image and the list
        // unchanged, and the share image URL becomes "".
        String url = "";
        if (!TextUtils.isEmpty(detailBean.getPicture2())) {
            imagePictures = Arrays.asList(detailBean.getPicture2().split("\\|"));
            url = getResources().getString(R.string.Picture_url) + imagePictures.get(0);
        }
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(this).load(url).placeholder(R.drawable.pho_hotel).error(R.drawable.pho_hotel).into(hotelImage);
        }
        hotelPhone = detailBean.getPhone();
        // Keeps the text before the first "/", so "A/B" gives "A". A null value or a leading "/"
        // keeps the value as it is.
        if (hotelPhone != null && hotelPhone.indexOf("/") > 0) {
            hotelPhone = hotelPhone.substring(0, hotelPhone.indexOf("/"));
        }
        orderBean.setPH_TEL(hotelPhone);
        // Also passed to the adapter, because hotel details may arrive after the price list was
        // bound.
        orderListAdapter.setHotelPhone(hotelPhone);
        double score = detailBean.getGoodScore();
        if (score > 0) {
            String scoreStr = String.valueOf(score);
            // Shown for positive scores only, cut to three characters: 4.56 shows "4.5分".
            scoreText.setText((scoreStr.length() > 3 ? scoreStr.substring(0, 3) : scoreStr) + "分");
        }
        commentCountText.setText(detailBean.getCommentCount() + "人已评");
        // The share link uses the lower-cased hotel code, and the share image is the header photo
        // URL.
        shareTargetUrl = NetworkInterface.websiteHotelDetail + "?sethotelId=" + detailBean.getCode().toLowerCase();
        shareTitle = hotelDes;
        shareContent = "我从住友生活APP给你分享了" + shareTitle;
        shareImageUrl = url;
    }

    private void refreshTimeShow() {
        inDateText.setText(PodinnDefault.getInDayAndMonth2());
        leaveDateText.setText(PodinnDefault.getLeaveDayAndMonth2());
        // The night count comes from PodinnDefault.getStayDays, e.g. "共2晚" for two nights.
        nightCountText.setText("共" + PodinnDefault.getStayDays() + "晚");
    }
}

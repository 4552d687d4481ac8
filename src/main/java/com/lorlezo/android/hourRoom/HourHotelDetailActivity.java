package com.lorlezo.android.hourRoom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.views.Toaster;
import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.config.NetworkInterface;
import com.lorlezo.android.custom.BigPicturePopWindow;
import com.lorlezo.android.custom.CallDialog;
import com.lorlezo.android.foundation.CalendarActivity_;
import com.lorlezo.android.foundation.HttpShowActivity_;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.hotel.CollectEvent;
import com.lorlezo.android.hotel.HotelDetailBean;
import com.lorlezo.android.hotel.HotelDetailInfoActivity_;
import com.lorlezo.android.hotel.HotelMapRoutePlanActivity_;
import com.lorlezo.android.hotel.HotelRoomEvent;
import com.lorlezo.android.hotel.UpdateHotelEvent;
import com.lorlezo.android.hotel.UpdateRoomPriceEvent;
import com.lorlezo.android.location.MyLocation;
import com.lorlezo.android.login.LoginSkippingWay;
import com.lorlezo.android.login.LoginState;
import com.lorlezo.android.login.UpdateLogInEvent;
import com.lorlezo.android.submitOrder.OrderSubmitBean;
import com.lorlezo.android.umeng.ShareUtils;
import com.lorlezo.android.utils.PodinnDefault;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.HttpsPostThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 可钟点详情 -- 房间列表
 */
@EActivity(R.layout.activity_hotel_detail)
public class HourHotelDetailActivity extends PodinnActivity {

    @Bean
    HourRoomListAdapter hourRoomListAdapter;

    @ViewById
    RelativeLayout headView;
    @ViewById
    FrameLayout flBackground;
    @ViewById
    ExpandableListView expandableListView;
    @Extra
    String hotelCode;
    @ViewById
    ImageView tel;
    @ViewById
    ImageView back;
    @ViewById
    ImageView share;
    @ViewById
    ImageView collect;
    @ViewById
    TextView title;

    @Bean
    LoginState loginState;
    @Bean
    LoginSkippingWay loginSkippingWay;
    @Bean
    MyLocation location;

    private int collectCode;
    private String shareTargetUrl;
    private String shareTitle;
    private String shareContent;
    private String hotelPhone;
    private String shareImageUrl;
    private String hotelDes;
    private String mapLatitude;
    private String mapGPS;
    private int hotelPicHeight = 0;
    private int headviewHeight = 0;
    private int alphaDistance = 0;
    private int scrollHeight = 0;


    private View visiableView;
    RelativeLayout rlTime;
    ImageView hotelPic;
    RelativeLayout hotelInfoLayout;
    TextView hotelName;
    RelativeLayout addressLayout;

    TextView images;
    TextView hotelAddress;
    TextView percentageText;
    TextView allCommentsText;
    TextView hourInTime;
    TextView inHourTime;
    RelativeLayout hourTime;
    RelativeLayout rlHotelGood;

    private List<HourRoomBean> roomBeanList = new ArrayList<>();
    private List<String> imagePictures = new ArrayList<>();//酒店图片
    private HotelDetailBean hotelDetailBean; //酒店详情
    private OrderSubmitBean submitBean = new OrderSubmitBean();
    private Activity activity = this;
    private String hourDate;

    public void onEventMainThread(UpdateLogInEvent e) {
        Log.e("paul", "UpdateLogInEvent");
        MyMember.memberBean = e.getMemberBean();
        requestHourHotelRooms();
        this.requestIsCollect();
    }

    public void onEventMainThread(UpdateRoomPriceEvent event) {
        Log.e("paul", "UpdateRoomPriceEvent");
        requestHourHotelRooms();
    }

    public void onEventMainThread(UpdateHotelEvent e) {
        Log.e("paul", "UpdateHotelEvent");
        updateHotelInfo(hotelDetailBean);
    }
    public void onEventMainThread(HourUpdateEvent e) {
        Log.e("paul", "UpdateHotelEvent");
        EventBus.getDefault().post(new UpdateHourTimeEvent());
        finish();
    }

    public void onEventMainThread(CollectEvent e) {
        Log.e("paul", "CollectEvent");
        if (collectCode == 1) {
            collect.setImageResource(R.drawable.btn_collect_black);
        } else {
            collect.setImageResource(R.drawable.btn_circle_collect_black_h);
        }
    }

    public void onEventMainThread(HotelRoomEvent e) {
        Log.e("paul", "HotelRoomEvent");
        expandableListView.setAdapter(hourRoomListAdapter);
        hourRoomListAdapter.updateHotelListBeans(roomBeanList);
        hourRoomListAdapter.setOrderBean(submitBean);
    }

    public void onEventMainThread(UpdateHourTimeEvent e) {
        Log.e("paul", "UpdateHourTimeEvent");
        hourDate = PodinnDefault.getHourTime();
        requestHourHotelRooms();
        requestHotelInfo();
        hourDayShow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @AfterViews
    void initPodHotelDetailActivity() {
        expandableListView.setFocusable(false);
        flBackground.setAlpha(0);
        location.create();
        mapGPS = location.getLongitude() + "," + location.getLatitude();
        hourDate = PodinnDefault.getHourTime();
        initExpandListViewHeadView();
        expandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (headviewHeight == 0) {
                    headviewHeight = headView.getHeight();
                } else {
                    getScrollY();
                    if (scrollHeight > alphaDistance) {
                        flBackground.setAlpha(1);
                        title.setVisibility(View.VISIBLE);
                    } else {
                        title.setVisibility(View.GONE);
                        float h = alphaDistance > 0 ? Math.min(1, (float) scrollHeight / alphaDistance) : 0;
                        flBackground.setAlpha(h);
                    }
                }
            }
        });
        requestHotelInfo();
        requestHourHotelRooms();
        if (loginState.isLogIn()) {
            requestIsCollect();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Click
    void back() {
        onBackPressed();
    }

    @Click
    void tel() {
        new CallDialog(this, hotelPhone).show();
    }

    @Click
    void share() {
        ShareUtils shareUtils = new ShareUtils(activity, shareTitle, shareContent, shareTargetUrl, shareImageUrl);
        shareUtils.share();
    }

    /**
     * 收藏
     */
    @Click
    void collect() {
        if (!loginState.isLogIn()) {
            loginSkippingWay.UIWithConfig();
            loginSkippingWay.loginAuth();
            pushInAnimation();
        } else {
            requestCollectHotel();
        }
    }

    /**
     * 获取酒店详情
     */
    private void requestHotelInfo() {
        showLoadingDialog();
        String url = MethodName.HOTELINFO;
        String desc = new StringBuffer(url).
                append("hotelCode=").append(hotelCode).toString();
        HttpsGetThread thread = HttpsGetThread.getInstance();
        thread.run(desc);
        thread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    hotelDetailBean = gson.fromJson(result, HotelDetailBean.class);
                    submitBean.setHotelName(hotelDetailBean.getHotelDes());
                    submitBean.setHotelCode(hotelDetailBean.getCode());
                    submitBean.setHotelId(hotelDetailBean.getHotelId());
                    submitBean.setBrand(hotelDetailBean.getBrand());
                }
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
     * 房型列表
     */
    private void requestHourHotelRooms() {
        showLoadingDialog();
        String url = MethodName.HOURHOTELPRICELIST;
        String desc = new StringBuffer(url).
                append("hotelCode=").append(hotelCode).
                append("&date=").append(hourDate).toString();
        HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
        httpsGetThread.run(desc);
        httpsGetThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<HourRoomBean>>() {
                    }.getType();
                    roomBeanList = (List<HourRoomBean>) gson.fromJson(result, type);
                } else {
                    roomBeanList = new ArrayList<>();
                }
                EventBus.getDefault().post(new HotelRoomEvent());
            }

            @Override
            public void fail(int failCode, String msg) {
                dismissLoadingDialog();
                Toaster.showShort(activity, msg);
                roomBeanList = new ArrayList<>();
                EventBus.getDefault().post(new HotelRoomEvent());
            }
        });
    }

    /**
     * 查询是否收藏
     */
    private void requestIsCollect() {
        String guestId = MyMember.cardBean.getGuestId();
        showLoadingDialog();
        String url = MethodName.ISCOLLECT;
        String desc = new StringBuffer(url).
                append("hotelCode=").append(hotelCode).
                append("&guestId=").append(guestId).toString();
        HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
        httpsGetThread.run(desc);
        httpsGetThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                try {
                    JSONObject obj = new JSONObject(result);
                    boolean bol = obj.getBoolean("collection");
                    if (bol) {
                        collectCode = 0;
                    } else {
                        collectCode = 1;
                    }
                    EventBus.getDefault().post(new CollectEvent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(int failCode, String msg) {
                dismissLoadingDialog();
                Toaster.showShort(activity, msg);
            }
        });
    }

    /**
     * 收藏酒店
     */
    private void requestCollectHotel() {
        String guestId = MyMember.cardBean.getGuestId();
        showLoadingDialog();
        String url = MethodName.COLLECTHOTEL;
        String desc = new StringBuffer(url).
                append("hotelCode=").append(hotelCode).
                append("&guestId=").append(guestId).
                append("&type=").append(collectCode).toString();
        HttpsPostThread httpsGetThread = HttpsPostThread.getInstance();
        httpsGetThread.setType("application/x-www-form-urlencoded;charset=UTF-8");
        httpsGetThread.run(desc);
        httpsGetThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                try {
                    JSONObject obj = new JSONObject(result);
                    int type = obj.getInt("type");
                    if (type == 1) {    //type = 1，收藏成功
                        collectCode = 0;
                        Toaster.showShort(activity, "收藏成功");
                    } else {
                        collectCode = 1;
                        Toaster.showShort(activity, "取消收藏");
                    }
                    EventBus.getDefault().post(new CollectEvent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(int failCode, String msg) {
                dismissLoadingDialog();
                Toaster.showShort(activity, msg);
            }
        });
    }

    /**
     * 初始化ExpandListView头布局
     *
     */
    private void initExpandListViewHeadView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_hotel_datail_head_view, null);
        hotelPic = (ImageView) headView.findViewById(R.id.hotelPic);
        images = (TextView) headView.findViewById(R.id.images);
        hotelInfoLayout = (RelativeLayout) headView.findViewById(R.id.hotelInfoLayout);
        hotelName = (TextView) headView.findViewById(R.id.hotelName);
        addressLayout = (RelativeLayout) headView.findViewById(R.id.addressLayout);
        hotelAddress = (TextView) headView.findViewById(R.id.hotelAddress);
        rlHotelGood = (RelativeLayout) headView.findViewById(R.id.rlHotelGood);
        percentageText = (TextView) headView.findViewById(R.id.percentageText);
        allCommentsText = (TextView) headView.findViewById(R.id.allCommentsText);
        hourTime = (RelativeLayout) headView.findViewById(R.id.hourTime);
        inHourTime = (TextView) headView.findViewById(R.id.inHourTime);
        hourInTime = (TextView) headView.findViewById(R.id.hourInTime);
        rlTime = (RelativeLayout) headView.findViewById(R.id.rlTime);

        expandableListView.addHeaderView(headView);

        ViewUtils.setGone(rlTime, true);
        ViewUtils.setGone(hourTime, false);
        hourDayShow();
        this.headView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 移除监听器，不然会调用多次
                        headviewHeight = HourHotelDetailActivity.this.headView.getHeight();
                        HourHotelDetailActivity.this.headView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        hotelInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hotelDetailBean != null) {
                    HotelDetailInfoActivity_.intent(HourHotelDetailActivity.this).hotelDetailBean(hotelDetailBean).start();
                    pushInAnimation();
                }
            }
        });

        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotelMapRoutePlanActivity_.intent(HourHotelDetailActivity.this).
                        startLocationString(mapGPS).endLocationString(mapLatitude).hotelNameString(hotelDes).start();
                pushInAnimation();
            }
        });
        rlHotelGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hotelDetailBean != null && hotelCode != null) {
                    StringBuffer linkUrl = new StringBuffer();
                    linkUrl.append(NetworkInterface.base).
                            append(MethodName.COMMENTHOTELLIST).
                            append("&hotelCode=").append(hotelCode);
                    HttpShowActivity_.intent(activity).
                            title("酒店点评").
                            link(linkUrl.toString()).
                            isShare(false).
                            start();
                    pushInAnimation();
                }
            }
        });

        hourTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CalendarActivity_.intent(activity).isHour(true).start();
            }
        });

        hotelPic.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        hotelPicHeight = hotelPic.getHeight();
                        alphaDistance = hotelPicHeight - headviewHeight;
                        hotelPic.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        hotelPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imagePictures.size() > 0) {
                    BigPicturePopWindow bigPicturePoP = new BigPicturePopWindow(
                            HourHotelDetailActivity.this);
                    bigPicturePoP.updateAds(imagePictures);
                }
            }
        });
    }

    /**
     * 设置值
     *
     */
    private void updateHotelInfo(HotelDetailBean detailBean) {
        if (detailBean == null) return;
        hotelDes = detailBean.getHotelDes();
        mapLatitude = detailBean.getBaidu();
        hotelName.setText(detailBean.getHotelDes());
        hotelAddress.setText(detailBean.getAddress());
        String mImageURL = getResources().getString(R.string.Picture_url);
        int length = 1;
        String url = "";
        String picList = detailBean.getPicture2();
        if (picList.indexOf("|") != -1) {
            String[] array = detailBean.getPicture2().split("\\|");
            url = mImageURL + array[0];
            imagePictures = Arrays.asList(array);
            length = array.length;
        } else {
            imagePictures.add(detailBean.getPicture2());
            url = mImageURL + detailBean.getPicture2();
        }
        images.setText(length + "");

        hotelPhone = hotelDetailBean.getPhone();
        if (hotelPhone.contains("/")) {
            int index = hotelPhone.indexOf("/");
            if (index > 0) {
                hotelPhone = hotelPhone.substring(0, hotelPhone.indexOf("/"));
            }
        }
        submitBean.setHotelPhone(hotelPhone);
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(this).load(url).placeholder(R.drawable.pho_hotel).error(R.drawable.pho_hotel).into(hotelPic);
        } else {
            Picasso.with(this).load(R.drawable.pho_hotel).into(hotelPic);
        }
        double mPercentage = detailBean.getGoodScore();
        if (mPercentage > 0) {
            String percentageStr = String.valueOf(mPercentage);
            if (percentageStr.length() > 3)
                percentageStr = percentageStr.substring(0, 3);
            if (4 <= mPercentage && mPercentage < 4.3) {
                percentageText.setText(percentageStr + "分" + " 不错");
            } else if (4.3 <= mPercentage && mPercentage < 4.5) {
                percentageText.setText(percentageStr + "分" + " 很好");
            } else if (mPercentage >= 4.5) {
                percentageText.setText(percentageStr + "分" + " 超棒");
            } else {
                percentageText.setText(percentageStr + "分" + " 平庸");
            }
        }
        int mAllCommentsText = detailBean.getCommentCount();
        if (mAllCommentsText == 0 || "".equals(mAllCommentsText)) {
            allCommentsText.setText("0人已评");
        } else {
            allCommentsText.setText(mAllCommentsText + "人已评");
        }
        //时间
        if (!TextUtils.isEmpty(hotelDetailBean.getCheckInTime())) {
            hourInTime.setText("(" + hotelDetailBean.getCheckInTime() + ")");
            submitBean.setCheckInTime(hotelDetailBean.getCheckInTime());
        }
        //数据准备
        String shareHotelCode = hotelDetailBean.getCode().toLowerCase();
        shareTargetUrl = NetworkInterface.websiteHotelDetail + "?sethotelId=" + shareHotelCode;
        shareTitle = hotelDetailBean.getHotelDes();
        shareContent = "我从住友生活APP给你分享了" + shareTitle;
        shareImageUrl = url;
    }

    public int getScrollY() {
        if (expandableListView.getFirstVisiblePosition() == 0) {
            visiableView = expandableListView.getChildAt(0);
            if (visiableView == null) {
                return 0;
            }
            int top = visiableView.getTop();
            scrollHeight = -top;
            return scrollHeight;
        } else {
            return ++scrollHeight;
        }
    }
    private void hourDayShow(){
        inHourTime.setText(PodinnDefault.getHourDate());
    }
}

package com.lorlezo.android.hotel;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.views.Toaster;
import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.config.BasicInfo;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.config.NetworkInterface;
import com.lorlezo.android.custom.BigPicturePopWindow;
import com.lorlezo.android.custom.CallDialog;
import com.lorlezo.android.custom.ImageDialog_;
import com.lorlezo.android.foundation.CalendarActivity_;
import com.lorlezo.android.foundation.HttpShowActivity_;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.foundation.TimerMsgEvent;
import com.lorlezo.android.location.MyLocation;
import com.lorlezo.android.login.LoginSkippingWay;
import com.lorlezo.android.login.LoginState;
import com.lorlezo.android.login.UpdateLogInEvent;
import com.lorlezo.android.submitOrder.HotelOrderSubmitActivity_;
import com.lorlezo.android.submitOrder.OrderSubmitBean;
import com.lorlezo.android.umeng.ShareUtils;
import com.lorlezo.android.utils.PodinnDefault;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.HttpsPostThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_hotel_detail)
public class HotelDetailActivity extends PodinnActivity {

    @ViewById
    ImageView back;
    @ViewById
    TextView title;
    @ViewById
    ImageView tel;
    @ViewById
    ImageView collect;
    @ViewById
    ImageView share;
    @ViewById
    ExpandableListView expandableListView;

    @Bean
    MyLocation location;
    @Bean
    HotelRoomListAdapter hotelRoomListAdapter;
    @Bean
    BasicInfo basicInfo;
    @Bean
    LoginSkippingWay loginSkippingWay;
    @Bean
    LoginState loginState;
    @ViewById
    FrameLayout flBackground;

    @Extra
    String hotelCode = "";

    private String hotelPhone;
    private String hotelDes;
    private String mapLatitude;
    private String mapGPS;

    private int collectCode;
    private int hotelPicHeight = 0;
    private int headViewHeight = 0;
    private int alphaDistance = 0;
    private int scrollHeight = 0;
    private int pageMark = 1;

    private HotelDetailBean hotelDetailBean = new HotelDetailBean();
    private List<HotelRoomBean> roomBeanList = new ArrayList<>();
    private List<String> imagePictures = new ArrayList<>();
    private OrderSubmitBean submitBean = new OrderSubmitBean();
    private Activity activity = this;
    private String shareTargetUrl;//跳转的链接地址
    private String shareTitle;//分享的标题
    private String shareContent;//分享的内容
    private String shareImageUrl;//缩略图链接
    private String cardType = "";

    //登陆状况改变 eventBus 更新信息
    public void onEventMainThread(UpdateLogInEvent event) {
        Log.e("devlog", "UpdateLogInEvent");
        MyMember.memberBean = event.getMemberBean();
        requestHotelRooms();
        requestIsCollect();
    }

    //刷新房价 eventBus 更新信息
    public void onEventMainThread(UpdateRoomPriceEvent event) {
        Log.e("devlog", "UpdateRoomPriceEvent");
        requestHotelRooms();
    }

    //收藏 eventBus 更新信息
    public void onEventMainThread(CollectEvent event) {
        Log.e("devlog", "CollectEvent");
        if (collectCode == 1) {
            collect.setImageResource(R.drawable.btn_collect_black);
        } else {
            collect.setImageResource(R.drawable.btn_circle_collect_black_h);
        }
    }

    //酒店信息 eventBus 更新信息
    public void onEventMainThread(UpdateHotelEvent event) {
        Log.e("devlog", "UpdateHotelEvent");
        updateHotelInfo(hotelDetailBean);
    }

    //房间信息 eventBus 更新信息
    public void onEventMainThread(HotelRoomEvent event) {
        Log.e("devlog", "HotelRoomEvent");
        hotelRoomListAdapter.updateHotelListBeans(roomBeanList);
        hotelRoomListAdapter.setOrderBean(submitBean);
    }

    //日历的时间变更 eventBus 更新信息
    public void onEventMainThread(UpdateTimeEvent event) {
        Log.e("devlog", "UpdateTimeEvent");
        requestHotelRooms();
        refreshTimeShow();
    }

    //订房状态 eventBus 更新信息
    public void onEventMainThread(BookOrderEvent event) {
        Log.e("devlog", "BookOrderEvent");
        submitBean = event.getSubmitBean();
        requestHotelIsOrder();
    }

    //定时消息 eventBus 跳转小程序
    public void onEventMainThread(TimerMsgEvent event) {
        Log.e("devlog", "TimerMsgEvent");
        if (event.getPageMark() == pageMark) {
            gotoWxHotelDetail();
        }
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
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @AfterViews
    void initPodHotelDetailActivity() {
        expandableListView.setFocusable(false);
        flBackground.setAlpha(0);
        location.create();//创建当前位置

        hotelCode = hotelCode.toUpperCase();
        mapGPS = location.getLongitude() + "," + location.getLatitude();
        initExpandListViewHeadView();

        expandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //设置透明度
                if (headViewHeight == 0) {
                    headViewHeight = headView.getHeight();
                } else {
                    getScrollY();
                    if (scrollHeight > alphaDistance) {
                        flBackground.setAlpha(1);
                        title.setVisibility(View.VISIBLE);
                    } else {
                        title.setVisibility(View.GONE);
                        float alpha = 0;
                        if (alphaDistance > 0) {
                            alpha = Math.min(1, (float) scrollHeight / alphaDistance);
                        }
                        flBackground.setAlpha(alpha);
                    }
                }

            }
        });
        expandableListView.setAdapter(hotelRoomListAdapter);
        requestHotelInfo();
        requestHotelRooms();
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

    @Click
    void collect() {
        if (!loginState.isLogIn()) {
            loginSkippingWay.UIWithConfig();
            loginSkippingWay.loginAuth();
            pushInAnimation();//动画
        } else {
            requestCollectHotel();
        }
    }

    private void requestIsCollect() {
        String guestId = MyMember.cardBean.getGuestId();
        showLoadingDialog();
        String url = MethodName.ISCOLLECT;
        String urlContent = new StringBuffer(url)
                .append("hotelCode=").append(hotelCode).append("&guestId=").append(guestId)
                .toString();
        HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
        httpsGetThread.run(urlContent);
        httpsGetThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("collection")) {//已经收藏
                        collectCode = 0;

                    } else {//未收藏
                        collectCode = 1;
                    }
                    EventBus.getDefault().post(new CollectEvent());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void fail(int responseCode, String message) {
                dismissLoadingDialog();
                Toaster.showShort(activity, message);
            }
        });
    }

    private void requestCollectHotel() {
        String guestId = MyMember.cardBean.getGuestId();
        showLoadingDialog();
        String url = MethodName.COLLECTHOTEL;
        String urlContent = new StringBuffer(url)
                .append("hotelCode=").append(hotelCode).append("&guestId=").append(guestId)
                .append("&type=").append(collectCode)
                .toString();
        HttpsPostThread httpsPostThread = HttpsPostThread.getInstance();
        httpsPostThread.setType("application/x-www-form-urlencoded;charset=UTF-8");
        httpsPostThread.run(urlContent);
        httpsPostThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("type") == 1) {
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
            public void fail(int responseCode, String message) {
                dismissLoadingDialog();
                Toaster.showShort(activity, message);

            }
        });

    }

    private void requestHotelIsOrder() {
        showLoadingDialog();
        String url = MethodName.ISORDER;
        String urlContent = url + "hotelCode=" + hotelCode + "&activityCode=" + submitBean.getActivityCode()
                + "&startDate=" + PodinnDefault.getInTime() + "&endDate=" + PodinnDefault.getLeaveTime();
        HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
        httpsGetThread.run(urlContent);
        httpsGetThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                HotelOrderSubmitActivity_.intent(activity).submitBean(submitBean).start();
            }

            @Override
            public void fail(int responseCode, String message) {
                dismissLoadingDialog();
                Toaster.showShort(activity, message);

            }
        });
    }

    //酒店详细信息
    private void requestHotelInfo() {
        showLoadingDialog();
        String url = MethodName.HOTELINFO;
        String urlContent = new StringBuffer(url)
                .append("hotelCode=").append(hotelCode)
                .toString();
        HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
        httpsGetThread.run(urlContent);
        httpsGetThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(result)) {
                    hotelDetailBean = new Gson().fromJson(result, HotelDetailBean.class);
                    submitBean.setHotelName(hotelDetailBean.getHotelDes());
                    submitBean.setHotelCode(hotelDetailBean.getCode());
                    submitBean.setHotelId(hotelDetailBean.getHotelId());
                    submitBean.setBrand(hotelDetailBean.getBrand());
                } else {
                    hotelDetailBean = new HotelDetailBean();
                }
                EventBus.getDefault().post(new UpdateHotelEvent());
            }

            @Override
            public void fail(int responseCode, String message) {
                dismissLoadingDialog();
                Toaster.showShort(activity, message);

            }
        });
    }

    //房间信息
    private void requestHotelRooms() {
        if (loginState.isLogIn()) {
            cardType = MyMember.cardBean.getCardType();
        }
        showLoadingDialog();
        String url = MethodName.HOTELROOMS;
        String urlContent = new StringBuffer(url)
                .append("startDate=").append(PodinnDefault.getInTime())
                .append("&endDate=").append(PodinnDefault.getLeaveTime())
                .append("&channel=").append("APP")
                .append("&hotelCode=").append(hotelCode)
                .append("&userTypeCode=").append(cardType)
                .toString();
        HttpsPostThread httpsPostThread = HttpsPostThread.getInstance();
        httpsPostThread.run(urlContent);
        httpsPostThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(result)) {
                    roomBeanList = new Gson().fromJson(result, new TypeToken<List<HotelRoomBean>>() {
                    }.getType());
                } else {
                    roomBeanList = new ArrayList<>();
                }
                EventBus.getDefault().post(new HotelRoomEvent());
            }

            @Override
            public void fail(int responseCode, String message) {
                dismissLoadingDialog();
                Toaster.showShort(activity, message);
                roomBeanList = new ArrayList<>();
                EventBus.getDefault().post(new HotelRoomEvent());
            }
        });
    }

    //expandListView的 头view
    ImageView hotelPic;
    TextView images;
    RelativeLayout hotelInfoLayout;
    RelativeLayout addressLayout;
    TextView percentageText;
    TextView allCommentsText;
    TextView specialText;
    TextView currentText;
    RelativeLayout rlHotelGood;
    LinearLayout tagLayout;
    RelativeLayout healthTagLayout;
    View tagLine1;
    LinearLayout specialTagLayout;
    LinearLayout currentTagLayout;
    RelativeLayout rlTime;
    TextView hotelName;
    TextView hotelAddress;
    RelativeLayout hourTime;
    TextView inRoomTime;
    TextView inDay;
    TextView inWeek;
    TextView inMonth;
    TextView outDay;
    TextView outWeek;
    TextView outMonth;
    @ViewById
    RelativeLayout headView;

    private void initExpandListViewHeadView() {
        View expandListViewHeadView = LayoutInflater.from(this).inflate(R.layout.layout_hotel_datail_head_view, null);
        hotelPic = (ImageView) expandListViewHeadView.findViewById(R.id.hotelPic);
        images = expandListViewHeadView.findViewById(R.id.images);
        hotelInfoLayout = expandListViewHeadView.findViewById(R.id.hotelInfoLayout);
        hotelName = expandListViewHeadView.findViewById(R.id.hotelName);
        addressLayout = expandListViewHeadView.findViewById(R.id.addressLayout);
        hotelAddress = expandListViewHeadView.findViewById(R.id.hotelAddress);
        rlHotelGood = expandListViewHeadView.findViewById(R.id.rlHotelGood);
        percentageText = expandListViewHeadView.findViewById(R.id.percentageText);
        allCommentsText = expandListViewHeadView.findViewById(R.id.allCommentsText);
        tagLayout = expandListViewHeadView.findViewById(R.id.tagLayout);
        healthTagLayout = expandListViewHeadView.findViewById(R.id.healthTagLayout);
        tagLine1 = expandListViewHeadView.findViewById(R.id.tagLine1);
        specialTagLayout = expandListViewHeadView.findViewById(R.id.specialTagLayout);
        specialText = expandListViewHeadView.findViewById(R.id.specialText);
        currentTagLayout = expandListViewHeadView.findViewById(R.id.currentTagLayout);
        currentText = expandListViewHeadView.findViewById(R.id.currentText);
        hourTime = (RelativeLayout) expandListViewHeadView.findViewById(R.id.hourTime);
        rlTime = (RelativeLayout) expandListViewHeadView.findViewById(R.id.rlTime);
        inRoomTime = (TextView) expandListViewHeadView.findViewById(R.id.inRommTime);
        inDay = (TextView) expandListViewHeadView.findViewById(R.id.inDay);
        inWeek = (TextView) expandListViewHeadView.findViewById(R.id.inWeek);
        inMonth = (TextView) expandListViewHeadView.findViewById(R.id.inMonth);
        outDay = (TextView) expandListViewHeadView.findViewById(R.id.outDay);
        outWeek = (TextView) expandListViewHeadView.findViewById(R.id.outWeek);
        outMonth = (TextView) expandListViewHeadView.findViewById(R.id.outMonth);

        expandableListView.addHeaderView(expandListViewHeadView);

        ViewUtils.setGone(rlTime, false);
        ViewUtils.setGone(hourTime, true);
        refreshTimeShow();

        ViewTreeObserver observer = headView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headViewHeight = headView.getHeight();
                headView.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);

            }
        });

        hotelInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hotelDetailBean != null) {
                    HotelDetailInfoActivity_.intent(activity).hotelDetailBean(hotelDetailBean).start();
                    pushInAnimation();
                }
            }
        });

        healthTagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageDialog_.intent(activity).drawable(R.drawable.bg_wellness_hotel).start();
            }
        });

        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HotelMapRoutePlanActivity_.intent(activity).startLocationString(mapGPS).endLocationString(mapLatitude).hotelNameString(hotelDes).start();
                pushInAnimation();
            }
        });

        rlHotelGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hotelDetailBean != null) {
                    if (hotelCode != null) {
                        String urlContent = NetworkInterface.base + (MethodName.COMMENTHOTELLIST + "&hotelCode=" + hotelCode);
                        HttpShowActivity_
                                .intent(activity)
                                .title("酒店点评")
                                .link(urlContent)
                                .isShare(false)
                                .start();
                        pushInAnimation();
                    }
                }
            }
        });
        rlTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CalendarActivity_.intent(activity).start();
            }
        });

        ViewTreeObserver tempObserver = hotelPic.getViewTreeObserver();
        tempObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                hotelPicHeight = hotelPic.getHeight();
                alphaDistance = hotelPicHeight - headViewHeight;
                hotelPic.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        hotelPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imagePictures.size() > 0) {
                    new BigPicturePopWindow(activity).updateAds(imagePictures);
                }
            }
        });
    }

    private void updateHotelInfo(HotelDetailBean hotelBean) {
        if (hotelBean == null) return;
        String carouselImageUrl = "";
        hotelDes = hotelBean.getHotelDes();
        mapLatitude = hotelBean.getBaidu();
        hotelName.setText(hotelBean.getHotelDes());
        hotelAddress.setText(hotelBean.getAddress());
        if (!hotelBean.getDetailPicture().isEmpty()) {
            carouselImageUrl = hotelBean.getDetailPicture().get(0);
        }

        imagePictures = hotelBean.getDetailPicture();
        images.setText(imagePictures.size() + "");

        hotelPhone = hotelDetailBean.getPhone();
        if (hotelPhone.contains("/")) {
            if (hotelPhone.indexOf("/") > 0) {
                hotelPhone = hotelPhone.substring(0, hotelPhone.indexOf("/"));
            }
        }
        submitBean.setHotelPhone(hotelPhone);
        List<HotelDetailBean.TagBean> tags = hotelDetailBean.getTags();
        boolean isHealth = false;
        boolean isSpecial = false;
        boolean isCurrent = false;
        if (tags.size() > 0) {
            for (HotelDetailBean.TagBean tag : tags) {
                String tagtemp = tag.getTag();
                if (tagtemp.equals("健康酒店")) {
                    isHealth = true;
                }
                if (tagtemp.equals("内宾特殊")) {
                    isSpecial = true;
                }
                if (tagtemp.equals("内宾通用")) {
                    isCurrent = true;
                }
            }
        }
        if (isHealth || isSpecial || isCurrent) {
            ViewUtils.setGone(tagLayout, false);
        }

        if (isHealth && (isSpecial || isCurrent)) {
            ViewUtils.setGone(tagLine1, false);
        }

        if (isHealth) {
            ViewUtils.setGone(healthTagLayout, false);
        }
        if (isSpecial) {
            ViewUtils.setGone(specialTagLayout, false);
        }

        if (!isSpecial && isCurrent) {
            ViewUtils.setGone(currentTagLayout, false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            specialText.setText(Html.fromHtml("<b><font>订房必读：</font></b>酒店仅接待持大陆身份证客人，<br>防疫期间，请在下单前与酒店确认接待政策，以免影响您的入住；", Html.FROM_HTML_MODE_LEGACY));
            currentText.setText(Html.fromHtml("<b><font>订房必读：</font></b>酒店仅接待持大陆身份证客人", Html.FROM_HTML_MODE_LEGACY));
        } else {
            specialText.setText(Html.fromHtml("<b><font>订房必读：</font></b>酒店仅接待持大陆身份证客人，<br>防疫期间，请在下单前与酒店确认接待政策，以免影响您的入住；"));
            currentText.setText(Html.fromHtml("<b><font>订房必读：</font></b>酒店仅接待持大陆身份证客人"));
        }
        if (!TextUtils.isEmpty(carouselImageUrl)) {
            Picasso.with(this)
                    .load(carouselImageUrl)//String path
                    .placeholder(R.drawable.pho_hotel)
                    .error(R.drawable.pho_hotel)
                    .into(hotelPic);
        } else {
            Picasso.with(this)
                    .load(R.drawable.pho_hotel)
                    .into(hotelPic);
        }
        double score = hotelBean.getGoodScore();
        if (score > 0) {
            String scoreStr = String.valueOf(score);
            if (scoreStr.length() > 3) {
                scoreStr = scoreStr.substring(0, 3);
            }
            if ((4.5 <= score) && (score <= 5.00)) {
                percentageText.setText(scoreStr + "分 非常好");
            } else if ((3.5 <= score) && (score < 4.5)) {
                percentageText.setText(scoreStr + "分 好");
            } else if ((2.5 <= score) && (score < 3.5)) {
                percentageText.setText(scoreStr + "分 一般");

            } else if ((1.5 <= score) && (score < 2.5)) {
                percentageText.setText(scoreStr + "分 差");
            } else if ((score < 1.5)) {
                percentageText.setText(scoreStr + "分 非常差");
            }

        }

        int commentCount = hotelBean.getCommentCount();
        if (commentCount != 0 && !"".equals(commentCount)) {
            allCommentsText.setText(commentCount + "人已评");
        } else {
            allCommentsText.setText("0人已评");
        }
        //分享
        String shareHotelCode = hotelDetailBean.getCode().toLowerCase();
        shareTargetUrl = NetworkInterface.websiteHotelDetail + "?sethotelId=" + shareHotelCode;
        shareTitle = hotelDetailBean.getHotelDes();
        shareContent = "我从住友生活APP给你分享了" + shareTitle;
        shareImageUrl = carouselImageUrl;

    }

    private View slideView;

    public int getScrollY() {
        //第一个可见项为头view时，按其偏移计算滚动高度
        if (expandableListView.getFirstVisiblePosition() == 0) {
            slideView = expandableListView.getChildAt(0);
            if (slideView == null) {
                return 0;
            } else {
                scrollHeight = -slideView.getTop();
                return scrollHeight;
            }
        } else {
            //头view已滚出，滚动高度累加
            scrollHeight++;
            return scrollHeight;
        }

    }

    private void refreshTimeShow() {
        //入住时间
        inRoomTime.setText("住" + PodinnDefault.betweenDay() + "晚");
        inDay.setText(PodinnDefault.getInDay());
        inWeek.setText(PodinnDefault.getInWeek());
        inMonth.setText(PodinnDefault.getInMonth() + "月");
        //离店时间
        outDay.setText(PodinnDefault.getLeaveDay());
        outWeek.setText(PodinnDefault.getLeaveWeek());
        outMonth.setText(PodinnDefault.getLeaveMonth() + "月");
    }

    //跳转小程序酒店详情页
    private void gotoWxHotelDetail() {
        StringBuffer path = new StringBuffer("pages/details/details?");
        path.append("hotelCode=").append(hotelDetailBean.getCode()).append("&hotelId=").append(hotelDetailBean.getHotelId());
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID"); // appId
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
        req.path = path.toString(); //拉起小程序页面的可带参路径
        iwxapi.sendReq(req);
    }

}

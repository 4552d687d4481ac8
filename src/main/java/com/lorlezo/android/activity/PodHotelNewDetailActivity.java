/*
 * Shows one hotel's detail screen: a header view with photo, name, address, tags, rating and stay
 * dates sits above an expandable list of room prices. Room prices, favorite status and add/remove
 * favorite go through the shared WebServiceUtil and come back in onDataLoaded. Hotel info arrives
 * as JSON through HttpsGetThread's callback. Results are turned into EventBus posts such as
 * CollectEvent and UpdateHotelEvent, which the onEventMainThread handlers turn into UI updates on
 * the main thread. hotelDetailBean, collectCode, hotelPhone and the share fields are state shared
 * between network results and click handlers. initViews uses the view and helper fields, builds
 * the header, attaches the adapter and fires the first requests.
 */
package com.lorlezo.android.activity;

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
import com.hb.views.Toaster;
import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.HotelDeatilOrderListAdapter;
import com.lorlezo.android.beans.ConfirOrderBean;
import com.lorlezo.android.beans.LoadHotelTagBean;
import com.lorlezo.android.config.NetworkInterface;
import com.lorlezo.android.custom.BigPicturePopWindow;
import com.lorlezo.android.custom.CallDialog;
import com.lorlezo.android.custom.ImageDialog_;
import com.lorlezo.android.foundation.HttpShowActivity_;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.foundation.TimerMsgEvent;
import com.lorlezo.android.hotel.CollectEvent;
import com.lorlezo.android.hotel.HotelDetailBean;
import com.lorlezo.android.hotel.HotelDetailInfoActivity_;
import com.lorlezo.android.hotel.UpdateHotelEvent;
import com.lorlezo.android.hotel.UpdateRoomPriceEvent;
import com.lorlezo.android.otto.UpdateLogInEvent;
import com.lorlezo.android.otto.UpdteMyCollectionEvent;
import com.lorlezo.android.parsers.AddMyCommonHotelParser;
import com.lorlezo.android.parsers.DeleteMyCommonHotelParser;
import com.lorlezo.android.parsers.LoadHotelDetailIsFavoriteParser;
import com.lorlezo.android.parsers.LoadHotelDetailPriceInfo4Parser;
import com.lorlezo.android.request.AddMyCommonHotelRequest;
import com.lorlezo.android.request.DeleteMyCommonHotelRequest;
import com.lorlezo.android.request.LoadHotelDetailIsFavoriteRequest;
import com.lorlezo.android.request.LoadHotelDetailPriceInfo4Request;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.tools.MyLocationNew;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.tools.TimeToolsNew;
import com.lorlezo.android.umeng.ShareUtils;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;
import com.lorlezo.android.webservice.Request;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店详情 -- 房型列表
 */
public class PodHotelNewDetailActivity extends PodinnActivity {

    ImageView leftIcon;
    TextView titleText;
    ImageView callIcon;
    ImageView favoriteButton;
    ImageView shareIcon;
    ExpandableListView hotelList;

    MyLocationNew myLocation;
    HotelDeatilOrderListAdapter orderAdapter;
    LoginStateNew loginState;
    TimeToolsNew timeTools;
    FrameLayout titleOverlay;

    /**
     * Starts empty; initViews uppercases it, and the requests and review link below use that
     * uppercased value.
     */
    String hotelId = "";
    /**
     * Merged with the detail's own tags in updateHotelInfo; when null, only the detail tags count.
     */
    ArrayList<LoadHotelTagBean> hotelTags;

    private String hotelPhone;
    private String hotelDes;
    /**
     * Holds the Baidu value from the hotel detail and is passed as the route end; it stays null
     * until updateHotelInfo runs.
     */
    private String mapLatitude;
    private String mapGPS;

    /**
     * 0 means the hotel is a favorite and 1 means it is not; starting at 1 draws the not-collected
     * icon until the favorite check answers.
     */
    private int collectCode = 1;
    private int hotelPicHeight = 0;
    private int headViewHeight = 0;
    /**
     * Picture height minus top bar height, the scroll distance over which the title overlay fades
     * in; e.g. 600 - 150 gives 450.
     */
    private int alphaDistance = 0;
    private int scrollHeight = 0;
    /**
     * Only TimerMsgEvents carrying this mark launch the mini program.
     */
    private int pageMark = 1;

    /**
     * Starts as an empty bean and is replaced by each hotel-info result.
     */
    private HotelDetailBean hotelDetailBean = new HotelDetailBean();
    private List<String> imagePictures = new ArrayList<>();
    /**
     * Filled piecemeal: hotel id in initViews, name, address and map value on info success, phone
     * in updateHotelInfo; handed to the adapter on each price result.
     */
    private ConfirOrderBean orderBean = new ConfirOrderBean();
    /**
     * Lets anonymous listeners pass the activity where this would mean the listener.
     */
    private Activity activity = this;
    private String shareTargetUrl;//跳转的链接地址
    private String shareTitle;//分享的标题
    private String shareContent;//分享的内容
    private String shareImageUrl;//缩略图链接

    //登陆状况改变 eventBus 更新信息
    public void onEventMainThread(UpdateLogInEvent event) {
        // Room prices reload on every login change; favorite status is queried only for a
        // logged-in user.
        Log.e("devlog", "UpdateLogInEvent");
        requestHotelRooms();
        if (event.isLogin()) {
            requestIsCollect();
        }
    }

    //刷新房价 eventBus 更新信息
    public void onEventMainThread(UpdateRoomPriceEvent event) {
        Log.e("devlog", "UpdateRoomPriceEvent");
        requestHotelRooms();
    }

    //收藏 eventBus 更新信息
    public void onEventMainThread(CollectEvent event) {
        Log.e("devlog", "CollectEvent");
        // CollectEvent carries no data, so the icon comes from collectCode: 1 shows
        // btn_collect_black, any other value btn_circle_collect_black_h.
        if (collectCode == 1) {
            favoriteButton.setImageResource(R.drawable.btn_collect_black);
        } else {
            favoriteButton.setImageResource(R.drawable.btn_circle_collect_black_h);
        }
    }

    //酒店信息 eventBus 更新信息
    public void onEventMainThread(UpdateHotelEvent event) {
        Log.e("devlog", "UpdateHotelEvent");
        // Posted after each hotel-info success, including an empty body, which renders the fresh
        // empty bean.
        updateHotelInfo(hotelDetailBean);
    }

    //定时消息 eventBus 跳转小程序
    public void onEventMainThread(TimerMsgEvent event) {
        Log.e("devlog", "TimerMsgEvent");
        // Events for other page marks are ignored.
        if (event.getPageMark() == pageMark) {
            gotoWxHotelDetail();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; in between, events this class posts
        // itself also reach these handlers.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is wrapped so a failure during teardown only prints a stack trace.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    void initViews() {
        hotelList.setFocusable(false);
        // The overlay starts fully transparent; the scroll listener fades it in.
        titleOverlay.setAlpha(0);
        myLocation.startLocation();//创建当前位置

        hotelId = hotelId.toUpperCase();
        orderBean.setHotelID(hotelId);
        // Built once right after startLocation and not rebuilt in this class, so it keeps the
        // longitude,latitude myLocation reports at this moment.
        mapGPS = myLocation.getLongitude() + "," + myLocation.getLatitude();
        // The header is added before setAdapter below, since older Android versions reject
        // addHeaderView after an adapter is set.
        initExpandListViewHeadView();

        hotelList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //设置透明度
                if (headViewHeight == 0) {
                    // If the layout listener has not yet measured the top bar, this callback only
                    // measures and skips the fade.
                    headViewHeight = topLayout.getHeight();
                } else {
                    // Called for its side effect on scrollHeight; the return value is unused.
                    getScrollY();
                    if (scrollHeight > alphaDistance) {
                        titleOverlay.setAlpha(1);
                        titleText.setVisibility(View.VISIBLE);
                    } else {
                        titleText.setVisibility(View.GONE);
                        float alpha = 0;
                        // Guards against dividing by zero or a negative distance, leaving alpha at
                        // 0; e.g. scrollHeight 90 over alphaDistance 450 gives 0.2.
                        if (alphaDistance > 0) {
                            alpha = Math.min(1, (float) scrollHeight / alphaDistance);
                        }
                        titleOverlay.setAlpha(alpha);
                    }
                }

            }
        });
        hotelList.setAdapter(orderAdapter);
        // After a date is confirmed in the calendar, prices reload for the new dates and the
        // header dates redraw.
        timeTools.setTimeToolNotify(new TimeToolsNew.TimeToolNotify() {
            @Override
            public void onTimeConfirmed() {
                requestHotelRooms();
                refreshTimeShow();
            }
        });
        // First loads: hotel info and prices always, favorite status only when logged in.
        requestHotelInfo();
        requestHotelRooms();
        if (loginState.isLoggedIn()) {
            requestIsCollect();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so the share SDK receives results of screens its share
        // flow opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    void goBack() {
        onBackPressed();
    }

    void clickTelephone() {
        new CallDialog(this, hotelPhone).show();
    }

    void clickShare() {

        // The share fields are set in updateHotelInfo and are null until hotel info has arrived.
        ShareUtils shareUtils = new ShareUtils(activity, shareTitle, shareContent, shareTargetUrl, shareImageUrl);
        shareUtils.share();
    }

    void clickCollect() {
        if (!loginState.isLoggedIn()) {
            // A logged-out tap only opens login; no favorite request is sent, and the login event
            // later refreshes prices and favorite status.
            PodHotelLogInActivity_.intent(this).start();
            transitionForward();//动画
        } else {
            requestCollectHotel();
        }
    }

    /**
     * Each request is set on the single WebServiceUtil instance and executed; requests are built
     * with this activity, whose onDataLoaded receives the parsed results.
     */
    private void execute(Request request) {
        WebServiceUtil wsu = WebServiceUtil.getInstance();
        wsu.setRequest(request);
        wsu.execute((Void) null);
    }

    private void requestIsCollect() {
        execute(new LoadHotelDetailIsFavoriteRequest(hotelId, this));
    }

    private void requestCollectHotel() {
        showProgressDialog();
        // collectCode 0 means already a favorite, so the tap removes it; otherwise it adds.
        // onDataLoaded closes the progress dialog.
        if (collectCode == 0) {
            execute(new DeleteMyCommonHotelRequest(hotelId, this));
        } else {
            execute(new AddMyCommonHotelRequest(hotelId, this));
        }
    }

    //房间信息
    private void requestHotelRooms() {
        showProgressDialog();
        // Stay dates come from PodinnDefault on each call, so calendar changes reach the next
        // request.
        execute(new LoadHotelDetailPriceInfo4Request(hotelId, PodinnDefault.getInTime(),
                PodinnDefault.getLeaveTime(), "1", this, null));
    }

    @Override
    public void onDataLoaded(Object data) {
        // Closes the progress dialog for every result type, including the favorite check, which
        // opened none.
        dismissProgressDialog();
        if (data instanceof LoadHotelDetailPriceInfo4Parser) {
            orderAdapter.setPrices(((LoadHotelDetailPriceInfo4Parser) data).getHotelPriceInfoList());
            orderAdapter.setOrderBean(orderBean);
            orderAdapter.setHotelPhone(hotelPhone);
            orderAdapter.notifyDataSetChanged();
            // Auto-expands the first room group when there is one; an empty list leaves nothing
            // expanded.
            if (orderAdapter.getGroupCount() > 0) {
                hotelList.expandGroup(0);
            }
        } else if (data instanceof LoadHotelDetailIsFavoriteParser) {
            String favorite = data.toString();
            // The parser's string form is read as a flag: "true" in any case or "1" gives 0, e.g.
            // "TRUE" gives 0 and "false" gives 1.
            collectCode = "true".equalsIgnoreCase(favorite) || "1".equals(favorite) ? 0 : 1;
            EventBus.getDefault().post(new CollectEvent());
        } else if (data instanceof AddMyCommonHotelParser || data instanceof DeleteMyCommonHotelParser) {
            // Only responses whose string form starts with "ok" change state; any other reply just
            // closes the dialog. Add success sets 0 and delete success sets 1.
            if (String.valueOf(data).startsWith("ok")) {
                collectCode = data instanceof AddMyCommonHotelParser ? 0 : 1;
                Toaster.showShort(activity, collectCode == 0 ? "收藏成功" : "取消收藏");
                EventBus.getDefault().post(new CollectEvent());
                // Besides redrawing the icon, tells other subscribers the favorites list changed.
                EventBus.getDefault().post(new UpdteMyCollectionEvent());
            }
        }
    }

    //酒店详细信息
    private void requestHotelInfo() {
        // Uses the loading dialog, separate from the progress dialog, and closes it in both
        // callbacks.
        showLoadingDialog();
        String url = MethodName.HOTELINFO;
        // hotelCode is appended with no separator, so HOTELINFO itself must end the URL ready for
        // a query parameter.
        String urlContent = new StringBuffer(url)
                .append("hotelCode=").append(hotelId)
                .toString();
        HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
        httpsGetThread.run(urlContent);
        httpsGetThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(result)) {
                    // A non-empty body is parsed and its name, address and map value copied into
                    // orderBean; an empty body resets to a blank bean.
                    hotelDetailBean = new Gson().fromJson(result, HotelDetailBean.class);
                    orderBean.setHotelName(hotelDetailBean.getHotelDes());
                    orderBean.setHotelAddress(hotelDetailBean.getAddress());
                    orderBean.setPD_BAIDU_MAP(hotelDetailBean.getBaidu());
                } else {
                    hotelDetailBean = new HotelDetailBean();
                }
                // Rendering goes through UpdateHotelEvent, so updateHotelInfo runs in the
                // main-thread handler.
                EventBus.getDefault().post(new UpdateHotelEvent());
            }

            @Override
            public void fail(int responseCode, String message) {
                dismissLoadingDialog();
                // On failure only a toast shows; hotelDetailBean keeps its previous value and no
                // update is posted.
                Toaster.showShort(activity, message);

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
    RelativeLayout topLayout;

    /**
     * Inflates the header with no parent, binds its views, adds it to the list and wires its
     * clicks; two one-shot layout listeners supply the heights used by the title fade.
     */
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

        hotelList.addHeaderView(expandListViewHeadView);

        // Shows the stay-date row, hides the hourly row, then fills the dates.
        ViewUtils.setGone(rlTime, false);
        ViewUtils.setGone(hourTime, true);
        refreshTimeShow();

        ViewTreeObserver observer = topLayout.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Measured after the first layout pass, then the listener removes itself so this
                // runs once.
                headViewHeight = topLayout.getHeight();
                topLayout.getViewTreeObserver()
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
                // Routes from the device position in mapGPS to the hotel's Baidu value; both are
                // read at tap time.
                PodHotelMapRoutePlanActivity_.intentBuilder(activity).startLocation(mapGPS).endLocation(mapLatitude).hotelName(hotelDes).start();
                pushInAnimation();
            }
        });

        rlHotelGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hotelDetailBean != null) {
                    if (hotelId != null) {
                        // The review page link is the base address plus the comment list method
                        // and this hotel's code, shown without sharing.
                        String urlContent = NetworkInterface.base + (MethodName.COMMENTHOTELLIST + "&hotelCode=" + hotelId);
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
                // The confirm result arrives in the onTimeConfirmed callback set in initViews.
                timeTools.showCalendarDialog();
            }
        });

        ViewTreeObserver tempObserver = hotelPic.getViewTreeObserver();
        tempObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                hotelPicHeight = hotelPic.getHeight();
                // Computed once with headViewHeight as it is now; if the top bar is not yet
                // measured, the full picture height is used, e.g. 600 - 0 gives 600.
                alphaDistance = hotelPicHeight - headViewHeight;
                hotelPic.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        hotelPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The large-picture popup opens only when the hotel has pictures.
                if (imagePictures.size() > 0) {
                    new BigPicturePopWindow(activity).updateAds(imagePictures);
                }
            }
        });
    }

    private void updateHotelInfo(HotelDetailBean hotelBean) {
        // A null bean returns early and leaves the header as it was.
        if (hotelBean == null) return;
        String carouselImageUrl = "";
        hotelDes = hotelBean.getHotelDes();
        mapLatitude = hotelBean.getBaidu();
        hotelName.setText(hotelBean.getHotelDes());
        hotelAddress.setText(hotelBean.getAddress());
        // The first detail picture serves as header photo and share thumbnail; with no pictures it
        // stays an empty string.
        if (!hotelBean.getDetailPicture().isEmpty()) {
            carouselImageUrl = hotelBean.getDetailPicture().get(0);
        }

        imagePictures = hotelBean.getDetailPicture();
        images.setText(imagePictures.size() + "");

        // Keeps only the text before the first "/" when that slash is not at index 0; e.g.
        // "123/456" becomes "123", while "/123" is kept whole.
        hotelPhone = hotelDetailBean.getPhone();
        if (hotelPhone.contains("/")) {
            if (hotelPhone.indexOf("/") > 0) {
                hotelPhone = hotelPhone.substring(0, hotelPhone.indexOf("/"));
            }
        }
        orderBean.setPH_TEL(hotelPhone);
        orderAdapter.setHotelPhone(hotelPhone);
        // Tags from the detail and from the list page are merged, then matched by exact string.
        List<String> tags = new ArrayList<>();
        for (HotelDetailBean.TagBean tag : hotelDetailBean.getTags()) {
            tags.add(tag.getTag());
        }
        if (hotelTags != null) {//列表页传入的酒店标签
            for (LoadHotelTagBean tag : hotelTags) {
                tags.add(tag.getTitle());
            }
        }
        boolean isHealth = tags.contains("健康酒店");
        boolean isSpecial = tags.contains("内宾特殊");
        boolean isCurrent = tags.contains("内宾通用");
        // These calls only make views visible and none hides them again. E.g. health plus general
        // gives container, divider, health and general; special plus general shows only special.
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

        // API 24 and up takes the flag form of fromHtml; older versions use the single-argument
        // form. Both render the same two booking notices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            specialText.setText(Html.fromHtml("<b><font>订房必读：</font></b>酒店仅接待持大陆身份证客人，<br>防疫期间，请在下单前与酒店确认接待政策，以免影响您的入住；", Html.FROM_HTML_MODE_LEGACY));
            currentText.setText(Html.fromHtml("<b><font>订房必读：</font></b>酒店仅接待持大陆身份证客人", Html.FROM_HTML_MODE_LEGACY));
        } else {
            specialText.setText(Html.fromHtml("<b><font>订房必读：</font></b>酒店仅接待持大陆身份证客人，<br>防疫期间，请在下单前与酒店确认接待政策，以免影响您的入住；"));
            currentText.setText(Html.fromHtml("<b><font>订房必读：</font></b>酒店仅接待持大陆身份证客人"));
        }
        // A picture URL loads with the default photo as placeholder and error image; with no URL
        // the default photo loads directly.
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
        // A score of 0 or less leaves the text untouched, as does a score above 5. The score is
        // cut to three characters: 4.666 becomes "4.6", which falls in the 4.5 to 5 band and gives
        // "4.6分 非常好".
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
        if (commentCount != 0) {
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

    /**
     * Holds the first visible child used for the offset below.
     */
    private View slideView;

    public int getScrollY() {
        //第一个可见项为头view时，按其偏移计算滚动高度
        if (hotelList.getFirstVisiblePosition() == 0) {
            slideView = hotelList.getChildAt(0);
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
        inRoomTime.setText("住" + PodinnDefault.getStayDays() + "晚");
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
        // Code and id come from hotelDetailBean, so before hotel info arrives they come from the
        // empty bean.
        path.append("hotelCode=").append(hotelDetailBean.getCode()).append("&hotelId=").append(hotelDetailBean.getHotelId());
        // Creates the WeChat API with the app id and launches the mini program named by its
        // original id at the page path above.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID"); // appId
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
        req.path = path.toString(); //拉起小程序页面的可带参路径
        iwxapi.sendReq(req);
    }

}

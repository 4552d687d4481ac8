/*
 * Shows a page of discounted hotels: a rotating banner, a horizontal city picker and a paged
 * vertical list of hotel groups, all inside one scroll view whose scroll position fades in a
 * header. Three network requests (banner, cities, hotels) parse their JSON in the success callback
 * and post an EventBus event. The matching onEventMainThread handler then applies the parsed data
 * to the views, so bannerList, cityList and tempHotelList pass from callback to handler. Switching
 * city or logging in clears hotelList and resets paging to page 1 before requesting again.
 * Reaching the bottom of the scroll view requests the next page, which is appended.
 */
package com.lorlezo.android.bargain;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.views.Toaster;
import com.hb.views.ViewUtils;
import com.hb.views.observableviews.ObservableScrollCallback;
import com.hb.views.observableviews.ObservableScrollView;
import com.hb.views.observableviews.ScrollState;
import com.lorlezo.android.R;
import com.lorlezo.android.banner.BannerImageLoader;
import com.lorlezo.android.banner.BillBannerUtils;
import com.lorlezo.android.config.BasicInfo;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.foundation.BaseFragment;
import com.lorlezo.android.foundation.WebSkippingWay;
import com.lorlezo.android.homePage.AppHomeLinkBean;
import com.lorlezo.android.login.LoginState;
import com.lorlezo.android.login.UpdateLogInEvent;
import com.lorlezo.android.tools.LayoutParamsTool;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.DefaultTransformer;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment
public class BargainFragment extends BaseFragment implements ObservableScrollCallback {
    //广告栏数组
    private List<AppHomeLinkBean> bannerList = new ArrayList<>();
    //城市数组
    private List<CityBean> cityList = new ArrayList<>();
    //当前城市酒店数组
    private List<BargainListBean> hotelList = new ArrayList<>();
    /**
     * Holds the page most recently parsed by requestBargainHotel; the UpdateBargainListEvent
     * handler appends it to hotelList, so it must be set before that event is posted.
     */
    private List<BargainListBean> tempHotelList;
    //头部高度渐变
    private int headTitleHeight = 90;
    //城市ID
    private String cityID = "all";
    //会员等级
    private String memv = "400";
    //选中的位置
    private int index = 0;

    //分页参数
    private int pageNum = 1;
    private int pageSize = 30;
    //总条数
    private int totalRows;

    @Bean
    BasicInfo basicInfo;
    @Bean
    LoginState loginState;
    @Bean
    WebSkippingWay webSkippingWay;

    @ViewById
    RelativeLayout background;
    @ViewById
    TextView headTitle;
    @ViewById
    ListView listView;
    @ViewById
    Banner banner;
    @ViewById
    RecyclerView recyclerView;
    @ViewById
    ObservableScrollView rootScrollView;


    @Bean
    BargainListAdapter bargainListAdapter;
    //城市列表
    private CityListAdapter cityListAdapter;

    private View rootView;

    //当切换城市时，重新请求订房
    public void onEventMainThread(CityListEvent event) {
        Log.e("paul", "CityListEvent");
        // The city code is read from cityList at the event's position, so cityList must still be
        // the list the picker was built from; clearing hotelList and resetting pageNum makes the
        // new response replace rather than extend the list.
        index = event.getPosition();
        cityID = cityList.get(index).getCityCode();
        cityListAdapter.updateCityListAdapter(cityList, event.getPosition());
        hotelList.clear();
        pageNum = 1;
        requestBargainHotel();
        //切换城市时，Banner跟随变化
        requestBargainBanner();
    }

    //获取CityList，updata切换城市的adapter
    public void onEventMainThread(UpdateCityEvent event) {
        Log.e("paul", "UpdateCityEvent");
        // A new adapter is built each time because requestBargainCity replaces cityList with a new
        // list object instead of filling the old one.
        cityListAdapter = new CityListAdapter(getContext(), cityList, index);
        recyclerView.setAdapter(cityListAdapter);
    }

    //获取bannerList，updata滚动banner
    public void onEventMainThread(UpdateBannerEvent event) {
        Log.e("paul", "UpdateBannerEvent");
        // An empty list, including the one left after a parse failure, keeps the banner showing
        // its previous images.
        if (bannerList.size() > 0) {
            updateAds(bannerList);
        }
    }

    //登录后按会员等级重新请求订房
    public void onEventMainThread(UpdateLogInEvent event) {
        Log.e("paul", "UpdateLogInEvent");
        // Expects MyMember.cardBean to be set by the time the login event arrives.
        memv = MyMember.cardBean.getCardType();
        hotelList.clear();
        pageNum = 1;
        requestBargainHotel();
    }

    public void onEventMainThread(BargainPicEvent event) {
        Log.e("paul", "BargainPicEvent");
        BargainListBean hotels = event.getBargainListBean();
        // Opens the tapped group's target through WebSkippingWay using the login state and the
        // group's authorize type, view type, url and title; the last argument is left empty.
        webSkippingWay.set(loginState.isLogIn(), hotels.getAuthorizeType(), hotels.getViewType(), hotels.getUrl(), hotels.getTitle(), "");
        webSkippingWay.outUrlStart();
    }

    //当从接口获取到新的订房数据后，重新刷新
    public void onEventMainThread(UpdateBargainListEvent event) {
        Log.e("paul", "UpdateBargainHotelList");
        // tempHotelList is null before any hotel response; a null or empty page adds nothing, but
        // the adapter is still refreshed.
        if (tempHotelList != null && tempHotelList.size() > 0) {
            hotelList.addAll(tempHotelList);
        }
        bargainListAdapter.updateBargainListAdapter(hotelList);

        //当加载列表结束，设置高度在进行适配，不然会只显示当前手机可以显示的条数
        LayoutParamsTool.setListViewHeight(listView);
        // When BasicInfo has the bargain-bill flag set, a BillBannerUtils request starts after
        // every list refresh, including each extra page.
        if (basicInfo.isBargainBill()) {
            new BillBannerUtils(getActivity(), 9).requestBillBanner();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events still reach the handlers
        // while the view is detached and rootView is reused.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across onCreateView calls so the inflated layout and its loaded data
        // survive view recreation; it is detached from any old parent first because a view can
        // have only one parent.
        if (rootView == null) {
            //第一次初始化布局
            rootView = inflater.inflate(R.layout.activity_bargain_page, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @AfterViews
    void initBargainFragment() {
        //设置横排
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);

        banner.setFocusable(true);
        banner.setFocusableInTouchMode(true);

        listView.setAdapter(bargainListAdapter);

        hotelList.clear();

        if (loginState.isLogIn()) {
            memv = MyMember.cardBean.getCardType();
        }
        background.setAlpha(0);
        // Returning true consumes touches on the header background so they do not reach the views
        // beneath it.
        background.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        rootScrollView.setScrollViewCallbacks(this);

        rootScrollView.setScanScrollListener(new ObservableScrollView.SmartScrollListener() {
            @Override
            public void onScrolledToBottom() {
                // Example with totalRows 45: on page 1, 30 < 45 so page 2 is requested; on page 2,
                // 60 > 45 so the end toast shows. With totalRows 30 on page 1, nothing is
                // requested and no toast shows because pageNum is 1.
                if (pageNum * pageSize > totalRows || pageNum * pageSize == totalRows) {
                    if (pageNum > 1)
                        Toaster.showShort(getActivity(), R.string.cue_end);
                } else {
                    pageNum++;
                    requestBargainHotel();
                }
            }

            @Override
            public void onScrolledToTop() {

            }
        });

        // The three requests start in this order, and each response arrives through its own event
        // handler.
        requestBargainBanner();
        requestBargainCity();
        requestBargainHotel();
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        Log.i("homePageScroll", scrollY + "");

        // Example with headTitleHeight 90: scrollY 45 gives alpha 0.5; 90 or more makes the
        // background opaque and shows the title; 0 or less hides the title and clears the
        // background. Between those, the title keeps its last visibility.
        if (scrollY > 0) {
            if (scrollY >= headTitleHeight) {
                ViewUtils.setGone(headTitle, false);
                background.setAlpha(1);
            } else {
                float alpha = Math.min(1, (float) scrollY / headTitleHeight);
                background.setAlpha(alpha);
            }
        } else {
            ViewUtils.setGone(headTitle, true);
            background.setAlpha(0);
        }
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    //广告栏
    private void updateAds(final List<AppHomeLinkBean> bannerList) {
        // Image strings are collected in bannerList order, so banner positions match the
        // bannerList indices that BargainBannerListener reads.
        List<String> list = new ArrayList<>();
        for (AppHomeLinkBean bean : bannerList) {
            list.add(bean.getImage());
        }
        // Any exception from banner setup is printed and swallowed, leaving the banner as it was.
        try {
            //设置点击监听和图片加载器
            banner.setOnBannerListener(new BargainBannerListener());
            banner.setImages(list)
                    .setBannerAnimation(DefaultTransformer.class)
                    .setImageLoader(new BannerImageLoader())
                    .setDelayTime(4000)
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //特价酒店列表
    private void requestBargainHotel() {
        showLoadingDialog();
        // The parameters are appended directly after MethodName.BARGAINLIST with their values as
        // they are.
        StringBuffer sb = new StringBuffer(MethodName.BARGAINLIST)
                .append("cityCode=").append(cityID)
                .append("&userTypeCode=").append(memv)
                .append("&pageNum=").append(pageNum)
                .append("&pageSize=").append(pageSize);

        HttpsGetThread instance = HttpsGetThread.getInstance();
        instance.run(sb.toString());
        instance.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                try {
                    JSONObject object = new JSONObject(result);
                    // On any parse error, tempHotelList becomes empty and no update event is
                    // posted, so the shown list and totalRows from the previous response stay as
                    // they were.
                    totalRows = object.getInt("totalRows");
                    String json = object.getString("bargainPrices");
                    tempHotelList = new Gson().fromJson(json, new TypeToken<List<BargainListBean>>() {
                    }.getType());
                    EventBus.getDefault().post(new UpdateBargainListEvent());
                } catch (Exception e) {
                    e.printStackTrace();
                    tempHotelList = new ArrayList<>();
                }
            }

            @Override
            public void fail(int errorCode, String msg) {
                dismissLoadingDialog();
                // Failures only dismiss the loading dialog and show the message; paging state is
                // not rolled back.
                Toaster.showShort(getActivity(), msg);
            }
        });
    }

    private void requestBargainCity() {
        showLoadingDialog();
        StringBuffer sb = new StringBuffer(MethodName.BARGAINCITY);
        HttpsGetThread instance = HttpsGetThread.getInstance();
        instance.run(sb.toString());
        instance.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                String json;
                try {
                    JSONObject object = new JSONObject(result);
                    json = object.getString("bargainPrices");
                    // On a parse error cityList becomes empty, and UpdateCityEvent is still
                    // posted, so the picker is rebuilt with no cities.
                    cityList = new Gson().fromJson(json, new TypeToken<List<CityBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    cityList = new ArrayList<>();
                }
                EventBus.getDefault().post(new UpdateCityEvent());
            }

            @Override
            public void fail(int errorCode, String msg) {
                dismissLoadingDialog();
                Toaster.showShort(getActivity(), msg);
            }
        });
    }

    private void requestBargainBanner() {
        showLoadingDialog();
        StringBuffer sb = new StringBuffer(MethodName.BARGAINBANNER)
                .append("city=").append(cityID);
        HttpsGetThread instance = HttpsGetThread.getInstance();
        instance.run(sb.toString());
        instance.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                String json;
                try {
                    JSONObject object = new JSONObject(result);
                    json = object.getString("bargainPriceList");
                    // The banner list is read from "bargainPriceList"; on failure it becomes
                    // empty, and the event is still posted, but its handler skips empty lists.
                    bannerList = new Gson().fromJson(json, new TypeToken<List<AppHomeLinkBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    bannerList = new ArrayList<>();
                }
                EventBus.getDefault().post(new UpdateBannerEvent());
            }

            @Override
            public void fail(int errorCode, String msg) {
                dismissLoadingDialog();
                Toaster.showShort(getActivity(), msg);
            }
        });
    }

    private class BargainBannerListener implements OnBannerListener {
        @Override
        public void OnBannerClick(int position) {
            // position indexes bannerList directly, which relies on updateAds having built the
            // banner images from this same list.
            if (bannerList.size() > 0) {
                AppHomeLinkBean adsLinkBean = bannerList.get(position);
                webSkippingWay.set(loginState.isLogIn(), adsLinkBean.getAuthorizeType(), adsLinkBean.getViewType(), adsLinkBean.getUrl(), adsLinkBean.getPageDetailName(), adsLinkBean.getTips());
                webSkippingWay.outUrlStart();
            }
        }
    }
}

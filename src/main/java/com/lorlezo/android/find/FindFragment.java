/*
 * Shows a "find" screen with an auto-playing image banner over a list of links, both filled from
 * one network request made with the saved default city. `requestDiscovery` parses the response
 * into `bannerList` and `discoverList`, then posts a `ShowListEvent`. The event handler pushes
 * those lists into the adapter and the banner. Banner taps and list taps both go through
 * `outUrlStart`. A share tap in a row arrives as a `FindShareEvent` and opens a Umeng share. The
 * fragment must stay registered with EventBus from `onCreate` to `onDestroy` to receive either
 * event.
 */
package com.lorlezo.android.find;

import android.com.banner.CardBanner;
import android.com.banner.MyImageLoader;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.views.Toaster;
import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.banner.BillBannerUtils;
import com.lorlezo.android.banner.IndicatorView;
import com.lorlezo.android.config.BasicInfo;
import com.lorlezo.android.custom.CustomSwipeRefresh;
import com.lorlezo.android.foundation.BaseFragment;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.ShowListEvent;
import com.lorlezo.android.foundation.WebSkippingWay;
import com.lorlezo.android.homePage.AppHomeLinkBean;
import com.lorlezo.android.login.LoginState;
import com.lorlezo.android.umeng.ShareUtils;
import com.lorlezo.android.tools.LayoutParamsTool;
import com.lorlezo.android.utils.PodinnDefault;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment
public class FindFragment extends BaseFragment {

    private View rootView;

    @ViewById
    ListView moreList;

    @ViewById
    HeadView headView;

    @ViewById
    CardBanner banner;

    @ViewById
    IndicatorView indicatorView;

    @ViewById
    CustomSwipeRefresh swipeRefreshView;

    @Bean
    WebSkippingWay webSkippingWay;

    @Bean
    FindListAdapter findListAdapter;

    @Bean
    BasicInfo basicInfo;

    @Bean
    LoginState loginState;

    /**
     * Replaced wholesale on each successful response, and read by the banner listeners by
     * position.
     */
    private List<AppHomeLinkBean> bannerList = new ArrayList<AppHomeLinkBean>();
    private List<AppHomeLinkBean> discoverList = new ArrayList<AppHomeLinkBean>();
    /**
     * Stays empty when no default city is saved, so the request then ends in "city=" with no
     * value.
     */
    private String cityId = "";

    /**
     * Runs on the main thread after a successful response. A list that came back empty is skipped,
     * so the adapter or banner keeps showing the previous content.
     */
    public void onEventMainThread(ShowListEvent bean) {
        Log.e("alex", "UpdateBrandEvent");
        if (discoverList.size() > 0) {
            findListAdapter.updateFindListAdapter(discoverList, getActivity());
        }
        if (bannerList.size() > 0) {
            updateAds(bannerList);
        }
        // Runs on every event, after the adapter update, so it sees the current row count.
        LayoutParamsTool.setListViewHeight(moreList);
        // A bill banner request is made only when `basicInfo.isFindBill()` is true.
        if (basicInfo.isFindBill()) {
            BillBannerUtils billBannerUtils = new BillBannerUtils(getActivity(), 10);
            billBannerUtils.requestBillBanner();
        }
    }

    /**
     * Posted by a row's share button. The page name serves as both title and text, and the image
     * path gets the same picture prefix used for display.
     */
    public void onEventMainThread(FindShareEvent bean) {
        Log.e("alex", "FindShareEvent");
        AppHomeLinkBean linkBean = bean.getBean();
        String titleStr = linkBean.getPageDetailName();
        String contentStr = linkBean.getPageDetailName();
        String imageUrl = getString(R.string.Picture_url) + linkBean.getImage();
        String targetUrl = linkBean.getUrl();
        ShareUtils shareUtils = new ShareUtils(getActivity(), titleStr, contentStr, targetUrl, imageUrl);
        shareUtils.share();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and reused when the fragment's view is rebuilt.
        if (rootView == null) {
            Log.e("alex", "FaxianFragment onCreateView");
            rootView = inflater.inflate(R.layout.fragment_faxian, null);
        }
        // A cached view may still be attached to an old container. Android throws if a view that
        // already has a parent is added again, so it is detached first.
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs once the injected views exist, so `headView`, `moreList` and `swipeRefreshView` are
     * safe to use here.
     */
    @AfterViews
    void initFindFragment() {
        headView.setTitle("\u53d1\u73b0");
        headView.hideBack();
        HashMap<String, String> hash = PodinnDefault.getDefaultCity(getActivity());
        if (!TextUtils.isEmpty(hash.get("cityID"))) {
            cityId = hash.get("cityID");
        }
        moreList.setAdapter(findListAdapter);
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once, and the loading dialog from
                // `requestDiscovery` shows progress instead.
                swipeRefreshView.setRefreshing(false);
                requestDiscovery();
            }
        });
        requestDiscovery();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the Umeng share SDK, which can open other screens
        // while sharing.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @ItemClick
    void moreListItemClicked(AppHomeLinkBean bean) {
        Log.e("moreListItemClicked", "bean: " + bean.getPageDetailName());
        outUrlStart(bean);
    }

    /**
     * A banner tap is turned into the same navigation as a list tap. The size check keeps taps
     * before any data loads from indexing an empty list.
     */
    private class BannerListener implements CardBanner.OnItemClickListener {
        @Override
        public void onItem(int position) {
            if (bannerList.size() > 0) {
                AppHomeLinkBean bean = bannerList.get(position);
                outUrlStart(bean);
            }
        }
    }

    /**
     * Keeps the indicator dot in step with the banner page that is showing.
     */
    private class BannerPageListener implements CardBanner.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            if (indicatorView != null && bannerList.size() > 0) {
                indicatorView.setSelectIndex(position);
            }
        }
    }

    /**
     * Builds one full image URL per item, e.g. image "a.jpg" becomes the picture prefix followed
     * by "a.jpg". It then resets the indicator count and restarts the banner. Any exception during
     * this setup is only printed.
     */
    private void updateAds(List<AppHomeLinkBean> adsList) {
        List<String> urlList = new ArrayList<String>();
        for (AppHomeLinkBean linkBean : adsList) {
            String url = getString(R.string.Picture_url) + linkBean.getImage();
            urlList.add(url);
        }
        try {
            indicatorView.setIndicatorsSize(urlList.size());
            //设置items空间隐藏
            boolean visible = urlList.size() < 2;
            ViewUtils.setGone(indicatorView, visible);
            //这里设置数据
            banner.setData(urlList);
            banner.setCardImageLoader(new MyImageLoader());
            banner.setOnItemClickListener(new BannerListener());//点击事件
            banner.setOnPageChangeListener(new BannerPageListener());
            banner.setPlay(true);
            banner.setDividerWidth(5);
            banner.setDelayTime(4000);
            banner.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * `set` is called right before each start, so the navigation uses this bean's values and the
     * current login state.
     */
    private void outUrlStart(AppHomeLinkBean bean) {
        webSkippingWay.set(loginState.isLogIn(), bean.getAuthorizeType(), bean.getViewType(), bean.getUrl(), bean.getPageDetailName(), bean.getTips());
        webSkippingWay.outUrlStart();
    }

    /**
     * Builds the query as `MethodName.FINDLINK` + "city=" + `cityId`, e.g. "city=10" for city ID
     * "10".
     */
    private void requestDiscovery() {
        showLoadingDialog();
        StringBuffer stringBuffer = new StringBuffer(MethodName.FINDLINK);
        stringBuffer.append("city=").append(cityId);
        HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
        httpsGetThread.run(stringBuffer.toString());
        httpsGetThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String entity) {
                dismissLoadingDialog();
                try {
                    JSONObject obj = new JSONObject(entity);
                    // `getString` throws if either key is missing. The catch below then leaves
                    // both lists unchanged and posts no event.
                    String bannerStr = obj.getString("bannerList");
                    String discoverStr = obj.getString("discoverList");
                    bannerList = new Gson().fromJson(
                            bannerStr,
                            new TypeToken<List<AppHomeLinkBean>>() {
                            }.getType());
                    discoverList = new Gson().fromJson(
                            discoverStr,
                            new TypeToken<List<AppHomeLinkBean>>() {
                            }.getType());
                    // The UI is updated through the event, not here, and the handler runs on the
                    // main thread.
                    EventBus.getDefault().post(new ShowListEvent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(int errorCode, String errorCause) {
                // The dialog is closed on failure too, and the server's error text is shown as a
                // short toast.
                dismissLoadingDialog();
                Toaster.showShort(getActivity(), errorCause);
            }
        });
    }
}

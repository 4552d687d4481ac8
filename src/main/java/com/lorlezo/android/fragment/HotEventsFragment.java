/*
 * Shows a hot-events page with a banner pager on top and a pull-to-refresh promotion list below,
 * loaded through chained web requests. Every request reports back through onDataLoaded, which
 * branches on the parser type. The stage field tells the promotion responses apart: a banner
 * result starts stage 6, and the stage 6 result starts stage 7. Read state lives in the
 * "promotions" SharedPreferences as one boolean per promotion CL_ID, and it drives the badge
 * flags. openPromotion sends a tapped row to a grouped list, a web page or the login screen. The
 * views, adapter and login state come from the HotEventsFragment_ subclass before this setup runs.
 */
package com.lorlezo.android.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.view.util.ViewVisibilityUtil;
import com.hb.views.XListView;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodHotelHttpShowActivity_;
import com.lorlezo.android.activity.PodHotelLogInActivity_;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.activity.PromotionSpecialListActivity_;
import com.lorlezo.android.adapter.BannerGalleryAdapter;
import com.lorlezo.android.adapter.PromotionsListAdapter;
import com.lorlezo.android.beans.PromotionBean;
import com.lorlezo.android.config.LastRefreshActivityFragmentTime;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.constants.OrderEvent;
import com.lorlezo.android.parsers.BannerParser;
import com.lorlezo.android.parsers.GetFreeLoginUrlParser;
import com.lorlezo.android.parsers.PromotionsParser;
import com.lorlezo.android.request.BannerRequest;
import com.lorlezo.android.request.GetFreeLoginUrlRequest;
import com.lorlezo.android.request.PromotionsRequest;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.LinePageIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

// 活动
public class HotEventsFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        XListView.IXListViewListener {

    HeadView headView;
    ViewPager bannerViewPager;
    XListView listView;
    View clearButton;
    LinePageIndicator indicator;
    PromotionsListAdapter adapter;
    LoginStateNew loginState;

    private BannerGalleryAdapter bannerAdapter;

    /**
     * Rows handed to the adapter: the stage 6 items plus one appended type 1 entry that stands for
     * the whole activityList group.
     */
    private ArrayList<PromotionBean> promotions = new ArrayList<PromotionBean>();

    /**
     * Items from the stage 7 response, passed as one list to PromotionSpecialListActivity_ when
     * the type 1 row is opened.
     */
    private ArrayList<PromotionBean> activityList = new ArrayList<PromotionBean>();

    /**
     * Items from a stage 8 response, passed on when the first type 2 row is opened.
     */
    private ArrayList<PromotionBean> specialList = new ArrayList<PromotionBean>();

    /**
     * Selects the branch for a PromotionsParser result in onDataLoaded; this class sets it to "6"
     * and "7", and it is null until the first banner result.
     */
    private String stage;

    /**
     * Guards the one-time setup in onActivityCreated; it lasts across view recreation because the
     * fragment instance and rootView are kept.
     */
    private boolean initialized;
    /**
     * True when any activityList item has no read mark; hasUnreadSecond is the same flag for
     * specialList.
     */
    private boolean hasUnreadFirst;
    private boolean hasUnreadSecond;

    private SharedPreferences prefs;

    private String url;

    /**
     * Filled from the GetFreeLoginUrlParser result and used as the target for the one item matched
     * by title in openPromotion.
     */
    private String freeLoginUrl;

    /**
     * Inflated once and reused when the view is recreated, so the list, the banner and their
     * loaded data persist.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            Log.e("trace", "IFragment onCreateView");
            rootView = inflater.inflate(R.layout.fragment_activity, null);
        }

        // A reused view may still be attached to the previous container, and adding a view that
        // already has a parent throws IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Adapters and list behaviour are set up only once: pull to refresh is on, load-more is
        // off, and the refresh label starts at the current time.
        if (!initialized) {
            bannerAdapter = new BannerGalleryAdapter(getFragmentManager());
            bannerViewPager.setAdapter(bannerAdapter);
            initialized = true;
            prefs = getActivity().getSharedPreferences("promotions", Context.MODE_PRIVATE);
            listView.setPullRefreshEnable(true);
            listView.setPullLoadEnable(false);
            listView.setHeaderDividersEnabled(false);
            listView.setFooterDividersEnabled(false);
            listView.setAutoLoadEnable(true);
            listView.setXListViewListener(this);
            listView.setRefreshTime(getTime());
            listView.setAdapter(adapter);
            // Starts the chain: banner, then promotions stage 6, then stage 7, with each step
            // started from onDataLoaded.
            requestBanner(true);
        }

        // Runs on every activity creation, so a returning fragment reloads once the shared
        // timestamp is more than 30 minutes (30*60*1000 = 1,800,000 ms) old; onDataLoaded resets
        // that timestamp.
        if ((System.currentTimeMillis() - LastRefreshActivityFragmentTime.lastRefreshTime) > 30 * 60 * 1000) {
            Log.e("trace", "Time Larger than 60 seconds requestBanner");
            requestBanner(true);
        }
    }

    /**
     * Month-day hour:minute text for the list's last-refresh label.
     */
    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",
                Locale.CHINA);
        return format.format(new Date());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PromotionActivityPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PromotionActivityPage");
    }

    void showHeader() {
        headView.setTitle("热门活动");
        headView.showTel();
        // The free-login URL is fetched as soon as the header is shown, so it is normally ready
        // before a row is tapped.
        requestFreeLoginUrl();

    }

    /**
     * Requests the promotions for the current stage, so callers set stage first; the response
     * comes back to onDataLoaded.
     */
    private void requestPromotions() {
        WebServiceUtil instance = WebServiceUtil.getInstance();
        PromotionsRequest req = new PromotionsRequest((PodinnActivity) getActivity(), stage, this);
        instance.setRequest(req);
        instance.execute((Void) null);
    }

    private void requestFreeLoginUrl() {
        WebServiceUtil instance = WebServiceUtil.getInstance();
        GetFreeLoginUrlRequest req = new GetFreeLoginUrlRequest((PodinnActivity) getActivity(), this, MyMember.memberId, "1003");
        instance.setRequest(req);
        instance.execute((Void) null);
    }

    /**
     * A pull to refresh passes false because the list shows its own refresh indicator; other loads
     * show the progress dialog.
     */
    private void requestBanner(boolean isShowDialog) {
        if (isShowDialog) {
            showProgressDialog();
        }
        WebServiceUtil instance = WebServiceUtil.getInstance();
        BannerRequest req = new BannerRequest(
                (PodinnActivity) getActivity(), this);
        req.setFrom(OrderEvent.fromHotEvents);
        instance.setRequest(req);
        instance.execute((Void) null);
    }

    @Override
    public void onDataLoaded(Object from) {
        // Only a null result hides the dialog here; on a successful chain it stays up through the
        // banner and stage 6 requests and is hidden when the stage 7 or 8 response arrives.
        if (from == null) {
            hideProgressDialog();
        }
        // Any response, including the free-login URL, counts as a refresh for the 30-minute check
        // and ends the pull-to-refresh animation.
        LastRefreshActivityFragmentTime.lastRefreshTime = System.currentTimeMillis();

        // end refresh
        refreshComplete();

        if (from instanceof BannerParser) {
            BannerParser parser = (BannerParser) from;
            bannerAdapter.setBanners(parser.getBanners());
            indicator.setViewPager(bannerViewPager);
            // Each banner result restarts promotion loading from stage 6.
            stage = "6";
            requestPromotions();
        } else if (from instanceof PromotionsParser) {
            if (stage.equals("6")) {
                // Stage 6 rebuilds promotions from scratch; with an empty response the list stays
                // empty and no type 1 entry is added.
                promotions.clear();
                ArrayList<PromotionBean> nots = new ArrayList<PromotionBean>();
                PromotionsParser par = (PromotionsParser) from;
                if (par.getPromotionlist().size() != 0) {
                    ViewVisibilityUtil.setGone(listView, false);
                    ViewVisibilityUtil.setGone(clearButton, true);
                    nots = par.getPromotionlist();
                    for (PromotionBean bean : nots) {
                        // An item gets a badge unless its CL_ID is stored as true, which
                        // openPromotion writes when a linked item is opened.
                        if (!prefs.getBoolean(bean.getCL_ID(), false)) {
                            bean.setNeedShowBadge(true);
                        }
                    }
                    // Placeholder row of type 1, appended last; stage 7 later gives it the first
                    // activity's description and, if needed, a badge.
                    PromotionBean bean = new PromotionBean();
                    bean.setPromotionType(1);
                    nots.add(bean);
                    promotions.addAll(nots);
                }
                // Stage 7 is requested even when stage 6 returned nothing.
                stage = "7";
                requestPromotions();
            } else if (stage.equals("7")) {
                hideProgressDialog();
                ArrayList<PromotionBean> nots = new ArrayList<PromotionBean>();
                PromotionsParser par = (PromotionsParser) from;
                nots = par.getPromotionlist();
                activityList.clear();
                activityList.addAll(nots);
                hasUnreadFirst = false;
                for (PromotionBean bean : activityList) {
                    if (!prefs.getBoolean(bean.getCL_ID(), false)) {
                        hasUnreadFirst = true;
                        bean.setNeedShowBadge(true);
                    }
                }
                // Each type 1 row, normally the single placeholder, gets the first activity's
                // description; for example, activityList [A, B] gives it A's CL_DESC. Its badge is
                // only ever set here, never cleared.
                for (PromotionBean bean : promotions) {
                    if (bean.getPromotionType() == 1) {
                        if (activityList.size() > 0) {
                            bean.setCL_DESC(activityList.get(0).getCL_DESC());
                        }
                        if (hasUnreadFirst) bean.setNeedShowBadge(true);
                    }
                }


                adapter.setItems(promotions);
            } else if (stage.equals("8")) {
                hideProgressDialog();
                ArrayList<PromotionBean> nots = new ArrayList<PromotionBean>();
                PromotionsParser par = (PromotionsParser) from;
                nots = par.getPromotionlist();
                specialList.clear();
                specialList.addAll(nots);
                hasUnreadSecond = false;
                for (PromotionBean bean : specialList) {
                    if (!prefs.getBoolean(bean.getCL_ID(), false)) {
                        hasUnreadSecond = true;
                        bean.setNeedShowBadge(true);
                    }
                }
                // Works like stage 7, but only the first type 2 row is updated, because the loop
                // breaks after it.
                for (PromotionBean bean : promotions) {
                    if (bean.getPromotionType() == 2) {
                        if (specialList.size() > 0) {
                            bean.setCL_DESC(specialList.get(0).getCL_DESC());
                        }
                        if (hasUnreadSecond) bean.setNeedShowBadge(true);
                        break;
                    } else {
                        continue;
                    }
                }

                adapter.setItems(promotions);
            }
        } else if (from instanceof GetFreeLoginUrlParser) {
            GetFreeLoginUrlParser parser = (GetFreeLoginUrlParser) from;
            // The parser's toString form is stored as the URL.
            freeLoginUrl = parser.toString();
        }
    }

    // 当刷新下拉的时候
    @Override
    public void onRefresh() {
        requestBanner(false);
    }

    @Override
    public void onLoadMore() {
        // Load-more is disabled, so this only resets the list's footer and refresh label.
        refreshComplete();
    }

    // 下拉完成
    private void refreshComplete() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(getTime());
    }

    /**
     * Opening a group row hides its badge only in memory; read marks are written only for linked
     * rows, so a later stage 7 or 8 response can badge the group again.
     */
    void openPromotion(PromotionBean item) {
        if (item != null) {
            if (item.getPromotionType() == 1) {
                if (item.isNeedShowBadge()) {
                    item.setNeedShowBadge(false);
                    adapter.notifyDataSetChanged();
                }
                PromotionSpecialListActivity_.intent(this).promotionType(item.getPromotionType()).promotionList(activityList).start();
                transitionForward();
            } else if (item.getPromotionType() == 2) {
                if (item.isNeedShowBadge()) {
                    item.setNeedShowBadge(false);
                    adapter.notifyDataSetChanged();
                }
                PromotionSpecialListActivity_.intent(this).promotionType(item.getPromotionType()).promotionList(specialList).start();
                transitionForward();
            } else if (!TextUtils.isEmpty(item.getCL_URL())) {
                // Logged-out users go to the login screen, and the item is not marked read.
                if (loginState.isLoggedIn()) {
                    String from = null;
                    // The first open stores the CL_ID as read with a synchronous commit and drops
                    // the badge.
                    if (!prefs.getBoolean(item.getCL_ID(), false)) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean(item.getCL_ID(), true);
                        editor.commit();
                        item.setNeedShowBadge(false);
                        adapter.notifyDataSetChanged();
                    }
                    // Links ending in "t=cpsa" (case-insensitive) are appended to an auth URL and
                    // tagged with source "z". The item whose title equals the fixed title string
                    // uses the fetched free-login URL. Other items open their own CL_URL.
                    if (item.getCL_URL().toLowerCase().endsWith("t=cpsa")) {
                        url = "http://touch.hotel.example/Auth?id="
                                + item.getCL_URL();
                        from = "z";// cps广告
                    } else if (item.getCL_TITLE().equals("一元夺宝")) {
                        url = freeLoginUrl;
                    } else {
                        url = item.getCL_URL();
                    }
                    PodHotelHttpShowActivity_.intent(this).url(url).title(item.getCL_TITLE()).from(from).start();
                    transitionForward();
                } else {

                    PodHotelLogInActivity_.intent(this).start();
                    transitionForward();
                }
            }
        }
    }
}

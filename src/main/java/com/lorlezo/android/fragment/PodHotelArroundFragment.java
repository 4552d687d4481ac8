/*
 * Shows a paged, pull-to-refresh list of SnsContentBean posts requested with the device location,
 * plus a list header that advertises loaded PromotionBean entries. setupListHeader wires listView,
 * adapter and location, and it must run before anything touches promotionLayout. After that,
 * refreshData resets to page 1 and calls loadSnsPage, and every server reply comes back through
 * onDataLoaded. A content reply appends to snsContents, decides whether more pages exist and,
 * while no promotions are held, fires loadPromotions, whose reply fills the header. EventBus
 * events, registered in onCreate and unregistered in onDestroy, either force a full reload or
 * patch counts in place.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hb.views.XListView;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.AppSnsDetailActivity_;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.activity.PromotionSpecialListActivity_;
import com.lorlezo.android.adapter.AppSnsSearchAdapter;
import com.lorlezo.android.beans.PromotionBean;
import com.lorlezo.android.beans.SnsContentBean;
import com.lorlezo.android.otto.CreateSnsSuccessEvent;
import com.lorlezo.android.otto.SnsAddReplaySuccessEvent;
import com.lorlezo.android.otto.SnsSupportSuccessEvent;
import com.lorlezo.android.parsers.AppSnsSearchParser;
import com.lorlezo.android.parsers.PromotionsParser;
import com.lorlezo.android.request.AppSnsSearchRequest;
import com.lorlezo.android.request.PromotionsRequest;
import com.lorlezo.android.tools.MyLocationNew;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 附近动态的fragment
 */
public class PodHotelArroundFragment extends BaseFragment implements XListView.IXListViewListener {

    XListView listView;

    NoDataView noDataView;

    AppSnsSearchAdapter adapter;

    /**
     * Guards refreshData so repeated visibility changes do not reload; only resetRefreshFlag
     * clears it.
     */
    boolean hasLoadedOnce;
    String memberId;
    /**
     * 1-based page sent as a string; refreshData and onRefresh reset it to 1, and onLoadMore
     * advances it.
     */
    private int pageIndex = 1;
    /**
     * Total reported by the last content reply; it is divided by 15 to decide whether another page
     * exists.
     */
    public int totalCount;
    /**
     * refreshData sets this to "2" and it stays for later pages and pull refreshes; "0" is sent
     * only if a request runs before refreshData.
     */
    private String sortType = "0";
    /**
     * Holds every loaded page in order; the adapter is handed this same list.
     */
    private ArrayList<SnsContentBean> snsContents = new ArrayList<SnsContentBean>();
    private ArrayList<PromotionBean> promotions = new ArrayList<PromotionBean>();

    View headerView;
    LinearLayout promotionLayout;
    ImageView promotionImage;
    TextView promotionTitle;
    TextView promotionDesc;

    MyLocationNew location;

    /**
     * Set once setupListHeader has built the header; setUserVisibleHint checks it so it never
     * refreshes before listView is wired.
     */
    private boolean headerAdded;
    /**
     * Holds "longitude,latitude"; for example, 121.47 and 31.23 give "121.47,31.23".
     */
    private String locationParam;

    protected boolean visibleToUser;

    /**
     * The flag must be cleared first, because refreshData does nothing once hasLoadedOnce is set.
     */
    public void onEventMainThread(CreateSnsSuccessEvent event) {
        Log.e("devlog", "CreateSnsSuccessEvent");
        resetRefreshFlag();
        refreshData();
    }

    /**
     * Patches the support count of the first item whose SC_ID matches, instead of refetching; if
     * no loaded item matches, nothing changes.
     */
    public void onEventMainThread(SnsSupportSuccessEvent event) {
        Log.e("devlog", "SnsSupportSuccessEvent");
        // 刷新支持数
        for (SnsContentBean content : snsContents) {
            if (content.getSC_ID() == event.getSnsContentBean().getSC_ID()) {
                content.setSC_S_COUNT(event.getSnsContentBean().getSC_S_COUNT());
                adapter.setItems(snsContents);
                break;
            }
        }
    }

    /**
     * Same in-place patch as the support event, but for the reply count.
     */
    public void onEventMainThread(SnsAddReplaySuccessEvent event) {
        Log.e("devlog", "SnsAddReplaySuccessEvent");
        // 刷新回复数
        for (SnsContentBean content : snsContents) {
            if (content.getSC_ID() == event.getSnsContentBean().getSC_ID()) {
                content.setSC_R_COUNT(event.getSnsContentBean().getSC_R_COUNT());
                adapter.setItems(snsContents);
                break;
            }
        }
    }

    /**
     * The hint can arrive before the view exists; then only the flag is recorded, and
     * setupListHeader starts the load later.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visibleToUser = true;
            if (headerAdded) {
                refreshData();
            }
        } else {
            visibleToUser = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached, so the list, header and loaded data survive view
        // recreation.
        if (rootView == null) {
            Log.e("devlog", "onCreateView");
            rootView = inflater.inflate(R.layout.fragment_hot_new, null);
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * The header is built only once, and it is added before setAdapter, which older ListView
     * versions require; the click listener is set again on every call.
     */
    void setupListHeader() {
        // set header view
        if (!headerAdded) {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_headview_shuoshuo, null);
            promotionLayout = (LinearLayout) headerView.findViewById(R.id.headview_shuoshuo);
            promotionImage = (ImageView) headerView.findViewById(R.id.promotionImage);
            promotionTitle = (TextView) headerView.findViewById(R.id.promotionTitleText);
            promotionDesc = (TextView) headerView.findViewById(R.id.promotionDescText);
            // Passing false makes the header row not selectable as a list item.
            listView.addHeaderView(headerView, null, false);
            listView.setPullRefreshEnable(true);
            listView.setPullLoadEnable(true);
            listView.setHeaderDividersEnabled(false);
            listView.setFooterDividersEnabled(false);
            listView.setAutoLoadEnable(true);
            listView.setXListViewListener(this);
            listView.setRefreshTime(getTime());
            listView.setAdapter(adapter);
            if (!location.isLocated()) {
                location.startLocation();
            }
            // Coordinates are read right after startLocation is requested, so they are whatever
            // location holds at that moment.
            locationParam = location.getLongitude() + "," + location.getLatitude();
            headerAdded = true;
            if (visibleToUser) { // 创建前就被设为可见的，视图建好后再刷新
                refreshData();
            }
        }

        promotionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until a promotion reply has filled the list.
                if (promotions.size() > 0) {
                    PromotionSpecialListActivity_.intent(getActivity()).promotionType(2).promotionList(promotions).start();
                    transitionForward();
                }
            }
        });
    }

    /**
     * The reply arrives in onDataLoaded as a PromotionsParser.
     */
    private void loadPromotions() {
        WebServiceUtil promotionUtil = WebServiceUtil.getInstance();
        promotionUtil.setRequest(new PromotionsRequest((PodinnActivity) getActivity(), "8", this));
        promotionUtil.execute((Void) null);
    }

    private void refreshData() {
        if (!hasLoadedOnce) {
            showProgressDialog();
            if (!location.isLocated()) {
                location.startLocation();
            }
            locationParam = location.getLongitude() + "," + location.getLatitude();
            // Clears old items and notifies the adapter before the request, so page 1 does not mix
            // with stale rows.
            pageIndex = 1;
            sortType = "2";
            snsContents.clear();
            adapter.notifyDataSetChanged();
            loadSnsPage();
            // The flag is set after the request is issued and stays set until resetRefreshFlag.
            hasLoadedOnce = true;
        }
    }

    public void resetRefreshFlag() {
        hasLoadedOnce = false;
    }

    /**
     * Builds the request from the current pageIndex, sortType, locationParam and memberId; this
     * fragment receives the result in onDataLoaded.
     */
    private void loadSnsPage() {
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        webServiceUtil.setRequest(new AppSnsSearchRequest((PodinnActivity) getActivity(), String.valueOf(pageIndex), sortType, locationParam, memberId, this));
        webServiceUtil.execute((Void) null);
    }

    @Override
    public void onDataLoaded(Object response) {
        super.onDataLoaded(response);
        hideProgressDialog();
        // Visibility is re-synced on every reply because onRefresh hides the header.
        if (promotions.size() > 0) {
            promotionLayout.setVisibility(View.VISIBLE);
        } else {
            promotionLayout.setVisibility(View.GONE);
        }
        // Stops both the refresh and load-more indicators, whichever one started the request.
        finishLoading();
        if (response instanceof AppSnsSearchParser) {
            // Promotions are requested only while none are held, so an empty promotion reply is
            // retried on the next content reply.
            if (promotions.size() <= 0) {
                loadPromotions();
            }
            AppSnsSearchParser parser = (AppSnsSearchParser) response;
            if (parser.getSnsContents() != null) {
                // Appends, because refreshData and onRefresh already cleared the list for page 1.
                snsContents.addAll(parser.getSnsContents());
            }
            if (snsContents != null && snsContents.size() > 0) {
                noDataView.setVisibility(View.INVISIBLE);
                adapter.setItems(snsContents);
                totalCount = parser.getSnsContentsCounts();
                // Example: totalCount 40 gives 40/15 = 3 in integer division. Page 3 keeps the
                // footer, and page 4 hides it and shows the end toast. totalCount 10 gives 0, so
                // page 1 hides the footer silently.
                if (pageIndex > totalCount / 15) {
                    if (pageIndex == 1) {
                        listView.hideXFooterView();
                    } else {
                        listView.hideXFooterView();
                        Toast.makeText(getActivity(), R.string.cue_end, Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                noDataView.setNoDataImage(R.drawable.icon_happy);
                noDataView.setVisibility(View.VISIBLE);
                noDataView.setNoDataText("\u9644\u8fd1\u9759\u6084\u6084\u7684,\u4f60\u5148\u53d1\u4e2a\u52a8\u6001\u9732\u4e2a\u8138\u5427~!");
            }
        } else if (response instanceof PromotionsParser) {
            // Replaces the held promotions, so a later reply does not duplicate entries.
            ArrayList<PromotionBean> promotionlist = new ArrayList<PromotionBean>();
            promotionlist = ((PromotionsParser) response).getPromotionlist();
            promotions.clear();
            promotions.addAll(promotionlist);

            if (promotions.size() > 0) {
                promotionLayout.setVisibility(View.VISIBLE);
                promotionTitle.setText("\u963f\u5e03\u8bf4\u8bf4");
                promotionImage.setImageResource(R.drawable.icon_activity_talk2);
                // The header shows only the first entry's description.
                promotionDesc.setText(promotions.get(0).getCL_DESC());
            } else {
                promotionLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page start, paired with onPageEnd in onPause under the same name.
        MobclickAgent.onPageStart("PodHotelArroundFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PodHotelArroundFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    void openSnsDetail(SnsContentBean snsContentBean) {
        AppSnsDetailActivity_
                .intent(this)
                .snsContentBean(snsContentBean)
                .start();

        // The transition runs after start so it applies to the detail screen being opened.
        transitionForward();
    }

    @Override
    public void onLoadMore() {
        // Example: totalCount 40 allows pages 1 to 3 to fetch the next page, so page 4 is the
        // last. On page 4 only the indicator is stopped.
        if (pageIndex <= totalCount / 15) {
            pageIndex++;
            loadSnsPage();
        } else {
            finishLoading();
        }
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 without the progress dialog and without touching hasLoadedOnce; the
        // header reappears when the reply arrives.
        promotionLayout.setVisibility(View.GONE);
        snsContents.clear();
        pageIndex = 1;
        loadSnsPage();
    }

    private void finishLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(getTime());
    }

    private String getTime() {
        // A new formatter is built per call, giving month-day and hour:minute text for the list's
        // refresh label.
        SimpleDateFormat sdfDate = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return sdfDate.format(new Date());
    }


}

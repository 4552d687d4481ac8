/*
 * Shows the discovery list screen. When the view is set up, it requests the list of discovery
 * items and a free-login URL, and onDataLoaded tells the two responses apart by parser type,
 * either filling the adapter or keeping the URL. A private "find" preference file, keyed by item
 * name, records whether each item has been opened, and that state sets the isFirst flag passed to
 * the web page an item opens. A tap goes through openFindItem, which sends logged-out users to the
 * login screen and otherwise opens a web page or a native screen chosen by link type and view id.
 * FindFragment_ fills the injected fields and views before initViews runs.
 */
package com.lorlezo.android.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.CustomActivity_;
import com.lorlezo.android.activity.DynamicNewCircleActivity_;
import com.lorlezo.android.activity.HelpListActivity_;
import com.lorlezo.android.activity.JpushManageActivity_;
import com.lorlezo.android.activity.MyCollectionListActivity_;
import com.lorlezo.android.activity.MyCommentsListActivity_;
import com.lorlezo.android.activity.MyHourCountActivity_;
import com.lorlezo.android.activity.MyInvoicesActivity_;
import com.lorlezo.android.activity.MyMemberCardListActivity_;
import com.lorlezo.android.activity.MyMoreActivity_;
import com.lorlezo.android.activity.MyNewAllOrdersListActivity_;
import com.lorlezo.android.activity.MyPassagersListActivity_;
import com.lorlezo.android.activity.PodHotelEventsActivity_;
import com.lorlezo.android.activity.PodHotelHttpShowActivity_;
import com.lorlezo.android.activity.PodHotelLogInActivity_;
import com.lorlezo.android.activity.PodHotelRegisterActivity_;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.activity.VoucherCenterActivity_;
import com.lorlezo.android.adapter.FindListAdapter;
import com.lorlezo.android.beans.FindBean;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.parsers.DiscoveryParser;
import com.lorlezo.android.parsers.GetFreeLoginUrlParser;
import com.lorlezo.android.request.DiscoveryRequest;
import com.lorlezo.android.request.GetFreeLoginUrlRequest;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.tools.MyLocationNew;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment {

    /**
     * Injected by FindFragment_.init_ during onCreate, before any view exists; initViews and
     * openFindItem rely on these being set.
     */
    LoginStateNew loginState;
    MyLocationNew myLocation;
    FindListAdapter adapter;
    HeadView headView;
    ListView listView;
    NoDataView noDataView;
    View logOutButton;
    boolean ziZhu;
    boolean myTask;
    boolean myInfo;

    /**
     * Replaced wholesale by each discovery response; it starts as an empty list, so it is not null
     * before the first load.
     */
    private List<FindBean> findList = new ArrayList<>();
    /**
     * Stays null until the free-login response arrives; link type 5 items open whatever it holds
     * at tap time.
     */
    private String freeLoginUrl;

    /**
     * Private preference file named "find"; a stored true under an item's name means that item has
     * already been opened as link type 1 or 2.
     */
    private SharedPreferences preferences;

    /**
     * Kept across view recreations, so onCreateView hands back the same layout instance each time.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // the inflated view is cached and reused across view recreations
        if (rootView == null) {
            Log.e("jonas", "FaxianFragment onCreateView");
            rootView = inflater.inflate(R.layout.fragment_faxian, null);
        }
        // A reused view may still be attached to the container of the previous view, and Android
        // refuses to add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Called from FindFragment_.onViewChanged after the views are bound, so it runs again each
     * time the view is created and reissues both requests.
     */
    void initViews() {
        headView.setTitle("发现");
        headView.showBack();

        loadDiscovery();
        loadFreeLoginUrl();

        // Location is started only when it has not been fixed yet.
        if (!myLocation.isLocationFixed) {
            myLocation.startLocation();
        }

        listView.setAdapter(adapter);
    }

    // items whose name has not been stored in the preferences yet are marked as first-time
    private void updateFirstFlags(List<FindBean> list) {
        // Example: an item named X with no stored key reads false, so it is flagged as first; once
        // it is opened as link type 1 or 2, the key X is stored as true and the next load flags it
        // as not first. String.valueOf turns a null name into the key "null".
        for (FindBean b : list) {
            boolean first = preferences.getBoolean(String.valueOf(b.getName()), false);
            if (!first) {
                b.setFirst(true);
            } else {
                b.setFirst(false);
            }
        }
    }

    private void loadDiscovery() {
        // This progress dialog is hidden in onDataLoaded; the free-login request shows none.
        showProgressDialog();
        WebServiceUtil task = WebServiceUtil.getInstance();
        // The request receives this fragment as its callback target and the activity cast to
        // PodinnActivity, so the fragment must be hosted by that activity type.
        task.setRequest(new DiscoveryRequest((PodinnActivity) getActivity(), this));
        task.execute((Void) null);
    }

    private void loadFreeLoginUrl() {
        WebServiceUtil task = WebServiceUtil.getInstance();
        task.setRequest(new GetFreeLoginUrlRequest((PodinnActivity) getActivity(), this, MyMember.memberId, "1002"));
        task.execute((Void) null);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened in onCreate so that preferences is ready before initViews and before any tap.
        preferences = getActivity().getSharedPreferences("find", Context.MODE_PRIVATE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the page timing covers only the time the fragment
        // is resumed.
        MobclickAgent.onPageStart("FindPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FindPage");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any Throwable from unregistering is swallowed, so onDestroy always completes.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable exception) {

        }
    }

    @Override
    public void onDataLoaded(Object result) {
        super.onDataLoaded(result);
        // Hidden for either response type, including the free-login one, which never showed it.
        hideProgressDialog();
        if (result instanceof DiscoveryParser) {
            findList = ((DiscoveryParser) result).getFindList();
            // A non-empty list fills the adapter and shows the list; an empty one hides the list
            // and shows the no-data view with its message. The flags are set after setList, on the
            // same bean objects that were passed to it.
            if (findList.size() > 0) {
                adapter.setList(findList);
                updateFirstFlags(findList);
                com.common.view.util.ViewVisibilityUtil.setGone(noDataView, true);
                com.common.view.util.ViewVisibilityUtil.setGone(listView, false);
            } else {
                com.common.view.util.ViewVisibilityUtil.setGone(noDataView, false);
                com.common.view.util.ViewVisibilityUtil.setGone(listView, true);
                noDataView.setNoDataText("暂无数据，敬请期待！");
            }

        } else if (result instanceof GetFreeLoginUrlParser) {
            // The URL is taken from the parser's toString result.
            freeLoginUrl = ((GetFreeLoginUrlParser) result).toString();

        }
    }

    void openFindItem(FindBean bean) {
        Log.e("jonas", "bean: " + bean.getName());
        int linkType = bean.getLinkType();
        // Logged-out users go to the login screen whatever the link type; transitionForward still
        // runs below.
        if(!loginState.isLoggedIn()){
            PodHotelLogInActivity_.intentBuilder(getActivity()).start();
        }else {
            // Types 1 and 2 build the URL by appending the item's own link to the touch_link
            // string resource. The first open passes isFirst true and then saves the name, so
            // later opens pass false.
            if (linkType == 1) {//cj
                String url = getResources().getString(R.string.touch_link) + bean.getPodinnLinkUrl();
                String title = bean.getName();
                String disclaimer = bean.getDisclaimer();
                if (bean.isFirst()) {
                    PodHotelHttpShowActivity_.createIntent(getActivity()).title(title).url(url).type("cj").disclaimer(disclaimer).isFirst(true).start();
                    // commit writes synchronously, so the flag is stored before the next discovery
                    // load reads it.
                    preferences.edit().putBoolean(String.valueOf(bean.getName()), true).commit();
                    bean.setFirst(false);
                } else {
                    PodHotelHttpShowActivity_.createIntent(getActivity()).title(title).url(url).type("cj").disclaimer(disclaimer).isFirst(false).start();
                }
            } else if (linkType == 2) {//3rd
                String url = getResources().getString(R.string.touch_link) + bean.getThirdPartyLinkUrl();
                String title = bean.getName();
                String disclaimer = bean.getDisclaimer();
                if (bean.isFirst()) {
                    PodHotelHttpShowActivity_.createIntent(getActivity()).title(title).url(url).type("3rd").disclaimer(disclaimer).isFirst(true).start();
                    preferences.edit().putBoolean(String.valueOf(bean.getName()), true).commit();
                    bean.setFirst(false);
                } else {
                    PodHotelHttpShowActivity_.createIntent(getActivity()).title(title).url(url).type("3rd").disclaimer(disclaimer).isFirst(false).start();
                }
            } else if (linkType == 5) {
                // Unlike types 1 and 2, the first-open state here is cleared only on the in-memory
                // bean and is not saved, so a reload flags the item as first again.
                String url = freeLoginUrl;
                String title = bean.getName();
                String disclaimer = bean.getDisclaimer();
                if (bean.isFirst()) {
                    PodHotelHttpShowActivity_.createIntent(getActivity()).title(title).url(url).type("").disclaimer(disclaimer).isFirst(true).start();
                    bean.setFirst(false);
                } else {
                    PodHotelHttpShowActivity_.createIntent(getActivity()).title(title).url(url).type("").disclaimer(disclaimer).isFirst(false).start();
                }
            } else if (linkType == 3) {
                // Native screens are chosen by view ids 1 to 15; any other id opens nothing.
                switch (bean.getViewId()) {
                    case 1:
                        trackEvent("EventId_PromotionActivity");
                        PodHotelEventsActivity_.createIntentBuilder(this).start();
                        break;
                    case 2:
                        MyMemberCardListActivity_.intentBuilder(this).start();
                        break;
                    case 3:
                        // residenceState is "0" when memberId is 0 and "1" otherwise.
                        if (MyMember.memberId == 0) {
                            DynamicNewCircleActivity_.intent(this).residenceState("0").start();
                        } else {
                            DynamicNewCircleActivity_.intent(this).residenceState("1").start();
                        }
                        break;
                    case 4:
                        MyCollectionListActivity_.intentBuilder(this).start();
                        break;
                    case 5:
                        MyPassagersListActivity_.newIntentBuilder(this).start();
                        break;
                    case 6:
                        MyCommentsListActivity_.intentBuilder(this).start();
                        break;
                    case 7:
                        MyMoreActivity_.intentBuilder(this).start();
                        break;
                    case 8:
                        HelpListActivity_.intentBuilder(this).start();
                        break;
                    case 9:
                        CustomActivity_.createIntentBuilder(this).start();
                        break;
                    case 10:
                        JpushManageActivity_.intentBuilder(this).start();
                        break;
                    case 11:
                        MyNewAllOrdersListActivity_.createIntentBuilder(this).start();
                        break;
                    case 12:
                        MyInvoicesActivity_.intentFor(this).start();
                        break;
                    case 13:
                        MyHourCountActivity_.intent(this).start();
                        break;
                    case 14:
                        PodHotelRegisterActivity_.intent(this).start();
                        break;
                    case 15:
                          VoucherCenterActivity_.newIntentBuilder(this).start();
                        break;
                }
            }
        }

        // Runs after every tap, including the login redirect and link types or view ids that start
        // nothing.
        transitionForward();
    }

}

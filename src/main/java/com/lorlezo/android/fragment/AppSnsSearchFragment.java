/*
 * Shows a paged list of posts (SnsContentBean) under friends, newest and around tabs, or as a
 * single feed picked by the isMySns, isOtherUserSns and isFromPeopleSns flags. setupContent runs
 * once after the views are bound and makes the first request. Each tab change resets pageNumber to
 * 1, empties snsContents and calls requestSnsList, which sends an AppSnsSearchRequest through
 * WebServiceUtil. onDataLoaded later appends the parsed page and sets up load-more paging.
 * EventBus events for a new post, a like or a reply either reload the list or patch counts in
 * place, so the fragment is registered from onCreate to onDestroy.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.AppSnsDetailActivity_;
import com.lorlezo.android.activity.CreateSnsActivity_;
import com.lorlezo.android.activity.PodHotelLogInActivity_;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.adapter.AppSnsSearchAdapter;
import com.lorlezo.android.beans.SnsContentBean;
import com.lorlezo.android.otto.CreateSnsSuccessEvent;
import com.lorlezo.android.otto.SnsAddReplaySuccessEvent;
import com.lorlezo.android.otto.SnsSupportSuccessEvent;
import com.lorlezo.android.parsers.AppSnsSearchParser;
import com.lorlezo.android.request.AppSnsSearchRequest;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.tools.MyLocationNew;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.LoadMoreListView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AppSnsSearchFragment extends BaseFragment {
    /**
     * When true, setupContent sets snsType to "3" before the first request.
     */
    boolean isMySns;

    /**
     * Passed unchanged into every AppSnsSearchRequest.
     */
    String userId;

    /**
     * When true, setupContent sets snsType to "4". This check runs after the isMySns one, so "4"
     * wins if both flags are set.
     */
    boolean isOtherUserSns;

    /**
     * When true, the header and tabs are hidden and no tab listener is attached. It also stops
     * CreateSnsSuccessEvent from switching to the friends tab.
     */
    boolean isFromPeopleSns;

    HeadView headView;

    LoadMoreListView snsListView;

    RadioGroup tabRadioGroup;

    TextView allCommentsText;

    RadioButton friendRadioButton;

    RadioButton newRadioButton;

    RadioButton aroundRadioButton;

    NoDataView noDataView;

    TextView percentageText;

    ProgressBar progressBar;

    /**
     * Kept across view recreations, so onCreateView hands back the same inflated tree instead of
     * inflating again.
     */
    private View rootView;
    LoginStateNew loginState;

    MyLocationNew myLocation;
    /**
     * Holds "longitude,latitude" text, built once in setupContent; for longitude 121.5 and
     * latitude 31.2 it is "121.5,31.2".
     */
    private String locationParam;
    AppSnsSearchAdapter snsAdapter;
    /**
     * One-based page index sent with each request. It is reset to 1 on each reload or tab change
     * and incremented by load-more.
     */
    private int pageNumber = 1;
    /**
     * Id of the last newest or around tab that was selected; selectFriendsTab never writes it. It
     * is used to put the old tab back when a user who is not logged in taps friends.
     */
    private int checkedRadioId;
    /**
     * Feed code sent with each request, which also picks the empty-list message. The friends tab
     * sets "5", newest "1" and around "2"; the flags set "3" or "4".
     */
    private String snsType = "0";
    /**
     * Items from every loaded page, appended in order; the adapter is handed this same list.
     */
    private ArrayList<SnsContentBean> snsContents = new ArrayList<SnsContentBean>();
    /**
     * Makes setupContent's body run only once, even if onViewChanged calls it again after the
     * views are rebuilt.
     */
    private boolean isSetUp;


    /**
     * A new post reloads from page 1 using the event's type. When that type is "5", tabs are shown
     * and friends is not checked, checking friends fires the tab listener, which reloads instead.
     */
    public void onEventMainThread(CreateSnsSuccessEvent event) {
        Log.e("dev","CreateSnsSuccessEvent");
        snsType = event.getType();
        if (snsType != null && snsType.equals("5") && !isFromPeopleSns && !friendRadioButton.isChecked()) {
            friendRadioButton.setChecked(true); // the tab's listener clears the list and requests it again
            return;
        }
        pageNumber = 1;
        snsContents.clear();
        requestSnsList();
    }

    /**
     * Finds the first loaded item with the same SC_ID, copies its like count and refreshes the
     * adapter. Items not loaded yet are left alone.
     */
    public void onEventMainThread(SnsSupportSuccessEvent event) {
        Log.e("dev","SnsSupportSuccessEvent");
        for (SnsContentBean bean : snsContents) {
            if (bean.getSC_ID() == event.getSnsContentBean().getSC_ID()) {
                bean.setSC_S_COUNT(event.getSnsContentBean().getSC_S_COUNT());
                snsAdapter.setItems(snsContents);
                break;
            }
        }
    }

    /**
     * Same lookup as for likes, but copies the reply count.
     */
    public void onEventMainThread(SnsAddReplaySuccessEvent event) {
        Log.e("dev","SnsAddReplaySuccessEvent");
        for (SnsContentBean bean : snsContents) {
            if (bean.getSC_ID() == event.getSnsContentBean().getSC_ID()) {
                bean.setSC_R_COUNT(event.getSnsContentBean().getSC_R_COUNT());
                snsAdapter.setItems(snsContents);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; the onEventMainThread handlers receive events on
        // the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AppSnsSearchFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AppSnsSearchFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any error from unregister is caught and ignored, so onDestroy still finishes.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable th) {
        }
    }

    /**
     * checkedRadioId is not updated here, so it keeps pointing at the last non-friends tab. When
     * called from the tab listener the button is already checked, so setChecked fires no second
     * change and no second request is sent.
     */
    private void selectFriendsTab() {
        friendRadioButton.setChecked(true);
        pageNumber = 1;
        snsType = "5";
        snsContents.clear();
        snsAdapter.notifyDataSetChanged();
        requestSnsList();
    }

    private void selectNewTab() {
        newRadioButton.setChecked(true);
        // Recorded so that a refused friends selection can return to this tab.
        checkedRadioId = tabRadioGroup.getCheckedRadioButtonId();
        pageNumber = 1;
        snsType = "1";
        snsContents.clear();
        snsAdapter.notifyDataSetChanged();
        requestSnsList();
    }

    private void selectAroundTab() {
        aroundRadioButton.setChecked(true);
        checkedRadioId = tabRadioGroup.getCheckedRadioButtonId();
        pageNumber = 1;
        snsType = "2";
        snsContents.clear();
        snsAdapter.notifyDataSetChanged();
        requestSnsList();
    }

    /**
     * Sends the current page, type, location and user id. The response is handled later in
     * onDataLoaded, which hides the progress dialog shown here.
     */
    private void requestSnsList() {
        showProgressDialog();
        WebServiceUtil task = WebServiceUtil.getInstance();
        task.setRequest(new AppSnsSearchRequest((PodinnActivity) getActivity(), String.valueOf(pageNumber), snsType, locationParam, userId, this));
        task.execute((Void) null);
    }

    /**
     * Called from onViewChanged each time the views are bound, so every field used here is already
     * assigned.
     */
    void setupContent() {
        Log.e("dev","AppSnsSearchFragment");
        if (!isSetUp) {
            snsListView.setAdapter(snsAdapter);
            // Starts a location fix only when myLocation reports that none is fixed. locationParam
            // is built right away from whatever values myLocation holds at that moment, and it is
            // not rebuilt later.
            if (!myLocation.readFixedFlag()) {
                myLocation.startLocation();
            }
            locationParam = String.valueOf(myLocation.getLongitude()) + "," + String.valueOf(myLocation.getLatitude());
            if (isMySns) {
                snsType = "3";
            }
            if (isOtherUserSns) {
                snsType = "4";
            }
            // With tabs hidden, one request is sent using snsType as it stands: "0" by default, or
            // "3" or "4" from the flags.
            if (isFromPeopleSns) {
                com.common.view.util.ViewVisibilityUtil.setGone(headView, true);
                com.common.view.util.ViewVisibilityUtil.setGone(tabRadioGroup, true);
                requestSnsList();
            } else {
                headView.setTitle("");
                headView.hideNewSns();
                // A logged-in user starts on friends; anyone else starts on newest, which also
                // records checkedRadioId.
                if(loginState.isLoggedIn()){
                    selectFriendsTab();
                }else{
                    selectNewTab();
                }
                // The listener is attached after the first tab is selected, so that selection
                // sends only one request.
                tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if (checkedId == friendRadioButton.getId()) {
                            // Checking the old tab again fires this listener, which reloads that
                            // tab. If checkedRadioId matches neither button, friends stays checked
                            // while the login screen opens.
                            if(!loginState.isLoggedIn()){
                                // Restore the previously selected tab and ask the user to log in
                                if(checkedRadioId == newRadioButton.getId()){
                                    newRadioButton.setChecked(true);
                                }else if(checkedRadioId == aroundRadioButton.getId()){
                                    aroundRadioButton.setChecked(true);
                                }
                                PodHotelLogInActivity_.intentBuilder(getActivity()).start();
                                transitionForward();
                            }else{
                                selectFriendsTab();
                            }
                        } else if (checkedId == newRadioButton.getId()) {
                            selectNewTab();
                        } else if (checkedId == aroundRadioButton.getId()) {
                            selectAroundTab();
                        }
                    }
                });
            }
            isSetUp = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The tree is inflated only once. It is removed from its old parent before being returned,
        // because a view can have only one parent.
        if (rootView == null) {
            Log.e("dev","onCreateView");
            rootView = inflater.inflate(R.layout.fragment_app_sns_search, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDataLoaded(Object result) {
        super.onDataLoaded(result);
        hideProgressDialog();
        // Results of any other type, such as error strings, only hide the dialog; the list is left
        // as it was.
        if (result instanceof AppSnsSearchParser) {
            AppSnsSearchParser snsContentParser = (AppSnsSearchParser) result;
            if (snsContentParser.getSnsContents() != null) {
                // Pages are appended, so page 2 adds to page 1 rather than replacing it.
                snsContents.addAll(snsContentParser.getSnsContents());
            }
            if (snsContents != null && snsContents.size() > 0) {
                noDataView.setVisibility(View.INVISIBLE);
                snsAdapter.setItems(snsContents);
                // For example, with snsCounts 25, 25/10 is 2 by integer division: pages 1 and 2
                // keep load-more, and page 3 stops it with a toast. With snsCounts 5, page 1 is
                // already past 0, so load-more is removed with no toast.
                int snsCounts = snsContentParser.getSnsContentsCounts();
                // The listener is set again after every non-empty page, because reaching the last
                // page sets it to null.
                snsListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

                    @Override
                    public void onLoadMore() {
                        pageNumber++;
                        requestSnsList();
                    }

                });
                snsListView.onLoadMoreComplete();
                // Ten items per page: stop loading once the last page is reached
                if (pageNumber > snsCounts / 10) {
                    if (pageNumber == 1) {
                        snsListView.setOnLoadMoreListener(null);
                    } else {
                        Toast.makeText(getActivity(), R.string.cue_end, Toast.LENGTH_SHORT).show();
                        snsListView.setOnLoadMoreListener(null);
                    }
                }
            } else {
                // Reached only when nothing has loaded on any page. The message and image are
                // chosen by snsType, and type "4" uses a different image.
                String noDataMessage = "";
                if (snsType.equals("2")) {
                    noDataMessage = "附近静悄悄的,你先发个动态露个脸吧~!";
                    noDataView.setNoDataImage(R.drawable.icon_happy);
                } else if (snsType.equals("1")) {
                    noDataMessage = "赶紧发个动态来抢占头条吧~!";
                    noDataView.setNoDataImage(R.drawable.icon_happy);
                } else if (snsType.equals("5")) {
                    noDataMessage = "小伙伴们都很低调,没有发表过动态哦,\n赶紧发个动态刷一下存在感吧~!";
                    noDataView.setNoDataImage(R.drawable.icon_happy);
                } else if (snsType.equals("3")) {
                    noDataMessage = "你还没有发表过动态,赶紧发个动态刷一下存在感吧~!";
                    noDataView.setNoDataImage(R.drawable.icon_happy);
                } else if (snsType.equals("4")) {
                    noDataMessage = "该用户很低调,还未发表过动态~!";
                    noDataView.setNoDataImage(R.drawable.icon_embarrassed);
                }
                noDataView.setVisibility(View.VISIBLE);
                noDataView.setNoDataText(noDataMessage);
            }
        }
    }

    /**
     * Opens the detail screen with the tapped bean as its extra.
     */
    void openSnsDetail(final SnsContentBean bean) {
        AppSnsDetailActivity_.intentBuilder(this).snsContentBean(bean).start();
        transitionForward();
    }

    /**
     * Users who are not logged in are sent to login. On the newest or friends feed, snsType is set
     * to "5" and passed to the create screen; other codes pass through unchanged.
     */
    void openCreateSns() {
        if (!loginState.isLoggedIn()) {
            PodHotelLogInActivity_.intentBuilder(this).start();
            transitionForward();
        } else {
            if (snsType.equals("1") || snsType.equals("5")) {
                snsType = "5";
            }
            CreateSnsActivity_.intentBuilder(getActivity()).type(snsType).start();
            transitionForward();
        }
    }

}

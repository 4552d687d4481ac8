/*
 * Shows a four-entry discovery menu and sends each tap to a screen, routing through the login
 * screen where an entry needs an account. The fragment keeps one inflated root view and one item
 * list for its whole life, and its subclass fills in the view fields and helpers before initView
 * runs. For the preferential shop, the target address waits in redirectUrl while the user logs in,
 * and a later login event on the EventBus opens it, which ties openPreferentialShop to
 * onEventMainThread.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.DynamicNewCircleActivity_;
import com.lorlezo.android.activity.PodHotelEventsActivity_;
import com.lorlezo.android.activity.PodHotelHttpShowActivity_;
import com.lorlezo.android.activity.PodHotelLogInActivity_;
import com.lorlezo.android.adapter.FaXianListAdapter;
import com.lorlezo.android.beans.MoreListItemBean;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.otto.UpdateLogInEvent;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.tools.MyLocationNew;
import com.lorlezo.android.views.HeadView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class FaXianFragment extends BaseFragment {

    HeadView headView;
    ListView listView;
    FaXianListAdapter adapter;
    MyLocationNew myLocation;
    LoginStateNew loginState;
    View logOutButton;
    boolean ziZhuMode;
    boolean myInfoMode;
    boolean myTaskMode;

    private View rootView;

    /**
     * Set by openPreferentialShop and cleared once the page is opened; while it is non-null, a
     * page is waiting for a successful login.
     */
    private String redirectUrl;

    /**
     * Built once, on the first inflate, and the same instance is handed to the adapter in
     * initView.
     */
    private ArrayList<MoreListItemBean> items = new ArrayList<MoreListItemBean>();

    /**
     * Parallel to icons: entry i shows titles[i] with icons[i], and the loop in onCreateView runs
     * over icons.length, so titles needs at least as many entries.
     */
    private String[] titles = new String[]{
            "动态圈", "积分商城", "特惠精选",
            "热门活动"};

    /**
     * The drawable ids also serve as menu keys, because handleItemClick chooses the action by
     * comparing getImgId against them, so no two entries may share an icon.
     */
    private int[] icons = new int[]{R.drawable.icon_faxian_2,
            R.drawable.icon_find_convert,
            R.drawable.icon_faxian_1,
            R.drawable.icon_faxian_6};
    /**
     * Passed as the source extra to every web page this screen opens.
     */
    private String source = "sc";

    // Opens the pending mall page once the user has logged in.
    public void onEventMainThread(UpdateLogInEvent event) {
        Log.e("devlog", "UpdateLogInEvent");
        // EventBus delivers this on the main thread, and the fragment stays registered from
        // onCreate to onDestroy, so events can arrive while it is hidden; the visibility check
        // ignores those. A login event with nothing pending does nothing.
        if (redirectUrl != null && isVisible()) {
            if (event.isLoggedIn()) {
                PodHotelHttpShowActivity_.createIntent(this).
                        url(redirectUrl).title("特惠商城").source(source).start();
                // Clearing the field stops a second login event from opening the page again.
                redirectUrl = null;
                playTransition();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is inflated once and reused; it is detached from any previous parent.
        if (rootView == null) {
            Log.e("devlog","FaxianFragment onCreateView");
            rootView = inflater.inflate(R.layout.fragment_faxian, null);
            // Runs only on the first inflate, so recreating the view does not duplicate the menu
            // entries.
            for (int i = 0; i < icons.length; i++) {
                MoreListItemBean item = new MoreListItemBean();
                item.setImgId(icons[i]);
                item.setText(titles[i]);
                items.add(item);
            }
        }
        // A view can have only one parent, and adding the cached view to a new container while it
        // is still attached to the old one would throw IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent!=null){
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Expects headView, listView, myLocation and adapter to be set already. It titles the header,
     * starts a location fix only if none is held yet, and hands the shared items list to the
     * adapter.
     */
    void initView() {
        headView.setTitle("发现");
        headView.showBack();
        if (!myLocation.isLocationFixed) {
            myLocation.startLocation();
        }
        listView.setAdapter(adapter);
        adapter.setItems(items);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscription lasts across the view
        // being destroyed and recreated.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so each visible period is reported as one page view.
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
        // Any error raised while unregistering is swallowed so the rest of destruction still runs.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable t) {
        }
    }

    /**
     * Matches the tapped entry's icon id against the four known drawables; an entry that matches
     * none of them does nothing.
     */
    void handleItemClick(MoreListItemBean bean) {
        Log.e("devlog", "bean: " + bean.getText());
        if ((bean.getImgId() == R.drawable.icon_faxian_2)) {
            if (loginState.isLoggedIn()) {
                // Type "0" is used when logged out or when MyMember.memberId is 0, and type "1"
                // only for a logged-in user with a non-zero member id.
                if (MyMember.memberId == 0)
                    DynamicNewCircleActivity_.createIntent(this).type("0").start();
                else
                    DynamicNewCircleActivity_.createIntent(this).type("1").start();
            } else {
                DynamicNewCircleActivity_.createIntent(this).type("0").start();
            }
            playTransition();
        } else if ((bean.getImgId() == R.drawable.icon_find_convert)) {
            trackEvent("EventId_IntegralMall");
            // A logged-out user only gets the login screen here; no page is queued, so nothing
            // opens by itself after logging in.
            if (!loginState.isLoggedIn()) {
                PodHotelLogInActivity_.createIntent(FaXianFragment.this).start();
                playTransition();
            } else {
                PodHotelHttpShowActivity_.createIntent(this).url("http://touch.hotel.example/Auth?id=http://www.hotel.example/duiba/autologin").title("积分兑换").source(source).start();
                playTransition();
            }
        } else if ((bean.getImgId() == R.drawable.icon_faxian_1)) {
            trackEvent("EventId_Preferential");
            openPreferentialShop();
            playTransition();
        } else if ((bean.getImgId() == R.drawable.icon_faxian_6)) {
            trackEvent("EventId_PromotionActivity");
            PodHotelEventsActivity_.createIntent(this).start();
            playTransition();
        }

    }

    /**
     * Queues the mall address first so the logged-out path can resume it. When logged in, the page
     * opens at once and the queue is cleared; when logged out, the login screen opens and
     * onEventMainThread opens the page if a successful login event arrives while this fragment is
     * visible.
     */
    public void openPreferentialShop() {
        redirectUrl = "http://www.hotel.example/gateway/RedirectToMall";
        if (loginState.isLoggedIn()) {
            PodHotelHttpShowActivity_.createIntent(FaXianFragment.this).url(redirectUrl).title("特惠精选").source(source).pageName("PreferentialShopPage").start();
            redirectUrl = null;
            playTransition();
        } else {
            PodHotelLogInActivity_.createIntent(FaXianFragment.this).start();
            playTransition();
        }
    }
}

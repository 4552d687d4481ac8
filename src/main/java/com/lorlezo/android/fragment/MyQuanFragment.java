/*
 * Shows a three-entry coupon and card menu in which each tap opens MyVoucherListActivity_,
 * MySelfPriceListActivity_ or MyMemberCardListActivity_ for a logged-in user, or the login screen
 * otherwise. It reuses the discovery layout and menu adapter and builds its entries once in
 * onCreateView. Its subclass sets headView, listView, adapter and loginState before calling
 * initView. No target is remembered across a login, so nothing opens by itself once the user has
 * logged in.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.MyMemberCardListActivity_;
import com.lorlezo.android.activity.MySelfPriceListActivity_;
import com.lorlezo.android.activity.MyVoucherListActivity_;
import com.lorlezo.android.activity.PodHotelLogInActivity_;
import com.lorlezo.android.adapter.FaXianListAdapter;
import com.lorlezo.android.beans.MoreListItemBean;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.views.HeadView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MyQuanFragment extends BaseFragment{

    HeadView headView;
    ListView listView;
    FaXianListAdapter adapter;
    LoginStateNew loginState;

    private View rootView;

    private ArrayList<MoreListItemBean> items = new ArrayList<MoreListItemBean>();

    /**
     * Parallel to icons, entry by entry; the build loop runs over icons.length, so this array
     * needs at least that many titles.
     */
    private String[] titles = new String[]{
            "我的优惠券", "我的特权券",
            "我的会员卡"};

    /**
     * handleItemClick tells the entries apart by these ids, so each entry must keep its own
     * drawable.
     */
    private int[] icons = new int[]{R.drawable.icon_quan_1, R.drawable.icon_quan_2, R.drawable.icon_quan_3};

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is inflated once and reused; it is detached from any previous parent.
        if (rootView == null) {
            Log.e("devlog","MyQuanFragment onCreateView");
            // Uses the same layout as the discovery screen, which supplies the headView and
            // moreList ids the subclass looks up.
            rootView = inflater.inflate(R.layout.fragment_faxian, null);
            // Runs only on the first inflate, so a recreated view keeps exactly three entries.
            for (int i = 0; i < icons.length; i++) {
                MoreListItemBean item = new MoreListItemBean();
                item.setImgId(icons[i]);
                item.setText(titles[i]);
                items.add(item);
            }
        }
        // A view can have only one parent, so the cached root is detached before it is returned to
        // a new container.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent!=null){
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so each visible period is reported as one page view.
        MobclickAgent.onPageStart("MyCouponPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyCouponPage");
    }

    /**
     * Needs headView, listView and adapter to be set already; the items list built in onCreateView
     * is handed to the adapter without being copied.
     */
    void initView() {
        Log.e("devlog","initMyQuanFragment");
        headView.setTitle("我的卡券包");
        headView.showBack();
        listView.setAdapter(adapter);
        adapter.setItems(items);
    }


    /**
     * Each entry checks the login state on every tap and sends a logged-out user to the login
     * screen; an icon that matches none of the three does nothing.
     */
    void handleItemClick(MoreListItemBean bean) {
        Log.e("devlog","bean: "+bean.getText());
        if ((bean.getImgId() == R.drawable.icon_quan_1)) {
            if (!loginState.isLoggedIn()) {
                PodHotelLogInActivity_.createIntent(MyQuanFragment.this).start();
                playTransition();
            } else {
                MyVoucherListActivity_.intent(MyQuanFragment.this).start();
                playTransition();
            }
        } else if ((bean.getImgId() == R.drawable.icon_quan_2)) {
            if (!loginState.isLoggedIn()) {
                PodHotelLogInActivity_.createIntent(MyQuanFragment.this).start();
                playTransition();
            } else {
                MySelfPriceListActivity_.intent(MyQuanFragment.this).start();
                playTransition();
            }
        } else if ((bean.getImgId() == R.drawable.icon_quan_3)) {
            if (!loginState.isLoggedIn()) {
                PodHotelLogInActivity_.createIntent(MyQuanFragment.this).start();
                playTransition();
            } else {
                MyMemberCardListActivity_.createIntent(MyQuanFragment.this).start();
                playTransition();
            }
        }
    }
}

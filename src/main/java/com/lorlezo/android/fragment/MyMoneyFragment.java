/*
 * Shows a three-entry wallet menu in which each tap opens MyMoneyListActivity_, MyFenListActivity_
 * or MyCashListActivity_ for a logged-in user, or the login screen otherwise. It reuses the
 * discovery layout and menu adapter and builds its entries once in onCreateView. Its subclass sets
 * headView, listView, adapter and loginState before calling initView. No target is remembered
 * across a login, so nothing opens by itself once the user has logged in.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.MyCashListActivity_;
import com.lorlezo.android.activity.MyFenListActivity_;
import com.lorlezo.android.activity.MyMoneyListActivity_;
import com.lorlezo.android.activity.PodHotelLogInActivity_;
import com.lorlezo.android.adapter.FaXianListAdapter;
import com.lorlezo.android.beans.MoreListItemBean;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.views.HeadView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MyMoneyFragment extends BaseFragment {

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
            "储值卡余额", "我的积分",
            "我的返现金"};

    /**
     * These drawable ids double as the keys handleItemClick matches on, so each entry needs its
     * own icon.
     */
    private int[] icons = new int[]{R.drawable.icon_money_1, R.drawable.icon_money_2, R.drawable.icon_money_3};

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is inflated once and reused; it is detached from any previous parent.
        if (rootView == null) {
            Log.e("devlog","MyMoneyFragment onCreateView");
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
        MobclickAgent.onPageStart("MyWalletPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyWalletPage");
    }

    /**
     * Needs headView, listView and adapter to be set already; the items list built in onCreateView
     * is handed to the adapter without being copied.
     */
    void initView() {
        Log.e("devlog","MyMoneyFragment");
        headView.setTitle("我的钱包");
        headView.showBack();
        listView.setAdapter(adapter);
        adapter.setItems(items);
    }


    /**
     * All three entries check the login state on every tap and send a logged-out user to the login
     * screen; an icon that matches none of the three does nothing.
     */
    void handleItemClick(MoreListItemBean bean) {
        Log.e("devlog","bean: "+bean.getText());
        if ((bean.getImgId() == R.drawable.icon_money_1)) {
            if (!loginState.isLoggedIn()) {
                PodHotelLogInActivity_.createIntent(MyMoneyFragment.this).start();
                playTransition();
            } else {
                MyMoneyListActivity_.intent(MyMoneyFragment.this).start();
                playTransition();
            }
        } else if ((bean.getImgId() == R.drawable.icon_money_2)) {
            if (!loginState.isLoggedIn()) {
                PodHotelLogInActivity_.createIntent(MyMoneyFragment.this).start();
                playTransition();
            } else {
                MyFenListActivity_.intent(MyMoneyFragment.this).start();
                playTransition();
            }
        } else if ((bean.getImgId() == R.drawable.icon_money_3)) {
            if (!loginState.isLoggedIn()) {
                PodHotelLogInActivity_.createIntent(MyMoneyFragment.this).start();
                playTransition();
            } else {
                MyCashListActivity_.intent(MyMoneyFragment.this).start();
                playTransition();
            }
        }
    }
}

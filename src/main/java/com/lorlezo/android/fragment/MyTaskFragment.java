/*
 * Shows a two-entry task list and routes taps on it. The icon_task_1 entry opens the check-in
 * screen for a logged-in user and the login screen otherwise, and the icon_task_4 entry opens a
 * web page. onCreateView inflates and fills the list once, then reuses the root. initView attaches
 * the adapter and items and expects titleBar, listView and adapter to be set first. Analytics page
 * timing runs from onResume to onPause.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodHotelHttpShowActivity_;
import com.lorlezo.android.activity.PodHotelLogInActivity_;
import com.lorlezo.android.activity.SignActivity_;
import com.lorlezo.android.adapter.FaXianListAdapter;
import com.lorlezo.android.beans.MoreListItemBean;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.views.HeadView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MyTaskFragment extends BaseFragment {
    private View rootView;

    FaXianListAdapter adapter;
    LoginStateNew loginState;
    HeadView titleBar;
    ListView listView;
    View footerView;

    private ArrayList<MoreListItemBean> items = new ArrayList<MoreListItemBean>();

    /**
     * Parallel to iconIds by index; the loop in onCreateView runs over iconIds.length.
     */
    private String[] titles = new String[]{"签到领积分", "推荐好友入住返现"};
    private int[] iconIds = new int[]{R.drawable.icon_task_1,
            R.drawable.icon_task_4};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Items are added only on the first inflation, so the two rows are not duplicated when the
        // view is re-created.
        if (rootView == null) {
            Log.e("devlog", "FaxianFragment onCreateView");
            rootView = inflater.inflate(R.layout.fragment_faxian, null);
            for (int i = 0; i < iconIds.length; i++) {
                MoreListItemBean item = new MoreListItemBean();
                item.setImgId(iconIds[i]);
                item.setText(titles[i]);
                items.add(item);
            }
        }
        // Detaches the cached root from any previous parent, since a view can be added to only one
        // parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyTaskFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyTaskFragment");
    }

    void initView() {
        Log.e("devlog", "initMyTaskFragment");
        // title
        titleBar.showTel();
        titleBar.setTitle("我的任务");

        listView.setAdapter(adapter);
        // loginState must also be set before handleItemClick runs, because the icon_task_1 branch
        // reads it.
        adapter.setItems(items);
    }

    void handleItemClick(MoreListItemBean bean) {
        Log.e("devlog", "bean: " + bean.getText());

        // Matching is by drawable id; an id other than these two does nothing.
        if (bean.getImgId() == R.drawable.icon_task_4) {
            PodHotelHttpShowActivity_.intent(this).url("http://touch.hotelapp.example/mobileA/fx2").title("推荐好友入住返现").start();
            transitionForward();
        } else if (bean.getImgId() == R.drawable.icon_task_1) {
            //签到
            if (!loginState.isLoggedIn()) {
                PodHotelLogInActivity_.intent(this).start();
                transitionForward();
            } else {
                SignActivity_.intent(this).start();
                transitionForward();
            }
        }
    }
}

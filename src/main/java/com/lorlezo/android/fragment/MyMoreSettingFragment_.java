/*
 * Subclass of MyMoreSettingFragment that injects loginState and adapter in onCreate and tracks the
 * root view. Once onViewCreated fires the notifier, it binds titleBar, logOutButton and listView
 * by id. The logout button opens showLogoutDialog, list taps pass the tapped MoreListItemBean to
 * handleItemClick, and initView runs last with everything bound. builder() returns a
 * FragmentBuilder_ whose build() creates this subclass with the collected arguments.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MyMoreSettingListAdapter_;
import com.lorlezo.android.beans.MoreListItemBean;
import com.lorlezo.android.tools.LoginStateNew_;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyMoreSettingFragment_
        extends MyMoreSettingFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Made current during onCreate so init_ registers this fragment with it; notifyViewChanged on
     * it then triggers onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so the swap covers only this
        // fragment's own setup.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups outside that span
        // leave fields null.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The parent caches its root view, so this can be the same view object across
        // re-creations.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loginState = LoginStateNew_.getInstance_(getActivity());
        adapter = MyMoreSettingListAdapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after the parent's onViewCreated, so the widget fields only become set here.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBar = (HeadView) hasViews.findViewById(R.id.headView);
        logOutButton = hasViews.findViewById(R.id.logOutButton);
        listView = (ListView) hasViews.findViewById(R.id.myMoreSettingList);
        // The null checks skip listeners when an id is absent from the layout.
        if (logOutButton != null) {
            logOutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyMoreSettingFragment_.this.showLogoutDialog();
                }
            });
        }
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // An adapter item that is not a MoreListItemBean would throw
                    // ClassCastException here.
                    MyMoreSettingFragment_.this.handleItemClick(((MoreListItemBean) parent
                            .getAdapter().getItem(position)));
                }
            });
        }
        // initView needs titleBar, listView, logOutButton, adapter and loginState, all of which
        // have been assigned by this point.
        initView();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, MyMoreSettingFragment> {

        public MyMoreSettingFragment build() {
            MyMoreSettingFragment_ fragment_ = new MyMoreSettingFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

/*
 * Extends HotFragment with dependency injection and view binding. onCreate installs this
 * fragment's own OnViewChangedNotifier while init_ registers the fragment and fills the argument
 * fields, login state, location and adapter. It then restores the previous notifier. When the view
 * is created, onViewCreated fires the notifier, and onViewChanged looks up the list and no-data
 * views and calls initData. FragmentBuilder_ creates instances that carry an argument bundle.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.AppSnsSearchAdapter_;
import com.lorlezo.android.tools.LoginStateNew_;
import com.lorlezo.android.tools.MyLocationNew_;
import com.lorlezo.android.views.LoadMoreListView;
import com.lorlezo.android.views.NoDataView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotFragment_
    extends HotFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier makes the registration in init_ land in this fragment's
        // viewNotifier. Restoring it afterwards leaves the global notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // init_ runs before super.onCreate, so the injected fields are already set when the base
        // class onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, because contentView_ is set
        // only between those two calls.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        injectFragmentArguments_();
        loginState = LoginStateNew_.getInstance_(getActivity());
        location = MyLocationNew_.getInstance_(getActivity());
        adapter = AppSnsSearchAdapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs each time a view is created, which rebinds the fields. initData itself loads only
        // once because of its loaded flag.
        listView = ((LoadMoreListView) hasViews.findViewById(R.id.hotleCommentList));
        noDataView = ((NoDataView) hasViews.findViewById(R.id.noDataCue));
        initData();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Each flag and memId is set only if its key is present; otherwise the field keeps its
        // default value.
        if (args_!= null) {
            if (args_.containsKey("isMySns")) {
                isMySns = args_.getBoolean("isMySns");
            }
            if (args_.containsKey("isMyFriendSns")) {
                isMyFriendSns = args_.getBoolean("isMyFriendSns");
            }
            if (args_.containsKey("isFromPeopleSns")) {
                isFromPeopleSns = args_.getBoolean("isFromPeopleSns");
            }
            if (args_.containsKey("memId")) {
                memId = args_.getString("memId");
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, HotFragment>
    {


        @Override
        public HotFragment build() {
            HotFragment_ fragment_ = new HotFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

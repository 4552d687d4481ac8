/*
 * Subclass that ties AppSnsSearchFragment to its arguments, services and layout. onCreate reads
 * the argument Bundle and gets loginState, snsAdapter and myLocation before the parent's onCreate
 * runs. It also registers this object with its own OnViewChangedNotifier. Once the view exists,
 * onViewCreated triggers onViewChanged, which looks up every view field by id, attaches the click
 * handlers and only then calls setupContent. FragmentBuilder_ writes the flags and user id under
 * the same keys that readArguments reads.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.AppSnsSearchAdapter_;
import com.lorlezo.android.beans.SnsContentBean;
import com.lorlezo.android.tools.LoginStateNew_;
import com.lorlezo.android.tools.MyLocationNew_;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.LoadMoreListView;
import com.lorlezo.android.views.NoDataView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppSnsSearchFragment_ extends AppSnsSearchFragment
        implements HasViews, OnViewChangedListener {
    /**
     * The tree returned by onCreateView; findViewById searches only inside it.
     */
    private View contentView;
    private final OnViewChangedNotifier viewBindingHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in so that registerOnViewChangedListener in
        // injectServices attaches to it. The previous notifier is then put back, so other objects
        // built at the same time are unaffected.
        OnViewChangedNotifier previousBindingHelper = OnViewChangedNotifier.replaceNotifier(viewBindingHelper);
        injectServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousBindingHelper);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups outside that window
        // find nothing.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the parent reuses rootView, this is the same tree each time the view is
        // recreated.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        contentView = null;
        super.onDestroyView();
    }

    private void injectServices(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
        // Services are fetched with the activity as context before the parent's onCreate, so they
        // exist before any view binding.
        loginState = LoginStateNew_.getInstance(getActivity());
        snsAdapter = AppSnsSearchAdapter_.create(getActivity());
        myLocation = MyLocationNew_.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on this object, which ends in setupContent; the parent's setup
        // therefore always runs with views bound.
        viewBindingHelper.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each field is filled from the layout by id. Any id missing from the layout leaves its
        // field null.
        headView = (HeadView) finder.findViewById(R.id.headView);
        aroundRadioButton = (RadioButton) finder.findViewById(R.id.aroundCheckBox);
        tabRadioGroup = (RadioGroup) finder.findViewById(R.id.radioGroup);
        snsListView = (LoadMoreListView) finder.findViewById(R.id.hotleCommentList);
        newRadioButton = (RadioButton) finder.findViewById(R.id.newCheckBox);
        noDataView = (NoDataView) finder.findViewById(R.id.noDataCue);
        allCommentsText = (TextView) finder.findViewById(R.id.allCommentsText);
        friendRadioButton = (RadioButton) finder.findViewById(R.id.friendCheckBox);
        progressBar = (ProgressBar) finder.findViewById(R.id.progressBar);
        percentageText = (TextView) finder.findViewById(R.id.percentageText);
        View view_newSns = finder.findViewById(R.id.newSns);
        // The null check lets the code work with layouts that have no newSns view; a tap opens the
        // create screen.
        if (view_newSns != null) {
            view_newSns.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openCreateSns();
                }
            });
        }
        if (snsListView != null) {
            snsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The item comes from the list's own adapter at the tapped position.
                    openSnsDetail((SnsContentBean) adapterView.getAdapter().getItem(position));
                }
            });
        }
        // Called last, after every view field is assigned and every handler attached.
        setupContent();
    }

    private void readArguments() {
        // Only keys that are present overwrite fields; missing keys leave the Java defaults (false
        // or null).
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("isMySns")) {
                isMySns = bundle.getBoolean("isMySns");
            }
            if (bundle.containsKey("userId")) {
                userId = bundle.getString("userId");
            }
            if (bundle.containsKey("isOtherUserSns")) {
                isOtherUserSns = bundle.getBoolean("isOtherUserSns");
            }
            if (bundle.containsKey("isFromPeopleSns")) {
                isFromPeopleSns = bundle.getBoolean("isFromPeopleSns");
            }
        }
    }

    /**
     * flag() sets isMySns and otherFlag() sets isOtherUserSns. The keys must match readArguments
     * exactly, or the values are never read.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, AppSnsSearchFragment> {
        @Override
        public AppSnsSearchFragment build() {
            AppSnsSearchFragment_ fragment_ = new AppSnsSearchFragment_();
            // The arguments collected by the builder are attached before the fragment is returned.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ flag(boolean flag) {
            args.putBoolean("isMySns", flag);
            return this;
        }

        public FragmentBuilder_ userId(String userId) {
            args.putString("userId", userId);
            return this;
        }

        public FragmentBuilder_ otherFlag(boolean flag) {
            args.putBoolean("isOtherUserSns", flag);
            return this;
        }

        public FragmentBuilder_ fromPeopleSns(boolean fromPeopleSns) {
            args.putBoolean("isFromPeopleSns", fromPeopleSns);
            return this;
        }
    }
}

/*
 * Subclass of AppMemberGetMyFocusListFragment that fills in its arguments, adapter and views.
 * During onCreate it reads "isFocused" and "SM_PM_ID", creates the adapter and registers itself on
 * its own OnViewChangedNotifier. onViewCreated then notifies it, and onViewChanged binds the
 * views, sends row clicks to openPeopleSns and calls showFocusList. FragmentBuilder_ builds
 * instances carrying those arguments.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.AppMemberGetMyFocusListAdapter_;
import com.lorlezo.android.beans.SnsMemberFocusBean;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.LoadMoreListView;
import com.lorlezo.android.views.NoDataView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppMemberGetMyFocusListFragment_
    extends AppMemberGetMyFocusListFragment
    implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    /**
     * Holds the view returned by the base onCreateView only while that view exists; it is cleared
     * in onDestroyView so findViewById returns null.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // During restoreState and super.onCreate the static notifier is this instance's helper, so
        // the listener registration lands on annotationHelper; the previous notifier is then put
        // back.
        OnViewChangedNotifier localannotationhelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(localannotationhelper);
    }

    @Override
    public View findViewById(int id) {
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

    private void restoreState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
        // The adapter is created before super.onCreate, well before showFocusList attaches it to
        // the list, so it is not null there.
        listAdapter = AppMemberGetMyFocusListAdapter_.create(getActivity());
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        annotationHelper.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        noDataView = ((NoDataView) hasViews.findViewById(R.id.noDataCue));
        radioGroup = ((RadioGroup) hasViews.findViewById(R.id.radioGroup));
        // Each row click passes the adapter's item, cast to SnsMemberFocusBean, to openPeopleSns;
        // an item of another type would throw ClassCastException.
        listView = ((LoadMoreListView) hasViews.findViewById(R.id.hotleCommentList));
        if (listView!= null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AppMemberGetMyFocusListFragment_.this.openPeopleSns(((SnsMemberFocusBean) parent.getAdapter().getItem(position)));
                }

            });
        }
        // Runs after binding on every view creation; showFocusList's own flag limits setup and
        // loading to the first call.
        showFocusList();
    }

    /**
     * Missing keys keep the field defaults, isFocused false and pmId 0.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey("isFocused")) {
                isFocused = args.getBoolean("isFocused");
            }
            if (args.containsKey("SM_PM_ID")) {
                pmId = args.getInt("SM_PM_ID");
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, AppMemberGetMyFocusListFragment>
    {


        /**
         * Returns the subclass so arguments and views get wired, carrying the bundle filled by
         * isFocused() and pmId().
         */
        public AppMemberGetMyFocusListFragment build() {
            AppMemberGetMyFocusListFragment_ fragment_ = new AppMemberGetMyFocusListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ isFocused(boolean isFocused) {
            args.putBoolean("isFocused", isFocused);
            return this;
        }

        public FragmentBuilder_ pmId(int pmId) {
            args.putInt("SM_PM_ID", pmId);
            return this;
        }

    }

}

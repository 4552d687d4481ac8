/*
 * Completes PodHotelArroundFragment with argument reading, field injection and view binding.
 * onCreate reads hasLoadedOnce and memId from the arguments and creates the adapter and location
 * helper before the parent's onCreate runs. onViewCreated binds the empty-state view and the list,
 * hooks item clicks to openSnsDetail, then calls setupListHeader. findViewById looks only inside
 * the view from onCreateView and yields null outside the view's lifetime.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.hb.views.XListView;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.AppSnsSearchAdapter_;
import com.lorlezo.android.beans.SnsContentBean;
import com.lorlezo.android.tools.MyLocationNew_;
import com.lorlezo.android.views.NoDataView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PodHotelArroundFragment_
        extends PodHotelArroundFragment
        implements HasViews, OnViewChangedListener
{

    private View contentView;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the listener registered in injectFields belongs to
        // this fragment, and puts the previous notifier back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        contentView = null;
        super.onDestroyView();
    }

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
        // Adapter and location helper are created here, during onCreate, so they already exist
        // when setupListHeader and refreshData use them.
        adapter = AppSnsSearchAdapter_.create(getActivity());
        location = MyLocationNew_.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        annotationHelper.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(final HasViews finder) {
        this.noDataView = ((NoDataView) finder.findViewById(R.id.noDataCue));
        this.listView = ((XListView) finder.findViewById(R.id.xListView));
        if (listView!= null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Once a header is added, parent.getAdapter() is the header-aware wrapper, so
                    // position counts the header row and getItem maps it back to the post.
                    PodHotelArroundFragment_.this.openSnsDetail(((SnsContentBean) parent.getAdapter().getItem(position)));
                }
            });
        }
        // Runs after listView is bound because setupListHeader adds the header and sets the
        // adapter on it.
        setupListHeader();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            // Passing true through the builder makes the first visibility change skip loading
            // until resetRefreshFlag is called.
            if (args.containsKey("hasLoadedOnce")) {
                hasLoadedOnce = args.getBoolean("hasLoadedOnce");
            }
            if (args.containsKey("memId")) {
                memberId = args.getString("memId");
            }
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, PodHotelArroundFragment> {

        public PodHotelArroundFragment build() {
            // The bundle filled by hasLoadedOnce becomes the fragment's arguments and is read back
            // in onCreate.
            PodHotelArroundFragment_ fragment_ = new PodHotelArroundFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ hasLoadedOnce(boolean hasLoadedOnce) {
            args.putBoolean("hasLoadedOnce", hasLoadedOnce);
            return this;
        }

    }

}

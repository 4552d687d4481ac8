/*
 * Fills HotelListFragment from four launch options, shared helpers and its layout. onCreate runs
 * init_ before super.onCreate with viewHelper installed as the current notifier. As a result,
 * init_ registers this fragment with viewHelper, and the base class starts with its arguments,
 * adapters and location tracker already set. After the view is created, onViewChanged binds
 * thirteen views by id, attaches click listeners where those views exist, and ends with
 * refreshData.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.AppFunListAdapter_;
import com.lorlezo.android.adapter.HotelListAdapter_;
import com.lorlezo.android.adapter.SearchListAdapter_;
import com.lorlezo.android.adapter.SortListAdapter_;
import com.lorlezo.android.beans.SearchHotelsByMapListBean;
import com.lorlezo.android.tools.MyLocationNew_;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.LoadMoreListView;
import com.lorlezo.android.views.NoDataView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotelListFragment_
    extends HotelListFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so the swap covers only init_
        // and the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // rootView_ is null before onCreateView and after onDestroyView.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates fragment_hotel_list only when the base class returns no view, with attachToRoot
        // false so that the fragment manager adds it to container.
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_hotel_list, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared first so that findViewById returns null once the view goes away.
        rootView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read before the helpers are created and before the base onCreate runs.
        readArguments();
        hotelAdapter = HotelListAdapter_.getInstance_(getActivity());
        // The location tracker comes from getInstance and the adapters from getInstance_, each
        // given the host activity.
        locationTracker = MyLocationNew_.getInstance(getActivity());
        sortListAdapter = SortListAdapter_.getInstance_(getActivity());
        searchListAdapter = SearchListAdapter_.getInstance_(getActivity());
        appFunListAdapter = AppFunListAdapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super.onViewCreated finishes before notifyViewChanged starts the binding.
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, HotelListFragment>
    {


        @Override
        public HotelListFragment build() {
            // Creates HotelListFragment_ so that argument reading and view binding run, and
            // attaches the builder's Bundle; this builder defines no option setters of its own.
            HotelListFragment_ fragment_ = new HotelListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        filterImage = ((View) hasViews.findViewById(R.id.filterImage));
        brandImage = ((View) hasViews.findViewById(R.id.brandImage));
        // The view with id filterLayout is stored as filterTab, and further down a tap on it opens
        // the area filter.
        filterTab = ((View) hasViews.findViewById(R.id.filterLayout));
        filterLabel = ((TextView) hasViews.findViewById(R.id.filterText));
        activityDivider = ((View) hasViews.findViewById(R.id.activityLayoutDivider));
        sortText = ((TextView) hasViews.findViewById(R.id.sortText));
        sortImage = ((View) hasViews.findViewById(R.id.sortImage));
        emptyView = ((NoDataView) hasViews.findViewById(R.id.noDataCue));
        rootLayout = ((RelativeLayout) hasViews.findViewById(R.id.rlHotellist));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        loadMoreListView = ((LoadMoreListView) hasViews.findViewById(R.id.hotleList));
        brandText = ((TextView) hasViews.findViewById(R.id.brandText));
        searchEdit = ((EditText) hasViews.findViewById(R.id.searchResult));
        {
            // brandLayout, sortLayout and map are looked up only to attach listeners and are not
            // kept in fields.
            View view = hasViews.findViewById(R.id.brandLayout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HotelListFragment_.this.openBrandFilter();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.sortLayout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HotelListFragment_.this.openSortMenu();
                    }

                });
            }
        }
        {
            if (searchEdit!= null) {
                searchEdit.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HotelListFragment_.this.openSearch();
                    }

                });
            }
        }
        {
            // Each listener block is skipped when its view is absent, so a layout without that id
            // simply has no handler.
            if (filterTab!= null) {
                filterTab.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HotelListFragment_.this.openAreaFilter();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.map);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HotelListFragment_.this.openMap();
                    }

                });
            }
        }
        {
            if (loadMoreListView!= null) {
                loadMoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    @SuppressWarnings("unchecked")
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The item is taken from parent.getAdapter(), the adapter the list
                        // actually shows, so the clicked position and the item come from one
                        // source. An item that is not a SearchHotelsByMapListBean makes the cast
                        // throw.
                        HotelListFragment_.this.openHotelDetail(((SearchHotelsByMapListBean) parent.getAdapter().getItem(position)));
                    }

                });
            }
        }
        // Runs last, after all thirteen views and the listeners are in place.
        refreshData();
    }

    /**
     * Only these four options are read; a missing key or Bundle leaves the field as it was. The
     * keys differ from the field names: for example, "mIsHour" fills hourRoomMode and
     * "isEqualCity" fills nearbyMode.
     */
    private void readArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("mIsHour")) {
                hourRoomMode = args_.getBoolean("mIsHour");
            }
            if (args_.containsKey("isEqualCity")) {
                nearbyMode = args_.getBoolean("isEqualCity");
            }
            if (args_.containsKey("isLocationSuccess")) {
                locationEnabled = args_.getBoolean("isLocationSuccess");
            }
            if (args_.containsKey("mIsNight")) {
                nightHotelMode = args_.getBoolean("mIsNight");
            }
        }
    }

}

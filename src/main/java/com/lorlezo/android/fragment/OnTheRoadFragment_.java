/*
 * Subclass of OnTheRoadFragment that supplies its collaborators and view bindings through
 * AndroidAnnotations. onCreate injects the location helper and both adapters. After the view is
 * created, onViewChanged looks up the list, grid, city panel, no-data view and header. It then
 * wires clicks to showAllCities, onCitysLayoutClick, toggleCityPanel, selectCity and
 * openFavourable, and finally calls setupView. findViewById searches the root view kept from
 * onCreateView, which the parent caches and reuses when the view is recreated.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.CitiesListAdapter_;
import com.lorlezo.android.adapter.OnTheRoadAdapter_;
import com.lorlezo.android.beans.City;
import com.lorlezo.android.beans.FavourableBean;
import com.lorlezo.android.tools.MyLocationNew_;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.LoadMoreListView;
import com.lorlezo.android.views.NoDataView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OnTheRoadFragment_
    extends OnTheRoadFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current while init_ registers the listener, then restores
        // the previous one so other fragments are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run before super.onCreate so the injected location helper and adapters exist when
        // the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // While no view exists, lookups return null instead of failing.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        rootView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        location = MyLocationNew_.getInstance_(getActivity());
        citiesAdapter = CitiesListAdapter_.getInstance_(getActivity());
        adapter = OnTheRoadAdapter_.create(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens after super.onViewCreated, once rootView_ is set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are bound first because setupView and the click handlers below read them.
        chooseCitysLayout = hasViews.findViewById(R.id.chooseCitysLayout);
        listView = ((LoadMoreListView) hasViews.findViewById(R.id.hotleCommentList));
        noDataView = ((NoDataView) hasViews.findViewById(R.id.noDataCue));
        gridView = ((GridView) hasViews.findViewById(R.id.gridview));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        View view_moreCitysButton = hasViews.findViewById(R.id.moreCitysButton);
        // Each listener is attached only if the layout contains that view, so a missing id leaves
        // the handler unwired instead of failing.
        if (view_moreCitysButton!= null) {
            view_moreCitysButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OnTheRoadFragment_.this.showAllCities();
                }

            }
            );
        }
        if (chooseCitysLayout!= null) {
            chooseCitysLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OnTheRoadFragment_.this.onCitysLayoutClick();
                }

            }
            );
        }
        View view_onTheRoadCityButton = hasViews.findViewById(R.id.onTheRoadCityButton);
        if (view_onTheRoadCityButton!= null) {
            view_onTheRoadCityButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OnTheRoadFragment_.this.toggleCityPanel();
                }

            }
            );
        }
        if (gridView!= null) {
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The grid's adapter must return City items; the clicked city goes to
                    // selectCity, which reloads favourables for it.
                    OnTheRoadFragment_.this.selectCity(((City) parent.getAdapter().getItem(position)));
                }

            }
            );
        }
        if (listView!= null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The list's adapter must return FavourableBean items; the clicked item is
                    // opened by openFavourable.
                    OnTheRoadFragment_.this.openFavourable(((FavourableBean) parent.getAdapter().getItem(position)));
                }

            }
            );
        }
        // Called last, after every field and listener is in place. It runs on each view creation,
        // but its one-time part is guarded by the parent's loaded flag.
        setupView();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, OnTheRoadFragment>
    {


        @Override
        public OnTheRoadFragment build() {
            // Instantiates this subclass so injection and binding happen, and attaches the
            // builder's arguments.
            OnTheRoadFragment_ fragment_ = new OnTheRoadFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

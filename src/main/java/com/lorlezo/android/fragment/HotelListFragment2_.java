/*
 * Fills HotelListFragment2 from its arguments, shared helpers and its layout, and wires up its
 * click handlers. onCreate runs init_ before super.onCreate, so the argument fields, adapters,
 * time tool and locator are already set when the base class runs. After the view is created,
 * onViewChanged binds twenty views by id, attaches click listeners to those that exist, and ends
 * with initHotelList. FragmentBuilder_ stores the launch options in a Bundle under the same keys
 * that readArguments reads back.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.views.XListView;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.AppFunListAdapter_;
import com.lorlezo.android.adapter.HotelListAdapter_;
import com.lorlezo.android.adapter.SearchListAdapter_;
import com.lorlezo.android.adapter.SortListAdapter_;
import com.lorlezo.android.beans.SearchHotelsByMapListBean;
import com.lorlezo.android.tools.MyLocationNew_;
import com.lorlezo.android.tools.TimeToolsNew_;
import com.lorlezo.android.views.NoDataView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotelListFragment2_
    extends HotelListFragment2
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewHelper becomes the current notifier so that registerOnViewChangedListener in init_
        // targets it; the previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // rootView_ is null before onCreateView and after onDestroyView, so lookups made then
        // return null instead of throwing.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Used only when the base class supplies no view. With attachToRoot false, container
        // provides layout parameters and the fragment manager adds the view itself.
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_hotel_list2, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView so that findViewById stops returning views that are
        // going away.
        rootView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier that onCreate installed just before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read first, before any helper is created and before the base onCreate
        // runs.
        readArguments();
        // Adapters come from getInstance_ and the two tools from getInstance, each given the host
        // activity.
        funAdapter = AppFunListAdapter_.getInstance_(getActivity());
        areaAdapter = SearchListAdapter_.getInstance_(getActivity());
        timeTool = TimeToolsNew_.getInstance(getActivity());
        locator = MyLocationNew_.getInstance(getActivity());
        hotelAdapter = HotelListAdapter_.getInstance_(getActivity());
        sortAdapter = SortListAdapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super.onViewCreated finishes before notifyViewChanged triggers onViewChanged.
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged(this);
    }

    /**
     * Starting point for chained argument setters, for example
     * builder().brand(b).isHour(true).build().
     */
    public static HotelListFragment2_.FragmentBuilder_ builder() {
        return new HotelListFragment2_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the layout lacks that id; the listener blocks below check for
        // null before attaching anything.
        brandText = ((TextView) hasViews.findViewById(R.id.brandText));
        sortText = ((TextView) hasViews.findViewById(R.id.sortText));
        cityText = ((TextView) hasViews.findViewById(R.id.cityText));
        timeLayout = ((RelativeLayout) hasViews.findViewById(R.id.rlTime));
        keywordEdit = ((EditText) hasViews.findViewById(R.id.searchResult));
        headerLayout = ((RelativeLayout) hasViews.findViewById(R.id.rlHotellist));
        inDateText = ((TextView) hasViews.findViewById(R.id.inTime));
        filterLayout = ((View) hasViews.findViewById(R.id.filterLayout));
        nightsText = ((TextView) hasViews.findViewById(R.id.betweenDay));
        backImage = ((ImageView) hasViews.findViewById(R.id.back));
        noDataView = ((NoDataView) hasViews.findViewById(R.id.noDataCue));
        rootContainer = ((LinearLayout) hasViews.findViewById(R.id.headView));
        sortImage = ((View) hasViews.findViewById(R.id.sortImage));
        filterLabel = ((TextView) hasViews.findViewById(R.id.filterText));
        filterImage = ((View) hasViews.findViewById(R.id.filterImage));
        leaveDateText = ((TextView) hasViews.findViewById(R.id.outTime));
        activityDivider = ((View) hasViews.findViewById(R.id.activityLayoutDivider));
        mapImage = ((ImageView) hasViews.findViewById(R.id.map));
        listView = ((XListView) hasViews.findViewById(R.id.xListView));
        brandImage = ((View) hasViews.findViewById(R.id.brandImage));
        {
            // Each block attaches one listener that calls a handler method of HotelListFragment2
            // on this instance.
            if (mapImage!= null) {
                mapImage.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HotelListFragment2_.this.openMapActivity();
                    }

                });
            }
        }
        {
            // cityLayout, brandLayout and sortLayout are looked up only to attach listeners and
            // are not kept in fields.
            View view = hasViews.findViewById(R.id.cityLayout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HotelListFragment2_.this.selectCity();
                    }

                });
            }
        }
        {
            if (keywordEdit!= null) {
                keywordEdit.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HotelListFragment2_.this.showSearchDialog();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.brandLayout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HotelListFragment2_.this.showBrandFilter();
                    }

                });
            }
        }
        {
            if (backImage!= null) {
                backImage.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HotelListFragment2_.this.goBack();
                    }

                });
            }
        }
        {
            if (timeLayout!= null) {
                timeLayout.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HotelListFragment2_.this.openCalendar();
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
                        HotelListFragment2_.this.showSortPopup();
                    }

                });
            }
        }
        {
            if (filterLayout!= null) {
                filterLayout.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HotelListFragment2_.this.showFilterPopup();
                    }

                });
            }
        }
        {
            if (listView!= null) {
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    @SuppressWarnings("unchecked")
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The item is read from parent.getAdapter(), the adapter the list actually
                        // shows, so the clicked position and the item come from one source. An
                        // item that is not a SearchHotelsByMapListBean makes the cast throw.
                        HotelListFragment2_.this.hotelListItemClicked(((SearchHotelsByMapListBean) parent.getAdapter().getItem(position)));
                    }

                });
            }
        }
        // Runs after all twenty views and the listeners are set, so initHotelList can use them.
        initHotelList();
    }

    /**
     * Copies each option found in the arguments into its field; an absent key leaves the field as
     * it was, and a missing Bundle changes nothing. Several keys differ from the field names: for
     * example, "httpName" fills presetCityName and "porder" fills priceSort.
     */
    private void readArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("isLocationSuccess")) {
                isLocationReady = args_.getBoolean("isLocationSuccess");
            }
            if (args_.containsKey("brand")) {
                brandFilter = args_.getString("brand");
            }
            if (args_.containsKey("mIsHour")) {
                isHourly = args_.getBoolean("mIsHour");
            }
            if (args_.containsKey("fun")) {
                funFilter = args_.getString("fun");
            }
            if (args_.containsKey("isEqualCity")) {
                isNearbyCity = args_.getBoolean("isEqualCity");
            }
            if (args_.containsKey("mIsNight")) {
                isNight = args_.getBoolean("mIsNight");
            }
            if (args_.containsKey("area")) {
                areaId = args_.getString("area");
            }
            if (args_.containsKey("httpName")) {
                presetCityName = args_.getString("httpName");
            }
            if (args_.containsKey("areaType")) {
                areaType = args_.getString("areaType");
            }
            // "plorder" fills ratingSort, and "isCanUseMobileTime" below fills serverTimeSynced.
            if (args_.containsKey("plorder")) {
                ratingSort = args_.getString("plorder");
            }
            if (args_.containsKey("isCanUseMobileTime")) {
                serverTimeSynced = args_.getBoolean("isCanUseMobileTime");
            }
            if (args_.containsKey("isDistance")) {
                sortByDistance = args_.getBoolean("isDistance");
            }
            if (args_.containsKey("httpId")) {
                presetCityId = args_.getString("httpId");
            }
            if (args_.containsKey("porder")) {
                priceSort = args_.getString("porder");
            }
        }
    }

    /**
     * Collects launch options in the inherited args Bundle; each setter returns this so calls can
     * be chained.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, HotelListFragment2>
    {


        @Override
        public HotelListFragment2 build() {
            // Creates HotelListFragment2_ so that argument reading and view binding run, and hands
            // over the collected Bundle.
            HotelListFragment2_ fragment_ = new HotelListFragment2_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stored under "isLocationSuccess", which readArguments copies into isLocationReady; the
         * method name differs from the key.
         */
        public FragmentBuilder_ locationSuccess(boolean isLocationSuccess) {
            args.putBoolean("isLocationSuccess", isLocationSuccess);
            return this;
        }

        public FragmentBuilder_ brand(String brand) {
            args.putString("brand", brand);
            return this;
        }

        /**
         * Stored under "mIsHour"; readArguments copies it into isHourly.
         */
        public FragmentBuilder_ isHour(boolean mIsHour) {
            args.putBoolean("mIsHour", mIsHour);
            return this;
        }

        public FragmentBuilder_ fun(String fun) {
            args.putString("fun", fun);
            return this;
        }

        /**
         * Read back into isNearbyCity.
         */
        public FragmentBuilder_ isEqualCity(boolean isEqualCity) {
            args.putBoolean("isEqualCity", isEqualCity);
            return this;
        }

        public FragmentBuilder_ isNight(boolean mIsNight) {
            args.putBoolean("mIsNight", mIsNight);
            return this;
        }

        /**
         * Read back into areaId.
         */
        public FragmentBuilder_ area(String area) {
            args.putString("area", area);
            return this;
        }

        /**
         * Read back into presetCityName.
         */
        public FragmentBuilder_ httpName(String httpName) {
            args.putString("httpName", httpName);
            return this;
        }

        public FragmentBuilder_ areaType(String areaType) {
            args.putString("areaType", areaType);
            return this;
        }

        /**
         * Read back into ratingSort.
         */
        public FragmentBuilder_ plorder(String plorder) {
            args.putString("plorder", plorder);
            return this;
        }

        /**
         * Read back into serverTimeSynced.
         */
        public FragmentBuilder_ isCanUseMobileTime(boolean isCanUseMobileTime) {
            args.putBoolean("isCanUseMobileTime", isCanUseMobileTime);
            return this;
        }

        public FragmentBuilder_ isDistance(boolean isDistance) {
            args.putBoolean("isDistance", isDistance);
            return this;
        }

        /**
         * Read back into presetCityId.
         */
        public FragmentBuilder_ httpId(String httpId) {
            args.putString("httpId", httpId);
            return this;
        }

        /**
         * Read back into priceSort.
         */
        public FragmentBuilder_ porder(String porder) {
            args.putString("porder", porder);
            return this;
        }

    }

}

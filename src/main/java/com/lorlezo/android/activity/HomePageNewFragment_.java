/*
 * Binds HomePageNewFragment's views and click handlers and supplies a builder that creates it with
 * arguments. onCreate registers the fragment with its own notifier and injects the login-state,
 * location and time helpers before calling initTimeTool. onCreateView keeps the inflated root so
 * findViewById can search it. onViewCreated then fires onViewChanged, which assigns every view
 * field, attaches listeners to the sections, rows and link areas, and finally calls
 * initScrollAndAutoPlay. onDestroyView clears the stored root, so lookups return null until a new
 * view exists.
 */
package com.lorlezo.android.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.views.observableviews.ObservableScrollView;
import com.lorlezo.android.R;
import com.lorlezo.android.autoview.AutoScrollViewPager;
import com.lorlezo.android.autoview.CirclePageIndicator;
import com.lorlezo.android.beans.AppHomeOtoDetailBean;
import com.lorlezo.android.custom.AutoTextView;
import com.lorlezo.android.tools.LoginStateNew_;
import com.lorlezo.android.tools.MyLocationNew_;
import com.lorlezo.android.tools.TimeToolsNew_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomePageNewFragment_
    extends HomePageNewFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root of the current view hierarchy; null before onCreateView and after onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is made current only around initFields and super.onCreate, so registration
        // attaches to this fragment's instance and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousInjectionHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectionHelper);
    }

    @Override
    public View findViewById(int id) {
        // Returns null instead of failing when no view exists yet, which is why onViewChanged
        // checks each looked-up view before attaching listeners.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    /**
     * Wraps the superclass inflation only to keep a reference; the returned view is unchanged.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so later lookups do not reach a detached hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void initFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each helper is obtained with the host activity as its context.
        this.loginState = LoginStateNew_.getInstance_(getActivity());
        this.locationHelper = MyLocationNew_.getInstance_(getActivity());
        this.timeTool = TimeToolsNew_.getInstance_(getActivity());
        // Called last, after timeTool has been assigned, so it can use the injected helper.
        initTimeTool();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged through this instance's notifier once the superclass has handled the
        // new view; contentView_ is already set at this point, so lookups succeed.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the layout has no view with that id; the fields are
        // assigned regardless, and only the listener setup below is guarded.
        cityRow = ((RelativeLayout) hasViews.findViewById(R.id.rlCitySelect));
        adPager = ((AutoScrollViewPager) hasViews.findViewById(R.id.autoScrollViewPager));
        bottomBar = ((RelativeLayout) hasViews.findViewById(R.id.rlSpecial));
        leaveDayText = ((TextView) hasViews.findViewById(R.id.outDay));
        section1Container = ((LinearLayout) hasViews.findViewById(R.id.llTwo));
        section3Container = ((LinearLayout) hasViews.findViewById(R.id.llFour));
        section0Wrapper = ((LinearLayout) hasViews.findViewById(R.id.llOneMore));
        section0Scroll = ((HorizontalScrollView) hasViews.findViewById(R.id.horizontalScrollView));
        section1Wrapper = ((LinearLayout) hasViews.findViewById(R.id.llTwoMore));
        section4Container = ((LinearLayout) hasViews.findViewById(R.id.llFive));
        linkContainer = ((LinearLayout) hasViews.findViewById(R.id.llHotActive));
        inMonthText = ((TextView) hasViews.findViewById(R.id.inMonth));
        section2Grid = ((GridView) hasViews.findViewById(R.id.gridviewThree));
        section4Grid = ((GridView) hasViews.findViewById(R.id.gridviewFive));
        bannerImage = ((ImageView) hasViews.findViewById(R.id.ivDate));
        section2Scroll = ((HorizontalScrollView) hasViews.findViewById(R.id.horizontalScrollViewThree));
        section2Title = ((TextView) hasViews.findViewById(R.id.tvTitleThree));
        leaveWeekText = ((TextView) hasViews.findViewById(R.id.outWeek));
        section0Container = ((LinearLayout) hasViews.findViewById(R.id.llOne));
        scrollView = ((ObservableScrollView) hasViews.findViewById(R.id.rootScrollView));
        section1Title = ((TextView) hasViews.findViewById(R.id.tvTitleTwo));
        section3Scroll = ((HorizontalScrollView) hasViews.findViewById(R.id.horizontalScrollViewFour));
        section3Title = ((TextView) hasViews.findViewById(R.id.tvTitleFour));
        section4Title = ((TextView) hasViews.findViewById(R.id.tvTitleFive));
        otoSectionsContainer = ((LinearLayout) hasViews.findViewById(R.id.llbottomBanner));
        section0Title = ((TextView) hasViews.findViewById(R.id.tvTitleOne));
        menuGrid = ((GridView) hasViews.findViewById(R.id.menuGridView));
        checkOutRow = ((RelativeLayout) hasViews.findViewById(R.id.rlIn));
        section2Container = ((LinearLayout) hasViews.findViewById(R.id.llThree));
        section4Wrapper = ((LinearLayout) hasViews.findViewById(R.id.llFiveMore));
        section0Grid = ((GridView) hasViews.findViewById(R.id.gridviewOne));
        leaveMonthText = ((TextView) hasViews.findViewById(R.id.outMonth));
        section3Grid = ((GridView) hasViews.findViewById(R.id.gridviewFour));
        greetingLayout = ((LinearLayout) hasViews.findViewById(R.id.llLocation));
        headerTitle = ((TextView) hasViews.findViewById(R.id.headTitle));
        section3Wrapper = ((LinearLayout) hasViews.findViewById(R.id.llFourMore));
        checkInRow = ((RelativeLayout) hasViews.findViewById(R.id.rlTimeSelect));
        brandGrid = ((GridView) hasViews.findViewById(R.id.brandGridView));
        greetingText = ((TextView) hasViews.findViewById(R.id.inRommTime));
        inWeekText = ((TextView) hasViews.findViewById(R.id.inWeek));
        inDayText = ((TextView) hasViews.findViewById(R.id.inDay));
        section4Scroll = ((HorizontalScrollView) hasViews.findViewById(R.id.horizontalScrollViewFive));
        adIndicator = ((CirclePageIndicator) hasViews.findViewById(R.id.circlePageIndicator));
        headerBar = ((FrameLayout) hasViews.findViewById(R.id.flBackground));
        linkTicker = ((AutoTextView) hasViews.findViewById(R.id.autoTextView));
        section1Grid = ((GridView) hasViews.findViewById(R.id.gridviewTwo));
        section1Scroll = ((HorizontalScrollView) hasViews.findViewById(R.id.horizontalScrollViewTwo));
        cityNameText = ((TextView) hasViews.findViewById(R.id.tvCity));
        cityIcon = ((ImageView) hasViews.findViewById(R.id.ivCitySelect));
        section2Wrapper = ((LinearLayout) hasViews.findViewById(R.id.llThreeMore));
        // Each click listener forwards to a superclass method; a view that was not found simply
        // gets no listener.
        if (linkContainer!= null) {
            linkContainer.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomePageNewFragment_.this.openPromotion();
                }

            });
        }
        if (section2Wrapper!= null) {
            section2Wrapper.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomePageNewFragment_.this.openOtoThird();
                }

            });
        }
        if (section1Wrapper!= null) {
            section1Wrapper.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomePageNewFragment_.this.openOtoSecond();
                }

            });
        }
        if (greetingLayout!= null) {
            greetingLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Tapping the greeting area restarts location.
                    HomePageNewFragment_.this.restartLocation();
                }

            });
        }
        if (bottomBar!= null) {
            bottomBar.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomePageNewFragment_.this.onRealTimeRoomClick();
                }

            });
        }
        if (section3Wrapper!= null) {
            section3Wrapper.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomePageNewFragment_.this.openOtoFourth();
                }

            });
        }
        if (section0Wrapper!= null) {
            section0Wrapper.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomePageNewFragment_.this.openOtoFirst();
                }

            });
        }
        if (checkInRow!= null) {
            checkInRow.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Tapping the check-in row calls refreshTimeTool.
                    HomePageNewFragment_.this.refreshTimeTool();
                }

            });
        }
        if (linkTicker!= null) {
            linkTicker.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomePageNewFragment_.this.openLinkBanner();
                }

            });
        }
        {
            // This control has no field, so it is looked up only to attach its click handler.
            View view = hasViews.findViewById(R.id.tvFind);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HomePageNewFragment_.this.onHotelOrderClick();
                    }

                });
            }
        }
        if (cityRow!= null) {
            cityRow.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomePageNewFragment_.this.onSelectCity();
                }

            });
        }
        if (section4Wrapper!= null) {
            section4Wrapper.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomePageNewFragment_.this.openOtoFifth();
                }

            });
        }
        // All five grids follow one pattern: the clicked item is read from the grid's adapter at
        // the tapped position and cast to AppHomeOtoDetailBean, so each grid's adapter must hold
        // that type or the cast throws ClassCastException.
        if (section1Grid!= null) {
            section1Grid.setOnItemClickListener(new OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position comes straight from the grid, so it indexes the adapter the
                    // grid is currently showing.
                    HomePageNewFragment_.this.openOtoDetailSecond(((AppHomeOtoDetailBean) parent.getAdapter().getItem(position)));
                }

            });
        }
        if (section4Grid!= null) {
            section4Grid.setOnItemClickListener(new OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HomePageNewFragment_.this.openOtoDetailFifth(((AppHomeOtoDetailBean) parent.getAdapter().getItem(position)));
                }

            });
        }
        if (section2Grid!= null) {
            section2Grid.setOnItemClickListener(new OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HomePageNewFragment_.this.openOtoDetailThird(((AppHomeOtoDetailBean) parent.getAdapter().getItem(position)));
                }

            });
        }
        if (section0Grid!= null) {
            section0Grid.setOnItemClickListener(new OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HomePageNewFragment_.this.openOtoDetailFirst(((AppHomeOtoDetailBean) parent.getAdapter().getItem(position)));
                }

            });
        }
        if (section3Grid!= null) {
            section3Grid.setOnItemClickListener(new OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HomePageNewFragment_.this.openOtoDetailFourth(((AppHomeOtoDetailBean) parent.getAdapter().getItem(position)));
                }

            });
        }
        // Runs last, after every field and listener above is set.
        initScrollAndAutoPlay();
    }

    /**
     * Builder for new instances; args holds whatever was set through FragmentBuilder's argument
     * methods and is attached before the fragment is returned.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<HomePageNewFragment_.FragmentBuilder_, HomePageNewFragment>
    {


        public HomePageNewFragment build() {
            // Creates the subclass rather than HomePageNewFragment itself, so injection and
            // listener wiring happen when the fragment runs, while callers see the base type.
            HomePageNewFragment_ fragment_ = new HomePageNewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

/*
 * Subclass that wires BookingFragment to its collaborators and views. In onCreate it gets the
 * location, time tool, weather client and error handler and calls bindListeners. Once the view
 * exists, onViewChanged looks up each view field, attaches click handlers for the city name,
 * search, back and time layout, and then calls afterViews. loadWeather runs on a background
 * executor and showWeather is posted back to the main looper, so the fetch stays off the UI thread
 * while the view updates run on it. FragmentBuilder_ creates instances that carry arguments.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.WeatherBean;
import com.lorlezo.android.rest.WeatherClientErrorHandler_;
import com.lorlezo.android.rest.WeatherClient_;
import com.lorlezo.android.tools.MyLocationNew_;
import com.lorlezo.android.tools.TimeToolsNew_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BookingFragment_ extends BookingFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Non-null only between onCreateView and onDestroyView; findViewById depends on this.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier so that the listener registration inside
        // injectServices attaches here; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // Runs before super.onCreate so the collaborators exist before the base class registers
        // with EventBus and before onStart uses myLocation.
        injectServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before the view is created and after it is destroyed.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class returns its cached root; inflating here without attaching is only a
        // fallback.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_booking, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The base class keeps rootView, so a later onCreateView gets the same views back and
        // onViewChanged binds them again.
        contentView_ = null;
        super.onDestroyView();
    }

    private void injectServices(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        myLocation = (MyLocationNew_.getInstance_(getActivity()));
        errorHandler = (WeatherClientErrorHandler_.getInstance_(getActivity()));
        timeTools = (TimeToolsNew_.getInstance_(getActivity()));
        weatherClient = (new WeatherClient_(getActivity()));
        // Called last because it uses weatherClient and timeTools, which are assigned just above.
        bindListeners();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which runs before onActivityCreated, so cityNameView is bound by
        // the time the base class sets its text.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        currentCityNameView = ((TextView) hasViews.findViewById(R.id.currentCityName));
        cityNameView = ((TextView) hasViews.findViewById(R.id.cityName));
        pm25LogView = ((View) hasViews.findViewById(R.id.pm25Log));
        weatherText = ((TextView) hasViews.findViewById(R.id.weather));
        checkInTimeView = ((TextView) hasViews.findViewById(R.id.checkInTime));
        weatherLayout = ((View) hasViews.findViewById(R.id.weatherLayout));
        checkOutTimeView = ((TextView) hasViews.findViewById(R.id.checkOutTime));
        weatherImage = ((ImageView) hasViews.findViewById(R.id.weatherImage));
        timeLayout = ((View) hasViews.findViewById(R.id.timeLayout));
        // Each lookup is null-checked, so a layout without one of these views simply gets no
        // handler for it.
        if (cityNameView != null) {
            cityNameView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BookingFragment_.this.openCityList();
                }

            }
            );
        }
        View view = hasViews.findViewById(R.id.search);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BookingFragment_.this.openHotelList();
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.back);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BookingFragment_.this.onBackClick();
                }

            }
            );
        }
        if (timeLayout!= null) {
            timeLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BookingFragment_.this.openCalendar();
                }

            }
            );
        }
        // Runs after every view field and click handler is in place.
        afterViews();
    }

    @Override
    public void showWeather(WeatherBean bean) {
        // Lets loadWeather, which runs on a background thread, update views safely.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                BookingFragment_.super.showWeather(bean);
            }

        }
        );
    }

    @Override
    public void loadWeather(String cityId, String date) {
        // Queues the fetch with an empty id and serial and no delay, so it does not run on the
        // caller's thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    BookingFragment_.super.loadWeather(cityId, date);
                } catch (Throwable _t) {
                    // A throwable on the background thread is passed to the default
                    // uncaught-exception handler rather than lost.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _t);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, BookingFragment>
    {


        @Override
        public BookingFragment build() {
            // Always builds the BookingFragment_ subclass, so injection and view binding take
            // place.
            BookingFragment_ fragment_ = new BookingFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

/*
 * Binds the special-price screen's views and click handlers onto the SpecialPriceFragment base
 * class through the AndroidAnnotations view-notification API. During onCreate the location helper
 * is fetched and this fragment is registered on its own notifier. Once the base class's view is
 * created, onViewChanged looks up every widget by id. It then attaches click listeners that
 * forward to the base class's actions and finally calls setupViews. The builder creates this
 * subclass so that this wiring happens.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.tools.MyLocationNew_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SpecialPriceFragment_
    extends SpecialPriceFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; it fires onViewChanged once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    public SpecialPriceFragment_()
    {
    }

    public void onCreate(Bundle bundle)
    {
        // Installs this instance's notifier as the current one, so the registration inside
        // initDependencies goes to it. The previous notifier is put back afterwards, so other
        // components are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so that locationHelper is already set when the base class's
        // onCreate runs.
        initDependencies(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Lookups resolve against the fragment's own root view. Before onCreateView and after
     * onDestroyView they return null, which is why every binding below is null-checked.
     */
    public View findViewById(int i)
    {
        if (rootView == null)
        {
            return null;
        } else
        {
            return rootView.findViewById(i);
        }
    }

    public android.view.View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // The base class may build the view itself. If it returns null, the fragment_special_price
        // layout is inflated with attachToRoot false, because the fragment manager adds the view
        // to the container.
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (rootView == null)
        {
            rootView = layoutinflater.inflate(R.layout.fragment_special_price, viewgroup, false);
        }
        return rootView;
    }

    public void onDestroyView()
    {
        // Clears the reference first so that lookups after the view is destroyed return null
        // instead of touching the stale hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    private void initDependencies(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Takes the shared location helper instance for the hosting activity, so getActivity()
        // must already be non-null when onCreate runs.
        locationHelper = MyLocationNew_.getInstance(getActivity());
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Fires the binding only after the base class's onViewCreated has run, so the root view is
        // reachable through findViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews)
    {
        // Several field names differ from their layout ids, for example hourLocationText reads
        // houtCurrentCityNameText and switchButton reads rightImage. Keep the field and id pairs
        // together when editing the layout.
        nightCityLayout = hasViews.findViewById(R.id.nightCityLayout);
        nightNotYetLayout = hasViews.findViewById(R.id.nightNotYetLayout);
        hourCityLayout = hasViews.findViewById(R.id.hourtCityLayout);
        titleText = (TextView)hasViews.findViewById(R.id.titleText);
        nightSearchButton = hasViews.findViewById(R.id.nightSearchButton);
        switchButton = (ImageView)hasViews.findViewById(R.id.rightImage);
        nightCityText = (TextView)hasViews.findViewById(R.id.nightCityNameText);
        hourLocationText = (TextView)hasViews.findViewById(R.id.houtCurrentCityNameText);
        hourLayout = hasViews.findViewById(R.id.hourLayout);
        hourNotYetViewBottom = hasViews.findViewById(R.id.hourNotYetViewBotton);
        hourCityText = (TextView)hasViews.findViewById(R.id.hourCityNameText);
        nightLocationText = (TextView)hasViews.findViewById(R.id.nightCurrentCityNameText);
        hourNotYetViewTop = hasViews.findViewById(R.id.hourNotYetViewTop);
        rootLayout = hasViews.findViewById(R.id.topLayout);
        hourSearchButton = hasViews.findViewById(R.id.hourSearchButton);
        nightLayout = hasViews.findViewById(R.id.nightLayout);
        // A listener is attached only when the view exists in the inflated layout, so a layout
        // without one of these ids still binds without failing.
        if (hourCityText != null)
        {
            hourCityText.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    SpecialPriceFragment_.this.openCityPicker();
                }

            });
        }
        if (nightSearchButton != null)
        {
            nightSearchButton.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    SpecialPriceFragment_.this.openNightList();
                }

            });
        }
        if (hourSearchButton != null)
        {
            hourSearchButton.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    SpecialPriceFragment_.this.openHourRoomList();
                }

            });
        }
        if (nightCityText != null)
        {
            nightCityText.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    SpecialPriceFragment_.this.openCityPickerAlt();
                }

            });
        }
        if (switchButton != null)
        {
            switchButton.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    SpecialPriceFragment_.this.toggleMode();
                }

            });
        }
        // The back view is not kept in a field; it only needs a click handler.
        View backView = hasViews.findViewById(R.id.back);
        if (backView != null)
        {
            backView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    SpecialPriceFragment_.this.finishAndExit();
                }

            });
        }
        // Called last, so setupViews can rely on every field above being bound and every listener
        // attached.
        setupViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SpecialPriceFragment>
    {

        public SpecialPriceFragment build()
        {
            // Creates this subclass rather than the base class, so the view binding above happens;
            // args is the bundle collected by the builder.
            SpecialPriceFragment specialpricefragment = new SpecialPriceFragment_();
            specialpricefragment.setArguments(args);
            return specialpricefragment;
        }

        public FragmentBuilder_()
        {
        }
    }

}

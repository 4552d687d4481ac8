/*
 * Wires PodBrandFragment to its layout and its arguments. onCreate reads the isLocationSuccess and
 * isEqualCity booleans from the argument bundle and registers this fragment for view
 * notifications. onViewCreated then binds the booking button, summary text and line view, and
 * sends booking clicks to openHotelList. findViewById searches only the view returned by the
 * parent's onCreateView. FragmentBuilder_ writes the same argument keys that readArguments reads,
 * so instances made through builder() arrive configured.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PodBrandFragment_
        extends PodBrandFragment
        implements HasViews, OnViewChangedListener {

    private View contentView;
    /**
     * Per-instance notifier that collects listeners registered during onCreate and later tells
     * them the view exists.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier so the registration inside injectFields lands in
        // annotationHelper, then restores the previous one so other fragments created afterwards
        // are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view to search, so lookups yield
        // null instead of failing.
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
        // Dropped first so that callbacks running during teardown see no view through
        // findViewById.
        contentView = null;
        super.onDestroyView();
    }

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on the registered listener, which is this fragment, once the view
        // hierarchy is in place.
        annotationHelper.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(final HasViews finder) {
        // Each lookup may return null if the layout lacks the id; the click listener is attached
        // only when the button exists.
        this.bookingButton = ((Button) finder.findViewById(R.id.booking));
        this.brandSummary = ((TextView) finder.findViewById(R.id.brandSummary));
        this.line = ((View) finder.findViewById(R.id.line));
        if (bookingButton != null) {
            bookingButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PodBrandFragment_.this.openHotelList();
                }
            });
        }
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Keys that are absent leave the fields at whatever values the parent class gives them.
        if (args != null) {
            if (args.containsKey("isLocationSuccess")) {
                isLocationSuccess = args.getBoolean("isLocationSuccess");
            }
            if (args.containsKey("isEqualCity")) {
                isEqualCity = args.getBoolean("isEqualCity");
            }
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, PodBrandFragment> {

        public PodBrandFragment build() {
            PodBrandFragment_ fragment_ = new PodBrandFragment_();
            // The builder's accumulated bundle becomes the fragment's arguments, which
            // readArguments consumes during onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ locationSuccess(boolean isLocationSuccess) {
            args.putBoolean("isLocationSuccess", isLocationSuccess);
            return this;
        }

        public FragmentBuilder_ equalCity(boolean isEqualCity) {
            args.putBoolean("isEqualCity", isEqualCity);
            return this;
        }

    }

}

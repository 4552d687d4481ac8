/*
 * Extends the hotel search screen with view binding through the AndroidAnnotations notifier.
 * onCreate runs the parent's onCreate with this activity's notifier installed, then sets the
 * layout, which triggers onViewChanged. That callback binds the keyword field, wires the back and
 * search buttons to back() and searchButton(), and calls initHotelSearchActivity last. This screen
 * reads no Intent extras, so its builder carries none.
 */
package com.lorlezo.android.hotel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.lorlezo.android.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotelSearchActivity_ extends HotelSearchActivity implements HasViews, OnViewChangedListener {

    /**
     * This notifier is the current one only during onCreate, so init_ registers this activity on
     * it and on no other.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Because the layout is set after super.onCreate, searchKeywords is still null during the
        // parent's onCreate.
        setContentView(R.layout.activity_search_hotel);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies listeners, so a later layout swap rebinds the views and repeats
        // the init call.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HotelSearchActivity_.IntentBuilder_ intent(Context context) {
        return new HotelSearchActivity_.IntentBuilder_(context);
    }

    public static HotelSearchActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new HotelSearchActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        searchKeywords = ((EditText) hasViews.findViewById(R.id.searchKeywords));
        {
            View view = hasViews.findViewById(R.id.back);
            // A missing button is skipped, so a layout without back or searchButton loads without
            // that handler rather than crashing.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelSearchActivity_.this.back();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.searchButton);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelSearchActivity_.this.searchButton();
                    }
                });
            }
        }
        // Runs after binding, so the bound field is already assigned when it runs.
        initHotelSearchActivity();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<HotelSearchActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, HotelSearchActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HotelSearchActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment launches so that its own onActivityResult gets the result. A
            // non-Activity context can only start the screen without a result.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }
    }

}

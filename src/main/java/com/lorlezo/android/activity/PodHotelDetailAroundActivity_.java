/*
 * Subclass of PodHotelDetailAroundActivity that obtains the list adapter and the mapInfo extra
 * before super.onCreate, then sets the layout. On each content change it finds the header, radio
 * group, buttons, list and no-data view, attaches the item click handler and runs
 * initHotelDetailAroundActivity. Its builder starts the screen from a Context and can put mapInfo
 * in the intent.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.mapapi.search.core.PoiInfo;
import com.lorlezo.android.R;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.NoDataView;
import com.lorlezo.android.hotel.HotelAroundListAdapter_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PodHotelDetailAroundActivity_
    extends PodHotelDetailAroundActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by every setContentView overload, so views are found again and the screen setup runs
     * again whenever the content is replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Made current only during init_ and super.onCreate, so the listener registered in init_
        // attaches here; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged, which finds the views and starts the first search.
        setContentView(R.layout.activity_hotel_detail_around);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The adapter is obtained with this activity as context; it must exist before the setup
        // step places it on the list.
        aroundListAdapter = HotelAroundListAdapter_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static PodHotelDetailAroundActivity_.IntentBuilder_ intent(Context context) {
        return new PodHotelDetailAroundActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        radioGroup = ((RadioGroup) hasViews.findViewById(R.id.radioGroup));
        foodCheckBox = ((RadioButton) hasViews.findViewById(R.id.foodCheckBox));
        sightCheckBox = ((RadioButton) hasViews.findViewById(R.id.sightCheckBox));
        playCheckBox = ((RadioButton) hasViews.findViewById(R.id.playCheckBox));
        aroundList = ((ListView) hasViews.findViewById(R.id.aroundList));
        noDataCue = ((NoDataView) hasViews.findViewById(R.id.noDataCue));
        // The click handler is attached only when the list exists in the layout.
        if (aroundList!= null) {
            aroundList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked row's adapter item is cast to PoiInfo, so the adapter must hold
                    // PoiInfo items.
                    PodHotelDetailAroundActivity_.this.aroundListItemClicked(((PoiInfo) parent.getAdapter().getItem(position)));
                }

            }
            );
        }
        // Runs only after all view fields are assigned, because the setup step uses the header,
        // radio group, buttons and list.
        initHotelDetailAroundActivity();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // When the key is absent mapInfo keeps its current value; on first launch that is
            // null, and then requestInfo sends no search.
            if (extras_.containsKey("mapInfo")) {
                mapInfo = extras_.getString("mapInfo");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras, so a mapInfo in a new intent replaces the old one.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PodHotelDetailAroundActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, PodHotelDetailAroundActivity_.class);
        }

        /**
         * An Activity context starts the screen for result; any other context starts it plainly,
         * and the request code is dropped.
         */
        @Override
        public void startForResult(int requestCode) {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public PodHotelDetailAroundActivity_.IntentBuilder_ mapInfo(String mapInfo) {
            // The key must match the one read in injectExtras_.
            return super.extra("mapInfo", mapInfo);
        }

    }

}

/*
 * Completes PodHotelSearchActivity through the AndroidAnnotations API: it creates both adapters,
 * reads the intent extras, inflates the layout, binds every view field, attaches click handlers
 * and then calls setupViews. The order matters because setupViews needs both the extras and the
 * bound views, and both are ready only once setContentView has notified onViewChanged.
 * IntentBuilder_ starts this screen from a context, an activity or either kind of fragment.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.AppFunListAdapter_;
import com.lorlezo.android.adapter.SearchListAdapter_;
import com.lorlezo.android.beans.AppFunBean;
import com.lorlezo.android.beans.AreaInterface;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PodHotelSearchActivity_ extends PodHotelSearchActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ attaches to whichever notifier is current, so
        // this one is swapped in so the activity registers with its own; the previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here, after super.onCreate, goes through the overridden setContentView, which
        // triggers onViewChanged and so setupViews.
        setContentView(R.layout.pod_hotel_seach);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        searchAdapter = SearchListAdapter_.getInstance_(this);
        appFunAdapter = AppFunListAdapter_.getInstance_(this);
        // Extras are read before any view exists, so keyword and the flags are set by the time
        // setupViews uses them.
        readIntentExtras();
    }

    /**
     * Every setContentView variant notifies after inflating, so replacing the content rebinds the
     * fields and runs setupViews again.
     */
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the framework does not send the back key to onBackPressed, so it is
        // called here for the first press only (repeat count 0); the event still goes on to the
        // superclass.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * findViewById gives null for an id missing from the layout, which leaves that field null.
     * Click handlers are attached only to views that exist, so a layout without defaul, doSearch
     * or clearEditText simply loses that action.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        funCheckBox = ((RadioButton) hasViews.findViewById(R.id.funCheckBox));
        appFunList = ((ListView) hasViews.findViewById(R.id.appFunList));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        searchList = ((ListView) hasViews.findViewById(R.id.searchList));
        keyWordEdit = ((EditText) hasViews.findViewById(R.id.keyWordSearch));
        areaCheckBox = ((RadioButton) hasViews.findViewById(R.id.areaCheckBox));
        noDataView = ((NoDataView) hasViews.findViewById(R.id.noDataCue));
        searchLayout = ((RelativeLayout) hasViews.findViewById(R.id.rlSearch));
        filterList = ((ListView) hasViews.findViewById(R.id.filterList));
        radioGroup = ((RadioGroup) hasViews.findViewById(R.id.radioGroup));
        regionCheckBox = ((RadioButton) hasViews.findViewById(R.id.regionCheckBox));
        {
            View view = hasViews.findViewById(R.id.defaul);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PodHotelSearchActivity_.this.submitEmptyKeyword();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.doSearch);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PodHotelSearchActivity_.this.submitKeyword();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.clearEditText);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PodHotelSearchActivity_.this.clearKeyword();
                    }

                }
                );
            }
        }
        {
            // Each row click casts the adapter's item, so appFunList's adapter must return
            // AppFunBean and searchList's must return AreaInterface, or the cast throws.
            if (appFunList != null) {
                appFunList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        PodHotelSearchActivity_ .this.selectFunction ((AppFunBean) parent.getAdapter().getItem(position));
                    }

                }
                );
            }
        }
        {
            if (searchList != null) {
                searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        PodHotelSearchActivity_ .this.selectArea ((AreaInterface) parent.getAdapter().getItem(position));
                    }

                }
                );
            }
        }
        // Runs last, after every field and listener is set.
        this.setupViews();
    }

    /**
     * A missing extra leaves its field at the default: keyword null, both flags false and
     * selectedValue empty. Launchers must use these exact keys, including selectedVaule as
     * spelled.
     */
    private void readIntentExtras() {
        Bundle args_ = getIntent().getExtras();
        if (args_ != null) {
            if (args_.containsKey("mIsHour")) {
                isHour = args_.getBoolean("mIsHour");
            }
            if (args_.containsKey("keyWords")) {
                keyword = args_.getString("keyWords");
            }
            if (args_.containsKey("mIsNight")) {
                isNight = args_.getBoolean("mIsNight");
            }
            if (args_.containsKey("selectedVaule")) {
                selectedValue = args_.getString("selectedVaule");
            }
        }
    }

    /**
     * A new intent updates the fields, but views that setupViews already filled are not refreshed.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * Builds the launch intent; the intent and lastOptions fields come from ActivityIntentBuilder.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<PodHotelSearchActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, PodHotelSearchActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), (com.lorlezo.android.activity.PodHotelSearchActivity_.class));
            supportFragment = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), (com.lorlezo.android.activity.PodHotelSearchActivity_.class));
            this.fragment = fragment;
        }

        /**
         * Picks the launcher in order: support fragment (without options), platform fragment (with
         * options only on API 16 and up), an activity context through ActivityCompat, and
         * otherwise a plain startActivity, where requestCode is dropped and no result can come
         * back.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

}

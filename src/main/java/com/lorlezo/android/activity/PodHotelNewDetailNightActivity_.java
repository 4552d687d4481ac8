/*
 * Subclass of PodHotelNewDetailNightActivity that fills the parent's fields. During onCreate it
 * installs its own view-change notifier, obtains the helper objects and reads the hotelID extra,
 * all before the parent's onCreate runs. Setting the layout then triggers onViewChanged, which
 * looks up the widgets by id, attaches click handlers for share, back, call and favourite, and
 * finally calls initViews. The nested IntentBuilder_ starts this screen from a Context or a
 * fragment with the hotel id attached, and can route a result back to whichever object launched
 * it.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.views.observableviews.ObservableScrollView;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.HotelDeatilNightOrderListAdapter_;
import com.lorlezo.android.tools.LoginStateNew_;
import com.lorlezo.android.tools.MyLocationNew_;
import com.lorlezo.android.tools.TimeToolsNew_;
import com.lorlezo.android.views.NoDataView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PodHotelNewDetailNightActivity_
        extends PodHotelNewDetailNightActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; it holds the listeners registered while it is the current
     * notifier and fires them each time the content view is set.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewNotifier is made current while init and the parent's onCreate run, so the
        // registration in init lands on this instance's notifier; the previous notifier is put
        // back afterwards so later registrations elsewhere do not end up here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // init runs before super.onCreate, so the helpers and hotelId are already set when the
        // parent's onCreate executes.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored, yet viewNotifier still fires, because
        // each setContentView override calls it directly.
        setContentView(R.layout.activity_podhotel_new_detail_night);
    }

    /**
     * Registration must come first, while viewNotifier is current, or onViewChanged would never be
     * called on this activity.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);

        loginState = LoginStateNew_.getInstance(this);
        timeTools = TimeToolsNew_.getInstance(this);
        orderListAdapter = HotelDeatilNightOrderListAdapter_.create(this);
        myLocation = MyLocationNew_.getInstance(this);


        // Extras are read last, so hotelId is set by the time the parent's onCreate runs.
        injectExtras_();
    }


    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        // The notification follows super.setContentView so the views already exist when
        // onViewChanged calls findViewById; all three overloads do this, so any way of setting
        // content rebinds the fields.
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    /**
     * Static entry point: callers chain hotelId(...) and then start, rather than building the
     * Intent by hand.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }
    /**
     * Both intentBuilder overloads only delegate to intent.
     */
    public static IntentBuilder_ intentBuilder(Context context) { return intent(context); }
    public static IntentBuilder_ intentBuilder(Fragment supportFragment) { return intent(supportFragment); }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed exists only from API level 5, so on older platforms the first,
        // non-repeated BACK press calls it here; super.onKeyDown still runs in every case.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * findViewById returns null for an id that is not in the layout, so a field can be null;
     * listeners are attached only to views that were found.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        leaveDateText = (TextView) hasViews.findViewById(R.id.checkoutTime);
        headView = (RelativeLayout) hasViews.findViewById(R.id.headview);
        backButton = (ImageView) hasViews.findViewById(R.id.back);
        noDataView = (NoDataView) hasViews.findViewById(R.id.noDataCue);
        hotelImage = (ImageView) hasViews.findViewById(R.id.hotelPic);
        promoText = (TextView) hasViews.findViewById(R.id.activityInfo);
        addressText = (TextView) hasViews.findViewById(R.id.hotelAddress);
        commentCountText = (TextView) hasViews.findViewById(R.id.allCommentsText);
        commentLayout = (RelativeLayout) hasViews.findViewById(R.id.rlHotelGood);
        callButton = (ImageView) hasViews.findViewById(R.id.tel);
        bottomBar = (LinearLayout) hasViews.findViewById(R.id.llScroll);
        hotelNameText = (TextView) hasViews.findViewById(R.id.hotelName);
        scrollView = (ObservableScrollView) hasViews.findViewById(R.id.observableScrollView);
        addressLayout = (RelativeLayout) hasViews.findViewById(R.id.rlHotelAddress);
        priceList = (ListView) hasViews.findViewById(R.id.listView);
        shareButton = (ImageView) hasViews.findViewById(R.id.share);
        nightCountText = (TextView) hasViews.findViewById(R.id.betweenDay);
        hotelImageFrame = (FrameLayout) hasViews.findViewById(R.id.flBackground);
        inDateText = (TextView) hasViews.findViewById(R.id.checkinTime);
        titleBarText = (TextView) hasViews.findViewById(R.id.title);
        promoDivider = hasViews.findViewById(R.id.divider2);
        promoRowLayout = (RelativeLayout) hasViews.findViewById(R.id.rlActivityLayout);
        timeLayout = (RelativeLayout) hasViews.findViewById(R.id.rlTime);
        scoreText = (TextView) hasViews.findViewById(R.id.percentageText);
        headerContainer = (RelativeLayout) hasViews.findViewById(R.id.rlHeadview);
        introduceLayout = (RelativeLayout) hasViews.findViewById(R.id.rlHotelIntroduce);
        favoriteImage = (ImageView) hasViews.findViewById(R.id.shoucan);
        if (shareButton != null) {
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodHotelNewDetailNightActivity_.this.share();

                }
            });
        }
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodHotelNewDetailNightActivity_.this.goBack();

                }
            });
        }
        if (callButton != null) {
            callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodHotelNewDetailNightActivity_.this.onCallClick();

                }
            });
        }
        if (favoriteImage != null) {
            favoriteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodHotelNewDetailNightActivity_.this.onFavoriteClick();

                }
            });
        }

        // initViews runs last, so it can rely on every field above being assigned and the click
        // handlers being in place.
        initViews();
    }

    // Reads the hotelID extra from the current intent
    private void injectExtras_() {
        // With no extras, or no "hotelID" key, hotelId keeps whatever value it already had.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("hotelID")) {
                hotelId = extras_.getString("hotelID");
            }
        }
    }

    /**
     * Re-reading the extras here makes a replacement intent update hotelId; otherwise hotelId
     * would keep the value from the launch intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Remembers which kind of launcher was used (support fragment, platform fragment or plain
     * context), so startForResult can deliver the result to that same object.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment supportFragment;

        private android.app.Fragment androidFragment;

        public IntentBuilder_(Context context) {
            super(context, PodHotelNewDetailNightActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PodHotelNewDetailNightActivity_.class);
            supportFragment = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), PodHotelNewDetailNightActivity_.class);
            androidFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, then the context;
            // the first one that is set decides who receives onActivityResult.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (androidFragment != null) {
                // The overload that takes an options bundle exists only from Jelly Bean, so on
                // older versions lastOptions is dropped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    androidFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    androidFragment.startActivityForResult(intent, requestCode);
                }
            } else {
                // A context that is not an Activity cannot receive a result, so it falls back to a
                // plain startActivity and requestCode is ignored.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, lastOptions);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        }

        /**
         * The key "hotelID" must match the one injectExtras_ reads, or the detail screen opens
         * with no hotel id.
         */
        public IntentBuilder_ hotelId(String hotelId) {
            return super.extra("hotelID", hotelId);
        }
        /**
         * Alias of hotelId; both store the same extra.
         */
        public IntentBuilder_ hotelNo(String hotelId) { return hotelId(hotelId); }
    }

}

/*
 * Subclass that connects CommentHotelActivity to its layout and its launch intent. Intent extras
 * are read into the order fields before the base onCreate runs. Setting the content view then
 * triggers onViewChanged, which binds the views, attaches click handlers for submit, grade and
 * purpose, and finally calls populateViews. IntentBuilder_ writes the same extra keys that
 * loadExtras reads, and starts the screen from a context, a framework fragment or a support
 * fragment.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentHotelActivity_ extends CommentHotelActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. onCreate makes it the current one only during setup, so this
     * activity's listener registration lands on it.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewHelper current, so the registration in initActivity targets it. The previous
        // notifier is put back once base setup has finished.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initActivity(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Called after super.onCreate. The overridden setContentView below fires
        // notifyViewChanged, which leads to onViewChanged and populateViews, so the extras loaded
        // earlier are already in place.
        setContentView(R.layout.comment_hotel_layout);
    }

    /**
     * Runs before super.onCreate, so the order fields already hold the extras before any view code
     * reads them.
     */
    private void initActivity(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        inputMethodManager = (InputMethodManager) getSystemService("input_method");
        loadExtras();
    }

    /**
     * Every setContentView variant notifies after the layout is set, so fields are rebound
     * whenever the content changes.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    /**
     * Entry point for launching this screen with typed extras.
     */
    public static CommentHotelActivity_.IntentBuilder_ intent(Context context) {
        return new CommentHotelActivity_.IntentBuilder_(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed is only dispatched by the system from API level 5. On older levels the
        // first, non-repeated back press calls it here, and the key still goes on to super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id that is missing from the layout leaves its field null.
        hotelNameText = ((TextView) hasViews.findViewById(R.id.hotelNameText));
        purposeText = ((TextView) hasViews.findViewById(R.id.ourPurposeText));
        checkInTimeText = ((TextView) hasViews.findViewById(R.id.checkinTimeText));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        goodText = ((TextView) hasViews.findViewById(R.id.goodText));
        cleanRatingBar = ((RatingBar) hasViews.findViewById(R.id.cleanRatingBar));
        roomTypeText = ((TextView) hasViews.findViewById(R.id.roomTypeText));
        sleepRatingBar = ((RatingBar) hasViews.findViewById(R.id.sleepRatingBar));
        commentEditText = ((EditText) hasViews.findViewById(R.id.commentEditText));
        waterRatingBar = ((RatingBar) hasViews.findViewById(R.id.waterRatingBar));
        serviceRatingBar = ((RatingBar) hasViews.findViewById(R.id.serviceRatingBar));
        {
            // Each handler is attached only when its view exists in the layout.
            View view = hasViews.findViewById(R.id.sureButton);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CommentHotelActivity_.this.validateAndSubmit();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.goodLayout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CommentHotelActivity_.this.showGoodDialog();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.outPurposeLayout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CommentHotelActivity_.this.onPurposeClick();
                    }
                });
            }
        }
        // Runs last, after every view field is assigned, because populateViews writes to those
        // views.
        populateViews();
    }

    /**
     * Each key is copied only when present, so an absent key keeps the field's current value,
     * which is null on first load. Note the key spellings "orderID" and "hotelID" for orderId and
     * hotelId.
     */
    private void loadExtras() {
        final Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("roomTypeName")) {
                roomTypeName = extras_.getString("roomTypeName");
            }
            if (extras_.containsKey("hotelName")) {
                hotelName = extras_.getString("hotelName");
            }
            if (extras_.containsKey("orderID")) {
                orderId = extras_.getString("orderID");
            }
            if (extras_.containsKey("checkInTime")) {
                checkInTime = extras_.getString("checkInTime");
            }
            if (extras_.containsKey("hotelID")) {
                hotelId = extras_.getString("hotelID");
            }
        }
    }

    /**
     * Keeps the fields in step with a replaced intent. Views that are already populated are not
     * refreshed here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Remembers at most one fragment. The constructor used decides how startForResult launches.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CommentHotelActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, CommentHotelActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CommentHotelActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CommentHotelActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Launch order: the support fragment first, then the framework fragment (with options on
         * API 16 and up), then an Activity context through ActivityCompat. A plain context can
         * only start the activity, so no result comes back.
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

        /**
         * Each setter stores its value under the key loadExtras reads. The cast restores the
         * concrete builder type, since extra returns the generic one.
         */
        public CommentHotelActivity_.IntentBuilder_ roomTypeName(String roomTypeName) {
            return ((CommentHotelActivity_.IntentBuilder_) super.extra("roomTypeName", roomTypeName));
        }

        public CommentHotelActivity_.IntentBuilder_ hotelName(String hotelName) {
            return ((CommentHotelActivity_.IntentBuilder_) super.extra("hotelName", hotelName));
        }

        public CommentHotelActivity_.IntentBuilder_ orderId(String orderId) {
            return ((CommentHotelActivity_.IntentBuilder_) super.extra("orderID", orderId));
        }

        public CommentHotelActivity_.IntentBuilder_ checkInTime(String checkInTime) {
            return ((CommentHotelActivity_.IntentBuilder_) super.extra("checkInTime", checkInTime));
        }

        public CommentHotelActivity_.IntentBuilder_ hotelId(String hotelId) {
            return ((CommentHotelActivity_.IntentBuilder_) super.extra("hotelID", hotelId));
        }

    }

}

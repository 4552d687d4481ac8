/*
 * Extends PodHotelNewDetailActivity with field injection, view binding and an intent builder for
 * the hotel detail screen. In onCreate, init_ runs while this activity's own notifier is
 * installed, so the listener registration lands on it. init_ also fills the adapter and helper
 * fields and reads the "hotelID" and "hotelTags" extras, all before the parent's onCreate runs.
 * Setting the layout then fires the notifier, and onViewChanged looks up the views, attaches click
 * handlers and calls initViews. IntentBuilder_ writes the same extra keys that injectExtras_ reads
 * back, and setIntent reads them again for a new intent.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.HotelDeatilOrderListAdapter_;
import com.lorlezo.android.beans.LoadHotelTagBean;
import com.lorlezo.android.tools.LoginStateNew_;
import com.lorlezo.android.tools.MyLocationNew_;
import com.lorlezo.android.tools.TimeToolsNew_;

import java.io.Serializable;
import java.util.ArrayList;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PodHotelNewDetailActivity_
    extends PodHotelNewDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during init_; every setContentView overload fires it, so
     * views are looked up again each time content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this activity's notifier the current one, so the static
        // registration in init_ adds to it; the returned notifier is kept so it can be put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the injected fields and extras are already set when the
        // parent's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps later registrations elsewhere from landing on
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which fires the notifier and so calls onViewChanged
        // once the layout exists.
        setContentView(R.layout.activity_podhotel_new_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        orderAdapter = HotelDeatilOrderListAdapter_.getInstance_(this);
        loginState = LoginStateNew_.getInstance(this);
        timeTools = TimeToolsNew_.getInstance(this);
        myLocation = MyLocationNew_.getInstance(this);
        // Extras are read last and overwrite hotelId and hotelTags only for keys present in the
        // intent.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after the layout is inflated lets onViewChanged find the views; a second
        // setContentView call binds again and re-runs initViews.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }
    /**
     * Aliases of intent(...) that return the same kind of builder.
     */
    public static IntentBuilder_ createIntent(Context context) { return intent(context); }
    public static IntentBuilder_ createIntent(android.support.v4.app.Fragment supportFragment) { return intent(supportFragment); }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API 5 the back key does not call onBackPressed by itself
        if ((SdkVersionHelper.getSdkInt()< 5)) {
            // Only the first key-down counts; auto-repeat events from a held key have a repeat
            // count above zero and are ignored.
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        // The key event is always passed on, so on API 5 and later the platform's own back
        // handling applies.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Any lookup returns null if the layout lacks that id; only the four clickable fields are
        // null-checked below.
        titleText = ((TextView) finder.findViewById(R.id.title));
        favoriteButton = ((ImageView) finder.findViewById(R.id.shoucan));
        hotelList = ((ExpandableListView) finder.findViewById(R.id.expandableListView));
        callIcon = ((ImageView) finder.findViewById(R.id.tel));
        leftIcon = ((ImageView) finder.findViewById(R.id.back));
        titleOverlay = ((FrameLayout) finder.findViewById(R.id.flBackground));
        shareIcon = ((ImageView) finder.findViewById(R.id.share));
        topLayout = ((RelativeLayout) finder.findViewById(R.id.headview));
        // Each click handler delegates to a parent method and is attached only when its view was
        // found.
        if (favoriteButton!= null) {
            favoriteButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PodHotelNewDetailActivity_.this.clickCollect();
                }

            }
            );
        }
        if (leftIcon!= null) {
            leftIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PodHotelNewDetailActivity_.this.goBack();
                }

            }
            );
        }
        if (shareIcon!= null) {
            shareIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PodHotelNewDetailActivity_.this.clickShare();
                }

            }
            );
        }
        if (callIcon!= null) {
            callIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PodHotelNewDetailActivity_.this.clickTelephone();
                }

            }
            );
        }
        // Called after every field is assigned and every listener attached, so initViews can rely
        // on the bound views.
        initViews();
    }

    // Reads the hotel id and tags passed in the intent extras
    private void injectExtras_() {
        // getExtras returns null for an intent with no extras; the fields then keep their current
        // values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A present key whose value is null still sets the field to null.
            if (extras_.containsKey("hotelID")) {
                hotelId = extras_.getString("hotelID");
            }
            if (extras_.containsKey("hotelTags")) {
                // The cast checks only that the object is an ArrayList; its element types are not
                // checked here.
                hotelTags = ((ArrayList<LoadHotelTagBean> ) extras_.getSerializable("hotelTags"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading after replacing the intent updates only keys the new intent contains; fields
        // for missing keys stay as they were.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builds the launch intent for this activity; its extra keys must match the ones injectExtras_
     * looks for.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<PodHotelNewDetailActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on the constructor, and startForResult uses it so
         * the result is delivered to that fragment.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, PodHotelNewDetailActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), PodHotelNewDetailActivity_.class);
            this.fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PodHotelNewDetailActivity_.class);
            supportFragment_ = fragment;
        }

        /**
         * Tries in order a support fragment, a framework fragment, an Activity context, then any
         * other context. For example, an application context falls through to startActivity, so
         * requestCode goes unused and no result comes back.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // The options bundle can only be passed on API 16 and later; older versions
                    // start without it.
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        // ActivityCompat takes the options bundle as well and delivers the result
                        // to that activity.
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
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
         * Stores under "hotelID", the key injectExtras_ reads into hotelId.
         */
        public PodHotelNewDetailActivity_.IntentBuilder_ hotelId(String hotelID) {
            return ((PodHotelNewDetailActivity_.IntentBuilder_) super.extra("hotelID", hotelID));
        }
        /**
         * Both aliases write the same key, so the last call wins: hotelId("a").hotelNo("b") leaves
         * "b".
         */
        public PodHotelNewDetailActivity_.IntentBuilder_ hotelNo(String hotelID) { return hotelId(hotelID); }
        public PodHotelNewDetailActivity_.IntentBuilder_ hotelCode(String hotelID) { return hotelId(hotelID); }

        public PodHotelNewDetailActivity_.IntentBuilder_ hotelTags(ArrayList<LoadHotelTagBean> hotelTags) {
            // The cast picks the Serializable overload of extra; the list's elements must also be
            // serializable when the bundle is written.
            return ((PodHotelNewDetailActivity_.IntentBuilder_) super.extra("hotelTags", ((Serializable) hotelTags)));
        }

    }

}

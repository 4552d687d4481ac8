/*
 * Extends PodHotelNewDetailCommentActivity to read its inputs from the intent and start the
 * comments fragment once the layout exists. onCreate installs this activity's notifier, reads the
 * "hotelID" and "hotelDetailBean" extras and registers for view changes, all before the parent's
 * onCreate. It then restores the previous notifier and sets the layout, and the notifier calls
 * onViewChanged, which adds the fragment through initCommentFragment. IntentBuilder_ writes the
 * same keys that loadExtras reads.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.HotelDetailBean;

import java.io.Serializable;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PodHotelNewDetailCommentActivity_
    extends PodHotelNewDetailCommentActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ go to this activity's notifier; the previous
        // one is kept so it can be restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Firing the notifier here is what triggers initCommentFragment, so hotelId and
        // hotelDetailBean must already hold their extras.
        setContentView(R.layout.activity_book_hotel_layout);
    }

    private void init_(Bundle savedInstanceState) {
        // Extras are read first, so both fields are filled before any view-change callback can use
        // them.
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call notifies listeners again; a repeated call reaches initCommentFragment, whose
        // tag check prevents a duplicate fragment.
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

    public static IntentBuilder_ createIntent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API 5 the back key does not call onBackPressed by itself
        if ((SdkVersionHelper.getSdkInt()< 5)) {
            // Only the first key-down of the back key is handled; the event is still passed to
            // super afterwards.
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadExtras() {
        // Absent extras or absent keys leave the fields unchanged; a present key holding null sets
        // the field to null.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("hotelID")) {
                hotelId = extras_.getString("hotelID");
            }
            if (extras_.containsKey("hotelDetailBean")) {
                // Throws ClassCastException if the extra under this key is a different
                // Serializable type.
                hotelDetailBean = ((HotelDetailBean) extras_.getSerializable("hotelDetailBean"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replaced intent updates only the keys it contains; the fragment already added keeps
        // the values it was built with.
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Runs after every setContentView, so the fragment is created only once its container is
        // in the layout.
        initCommentFragment();
    }

    /**
     * Launch builder whose keys match loadExtras; withHotelId and withHotelDetailBean may be
     * chained in any order.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<PodHotelNewDetailCommentActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, PodHotelNewDetailCommentActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PodHotelNewDetailCommentActivity_.class);
            this.fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PodHotelNewDetailCommentActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Same launch order as the detail screen's builder: support fragment, framework
            // fragment, Activity context, then any other context, which cannot return a result.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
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

        public PodHotelNewDetailCommentActivity_.IntentBuilder_ withHotelId(String hotelID) {
            return ((PodHotelNewDetailCommentActivity_.IntentBuilder_) super.extra("hotelID", hotelID));
        }

        public PodHotelNewDetailCommentActivity_.IntentBuilder_ withHotelDetailBean(HotelDetailBean hotelDetailBean) {
            // The Serializable cast selects the bundle overload; HotelDetailBean must be
            // serializable when the intent is written.
            return ((PodHotelNewDetailCommentActivity_.IntentBuilder_) super.extra("hotelDetailBean", ((Serializable) hotelDetailBean)));
        }

    }

}

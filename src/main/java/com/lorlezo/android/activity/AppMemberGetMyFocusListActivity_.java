/*
 * Sets up AppMemberGetMyFocusListActivity. onCreate reads the isFocused and SM_PM_ID extras into
 * isFocused and smPmId, registers for view-change notices, and then sets the layout, whose notice
 * calls showFragment. Because the extras are read before the layout is set, showFragment builds
 * the fragment with the launch values. IntentBuilder_ writes the same two extras and starts the
 * activity from a context, an activity, or either kind of fragment.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lorlezo.android.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppMemberGetMyFocusListActivity_
    extends AppMemberGetMyFocusListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only during injection and super.onCreate, so the listener
        // registered in initInjections binds to this activity; the old notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_book_hotel_layout);
    }

    private void initInjections(Bundle savedInstanceState) {
        // Extras are read ahead of setContentView because showFragment runs during setContentView
        // and copies smPmId and isFocused into the fragment.
        readIntentExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    /**
     * Two factories are provided: one for any Context, and one for a support-library fragment so
     * that results return to that fragment.
     */
    public static AppMemberGetMyFocusListActivity_.IntentBuilder_ intentFor(Context context) {
        return new AppMemberGetMyFocusListActivity_.IntentBuilder_(context);
    }

    public static AppMemberGetMyFocusListActivity_.IntentBuilder_ intentFor(Fragment fragment) {
        return new AppMemberGetMyFocusListActivity_.IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key is forwarded to onBackPressed on its first press only,
        // and super still handles it.
        if (SdkVersionHelper.getSdkInt() <5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return ;
        }
         {
            // Absent keys leave the fields at their defaults, false and 0, so a launch without
            // extras shows the fragment with pmId 0.
            if (extras_.containsKey("isFocused")) {
                isFocused = extras_.getBoolean("isFocused");
            }
        }
         {
            if (extras_.containsKey("SM_PM_ID")) {
                smPmId = extras_.getInt("SM_PM_ID");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // New extras update only the fields; the fragment built earlier keeps the values it was
        // given.
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        showFragment();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AppMemberGetMyFocusListActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, AppMemberGetMyFocusListActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), AppMemberGetMyFocusListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AppMemberGetMyFocusListActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        android.support.v4.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

        /**
         * These keys, isFocused and SM_PM_ID, must match the ones read in readIntentExtras.
         */
        public AppMemberGetMyFocusListActivity_.IntentBuilder_ isFocused(boolean isFocused) {
            return super.extra("isFocused", isFocused);
        }
        /**
         * focused is an alias of isFocused, and memberPmId and pmId below are aliases of smPmId;
         * each writes the same extra.
         */
        public AppMemberGetMyFocusListActivity_.IntentBuilder_ focused(boolean isFocused) { return isFocused(isFocused); }

        public AppMemberGetMyFocusListActivity_.IntentBuilder_ smPmId(int smPmId) {
            return super.extra("SM_PM_ID", smPmId);
        }
        public AppMemberGetMyFocusListActivity_.IntentBuilder_ memberPmId(int smPmId) { return smPmId(smPmId); }
        public AppMemberGetMyFocusListActivity_.IntentBuilder_ pmId(int smPmId) { return smPmId(smPmId); }

    }

}

/*
 * Subclass that prepares PeopleSnsActivity. Before super.onCreate it registers for view changes,
 * gets the LoginStateNew_ instance and copies intent extras into fields. It then sets the layout
 * so onViewChanged can bind the head view, hook the create button and call initFragments.
 * IntentBuilder_ writes the same extra keys that injectExtras_ reads, and setIntent re-runs the
 * injection so a new intent updates the fields.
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

import com.lorlezo.android.R;
import com.lorlezo.android.tools.LoginStateNew_;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PeopleSnsActivity_ extends PeopleSnsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs while this instance's notifier is current, so the listener it registers
        // belongs to this activity. Extras are read before super.onCreate, so the fields are
        // already set by then.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_people_sns);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loginState = LoginStateNew_.getInstance_(this);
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

    public static PeopleSnsActivity_.IntentBuilder_ intent(Context context) {
        return new PeopleSnsActivity_.IntentBuilder_(context);
    }
    public static PeopleSnsActivity_.IntentBuilder_ intentBuilder(Context context) { return intent(context); }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK versions below 5, a first (non-repeated) BACK press calls onBackPressed
        // explicitly. The event still goes on to super.onKeyDown.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        {
            // The create button may be absent from the layout; with no view under this id, no
            // click handler is attached.
            View view = hasViews.findViewById(R.id.newSns);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PeopleSnsActivity_.this.onCreateSnsClick();
                    }

                });
            }
        }
        // initFragments runs last, once headView is bound.
        initFragments();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Each field changes only when its key is present, so a missing key keeps the field's
        // current value. A null extras bundle leaves all three fields unchanged.
        if (extras_!= null) {
            if (extras_.containsKey("userId")) {
                memberId = extras_.getString("userId");
            }
            if (extras_.containsKey("isMe")) {
                isMine = extras_.getBoolean("isMe");
            }
            // The key "fromLocaion" must match the builder's fromLocaion method exactly, and its
            // value goes into isOtherUserSns.
            if (extras_.containsKey("fromLocaion")) {
                isOtherUserSns = extras_.getBoolean("fromLocaion");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PeopleSnsActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, PeopleSnsActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // An Activity context gets a result-returning start. Other contexts get a plain start,
            // passing options only on Jelly Bean and above.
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

        public PeopleSnsActivity_.IntentBuilder_ userId(String userId) {
            return super.extra("userId", userId);
        }

        public PeopleSnsActivity_.IntentBuilder_ isMe(boolean isMe) {
            return super.extra("isMe", isMe);
        }

        public PeopleSnsActivity_.IntentBuilder_ fromLocaion(boolean fromLocaion) {
            return super.extra("fromLocaion", fromLocaion);
        }

    }

}

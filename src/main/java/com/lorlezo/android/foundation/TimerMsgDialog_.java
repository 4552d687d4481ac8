/*
 * Completes TimerMsgDialog: onCreate copies msg, pageMark and countdown from the intent extras,
 * then sets the timer layout, whose notification calls onViewChanged to bind text and then call
 * show. IntentBuilder_ writes the same three extras and starts the dialog from a context or a
 * support fragment, and setIntent re-reads the extras for a replacing intent.
 */
package com.lorlezo.android.foundation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.lorlezo.android.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TimerMsgDialog_ extends TimerMsgDialog implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only during init_ and super.onCreate, so the listener
        // registration lands on it; the previous notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The extras are already in the fields here, so show, reached through onViewChanged, sees
        // msg and countdown.
        setContentView(R.layout.layout_timer_msg_dialog);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the view is set, so onViewChanged binds against the new
        // layout.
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

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("msg")) {
                // msg is read with the untyped get and cast, matching msg(String[]) in
                // IntentBuilder_, which stores a String array.
                this.msg = ((String[]) extras_.get("msg"));
            }
            if (extras_.containsKey("pageMark")) {
                this.pageMark = extras_.getInt("pageMark");
            }
            if (extras_.containsKey("countdown")) {
                this.countdown = extras_.getInt("countdown");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keys missing from the new intent leave the previous values in place.
        injectExtras_();
    }

    public static TimerMsgDialog_.IntentBuilder_ intent(Context context) {
        return new TimerMsgDialog_.IntentBuilder_(context);
    }

    public static TimerMsgDialog_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new TimerMsgDialog_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        text = ((TextView) hasViews.findViewById(R.id.text));
        // show runs only after text is bound, so it can write into it; each later setContentView
        // runs the binding and show again.
        show();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<TimerMsgDialog_.IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, TimerMsgDialog_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TimerMsgDialog_.class);
            // The fragment's activity supplies the context for the intent.
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The fragment is tried first so the result reaches its onActivityResult; a
            // non-Activity context starts the dialog without a result.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public TimerMsgDialog_.IntentBuilder_ msg(String[] msg) {
            return super.extra("msg", msg);
        }

        public TimerMsgDialog_.IntentBuilder_ pageMark(int pageMark) {
            return super.extra("pageMark", pageMark);
        }

        public TimerMsgDialog_.IntentBuilder_ countdown(int countdown) {
            return super.extra("countdown", countdown);
        }
    }

}

/*
 * Wires GuideActivity to AndroidAnnotations view injection and offers an intent builder for
 * launching it. During onCreate it installs its own OnViewChangedNotifier, registers itself and
 * creates the adapter, then restores the previous notifier before setting the layout. Every
 * setContentView overload calls notifyViewChanged, which runs onViewChanged: that looks up the
 * pager and then calls initViews, so the pages and dots are built only once views exist.
 * IntentBuilder_ chooses how to start the activity from a support fragment, a platform fragment or
 * a plain context.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.GuideAdapter_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GuideActivity_
    extends GuideActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered during initFields; the setContentView overrides notify through
     * this field.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the register call in initFields attaches to it
        // rather than to another component's; the previous one is put back right after
        // super.onCreate.
        OnViewChangedNotifier previousInjectionHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectionHelper);
        // Set after the notifier is restored; the override below still fires onViewChanged through
        // the field, not through the current static notifier.
        setContentView(R.layout.activity_guide);
    }

    private void initFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The adapter must exist before onViewChanged calls initViews, which passes it the pages
        // and sets it on the pager.
        this.adapter = GuideAdapter_.getInstance_(this);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    public static GuideActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new GuideActivity_.IntentBuilder_(context);
    }

    public static GuideActivity_.IntentBuilder_ intent(Context context) {
        return intentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5 is a first, non-repeated back key press routed to
        // onBackPressed; the event still goes to the superclass afterwards.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = ((ViewPager) hasViews.findViewById(R.id.viewpager));
        // Runs after the pager field is bound, since initPager sets its adapter and listener.
        initViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<GuideActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, GuideActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), GuideActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GuideActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes priority, then a platform fragment, then the context, so
            // the result returns to whichever fragment started the activity.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // From Jelly Bean on, the stored launch options are passed; older levels use
                    // the call without them.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // A non-Activity context cannot receive a result, so the request code is
                    // dropped and the activity is simply started.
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
        }

    }

}

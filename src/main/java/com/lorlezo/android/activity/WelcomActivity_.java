/*
 * A subclass of WelcomActivity, built on AndroidAnnotations, that sets up the activity before and
 * after the parent's own code runs. Before the parent's onCreate runs, it registers itself for
 * view-change callbacks and fetches the location and login-state singletons. After that, each
 * setContentView overload fires onViewChanged, which looks up four views and attaches click
 * handlers to two of them. Swapping the notifier in onCreate makes the registration go to this
 * instance's own notifier. The nested IntentBuilder_ starts this activity from a context, a
 * framework fragment or a support fragment.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.tools.LoginStateNew_;
import com.lorlezo.android.tools.MyLocationNew_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WelcomActivity_
    extends WelcomActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that holds the listener registered in init_ and is fired after each
     * setContentView, so the view fields get bound.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current first so that the static
        // registerOnViewChangedListener call in init_ attaches to it. The previous notifier is
        // restored afterwards, so later registrations by other objects go back to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so locationService and loginState are already set
        // before any code in the parent's onCreate can read them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        locationService = MyLocationNew_.getInstance(this);
        loginState = LoginStateNew_.getInstance(this);
    }

    @Override
    public View findViewById(int id) {
        // Plain delegation; onViewChanged reaches this method through the HasViews interface.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the views already exist when onViewChanged
        // looks them up; the other two overloads follow the same order.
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
        // Below API level 5 the back key is routed to onBackPressed here
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Only the first event of a held key (repeat count 0) calls onBackPressed, so
                    // holding back fires it once. The event still goes on to super.onKeyDown on
                    // every SDK level.
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the current layout leaves its field null. The casts assume the
        // layout's views have these types; otherwise a ClassCastException is thrown.
        skipBackground = ((ImageView) hasViews.findViewById(R.id.ivSkipBackground));
        welcomeImage = ((ImageView) hasViews.findViewById(R.id.ivWelcome));
        rootLayout = ((RelativeLayout) hasViews.findViewById(R.id.rootRl));
        timeView = ((TextView) hasViews.findViewById(R.id.time));
        // Handlers are attached only when the view exists, so a layout without that id gets no
        // handler. A tap on the time view calls enterMainDirectly, and a tap on the welcome image
        // calls onLaunchClick.
        if (timeView != null) {
            timeView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WelcomActivity_.this.enterMainDirectly();
                }

            }
            );
        }
        if (welcomeImage != null) {
            welcomeImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WelcomActivity_.this.onLaunchClick();
                }

            }
            );
        }
    }

    /**
     * Intent builder targeting WelcomActivity_. The constructor used decides which field is set,
     * and startForResult checks them in order: support fragment, then framework fragment, then the
     * context.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, WelcomActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the builder's context, while the fragment
            // itself is kept so the result is delivered back to that fragment.
            super(fragment.getActivity(), WelcomActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), WelcomActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The Fragment.startActivityForResult overload that takes an options bundle
                    // exists only from JELLY_BEAN (API 16), so older devices drop lastOptions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // An Activity context can receive a result, so the request code is passed
                    // through ActivityCompat. Any other context can only start the activity, so
                    // requestCode is not used and lastOptions is passed only from API 16.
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

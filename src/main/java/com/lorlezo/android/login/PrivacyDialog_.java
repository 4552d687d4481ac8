/*
 * Subclasses PrivacyDialog to inject its BasicInfo bean, look up its views, attach click handlers,
 * and offer an intent builder that starts it. onCreate installs this object's own
 * OnViewChangedNotifier around init_ and the base onCreate, then sets the layout. Setting the
 * layout fires the notifier, which calls onViewChanged to fill the view fields, wire the agree,
 * confirm and cancel clicks, and finally run initPrivacyDialog. So basicInfo is present from the
 * base onCreate on, and initPrivacyDialog runs only after the view lookups.
 */
package com.lorlezo.android.login;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.config.BasicInfo_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrivacyDialog_
    extends PrivacyDialog
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this instance's notifier before init_ makes registerOnViewChangedListener
        // attach this activity to it rather than to whichever notifier was current. The previous
        // notifier is restored once the base onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so the view-changed callback, and with it initPrivacyDialog,
        // runs after injection and the base onCreate have finished.
        setContentView(R.layout.layout_privacy_dialog);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Injected before super.onCreate, so the base class can already use basicInfo in its own
        // onCreate.
        basicInfo = BasicInfo_.getInstance_(this);
    }

    /**
     * Plain delegation that lets this activity serve as the HasViews that onViewChanged searches.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies the listener, so a new layout rebinds the fields
        // and handlers and runs initPrivacyDialog again.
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

    public static PrivacyDialog_.IntentBuilder_ intent(Context context) {
        return new PrivacyDialog_.IntentBuilder_(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the framework does not dispatch onBackPressed itself, so a first,
        // non-repeated back press is routed there by hand; the event still continues to
        // super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById gives null for an id missing from the current layout, so these fields can
        // be null, and each click listener is attached only when its view was found.
        privacyText = ((TextView) hasViews.findViewById(R.id.privacyText));
        agreePrivacyText = ((TextView) hasViews.findViewById(R.id.agreePrivacyText));
        agreePrivacyBtn = ((ImageView) hasViews.findViewById(R.id.agreePrivacyBtn));
        if (agreePrivacyBtn!= null) {
            agreePrivacyBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PrivacyDialog_.this.agreePrivacyBtn();
                }

            }
            );
        }
        {
            View view = hasViews.findViewById(R.id.confirmButton);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PrivacyDialog_.this.confirmButton();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.cancelButton);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PrivacyDialog_.this.cancelButton();
                    }

                }
                );
            }
        }
        // Called after every lookup and listener above, so it sees the bound fields.
        initPrivacyDialog();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PrivacyDialog_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, PrivacyDialog_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // With an Activity context the result returns to that activity and lastOptions is
            // passed on. Any other context can only start the activity, so requestCode is dropped;
            // options are passed only from API 16 (Jelly Bean), where that startActivity overload
            // exists.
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

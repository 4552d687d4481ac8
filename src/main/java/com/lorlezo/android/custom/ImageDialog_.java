/*
 * Subclass of ImageDialog that fills its fields: onCreate reads the drawable extra, then setting
 * the layout notifies onViewChanged, which binds image and calls initViews. IntentBuilder_ builds
 * the matching intent.
 */
package com.lorlezo.android.custom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorlezo.android.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ImageDialog_
    extends ImageDialog
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is current only while init_ registers the listener and
        // super.onCreate runs; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Must come after injectExtras_, because setting the layout triggers onViewChanged and
        // initViews, which reads drawable.
        setContentView(R.layout.dialog_image);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies after the view is set, so findViewById in
        // onViewChanged sees the new layout.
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

    public static ImageDialog_.IntentBuilder_ intent(Context context) {
        return new ImageDialog_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        image = ((ImageView) hasViews.findViewById(R.id.image));
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("drawable")) {
                // Without this extra, drawable keeps its default of 0.
                drawable = extras_.getInt("drawable");
            }
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ImageDialog_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, ImageDialog_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Only an Activity can receive a result; any other context starts the activity plainly
            // and requestCode goes unused.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        /**
         * Stores the resource id under the same "drawable" key that injectExtras_ reads.
         */
        public ImageDialog_.IntentBuilder_ drawable(int drawable) {
            return super.extra("drawable", drawable);
        }

    }

}

/*
 * Subclass that connects CreateSnsActivity to its layout and launch intent. Before the base
 * onCreate it reads the extras and obtains locationHelper. Setting the content view then triggers
 * onViewChanged, which binds the image, text field and header, and routes upload taps, image taps
 * and text edits to the base class. It finally calls initViews. IntentBuilder_ launches the screen
 * and offers a typed setter for the "type" extra.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.tools.MyLocationNew_;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreateSnsActivity_ extends CreateSnsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier made current only during onCreate, so the listener registered in initActivity is
     * attached to it.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewHelper current, registers in initActivity, then restores the prior notifier
        // once base setup is done.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initActivity(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Called after super.onCreate. The override below notifies, so view binding and initViews
        // happen after the extras and locationHelper are set.
        setContentView(R.layout.activity_create_sns_layout);
    }

    /**
     * Runs before the base onCreate, so the extras and locationHelper are ready for any base code
     * that reads them.
     */
    private void initActivity(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = (InputMethodManager) getSystemService("input_method");
        locationHelper = MyLocationNew_.getInstance_(this);
        loadExtras();
    }

    /**
     * Each variant notifies after the layout is replaced, which rebinds the fields and reattaches
     * the listeners.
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

    public static CreateSnsActivity_.IntentBuilder_ intent(Context context) {
        return new CreateSnsActivity_.IntentBuilder_(context);
    }
    /**
     * Alias for intent(context).
     */
    public static CreateSnsActivity_.IntentBuilder_ intentBuilder(Context context) { return intent(context); }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the framework did not call onBackPressed, so a non-repeated back
        // press calls it here before the default handling.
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
        // Lookups that find nothing leave their fields null; the later blocks check for null
        // before attaching listeners.
        contentImage = ((ImageView) hasViews.findViewById(R.id.contentImage));
        contentEditText = ((EditText) hasViews.findViewById(R.id.contentEditText));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        {
            View view = hasViews.findViewById(R.id.uploadSns);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CreateSnsActivity_.this.uploadSns();
                    }
                });
            }
        }
        {
            // Reuses the field bound above, so the image tap handler exists only when contentImage
            // was found.
            if (contentImage!= null) {
                contentImage.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CreateSnsActivity_.this.onContentImageClick();
                    }
                });
            }
        }
        {
            // Looks up the same edit field again, as a TextView. Only afterTextChanged forwards,
            // passing the final Editable to onContentTextChanged.
            TextView view_ = ((TextView) hasViews.findViewById(R.id.contentEditText));
            if (view_!= null) {
                view_.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        CreateSnsActivity_.this.onContentTextChanged(editable);
                    }
                });
            }
        }
        // Called last, once every bound field and listener is in place.
        initViews();
    }

    /**
     * Copies each key that is present into its field; absent keys keep the current value. Note the
     * key spellings "orderID" and "hotelID".
     */
    private void loadExtras() {
        final Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("orderID")) {
                orderId = extras_.getString("orderID");
            }
            if (extras_.containsKey("hotelName")) {
                hotelName = extras_.getString("hotelName");
            }
            if (extras_.containsKey("type")) {
                type = extras_.getString("type");
            }
            if (extras_.containsKey("checkInTime")) {
                checkInTime = extras_.getString("checkInTime");
            }
            if (extras_.containsKey("roomTypeName")) {
                roomTypeName = extras_.getString("roomTypeName");
            }
            if (extras_.containsKey("hotelID")) {
                hotelId = extras_.getString("hotelID");
            }
        }
    }

    /**
     * Keeps the fields in step with a replaced intent. Views that are already built are not
     * rebuilt here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * The constructor used decides the launch path: support fragment, framework fragment or plain
     * context.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CreateSnsActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, CreateSnsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CreateSnsActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CreateSnsActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Tries the support fragment, then the framework fragment (passing options from API 16),
         * then an Activity through ActivityCompat. A non-Activity context falls back to
         * startActivity and gets no result.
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
         * Writes the "type" extra that loadExtras reads. The cast restores the concrete builder
         * type for chaining.
         */
        public CreateSnsActivity_.IntentBuilder_ type(String type) {
            return ((CreateSnsActivity_.IntentBuilder_) super.extra("type", type));
        }

    }

}

/*
 * Wires AroundStoreActivity: before the parent onCreate runs, it fills the input manager, the
 * adapters, the login state and the "code" extra. The parent's setContentView call lands in this
 * class's overrides, which fire the notifier, and onViewChanged then binds every view by id and
 * attaches the click and text listeners. A notifier of this class's own is installed only for the
 * length of onCreate, and the previous one is put back afterwards. IntentBuilder_ builds launch
 * intents carrying the "code" extra and starts them from a context, a platform fragment or a
 * support fragment.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hb.views.XListView;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.ProductAdapter_;
import com.lorlezo.android.adapter.StoreCommentAdapter_;
import com.lorlezo.android.tools.LoginStateNew_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AroundStoreActivity_ extends AroundStoreActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public static AroundStoreActivity_.IntentBuilder_ intent(Context context) {
        return new AroundStoreActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved so it can be put back once this activity's setup is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so code and the adapters are set when the parent
        // starts loading data and binding the list.
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier installed just before, so that notifier's notifyViewChanged
        // reaches onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        productAdapter = ProductAdapter_.getInstance_(this);
        loginState = LoginStateNew_.getInstance_(this);
        commentAdapter = StoreCommentAdapter_.getInstance_(this);
        // Reads the merchant id before any request is built.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binds the views as soon as the layout is set, before the parent's onCreate continues to
        // setupListView.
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
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout lacks that id; the listener blocks below check
        // for null before attaching.
        storeNameText = ((TextView) hasViews.findViewById(R.id.textStore));
        recommendText = ((TextView) hasViews.findViewById(R.id.tvRecommend));
        noDataView = ((ScrollView) hasViews.findViewById(R.id.noData));
        commentList = ((XListView) hasViews.findViewById(R.id.commentList));
        telephoneText = ((TextView) hasViews.findViewById(R.id.tvTelephone));
        sendButton = ((Button) hasViews.findViewById(R.id.sendComment));
        detailsLayout = ((ScrollView) hasViews.findViewById(R.id.lldetails));
        addressText = ((TextView) hasViews.findViewById(R.id.tvAddress));
        commentLayout = ((RelativeLayout) hasViews.findViewById(R.id.llcomment));
        productGrid = ((GridView) hasViews.findViewById(R.id.ivProduct));
        backIcon = ((ImageView) hasViews.findViewById(R.id.back));
        businessHoursText = ((TextView) hasViews.findViewById(R.id.tvBusiness));
        commentTab = ((TextView) hasViews.findViewById(R.id.comment));
        consumeText = ((TextView) hasViews.findViewById(R.id.textConsume));
        commentInput = ((EditText) hasViews.findViewById(R.id.etComment));
        detailsTab = ((TextView) hasViews.findViewById(R.id.details));
        storeImage = ((ImageView) hasViews.findViewById(R.id.storeImage));

        // The tab, send and back views get click handlers that call the matching methods of the
        // parent class.
        if (detailsTab != null) {
            detailsTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AroundStoreActivity_.this.showDetailsTab();
                }
            });
        }

        if (commentTab != null) {
            commentTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AroundStoreActivity_.this.showCommentTab();
                }
            });
        }

        if (sendButton != null) {
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AroundStoreActivity_.this.sendComment();
                }
            });
        }

        if (backIcon != null) {
            backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AroundStoreActivity_.this.goBack();
                }
            });
        }

        // The comment field is looked up again as a TextView just to attach the watcher; only
        // afterTextChanged does work.
        TextView view_etComment = ((TextView) hasViews.findViewById(R.id.etComment));

        if (view_etComment != null) {
            view_etComment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after each edit so the send button's clickable state follows the
                    // current text.
                    AroundStoreActivity_.this.updateSendButton(s);
                }
            });
        }
    }

    /**
     * Leaves code unchanged, 0 on first launch, when there are no extras or no "code" key.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("code")) {
                code = extras_.getInt("code");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK version 5 the first press of the back key is routed to onBackPressed; repeated
        // presses from holding the key are ignored, and the key always goes on to super.
        if (SdkVersionHelper.getSdkInt() < 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Only code is refreshed from the new intent; no data is reloaded here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Exactly one of the two fragment fields is set, and only by the matching fragment
     * constructor.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<AroundStoreActivity_.IntentBuilder_> {
        private android.support.v4.app.Fragment supportFragment_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, AroundStoreActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AroundStoreActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AroundStoreActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Prefers the support fragment, then the platform fragment (options passed only from
            // Jelly Bean on), then an Activity context; a plain context can only start the
            // activity, so no result comes back.
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment_.startActivityForResult(intent, requestCode);
                }
            } else {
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

        /**
         * Stores the merchant id under "code", the key injectExtras_ reads, and returns the
         * builder for chaining.
         */
        public AroundStoreActivity_.IntentBuilder_ code(int code) {
            return super.extra("code", code);
        }
    }
}

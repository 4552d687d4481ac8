/*
 * Wires the find-password screen onto FindPassWordActivity. onCreate installs this activity's own
 * view-change notifier and fetches the input method manager before the parent's onCreate runs. It
 * then restores the previous notifier and sets the layout, and that setContentView call triggers
 * onViewChanged. onViewChanged binds the radio buttons, edit fields, header and radio group, hooks
 * the verify-code and confirm buttons by id, and calls setupViews last. IntentBuilder_ builds the
 * launching intent and starts it from a support fragment, a framework fragment or a context.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hb.views.XListView;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.AppSnsSearchAdapter_;
import com.lorlezo.android.adapter.PromotionsListAdapter_;
import com.lorlezo.android.beans.PromotionBean;
import com.lorlezo.android.beans.SnsContentBean;
import com.lorlezo.android.tools.LoginStateNew_;
import com.lorlezo.android.tools.MyLocationNew_;
import com.lorlezo.android.views.NoDataView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds view binding, extra injection and an intent builder on top of DynamicNewCircleActivity.
 */
public final class DynamicNewCircleActivity_ extends DynamicNewCircleActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered in initFields; the setContentView overrides notify it so view
     * lookup and initPage run after each content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this activity's notifier the current one and returns the earlier
        // one, so the registration inside initFields lands on onViewChangedNotifier_ rather than
        // elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the adapters, helpers and tabType already exist when the
        // parent's onCreate executes.
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the override below notifies the listener, which
        // binds views and calls initPage.
        setContentView(R.layout.activity_dynamic_new_circle);
    }

    private void initFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        snsAdapter = AppSnsSearchAdapter_.create(this);
        promotionAdapter = PromotionsListAdapter_.create(this);
        // Both helpers come from getInstance, unlike the adapters, which are created per activity
        // through create.
        locationHelper = MyLocationNew_.getInstance(this);
        loginState = LoginStateNew_.getInstance(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Without this notification the view fields stay unbound and initPage never runs.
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

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }
    /**
     * Alias that returns the same builder as intent for the given support fragment.
     */
    public static IntentBuilder_ createIntent(Fragment supportFragment) { return intent(supportFragment); }

    @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the platform does not route Back to onBackPressed, so a non-repeated
        // Back press is forwarded by hand; the event still goes on to super either way.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks that id; the blocks below skip attaching a
        // listener to any such view.
        messageWallTab = ((TextView) hasViews.findViewById(R.id.wall));
        newSnsIcon = ((ImageView) hasViews.findViewById(R.id.newSns));
        backButton = hasViews.findViewById(R.id.back);
        talkTab = ((TextView) hasViews.findViewById(R.id.shuoshuo));
        emptyView = ((NoDataView) hasViews.findViewById(R.id.noDataCue));
        messageListButton = ((TextView) hasViews.findViewById(R.id.messageList));
        titleView = ((TextView) hasViews.findViewById(R.id.titleText));
        publishButton = ((TextView) hasViews.findViewById(R.id.publish));
        homeIcon = ((ImageView) hasViews.findViewById(R.id.home));
        circleTab = ((TextView) hasViews.findViewById(R.id.hot));
        newsButton = ((ImageView) hasViews.findViewById(R.id.myHomeInfo));
        webView = ((WebView) hasViews.findViewById(R.id.webView));
        circleListView = ((XListView) hasViews.findViewById(R.id.hotXListView));
        messageButton = ((TextView) hasViews.findViewById(R.id.message));
        talkListView = ((ListView) hasViews.findViewById(R.id.shuoshuoListView));
        submitButton = ((TextView) hasViews.findViewById(R.id.submit));
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DynamicNewCircleActivity_.this.handleBack();
                }
            });
        }
        if (messageListButton != null) {
            messageListButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DynamicNewCircleActivity_.this.clearMessages();
                }
            });
        }
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DynamicNewCircleActivity_.this.onSubmitClick();
                }
            });
        }
        if (talkTab != null) {
            talkTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DynamicNewCircleActivity_.this.talkTab();
                }
            });
        }
        if (homeIcon != null) {
            homeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DynamicNewCircleActivity_.this.openProfile();
                }
            });
        }
        if (newSnsIcon != null) {
            newSnsIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DynamicNewCircleActivity_.this.openCreateSns();
                }
            });
        }
        if (newsButton != null) {
            newsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DynamicNewCircleActivity_.this.openMessageHistory();
                }
            });
        }
        if (circleTab != null) {
            circleTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DynamicNewCircleActivity_.this.circleTab();
                }
            });
        }
        if (messageButton != null) {
            messageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DynamicNewCircleActivity_.this.onMessageClick();
                }
            });
        }
        if (publishButton != null) {
            publishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DynamicNewCircleActivity_.this.saveUserInfo();
                }
            });
        }
        if (messageWallTab != null) {
            messageWallTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DynamicNewCircleActivity_.this.messageWallTab();
                }
            });
        }
        if (circleListView != null) {
            circleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked item is cast to SnsContentBean, so whatever adapter the parent
                    // reports must hold that type at that position.
                    DynamicNewCircleActivity_.this.openSnsDetail((SnsContentBean) parent.getAdapter().getItem(position));
                }
            });
        }

        if (talkListView != null) {
            talkListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Same lookup as above, but the items on this list are cast to PromotionBean
                    // before being handed to openPromotion.
                    DynamicNewCircleActivity_.this.openPromotion((PromotionBean) parent.getAdapter().getItem(position));
                }
            });
        }
        // Called only after all fields and listeners are bound, so initPage may use any of them.
        initPage();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // tabType is overwritten only when the key is present; otherwise the value from an
            // earlier intent or the field's default stays.
            if (extras_.containsKey("type")) {
                tabType = extras_.getString("type");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras so tabType follows the new intent; only the field is updated here, and
        // nothing is rebuilt.
        injectExtras_();
    }

    /**
     * Builds an intent for this activity and remembers which kind of fragment, if any, launches
     * it, so startForResult can pick the matching start call.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<DynamicNewCircleActivity_.IntentBuilder_> {

        private Fragment supportFragment;
        private android.app.Fragment appFragment;

        public IntentBuilder_(Context context) {
            super(context, DynamicNewCircleActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), DynamicNewCircleActivity_.class);
            appFragment = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), DynamicNewCircleActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launch order: support fragment, then framework fragment, then an Activity context; a
            // plain context cannot receive a result and only starts the activity. The options
            // bundle is passed only on API 16 and up, where those overloads exist.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (appFragment!= null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        appFragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        appFragment.startActivityForResult(intent, requestCode);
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

        public DynamicNewCircleActivity_.IntentBuilder_ type(String type) {
            return super.extra("type", type);
        }
        /**
         * Stores its argument under the same "type" key as type().
         */
        public DynamicNewCircleActivity_.IntentBuilder_ residenceState(String type) { return type(type); }

    }

}

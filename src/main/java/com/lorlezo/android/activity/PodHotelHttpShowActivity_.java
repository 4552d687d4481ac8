/*
 * Sets up the web page screen. Before the parent onCreate it registers as the view listener,
 * fetches the shared location helper and copies launch extras into fields; afterwards it sets the
 * http_show layout. Setting any content view fires the notifier, and onViewChanged binds the web
 * view, title, error layout and button views, then calls initPage, so initPage sees both extras
 * and views. IntentBuilder_ writes the extras, and each alias method forwards to one base setter,
 * so aliases write the same key.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.tools.MyLocationNew_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PodHotelHttpShowActivity_
    extends PodHotelHttpShowActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as listener; every setContentView overload calls it so that
     * onViewChanged runs.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in only around super.onCreate so the registration lands on this notifier, then
        // restored.
        OnViewChangedNotifier previousNotifier =
            OnViewChangedNotifier.replaceNotifier(injector);
        onCreateInit(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.http_show);
    }

    private void onCreateInit(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // The location helper and extras are assigned before super.onCreate, so they are in place
        // for any later lifecycle step.
        locationHelper = MyLocationNew_.getInstance(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(((HasViews) this));
    }

    public static PodHotelHttpShowActivity_.IntentBuilder_ intent(Context context) {
        return new PodHotelHttpShowActivity_.IntentBuilder_(context);
    }

    public static PodHotelHttpShowActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PodHotelHttpShowActivity_.IntentBuilder_(fragment);
    }
    /**
     * createIntent and intentBuilder are aliases of intent, and each returns a new builder for the
     * same context or fragment.
     */
    public static PodHotelHttpShowActivity_.IntentBuilder_ createIntent(Context context) { return intent(context); }
    public static PodHotelHttpShowActivity_.IntentBuilder_ createIntent(Fragment fragment) { return intent(fragment); }
    public static PodHotelHttpShowActivity_.IntentBuilder_ intentBuilder(Context context) { return intent(context); }
    public static PodHotelHttpShowActivity_.IntentBuilder_ intentBuilder(Fragment fragment) { return intent(fragment); }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before Eclair the back key was not sent to onBackPressed, so a first, non-repeated press
        // is routed there by hand; the parent onKeyDown still runs.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK)
            && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews view) {
        // Fields take views by id as written: iconView gets httpForward, topBarView gets back,
        // backButtonView gets close, titleBarView gets share and logoView gets httpBack. initPage
        // runs only after all of them are assigned, and any id missing from the layout leaves its
        // field null.
        errorView = view.findViewById(R.id.noNetWorkLayout);
        iconView = ((ImageView) view.findViewById(R.id.httpForward));
        topBarView = view.findViewById(R.id.back);
        webView = ((WebView) view.findViewById(R.id.webView));
        backButtonView = view.findViewById(R.id.close);
        titleBarView = view.findViewById(R.id.share);
        titleView = ((TextView) view.findViewById(R.id.titleText));
        logoView = ((ImageView) view.findViewById(R.id.httpBack));
        initPage();
    }

    private void injectExtras_() {
        // Maps each optional extra to a field: link to pageUrl, infoIsFirst to showDialogPending,
        // umeng to pageName, type to authType, title to title, info to dialogMessage and
        // isFromWelcomeAd to isFromWelcomeAd. Absent keys leave their fields untouched.
        Bundle bundle_ = getIntent().getExtras();
        if (bundle_!= null) {
            if (bundle_.containsKey("link")) {
                pageUrl = bundle_.getString("link");
            }
            if (bundle_.containsKey("infoIsFirst")) {
                showDialogPending = bundle_.getBoolean("infoIsFirst");
            }
            if (bundle_.containsKey("umeng")) {
                pageName = bundle_.getString("umeng");
            }
            if (bundle_.containsKey("type")) {
                authType = bundle_.getString("type");
            }
            if (bundle_.containsKey("title")) {
                title = bundle_.getString("title");
            }
            if (bundle_.containsKey("info")) {
                dialogMessage = bundle_.getString("info");
            }
            if (bundle_.containsKey("isFromWelcomeAd")) {
                isFromWelcomeAd = bundle_.getBoolean("isFromWelcomeAd");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment appFragment;
        private Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, PodHotelHttpShowActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), PodHotelHttpShowActivity_.class);
            appFragment = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PodHotelHttpShowActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Start target in priority order: the support fragment; the platform fragment, with
            // options only from API 16; an Activity context via ActivityCompat; and otherwise a
            // plain startActivity, which returns no result.
            if (supportFragment!= null) {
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

        /**
         * url, setUrl, withUrl and linkHttp all forward here, so url(x) and link(x) produce the
         * same intent.
         */
        public IntentBuilder_ link(String link) {
            return super.extra("link", link);
        }
        public IntentBuilder_ url(String link) { return link(link); }
        public IntentBuilder_ setUrl(String link) { return link(link); }
        public IntentBuilder_ withUrl(String link) { return link(link); }
        public IntentBuilder_ linkHttp(String link) { return link(link); }

        /**
         * Read back into showDialogPending; isFirst writes the same key.
         */
        public IntentBuilder_ infoIsFirst(boolean infoIsFirst) {
            return super.extra("infoIsFirst", infoIsFirst);
        }
        public IntentBuilder_ isFirst(boolean infoIsFirst) { return infoIsFirst(infoIsFirst); }

        /**
         * Read back into pageName; pageName, setPageName, withPageName and from all write this
         * umeng key.
         */
        public IntentBuilder_ umeng(String umeng) {
            return super.extra("umeng", umeng);
        }
        public IntentBuilder_ pageName(String umeng) { return umeng(umeng); }
        public IntentBuilder_ setPageName(String umeng) { return umeng(umeng); }
        public IntentBuilder_ withPageName(String umeng) { return umeng(umeng); }
        public IntentBuilder_ from(String umeng) { return umeng(umeng); }

        /**
         * Read back into authType; linkType and source write the same type key.
         */
        public IntentBuilder_ type(String type) {
            return super.extra("type", type);
        }
        public IntentBuilder_ linkType(String type) { return type(type); }
        public IntentBuilder_ source(String type) { return type(type); }

        /**
         * title, name, setTitle and withTitle all write this one title key.
         */
        public IntentBuilder_ title(String title) {
            return super.extra("title", title);
        }
        public IntentBuilder_ name(String title) { return title(title); }
        public IntentBuilder_ setTitle(String title) { return title(title); }
        public IntentBuilder_ withTitle(String title) { return title(title); }

        /**
         * Read back into dialogMessage; disclaimer writes the same info key.
         */
        public IntentBuilder_ info(String info) {
            return super.extra("info", info);
        }
        public IntentBuilder_ disclaimer(String info) { return info(info); }

        /**
         * Boolean read back into the screen's isFromWelcomeAd field.
         */
        public IntentBuilder_ isFromWelcomeAd(boolean isFromWelcomeAd) {
            return super.extra("isFromWelcomeAd", isFromWelcomeAd);
        }

    }

}

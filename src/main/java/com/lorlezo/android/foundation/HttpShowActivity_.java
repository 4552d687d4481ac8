/*
 * Completes HttpShowActivity through AndroidAnnotations' view notifier. onCreate assigns
 * webSkippingWay and location, copies link, title, info, type and three flags from the intent
 * extras, then sets the web layout. That layout's notification makes onViewChanged bind the views,
 * attach the share and back clicks and call initPodHotelOrderActivity. IntentBuilder_ writes the
 * same extras under matching keys and starts the activity from a context or a support fragment,
 * and setIntent re-reads the extras when a new intent replaces the current one.
 */
package com.lorlezo.android.foundation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.lorlezo.android.R;
import com.lorlezo.android.location.MyLocation_;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HttpShowActivity_ extends HttpShowActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity's own notifier is current only while init_ registers this listener and
        // super.onCreate runs; the previous notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the extras are injected, so initPodHotelOrderActivity, reached from
        // onViewChanged, sees link, title and the flags.
        setContentView(R.layout.activity_web_primeval);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both helpers are assigned before super.onCreate and before any view callback.
        webSkippingWay = WebSkippingWay_.getInstance_(this);
        location = MyLocation_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies after the view is in place, so each new layout is
        // bound again through onViewChanged.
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
        // A missing key leaves its field unchanged; with no extras at all, every field keeps its
        // current value.
        if (extras_!= null) {
            if (extras_.containsKey("link")) {
                this.link = extras_.getString("link");
            }
            if (extras_.containsKey("title")) {
                this.title = extras_.getString("title");
            }
            if (extras_.containsKey("info")) {
                this.info = extras_.getString("info");
            }
            if (extras_.containsKey("type")) {
                this.type = extras_.getInt("type");
            }
            if (extras_.containsKey("isFromWelcomeAd")) {
                this.isFromWelcomeAd = extras_.getBoolean("isFromWelcomeAd");
            }
            if (extras_.containsKey("isFrom")) {
                this.isFrom = extras_.getBoolean("isFrom");
            }
            if (extras_.containsKey("isShare")) {
                this.isShare = extras_.getBoolean("isShare");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so the fields follow the new intent; keys absent from it keep their
        // old values.
        injectExtras_();
    }

    public static HttpShowActivity_.IntentBuilder_ intent(Context context) {
        return new HttpShowActivity_.IntentBuilder_(context);
    }

    public static HttpShowActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new HttpShowActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up in the layout just set; an id that layout lacks leaves the field
        // null.
        webView = ((WebView) hasViews.findViewById(R.id.webView));
        titleText = ((TextView) hasViews.findViewById(R.id.titleText));
        share = hasViews.findViewById(R.id.share);
        back = hasViews.findViewById(R.id.back);
        noNetWorkLayout = hasViews.findViewById(R.id.noNetWorkLayout);
        {
            View view = hasViews.findViewById(R.id.share);
            // Listeners are attached only when the view exists, so a layout without share or back
            // does not fail here.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HttpShowActivity_.this.share();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HttpShowActivity_.this.back();
                    }
                });
            }
        }
        // Runs last, once all fields and click handlers are in place.
        initPodHotelOrderActivity();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<HttpShowActivity_.IntentBuilder_> {

        /**
         * Set only by the fragment constructor; when present, the result goes to the fragment.
         */
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, HttpShowActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's activity is the context that builds the intent.
            super(fragment.getActivity(), HttpShowActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The fragment is tried first so its onActivityResult gets the result, then an
            // Activity context; otherwise it is a plain start where requestCode has no effect.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        /**
         * Each builder method stores its value under the key injectExtras_ reads, e.g. link(...)
         * under "link".
         */
        public HttpShowActivity_.IntentBuilder_ link(String link) {
            return super.extra("link", link);
        }

        public HttpShowActivity_.IntentBuilder_ title(String title) {
            return super.extra("title", title);
        }

        public HttpShowActivity_.IntentBuilder_ info(String info) {
            return super.extra("info", info);
        }

        public HttpShowActivity_.IntentBuilder_ type(int type) {
            return super.extra("type", type);
        }

        public HttpShowActivity_.IntentBuilder_ isFromWelcomeAd(boolean isFromWelcomeAd) {
            return super.extra("isFromWelcomeAd", isFromWelcomeAd);
        }

        public HttpShowActivity_.IntentBuilder_ isFrom(boolean isFrom) {
            return super.extra("isFrom", isFrom);
        }

        public HttpShowActivity_.IntentBuilder_ isShare(boolean isShare) {
            return super.extra("isShare", isShare);
        }
    }

}

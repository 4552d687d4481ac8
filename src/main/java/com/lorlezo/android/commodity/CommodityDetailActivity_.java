/*
 * Subclass of CommodityDetailActivity that reads the commodityID and count extras before the
 * superclass onCreate, then sets the detail layout. Each setContentView call binds the header,
 * price, image, name and description views and the submit click, then calls
 * initCommodityDetailActivity. setIntent reads the extras again from a new intent. The nested
 * builder puts both ints into the intent and starts the activity from a context or a support
 * fragment.
 */
package com.lorlezo.android.commodity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.lorlezo.android.R;
import com.lorlezo.android.foundation.HeadView;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommodityDetailActivity_ extends CommodityDetailActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before super.onCreate, so the superclass sees commodityID and count in
        // its own onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers the notifier inside setContentView, which binds the views
        // and then runs the init method.
        setContentView(R.layout.activity_commodity_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Because every overload notifies, replacing the content later binds the fields again to
        // the new views.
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
            // Each key is read only if present; an absent key leaves the field at its current
            // value rather than 0.
            if (extras_.containsKey("commodityID")) {
                this.commodityID = extras_.getInt("commodityID");
            }
            if (extras_.containsKey("count")) {
                this.count = extras_.getInt("count");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent replaces commodityID and count only for the keys it actually carries.
        injectExtras_();
    }

    public static CommodityDetailActivity_.IntentBuilder_ intent(Context context) {
        return new CommodityDetailActivity_.IntentBuilder_(context);
    }

    public static CommodityDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CommodityDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        allPrice = ((TextView) hasViews.findViewById(R.id.allPrice));
        image = ((ImageView) hasViews.findViewById(R.id.image));
        name = ((TextView) hasViews.findViewById(R.id.name));
        price = ((TextView) hasViews.findViewById(R.id.price));
        describe = ((TextView) hasViews.findViewById(R.id.describe));
        {
            // The submit click is wired only if the layout has a submit view; there is no field
            // for it.
            View view = hasViews.findViewById(R.id.submit);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommodityDetailActivity_.this.submit();
                    }
                });
            }
        }
        // Runs after all views are bound, so the init method can fill them with detail data.
        initCommodityDetailActivity();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<CommodityDetailActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, CommodityDetailActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // Uses the fragment's activity as the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), CommodityDetailActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // With a fragment the result goes back to the fragment; with an Activity context the
            // activity is started for a result with the stored options.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // Other contexts cannot receive a result, so the activity is started plainly and
                // requestCode is ignored.
                context.startActivity(intent, lastOptions);
            }
        }

        public CommodityDetailActivity_.IntentBuilder_ commodityID(int commodityID) {
            // Key "commodityID" matches the key injectExtras_ reads, which is what ties the
            // builder to the field.
            return super.extra("commodityID", commodityID);
        }

        public CommodityDetailActivity_.IntentBuilder_ count(int count) {
            // Sent as an int under "count", read back with getInt.
            return super.extra("count", count);
        }
    }

}

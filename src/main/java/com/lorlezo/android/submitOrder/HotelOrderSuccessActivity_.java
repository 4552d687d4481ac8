/*
 * Launch wrapper for HotelOrderSuccessActivity. It reads the orderNo extra before the parent's
 * onCreate, which starts the order request, and offers IntentBuilder_ to build the launching
 * intent with that extra. It sets no layout and binds no views.
 */
package com.lorlezo.android.submitOrder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class HotelOrderSuccessActivity_ extends HotelOrderSuccessActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, since the parent's onCreate immediately sends orderNo
        // in its request.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    private void init_(Bundle savedInstanceState) {
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Read only when present; a launch without this key leaves orderNo null.
            if (extras_.containsKey("orderNo")) {
                this.orderNo = extras_.getString("orderNo");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Only refreshes the field; the request already sent from onCreate is not repeated.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static HotelOrderSuccessActivity_.IntentBuilder_ intent(Context context) {
        return new HotelOrderSuccessActivity_.IntentBuilder_(context);
    }

    public static HotelOrderSuccessActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new HotelOrderSuccessActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<HotelOrderSuccessActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, HotelOrderSuccessActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HotelOrderSuccessActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Support fragment first, then an Activity context for a result, else a plain start
            // that returns no result.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        /**
         * Writes the "orderNo" key that injectExtras_ reads and returns the builder for chaining,
         * e.g. intent(ctx).orderNo(no).start().
         */
        public HotelOrderSuccessActivity_.IntentBuilder_ orderNo(String orderNo) {
            return super.extra("orderNo", orderNo);
        }
    }

}

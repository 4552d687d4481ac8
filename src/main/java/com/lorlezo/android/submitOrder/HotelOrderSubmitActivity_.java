/*
 * Connects HotelOrderSubmitActivity with its layout, injected beans and launch extras. onCreate
 * prepares the login state, three commodity adapters and the submitBean extra before the base
 * onCreate, then sets the layout. That layout call notifies onViewChanged, which binds the price,
 * room, coupon, guest and commodity views, attaches nine click handlers and ends by calling
 * initHotelOrderSubmitActivity. The shared OnViewChangedNotifier links setContentView to
 * onViewChanged, and IntentBuilder_ launches the screen with a submitBean extra.
 */
package com.lorlezo.android.submitOrder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lorlezo.android.R;
import com.lorlezo.android.commodity.CommodityOrderAdapter_;
import com.lorlezo.android.commodity.NominateCommodityAdapter_;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.login.LoginState_;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotelOrderSubmitActivity_ extends HotelOrderSubmitActivity implements HasViews, OnViewChangedListener {

    /**
     * This instance's notifier; the setContentView overloads fire it, and onViewChanged receives
     * the call because init_ registers the activity on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved so it can be put back after init_ and the base onCreate.
        // Everything that registers in that window, such as this activity, lands on
        // onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // By the time the base onCreate runs, the four injected beans and submitBean are in place;
        // view fields are assigned only later, in onViewChanged.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored, and its notification binds the views
        // and runs initHotelOrderSubmitActivity.
        setContentView(R.layout.activity_hotel_submit_order);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each adapter and the login state come from its getInstance_ factory with this activity
        // as context, before any view exists.
        nominateCommodityAdapter = NominateCommodityAdapter_.getInstance_(this);
        commodityOrderAdapter = CommodityOrderAdapter_.getInstance_(this);
        groupCommodityAdapter = GroupCommodityAdapter_.getInstance_(this);
        loginState = LoginState_.getInstance_(this);
        // Extras are read last in init_, after the beans are obtained.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Calling any setContentView overload later repeats the whole binding: fields are
        // reassigned, handlers reattached and initHotelOrderSubmitActivity runs again.
        super.setContentView(layoutResID);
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
        // Missing extras or a missing key leave submitBean as it was; a stored value that is not
        // an OrderSubmitBean throws ClassCastException at the cast.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("submitBean")) {
                this.submitBean = ((OrderSubmitBean) extras_.get("submitBean"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // After a new intent is set, its submitBean replaces the current one only if the key is
        // present.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Static entry for starting this screen from any Context.
     */
    public static HotelOrderSubmitActivity_.IntentBuilder_ intent(Context context) {
        return new HotelOrderSubmitActivity_.IntentBuilder_(context);
    }

    /**
     * Starting from a support fragment makes startForResult deliver the result to that fragment.
     */
    public static HotelOrderSubmitActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new HotelOrderSubmitActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups use the content view just set; an id absent from the layout gives a null field,
        // and the casts throw if the view class differs.
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        inWeek = ((TextView) hasViews.findViewById(R.id.inWeek));
        outWeek = ((TextView) hasViews.findViewById(R.id.outWeek));
        checkinTime = ((TextView) hasViews.findViewById(R.id.checkinTime));
        checkoutTime = ((TextView) hasViews.findViewById(R.id.checkoutTime));
        orderHotelTitle = ((TextView) hasViews.findViewById(R.id.orderHotelTitle));
        userRoom = ((TextView) hasViews.findViewById(R.id.userRoom));
        orderRoomType = ((TextView) hasViews.findViewById(R.id.orderRoomType));
        orderMemberType = ((TextView) hasViews.findViewById(R.id.orderMemberType));
        commodities = ((TextView) hasViews.findViewById(R.id.commodities));
        oldPrice = ((TextView) hasViews.findViewById(R.id.oldPrice));
        voucherCoupon = ((TextView) hasViews.findViewById(R.id.voucherCoupon));
        memberCardCoupon = ((TextView) hasViews.findViewById(R.id.memberCardCoupon));
        couponText = ((TextView) hasViews.findViewById(R.id.couponText));
        yuan5 = ((TextView) hasViews.findViewById(R.id.yuan5));
        groupMinus = ((TextView) hasViews.findViewById(R.id.groupMinus));
        groupPrice = ((TextView) hasViews.findViewById(R.id.groupPrice));
        totalPrice = ((TextView) hasViews.findViewById(R.id.totalPrice));
        roomReduce = ((TextView) hasViews.findViewById(R.id.roomReduce));
        roomAdd = ((TextView) hasViews.findViewById(R.id.roomAdd));
        delayedCouponMessageTextView = ((TextView) hasViews.findViewById(R.id.delayedCouponMessageTextView));
        userName = ((EditText) hasViews.findViewById(R.id.userName));
        userPhone = ((EditText) hasViews.findViewById(R.id.userPhone));
        sfzText = ((EditText) hasViews.findViewById(R.id.sfzText));
        gridView = ((GridView) hasViews.findViewById(R.id.gridView));
        commodityList = ((ListView) hasViews.findViewById(R.id.commodityList));
        groupListView = ((ListView) hasViews.findViewById(R.id.groupListView));
        groupLayout = ((LinearLayout) hasViews.findViewById(R.id.groupLayout));
        waresLayout = ((LinearLayout) hasViews.findViewById(R.id.waresLayout));
        waresListLayout = ((LinearLayout) hasViews.findViewById(R.id.waresListLayout));
        delayedCouponView = ((LinearLayout) hasViews.findViewById(R.id.delayedCouponView));
        sfzLayout = ((RelativeLayout) hasViews.findViewById(R.id.sfzLayout));
        // These four are kept as plain View, so any widget type is accepted for those ids;
        // cardLayout, couponLayout and reviewWeekPrice are also click sources below.
        cardLayout = hasViews.findViewById(R.id.cardLayout);
        couponLayout = hasViews.findViewById(R.id.couponLayout);
        roomNumberLayout = hasViews.findViewById(R.id.roomNumberLayout);
        reviewWeekPrice = hasViews.findViewById(R.id.reviewWeekPrice);
        {
            // A handler is attached only when the id exists in the layout, and each one just
            // forwards the tap to the same-named method of this activity.
            View view = hasViews.findViewById(R.id.commodity);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelOrderSubmitActivity_.this.commodity();
                    }
                });
            }
        }
        {
            // roomReduce and roomAdd are both TextView fields above and click sources here, so a
            // tap on either runs the matching method.
            View view = hasViews.findViewById(R.id.roomReduce);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelOrderSubmitActivity_.this.roomReduce();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.roomAdd);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelOrderSubmitActivity_.this.roomAdd();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.reviewWeekPrice);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelOrderSubmitActivity_.this.reviewWeekPrice();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.cardLayout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelOrderSubmitActivity_.this.cardLayout();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.couponLayout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelOrderSubmitActivity_.this.couponLayout();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.commodityLayout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelOrderSubmitActivity_.this.commodityLayout();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.orderSubmit);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelOrderSubmitActivity_.this.orderSubmit();
                    }
                });
            }
        }
        {
            // delayedCouponView is bound as a LinearLayout field and also receives clicks.
            View view = hasViews.findViewById(R.id.delayedCouponView);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelOrderSubmitActivity_.this.delayedCouponView();
                    }
                });
            }
        }
        // Called after all fields and handlers are bound, so initHotelOrderSubmitActivity may use
        // any of these views.
        initHotelOrderSubmitActivity();
    }

    /**
     * Builder for the launch intent; holding a support fragment changes only where startForResult
     * sends the result.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<HotelOrderSubmitActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, HotelOrderSubmitActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's host activity is used as the context, so the fragment must be
            // attached when the builder is made.
            super(fragment.getActivity(), HotelOrderSubmitActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Three cases: with a fragment, its startActivityForResult gets the request code; with
            // an Activity context, ActivityCompat also passes lastOptions; otherwise startActivity
            // runs without any request code, so no result is returned.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public HotelOrderSubmitActivity_.IntentBuilder_ submitBean(OrderSubmitBean submitBean) {
            // Puts the bean under "submitBean", the same key injectExtras_ reads.
            return super.extra("submitBean", submitBean);
        }
    }

}

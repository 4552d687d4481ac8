/*
 * Wraps PodHotelOrderActivity so that intent extras are copied into its fields, the layout's views
 * are bound to its fields, and clicks and text edits are sent to its handler methods. onCreate
 * reads the extras before the superclass onCreate runs and then sets the layout. Each
 * setContentView variant fires the view notifier, whose callback onViewChanged looks up the views
 * by id, attaches the listeners and calls initViews last. The nested IntentBuilder_ writes extras
 * under keys that injectExtras_ reads, so a caller can build and launch the screen in one chain.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.ConfirOrderBean;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("UnusedDeclaration")
public final class PodHotelOrderActivity_
    extends PodHotelOrderActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; onCreate makes it the current one so that the registration
     * in initialize lands here, and each setContentView override fires it.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, and it is put back after
        // super.onCreate, so viewHelper is current only during this activity's own setup. Extras
        // are injected before super.onCreate, so the superclass onCreate already sees the fields
        // filled from the intent.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Setting the layout goes through the override below, which fires viewHelper, binds the
        // views and ends in initViews.
        setContentView(R.layout.pod_hotel_order_layout);
    }

    private void initialize(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which at this point is viewHelper.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The view tree must exist before the notification, because onViewChanged looks up views
        // by id in it; the two overloads below keep the same order.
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

    /**
     * For example, intent(context).orderBean(bean).hotelPhone(phone) yields an intent whose extras
     * injectExtras_ copies into orderBean and hotelPhone.
     */
    public static PodHotelOrderActivity_.IntentBuilder_ intent(Context context) {
        return new PodHotelOrderActivity_.IntentBuilder_(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK level 4 or lower, only the first Back press (repeat count 0) goes to
        // onBackPressed. The event is passed to the superclass in every case.
        if (SdkVersionHelper.getSdkInt() <= 4) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                default:
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field takes the view with the given id, with no null check: a layout without that
        // id leaves the field null, and a view of another type throws ClassCastException. Field
        // names and ids differ, e.g. payPanel holds fixedRoomNumberLayout, so layout changes must
        // follow the id.
        linkmanButton = ((ImageView) hasViews.findViewById(R.id.bookForOtherImage));
        voucherDiscountText = ((TextView) hasViews.findViewById(R.id.voucherCoupon));
        payPanel = hasViews.findViewById(R.id.fixedRoomNumberLayout);
        voucherLabel = ((TextView) hasViews.findViewById(R.id.couponText));
        inDateText = ((TextView) hasViews.findViewById(R.id.checkinTime));
        fenPayPanel = hasViews.findViewById(R.id.reviewWeekPrice);
        cashRow = hasViews.findViewById(R.id.returnMonkeyLayout);
        cashDeductionText = ((TextView) hasViews.findViewById(R.id.cashTextView));
        fullFeeText = ((TextView) hasViews.findViewById(R.id.oldPrice));
        cardTypeText = ((TextView) hasViews.findViewById(R.id.orderMemberType));
        inWeekText = ((TextView) hasViews.findViewById(R.id.inWeek));
        voucherButton = ((ImageView) hasViews.findViewById(R.id.hotelVoucherSubmit));
        mobileInput = ((EditText) hasViews.findViewById(R.id.userPhone));
        fenPayInfoPanel = hasViews.findViewById(R.id.cardLayout);
        idNumberLayout = hasViews.findViewById(R.id.sfzLayout);
        headerPanel = hasViews.findViewById(R.id.goLinkman);
        priceDiscountText = ((TextView) hasViews.findViewById(R.id.memberCardCoupon));
        hotelNameText = ((TextView) hasViews.findViewById(R.id.orderHotelTitle));
        cashLeftText = ((TextView) hasViews.findViewById(R.id.moneyTotal));
        roomTypeText = ((TextView) hasViews.findViewById(R.id.orderRoomType));
        roomCountText = ((TextView) hasViews.findViewById(R.id.userRoom));
        voucherRow = hasViews.findViewById(R.id.hotelVoucherLayout);
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        voucherCodeInput = ((EditText) hasViews.findViewById(R.id.hotelVoucherEditText));
        leaveWeekText = ((TextView) hasViews.findViewById(R.id.outWeek));
        linkmanRow = hasViews.findViewById(R.id.couponLayout);
        idNumberText = ((TextView) hasViews.findViewById(R.id.sfzText));
        payPanelAlt = hasViews.findViewById(R.id.roomNumberLayout);
        nameInput = ((EditText) hasViews.findViewById(R.id.userName));
        fenPayLabel = ((TextView) hasViews.findViewById(R.id.needPayLeftText));
        yuanText = ((TextView) hasViews.findViewById(R.id.yuan5));
        leaveDateText = ((TextView) hasViews.findViewById(R.id.checkoutTime));
        payableText = ((TextView) hasViews.findViewById(R.id.totalPrice));
        {
            // A listener is attached only when the id exists in the layout, so a missing view is
            // skipped. reviewWeekPrice is the same view held in fenPayPanel.
            View view = hasViews.findViewById(R.id.reviewWeekPrice);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PodHotelOrderActivity_.this.openWeekPrices();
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
                        PodHotelOrderActivity_.this.commitOrder();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.hotelVoucherSubmit);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PodHotelOrderActivity_.this.applyVoucherCode();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.roomReduce);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PodHotelOrderActivity_.this.decrementRoom();
                    }

                });
            }
        }
        {
            // bookForOtherImage is also held in linkmanButton above.
            View view = hasViews.findViewById(R.id.bookForOtherImage);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PodHotelOrderActivity_.this.toggleLinkman();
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
                        PodHotelOrderActivity_.this.openMemberCards();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.goLinkman);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PodHotelOrderActivity_.this.openPassengers();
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
                        PodHotelOrderActivity_.this.openVoucherList();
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
                        PodHotelOrderActivity_.this.incrementRoom();
                    }

                });
            }
        }
        {
            // afterTextChanged runs after every change to the text, including changes made from
            // code, and passes the view itself to applyCashInput; the other two callbacks do
            // nothing. No field holds this view, so the listener is its only link to the activity.
            View view = hasViews.findViewById(R.id.monkeyEditText);
            if (view!= null) {
                final TextView textViewRef = ((TextView) view);
                textViewRef.addTextChangedListener(new TextWatcher() {
                    public void afterTextChanged(Editable s) {
                        PodHotelOrderActivity_.this.applyCashInput(textViewRef);
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                });
            }
        }
        // Runs after every field is bound and every listener attached, and again each time
        // setContentView is called.
        initViews();
    }

    private void injectExtras_() {
        // If the bundle is null, nothing changes. Each key is copied only when present, so an
        // absent key keeps the field's current value. hotelID, mIsNight and mIsHour are read here
        // but have no named setter on the builder below, so they must be added through its extra
        // methods.
        Intent intent = getIntent();
        Bundle extras_ = intent.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mIsNight")) {
                isNight = (extras_.getBoolean("mIsNight"));
            }
            if (extras_.containsKey("hotelID")) {
                hotelId = (extras_.getString("hotelID"));
            }
            if (extras_.containsKey("sfz")) {
                idNumber = (extras_.getString("sfz"));
            }
            if (extras_.containsKey("hotelPhone")) {
                hotelPhone = (extras_.getString("hotelPhone"));
            }
            if (extras_.containsKey("orderBean")) {
                // A value of another type under this key makes the cast throw ClassCastException.
                orderBean = ((ConfirOrderBean) extras_.getSerializable("orderBean"));
            }
            if (extras_.containsKey("mIsHour")) {
                isHour = (extras_.getBoolean("mIsHour"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Whenever the intent is replaced, the fields are refreshed from the new one; keys missing
        // from it keep their earlier values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PodHotelOrderActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, PodHotelOrderActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context is the fragment's host activity as returned by getActivity, so the
            // fragment should be attached at this point.
            super(fragment.getActivity(), PodHotelOrderActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PodHotelOrderActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order of checks: support fragment, then framework fragment, then an Activity
            // context, then a plain context. lastOptions is passed for the framework fragment and
            // the plain context only on API 16 (JELLY_BEAN) and up, is always passed through
            // ActivityCompat, and is never passed on the support fragment path.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // A context that is not an Activity cannot take a result, so requestCode is
                    // dropped and the activity is only started.
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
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

        public PodHotelOrderActivity_.IntentBuilder_ sfz(String sfz) {
            // The key must match the one injectExtras_ checks; the value given here ends up in
            // idNumber.
            return ((PodHotelOrderActivity_.IntentBuilder_) super.extra("sfz", sfz));
        }

        public PodHotelOrderActivity_.IntentBuilder_ hotelPhone(String hotelPhone) {
            return ((PodHotelOrderActivity_.IntentBuilder_) super.extra("hotelPhone", hotelPhone));
        }

        public PodHotelOrderActivity_.IntentBuilder_ orderBean(ConfirOrderBean orderBean) {
            return ((PodHotelOrderActivity_.IntentBuilder_) super.extra("orderBean", orderBean));
        }
        /**
         * Alias of orderBean, stored under the same key.
         */
        public PodHotelOrderActivity_.IntentBuilder_ order(ConfirOrderBean orderBean) { return orderBean(orderBean); }

    }

}

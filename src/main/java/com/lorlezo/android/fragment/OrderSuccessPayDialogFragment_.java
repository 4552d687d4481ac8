/*
 * Subclass of OrderSuccessPayDialogFragment that fills its fields from the argument bundle and
 * binds its views. onCreate reads the arguments written by the nested builder. onCreateView
 * inflates the dialog layout when the parent supplies no view. onViewChanged binds the three text
 * views, wires the pay, choose-method and cancel buttons, and then calls updateViews. showMessage
 * is redirected to the main thread through a Handler.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.PayWayItemBean;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderSuccessPayDialogFragment_
    extends OrderSuccessPayDialogFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current while init_ registers the listener, then restores
        // the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // When the parent returns no view, as the base Fragment does, the dialog layout is
        // inflated against container without attaching it, leaving the attaching to the framework.
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.order_success_pay_dialog, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        rootView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are restored before super.onCreate and before any view exists, so updateViews
        // can rely on them.
        restoreArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers binding only after the parent's onViewCreated, when rootView_ is available.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        payWayNameView = ((TextView) hasViews.findViewById(R.id.payWayName));
        payWayTimeView = ((TextView) hasViews.findViewById(R.id.payWayTime));
        payPriceView = ((TextView) hasViews.findViewById(R.id.payPrice));
        View view_pay = hasViews.findViewById(R.id.pay);
        if (view_pay!= null) {
            view_pay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderSuccessPayDialogFragment_.this.submitPay();
                }

            }
            );
        }
        View view_choosePayWay = hasViews.findViewById(R.id.choosePayWay);
        if (view_choosePayWay!= null) {
            view_choosePayWay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderSuccessPayDialogFragment_.this.openChoosePayWay();
                }

            }
            );
        }
        View view_cancel = hasViews.findViewById(R.id.cancel);
        if (view_cancel!= null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderSuccessPayDialogFragment_.this.onCancel();
                }

            }
            );
        }
        // Runs after every view is bound; it dereferences payWay, so the builder must supply a
        // payWayItemBean.
        updateViews();
    }

    private void restoreArguments() {
        Bundle args = getArguments();
        // A key that is absent leaves its field at the Java default: false, 0 or null.
        if (args!= null) {
            if (args.containsKey("isMoneyCard")) {
                isMoneyCard = args.getBoolean("isMoneyCard");
            }
            if (args.containsKey("needPayPrice")) {
                payPrice = args.getString("needPayPrice");
            }
            if (args.containsKey("payWayItemBean")) {
                // Read back as the Serializable that payWayItem stored.
                payWay = ((PayWayItemBean) args.getSerializable("payWayItemBean"));
            }
            if (args.containsKey("source")) {
                source = args.getInt("source");
            }
            if (args.containsKey("totalNight")) {
                totalNight = args.getInt("totalNight");
            }
            if (args.containsKey("isEarly")) {
                isEarly = args.getBoolean("isEarly");
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, OrderSuccessPayDialogFragment>
    {


        @Override
        public OrderSuccessPayDialogFragment build() {
            OrderSuccessPayDialogFragment_ fragment_ = new OrderSuccessPayDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * The builder method names differ from the keys they write: moneyCard writes isMoneyCard,
         * payWayItem writes payWayItemBean, and early writes isEarly. restoreArguments reads
         * exactly these keys.
         */
        public FragmentBuilder_ moneyCard(boolean isMoneyCard) {
            args.putBoolean("isMoneyCard", isMoneyCard);
            return this;
        }

        public FragmentBuilder_ needPayPrice(String needPayPrice) {
            args.putString("needPayPrice", needPayPrice);
            return this;
        }

        public FragmentBuilder_ payWayItem(PayWayItemBean payWayItemBean) {
            args.putSerializable("payWayItemBean", payWayItemBean);
            return this;
        }

        public FragmentBuilder_ source(int source) {
            args.putInt("source", source);
            return this;
        }

        public FragmentBuilder_ totalNight(int totalNight) {
            args.putInt("totalNight", totalNight);
            return this;
        }

        public FragmentBuilder_ early(boolean isEarly) {
            args.putBoolean("isEarly", isEarly);
            return this;
        }

    }

    @Override
    public void showMessage(final String string) {
        // Defers the base showMessage to the main thread so it can be called from other threads;
        // the dialog appears on a later message-loop pass, not before this method returns.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                OrderSuccessPayDialogFragment_.super.showMessage(string);
            }

        }
        );
    }

}

/*
 * Subclass of PayWayDialogFragment that does the wiring its annotations ask for: it copies
 * fragment arguments into fields, keeps the content view for lookups, and binds views and clicks.
 * In onCreate it installs its own OnViewChangedNotifier and registers itself with it. When
 * onViewCreated fires, that notifier calls onViewChanged, which finds the TextViews, attaches the
 * choosePayWay, cancel and payButton clicks, and then runs initPayWayDialogFragment.
 * FragmentBuilder_ creates instances: its setters store values in the argument Bundle under the
 * keys injectFragmentArguments_ reads.
 */
package com.lorlezo.android.payment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.lorlezo.android.R;
import java.util.ArrayList;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayWayDialogFragment_ extends PayWayDialogFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that the registration in init_ lands on it. The
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so the base onCreate and every later
        // callback see them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent's view if it returns one. Otherwise it inflates dialog_payway_select,
        // the same layout the class annotation names.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_payway_select, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that findViewById stops reaching a destroyed view.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A missing key leaves its field at the default: null for the list and the price, 0 for
        // source.
        if (args_!= null) {
            if (args_.containsKey("payWayList")) {
                // Unchecked cast. The value must be the ArrayList the builder stored under this
                // key.
                this.payWayList = ((ArrayList<PayWayItemBean>) args_.get("payWayList"));
            }
            if (args_.containsKey("needPayPrice")) {
                this.needPayPrice = args_.getString("needPayPrice");
            }
            if (args_.containsKey("source")) {
                this.source = args_.getInt("source");
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged with this fragment as the view source, so every lookup goes through
        // contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PayWayDialogFragment_.FragmentBuilder_ builder() {
        return new PayWayDialogFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        payWayName = ((TextView) hasViews.findViewById(R.id.payWayName));
        payPrice = ((TextView) hasViews.findViewById(R.id.payPrice));
        {
            View view = hasViews.findViewById(R.id.choosePayWay);
            // A layout without this view simply gets no handler, and no error is raised.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PayWayDialogFragment_.this.choosePayWay();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.cancel);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PayWayDialogFragment_.this.cancel();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.payButton);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PayWayDialogFragment_.this.payButton();
                    }
                });
            }
        }
        // Runs last, so payWayName and payPrice are already assigned when it sets their text.
        initPayWayDialogFragment();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<PayWayDialogFragment_.FragmentBuilder_, PayWayDialogFragment> {

        @Override
        public PayWayDialogFragment build() {
            PayWayDialogFragment_ fragment_ = new PayWayDialogFragment_();
            // Values travel in the argument Bundle, which Android keeps when it recreates the
            // fragment, unlike plain fields.
            fragment_.setArguments(args);
            return fragment_;
        }

        public PayWayDialogFragment_.FragmentBuilder_ payWayList(ArrayList<PayWayItemBean> payWayList) {
            // The key must match the one injectFragmentArguments_ looks up.
            return super.arg("payWayList", payWayList);
        }

        public PayWayDialogFragment_.FragmentBuilder_ needPayPrice(String needPayPrice) {
            return super.arg("needPayPrice", needPayPrice);
        }

        public PayWayDialogFragment_.FragmentBuilder_ source(int source) {
            return super.arg("source", source);
        }
    }

}

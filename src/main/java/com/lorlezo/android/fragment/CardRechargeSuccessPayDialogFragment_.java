/*
 * Adds the argument reading, view binding and click wiring to
 * CardRechargeSuccessPayDialogFragment. onCreate registers this fragment as a view-change listener
 * and copies the Bundle arguments into fields before the base class registers on the EventBus.
 * onCreateView supplies the dialog layout when the base returns none. onViewCreated triggers
 * onViewChanged, which binds the three text views, attaches the pay, cancel and choose-pay-way
 * clicks, and then calls refreshPayView. The builder stores the four arguments under the same keys
 * that readArguments reads.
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

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CardRechargeSuccessPayDialogFragment_ extends CardRechargeSuccessPayDialogFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap scopes the listener registration in initFields to this fragment; the
        // previous notifier is put back once the base onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // DialogFragment returns no view by default, so the dialog layout is inflated here without
        // attaching it to the container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.card_recharge_success_pay_dialog, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void initFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        chooseView = (TextView) hasViews.findViewById(R.id.choose);
        payWayNameView = (TextView) hasViews.findViewById(R.id.payWayName);
        payPriceView = (TextView) hasViews.findViewById(R.id.payPrice);
        View view = hasViews.findViewById(R.id.pay);
        if (view!= null)
	{
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				pay();
			}
		});
	}
		view = hasViews.findViewById(R.id.cancel);
		if (view!= null)
	{
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cancel();
			}
		});
	}
		view = hasViews.findViewById(R.id.choosePayWay);
		if (view!= null)
	{
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				chooseRechargeWay();
			}
		});
	}
		// The price and chooser visibility are set here, once the views exist and the arguments
		// have already been read in onCreate.
		refreshPayView();
	}

	/**
	 * Each field changes only when its key is present. Missing keys, or no arguments at all, leave
	 * the defaults: false for invoice and isMoneyCard, null for needPayPrice and 0 for source. For
	 * example, arguments holding only invoice=true leave the price null.
	 */
	private void readArguments() {
		Bundle args = getArguments();
		if (args!= null)
	{
		if (args.containsKey("invoice")) {
			invoice = args.getBoolean("invoice");
		}
		if (args.containsKey("needPayPrice")) {
			needPayPrice = args.getString("needPayPrice");
		}
		if (args.containsKey("isMoneyCard")) {
			isMoneyCard = args.getBoolean("isMoneyCard");
		}
		if (args.containsKey("source")) {
			source = args.getInt("source");
		}
	}

	}

	private Handler uiHandler = new Handler(Looper.getMainLooper());

	/**
	 * The base dialog is always shown through the main looper, so callers on any thread can use it
	 * safely.
	 */
	@Override
	public void showMessageDialog(final String message) {
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				CardRechargeSuccessPayDialogFragment_.super.showMessageDialog(message);
			}
		});
	}

	public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, CardRechargeSuccessPayDialogFragment> {

		public CardRechargeSuccessPayDialogFragment build() {
			CardRechargeSuccessPayDialogFragment_ fragment_ = new CardRechargeSuccessPayDialogFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}

		public FragmentBuilder_ invoice(boolean invoice) {
			args.putBoolean("invoice", invoice);
			return this;
		}

        public FragmentBuilder_ needPayPrice(String needPayPrice) {
            args.putString("needPayPrice", needPayPrice);
            return this;
        }
        /**
         * Alias that writes the same needPayPrice key.
         */
        public FragmentBuilder_ price(String needPayPrice) { return needPayPrice(needPayPrice); }

		public FragmentBuilder_ isMoneyCard(boolean isMoneyCard) {
			args.putBoolean("isMoneyCard", isMoneyCard);
			return this;
		}

        /**
         * The value read back into source is passed along with every RechargePayEvent.
         */
        public FragmentBuilder_ source(int source) {
            args.putInt("source", source);
            return this;
        }
    }
}

/*
 * Shows the payment-confirmation dialog after a card recharge. It keeps the pay-way label and
 * price in step with events from the shared EventBus, and it closes when a payment-complete event
 * arrives. The subclass fills the fields from arguments and view lookups, then calls
 * refreshPayView. A pay click posts a RechargePayEvent built from the displayed pay way and the
 * stored source. Registration happens in onCreate and is undone in onDestroy, so the handlers can
 * fire for the whole lifetime of the fragment, even while no view exists.
 */
package com.lorlezo.android.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.ChooseRechargeWayActivity_;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.otto.OrderPayCompeleteEvent;
import com.lorlezo.android.otto.RechargePayEvent;
import com.lorlezo.android.otto.UpdateChooseRechargePayWayEvent;
import com.lorlezo.android.otto.UpdatePayPriceEvent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class CardRechargeSuccessPayDialogFragment extends DialogFragment {

	TextView chooseView;

	TextView payWayNameView;

	TextView payPriceView;

	boolean invoice;

	String needPayPrice;

	boolean isMoneyCard;

	int source;

	/**
	 * The onEventMainThread naming makes EventBus deliver these on the UI thread, which is what
	 * allows the direct setText calls.
	 */
	public void onEventMainThread(
			UpdateChooseRechargePayWayEvent updateChooseRechargePayWayEvent) {
		Log.e("dev", "UpdateChooseRechargePayWayEvent");
		payWayNameView.setText(updateChooseRechargePayWayEvent
				.getRechargePayWayType());
	}

	public void onEventMainThread(UpdatePayPriceEvent updatePayPriceEvent) {
		Log.e("dev", "UpdatePayPriceEvent");
		payPriceView.setText(updatePayPriceEvent.getPayPrice());
	}

	/**
	 * The dialog does not close itself after pay; it waits for this event instead.
	 */
	public void onEventMainThread(
			OrderPayCompeleteEvent orderPayCompeleteEvent) {
		Log.e("dev", "OrderPayCompeleteEvent");
		dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CardRechargeSuccessPayDialogFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CardRechargeSuccessPayDialogFragment");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Any failure while unregistering is swallowed, so teardown continues even if registration
		// never took effect.
		try {
			EventBus.getDefault().unregister(this);
		} catch (Throwable throwable) {
		}
	}

	void refreshPayView() {
		payPriceView.setText(needPayPrice);
		// the pay-way chooser is only visible when an invoice is requested
		if (invoice) {
			ViewVisibilityUtil.setGone(chooseView, false);
		} else {
			ViewVisibilityUtil.setGone(chooseView, true);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(),
				R.style.CustomDialogTheme);
		dialog.requestWindowFeature(1);
		return dialog;
	}

	/**
	 * Builds a cancelable dialog with a fixed title and a single confirm button that has no
	 * listener.
	 */
	void showMessageDialog(String message) {
		PodinnDialog dialog = new PodinnDialog(getActivity());
		dialog.setTitle("\u6e29\u99a8\u63d0\u793a");
		if ("OK".endsWith(message))
			dialog.setMessage("\u8ba2\u5355\u53d6\u6d88\u6210\u529f\uff01",
					0);
		else
			dialog.setMessage(message,
					0);
		dialog.setConfirm("\u786e\u5b9a", null);
		dialog.setCancelable(true);
		dialog.showDialog();
	}

	void cancel() {
		dismiss();
	}

	/**
	 * The pay way is read from the label text, so it reflects the latest
	 * UpdateChooseRechargePayWayEvent or whatever the layout shows.
	 */
	void pay() {
		EventBus.getDefault().post(
				new RechargePayEvent(payWayNameView.getText().toString(),source));
	}

	void chooseRechargeWay() {
		// Without an invoice the click does nothing, which matches the chooser being hidden in
		// refreshPayView.
		if (invoice) {
			ChooseRechargeWayActivity_.intentFor(this)
					.payWayType(payWayNameView.getText().toString())
					.isMoneyCard(isMoneyCard)
					.payType(invoice)
					.start();
		}
	}
}

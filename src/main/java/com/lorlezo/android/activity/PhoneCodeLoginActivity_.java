/*
 * Concrete login screen: a subclass of PhoneCodeLoginActivity that supplies loginState, sets the
 * layout, binds the layout's views to the parent's fields and attaches the click handlers.
 * onCreate registers this activity with its own OnViewChangedNotifier, so the later setContentView
 * call fires onViewChanged. onViewChanged finds the views, wires the four clickable views to
 * clearPhone, submitLogin, requestVerificationCode and clearPinCode, and then calls initHeader.
 * IntentBuilder_ starts the screen from a context or from either kind of fragment.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.tools.LoginStateNew_;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhoneCodeLoginActivity_ extends PhoneCodeLoginActivity
		implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The instance notifier is installed only while initBeans and the parent's onCreate run,
		// so the listener registration lands on it; the previous notifier is put back afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		initBeans(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// The layout is set only after the parent's onCreate; notifyViewChanged then fills the
		// view fields, so they stay null until this line.
		setContentView(R.layout.activity_phone_login);

	}

	private void initBeans(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// loginState is set before super.onCreate, so it already exists before any click can lead
		// to onDataLoaded.
		loginState = LoginStateNew_.getInstance_(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Every setContentView variant notifies after the base call, so onViewChanged sees the new
		// view hierarchy.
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

	public static IntentBuilder_ intent(Context context) {
		return new IntentBuilder_(context);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only below SDK level ECLAIR is a non-repeated back press sent to onBackPressed; the
		// event is still passed on to the base handler as well.
		if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR
				&& keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		phoneEditText = (EditText) hasViews.findViewById(R.id.phoneEditText);
		headView = (HeadView) hasViews.findViewById(R.id.headView);
		pinCodeEditText = (EditText) hasViews.findViewById(R.id.pinCodeEditText);
		submitButton = (TextView) hasViews.findViewById(R.id.submit);
		clearPhoneButton = (ImageView) hasViews.findViewById(R.id.clearPhone);
		tipsView = (TextView) hasViews.findViewById(R.id.tips);
		clearPinCodeButton = (ImageView) hasViews.findViewById(R.id.clearPinCode);
		sendCodeButton = (TextView) hasViews.findViewById(R.id.valitePhoneCode);

		// A listener is attached only when the view exists in the layout; a missing view stays
		// null and gets no listener.
		if (clearPhoneButton != null) {
			clearPhoneButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					PhoneCodeLoginActivity_.this.clearPhone();
				}
			});
		}

		if (submitButton != null) {
			submitButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					PhoneCodeLoginActivity_.this.submitLogin();
				}
			});
		}

		if (sendCodeButton != null) {
			sendCodeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					PhoneCodeLoginActivity_.this.requestVerificationCode();
				}
			});
		}

		if (clearPinCodeButton != null) {
			clearPinCodeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					PhoneCodeLoginActivity_.this.clearPinCode();
				}
			});
		}

		// Runs last, after headView has been bound.
		initHeader();
	}

	public static class IntentBuilder_ extends
			org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {

		private android.support.v4.app.Fragment supportFragment;
		private Fragment fragment;

		public IntentBuilder_(Context context) {
			super(context, PhoneCodeLoginActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			super(fragment.getActivity(), PhoneCodeLoginActivity_.class);
			this.fragment = fragment;
		}

		public IntentBuilder_(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), PhoneCodeLoginActivity_.class);
			supportFragment = fragment;
		}

		@Override
		public void startForResult(int requestCode) {
			// Launch paths are tried in this order: support fragment, platform fragment, Activity
			// context, any other context. Options are passed to fragments and plain contexts only
			// on JELLY_BEAN or later; a non-Activity context starts the screen with no request
			// code, so no result comes back.
			if (supportFragment != null) {
				supportFragment.startActivityForResult(intent, requestCode);
			} else if (fragment != null) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					fragment.startActivityForResult(intent, requestCode, lastOptions);
				} else {
					fragment.startActivityForResult(intent, requestCode);
				}
			} else if (context instanceof Activity) {
				android.support.v4.app.ActivityCompat.startActivityForResult(
						(Activity) context, intent, requestCode, lastOptions);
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

/*
 * Title bar shared by activities. It keeps references to its header child views and offers methods
 * that set the title and toggle those views' visibility. Its click handlers start other
 * activities, scan, finish the host activity or offer to dial a phone number. A subclass inflates
 * the layout, binds the fields and attaches the click listeners, so every field stays null until
 * that binding has run. Both constructors cast the context to Activity, and that stored activity
 * is used by every click handler and by the call dialog.
 */
package com.lorlezo.android.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.CreateSnsActivity_;
import com.lorlezo.android.activity.PodHotelListMapActivity_;
import com.lorlezo.android.activity.PodHotelRegisterActivity_;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.custom.PodinnDialog;
import com.umeng.analytics.MobclickAgent;
import com.melsator.activty.MipcaActivityCapture;

public class HeadView extends com.lorlezo.android.foundation.HeadView {

	RelativeLayout rlTime;

	/**
	 * These views are only assigned when the subclass binds the inflated layout, so the visibility
	 * and title methods dereference null if they are called before inflation.
	 */
	View onTheRoadCityButton;
	View scanButton;
	View rechargeButton;
	View resettingButton;
	View tel2Button;
	View surroundingButton;
	View cashButton;
	View addButton;
	View chooseContactButton;
	View addFenButton;
	View allOrderButton;
	View newSnsButton;
	View uploadSnsButton;
	View searchList;
	View ruleButton;
	View integralFormButton;
	View closeButton;
	View defaultButton;
	View backButton;
	TextView titleText;
	View registerButton;
	View logOutButton;
	View telButton;
	View mapButton;
	View messageButton;
	View searchButton;
	EditText searchResult;

	View shareButton;
	View setupButton;
	/**
	 * Host activity captured at construction; used to start screens, log analytics events and read
	 * the tel string resource.
	 */
	Activity activity;

	public HeadView(Context context) {
		super(context);

		// The cast throws ClassCastException for a non-Activity context such as the application
		// context, so this view must be created with an Activity.
		activity = (Activity) context;
	}

	public HeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (Activity) context;
	}

	public void setTitle(String value) {
		titleText.setText(value);
	}

	void openRegister() {
		// Logs the register analytics event before the register screen is started.
		MobclickAgent.onEvent(activity, "EventId_Register");
		PodHotelRegisterActivity_.intent(activity).start();
	}

	void openCreateSns() {
		CreateSnsActivity_.intent(activity).start();
	}

	void finishActivity() {
		// finish() only schedules the activity to close, so transitionBack still runs afterwards;
		// the cast requires the host to be a PodinnActivity.
		activity.finish();
		((PodinnActivity) activity).transitionBack();
	}

	void onTelClick() {
		// The tel and tel2 buttons both end in the same call dialog.
		showCallDialog();
	}

	void onTel2Click() {
		showCallDialog();
	}

	void startCapture() {
		activity.startActivity(new Intent(activity, MipcaActivityCapture.class));
	}

	public void showScan() {
		// Uses setVisibility directly instead of ViewVisibilityUtil, and no method here changes
		// the scan button's visibility again.
		scanButton.setVisibility(View.VISIBLE);
	}

	public void hideTel() {
		// This is the only method that passes false for telButton; showTel and most others pass
		// true.
		ViewVisibilityUtil.setGone(telButton, false);
	}

	public void showTitleLayout() {
		// Passes true for both tel and search, and false only for map.
		ViewVisibilityUtil.setGone(telButton, true);
		ViewVisibilityUtil.setGone(mapButton, false);
		ViewVisibilityUtil.setGone(searchButton, true);
	}

	public void showSearchResult() {
		// The search field is changed with setVisibility, while the title goes through setGone
		// with true.
		searchResult.setVisibility(View.VISIBLE);
		ViewVisibilityUtil.setGone(titleText, true);
	}

	public void hideNewSns() {
		ViewVisibilityUtil.setGone(telButton, true);
		ViewVisibilityUtil.setGone(newSnsButton, false);
	}

	public void hideOnTheRoadCity() {
		ViewVisibilityUtil.setGone(telButton, true);
		ViewVisibilityUtil.setGone(onTheRoadCityButton, false);
	}

	public void showTel() {
		ViewVisibilityUtil.setGone(telButton, true);
	}

	public void showMapHideSurrounding() {
		// Passes true for tel and map and false for surrounding.
		ViewVisibilityUtil.setGone(telButton, true);
		ViewVisibilityUtil.setGone(mapButton, true);
		ViewVisibilityUtil.setGone(surroundingButton, false);
	}

	public void hideShareAndTel2() {
		// Passes false for two buttons, share and tel2, alongside true for tel.
		ViewVisibilityUtil.setGone(telButton, true);
		ViewVisibilityUtil.setGone(shareButton, false);
		ViewVisibilityUtil.setGone(tel2Button, false);
	}

	public void hideRegister() {
		ViewVisibilityUtil.setGone(telButton, true);
		ViewVisibilityUtil.setGone(registerButton, false);
	}

	public void showRegister() {
		ViewVisibilityUtil.setGone(telButton, true);
		// Makes the same calls as hideRegister, except that it passes true instead of false for
		// registerButton.
		ViewVisibilityUtil.setGone(registerButton, true);
	}

	public void hideUploadSns() {
		// Uses the same pair as the other hide methods with the calls in reverse order; the order
		// has no effect because the two calls touch different views.
		ViewVisibilityUtil.setGone(uploadSnsButton, false);
		ViewVisibilityUtil.setGone(telButton, true);
	}

	public void hideAddFen() {
		ViewVisibilityUtil.setGone(telButton, true);
		ViewVisibilityUtil.setGone(addFenButton, false);
	}

	public void hideAllOrder() {
		ViewVisibilityUtil.setGone(telButton, true);
		ViewVisibilityUtil.setGone(allOrderButton, false);
	}

	public void hideAdd() {
		ViewVisibilityUtil.setGone(telButton, true);
		ViewVisibilityUtil.setGone(addButton, false);
	}

	public void hideSearchList() {
		ViewVisibilityUtil.setGone(telButton, true);
		ViewVisibilityUtil.setGone(searchList, false);
	}

	public void hideChooseContact() {
		ViewVisibilityUtil.setGone(telButton, true);
		ViewVisibilityUtil.setGone(chooseContactButton, false);
	}

	public void hideCash() {
		ViewVisibilityUtil.setGone(telButton, true);
		ViewVisibilityUtil.setGone(cashButton, false);
	}

	public void hideRule() {
		ViewVisibilityUtil.setGone(telButton, true);
		ViewVisibilityUtil.setGone(ruleButton, false);
	}

	public void hideIntegralForm() {
		ViewVisibilityUtil.setGone(telButton, true);
		ViewVisibilityUtil.setGone(integralFormButton, false);
	}

	public void hideDefault() {
		ViewVisibilityUtil.setGone(telButton, true);
		ViewVisibilityUtil.setGone(defaultButton, false);
	}

	public void hideMessage() {
		ViewVisibilityUtil.setGone(messageButton, false);
		ViewVisibilityUtil.setGone(telButton, true);
	}

	public void showBack() {
		// Unlike showBackOnly, this also sets the flag on telButton.
		ViewVisibilityUtil.setGone(telButton, true);
		ViewVisibilityUtil.setGone(backButton, true);
	}

	public void showBackOnly() {
		ViewVisibilityUtil.setGone(backButton, true);
	}

	public void hideResetting() {
		ViewVisibilityUtil.setGone(telButton, true);
		ViewVisibilityUtil.setGone(resettingButton, false);
	}

	public void hideRecharge() {
		ViewVisibilityUtil.setGone(telButton, true);
		ViewVisibilityUtil.setGone(rechargeButton, false);
	}

	// 新版界面与本程序共用布局，它们按 foundation.HeadView 的名字调用
	@Override
	public void hideCallShowIntegralForm() {
		// Delegates so that the base-class name and the local name produce the same visibility
		// change.
		hideIntegralForm();
	}

	@Override
	public void hideCallShowRecharge() {
		hideRecharge();
	}

	void openMapList() {
		PodHotelListMapActivity_.intentBuilder(activity).start();
	}

	public void showCallDialog() {
		// getContext() returns the context given to the constructor, which is the same activity
		// stored in the activity field.
		final PodinnDialog dialog = new PodinnDialog(getContext());
		dialog.setTitle("");
		dialog.setMessage("" + activity.getString(R.string.tel) + "", 0);
		dialog.setCancel("");
		// On confirm, logs the call analytics event, opens the dialer with a URI built from the
		// tel string resource, then dismisses the dialog. ACTION_DIAL only prefills the number, so
		// no call permission is involved.
		dialog.setConfirm("", new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				MobclickAgent.onEvent(activity, "EventId_Call");

				Intent phoneIntent = new Intent("android.intent.action.DIAL",
						Uri.parse(""
								+ activity
										.getString(R.string.tel)));
				activity.startActivity(phoneIntent);
				dialog.dismissDialog();
			}
		});
		dialog.showDialog();
	}
}

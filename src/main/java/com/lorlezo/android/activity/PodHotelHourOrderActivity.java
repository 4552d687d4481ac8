/*
 * Drives the confirmation screen for an hourly hotel booking. It shows the hotel, a check-in hour
 * and a check-out hour four hours later. It fills the guest name and mobile from saved preferences
 * or from a passenger picked elsewhere, then validates them, asks for confirmation and sends a
 * save-order request. The order bean and hotel phone are fields that must be set before setupView
 * runs. A reply beginning with "ok" stores the rest as the order id, marks the order submitted and
 * opens the success screen; any other reply is shown as a message.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.common.view.util.ViewVisibilityUtil;
import com.common.android.util.WelcomeRedirector;
import com.lorlezo.android.R;
import com.lorlezo.android.beans.ConfirOrderBean;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.otto.UpdateChoosePeopleEvent;
import com.lorlezo.android.parsers.SaveOrder7Parser;
import com.lorlezo.android.request.SaveOrder7Request;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.regex.Pattern;

public class PodHotelHourOrderActivity extends PodinnActivity {

	HeadView headView;
	EditText nameEdit;
	EditText mobileEdit;
	TextView hotelNameText;
	TextView checkInHourText;
	TextView checkOutHourText;
	TextView inWeekText;
	TextView outWeekText;
	TextView totalPriceText;
	View linkmanView;
	View hotelVoucherLayout;
	EditText hotelVoucherEditText;
	ImageView hotelVoucherSubmit;
	ImageView bookForOtherImage;

	/**
	 * Booking being confirmed; display, validation and the save request all read it, so it must be
	 * non-null before setupView runs.
	 */
	ConfirOrderBean order;
	String hotelPhone;

	/**
	 * True while the guest fields are cleared and the linkman row is hidden, so toggleLinkman
	 * knows which way to flip.
	 */
	private boolean linkmanHidden;
	/**
	 * Set only after a successful save; the back key then leads to the main screen instead of just
	 * closing.
	 */
	private boolean orderSubmitted = false;
	/**
	 * Id of the passenger last picked from the list, passed back to that list when it is opened
	 * again; empty until a pick arrives.
	 */
	private String selectedPassengerId = "";

	private void showOrderInfo() {
		hotelNameText.setText(order.getHotelName());
		// With hourHotelTime "14", check-in reads "14 : 00" and check-out below reads "18 : 00";
		// parseInt throws if the value is not a plain integer.
		checkInHourText.setText(PodinnDefault.hourHotelTime + " : 00");
		// check-out is four hours after check-in
		checkOutHourText.setText((Integer.parseInt(PodinnDefault.hourHotelTime) + 4) + " : 00");
		totalPriceText.setText("" + order.getTotalPrice());
		inWeekText.setText(PodinnDefault.getInDayAndMonth2());
		outWeekText.setText(PodinnDefault.getInDayAndMonth2());
	}

	/**
	 * Validation and the save request read the bean, not the edit fields, so this copy must run
	 * before either.
	 */
	void readContactsToOrder() {
		order.setInName(nameEdit.getText().toString());
		order.setMobile(mobileEdit.getText().toString());
	}

	/**
	 * Fills in the contact chosen from the passenger list.
	 */
	public void onEventMainThread(UpdateChoosePeopleEvent event) {
		Log.e("dana", "UpdateChoosePeopleEvent");
		// Overwrites whatever was typed and remembers the passenger id for the next time the list
		// opens.
		mobileEdit.setText(event.getMobile());
		nameEdit.setText(event.getName());
		selectedPassengerId = event.getId();
	}

	/**
	 * Name and phone are kept Base64-encoded under userName and userPhone; a missing key decodes
	 * from an empty string and leaves the field blank. The decoded values go into the bean at
	 * once.
	 */
	private void loadSavedContact() {
		SharedPreferences shared = getPodShared();
        String name = new String(Base64.decode(shared.getString("userName", "").getBytes(), Base64.DEFAULT));
        String phone = new String(Base64.decode(shared.getString("userPhone", "").getBytes(), Base64.DEFAULT));
		nameEdit.setText(name);
		mobileEdit.setText(phone);
		readContactsToOrder();
	}

	/**
	 * Runs once views are bound: it fills the guest fields, sets the pay way, renders the order
	 * and subscribes to EventBus so passenger picks reach onEventMainThread.
	 */
	void setupView() {
		headView.setTitle("");
		loadSavedContact();
		order.setPayWay("0");
		order.setPayWayName("");
		showOrderInfo();
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Any Throwable from unregistering is swallowed so that teardown finishes.
			EventBus.getDefault().unregister(this);
		} catch (Throwable e) {
		}
	}

	/**
	 * The save runs on the shared WebServiceUtil instance. The progress dialog shown here stays up
	 * until onDataLoaded dismisses it.
	 */
	private void requestSaveOrder() {
		showProgressDialog();
		SaveOrder7Request request = new SaveOrder7Request(this, order);
		WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
		webServiceUtil.setRequest(request);
		webServiceUtil.execute(new Void[] { null });
	}

	void showConfirmDialog() {
		final PodinnDialog dialog = new PodinnDialog(this);
		dialog.setTitle("");
		dialog.setMessage("", 0);

		dialog.setCancel("");

		// This confirm button is the only place the save is sent, and orderSubmit shows the dialog
		// only after validateOrder passes.
		dialog.setConfirm("", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestSaveOrder();
				dialog.dismissDialog();
			}
		});
		dialog.showDialog();
	}

	private void goToMain() {
		WelcomeRedirector.redirect(this, MainActivity_.class);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// After a successful save, back leads to the main screen; before it, the screen closes
		// with the back transition. In both cases the key still reaches super.onKeyDown.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (orderSubmitted) {
				goToMain();
			} else {
				finish();
				transitionBack();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private boolean isSuccessResponse(String result) {
		// Matches only when the reply starts with "ok": "ok123" passes and "error ok" does not.
		Pattern pattern = Pattern.compile("^ok");
		return pattern.matcher(result).find();
	}

	private void goToSuccess() {
		PodHotelOrderSuccessActivity_.intent(this).putOrderBean(order).hour(true).putHotelPhone(hotelPhone).start();
		finish();
		transitionBack();
	}

	private void handleResponse(String result) {
		dismissProgressDialog();
		if (isSuccessResponse(result)) {
			// Removes the first "ok", which the check above proves is the prefix, so "ok20931"
			// gives order id "20931".
			String orderId = result.replaceFirst("ok", "");
			orderSubmitted = true;
			order.setOrderId(orderId);
			goToSuccess();
		} else {
			showMessageDialog(result);
		}
	}

	@Override
	public void onDataLoaded(Object resultObject) {
		// Only a SaveOrder7Parser result is treated as a save reply and is read through its
		// toString; any other result just closes the progress dialog.
		if (resultObject instanceof SaveOrder7Parser) {
			handleResponse(resultObject.toString());
		} else {
			dismissProgressDialog();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles a contact pick returned with request code 1 and RESULT_OK by reading the NUMBER
		// column of the first row.
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				Uri contactData = data.getData();
				String[] contacts = new String[] { Phone.NUMBER };
				Cursor cursor = getContentResolver().query(contactData, contacts, null, null, null);
				cursor.moveToFirst();

				String value = cursor.getString(cursor.getColumnIndex(contacts[0]));
				cursor.close();
				if (!TextUtils.isEmpty(value)) {
					// Strips spaces and dashes, then a leading +86 or 86, so "+86 138-0013-8000"
					// becomes "13800138000"; an empty value is written to the field as is.
					value = value.replaceAll(" ", "");
					value = value.replaceAll("-", "");
					if (value.startsWith("+86")) {
						value = value.substring(3);
					} else if (value.startsWith("86")) {
						value = value.substring(2);
					}
				}
				mobileEdit.setText(value);
			}
		}
	}

	/**
	 * Copies the fields into the bean, then checks in this order: name present, mobile present,
	 * mobile starting with 1 and exactly 11 characters long, pay way set, and displayed total not
	 * below zero. The first failing check shows a toast and returns false. "13800138000" passes
	 * the mobile test and "2380013800" fails it. parseFloat throws if the total text is not
	 * numeric.
	 */
	boolean validateOrder(ConfirOrderBean order2) {
		readContactsToOrder();
		if (TextUtils.isEmpty(order2.getInName())) {
			Toast.makeText(this, "请添加联系人!", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(order2.getMobile())) {
			Toast.makeText(this, "请添加联系方式!", Toast.LENGTH_SHORT).show();
		} else if (!order2.getMobile().startsWith("1") || order2.getMobile().length() != 11) {
			Toast.makeText(this, "请填写正确的手机号码!", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(order2.getPayWay())) {
			Toast.makeText(this, "请选择支付方式!", Toast.LENGTH_SHORT).show();
		} else if (Float.parseFloat(totalPriceText.getText().toString()) < 0) {
			Toast.makeText(this, "", Toast.LENGTH_SHORT)
			.show();
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Opens the passenger list in choose mode with the current selection; the pick comes back as
	 * an UpdateChoosePeopleEvent.
	 */
	void openPassengerList() {
		MyPassagersListActivity_.intent(PodHotelHourOrderActivity.this).isFromChoose(true).id(selectedPassengerId).start();
		transitionForward();
	}

	/**
	 * Flips between booking for someone else (fields cleared, linkman row hidden, alternate icon)
	 * and booking for the saved user (saved contact reloaded, row shown).
	 */
	void toggleLinkman() {
		if (!linkmanHidden) {
			nameEdit.setText("");
			mobileEdit.setText("");
			ViewVisibilityUtil.setVisible(findViewById(R.id.goLinkman), false);
			bookForOtherImage.setImageResource(R.drawable.btn_booking_person_replace_h);
			linkmanHidden = true;
		} else {
			loadSavedContact();
			ViewVisibilityUtil.setVisible(findViewById(R.id.goLinkman), true);
			bookForOtherImage.setImageResource(R.drawable.btn_booking_person_replace);
			linkmanHidden = false;
		}
	}

	void orderSubmit() {
		if (validateOrder(order)) {
			showConfirmDialog();
		}
	}

	void tel() {
		// The first item dials the number from R.string.tel and the second dials the hotel phone.
		// Both log the same analytics event and only open the dialer.
		String[] items = new String[] { "", "" + hotelPhone };
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (which == 0) {
					MobclickAgent.onEvent(PodHotelHourOrderActivity.this, "EventId_Call");
					Intent intentCall = new Intent(Intent.ACTION_DIAL, Uri
							.parse("" + getString(R.string.tel)));
					startActivity(intentCall);
				} else {
					MobclickAgent.onEvent(PodHotelHourOrderActivity.this, "EventId_Call");
					Intent intentCall = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hotelPhone));
					startActivity(intentCall);
				}

			}
		});
		b.show();
	}
}

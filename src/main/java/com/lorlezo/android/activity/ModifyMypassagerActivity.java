/*
 * Screen for adding or editing a frequent traveller's name and mobile number, with isAdd choosing
 * the titles, the page analytics and which request is sent. validateAndSubmit copies the two
 * fields into userName and mobile. It checks that both are present, that the mobile matches the
 * format and that it is not a duplicate in passagers, then sends an add or modify request through
 * WebServiceUtil. onDataLoaded handles the reply, and on success it posts
 * ModifyMyPassagerSuccessEvent and finishes. A contact picker can fill the fields from the device
 * contacts.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.common.android.util.ToastUtil;
import com.lorlezo.android.beans.FavoretecontactsBean;
import com.lorlezo.android.otto.ModifyMyPassagerSuccessEvent;
import com.lorlezo.android.parsers.AddFavoriteContactParser;
import com.lorlezo.android.request.AddFavoritecontactRequest;
import com.lorlezo.android.request.ModifyFavoritecontactRequest;
import com.lorlezo.android.tools.PublicField;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用旅客编辑页
 */
public class ModifyMypassagerActivity extends PodinnActivity {
	/**
	 * Existing travellers that are scanned for duplicate mobiles; the loop in validateAndSubmit
	 * iterates it directly, so it must be set before a submit gets that far.
	 */
	ArrayList<FavoretecontactsBean> passagers;
	
	String userName;
	
	/**
	 * Identifier of the edited traveller, compared with each bean's MCU_ID so the traveller's own
	 * entry is not treated as a duplicate.
	 */
	String id;
	
	String mobile;
	
	/**
	 * Not editable here; it is passed unchanged to both requests.
	 */
	String email;
	
	boolean isAdd;
	
	InputMethodManager inputMethodManager;
	
	private static final String TAG = ModifyMypassagerActivity.class.getName();

	HeadView headView;
	// 常用旅客姓名
	EditText nameEditText;
	// 手机号
	EditText phoneEditText;
	// 确认按钮
	TextView sureButton;
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Page tracking happens only in add mode, and onPause ends it under the same condition, so
		// starts and ends stay paired.
		if (isAdd) {
			MobclickAgent.onPageStart("AddCommonTravellerPage");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (isAdd) {
			MobclickAgent.onPageEnd("AddCommonTravellerPage");
		}
	}
	
	private void showAlert(String msg) {
		new AlertDialog.Builder(this).setTitle("温馨提示").setMessage(msg).setPositiveButton("确定", null).create().show();
	}

	void setupViews() {
		if (isAdd) {
			headView.setTitle("添加常用旅客");
			sureButton.setText("确定添加");
		} else {
			headView.setTitle("编辑常用旅客");
			sureButton.setText("确定保存");
		}
		// The head's choose-contact control is hidden; contact picking goes through the separate
		// chooseContact view.
		headView.hideChooseContact();
		nameEditText.setText(userName);
		phoneEditText.setText(mobile);
	}

	private void submitModify() {
		WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
		showProgressDialog();
		// The modify request carries id along with the values just read from the fields; the
		// progress dialog shown above is dismissed in onDataLoaded.
		webServiceUtil.setRequest(new ModifyFavoritecontactRequest(this, id, userName, email, mobile));
		webServiceUtil.execute((Void) null);
	}

	private void submitAdd() {
		WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
		showProgressDialog();
		webServiceUtil.setRequest(new AddFavoritecontactRequest(this, userName, mobile, email));
		webServiceUtil.execute((Void) null);
	}

	@Override
	public void onDataLoaded(final Object result) {
		super.onDataLoaded(result);
		dismissProgressDialog();
		// A String result is treated as the modify reply; only "OK" closes the screen, and any
		// other string just dismisses the dialog.
		if (result instanceof String) {// 修改
			if (((String) result).equals("OK")) {
				// PublicField.requestCodeFirst is used as the result code that the caller
				// receives.
				setResult(PublicField.requestCodeFirst);
				EventBus.getDefault().post(new ModifyMyPassagerSuccessEvent());
				finish();
				transitionBack();
				ToastUtil.show(this, "修改成功");
			}
		} else if (result instanceof AddFavoriteContactParser) {
			dismissProgressDialog();
			AddFavoriteContactParser apr = (AddFavoriteContactParser) result;
			// The add reply's toString is "OK" on success; any other text is shown to the user as
			// the error.
			if ("OK".equals(apr.toString())) {
				ToastUtil.show(this, "新增入住人成功!");
				EventBus.getDefault().post(new ModifyMyPassagerSuccessEvent());
				finish();
				transitionBack();
			} else {
				ToastUtil.show(this, apr.toString());
			}
		}
	}

	private void validateAndSubmit() {
		// The fields are overwritten with the current input so that the request sends the edited
		// values.
		userName = nameEditText.getText().toString();
		mobile = phoneEditText.getText().toString();

		if (userName == null || "".equals(userName)) {
			showAlert("姓名不能为空");
		} else if (mobile == null || "".equals(mobile)) {
			showAlert("手机号不能为空");
		} else if (isValidMobile(mobile)) {
			for (FavoretecontactsBean bean : passagers) {
				// A duplicate means another traveller with the same mobile; when editing, keeping
				// one's own number passes because the ids match.
				if (!bean.getMCU_ID().equals(id) && bean.getMCU_MOBILE().equals(mobile)) {
					showAlert("\n该常用旅客手机号已存在,不能重复添加!");
					return;
				}
			}
			if (isAdd) {
				trackEvent("EventId_EnsureAddPassenger");
				submitAdd();
			} else {
				trackEvent("EventId_EnsureSavePassenger");
				submitModify();
			}
		} else {
			showAlert("\n手机格式不正确");
		}
	}

	void onSubmitClick() {
		validateAndSubmit();
	}

	void onChooseContactClick() {
		pickContact();
	}

	private void pickContact() {
		// Request code 1 is the value onActivityResult checks for.
		Intent intent = new Intent(Intent.ACTION_PICK, Uri.parse("content://contacts"));
		intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
		startActivityForResult(intent, 1);
	}

	// 获取选择联系人的信息
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent Intent) {
		// Cancelled picks and other request codes leave the fields unchanged.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			Uri contactData = Intent.getData();
			String[] projection = new String[] { Phone.NUMBER, Phone.DISPLAY_NAME };
			Cursor cursor = getContentResolver().query(contactData, projection, null, null, null);
			cursor.moveToFirst();
			int phoneColumn = cursor.getColumnIndex(Phone.NUMBER);
			int userNameColumn = cursor.getColumnIndex(Phone.DISPLAY_NAME);
			String phoneNumber = cursor.getString(phoneColumn);
			String contactor = cursor.getString(userNameColumn);
			if (!TextUtils.isEmpty(phoneNumber)) {
				// Normalises, for example, "+86 138-1234-5678" to "+8613812345678" and then to
				// "13812345678"; a leading "86" without the plus is stripped too. The format is
				// only checked later, at submit.
				phoneNumber = phoneNumber.replaceAll(" ", "").replaceAll("-", "");
				if (phoneNumber.startsWith("+86")) {
					phoneNumber = phoneNumber.substring(3);
				} else if (phoneNumber.startsWith("86")) {
					phoneNumber = phoneNumber.substring(2);
				}
			}
			// In edit mode only the phone is replaced and the existing name is kept.
			if (isAdd) {
				nameEditText.setText(contactor);
				phoneEditText.setText(phoneNumber);
			} else {
				phoneEditText.setText(phoneNumber);
			}
		}
	}

	public static boolean isValidMobile(String mobile) {
		// Eleven digits: a prefix of 13, 14, 15, 17, 18 or 19, a third digit, then eight more;
		// "12012345678" fails on its prefix. The pattern is compiled on every call.
		Pattern p = Pattern.compile("^(13[0-9]|14[0-9]|15[0-9]|17[0-9]|18[0-9]|19[0-9])\\d{8}$");
		Matcher m = p.matcher(mobile);
		return m.matches();
	}
}

/*
 * Checks whether the entered ID number belongs to a new guest before the order form opens.
 * onSureClick sends the check request, and onDataLoaded takes the parsed reply. On success it
 * opens PodHotelOrderActivity_ with the held order bean and the ID number.
 */
package com.lorlezo.android.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.common.android.util.ToastUtil;
import com.lorlezo.android.beans.CheckNewUserResult;
import com.lorlezo.android.beans.ConfirOrderBean;
import com.lorlezo.android.parsers.CheckNewUserParserJsonParser;
import com.lorlezo.android.request.CheckNewUserRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceUtil;

/**
 * 首次入住: 先验证入住人身份证号是否为新用户，通过后填写订单
 */
public class PodHotelVerifyPeopleCardActivity extends PodinnActivity {

	EditText peopleNumberEditText;
	HeadView headView;
	ConfirOrderBean orderBean;

	private String idNumber;

	void setupViews() {
		headView.setTitle("首次入住验证");
		headView.hideDefault();
	}

	void onSureClick() {
		idNumber = peopleNumberEditText.getText().toString().trim();
		// The input is trimmed first, so an entry of only spaces counts as empty and no request is
		// sent.
		if (TextUtils.isEmpty(idNumber)) {
			ToastUtil.showToast(this, "请输入入住人身份证号码");
			return;
		}
		showProgressDialog();
		WebServiceUtil wsu = WebServiceUtil.getInstance();
		wsu.setRequest(new CheckNewUserRequest(this, idNumber));
		wsu.execute((Void) null);
	}

	void onTelClick() {
		headView.showCallDialog();
	}

	@Override
	public void onDataLoaded(Object result) {
		dismissProgressDialog();
		if (result instanceof CheckNewUserParserJsonParser) {
			CheckNewUserResult bean = ((CheckNewUserParserJsonParser) result).getBeans();
			// A retCode of 0 passes the check. This screen then finishes, so pressing back skips
			// it. A null bean, or a result of another type, only closes the progress dialog.
			if (bean != null && bean.getRetCode() == 0) {
				PodHotelOrderActivity_.intent(this).orderBean(orderBean).sfz(idNumber).start();
				transitionForward();
				finish();
			} else if (bean != null) {
				ToastUtil.showToast(this, bean.getRetMsg());
			}
		}
	}
}

/*
 * Builds a post made of text, one optional gallery image, or both. Typed text is mirrored into
 * content, and a picked image is decoded, previewed and kept as Base64. uploadSns sends these with
 * the hotel name and the located address. initViews starts location only when no fix exists, so an
 * address may be ready by upload time. A reply of exactly OK posts CreateSnsSuccessEvent on
 * EventBus carrying type, then closes the page.
 */
package com.lorlezo.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.common.android.util.ToastUtil;
import com.lorlezo.android.otto.CreateSnsSuccessEvent;
import com.lorlezo.android.parsers.AppSnsCreateParser;
import com.lorlezo.android.request.AppSnsCreateRequest;
import com.lorlezo.android.tools.BitmapTools;
import com.lorlezo.android.tools.MyLocationNew;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceUtil;

import de.greenrobot.event.EventBus;

/**
 * 发表动态: 文字 + 一张图片
 */
public class CreateSnsActivity extends PodinnActivity {

	private static final int PICK_IMAGE = 1;

	ImageView contentImage;
	EditText contentEditText;
	HeadView headView;
	InputMethodManager inputMethodManager;
	MyLocationNew locationHelper;
	String orderId;
	String hotelName;
	String type;
	String checkInTime;
	String roomTypeName;
	String hotelId;

	/**
	 * Both start empty rather than null, so the length checks in uploadSns need no null test.
	 */
	private String content = "";
	private String base64Img = "";

	void initViews() {
		headView.setTitle("发表动态");
		headView.hideUploadSns();
		if (!locationHelper.isLocationFixed) {
			locationHelper.startLocation();
		}
	}

	void onContentTextChanged(Editable editable) {
		// Trimmed, so text that is only whitespace counts as empty.
		content = editable.toString().trim();
	}

	// 从相册选一张图片
	void onContentImageClick() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, PICK_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only this screen's pick request when it returns a URI; a cancelled pick keeps
		// the current image and base64Img.
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
			try {
				// If decoding fails or throws, the stack trace is printed and the previous preview
				// and Base64 value stay in place.
				Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
				if (bitmap != null) {
					contentImage.setImageBitmap(bitmap);
					base64Img = BitmapTools.bitmapToBase64(bitmap);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	void uploadSns() {
		// Either text or an image alone is enough to post.
		if (content.length() == 0 && base64Img.length() == 0) {
			ToastUtil.show(this, "请输入内容");
			return;
		}
		inputMethodManager.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
		// If location has not resolved the address may be null; it is then sent as an empty
		// string, as is a null hotelName.
		String location = locationHelper.getAddrStr();
		showProgressDialog();
		WebServiceUtil task = WebServiceUtil.getInstance();
		task.setRequest(new AppSnsCreateRequest(this, hotelName == null ? "" : hotelName, content, base64Img,
				location == null ? "" : location, null));
		task.execute((Void) null);
	}

	@Override
	public void onDataLoaded(Object result) {
		super.onDataLoaded(result);
		dismissProgressDialog();
		if (result instanceof AppSnsCreateParser) {
			// Only the exact reply "OK" counts as success, unlike the prefix check on the cash
			// screen.
			if ("OK".equals(result.toString())) {
				ToastUtil.show(this, "发表成功");
				EventBus.getDefault().post(new CreateSnsSuccessEvent(type));
				finish();
				transitionBack();
			} else {
				ToastUtil.show(this, "发表失败");
			}
		}
	}
}

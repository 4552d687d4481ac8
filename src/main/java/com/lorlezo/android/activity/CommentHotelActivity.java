/*
 * Hotel review form. It fills the header from order details, loads a trip-purpose code table, and
 * collects an overall grade, four star ratings and text into one CommentHotelBean before
 * submitting it. Both requests run through the shared WebServiceUtil, and their results arrive in
 * onDataLoaded, which tells them apart by parser type. CommentHotelActivity_ fills the view fields
 * and order extras before populateViews runs. On success a CommentSuccessEvent is posted and the
 * screen closes.
 */
package com.lorlezo.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.CommentHotelBean;
import com.lorlezo.android.beans.GetCodeTableBean;
import com.lorlezo.android.otto.CommentSuccessEvent;
import com.lorlezo.android.parsers.GetCodeTableParser;
import com.lorlezo.android.parsers.HotelCommentParser;
import com.lorlezo.android.request.GetCodeTableRequest;
import com.lorlezo.android.request.HotelCommentRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CommentHotelActivity extends PodinnActivity implements
		RatingBar.OnRatingBarChangeListener {
	String orderId;
	String hotelId;
	String hotelName;
	String roomTypeName;
	String checkInTime;
	HeadView headView;
	TextView hotelNameText;
	TextView purposeText;
	TextView checkInTimeText;
	TextView roomTypeText;
	TextView goodText;
	RatingBar cleanRatingBar;
	RatingBar serviceRatingBar;
	RatingBar waterRatingBar;
	RatingBar sleepRatingBar;
	EditText commentEditText;

	private CommentHotelBean commentBean;
	private ArrayList<GetCodeTableBean> codeList;
	private final static String className = CommentHotelActivity.class
			.getName();
	private String[] codeNames;
	/**
	 * Parallel arrays: the label at an index is displayed and the value at the same index is sent.
	 * The default first entry sends "2" and the last sends "0".
	 */
	private String[] goodLabels = new String[] { "好评", "中评", "差评" };
	private String[] goodValues = new String[] { "2", "1", "0" };
	/**
	 * The pattern "0" prints ratings as whole numbers, rounding half to even, so 3.5 becomes "4"
	 * and 2.5 becomes "2".
	 */
	DecimalFormat ratingFormat = new DecimalFormat("0");
	InputMethodManager inputMethodManager;

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("HotelCommentPage");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HotelCommentPage");
	}

	/**
	 * Creates the bean with the order and hotel IDs and the first grade as its default. Star
	 * fields are only written when a bar changes, so an untouched bar leaves its star unset.
	 */
	void populateViews() {
		headView.setTitle("我要评价");
		hotelNameText.setText(hotelName);
		roomTypeText.setText("点评房型：" + roomTypeName);
		checkInTimeText.setText("入住时间：" + checkInTime);
		loadCodeTable();
		commentBean = new CommentHotelBean();
		commentBean.setOrderID(orderId);
		commentBean.setHotelID(hotelId);
		commentBean.setGood(goodValues[0]);
		goodText.setText(goodLabels[0]);

		cleanRatingBar.setOnRatingBarChangeListener(this);
		serviceRatingBar.setOnRatingBarChangeListener(this);
		waterRatingBar.setOnRatingBarChangeListener(this);
		sleepRatingBar.setOnRatingBarChangeListener(this);
	}

	/**
	 * Empty text blocks the submit with a toast; otherwise the text is stored in the bean and the
	 * bean is sent.
	 */
	void validateAndSubmit() {
		String content = commentEditText.getText().toString();
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(this, "请添加评论内容!", Toast.LENGTH_SHORT).show();
		} else {
			commentBean.setContent(content);
			sendComment();
		}
	}

	void onPurposeClick() {
		showPurposeDialog();
	}

	private void loadCodeTable() {
		showProgressDialog();
		WebServiceUtil webService = WebServiceUtil.getInstance();
		webService.setRequest(new GetCodeTableRequest(this));
		webService.execute(new Void[] { null });
	}

	private void sendComment() {
		showProgressDialog();
		WebServiceUtil webService = WebServiceUtil.getInstance();
		webService.setRequest(new HotelCommentRequest(this, commentBean));
		webService.execute(new Void[] { null });
	}

	/**
	 * Both requests report here, and the progress dialog opened by either one is closed first.
	 */
	@Override
	public void onDataLoaded(Object parseResult) {
		dismissProgressDialog();
		if (parseResult instanceof HotelCommentParser) {
			// Success means the parser's string form equals "ok" in any letter case. Anything else
			// keeps the form open and shows a failure toast.
			if (parseResult.toString().toLowerCase().equals("ok")) {
				Toast.makeText(this, "点评成功!", Toast.LENGTH_LONG).show();
				EventBus.getDefault().post(new CommentSuccessEvent());
				finish();
				transitionBack();
			} else {
				Toast.makeText(this, "点评失败了!", Toast.LENGTH_LONG).show();
			}

		} else if (parseResult instanceof GetCodeTableParser) {
			codeList = ((GetCodeTableParser) parseResult).getCodeList();
			applyCodeList();
		}
	}

	/**
	 * The first code becomes the default purpose, both in the bean and on screen. codeNames keeps
	 * codeList's order, so a dialog index maps back to its code value. A null list leaves
	 * codeNames null.
	 */
	private void applyCodeList() {
		if (codeList != null) {
			codeNames = new String[codeList.size()];
			for (int i = 0; i < codeList.size(); i++) {
				if (i == 0) {
					commentBean.setInDest(codeList.get(i).getCODE_VALUE());
					purposeText.setText(codeList.get(i).getCODE_NAME());
				}
				codeNames[i] = codeList.get(i).getCODE_NAME();
			}
		}
	}

	/**
	 * Does nothing until the code table has loaded. The dialog always preselects the first item,
	 * not the current choice.
	 */
	private void showPurposeDialog() {
		if (codeNames != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setSingleChoiceItems(codeNames, 0,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
							commentBean.setInDest(codeList.get(which)
									.getCODE_VALUE());
							purposeText.setText(codeNames[which]);
						}
					});
			builder.show();
		}
	}

	void showGoodDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(goodLabels, 0,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						commentBean.setGood(goodValues[which]);
						goodText.setText(goodLabels[which]);
					}
				});
		builder.show();
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		// Each bar writes its own star field: clean to 1, service to 2, water to 3, sleep to 4.
		switch (ratingBar.getId()) {
		case R.id.cleanRatingBar:
			commentBean.setJ_Star1(ratingFormat.format(rating));
			break;
		case R.id.sleepRatingBar:
			commentBean.setJ_Star4(ratingFormat.format(rating));
			break;
		case R.id.serviceRatingBar:
			commentBean.setJ_Star2(ratingFormat.format(rating));
			break;
		case R.id.waterRatingBar:
			commentBean.setJ_Star3(ratingFormat.format(rating));
			break;
		}
	}
}

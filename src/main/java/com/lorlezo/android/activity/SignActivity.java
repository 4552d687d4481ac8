/*
 * Shows the user's Fen totals and signs in for the day through two server requests. Both requests
 * use WebServiceUtil.getInstance and both answer in onDataLoaded. initView asks for the Fen info,
 * and its reply fills the two text views and chooses the sign button image. A sign tap sends the
 * get request, but only once the info is loaded and says a claim is possible. On "OK" the screen
 * tracks the event, posts SignSuccessEvent and reloads the info.
 */
package com.lorlezo.android.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.common.android.util.ToastUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.beans.TodayFenInfoBean;
import com.lorlezo.android.otto.SignSuccessEvent;
import com.lorlezo.android.parsers.AppLoginFenGetParser;
import com.lorlezo.android.parsers.AppLoginFenInfoParser;
import com.lorlezo.android.request.AppLoginFenGetRequest;
import com.lorlezo.android.request.AppLoginFenInfoRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceUtil;

import de.greenrobot.event.EventBus;

import java.util.Date;

public class SignActivity extends PodinnActivity {
	ImageView signButton, exchangeButton;
	TextView currentFenText, todayFenText;
	HeadView headView;

	/**
	 * Stays null until the first info reply, so signButton does nothing before then.
	 */
	private TodayFenInfoBean todayFenInfo;

	/**
	 * Set in milliseconds when the info request is sent and when its reply arrives.
	 */
	private long infoRequestTime, infoReceiveTime;

	private void requestFenInfo() {
		infoRequestTime = new Date().getTime();
		showProgressDialog();
		WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
		webServiceUtil
				.setRequest(new AppLoginFenInfoRequest(SignActivity.this, null));
		webServiceUtil.execute((Void) null);
	}

	private void requestFenGet() {
		showProgressDialog();
		WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
		webServiceUtil
				.setRequest(new AppLoginFenGetRequest(SignActivity.this, null));
		webServiceUtil.execute((Void) null);
	}

	void initView() {
		headView.setTitle("签到领积分");
		headView.hideRule();
		requestFenInfo();
	}

	void showRules() {
		PodHotelHttpShowActivity_
				.createIntent(this)
				.setUrl("http://www.hotel.example/Activity/c/qdgz.html")
				.setTitle("签到活动规则").start();
		transitionForward();
	}

	@Override
	public void onDataLoaded(Object o) {
		super.onDataLoaded(o);
		if (o instanceof AppLoginFenInfoParser) {
			dismissProgressDialog();

			infoReceiveTime = new Date().getTime();

			todayFenInfo = ((AppLoginFenInfoParser) o).getBean();
			currentFenText.setText(todayFenInfo.getHasFen() + "");
			todayFenText.setText("你是第" + todayFenInfo.getDays() + "天连续签到"
					+ "\n签到即可获得" + todayFenInfo.getFen() + "个积分");
			if (!todayFenInfo.isCanGet()) {
				signButton.setImageResource(R.drawable.i_task_yiqiandao);

			} else {
				signButton.setImageResource(R.drawable.icon_qiandao);

			}
		} else if (o instanceof AppLoginFenGetParser) {
			String result = ((AppLoginFenGetParser) o).toString();
			if ("OK".equals(result)) {
				trackEvent("EventId_Sign");
				ToastUtil.showToast(this, "签到成功");
				EventBus.getDefault().post(new SignSuccessEvent());
				requestFenInfo();
			} else {
				dismissProgressDialog();
				ToastUtil.showToast(this, "签到失败");
			}
		}
	}

	/**
	 * Does nothing unless the latest info reply allowed a claim.
	 */
	void signButton() {
		if (todayFenInfo != null) {
			if (todayFenInfo.isCanGet()) { // 服务器判断是否可以签到
				requestFenGet();
			}
		}
	}

	void exchangeButton() {
		
		PodHotelHttpShowActivity_.IntentBuilder_ createIntent = PodHotelHttpShowActivity_.createIntent(this);
		
		createIntent.setUrl("http://touch.hotel.example/Auth?id=http://www.hotel.example/activity/c/2015_jfdh_wap.html");
		createIntent.setTitle("积分兑换").type("cj").start();

		transitionForward();
	}

}

/*
 * "More settings" screen. It builds a fixed seven-row menu, routes row clicks to web pages, the
 * feedback screen, an update check, cache clearing or account closing, and drives a
 * content-recommendation switch. Network calls go through the shared
 * HttpsGetThread/HttpsPostThread instances, and results come back through NetCallBack. The update
 * check does not show its result directly: it stores flags in UpdateAPKBean and posts
 * UpdateAppEvent, which this activity receives itself through EventBus. Every request reads
 * MyMember.memberBean, so a logged-in member must exist when this screen opens.
 */
package com.lorlezo.android.myInfo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;

import com.hb.views.Toaster;
import com.lorlezo.android.R;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.config.NetworkInterface;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.HttpShowActivity_;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.login.LogOutEvent;
import com.lorlezo.android.login.LoginState;
import com.lorlezo.android.update.UpdateAPKBean;
import com.lorlezo.android.update.UpdateDialog;
import com.lorlezo.android.tools.DataCleanManager;
import com.lorlezo.android.tools.Tools;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.HttpsPostThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_more_setting)
public class MoreSettingActivity extends PodinnActivity {
	private Activity	activity	= this;
	@ViewById
	HeadView			headView;
	@ViewById
	ListView			settingList;

	@Bean
	MoreSettingListAdapter settingListAdapter;
	private List<MoreListItemBean>	moreList	= new ArrayList<MoreListItemBean>();
	@ViewById
	Switch recommendSwitch;	// 是否同意内容推荐switch
	@Bean
	LoginState	loginState;
	private	boolean	isCanRecommend	= false;	// 内容推荐开关状态

	private PodinnDialog	podinnDialog;	// 账户注销dialog

	/**
	 * EventBus calls this on the main thread, after requestAPK's callback has set
	 * UpdateAPKBean.UPDATE_STATE and posted the event. That is why it can build and show a dialog
	 * safely.
	 */
	public void onEventMainThread(UpdateAppEvent event) {
		Log.e("dev", "UpdateAppEvent");
		if (UpdateAPKBean.UPDATE_STATE) {
			new UpdateDialog(activity).show();
		} else {
			Toaster.showShort(activity, "已经是最新版本的了！");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registration happens in onCreate so that UpdateAppEvent posts are received while the
		// screen is alive. It is paired with unregister in onDestroy.
		EventBus.getDefault().register(this);

		// imids and string are parallel arrays read by the same index, so both must keep the same
		// length and order. The loop bound of 7 must match them.
		int[] imids =
		{ R.drawable.icon_set_1, R.drawable.icon_set_3, R.drawable.icon_set_5, R.drawable.icon_set_6, R.drawable.icon_clearcache_app,
				R.drawable.btn_privacy, R.drawable.btn_logout };
		String[] string =
		{ "留言反馈", "关于我们", "检查更新", "版本信息", "清除缓存", "隐私条款", "注销账户" };
		for (int i = 0; i < 7; i++) {
			MoreListItemBean bean = new MoreListItemBean();
			bean.setImgId(imids[i]);
			bean.setTitle(string[i]);
			// num is the row's position. The item view treats num 3 ("版本信息", version info)
			// specially and shows the installed version name there.
			bean.setNum(i);
			moreList.add(bean);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Any Throwable from unregister is swallowed, so teardown never fails at this step.
		try {
			EventBus.getDefault().unregister(this);
		} catch (Throwable e) {
		};
	}

	@AfterViews
	void initMoreSettingActivity() {
		headView.setTitle("更多设置");
		settingList.setAdapter(settingListAdapter);
		// Mode 1 makes the adapter call the two-argument bind, which enables the version-name
		// display on row 3.
		settingListAdapter.updateMoreListBeans(moreList, 1);

		recommendSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {	// 内容推荐按钮监听
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// Only changes made by a touch are sent to the server. reloadData's
						// programmatic setChecked also fires this listener, and without this check
						// it would echo the server state back as a new request.
						if (!buttonView.isPressed()) {
							return;
						}
						requestForSetRecommend(isChecked);
					}
				});
		// Loads the switch's initial state from the server once the views exist.
		requestForGetRecommend();
	}

	@ItemClick
	void settingListItemClicked(MoreListItemBean item) {
		String title = item.getTitle();
		// Rows are matched by title text, so these strings must stay identical to those built in
		// onCreate.
		if (title.equals("留言反馈")) {
			FeedbackActivity_.intent(this).start();
		} else if (title.equals("关于我们")) {
			HttpShowActivity_.intent(this).link(NetworkInterface.appAbout).title("关于我们").isShare(false).start();
			pushInAnimation();
		} else if (title.equals("检查更新")) {
			requestAPK();
		} else if (title.equals("版本信息")) {
			HttpShowActivity_.intent(this).link(NetworkInterface.appVersion).title("版本信息").isShare(false).start();
			pushInAnimation();
		} else if (title.equals("清除缓存")) {
			// Cleaning runs synchronously on the UI thread between show and dismiss.
			showLoadingDialog();
			DataCleanManager.cleanApplicationData(this);
			dismissLoadingDialog();
		} else if (title.equals("隐私条款")) {
			HttpShowActivity_.intent(this).link(NetworkInterface.privacyAgreement).title("隐私条款").isShare(false).start();
			pushInAnimation();
		} else if (title.equals("注销账户")) {
			showCloseAccountAlert();
		}
		// Runs after every branch, including those that already played the animation.
		pushInAnimation();
	}

	/**
	 * 退出登录
	 */
	@Click
	void logOutButton() {
		// Clears stored login state, notifies other screens through LogOutEvent, then closes this
		// screen. memberBean is nulled last. This method also runs after a successful account
		// closure.
		loginState.clearLoginStatus();
		EventBus.getDefault().post(new LogOutEvent());
		activity.finish();
		pullOutAnimation();
		MyMember.memberBean = null;
	}

	/**
	 * 展示账户注销提示框
	 */
	void showCloseAccountAlert() {
		// The confirm handler sends the closure request first, then dismisses the dialog. The
		// request shows its own loading dialog.
		podinnDialog = PodinnDialog.getInstance(this);

		podinnDialog.setMessage("注销账户后将失去所有用户数据，您确定要注销用户吗？");

		podinnDialog.setConfirm(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestForCloseAccount();
				podinnDialog.dismiss();
			}
		});
		podinnDialog.show();
	}

	/**
	 * 访问网络请求更新
	 */
	private void requestAPK() {
		String httpsUrl = MethodName.UPDATEAPK + "platform=Android";
		HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
		// The request is started before the callback is attached to the shared instance.
		httpsGetThread.run(httpsUrl);

		httpsGetThread.setNetCallBack(new NetCallBack() {
			@Override
			public void success(String object) {
				dismissLoadingDialog();
				try {
					JSONObject json = new JSONObject(object);
					int version = json.getInt("version");
					int enabled = json.getInt("enabled");
					String appPath = json.getString("appPath");
					String illustrate = json.getString("illustrate");

					// enabled 0 clears UPDATE_UP; any other value, such as 1, sets it.
					if (enabled == 0) {
						UpdateAPKBean.UPDATE_UP = false;
					} else {
						UpdateAPKBean.UPDATE_UP = true;
					}
					// The server's numeric version is compared with the installed versionCode. For
					// example, server 12 against installed 11 sets UPDATE_STATE true; 11 against
					// 11 sets it false.
					if (version > Tools.getVersionCode(MoreSettingActivity.this)) {
						UpdateAPKBean.UPDATE_STATE = true;
					} else {
						UpdateAPKBean.UPDATE_STATE = false;
					}
					UpdateAPKBean.UPDATE_DESCRIPTION = illustrate;
					// The full download URL is the Picture_url string resource with appPath
					// appended.
					UpdateAPKBean.UPDATE_URL = getString(R.string.Picture_url) + appPath;
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Posted even when parsing fails. The event handler then reads whatever
				// UPDATE_STATE held before this request.
				EventBus.getDefault().post(new UpdateAppEvent());
			}

			@Override
			public void fail(int errorStatus, String errorContent) {
				dismissLoadingDialog();
				Toaster.showShort(MoreSettingActivity.this, errorContent);
			}
		});
	}

	/**
	 * 访问网络注销账户
	 */
	protected void requestForCloseAccount() {
		showLoadingDialog();
		// Builds "?guestId=<id>" from the current member. This throws if memberBean is null.
		String parameter = "?guestId="+MyMember.memberBean.getGuestId();
		String httpsUrl = NetworkInterface.closeAccount +parameter;
		HttpsPostThread httpsPostThread = HttpsPostThread.getInstance();
		httpsPostThread.run(httpsUrl);

		httpsPostThread.setNetCallBack(new NetCallBack() {
			@Override
			public void success(String object) {
				dismissLoadingDialog();
				Toaster.showShort(activity, "注销成功");
				// Reuses the logout path so login state, the LogOutEvent and memberBean are
				// cleared the same way as a manual logout.
				logOutButton();
			}

			@Override
			public void fail(int errorStatus, String errorContent) {
				dismissLoadingDialog();
				Toaster.showShort(MoreSettingActivity.this, errorContent);
			}
		});
	}

	/**
	 * 设置内容推荐开关
	 */
	protected void requestForSetRecommend(boolean isOpen) {
		showLoadingDialog();
		// operation is the boolean as text, for example "?guestId=5&operation=true".
		String parameter = "?guestId="+MyMember.memberBean.getGuestId()+"&operation="+isOpen;
		String httpsUrl = NetworkInterface.operateContentRecommend+parameter;
		HttpsPostThread httpsPostThread = HttpsPostThread.getInstance();
		httpsPostThread.run(httpsUrl);

		httpsPostThread.setNetCallBack(new NetCallBack() {
			@Override
			public void success(String object) {
				dismissLoadingDialog();
				Toaster.showShort(activity, "设置成功");
			}

			@Override
			public void fail(int errorStatus, String errorContent) {
				dismissLoadingDialog();
				Toaster.showShort(MoreSettingActivity.this, errorContent);
			}
		});
	}

	/**
	 * 获得内容推荐开关状态
	 */
	protected void requestForGetRecommend() {
		String parameter = "?guestId="+MyMember.memberBean.getGuestId();
		String httpsUrl = NetworkInterface.getMemberExtension + parameter;
		HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
		httpsGetThread.run(httpsUrl);

		httpsGetThread.setNetCallBack(new NetCallBack() {
			@Override
			public void success(String object) {
				try {
					JSONObject json = new JSONObject(object);
					// The field is set here, but the switch is only updated on the UI thread
					// through reloadData.
					isCanRecommend = json.getBoolean("contentRecommendSwitch");
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							reloadData();
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(int errorStatus, String errorContent) {
				Toaster.showShort(MoreSettingActivity.this, errorContent);
			}
		});
	}

	/**
	 * 设置控件状态
	 */
	void reloadData() {
		// This fires the switch listener, which returns early because the switch is not pressed.
		recommendSwitch.setChecked(isCanRecommend);
	}
}

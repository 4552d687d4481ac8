/*
 * Shows the member's push-message history in a list, opens the screen a message points to when it
 * is tapped, and deletes messages chosen in a checkbox edit mode. loadData either requests home
 * data first (when MyMember.memberId is 0) and continues in onDataLoaded, or calls getPushHistory
 * directly. The history request runs on a ThreadUtil worker, replaces pushMessages and posts
 * UpdateJpushManagerHistoryEvent, whose main-thread handler rebuilds the adapter. A successful
 * mark-read or delete posts UpdateJpushReadStateEvent, which clears the list and fetches it again.
 * The onEventMainThread handlers only receive these posts between the EventBus register in
 * onCreate and the unregister in onDestroy.
 */
package com.lorlezo.android.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.common.android.util.ToastUtil;
import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.JpushManageAdapter;
import com.lorlezo.android.beans.AppZCardBean;
import com.lorlezo.android.beans.JpushManagerBean;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.otto.JpushManageDeleteEvent;
import com.lorlezo.android.otto.UpdateJpushManagerHistoryEvent;
import com.lorlezo.android.otto.UpdateJpushReadStateEvent;
import com.lorlezo.android.parsers.AppGetHomeParser;
import com.lorlezo.android.request.AppGetHomeRequest;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.views.JpushMessageListView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.NetCallBack;
import com.lorlezo.android.webservice.ThreadHttpUtil;
import com.lorlezo.android.webservice.ThreadUtil;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushManageActivity extends PodinnActivity {

	LinearLayout checkLayout;
	JpushMessageListView pushList;
	NoDataView noDataView;
	ImageView backImage;
	Button deleteButton;
	TextView checksText;
	TextView uncheckText;
	Button checkAllButton;
	Button cancelButton;
	private JpushManageAdapter adapter;
	/**
	 * Passed to every new JpushManageAdapter; true makes the adapter show selection state.
	 */
	private boolean editMode;
	/**
	 * Holds the ids copied from the last JpushManageDeleteEvent; deleteSelected sends this same
	 * array.
	 */
	private Long[] selectedIds;
	/**
	 * Replaced by a new list object on each successful history load, so an adapter built earlier
	 * still holds the old list until it is rebuilt.
	 */
	private List<JpushManagerBean> pushMessages = new ArrayList<JpushManagerBean>();

	/**
	 * Builds a new adapter each time because getPushHistory swaps in a new pushMessages object
	 * rather than filling the existing one.
	 */
	public void onEventMainThread(UpdateJpushManagerHistoryEvent event) {
		adapter = new JpushManageAdapter(this, pushMessages, editMode);
		pushList.setAdapter(adapter);
		if (pushMessages.size() > 0) {
			ViewVisibilityUtil.setGone(noDataView, true);
			ViewVisibilityUtil.setGone(pushList, false);
		} else {

			ViewVisibilityUtil.setGone(noDataView, true);
			ViewVisibilityUtil.setGone(pushList, false);
			noDataView.setNoDataText("暂时还没有推送记录");
			noDataView.setNoDataImage(R.drawable.icon_embarrassed);
		}

	}

	/**
	 * Posted after a read-state or delete request succeeds; the list is cleared first and then
	 * refilled from the server.
	 */
	public void onEventMainThread(UpdateJpushReadStateEvent event) {
		pushMessages.clear();
		getPushHistory();
	}

	@SuppressWarnings("unchecked")
	public void onEventMainThread(JpushManageDeleteEvent event) {
		trackEvent("EventId_JpushManagerDelete");
		List<Long> ids = event.getPushId();
		selectedIds = ids.toArray(new Long[ids.size()]);
		if (event.isDeleteFlag()) {
			return;
		} else {
			deletePushHistory(selectedIds);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration must come before loadData runs, otherwise the history-loaded event posted
		// after the request would reach no handler.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts analytics page timing for this screen; onPause ends it.
		MobclickAgent.onPageStart("PushMessageManagerPage");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PushMessageManagerPage");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			EventBus.getDefault().unregister(this);
		} catch (Throwable e) {
		}
	}

	void loadData() {
		// A memberId of 0 means the member is not known yet; onDataLoaded stores the id from the
		// home response and then loads the history.
		if (MyMember.memberId == 0) {
			fetchHomeData();
		} else {
			getPushHistory();
		}
	}

	private void fetchHomeData() {
		showProgressDialog();
		WebServiceUtil su = WebServiceUtil.getInstance();
		su.setRequest(new AppGetHomeRequest(this, null));
		// The parsed result comes back through onDataLoaded.
		su.execute((Void) null);
	}

	private void getPushHistory() {
		showProgressDialog();
		Map<String, String> args = new HashMap<String, String>();
		// MemId is sent as a string, and Brand is always "0".
		args.put("MemId", String.valueOf(MyMember.memberId));
		args.put("Brand", "0");
		final JSONObject params = new JSONObject(args);
		ThreadUtil.execute(new Runnable() {

			@Override
			public void run() {
				ThreadHttpUtil threadHttpUtil = new ThreadHttpUtil();
				String uri = "GetPushHistory";
				threadHttpUtil.postGzipRequest(uri, params.toString(),
						new NetCallBack() {

							@Override
							public void onFailure(String msg) {
								dismissProgressDialog();
								ToastUtil.show(JpushManageActivity.this, msg);
							}

							@Override
							public void onSuccess(String result) {
								dismissProgressDialog();
								try {
									JSONObject results = new JSONObject(result);
									// The response's "data" field is parsed as an array of
									// JpushManagerBean; on JSONException only the stack trace is
									// printed, pushMessages keeps its current value and no update
									// event is posted.
									String data = results.getString("data");
									pushMessages = JSON
											.parseArray(data,
													JpushManagerBean.class);
									EventBus.getDefault().post(
											new UpdateJpushManagerHistoryEvent());
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
			}
		});
	}

	/**
	 * Shows no progress dialog; a failure is only logged, and the list is not reloaded.
	 */
	private void markPushRead(String podinnPushId) {
		Map<String, String> args = new HashMap<String, String>();
		args.put("MemId", String.valueOf(MyMember.memberId));
		args.put("PodinnPushId", podinnPushId);
		final JSONObject params = new JSONObject(args);
		ThreadUtil.execute(new Runnable() {

			@Override
			public void run() {
				ThreadHttpUtil threadHttpUtil = new ThreadHttpUtil();
				String uri = "SetPushMessageState";
				threadHttpUtil.postGzipRequest(uri, params.toString(),
						new NetCallBack() {

							@Override
							public void onFailure(String msg) {
								Log.i("jpush read state", "faile");
							}

							@Override
							public void onSuccess(String result) {
								Log.i("jpush read state", "success");
								// Triggers a full reload, so the row's read state is refreshed
								// from the server.
								EventBus.getDefault().post(
										new UpdateJpushReadStateEvent());
							}
						});
			}
		});
	}

	private void deletePushHistory(Long[] selectedIds) {
		showProgressDialog();
		Map<String, Object> args = new HashMap<String, Object>();
		// Unlike the other requests, the member id is sent as a number under the lower-case key
		// "memId", together with the id array.
		args.put("memId", MyMember.memberId);
		args.put("id", selectedIds);
		final JSONObject params = new JSONObject(args);
		Log.i("MemId", params.toString());
		dismissProgressDialog();
		ThreadUtil.execute(new Runnable() {

			@Override
			public void run() {
				ThreadHttpUtil threadHttpUtil = new ThreadHttpUtil();
				String uri = "PushHistoryDelete";
				threadHttpUtil.postGzipRequest(uri, params.toString(),
						new NetCallBack() {

							@Override
							public void onFailure(String msg) {
								dismissProgressDialog();
								Log.i("jpush read state", "faile");
							}

							@Override
							public void onSuccess(String result) {
								dismissProgressDialog();
								Log.i("jpush read state", "success");
								EventBus.getDefault().post(
										new UpdateJpushReadStateEvent());
								// The reload event is posted before the toast, so the list refresh
								// starts at the same time as the message.
								ToastUtil.show(JpushManageActivity.this, "消息已经删除");
							}
						});
			}
		});

	}

	@Override
	public void onDataLoaded(Object o) {
		super.onDataLoaded(o);
		dismissProgressDialog();
		// Only home-data results are handled: the member id, nickname and picture URL go into
		// MyMember's static fields before the history is requested with the new id.
		if (o instanceof AppGetHomeParser) {
			AppZCardBean bean = ((AppGetHomeParser) o).getBean();
			MyMember.memberId = bean.getSM_PM_ID();
			MyMember.nickName = bean.getSM_NICK();
			MyMember.picUrl = bean.getPicUrl();
			getPushHistory();
		}
	}

	/**
	 * An unread item (state 0) is marked read before any navigation. extraType "1" opens the main
	 * screen, "2" opens a web page built from the item's title and link, "3" opens the hotel list
	 * with today as check-in, and "4" opens a hotel detail page chosen by room type. Any other
	 * extraType only marks the read state.
	 */
	void handlePushClick(JpushManagerBean item) {
		String extraType = item.getExtraType();
		String podinnPushId = item.getPodinnPushId();
		// 0 未读

		if (item.getState() == 0) {
			markPushRead(podinnPushId);
		}
		if (extraType.equals("1")) {
			MainActivity_.intent(this).start();
			transitionForward();
		} else if (extraType.equals("2")) {
			String title = item.getActivityTitle();
			String url = item.getActivityLink();
			PodHotelHttpShowActivity_.createIntent(this).title(title).url(url)
					.type("z").start();
			transitionForward();
		} else if (extraType.equals("3")) {
			Calendar calendar1 = Calendar.getInstance();
			long t = calendar1.getTimeInMillis();
			PodinnDefault.setInTimeAndNextDay(t);
			PodHotelListActivity_.intentBuilder(JpushManageActivity.this).start();
			transitionForward();
		} else if (extraType.equals("4")) {
			String roomType = item.getRoomType();
			String hotelId = item.getHotelId();
			
			// Room types "2" and "3" also set the hour slot through updateTimeSlot, while "1" only
			// sets the check-in day; transitionForward runs for every type-4 item, even when no
			// room type matched.
			if (roomType.equals("2")) {// 钟点房
				Calendar calendar1 = Calendar.getInstance();
				long t = calendar1.getTimeInMillis();
				updateTimeSlot(t);
				PodHotelNewDetailHourActivity_.intentBuilder(
						JpushManageActivity.this).hotelId(hotelId).start();

			} else if (roomType.equals("3")) {
				Calendar calendar1 = Calendar.getInstance();
				long t = calendar1.getTimeInMillis();
				updateTimeSlot(t);
				PodHotelNewDetailNightActivity_.intentBuilder(
						JpushManageActivity.this).hotelId(hotelId).start();

			} else if (roomType.equals("1")) {
				Calendar calendar1 = Calendar.getInstance();
				long t = calendar1.getTimeInMillis();
				PodinnDefault.setInTimeAndNextDay(t);
				PodHotelNewDetailActivity_.createIntent(
						JpushManageActivity.this).hotelId(hotelId).start();

			}
			transitionForward();
		}
	}

	void goBack() {
		onBackPressed();
	}

	/**
	 * Hides the edit trigger, shows check-all and the bottom bar, and rebuilds the adapter with
	 * editMode true so rows show their selection state.
	 */
	void enterEditMode() {
		checksText.setVisibility(View.GONE);
		checkAllButton.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.GONE);
		checkLayout.setVisibility(View.VISIBLE);
		uncheckText.setVisibility(View.VISIBLE);
		pushList.setEnabled(false);
		editMode = true;
		adapter = new JpushManageAdapter(this, pushMessages, editMode);
		pushList.setAdapter(adapter);
	}

	void exitEditMode() {
		uncheckText.setVisibility(View.GONE);
		checkLayout.setVisibility(View.GONE);
		checksText.setVisibility(View.VISIBLE);
		pushList.setEnabled(true);
		editMode = false;
		adapter = new JpushManageAdapter(this, pushMessages, editMode);
		pushList.setAdapter(adapter);
	}

	/**
	 * The adapter is rebuilt before the loop, then every position is marked checked and each
	 * message id is added to the adapter's static selectedIds.
	 */
	void selectAll() {
		editMode = true;
		checkAllButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.VISIBLE);
		adapter = new JpushManageAdapter(this, pushMessages, editMode);
		pushList.setAdapter(adapter);
		for (int i = 0; i < pushMessages.size(); i++) {
			JpushManageAdapter.checkedStates.put(i, true);
			JpushManageAdapter.selectedIds.add(pushMessages.get(i).getId());
		}
	}

	/**
	 * Keeps edit mode on, shows the check-all button again and sets each position's static checked
	 * state to false.
	 */
	void deselectAll() {
		editMode = true;
		checkAllButton.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.GONE);
		adapter = new JpushManageAdapter(this, pushMessages, editMode);
		pushList.setAdapter(adapter);
		for (int i = 0; i < pushMessages.size(); i++) {
			JpushManageAdapter.checkedStates.put(i, false);

		}

	}

	/**
	 * Leaves edit mode like exitEditMode does, then sends selectedIds, the array last set by a
	 * JpushManageDeleteEvent.
	 */
	void deleteSelected() {
		trackEvent("EventId_JpushManagerDelete");
		editMode = false;
		checkLayout.setVisibility(View.GONE);
		uncheckText.setVisibility(View.GONE);
		checksText.setVisibility(View.VISIBLE);
		adapter = new JpushManageAdapter(this, pushMessages, editMode);
		pushList.setAdapter(adapter);
		deletePushHistory(selectedIds);
	}

	/**
	 * Sets the check-in day from the given time and, before 18:00, stores a two-digit start hour
	 * in PodinnDefault.hourHotelTime. For example, 9 gives "09", 12 gives "12" and 16 gives "14";
	 * at 18 or later hourHotelTime is left unchanged.
	 */
	private void updateTimeSlot(long time) {

		Calendar calendar1 = Calendar.getInstance();
		PodinnDefault.setInTimeAndNextDay(time);
		calendar1.setTimeInMillis(time);
		int nowCurrentHour = calendar1.get(Calendar.HOUR_OF_DAY);
		// before 18:00 the slot starts at the current hour, at the latest at 14
		if (nowCurrentHour < 18) {
			String timeStr;
			if (nowCurrentHour > 14) {
				timeStr = "14 : 00";
			} else {
				if (nowCurrentHour < 10) {
					timeStr = "0" + nowCurrentHour + " : 00";
				} else {
					timeStr = nowCurrentHour + " : 00";
				}
			}
			// The zero padding for hours below 10 makes the first two characters always the hour.
			PodinnDefault.hourHotelTime = timeStr.substring(0, 2);
		}
	}

}

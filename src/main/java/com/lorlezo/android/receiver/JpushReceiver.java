/*
 * Handles JPush broadcasts, picking a branch from each intent's action. The branches store the
 * registration ID, post a notification for a custom message, post a sound-only notification for a
 * pushed notification, route a tapped notification to a screen, or just log. Every call first
 * reads the stored "pwd" value and Base64-decodes it into the password field, which later chooses
 * between the web page and the login screen. The tap handler and the notification builder both
 * parse the JSON extra and switch on its "t" type and "rt" room type. They set check-in dates
 * through PodinnDefault before choosing the target activity.
 */
package com.lorlezo.android.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.MainActivity_;
import com.lorlezo.android.activity.PodHotelHttpShowActivity_;
import com.lorlezo.android.activity.PodHotelListActivity_;
import com.lorlezo.android.activity.PodHotelLogInActivity_;
import com.lorlezo.android.activity.PodHotelNewDetailActivity_;
import com.lorlezo.android.activity.PodHotelNewDetailHourActivity_;
import com.lorlezo.android.activity.PodHotelNewDetailNightActivity_;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.webservice.NetCallBack;
import com.lorlezo.android.webservice.ThreadHttpUtil;
import com.lorlezo.android.webservice.ThreadUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver {
	/**
	 * Holds the decoded password from the current onReceive call and is read by both
	 * openNotification and buildNotification, so it must be set before either of them runs; when
	 * it is empty, type-2 links go to the login screen.
	 */
	private String password = "";

	@Override
	public void onReceive(Context context, Intent intent) {
		// The registration and message branches read their values straight from this bundle, so
		// those intents are expected to carry extras.
		Bundle bundle = intent.getExtras();
		// The file named "login" is separate from the LoginPrefs helper's file, and here it holds
		// both the password and the registration ID.
		SharedPreferences localSharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
		password = localSharedPreferences.getString("pwd", "");
		// The stored value is Base64 text and is decoded with the platform default charset into
		// the plain password.
		password = new String(Base64.decode(password.getBytes(), Base64.DEFAULT));
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            // The ID is stored Base64-encoded with DEFAULT flags, which can add line breaks, so
            // readers must decode it rather than compare raw text; commit() writes synchronously.
            localSharedPreferences.edit().putString("registerationID",Base64.encodeToString(regId.getBytes(),Base64.DEFAULT)).commit();
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d("JpushReceiver",
					"[JpushReceiver] 接收到推送下来的自定义消息: "
							+ bundle.getString(JPushInterface.EXTRA_MESSAGE));
			//收到推送，放到通知栏
			showNotification(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // A bare notification with only DEFAULT_SOUND set is posted under ID 0, the same ID
            // that showNotification uses, so each one replaces the other.
            Notification notification=new Notification();
            notification.defaults = Notification.DEFAULT_SOUND;
            NotificationManager notificationManager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(0,notification);
			Log.d("JpushReceiver",
					"[JpushReceiver] 接收到推送下来的通知的ID: "
							+ bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d("JpushReceiver", "[JpushReceiver] 用户点击打开了通知");
			openNotification(context, bundle); //点击通知调用
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d("JpushReceiver",	"[JpushReceiver] 用户收到到RICH PUSH CALLBACK: "
											+ bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Defaults to false when the extra is absent.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.d("JpushReceiver", "[JpushReceiver]" + intent.getAction()
					+ " connected state change to " + connected);
		} else {
			Log.d("JpushReceiver", "[JpushReceiver] Unhandled intent - "
					+ intent.getAction());
		}
	}

	/**
	 * Routes a tapped notification by the JSON in EXTRA_EXTRA. "t" 1 opens the main screen, 2
	 * opens a web link (or the login screen when no password is stored), 3 opens the hotel list,
	 * and 4 opens one hotel's detail screen chosen by the room type "rt". A missing key makes
	 * getString throw JSONException, which is printed, and nothing opens.
	 */
	private void openNotification(Context context, Bundle bundle) {
		String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
		try {
			JSONObject jsonObject = new JSONObject(extra);
			String type = jsonObject.getString("t");
			// "pid" is read before any branch runs, so a payload without it stops here, before the
			// read mark and before any navigation.
			String pushId = jsonObject.getString("pid");
            /**
             * 标示已读
             */
            markPushRead(pushId);
            // The read mark has already been queued at this point for every type, including a type
            // that matches no branch.
            if(type.equals("1")){
                Intent intent = new Intent(context,MainActivity_.class);
                // NEW_TASK is needed because the receiver's context is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(intent);
                return;
            } else if(type.equals("2")){
                String title = jsonObject.getString("at");
                String link = jsonObject.getString("al");

                // A non-empty decoded password counts as logged in; otherwise the login screen
                // gets the same title and link extras.
                if (!TextUtils.isEmpty(password)) {
                    Intent intent = new Intent(context, PodHotelHttpShowActivity_.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("title", title);
                    intent.putExtra("link", link);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, PodHotelLogInActivity_.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("title", title);
                    intent.putExtra("link", link);
                    context.startActivity(intent);
                }
                return;
            } else if(type.equals("3")){
                String roomType = jsonObject.getString("rt");
                Intent intent = new Intent(context,PodHotelListActivity_.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Hour ("2") and night ("3") rooms also set the hourly start time and pass a flag
                // to the list. "1" only sets the check-in and next-day dates. Any other value
                // opens the list with no dates changed.
                if(roomType.equals("2")){
                    //按小时
                    saveRoomTimeSlot(Calendar.getInstance().getTimeInMillis());
                    intent.putExtra("mIsHour",true);
                }else if(roomType.equals("3")){
                    //过夜
                    saveRoomTimeSlot(Calendar.getInstance().getTimeInMillis());
                    intent.putExtra("mIsNight",true);
                }else if(roomType.equals("1")){
                    //普通
                    PodinnDefault.setInTimeAndNextDay(Calendar.getInstance().getTimeInMillis());
                }
                context.startActivity(intent);
                return;
            }else if(type.equals("4")){
                String hotelId = jsonObject.getString("hid");
                String roomType  = jsonObject.getString("rt");
                // Stays null for an unknown room type, so no screen is started.
                Intent intent = null;
                if(roomType.equals("2")){
                    saveRoomTimeSlot(Calendar.getInstance().getTimeInMillis());
                     intent= new Intent(context,PodHotelNewDetailHourActivity_.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("hotelID",hotelId);
                } else if(roomType.equals("3")){
                    saveRoomTimeSlot(Calendar.getInstance().getTimeInMillis());
                    intent= new Intent(context,PodHotelNewDetailNightActivity_.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("hotelID",hotelId);
                } else if(roomType.equals("1")){
                    PodinnDefault.setInTimeAndNextDay(Calendar.getInstance().getTimeInMillis());
                     intent = new Intent(context,PodHotelNewDetailActivity_.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("hotelID",hotelId);
                }
                if (intent != null) {
                    context.startActivity(intent);
                }
            }

        }catch (JSONException e){
			// A field missing after "pid" lands here with the read mark already queued, and that
			// mark is not undone.
			e.printStackTrace();
		}

	}

    /**
     * Posts the read state off the calling thread through ThreadUtil, sending the member ID from
     * MyMember and the push ID; the result is only logged, so a failed mark is not retried here.
     */
    private void markPushRead(String pushId) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("MemId", String.valueOf(MyMember.memberId));
        data.put("PodinnPushId", pushId);
        // Built before the task is queued, so the runnable captures a finished, final payload.
        final JSONObject callJson = new JSONObject(data);
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                new ThreadHttpUtil().postGzipRequest("SetPushMessageState", callJson.toString(),
                        new NetCallBack() {
                    @Override
                    public void onSuccess(String response) {//成功
                        Log.i("jpush read state","success");
                    }

                    @Override
                    public void onFailure(String reason) {//失败
                        Log.i("jpush read state","faile");
                    }
                });
            }
        });
    }

    /**
     * Builds and posts a notification from a custom message: the message text serves as both the
     * ticker and the body, and EXTRA_TITLE serves as the title.
     */
    private void showNotification(Context context, Bundle bundle) {
        String ticker = bundle.getString(JPushInterface.EXTRA_MESSAGE);
		String summary = bundle.getString(JPushInterface.EXTRA_TITLE);
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);

        Notification notification = buildNotification(context, ticker,summary,ticker,extra);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // ID 0 means a newer message replaces the one already shown rather than stacking beside
        // it.
        notificationManager.notify(0, notification);
	}

    /**
     * 创建Notification对象，点击时按extra中的类型打开对应页面
     */
    private Notification buildNotification(Context context, String title, String summary, String content,String extra) {
        // Chooses the tap target with the same "t" and "rt" rules as openNotification, but does so
        // when the message arrives, so the password check and the date setting run at that moment
        // rather than at tap time. Type 3 here always sets normal dates, and detail intents also
        // carry "roomType".
        Notification notif=new Notification();
        Intent intent = null;
        // Any Exception is caught, so malformed JSON or a missing key leaves intent null and the
        // main screen is used instead.
        try {
            JSONObject jsonObject = new JSONObject(extra);
            String type = jsonObject.getString("t");
            if(type.equals("1")){
                intent = new Intent(context, MainActivity_.class);
            }else if(type.equals("2")){
                String linkTitle = jsonObject.getString("at");
                String link = jsonObject.getString("al");
                if (!TextUtils.isEmpty(password)) {
                    intent  = new Intent(context, PodHotelHttpShowActivity_.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("title", linkTitle);
                    intent.putExtra("link", link);
                }else{
                    intent = new Intent(context, PodHotelLogInActivity_.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("title", linkTitle);
                    intent.putExtra("link", link);
                }
            }else if(type.equals("3")){
                PodinnDefault.setInTimeAndNextDay(Calendar.getInstance().getTimeInMillis());
                intent = new Intent(context,PodHotelListActivity_.class);
            }else if(type.equals("4")){
                String hotelId = jsonObject.getString("hid");
                String roomType  = jsonObject.getString("rt");
                intent = null;
                if(roomType.equals("2")){
                    saveRoomTimeSlot(Calendar.getInstance().getTimeInMillis());
                    intent= new Intent(context,PodHotelNewDetailHourActivity_.class);
                    intent.putExtra("hotelID",hotelId);
                    intent.putExtra("roomType",roomType);
                } else if(roomType.equals("3")){
                    saveRoomTimeSlot(Calendar.getInstance().getTimeInMillis());
                    intent= new Intent(context,PodHotelNewDetailNightActivity_.class);
                    intent.putExtra("hotelID",hotelId);
                    intent.putExtra("roomType",roomType);
                } else if(roomType.equals("1")){
                    PodinnDefault.setInTimeAndNextDay(Calendar.getInstance().getTimeInMillis());
                    intent = new Intent(context,PodHotelNewDetailActivity_.class);
                    intent.putExtra("hotelID",hotelId);
                    intent.putExtra("roomType",roomType);
                }
            }
        } catch (Exception x) {
            x.printStackTrace();
        }
        if (intent == null) {
            intent = new Intent(context, MainActivity_.class);
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, intents for the same activity share one
        // PendingIntent, so its extras are overwritten by the newest message.
        PendingIntent pendingIntent =  PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // AUTO_CANCEL clears the notification once it is tapped.
        notif.flags|=Notification.FLAG_AUTO_CANCEL;
        notif.icon = R.drawable.ic_launcher;
        notif.tickerText = title;
        // Sets the expanded title, the text and the tap action in one call.
        notif.setLatestEventInfo(context, summary, content, pendingIntent);
        return notif;
    }

    /**
     * Sets the check-in dates from the given time. Only before 18:00 does it also store a
     * two-character start hour in PodinnDefault.hourHotelTime; at 18:00 or later that field keeps
     * its previous value.
     */
    private void saveRoomTimeSlot(long milliseconds){
        PodinnDefault.setInTimeAndNextDay(milliseconds);
        //将选择的入住时间段保存
        Calendar chooseTime = Calendar.getInstance();
        chooseTime.setTimeInMillis(milliseconds);
        int hour = chooseTime.get(Calendar.HOUR_OF_DAY);
        if(hour<18){
            String hourHotelTime = "";
            // Hours after 14 are clamped to 14, hours from 10 to 14 keep their own two digits, and
            // earlier hours get a leading zero.
            if(hour > 14){
                hourHotelTime = "14 : 00";
            }else if(hour <= 14 && hour >= 10){
                hourHotelTime = hour+" : 00";
            }
            else{
                hourHotelTime = "0"+hour + " : 00";
            }
            // Only the two digits are kept: 16:30 gives "14 : 00" and then "14", and 9:00 gives
            // "09 : 00" and then "09".
            hourHotelTime = hourHotelTime.substring(0,2);
            PodinnDefault.hourHotelTime = hourHotelTime;
        }
    }


}

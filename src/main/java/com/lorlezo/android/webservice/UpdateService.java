/*
 * Downloads an update package from the URL passed in the "Key_Down_Url" extra into
 * FileUtil.updateFile while showing a progress notification. A worker thread writes the file and
 * refreshes the notification's progress, then sends a message to the handler. Message 1 turns the
 * notification into an install prompt and message 0 into a failure notice; both stop the service.
 * showNotification must run before the download because downloadFile updates the views and manager
 * it creates.
 */
package com.lorlezo.android.webservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.lorlezo.android.R;
import com.lorlezo.android.utils.FileUtil;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {
	/**
	 * Static, so every start of the service overwrites the URL the worker thread reads.
	 */
	private static String downloadUrl;
	private NotificationManager notificationManager;
	private Notification notification;
	private RemoteViews remoteViews;
	private PendingIntent pendingIntent;
	private String appName = "示例应用";
	/**
	 * Built while the service is constructed on the main thread, so messages sent from
	 * DownLoadThread are handled there.
	 */
	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				notification.setLatestEventInfo(UpdateService.this, appName, "下载失败", null);
				notificationManager.notify(R.layout.notification_item, notification);
				stopSelf();
				break;
			case 1:
				// Tapping the finished notification opens the downloaded file with the package
				// installer's MIME type.
				Uri uri = Uri.fromFile(FileUtil.updateFile);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(uri, "application/vnd.android.package-archive");
				pendingIntent = PendingIntent.getActivity(UpdateService.this, 0, intent, 0);
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				notification.setLatestEventInfo(UpdateService.this, appName, "下载成功", pendingIntent);
				notificationManager.notify(R.layout.notification_item, notification);
				stopSelf();
				break;
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The system passes a null intent when it restarts the service, and there is then no URL
		// to fetch.
		if (intent == null) {
			stopSelf();
			return START_NOT_STICKY;
		}
		downloadUrl = intent.getStringExtra("Key_Down_Url");
		FileUtil.initUpdateFile(appName);
		// The download only proceeds when FileUtil reports a card; otherwise the user sees a toast
		// and the service stops.
		if (FileUtil.hasSdCard) {
			showNotification();
			startDownload();
		} else {
			Toast.makeText(this, "插入卡", Toast.LENGTH_SHORT).show();
			stopSelf();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	private class DownLoadThread extends Thread {
		public void run() {
			Message message = new Message();
			try {
				long downloadSize = downloadFile(downloadUrl, FileUtil.updateFile.toString());
				// A zero-byte download sends no message, so neither handler branch runs.
				if (downloadSize > 0) {
					message.what = 1;
					handler.sendMessage(message);
				}
			} catch (Exception e) {
				// Any exception, including the 404 thrown by downloadFile, becomes message 0.
				e.printStackTrace();
				message.what = 0;
				handler.sendMessage(message);
			}
		}

	}

	public void startDownload() {
		new DownLoadThread().start();
	}

	public void showNotification() {
		// The ongoing flag keeps the notification from being swiped away until a handler branch
		// replaces the flags with auto-cancel.
		notification = new Notification(R.drawable.ic_launcher, appName + "正在下载", System.currentTimeMillis());
		// 不能删除
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		remoteViews = new RemoteViews(getPackageName(), R.layout.notification_item);
		remoteViews.setTextViewText(R.id.notificationTitle, appName + "正在下载");
		remoteViews.setTextViewText(R.id.notificationPercent, "0%");
		remoteViews.setProgressBar(R.id.notificationProgress, 100, 0, false);
		notification.contentView = remoteViews;
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.notify(R.layout.notification_item, notification);
	}

	/**
	 * 下载文件
	 */
	public long downloadFile(String targeturl, String recordedFilePath) throws Exception {
		URL url = new URL(targeturl);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(10 * 1000);
		conn.setReadTimeout(10 * 1000);
		// 根据响应获取文件大小
		long filesize = conn.getContentLength();
		// Only 404 is rejected here; other error statuses make getInputStream throw instead.
		if (conn.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
			throw new Exception("fail!");
		}
		InputStream is = conn.getInputStream();
		// false means an existing file at this path is overwritten, not appended to.
		FileOutputStream outputStream = new FileOutputStream(recordedFilePath, false);
		byte[] bufffer = new byte[1024];
		int length;
		int downloadProgress = 0;
		long downloadSize = 0;
		while ((length = is.read(bufffer)) != -1) {
			outputStream.write(bufffer, 0, length);
			downloadSize += length;
			// 每增加3%更新一次通知栏进度
			if (downloadProgress == 0 || (int) (downloadSize * 100 / filesize) - 3 >= downloadProgress) {
				downloadProgress += 3;
				remoteViews.setTextViewText(R.id.notificationPercent, downloadProgress + "%");
				remoteViews.setProgressBar(R.id.notificationProgress, 100, downloadProgress, false);
				notification.contentView = remoteViews;
				notificationManager.notify(R.layout.notification_item, notification);
			}
		}
		if (conn != null) {
			conn.disconnect();
		}
		is.close();
		outputStream.close();
		return downloadSize;
	}

}

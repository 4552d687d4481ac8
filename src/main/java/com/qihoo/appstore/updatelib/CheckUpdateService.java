/*
 * Handles update check, download, install and app-store launch requests as intents, with
 * onHandleIntent choosing the work by the intent action. The static helpers startDownload and
 * startAppStore build those intents for callers. Results go back through a ResultReceiver extra:
 * code 17 reports progress and 19 reports completion, and the bundle's "error_code" is -1 for
 * success or 2 for failure. A static downloading flag makes download requests that arrive during a
 * download return silently, and makes check requests skip their work. onCreate initializes the SDK
 * and starts an AutoUpdateManager, which onDestroy stops.
 */
package com.qihoo.appstore.updatelib;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.util.Log;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import com.qihoo.appstore.core.AutoUpdateManager;
import com.qihoo.appstore.core.SdkInitializer;

public class CheckUpdateService extends BaseIntentService {

	/**
	 * Static, so every instance of the service sees it; doDownload2 sets it at entry and clears it
	 * on its early return and in its finally block.
	 */
	private static AtomicBoolean downloading = new AtomicBoolean(false);

	/**
	 * The null check in onDestroy covers a service whose onCreate failed before this was assigned.
	 */
	private AutoUpdateManager updateManager;

	public CheckUpdateService() {
		super("CheckUpdateService");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		SdkInitializer.getInstance().init(getApplicationContext());
		updateManager = new AutoUpdateManager(getApplicationContext());
		updateManager.start();
	}

	@Override
	public void onDestroy() {
		if (updateManager != null) {
			updateManager.stop();
		}
		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		final String action = intent.getAction();
		if ("com.qihoo.checkupdate.sdk.ACTION_START_APPSTORE".equals(action)) {
			doStartAppStore(intent);
		} else if ("com.qihoo.checkupdate.sdk.ACTION_DOWNLOAD".equals(action)) {
			// A second download request during a running download is dropped without sending
			// anything to its receiver.
			if (downloading.get()) {
				if (LogConfig.isEnabled()) {
					Log.d("CheckUpdateService", "onStart doDownload(intent); downloading. skip");
				}
				return;
			}

			doDownload2(intent);
		} else if ("com.qihoo.checkupdate.sdk.ACTION_CHECKUPDATE".equals(action)) {
			doCheckUpdate(intent);
		} else if ("com.qihoo.checkupdate.sdk.ACTION_INSTALL_OR_OPEN_APPSTORE".equals(action)) {
			// Any exception from installOrOpenApp is printed and dropped, and no result is sent
			// for this action.
			try {
				installOrOpenApp(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if (LogConfig.isEnabled()) {
				Log.d("CheckUpdateService", "onStart intent=" + intent.toUri(0) + ",fail,no action...");
			}
		}
	}

	/**
	 * The archive at the intent's data path is parsed to decide the branch. If it cannot be read,
	 * or its package differs from the one named in the check, the file is opened with ACTION_VIEW
	 * only when DownloadInfo is present and that package at that versionCode is already installed.
	 * For the matching package, the store is launched directly when LogConfig.isEnabled(this)
	 * holds. Otherwise it installs and waits before launching, or it falls back to ACTION_VIEW.
	 */
	protected void installOrOpenApp(Intent intent) {
		Uri uri = intent != null ? intent.getData() : null;
		String downloadPath = uri != null ? uri.getPath() : null;
		PackageInfo packageInfo = null;
		if (downloadPath != null && new File(downloadPath).exists()) {
			packageInfo = getPackageManager().getPackageArchiveInfo(downloadPath, 0);
		}
		if (packageInfo == null || !"com.qihoo.appstore".equals(packageInfo.packageName)) {
			DownloadInfo downloadInfo = intent.getParcelableExtra("DownloadInfo");
			if (downloadPath != null && new File(downloadPath).exists() && downloadInfo != null && packageInfo != null && AppStoreHelper.isInstalled(this, packageInfo.packageName, packageInfo.versionCode)) {
				try {
					Intent viewIntent = new Intent(android.content.Intent.ACTION_VIEW);
					viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					viewIntent.setDataAndType(uri, intent.getType());
					startActivity(viewIntent);
				} catch (Exception e) {
					if (LogConfig.isEnabled()) {
						e.printStackTrace();
					}
				}
			}
		} else {
			DownloadInfo downloadInfo = intent.getParcelableExtra("DownloadInfo");
			UpdateInfo updateInfo = downloadInfo.updateInfo;
			// This uses the context-taking isEnabled overload, which selects behaviour here, while
			// the no-argument form elsewhere only gates logging.
			if (LogConfig.isEnabled(this)) {
				if (downloadInfo != null && updateInfo != null) {
					AppStoreHelper.startAppStore(this, updateInfo, updateInfo.packageName, !AppStoreHelper.isInstalled(this, updateInfo));
				}
			} else {
				if (downloadPath != null && new File(downloadPath).exists()) {
					if (updateInfo != null && "com.qihoo.appstore".equalsIgnoreCase(downloadInfo.packageName) && downloadInfo != null && downloadInfo.waitForInstall) {
						// 240000 ms is four minutes, the same as the 1000 * 60 * 4 timeout used in
						// doDownload2.
						if (CheckUpdateService.installAndWait(this, downloadPath, 240000l)) {
							AppStoreHelper.startAppStore(this, updateInfo, updateInfo.packageName, true);
						}
					} else {
						try {
							Intent viewIntent = new Intent(android.content.Intent.ACTION_VIEW);
							viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							viewIntent.setDataAndType(uri, intent.getType());
							startActivity(viewIntent);
						} catch (Exception e) {
							if (LogConfig.isEnabled()) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * The service later reports progress to callback with code 17 and completion with code 19.
	 */
	static void startDownload(Context context, DownloadInfo info, ResultReceiver callback) {
		Intent intent = new Intent(context, CheckUpdateService.class);
		intent.setAction("com.qihoo.checkupdate.sdk.ACTION_DOWNLOAD");
		intent.putExtra("DownloadInfo", info);
		intent.putExtra("ResultReceiver", callback);
		context.startService(intent);
	}

	/**
	 * The package name travels as a "package:<name>" data URI; doStartAppStore reads it back with
	 * getEncodedSchemeSpecificPart, so "package:com.example" yields "com.example".
	 */
	static void startAppStore(Context context, UpdateInfo updateInfo, boolean downloadAndInstall) {
		Intent intent = new Intent(context, CheckUpdateService.class);
		intent.setAction("com.qihoo.checkupdate.sdk.ACTION_START_APPSTORE");
		intent.setData(Uri.parse("package:" + updateInfo.packageName));
		intent.putExtra("AutoDownload", downloadAndInstall);
		intent.putExtra("UpdateInfo", updateInfo);
		context.startService(intent);
	}

	private void doStartAppStore(Intent intent) {
		try {
			final Uri data = intent.getData();
			final String packageName = data != null ? data.getEncodedSchemeSpecificPart() : null;
			if (!TextUtils.isEmpty(packageName)) {
				UpdateInfo updateInfo = intent.getParcelableExtra("UpdateInfo");
				// AutoDownload defaults to true when the extra is absent.
				AppStoreHelper.startAppStore(this, updateInfo, packageName, intent.getBooleanExtra("AutoDownload", true));
			} else {
				if (LogConfig.isEnabled()) {
					Log.e("CheckUpdateService", "doStartAppStore packagename is null");
				}
			}

		} catch (Exception e) {
			if (LogConfig.isEnabled()) {
				Log.e("CheckUpdateService", "doStartAppStore", e);
			}
		}
	}

	/**
	 * Synchronized on the service instance. It builds a URL for the package, fetches JSON and
	 * parses it into an UpdateInfo, then may show an activity or a notification. code starts at 2
	 * and becomes -1 only after parsing succeeds. The finally block sends result 19 whenever a
	 * receiver exists, including the early return during a download, which reports code 2 with no
	 * error_msg.
	 */
	private synchronized void doCheckUpdate(Intent intent) {
		ResultReceiver callback = intent != null ? (ResultReceiver) intent.getParcelableExtra("ResultReceiver") : null;
		Bundle resultData = new Bundle();
		int code = 2;
		try {

			if (downloading.get()) {
				if (LogConfig.isEnabled()) {
					Log.d("CheckUpdateService", "onStart doCheckupdate downloading. skip");
				}
				return;
			}

			final Uri data = intent.getData();
			final String packageName = data != null ? data.getEncodedSchemeSpecificPart() : null;
			boolean notification = intent.getBooleanExtra("notification", false);
			// Defaults to true, so a caller must pass false to get the result without any UI.
			boolean showAutoDialogOrNotification = intent.getBooleanExtra("autoShowDialogOrNotification", true);
			if (!TextUtils.isEmpty(packageName)) {
				String url = AppStoreHelper.getUrl(this, packageName);
				String jsonString = UpdateApi.fetchUpdateInfo(this, url);
				if (!TextUtils.isEmpty(jsonString)) {
					UpdateInfo updateInfo = new UpdateInfo(new JSONObject(jsonString));
					updateInfo.packageName = packageName;
					resultData.putParcelable("UpdateInfo", updateInfo);
					// UI appears only if an update exists and auto-show is on; the notification
					// extra (default false) picks a notification over the dialog activity.
					if (updateInfo.hasUpdate && showAutoDialogOrNotification) {
						if (!notification) {
							Intent showIntent = new Intent(this, CheckUpdateAcitivty.class);
							showIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							showIntent.putExtra("UpdateInfo", updateInfo);
							startActivity(showIntent);
						} else {
							NotificationHelper.showUpdate(this, updateInfo);
						}
					}
					// -1 means the check itself worked even when hasUpdate is false; the receiver
					// reads hasUpdate from the UpdateInfo in the bundle.
					code = -1;
				} else {
					if (LogConfig.isEnabled()) {
						Log.e("CheckUpdateService", "doCheckupdate HTTP response is null");
					}
					resultData.putString("error_msg", "HTTP response is null");
				}
			} else {
				if (LogConfig.isEnabled()) {
					Log.w("CheckUpdateService", "doCheckupdate packageName is null,return");
				}
				resultData.putString("error_msg", "doCheckupdate packageName is null,return");
			}
		} catch (Throwable e) {
			if (LogConfig.isEnabled()) {
				Log.e("CheckUpdateService", "doCheckupdate", e);
			}
			code = 2;
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			resultData.putString("error_msg", sw.toString());
			resultData.putString("Exception", e.getClass().getName());
			resultData.putString("ExceptionStackTrace", sw.toString());
		} finally {
			if (callback != null) {
				try {
					resultData.putInt("error_code", code);
				} catch (Exception e) {
				}
				sendResult(callback, 19, resultData);
			}
		}
	}

	// result codes: 17 = download progress, 19 = finished
	private void sendResult(ResultReceiver receiver, int action, Bundle data) {
		if (receiver != null) {
			receiver.send(action, data);
		}
	}

	/**
	 * The file is downloaded to a temp file through UpdateApi.download, with a DownloadListener
	 * reporting progress. The temp file is then renamed to info.filePath and both the file and its
	 * folder get mode 755. After that it either auto-installs, or, with waitForInstall, sends the
	 * result early and blocks on installation. Result 19 is sent in that branch or the catch for
	 * waitForInstall downloads, and in the finally block for all others.
	 */
	private void doDownload2(Intent intent) {
		CheckUpdateService.downloading.set(true);
		Bundle resultData = new Bundle();
		ResultReceiver callback = (ResultReceiver) intent.getParcelableExtra("ResultReceiver");
		DownloadInfo info = (DownloadInfo) intent.getParcelableExtra("DownloadInfo");
		if (info != null) {
			resultData.putParcelable("UpdateInfo", info.updateInfo);
		}

		// Copying every extra means the bundle sent back also carries the DownloadInfo and
		// ResultReceiver entries from the request.
		resultData.putAll(intent.getExtras());//copy

		final String filepath = info != null ? info.filePath : null;
		if (info == null || TextUtils.isEmpty(filepath)) {
			resultData.putString("error_msg", "DownloadInfo or file path is null");
			resultData.putInt("error_code", 2);
			sendResult(callback, 19, resultData);
			CheckUpdateService.downloading.set(false);
			return;
		}

		final File dest = new File(filepath);
		// Stays 2 unless the file lands, so the early return for an empty download URL is reported
		// as a failure by the finally block.
		int code = 2;
		try {
			final String downloadUrl = info.downloadUrl;
			if (TextUtils.isEmpty(downloadUrl)) {
				resultData.putString("error_msg", "服务器没有返回下载地址");
				return;
			}
			if (info.showNotification) {
				NotificationHelper.showProgress(this, info.title, 0, 0);
			}
			resultData.putLong("progress", 0);
			resultData.putLong("max", 0);
			// A 0 of 0 progress update goes out with code 17 before any bytes are fetched.
			sendResult(callback, 17, resultData);

			File tempFile = null;
			// When the URL equals altDownloadUrl, the temp path is built from
			// UpdateApi.getFileName; otherwise the URL itself is passed to getDownloadPath.
			if (!TextUtils.isEmpty(downloadUrl) && downloadUrl.equals(info.updateInfo.altDownloadUrl)) {
				tempFile = new File(AppStoreHelper.getDownloadPath(this, UpdateApi.getFileName(this, downloadUrl)));
			} else {
				tempFile = new File(AppStoreHelper.getDownloadPath(this, downloadUrl));
			}

			final File dir = dest.getParentFile();
			if (!dir.exists()) {
				dir.mkdirs();
			}

			// The old destination is removed so the later rename has nothing in its way.
			if (dest.exists()) {
				dest.delete();
			}
			final String tempFilepath = UpdateApi.download(this, downloadUrl, tempFile, new DownloadListener(this, info, resultData, callback));
			final File tempFile2 = new File(tempFilepath);
			// The rename's return value is not checked; the exists test that follows decides
			// whether the download counts as done.
			tempFile2.renameTo(dest);

			if (dest.exists()) {
				// Sets mode 755 first on the file, then on its folder, through a shell command;
				// waitFor makes each finish before moving on, and interruptions are ignored.
				Process mExpProcess = Runtime.getRuntime().exec("chmod 755 " + dest.getPath());
				try {
					mExpProcess.waitFor();
				} catch (Exception e) {
				}

				mExpProcess = Runtime.getRuntime().exec("chmod 755 " + dest.getParent());
				try {
					mExpProcess.waitFor();
				} catch (Exception e) {
				}
				if (info != null && info.autoInstall) {
					AppStoreHelper.installApk(this, dest.getPath());
				} else if (info != null && info.waitForInstall) {
					// The flag is cleared and success is sent before installAndWait because that
					// call blocks for up to four minutes; the store is launched only if the
					// install is then seen.
					CheckUpdateService.downloading.set(false);

					if (info.showNotification) {
						NotificationHelper.showFailure(this, info, dest);
					}
					code = -1;

					try {
						resultData.putInt("error_code", code);
					} catch (Exception e) {
					}
					resultData.putString("download_file_path", info.filePath);
					sendResult(callback, 19, resultData);

					final String packageName = info.updateInfo != null ? info.updateInfo.packageName : null;
					boolean uiInstall = CheckUpdateService.installAndWait(this, dest.getPath(), 1000 * 60 * 4);
					if (uiInstall) {
						AppStoreHelper.startAppStore(this, info.updateInfo, packageName, true);
					}
				}
				// Success for the auto-install and plain cases; the finally block sends this code.
				code = -1;
			} else {
				resultData.putString("error_msg", "Dest file not exists");
			}

		} catch (Throwable e) {
			if (dest != null) {
				dest.delete();
			}
			if (LogConfig.isEnabled()) {
				Log.e("CheckUpdateService", "doDownload", e);
			}
			// The finally block skips waitForInstall downloads, so their failure result is sent
			// here, carrying whatever code held when the failure happened.
			if (info != null && info.waitForInstall) {
				if (info.showNotification) {
					NotificationHelper.showFailure(this, info, dest);
				}
				try {
					resultData.putInt("error_code", code);
				} catch (Exception e1) {
				}
				sendResult(callback, 19, resultData);
			}
			code = 2;
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			resultData.putString("error_msg", sw.toString());
			resultData.putString("ExceptionClassName", e.getClass().getName());
			resultData.putString("ExceptionStackTrace", sw.toString());
		} finally {
			// For downloads without waitForInstall this is the only place result 19 is sent, with
			// download_file_path, on success and failure alike; showFailure is called here on
			// every outcome when showNotification is set.
			if (info == null || !info.waitForInstall) {
				if (info.showNotification) {
					NotificationHelper.showFailure(this, info, dest);
				}
				try {
					resultData.putInt("error_code", code);
				} catch (Exception e) {
				}
				resultData.putString("download_file_path", info.filePath);
				sendResult(callback, 19, resultData);
			}
			// Clearing the flag here keeps later check and download requests from being skipped
			// after any outcome of the try block.
			CheckUpdateService.downloading.set(false);
		}
	}

	/**
	 * The APK is parsed for its package name, and a file that will not parse throws
	 * AndroidRuntimeException before anything is registered. After installing, it waits on a
	 * private lock until the timeout or a notify, then unregisters. It returns whether the package
	 * is installed at that point.
	 */
	private static boolean installAndWait(Context c, String destFilePath, long timeout) {
		boolean success = false;
		PackageInfo info = c.getPackageManager().getPackageArchiveInfo(destFilePath, 0);
		String packageName = null;
		if (info != null) {
			packageName = info.packageName;
		} else {
			throw new AndroidRuntimeException("Can not parse the file " + destFilePath + " as apk");
		}

		Object lock = new Object();
		PackageAddedReceiver mPackageAddedReceiver = new PackageAddedReceiver(lock, packageName);
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addDataScheme("package");
		// Registered before installApk starts, so a quick install broadcast is not missed; the
		// receiver gets the lock and the package name.
		c.getApplicationContext().registerReceiver(mPackageAddedReceiver, filter);

		AppStoreHelper.installApk(c, destFilePath);
		synchronized (lock) {
			try {
				lock.wait(timeout);
			} catch (Throwable t) {
			}
		}
		try {
			c.getApplicationContext().unregisterReceiver(mPackageAddedReceiver);
		} catch (Throwable t) {
		}

		// The result comes from the installed state, not from whether the wait ended early, so a
		// slow install that finishes after the timeout still counts if present by now.
		success = AppStoreHelper.isInstalled(c, packageName);
		return success;
	}

}

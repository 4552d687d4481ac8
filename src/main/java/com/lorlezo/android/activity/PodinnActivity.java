/*
 * Base activity for the app's screens. It hides the title bar, reports resume and pause to
 * MobclickAgent, and sends the user to the welcome screen while ApplicationStarted.started is
 * false. Subclasses share a lazily built progress dialog, slide transitions and a private
 * preferences file. Server results come in through handleResult or handleResponse, which may show
 * a toast or a message and then always pass the result on to onDataLoaded, the hook that
 * subclasses override.
 */
package com.lorlezo.android.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.lorlezo.android.R;
import com.lorlezo.android.config.ApplicationStarted;
import com.lorlezo.android.custom.PodinnDialog;
import com.umeng.analytics.MobclickAgent;

public class PodinnActivity extends FragmentActivity {
	/**
	 * Built on the first showProgressDialog call and reused after that; dismissProgressDialog does
	 * nothing while this is still null.
	 */
	private Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before any setContentView call, and subclasses make that call after
		// super.onCreate; the platform rejects window features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public SharedPreferences getPodShared() {
		return getSharedPreferences("podinnshare630", Context.MODE_PRIVATE);
	}

	public DisplayMetrics getDisplayMetrics() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// the app was not started normally, so open the welcome screen
		if (!ApplicationStarted.started) {
			com.common.android.util.WelcomeRedirector.redirect(this, WelcomActivity_.class);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	};

	public void trackEvent(String string) {
		MobclickAgent.onEvent(this, string);
	}

	public void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new Dialog(this, R.style.CustomDialogTheme);
			progressDialog.getWindow();
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			progressDialog.setContentView(R.layout.progress_dialog);
		}
		// Skipping show when the dialog is already visible makes repeated calls harmless; an
		// exception from show is printed and swallowed, and the dialog then stays hidden.
		if (!progressDialog.isShowing()) {
			try {
				progressDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void handleResult(Object result) {
		handleResponse(result);
	}

	public void handleResponse(Object result) {
		// A null result shows the load_error toast, yet onDataLoaded below still receives the
		// null.
		if (result == null) {
			Toast.makeText(this, getString(R.string.load_error),
					Toast.LENGTH_LONG).show();
		} else {
			if (result instanceof String) {
				String responseMessage = result.toString();
				// This marker test ignores case, but the check for the permission message that
				// follows is case-sensitive.
				if (responseMessage
						.toLowerCase()
						.contains("ex_")) {
					if (responseMessage.contains("ex_无权限")) {
						Toast.makeText(this, "页面超时,请重试",
								Toast.LENGTH_LONG).show();

					} else if (!responseMessage.contains("") && !responseMessage.contains("")) {
						showMessageDialog(responseMessage.replaceFirst("ex_", ""));
					}
				}
			}
		}
		// Reached for every result, including null and error strings, so an override of
		// onDataLoaded must check the type itself; anything it throws is printed and swallowed.
		try {
			onDataLoaded(result);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void showMessageDialog(String responseMessage) {
		try {
			final PodinnDialog	dialog = new PodinnDialog(this);
			dialog.setTitle("");
			dialog.setMessage(responseMessage, 0);
			dialog.setCancelable(true);
			dialog.setConfirmButton("", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// finish comes first so that the back animation set by transitionBack applies
					// to this activity as it closes.
					finish();
					transitionBack();
					dialog.dismissDialog();
				}
			});
			dialog.showDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		transitionBack();
	}

	public void transitionForward() {
		overridePendingTransition(R.anim.push_in_right, R.anim.pull_out_left);
	}

	public void transitionBack() {
		overridePendingTransition(R.anim.push_in_left, R.anim.pull_out_right);
	}

	public void onDataLoaded(Object result) {

	}


	/**
	 * Returns 0 when the package lookup fails, so a 0 here means unknown.
	 */
	public static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			String pkName = context.getPackageName();
			versionCode = context.getPackageManager().getPackageInfo(pkName, 0).versionCode;

		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}

}

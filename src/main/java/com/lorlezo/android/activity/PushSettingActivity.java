/*
 * A screen with one image toggle that turns the push service on or off. The choice is stored under
 * the "JPushOpen" key of the "open" preferences file. setupViews, run after the views are bound,
 * draws the stored state, and togglePush flips it.
 */
package com.lorlezo.android.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.ImageView;

import com.igexin.sdk.PushManager;
import com.lorlezo.android.R;
import com.lorlezo.android.views.HeadView;

public class PushSettingActivity extends PodinnActivity {

	HeadView headView;
	ImageView pushImage;

	private String prefKey = "JPushOpen";

	private SharedPreferences prefs;

	void setupViews() {
		headView.setTitle("");
		prefs = getSharedPreferences("open", Context.MODE_PRIVATE);
		// The default is true, so with nothing stored the switch shows as on and the first tap
		// turns push off.
		if (prefs.getBoolean(prefKey, true)) {
			pushImage.setImageResource( R.drawable.radio_more_push_on);
		} else {
			pushImage.setImageResource(R.drawable.radio_more_push_off);
		}
	}

	void togglePush() {
		// The stored flag decides the direction: true stops the service, false initializes it
		// again; the image always shows the new state and the flag is committed after the service
		// call.
		if (prefs.getBoolean(prefKey, true)) {
			pushImage.setImageResource( R.drawable.radio_more_push_off);
			Log.d("GetuiSdkDemo", "stopping sdk...");
			PushManager.getInstance().stopService(getApplicationContext());
			prefs.edit().putBoolean(prefKey, false).commit();
		} else {
			pushImage.setImageResource( R.drawable.radio_more_push_on);
			Log.d("GetuiSdkDemo", "reinitializing sdk...");
			PushManager.getInstance().initialize(getApplicationContext());
			prefs.edit().putBoolean(prefKey, true).commit();
		}
	}
}

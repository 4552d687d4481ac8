/*
 * Hosts a single MyHomeInfoFragment in the topFragmentLayout container.
 */
package com.lorlezo.android.activity;

import android.support.v4.app.FragmentManager;

import com.lorlezo.android.R;
import com.lorlezo.android.fragment.MyHomeInfoFragment;
import com.lorlezo.android.fragment.MyHomeInfoFragment_;

public class MyHomeInfoActivity extends PodinnActivity {

	void showHomeInfoFragment() {
		FragmentManager fm = getSupportFragmentManager();
		// The tag check keeps repeated calls, or a fragment the manager already restored, from
		// adding a second copy.
		if (fm.findFragmentByTag("myHomeInfoFragment") != null) {
			return;
		}
		MyHomeInfoFragment homeInfoFragment = MyHomeInfoFragment_.builder()
				.build();
		fm.beginTransaction().add(R.id.topFragmentLayout, homeInfoFragment, "myHomeInfoFragment")
				.commit();
	}

}

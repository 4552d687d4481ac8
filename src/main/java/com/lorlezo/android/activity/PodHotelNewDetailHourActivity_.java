/*
 * Subclass of the hourly hotel detail screen that fills in its collaborators, intent extras and
 * views before the parent's own logic runs. onCreate makes this instance's notifier the current
 * one so init_ can register the activity as a view listener. init_ also fetches the login-state
 * and location helpers and reads the "hotelID" extra, all before super.onCreate. Setting the
 * content view then fires onViewChanged, which looks up the views, attaches click handlers that
 * call parent methods, and finally calls init(). IntentBuilder_ builds an intent aimed at this
 * class that carries the hotel id under the same key injectExtras_ reads.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.views.observableviews.ObservableScrollView;
import com.lorlezo.android.R;
import com.lorlezo.android.tools.LoginStateNew_;
import com.lorlezo.android.tools.MyLocationNew_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PodHotelNewDetailHourActivity_ extends PodHotelNewDetailHourActivity implements HasViews, OnViewChangedListener {

	/**
	 * Holds the listeners registered during init_; each setContentView override fires it, so
	 * onViewChanged runs only once a layout exists.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public static IntentBuilder_ intent(Context context) {
		return new IntentBuilder_(context);
	}

	/**
	 * Builds from a support fragment; its activity becomes the context and any result is routed
	 * back to that fragment.
	 */
	public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
		return new IntentBuilder_(supportFragment);
	}
    public static IntentBuilder_ intentBuilder(Context context) { return intent(context); }
    public static IntentBuilder_ intentBuilder(android.support.v4.app.Fragment supportFragment) { return intent(supportFragment); }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The static notifier is swapped so that registerOnViewChangedListener in init_ adds to
		// this instance's notifier; the previous one is put back after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		// Runs before super.onCreate, so loginState, locationHelper and hotelId are already set
		// when the parent's onCreate code executes.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Called after the notifier is restored; the override below triggers onViewChanged, which
		// binds views and then calls init(), so init always sees bound views.
		setContentView(R.layout.activity_podhotel_new_detail_hour);
		
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		loginState = LoginStateNew_.getInstance_(this);
		locationHelper = MyLocationNew_.getInstance_(this);
		injectExtras_();
		
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only on SDK versions below 5 is a first, non-repeated back key press turned into
		// onBackPressed; in every case the event still goes to super.onKeyDown.
		if (SdkVersionHelper.getSdkInt() < 5) {
			if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Any lookup returns null if the layout has no such id, which is why each listener binding
		// below checks for null first.
		contentLayout = (LinearLayout) hasViews.findViewById(R.id.llScroll);
		commentCountText = (TextView) hasViews.findViewById(R.id.allCommentsText);
		commentLayout = (RelativeLayout) hasViews.findViewById(R.id.rlHotelGood);
		promoText = (TextView) hasViews.findViewById(R.id.activityInfo);
		timeSelectLayout = (RelativeLayout) hasViews.findViewById(R.id.rlTime);
		favoriteIcon = (ImageView) hasViews.findViewById(R.id.shoucan);
		promoDivider = hasViews.findViewById(R.id.divider2);
		endTimeText = (TextView) hasViews.findViewById(R.id.checkoutTime);
		addressText = (TextView) hasViews.findViewById(R.id.hotelAddress);
		priceText = (TextView) hasViews.findViewById(R.id.roomPriceText);
		shareIcon = (ImageView) hasViews.findViewById(R.id.share);
		scoreText = (TextView) hasViews.findViewById(R.id.percentageText);
		scrollView = (ObservableScrollView) hasViews.findViewById(R.id.observableScrollView);
		roomTitleText = (TextView) hasViews.findViewById(R.id.betweenDay);
		headerLayout = (RelativeLayout) hasViews.findViewById(R.id.rlHeadview);
		hotelImage = (ImageView) hasViews.findViewById(R.id.hotelPic);
		backIcon = (ImageView) hasViews.findViewById(R.id.back);
		callIcon = (ImageView) hasViews.findViewById(R.id.tel);
		promoLayout = (RelativeLayout) hasViews.findViewById(R.id.rlActivityLayout);
		startTimeText = (TextView) hasViews.findViewById(R.id.checkinTime);
		headView = (RelativeLayout) hasViews.findViewById(R.id.headview);
		introduceLayout = (RelativeLayout) hasViews.findViewById(R.id.rlHotelIntroduce);
		titleBar = (FrameLayout) hasViews.findViewById(R.id.flBackground);
		timeLayout = (LinearLayout) hasViews.findViewById(R.id.llBottom);
		bookButton = (TextView) hasViews.findViewById(R.id.orderButton);
		nameText = (TextView) hasViews.findViewById(R.id.hotelName);
		addressLayout = (RelativeLayout) hasViews.findViewById(R.id.rlHotelAddress);
		titleText = (TextView) hasViews.findViewById(R.id.title);

		// Each guarded block forwards a click to a parent method; a view missing from the layout
		// just gets no handler.
		if (introduceLayout != null) {
			introduceLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					PodHotelNewDetailHourActivity_.this.openHotelInfo();
				}
			});
		}

		if (addressLayout != null) {
			addressLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					PodHotelNewDetailHourActivity_.this.openMapRoutePlan();
				}
			});
		}

		if (commentLayout != null) {
			commentLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					PodHotelNewDetailHourActivity_.this.openComments();
				}
			});
		}

		if (favoriteIcon != null) {
			favoriteIcon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					PodHotelNewDetailHourActivity_.this.onFavoriteClick();
				}
			});
		}

		if (shareIcon != null) {
			shareIcon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					PodHotelNewDetailHourActivity_.this.onShareClick();
				}
			});
		}

		if (backIcon != null) {
			backIcon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					PodHotelNewDetailHourActivity_.this.onBackClick();
				}
			});
		}

		if (callIcon != null) {
			callIcon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					PodHotelNewDetailHourActivity_.this.onCallClick();
				}
			});
		}

		if (timeSelectLayout != null) {
			timeSelectLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					PodHotelNewDetailHourActivity_.this.onTimeClick();
				}
			});
		}
		// Called last, after every view field is assigned and every listener attached.
		init();
	}

	private void injectExtras_() {
		// getExtras returns null when the intent has no extras; hotelId then keeps its earlier
		// value, as it also does when the key is absent.
		Bundle bundle_ = this.getIntent().getExtras();
		if (bundle_ != null) {
			if (bundle_.containsKey("hotelID")) {
				this.hotelId = bundle_.getString("hotelID");
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		// Re-reading the extras after replacing the intent keeps hotelId in step with the newest
		// intent.
		super.setIntent(newIntent);
		injectExtras_();
	}

	public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

		/**
		 * At most one of these is set, chosen by the constructor, and startForResult uses it to
		 * route the result back to that fragment.
		 */
		private android.app.Fragment f_;
		private android.support.v4.app.Fragment supportF_;

		public IntentBuilder_(Context context) {
			super(context, PodHotelNewDetailHourActivity_.class);
		}

		public IntentBuilder_(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), PodHotelNewDetailHourActivity_.class);
			supportF_ = fragment;
		}

		public IntentBuilder_(android.app.Fragment fragment) {
			super(fragment.getActivity(), PodHotelNewDetailHourActivity_.class);
			f_ = fragment;
		}

		@Override
		public void startForResult(int requestCode) {
			// Tries the support fragment, then the platform fragment, then an Activity context;
			// launch options are passed to the platform fragment only from JELLY_BEAN up.
			if (supportF_!= null) {
				supportF_.startActivityForResult(intent, requestCode);
			} else if (f_!= null) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					f_.startActivityForResult(intent, requestCode, lastOptions);
				} else {
					f_.startActivityForResult(intent, requestCode);
				}
			} else if (context instanceof Activity) {
				ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
			} else {
				// A context that is not an Activity cannot receive a result, so the request code
				// is dropped and a plain startActivity is used.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					context.startActivity(intent, lastOptions);
				} else {
					context.startActivity(intent);
				}
			}
		}

		public IntentBuilder_ hotelId(String hotelId) {
			// Writes the "hotelID" key that injectExtras_ later reads back into hotelId.
			return super.extra("hotelID", hotelId);
		}
        /**
         * Alias of hotelId that writes the same extra.
         */
        public IntentBuilder_ hotelNo(String hotelId) { return hotelId(hotelId); }

	}

}

/*
 * Shows a paging row of ad images with one indicator dot per ad, and can advance it every five
 * seconds. setAppHomeAdBeans stores the ads and login flag, rebuilds the image and dot views in
 * initViews, then starts the timer. SlideShowTask runs on a background thread: it moves
 * currentPosition forward and posts to the handler, which moves the pager on the thread that built
 * the view. MyPageChangeListener keeps currentPosition and the dots in step with swipes and wraps
 * around at either end. A tap on an image opens a screen chosen by that ad's link.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodHotelDetailActivity_;
import com.lorlezo.android.activity.PodHotelHttpShowActivity_;
import com.lorlezo.android.activity.PodHotelListActivity_;
import com.lorlezo.android.activity.PodHotelLogInActivity_;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.beans.AppHomeAdBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 首页广告栏滚动滑块容器
 */
public class SlideBannerView extends FrameLayout {

	private Context context;
	// 广告数据
	private List<AppHomeAdBean> adBeans;
	// 当前滑块的索引
	private int currentPosition = 0;
	// 指示点的视图容器
	private List<View> dotViews;
	private List<ImageView> imageViews;
	private ViewPager viewPager;
	// 是否自动播放
	private boolean autoPlay = true;
	private ScheduledExecutorService scheduler;
	private boolean loggedIn;
	/**
	 * Created without an explicit Looper, so it is bound to the thread that builds the view; it
	 * only applies the currentPosition that SlideShowTask has already computed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			viewPager.setCurrentItem(currentPosition);
		}
	};
	public SlideBannerView(Context context) {
		this(context, null);
	}

	public SlideBannerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideBannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initLists(context);
	}

	private void initLists(Context context) {
		imageViews = new ArrayList<ImageView>();
		dotViews = new ArrayList<View>();
	}

	/**
	 * 设置广告的数据
	 * 
	 * @param adBeans
	 *            广告数据
	 * @param loggedIn
	 *            判断是否登录
	 */
	public void setAppHomeAdBeans(List<AppHomeAdBean> adBeans , boolean loggedIn) {
		this.loggedIn = loggedIn;
		this.adBeans = adBeans;
		initViews();
		// Without auto-play the pager is moved one page forward once, for example from page 0 to
		// page 1.
		if (autoPlay) {
			startAutoPlay();
		} else {
			currentPosition++;
			viewPager.setCurrentItem(currentPosition);
		}
	}
	
	public void setAcutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	public boolean getAutoPlay() {
		return autoPlay;
	}

	
	/**
	 * Shuts down any earlier scheduler so only one task ever advances the pager. The initial delay
	 * is 0, so the first step runs at once: with 3 ads starting at 0, the pager shows 1 right
	 * away, then 2, then 0, every 5 seconds.
	 */
	public void startAutoPlay() {
		if (scheduler != null) {
			scheduler.shutdownNow();
		}
		scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.scheduleAtFixedRate(new SlideShowTask(), 0, 5,
				TimeUnit.SECONDS);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Only restarts a timer that existed and was stopped by onDetachedFromWindow; a banner
		// that never started auto-play stays still.
		if (scheduler != null && scheduler.isShutdown()) {
			startAutoPlay();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (scheduler != null) {
			scheduler.shutdownNow();
		}
		super.onDetachedFromWindow();
	}

	
	/**
	 * 初始化界面的所有UI，包括添加滑块、指示点等各种UI元素
	 */
	private void initViews() {
		// The layout is inflated only on the first call; later calls reuse the same pager and dot
		// container and just clear the old lists.
		if (findViewById(R.id.viewPager) == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			inflater.inflate(R.layout.layout_slideshow, this, true);
		}
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		imageViews.clear();
		dotViews.clear();

		LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
		dotLayout.removeAllViews();
		if (adBeans != null && adBeans.size() != 0) {
			// Builds one dot and one image per ad in the same order, so page i, dot i and
			// adBeans.get(i) refer to the same ad. The tag holds the picture path that
			// instantiateItem later hands to Picasso.
			for (int i = 0; i < adBeans.size(); i++) {
				ImageView dotView = new ImageView(context);
				if (i == 0) {
					dotView.setBackgroundResource(R.drawable.dot_focus);
				} else {
					dotView.setBackgroundResource(R.drawable.dot_blur);
				}
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.leftMargin = 4;
				params.rightMargin = 4;
				dotLayout.addView(dotView, params);
				dotViews.add(dotView);

				ImageView view = new ImageView(context);
				view.setTag(adBeans.get(i).getSA_PIC_PATH());
				if (i == 0) {
					view.setBackgroundResource(R.drawable.icon_happy);
				}
				view.setScaleType(ImageView.ScaleType.FIT_XY);
				imageViews.add(view);
			}

			viewPager.setFocusable(true);

			viewPager.setAdapter(new MyPagerAdapter());
			viewPager.setOnPageChangeListener(new MyPageChangeListener());

		}else{
			// With null or empty data, a single local placeholder page is shown with no dots, and
			// any existing adapter is told to refresh.
			ImageView view = new ImageView(context);
			view.setBackgroundResource(R.drawable.icon_happy);
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			imageViews.add(view);
			if (viewPager.getAdapter() != null) {
				viewPager.getAdapter().notifyDataSetChanged();
			}
		}
		
	}

	/**
	 * 自动切换滑块的类
	 */
	private class SlideShowTask implements Runnable {
		@Override
		public void run() {
			synchronized (viewPager) {
				// The modulo keeps the index inside the page count, for example 2 -> 0 with three
				// pages. Holding the pager's lock orders this update against other threads that
				// lock the same pager.
				currentPosition = (currentPosition + 1) % imageViews.size();
				handler.obtainMessage().sendToTarget();
			}
		}
	}

	/**
	 * ViewPager改变监听器
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * True while ViewPager reports SETTLING (state 2) and cleared on DRAGGING (state 1). A
		 * drag that ends in IDLE (state 0) without settling means the user pulled against an edge.
		 */
		boolean settling = false;
		@Override
		public void onPageScrollStateChanged(int state) {
			switch (state) {
			case 1:
				settling = false;
				break;
			case 2:
				settling = true;
				break;
			case 0:
				// Pulling past the last page jumps to the first page, and pulling before the first
				// page jumps to the last, giving a manual wrap-around.
				if (viewPager.getCurrentItem() == viewPager.getAdapter()
						.getCount() - 1 && !settling) {
					viewPager.setCurrentItem(0);
				} else if (viewPager.getCurrentItem() == 0 && !settling) {
					viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
				}
				break;
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Storing the swiped position lets the next timer tick continue from where the user
			// left off.
			currentPosition = position;
			for (int i = 0; i < dotViews.size(); i++) {
				if (i == position) {
					((View) dotViews.get(position))
							.setBackgroundResource(R.drawable.dot_focus);
				} else {
					((View) dotViews.get(i))
							.setBackgroundResource(R.drawable.dot_blur);
				}
			}
		}
	}

	/**
	 * ViewPager适配器
	 */
	private class MyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// The count comes from imageViews, so it is one in the placeholder case and the number
			// of ads otherwise.
			return imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public Object instantiateItem(View container, final int position) {

			// Reuses the prebuilt ImageView for this position. The click handler reads adBeans at
			// the same index, so both lists must stay aligned.
			final ImageView imageView = imageViews.get(position);
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						AppHomeAdBean adBean = adBeans.get(position);
						String saLink = adBean.getSA_LINK();
						// An "http" link opens the web screen directly. Any other link must be one
						// letter, a colon and a value. The letter picks the target: "h" opens
						// hotel detail with the value as hotel id, e.g. "h:123" gives "123"; "s"
						// and "y" open the hotel list; "z" opens the value as a web page when
						// logged in, or the login screen when not. "f" and unmatched links do
						// nothing.
						if (!TextUtils.isEmpty(saLink)) {
							String substring = saLink.substring(0, 1);
							Intent intent = new Intent();
							if (saLink.startsWith("http")) {
								PodHotelHttpShowActivity_.createIntent(context).url(saLink).title(adBean.getSA_ALT()).start();
								((PodinnActivity)context).transitionForward();
							} else {
								Pattern pattern = Pattern
										.compile("[a-zA-Z]:(.+)");
								Matcher matcher = pattern.matcher(saLink);
								if (matcher.find()) {
									if (!"f".equalsIgnoreCase(substring)) {
										if ("h".equalsIgnoreCase(substring)) {
							            	PodHotelDetailActivity_.createIntentBuilder(context).hotelId(matcher.group(1)).start();
											((PodinnActivity)context).transitionForward();
										} else if ("s".equalsIgnoreCase(substring)) {
									    	PodHotelListActivity_.intentBuilder(context).start();
											((PodinnActivity)context).transitionForward();
										} else if ("y".equalsIgnoreCase(substring)) {
									    	PodHotelListActivity_.intentBuilder(context).locationSuccess(false).start();
											((PodinnActivity)context).transitionForward();
										} else if ("z".equalsIgnoreCase(substring)) {
											// The loggedIn flag comes from the last
											// setAppHomeAdBeans call, not from a live check.
											if(loggedIn){
												PodHotelHttpShowActivity_.createIntent(context).url(matcher.group(1)).title(adBean.getSA_ALT()).linkType(substring).start();
												((PodinnActivity)context).transitionForward();
											}else{
												PodHotelLogInActivity_.intentBuilder(context).start();
												((PodinnActivity)context).transitionForward();
											}
										}
									}
								}
							}
						}
					} catch (Exception e) {
					}
				}
			});
			Log.i("ssssstag", "" + imageView.getTag());
			// Picasso shows banner_default both while loading and if the load fails.
			Picasso.with(context).load("" + imageView.getTag())
					.placeholder(R.drawable.banner_default)
					.error(R.drawable.banner_default).into(imageView);
			((ViewPager) container).addView(imageViews.get(position));
			// The returned object is the view itself, which is why isViewFromObject can compare by
			// identity.
			return imageViews.get(position);
		}
	}

}

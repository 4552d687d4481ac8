/*
 * A ScrollView that lets the user pull its first child beyond the top or bottom edge at 40% of the
 * finger movement, then eases it back after release. Touch moves change the child's own scroll
 * offset. On ACTION_UP the handler steps that offset toward zero every 20 ms until it reaches zero
 * or a new drag clears springBack.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class StretchScrollView extends ScrollView {
	
	private View contentView;
	private boolean springBack = false;
	private float lastTouchY;
	private int scrollOffset = 0;
	private int scrollStep = 0;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(1 == msg.what) {
				if(0 != scrollOffset && springBack){
					scrollOffset -= scrollStep;
					// Clamps overshoot to exactly zero: with offset 25 and step 2, the steps go 23
					// ... 1, then -1, which becomes 0 and ends the loop.
					if((scrollStep < 0 && scrollOffset > 0) || (scrollStep > 0 && scrollOffset < 0)) {
						scrollOffset = 0;
					}
					contentView.scrollTo(0, scrollOffset);
					this.sendEmptyMessageDelayed(1, 20);
				}
			}
		}
	};

	public StretchScrollView(Context context) {
		super(context);
		init();
	}

	public StretchScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public StretchScrollView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}
	
	private void init() {
		this.setOverScrollMode(View.OVER_SCROLL_NEVER);
	}
	
	@Override
	protected void onFinishInflate() {
		// Only the first child is stretched; with no child, contentView stays null and touches
		// behave like a plain ScrollView.
		if(this.getChildCount() > 0) {
			this.contentView = this.getChildAt(0);
		}
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch(ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// handleTouch ignores ACTION_DOWN, so the starting Y is recorded here for the first
			// ACTION_MOVE delta.
			this.lastTouchY = ev.getY();
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(null != this.contentView) {
			this.handleTouch(ev);
		}
		return super.onTouchEvent(ev);
	}
	
	private void handleTouch(MotionEvent ev) {
		int action = ev.getAction();
		switch(action) {
		case MotionEvent.ACTION_DOWN :
			break;
		case MotionEvent.ACTION_MOVE : {
			float currentTouchY = ev.getY();
			int deltY = (int) (this.lastTouchY - currentTouchY);
			this.lastTouchY = currentTouchY;
			if(this.isAtEdge()) {
				int scrollY = this.contentView.getScrollY();
				// Stretching stops once the child is 400 px or more past the edge, and moving
				// resets springBack so a pending return pauses.
				if(scrollY < 400 && scrollY > -400) {
					this.contentView.scrollBy(0, (int)(deltY * 0.4f));
					this.springBack = false;
				}
			}
		} break;
		case MotionEvent.ACTION_UP : {
			this.scrollOffset = this.contentView.getScrollY();
			if(0 != this.scrollOffset) {
				this.springBack = true;
				// Uses a tenth of the offset per tick, e.g. 120 px -> 12 px, so it returns in
				// about ten ticks.
				this.scrollStep = (int)(this.scrollOffset / 10f);
				// small offsets still need a non-zero step to reach 0
				if(this.scrollStep == 0) {
					this.scrollStep = this.scrollOffset > 0 ? 1 : -1;
				}
				this.handler.sendEmptyMessage(1);
			}
		} break;
		}
	}
	
	private boolean isAtEdge() {
		// The view is at an edge when its scroll is 0 or equals the child's height minus its own
		// height.
		int maxDistance = this.contentView.getMeasuredHeight() - this.getHeight();
		int top = this.getScrollY();
		return top == 0 || top == maxDistance;
	}

}

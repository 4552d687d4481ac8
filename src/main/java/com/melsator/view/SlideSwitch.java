/*
 * Two-state switch drawn as a rounded track and a white knob; status is 1 for on and 0 for off. A
 * click flips status and notifies the listener. setStatus changes only the display, so code can
 * set the state from outside without being called back.
 */
package com.melsator.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滑动开关：点击切换开（1）/关（0）并通知监听器；setStatus 只改显示，不通知。
 */
public class SlideSwitch extends View {

	public interface SwitchChangedListener {
		void onSwitchChanged(SlideSwitch slideSwitch, int state);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private int status = 0;
	private SwitchChangedListener listener;

	public SlideSwitch(Context context) {
		this(context, null);
	}

	public SlideSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public void setOnSwitchChangedListener(SwitchChangedListener listener) {
		this.listener = listener;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(boolean on) {
		status = on ? 1 : 0;
		invalidate();
	}

	@Override
	public boolean performClick() {
		// 1 - status flips 0 to 1 and 1 to 0.
		status = 1 - status;
		invalidate();
		if (listener != null) {
			listener.onSwitchChanged(this, status);
		}
		return super.performClick();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// Default size is 52×28 dp, e.g. 104×56 px at density 2, unless the parent's spec
		// overrides it.
		setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
				resolveSize((int) (28 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius is half the height, so the track ends are semicircles and the knob fits flush
		// at either end.
		float h = getHeight(), w = getWidth(), r = h / 2;
		rect.set(0, 0, w, h);
		paint.setColor(status == 1 ? Color.rgb(0x4C, 0xD9, 0x64) : Color.rgb(0xCC, 0xCC, 0xCC));
		canvas.drawRoundRect(rect, r, r, paint);
		paint.setColor(Color.WHITE);
		// r - 2 leaves a 2 px gap between the knob and the edge of the track.
		canvas.drawCircle(status == 1 ? w - r : r, r, r - 2, paint);
	}
}

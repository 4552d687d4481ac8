/*
 * Draws a square scan frame centred in the view: a dark translucent mask around it, green corner
 * brackets, and a green line that steps down through the frame. drawViewfinder only requests a
 * redraw. Each onDraw then schedules the next redraw of the frame area after 20 ms, which is what
 * animates the line.
 */
package com.melsator.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫码取景框：框外半透明遮罩、四角与上下移动的扫描线。
 */
public final class ViewfinderView extends View {
	private static final int MASK = 0x60000000;
	private static final int CORNER = Color.rgb(0x00, 0xC8, 0x53);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int laser;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void drawViewfinder() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth(), height = getHeight();
		// The frame side is 5/8 of the shorter view side; for example, 1080x1920 gives size 675,
		// left 202 and top 622.
		int size = Math.min(width, height) * 5 / 8;
		int left = (width - size) / 2, top = (height - size) / 2, right = left + size, bottom = top + size;
		paint.setColor(MASK);
		canvas.drawRect(0, 0, width, top, paint);
		canvas.drawRect(0, top, left, bottom, paint);
		canvas.drawRect(right, top, width, bottom, paint);
		canvas.drawRect(0, bottom, width, height, paint);
		int c = size / 10, t = Math.max(4, size / 60);
		paint.setColor(CORNER);
		canvas.drawRect(left, top, left + c, top + t, paint);
		canvas.drawRect(left, top, left + t, top + c, paint);
		canvas.drawRect(right - c, top, right, top + t, paint);
		canvas.drawRect(right - t, top, right, top + c, paint);
		canvas.drawRect(left, bottom - t, left + c, bottom, paint);
		canvas.drawRect(left, bottom - c, left + t, bottom, paint);
		canvas.drawRect(right - c, bottom - t, right, bottom, paint);
		canvas.drawRect(right - t, bottom - c, right, bottom, paint);
		if (size > 0) {
			// Steps 1% of the side, at least 1 px, and wraps back to the top; with size 675 the
			// line moves 6 px per redraw, and size > 0 keeps the modulo from dividing by zero.
			laser = (laser + Math.max(1, size / 100)) % size;
			canvas.drawRect(left + t, top + laser, right - t, top + laser + 2, paint);
			postInvalidateDelayed(20, left, top, right, bottom);
		}
	}
}

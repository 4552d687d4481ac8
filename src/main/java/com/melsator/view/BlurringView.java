/*
 * Approximate blur of another view. Each draw renders that view at one-eighth size into a small
 * bitmap, stretches it back with bitmap filtering, then darkens everything with a translucent
 * black layer. It does not redraw by itself when the blurred view changes; setBlurredView or
 * another invalidate is needed.
 */
package com.melsator.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 模糊背景：把被模糊的控件缩小 8 倍再放大画出（近似模糊），再盖一层暗色。
 */
public class BlurringView extends View {
	private static final int SCALE = 8;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Rect dest = new Rect();
	private View blurredView;
	private Bitmap bitmap;

	public BlurringView(Context context) {
		this(context, null);
	}

	public BlurringView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBlurredView(View blurredView) {
		this.blurredView = blurredView;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (blurredView != null && blurredView.getWidth() > 0 && blurredView.getHeight() > 0) {
			// Example: 500×300 becomes 62×37. Math.max keeps at least one pixel for tiny views.
			int w = Math.max(1, blurredView.getWidth() / SCALE), h = Math.max(1, blurredView.getHeight() / SCALE);
			// The bitmap is reused and reallocated only when the target size changes.
			if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
				bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			}
			bitmap.eraseColor(Color.TRANSPARENT);
			Canvas small = new Canvas(bitmap);
			small.scale(1f / SCALE, 1f / SCALE);
			small.translate(-blurredView.getScrollX(), -blurredView.getScrollY());
			blurredView.draw(small);
			canvas.save();
			// Moves by the difference in getX/getY, which is relative to each view's parent, so
			// the image lines up only when both views share a parent.
			canvas.translate(blurredView.getX() - getX(), blurredView.getY() - getY());
			dest.set(0, 0, blurredView.getWidth(), blurredView.getHeight());
			canvas.drawBitmap(bitmap, null, dest, paint);
			canvas.restore();
		}
		// Drawn even without a blurred view, so the view is at least a dark overlay.
		canvas.drawColor(Color.argb(0x99, 0, 0, 0));
	}
}

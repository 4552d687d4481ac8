/*
 * Round door button with three states: 0 shows a faint ring, 1 adds a white 90-degree arc that
 * advances 6 degrees per frame and turns clicks off, and 2 draws the full white ring. The centre
 * label follows the state.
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
 * 开门按钮：圆环加文字。setAnimationState(1) 开门中（旋转的弧），2 已开门（满环）。
 */
public class CircleAnamationView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private int state = 0;
	private float angle = 0;

	public CircleAnamationView(Context context) {
		this(context, null);
	}

	public CircleAnamationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public void setAnimationState(int state) {
		this.state = state;
		setEnabled(state != 1);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = Math.min(getWidth(), getHeight());
		float stroke = size / 16;
		// Insets the ring by one stroke width so the stroke stays inside the square. Example: 160
		// px gives a stroke of 10 and a ring from 10 to 150.
		rect.set(stroke, stroke, size - stroke, size - stroke);
		rect.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(Color.argb(0x66, 0xFF, 0xFF, 0xFF));
		canvas.drawOval(rect, paint);
		paint.setColor(Color.WHITE);
		if (state == 1) {
			canvas.drawArc(rect, angle, 90, false, paint);
			// Keeps angle within 0–359 and schedules the next frame, so the animation runs only
			// while state is 1.
			angle = (angle + 6) % 360;
			postInvalidateOnAnimation();
		} else if (state == 2) {
			canvas.drawOval(rect, paint);
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(size / 6);
		paint.setTextAlign(Paint.Align.CENTER);
		String text = state == 0 ? "开门" : state == 1 ? "开门中" : "已开门";
		// Shifting by half of ascent plus descent centres the text vertically on the ring.
		canvas.drawText(text, rect.centerX(), rect.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
	}
}

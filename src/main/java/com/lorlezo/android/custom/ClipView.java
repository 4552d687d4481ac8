/*
 * Draws the crop overlay on its own canvas: four translucent bands around a centred square and a
 * white border around the square. Size and position are recomputed on every draw, so the getters
 * are meaningful only after the first onDraw. An optional listener is told after each draw.
 */
package com.lorlezo.android.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 裁剪头像时盖在图片上的遮罩：中间是正方形的裁剪框，四周半透明
 */
public class ClipView extends View {

    public interface OnDrawListenerComplete {
        void onDrawComplete();
    }

    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private int customTopBarHeight;
    private int clipWidth, clipHeight, clipLeftMargin, clipTopMargin;
    private OnDrawListenerComplete listenerComplete;

    public ClipView(Context context) {
        super(context);
        maskPaint.setColor(0xaa000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // Multiplies by density so the border is a 2 dp line: 6 px at density 3.0.
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // For width 1000, height 1600 and a top bar of 100, the square is 800 px, the left margin
        // 100, the top margin 100 + (1600 - 100 - 800) / 2 = 450, right 900 and bottom 1250.
        clipWidth = clipHeight = width * 4 / 5;
        clipLeftMargin = (width - clipWidth) / 2;
        clipTopMargin = customTopBarHeight + (height - customTopBarHeight - clipHeight) / 2;
        int right = clipLeftMargin + clipWidth;
        int bottom = clipTopMargin + clipHeight;
        // The four rectangles cover the area above, left of, right of and below the square without
        // overlapping. The top band starts below customTopBarHeight, so the bar area is never
        // darkened.
        canvas.drawRect(0, customTopBarHeight, width, clipTopMargin, maskPaint);
        canvas.drawRect(0, clipTopMargin, clipLeftMargin, bottom, maskPaint);
        canvas.drawRect(right, clipTopMargin, width, bottom, maskPaint);
        canvas.drawRect(0, bottom, width, height, maskPaint);
        canvas.drawRect(clipLeftMargin, clipTopMargin, right, bottom, borderPaint);
        // Runs on every redraw, not just the first, so the listener sees up-to-date margins each
        // time.
        if (listenerComplete != null) {
            listenerComplete.onDrawComplete();
        }
    }

    public void addOnDrawCompleteListener(OnDrawListenerComplete listener) {
        listenerComplete = listener;
    }

    public void removeOnDrawCompleteListener() {
        listenerComplete = null;
    }

    /**
     * Takes effect on the next draw only; it does not trigger a redraw itself.
     */
    public void setCustomTopBarHeight(int customTopBarHeight) {
        this.customTopBarHeight = customTopBarHeight;
    }

    public int getCustomTopBarHeight() {
        return customTopBarHeight;
    }

    public int getClipWidth() {
        return clipWidth;
    }

    public int getClipHeight() {
        return clipHeight;
    }

    public int getClipLeftMargin() {
        return clipLeftMargin;
    }

    public int getClipTopMargin() {
        return clipTopMargin;
    }
}

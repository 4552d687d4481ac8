/*
 * Lets the user drag an image behind a fixed crop frame and export the framed area at a chosen
 * pixel size. setDrawable clears imageRect, so the next onDraw runs layoutImage, which fits the
 * frame to the view and scales the image to cover it. Touch moves then shift imageRect inside
 * limits that keep the frame covered, and getCropImage draws through the frame into a new bitmap.
 */
package com.lorlezo.android.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 头像裁剪：图片铺满中间的裁剪框，手指拖动图片选取区域，getCropImage 取出框内的图
 */
public class CropImageView extends View {

    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint();
    /**
     * Drawable bounds in view coordinates; an empty rect means layout is still pending.
     */
    private final Rect imageRect = new Rect();
    private final Rect frameRect = new Rect();
    private Drawable drawable;
    private int cropWidth, cropHeight;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0xaa000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /** cropWidth、cropHeight 是裁出图片的大小，也决定裁剪框的长宽比 */
    public void setDrawable(Drawable drawable, int cropWidth, int cropHeight) {
        this.drawable = drawable;
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        imageRect.setEmpty();
        invalidate();
    }

    private void layoutImage() {
        int width = getWidth(), height = getHeight();
        // The frame keeps the cropWidth:cropHeight ratio and fills at most 80% of the view, e.g. a
        // 1000x1600 view with 200x200 output gives min(4, 6.4) = 4, an 800x800 frame at
        // (100,400)-(900,1200).
        float frameScale = Math.min(width * 0.8f / cropWidth, height * 0.8f / cropHeight);
        int frameW = (int) (cropWidth * frameScale), frameH = (int) (cropHeight * frameScale);
        frameRect.set((width - frameW) / 2, (height - frameH) / 2, (width + frameW) / 2, (height + frameH) / 2);
        // max, not min, so the scaled image covers the whole frame: a 400x200 image in that frame
        // scales by max(2, 4) = 4 to 1600x800, with its top-left at (-300,400).
        float scale = Math.max(frameW * 1f / drawable.getIntrinsicWidth(), frameH * 1f / drawable.getIntrinsicHeight());
        int imageW = (int) (drawable.getIntrinsicWidth() * scale), imageH = (int) (drawable.getIntrinsicHeight() * scale);
        imageRect.set(frameRect.centerX() - imageW / 2, frameRect.centerY() - imageH / 2, 0, 0);
        imageRect.right = imageRect.left + imageW;
        imageRect.bottom = imageRect.top + imageH;
        drawable.setBounds(imageRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable == null) {
            return;
        }
        if (imageRect.isEmpty()) {
            layoutImage();
        }
        drawable.draw(canvas);
        canvas.drawRect(0, 0, getWidth(), frameRect.top, maskPaint);
        canvas.drawRect(0, frameRect.top, frameRect.left, frameRect.bottom, maskPaint);
        canvas.drawRect(frameRect.right, frameRect.top, getWidth(), frameRect.bottom, maskPaint);
        canvas.drawRect(0, frameRect.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(frameRect, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each delta is clamped between frame edge minus image edge on both sides, e.g. with the
        // image spanning -300..1300 and the frame 100..900, a 500 px drag right is cut to 400 and
        // a drag left can reach at most -400.
        if (event.getAction() == MotionEvent.ACTION_MOVE && drawable != null) {
            // 拖动后图片仍要盖住整个裁剪框
            int dx = (int) Math.max(frameRect.right - imageRect.right, Math.min(frameRect.left - imageRect.left, event.getX() - lastX));
            int dy = (int) Math.max(frameRect.bottom - imageRect.bottom, Math.min(frameRect.top - imageRect.top, event.getY() - lastY));
            imageRect.offset(dx, dy);
            drawable.setBounds(imageRect);
            invalidate();
        }
        // Updated on every event, including ACTION_DOWN, so the first move is measured from the
        // touch-down point; returning true keeps the move events coming.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    public Bitmap getCropImage() {
        Bitmap bitmap = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The scale maps the frame size onto the output size, and the translate, applied in scaled
        // space, puts the frame's top-left at the origin; an 800 px frame into 200 px output
        // scales by 0.25.
        canvas.scale(cropWidth * 1f / frameRect.width(), cropHeight * 1f / frameRect.height());
        canvas.translate(-frameRect.left, -frameRect.top);
        drawable.draw(canvas);
        return bitmap;
    }
}

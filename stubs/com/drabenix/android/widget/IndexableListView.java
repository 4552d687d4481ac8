// Stand-in for woozzu IndexableListView (renamed com.drabenix.android.widget), not served: ListView with a touchable section index bar.
package com.drabenix.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

public class IndexableListView extends ListView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private boolean indexEnabled, indexing;
    private int currentSection = -1;

    public IndexableListView(Context context) {
        this(context, null);
    }

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /** 打开时在右侧画出索引条（取代系统快速滚动条） */
    @Override
    public void setFastScrollEnabled(boolean enabled) {
        indexEnabled = enabled;
        invalidate();
    }

    @Override
    public boolean isFastScrollEnabled() {
        return indexEnabled;
    }

    private SectionIndexer indexer() {
        ListAdapter a = getAdapter();
        if (a instanceof HeaderViewListAdapter) a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        return a instanceof SectionIndexer ? (SectionIndexer) a : null;
    }

    private Object[] sections() {
        SectionIndexer ix = indexer();
        Object[] s = ix == null ? null : ix.getSections();
        return s == null || s.length == 0 ? null : s;
    }

    private RectF barRect() {
        float w = 20 * density, m = 4 * density;
        return new RectF(getWidth() - w - m, m, getWidth() - m, getHeight() - m);
    }

    /**
     * While enabled and the adapter has sections, the index bar is drawn on every frame, faint
     * when idle and darker while dragged. Unlike woozzu's IndexScroller, it never fades in or out
     * and never hides itself after a delay.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Object[] sections = indexEnabled ? sections() : null;
        if (sections == null) return;
        RectF bar = barRect();
        paint.setColor(indexing ? 0x66000000 : 0x22000000);
        canvas.drawRoundRect(bar, 5 * density, 5 * density, paint);
        float step = bar.height() / sections.length;
        paint.setColor(0xffffffff);
        paint.setTextSize(Math.min(step * 0.8f, 12 * density));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < sections.length; i++) {
            canvas.drawText(String.valueOf(sections[i]), bar.centerX(), bar.top + step * i + (step + paint.getTextSize()) / 2, paint);
        }
        if (indexing && currentSection >= 0 && currentSection < sections.length) {
            float size = 70 * density, cx = getWidth() / 2f, cy = getHeight() / 2f;
            paint.setColor(0x99000000);
            canvas.drawRoundRect(new RectF(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2), 8 * density, 8 * density, paint);
            paint.setColor(0xffffffff);
            paint.setTextSize(40 * density);
            canvas.drawText(String.valueOf(sections[currentSection]), cx, cy + 14 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Object[] sections = indexEnabled ? sections() : null;
        if (sections != null) {
            RectF bar = barRect();
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN && bar.contains(ev.getX(), ev.getY())) indexing = true;
            if (indexing) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    indexing = false;
                    currentSection = -1;
                } else {
                    int s = (int) ((ev.getY() - bar.top) / (bar.height() / sections.length));
                    currentSection = Math.max(0, Math.min(sections.length - 1, s));
                    setSelection(indexer().getPositionForSection(currentSection) + getHeaderViewsCount());
                }
                invalidate();
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (indexEnabled && sections() != null && barRect().contains(ev.getX(), ev.getY())) return true;
        return super.onInterceptTouchEvent(ev);
    }
}

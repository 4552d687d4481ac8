/*
 * A message row that slides left to reveal a delete holder. onMeasure widens the first child by
 * the holder's width so the holder sits beyond the right edge, and scrollX, kept between zero and
 * that width, sets how much of it shows. The list's touch handling drives slide, finishSlide and
 * reset.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

/**
 * 消息中心的一条消息：内容布局右侧是删除按钮（R.id.holder），平时藏在屏幕外，
 * 左滑（由 JpushMessageListView 驱动）露出删除按钮
 */
public class JPushManageItemView extends LinearLayout {

    TextView messageText;
    View remindView;
    TextView timeText;
    View iconView;

    public JPushManageItemView(Context context) {
        super(context);
    }

    public void setContentView(View contentView) {
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int holderWidth() {
        View holder = findViewById(R.id.holder);
        return holder == null ? 0 : holder.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0 && holderWidth() > 0) {
            View content = getChildAt(0);
            // Remeasuring the content at row width plus holder width, with its first-pass height
            // fixed, makes it overflow so that scrolling can bring the holder into view.
            content.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() + holderWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    /** 手指横向移动 dx，内容跟着滑动，最多露出整个删除按钮 */
    public void slide(int dx) {
        // With a 120 px holder, scrollX 100 and dx 50, the total clamps to 120; a negative total
        // clamps to 0.
        scrollTo(Math.max(0, Math.min(holderWidth(), getScrollX() + dx)), 0);
    }

    /** 松手后滑过一半就停在打开，否则收回 */
    public void finishSlide() {
        // Uses integer half: with a width of 120, scrollX above 60 snaps open and 60 or less
        // closes.
        scrollTo(getScrollX() > holderWidth() / 2 ? holderWidth() : 0, 0);
    }

    public void reset() {
        scrollTo(0, 0);
    }
}

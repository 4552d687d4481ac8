/*
 * A PopupWindow that, from Android 7.0 (API N) on, limits its height to the space below the anchor
 * before showing as a drop-down.
 */
package com.lorlezo.android.custom;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 下拉筛选弹窗：Android 7.0 起全屏高度的 PopupWindow 用 showAsDropDown 会盖住锚点，
 * 这里把高度改成锚点下方剩余的高度
 */
public class SFPopupWindow extends PopupWindow {

    public SFPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Example: with display height 1920 and the anchor's visible bottom at 300, the height
        // becomes 1620. Below API N, the height given to the constructor is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            // Gets the anchor's visible bounds in global (window) coordinates. Only rect.bottom is
            // used.
            anchor.getGlobalVisibleRect(rect);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }
}

package com.common.view.util;

import android.view.View;

/** 显示/隐藏 View 的工具类 */
public class ViewVisibilityUtil {

    /** true: GONE, false: VISIBLE */
    public static void setGone(View view, boolean gone) {
        if (view != null) view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /** 同 setGone */
    public static void setHidden(View view, boolean hidden) {
        setGone(view, hidden);
    }

    /** true: VISIBLE, false: GONE */
    public static void setVisible(View view, boolean visible) {
        setGone(view, !visible);
    }

    /** true: INVISIBLE, false: VISIBLE */
    public static void setInvisible(View view, boolean invisible) {
        if (view != null) view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
    }
}

/*
 * A ListView that measures itself tall enough to show every row, so it can sit inside a scrolling
 * parent and expand instead of scrolling on its own.
 */
package com.lorlezo.android.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

//重写Listview，测量时展开全部内容的高度
public class ScrollListView extends ListView {  
	  
    public ScrollListView(Context context) {  
        super(context);  
    }  
  
    public ScrollListView(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
    }  
  
    public ScrollListView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
  
    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
  
        // AT_MOST with a huge bound lets the list take its full content height; the shift keeps
        // the size inside the bits a MeasureSpec reserves for size beside its mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  
                MeasureSpec.AT_MOST);  
        super.onMeasure(widthMeasureSpec, expandSpec);  
    }  
}

// Stand-in for the hb views lib's IndexAbleListView (woozzu IndexableListView), not served: shares the drabenix stand-in.
package com.hb.views.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.drabenix.android.widget.IndexableListView;

public class IndexAbleListView extends IndexableListView {
    public IndexAbleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

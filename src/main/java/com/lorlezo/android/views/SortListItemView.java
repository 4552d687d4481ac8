/*
 * A sort-option row that shows an item's text and shows its check mark only when the item's id
 * equals the selected sort index.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.beans.SortItemBean;

public class SortListItemView extends RelativeLayout {

    TextView nameView;

    View checkedView;

	public SortListItemView(Context context) {
		super(context);
	}

	public void bind(SortItemBean item,int sortIndex) {
		nameView.setText(item.getText());
        // nameView and checkedView must already be assigned by the inflating subclass, or bind
        // fails.
        if(sortIndex == item.getId()){
            ViewVisibilityUtil.setGone(checkedView,false);
        }else{
            ViewVisibilityUtil.setGone(checkedView,true);
        }
	}
}

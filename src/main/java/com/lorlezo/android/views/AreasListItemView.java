/*
 * Row listing an area name with a check mark shown only when the given selected name equals the
 * area's text.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.beans.AreaInterface;

public class AreasListItemView extends RelativeLayout {
    TextView cityNameText;
    View checkedImage;

    public AreasListItemView(Context context) {
        super(context);
    }

    public void bindData(AreaInterface area, String selectedName) {
        cityNameText.setText(area.getText());
        // selectedName must be non-null. The match compares display text, so two areas with the
        // same text would both show as checked.
        if(selectedName.equals(area.getText())){
            ViewVisibilityUtil.setGone(checkedImage, false);
        }else{
            ViewVisibilityUtil.setGone(checkedImage, true);
        }
    }
}

/*
 * List row that shows an AppFunBean's text and shows its check mark only when the bean's value
 * equals the selectedValue passed to bindData. The subclass fills nameText and checkedImage after
 * inflation.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.beans.AppFunBean;

public class AppFunListItemView extends RelativeLayout {
    TextView nameText;
    View checkedImage;

    public AppFunListItemView(Context context) {
        super(context);
    }

    public void bindData(AppFunBean appFunBean, String selectedValue) {
        nameText.setText(appFunBean.getText());

        // selectedValue must be non-null. The match uses the bean's value, not the displayed text.
        if(selectedValue.equals(appFunBean.getValue())){
            ViewVisibilityUtil.setGone(checkedImage, false);
        }else{
            ViewVisibilityUtil.setGone(checkedImage, true);
        }
    }
}

/*
 * Row for one payment option. It shows the option's name and time and shows a check mark only when
 * its type matches the default type.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.beans.PayWayItemBean;

public class PayWayListItemView extends RelativeLayout {

    TextView timeText,nameText;

    View checkedImage;

    public PayWayListItemView(Context context) {
        super(context);
    }

    public void bindPayWay(PayWayItemBean bean,String defaultPayWayType) {
        nameText.setText(bean.getPayWayName());
        timeText.setText(bean.getPayWayTime());
        // defaultPayWayType must not be null, because equals is called on it. A null type in the
        // bean simply hides the mark.
        if(defaultPayWayType.equals(bean.getPayWayType())) {
            // Only a match shows the mark. Every other row hides it, which clears a mark left from
            // an earlier bind.
            ViewVisibilityUtil.setHidden(checkedImage, false );
        } else {
            ViewVisibilityUtil.setHidden(checkedImage, true );
        }
    }

}

/*
 * A payment-method row with a check-mark view and a name label, both null until a subclass assigns
 * them.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WebPayWayListItemView extends RelativeLayout {
    View checkedImage;
    TextView payWayName;

    public WebPayWayListItemView(Context context) {
        super(context);
    }
}

/*
 * Empty-state view whose text and image callers can replace. It extends the foundation NoDataView
 * and keeps its context as an Activity.
 */
package com.lorlezo.android.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NoDataView extends com.lorlezo.android.foundation.NoDataView {

	TextView noDataText;

    ImageView noDataImage;

    Activity activity;


    public NoDataView(Context context) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (Activity) context;
    }

    /**
     * noDataText and noDataImage are assigned in NoDataView_ after inflation. Calling either
     * setter before that throws NullPointerException.
     */
    public void setNoDataText(String txt) {
        noDataText.setText(txt);
    }

    public void setNoDataImage(int resId) {
        noDataImage.setImageResource(resId);
    }
}

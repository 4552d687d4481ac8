/*
 * Empty-state view with a text and an image child, whose layout inflation and field binding are
 * done by the subclass NoDataView_. The setters work only after that binding; until then both
 * fields are null. Both constructors cast the context to Activity, so it must be an Activity.
 */
package com.lorlezo.android.foundation;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.no_data_view_layout)
public class NoDataView extends LinearLayout{

    @ViewById TextView noDataText;
    @ViewById ImageView noDataImage;

    Activity mActivity;

    public NoDataView(Context context) {
        super(context);
        // Throws ClassCastException if the view is created with a non-Activity context.
        mActivity = (Activity) context;
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = (Activity) context;
    }

    public void setNoDataText(String noContentString) {
        noDataText.setText(noContentString);

    }
    public void setNoDataImage(int imgRes) {
        noDataImage.setImageResource(imgRes);

    }
}

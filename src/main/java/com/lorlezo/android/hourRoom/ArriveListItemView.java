/*
 * A list row for one arrival hour that shows a date-and-time label and marks whether it is the
 * chosen row with a color and a drawable.
 */
package com.lorlezo.android.hourRoom;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.utils.PodinnDefault;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.layout_arrive_list_item_view)
public class ArriveListItemView extends RelativeLayout {
    @ViewById
    TextView name;
    @ViewById
    View checkedImage;
    private Context context;

    public ArriveListItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(ArriveHourBean bean, int index) {
        // For example, if getTime() returns 14, the label is the hour date, a space, then "14:00".
        String string = PodinnDefault.getHourDate() + " " + bean.getTime() + ":00";
        name.setText(string);
        // Both branches set the color and the background, so a recycled row never keeps the
        // highlight from an earlier bind.
        if (index == bean.getId()) {
            name.setTextColor(ContextCompat.getColor(context, R.color.main_color));
            checkedImage.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_arrive_point_h));
        } else {
            name.setTextColor(ContextCompat.getColor(context, R.color.dark_gray));
            checkedImage.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_arrive_point));
        }
    }
}

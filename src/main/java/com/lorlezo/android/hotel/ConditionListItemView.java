/*
 * Renders one row of a condition list: a text label plus a check-mark view, styled as selected or
 * plain. Each bind overload sets the label from the bean's text and then applies its own selection
 * test. Selected rows get main_color and select_h, others dark_gray and select. The views must
 * already be looked up, as rows made by ConditionListItemView_.build are, before any bind runs.
 */
package com.lorlezo.android.hotel;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.condition_list_item)
public class ConditionListItemView extends RelativeLayout {
    /**
     * Kept for the color and drawable lookups in the bind methods.
     */
    private Context context;
    @ViewById
    TextView name;
    @ViewById
    View checkedImage;

    public ConditionListItemView(Context context) {
        super(context);
        this.context=context;
    }
    /**
     * Selected when the checked value equals the id parsed as an integer, e.g. checkedRoomtypie 2
     * with id "2"; a non-numeric id throws NumberFormatException.
     */
    public void bind(ConditionItemBean itemBean,int checkedRoomtypie) {
        name.setText(itemBean.getText());
        if(checkedRoomtypie==Integer.valueOf(itemBean.getId())){
            name.setTextColor(ContextCompat.getColor(context,R.color.main_color));
            checkedImage.setBackground(ContextCompat.getDrawable(context,R.drawable.select_h));
        }else {
            name.setTextColor(ContextCompat.getColor(context,R.color.dark_gray));
            checkedImage.setBackground(ContextCompat.getDrawable(context,R.drawable.select));

        }
    }
    public void bind(ConditionItemBean itemBean) {
        name.setText(itemBean.getText());
        // Selected only when the bean's code is exactly "1".
        if(itemBean.getCode().equals("1")){
            name.setTextColor(ContextCompat.getColor(context,R.color.main_color));
            checkedImage.setBackground(ContextCompat.getDrawable(context,R.drawable.select_h));
        }else {
            name.setTextColor(ContextCompat.getColor(context,R.color.dark_gray));
            checkedImage.setBackground(ContextCompat.getDrawable(context,R.drawable.select));

        }
    }

    public void bind(ConditionItemBean itemBean,String roomGuestType) {
        name.setText(itemBean.getText());
        // Matches on the display text, not the id; a null roomGuestType throws
        // NullPointerException here.
        if(roomGuestType.equals(itemBean.getText())){
            name.setTextColor(ContextCompat.getColor(context,R.color.main_color));
            checkedImage.setBackground(ContextCompat.getDrawable(context,R.drawable.select_h));
        }else {
            name.setTextColor(ContextCompat.getColor(context,R.color.dark_gray));
            checkedImage.setBackground(ContextCompat.getDrawable(context,R.drawable.select));

        }
    }
}

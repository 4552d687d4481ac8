/*
 * Fills one payment-method row from a PayWayItemBean. The check state swaps the background of
 * checkedImage, the name and tag texts are set, and the main logo and any assist logos are fetched
 * through Picasso. The view fields are assigned by the OrderPayWayItemView_ subclass after it
 * inflates layout_order_pay_way_item, so bind and setDivider need an instance made by
 * OrderPayWayItemView_.build.
 */
package com.lorlezo.android.payment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.layout_order_pay_way_item)
public class OrderPayWayItemView extends RelativeLayout{

    @ViewById
    ImageView logo;
    @ViewById
    TextView name,tagText;
    @ViewById
    LinearLayout tagImgLayout;
    @ViewById
    View checkedImage,divider;

    /**
     * Kept for the drawable lookups and the Picasso calls in bind.
     */
    private Context context;

    public OrderPayWayItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void setDivider(boolean b) {
        ViewUtils.setGone(divider, b);
    }

    /**
     * Each call resets the check background and the assist-logo row. The text fields and the main
     * logo are only overwritten when the new item has a non-empty value, so an empty name keeps
     * whatever text the view already shows.
     */
    public void  bind(PayWayItemBean item, boolean isCheck){
        if(isCheck){
            checkedImage.setBackground(ContextCompat.getDrawable(context,R.drawable.select_h));
        }else {
            checkedImage.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_gray_round));
        }
        if(!TextUtils.isEmpty(item.getPayWayName()))
            name.setText(item.getPayWayName());
        if(!TextUtils.isEmpty(item.getTagValDesc()))
            tagText.setText(item.getTagValDesc());

        if(!TextUtils.isEmpty(item.getPayWayLogo())) {
            Picasso.with(context).load(item.getPayWayLogo()).placeholder(R.drawable.icon_i_portrait).error(R.drawable.icon_i_portrait).into(logo);
        }

        List<String> logoList = item.getAssistLogo();
        // Clearing first keeps repeated bind calls on the same row from stacking logos; an empty
        // list leaves the row empty.
        tagImgLayout.removeAllViews();
        if(logoList.size() > 0 ){
            for(int i=0;i<logoList.size();i++){
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // Sizes here are raw pixels: each assist logo gets a 45 by 45 box with 20 px to
                // its right, so three logos take 3*45 + 3*20 = 195 px of width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(45,45);
                params.setMargins(0,0,20,0);
                params.gravity= Gravity.CENTER;
                imageView.setLayoutParams(params);
                Picasso.with(context).load(logoList.get(i)).placeholder(R.drawable.icon_i_portrait).error(R.drawable.icon_i_portrait).into(imageView);
                tagImgLayout.addView(imageView);
            }
        }
    }

}

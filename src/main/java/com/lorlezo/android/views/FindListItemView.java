/*
 * Fills a find row: a picture loaded by Picasso or a fallback drawable, a name in the bean's
 * colour or a default colour, and the title text.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.FindBean;
import com.squareup.picasso.Picasso;

/**
 * Row of the find list: picture, coloured name and title.
 */
public class FindListItemView extends RelativeLayout {

    TextView title,body;

    ImageView image;
    private Context context;

    public FindListItemView(Context context) {
        super(context);
        this.context = context;
    }


    public void bindFind(FindBean bean){

        String url = bean.getPictureUrl();
        // Picasso loads the image from the url into image; a null url shows the icon_construction
        // drawable instead.
        if (url != null){
            Picasso.with(context).load(url).into(image);
        } else {
            image.setImageResource(R.drawable.icon_construction);
        }

        String color = bean.getColor();
        if (color != null){
            // The bean colour is hex digits without a leading '#', so "#" is prefixed before
            // parsing; text Color.parseColor cannot read makes it throw IllegalArgumentException.
            int parseColor = Color.parseColor("#"+bean.getColor());
            title.setTextColor(parseColor);
        } else {
            // With no bean colour, the text takes the color_333333 resource, so a reused row does
            // not keep the previous row's colour.
            int color1 = getResources().getColor(R.color.color_333333);
            title.setTextColor(color1);
        }
        title.setText(bean.getName());
        body.setText(bean.getTitle());
    }
}

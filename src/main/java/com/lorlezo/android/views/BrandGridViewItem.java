/*
 * Grid cell holding a picture and a title; BrandGridViewItem_ assigns both views after inflation,
 * and no binding method is defined here.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BrandGridViewItem
        extends LinearLayout {

    ImageView pic;
    TextView title;

    private Context context;

    public BrandGridViewItem(Context context) {
        super(context);
        this.context = context;
    }
}

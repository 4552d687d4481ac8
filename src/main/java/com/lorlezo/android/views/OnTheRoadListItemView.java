/*
 * List row that shows a title, a description and a remote image from a FavourableBean. The child
 * fields are assigned by OnTheRoadListItemView_, so bindFavourable must run after that view has
 * been inflated.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.FavourableBean;
import com.squareup.picasso.Picasso;

public class OnTheRoadListItemView extends LinearLayout {

    TextView descText, titleText;

    ImageView itemImage;

    private boolean fromSnsDetail;

    public void setFromSnsDetail(boolean fromSnsDetail) {
        this.fromSnsDetail = fromSnsDetail;
    }

    /**
     * Passed to Picasso as the context for loading the item image.
     */
    Context context;

    public OnTheRoadListItemView(Context context) {
        super(context);
        this.context = context;
    }


    public OnTheRoadListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void bindFavourable(FavourableBean bean){
        titleText.setText(bean.getCL_TITLE());
        descText.setText(bean.getCL_DESC());

        // With an empty or null path no request is made, and the image view keeps whatever it last
        // showed.
        if(!TextUtils.isEmpty(bean.getCL_FILE_PATH())){
            // fit() scales the image to the view's measured size. The same drawable is shown while
            // loading and when loading fails.
            Picasso.with(context).load(bean.getCL_FILE_PATH()).fit().placeholder(R.drawable.img_gonglue_pic).error(R.drawable.img_gonglue_pic).into(itemImage);
        }
    }
}

/*
 * Brand list row that shows a brand's text and marks it checked when the brand's id equals the
 * selected id; the views come from BrandListItemView_ after inflation.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.beans.BrandBean;

public class BrandListItemView extends RelativeLayout {

    TextView brandName;

    View checked;

    public BrandListItemView(Context context) {
        super(context);
    }


    /**
     * Passes false to setGone on a matching id and true otherwise, so only rows whose brand id
     * equals id show the check view.
     */
    public void bind(BrandBean brand,int id) {
        brandName.setText(brand.getText());
        if (id == brand.getId()) {
            ViewVisibilityUtil.setGone(checked,false);
        }else {
            ViewVisibilityUtil.setGone(checked,true);
        }
    }
}

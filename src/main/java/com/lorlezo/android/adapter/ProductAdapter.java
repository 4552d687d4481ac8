/*
 * Shows product images from a MerchantInfoBean: each productImages element becomes a
 * ProductImageView, made or reused, then given the element through displayImage.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.MerchantInfoBean;
import com.lorlezo.android.views.ProductImageView;
import com.lorlezo.android.views.ProductImageView_;

import java.util.List;

public class ProductAdapter
    extends BaseAdapter
{

    /**
     * Null until setImages runs, so getCount and getView throw NullPointerException if the list
     * view asks first.
     */
    private List<MerchantInfoBean.MerchantInfo.productImages> images;

    public Object getItem(int i) {
        return getImageAt(i);
    }

    /**
     * No notifyDataSetChanged call follows, so a list view already using this adapter keeps its
     * old rows until something refreshes it.
     */
    public void setImages(List<MerchantInfoBean.MerchantInfo.productImages> images) {
        this.images = images;
    }

    public int getCount() {
        return images.size();
    }

    public MerchantInfoBean.MerchantInfo.productImages getImageAt(int i) {
        return images.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        ProductImageView productImageView;
        if (view == null) {
            productImageView = ProductImageView_.build(viewgroup.getContext());
        } else {
            productImageView = (ProductImageView)view;
        }
        productImageView.displayImage(getImageAt(i));
        return productImageView;
    }
}

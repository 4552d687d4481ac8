/*
 * Adapter that turns a list of brand items into grid cells, each showing a header image loaded by
 * Picasso and a title. getView reuses a recycled cell when the grid passes one and inflates
 * layout_gridview_brand otherwise. An empty or null header URL falls back to the local
 * icon_i_portrait drawable, which is also the placeholder and error image.
 */
package com.lorlezo.android.brandPage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 首页品牌宫格
 */
public class BrandGridAdapter extends BaseAdapter {

    private Context context;
    private List<BrandBean> brands;

    public BrandGridAdapter(Context context, List<BrandBean> brands) {
        this.context = context;
        this.brands = brands;
    }

    @Override
    public int getCount() {
        // The list is stored by reference without a copy, so later changes to it show here once
        // the grid redraws.
        return brands.size();
    }

    @Override
    public BrandBean getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow list position rather than item identity.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_gridview_brand, viewGroup, false);
        }
        BrandBean brand = getItem(position);
        ImageView pic = (ImageView) view.findViewById(R.id.pic);
        if (!TextUtils.isEmpty(brand.getHeaderImage())) {
            Picasso.with(context).load(brand.getHeaderImage()).placeholder(R.drawable.icon_i_portrait).error(R.drawable.icon_i_portrait).into(pic);
        } else {
            // Loading through Picasso rather than setting the resource directly also cancels any
            // pending URL load on the recycled ImageView.
            Picasso.with(context).load(R.drawable.icon_i_portrait).into(pic);
        }
        ((TextView) view.findViewById(R.id.title)).setText(brand.getBrandTitle());
        return view;
    }
}

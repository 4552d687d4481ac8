/*
 * A grid adapter that inflates layout_gridview_brand for each BrandBean, loads its image with
 * Picasso and shows its text. The brand list and context are fixed in the constructor. Cells are
 * recycled through a GridViewHolder stored in the view's tag, so findViewById runs only once per
 * inflated cell.
 */
package com.lorlezo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.BrandBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BrandGridAdapter extends BaseAdapter {
	
    private Context context;
    /**
     * Held by reference from the constructor, with no setter; a null list makes getCount throw.
     */
    private List<BrandBean> brands;
    private LayoutInflater inflater;
    @Override
    public Object getItem(int position) {
		return getBrand(position);
	}
    
    public BrandGridAdapter(Context context, List<BrandBean> brands) {
        this.context = context;
        this.brands = brands;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    public BrandBean getBrand(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
        GridViewHolder holder = null;
        // A cell is inflated and its holder created only when no recycled view is given; otherwise
        // the holder stored in the tag here is read back.
        if (view == null) {
            view = inflater.inflate(R.layout.layout_gridview_brand, null);
            holder = new GridViewHolder();
            holder.picView = (ImageView) view.findViewById(R.id.pic);
            holder.titleView = (TextView) view.findViewById(R.id.title);
            view.setTag(holder);
        } else {
           holder =  (GridViewHolder) view.getTag();
        }
        BrandBean brand = brands.get(position);
        // Picasso loads into the recycled ImageView, and a new request for the same view replaces
        // the earlier one, so a reused cell does not end up with the previous brand's image.
        Picasso.with(context).load(brand.getImage()).into(holder.picView);
        String brandStr = brand.getText();
        holder.titleView.setText(brandStr);
        // The brand's id is used as a color resource id, so it must name a color resource or
        // getColor throws.
        holder.titleView.setTextColor(context.getResources().getColor(brand.getId()));
        return view;
	}

	/**
	 * Caches the two child views of one grid cell.
	 */
	private class GridViewHolder{
		ImageView picView;
		TextView titleView;
	}
}

/*
 * An adapter that shows BrandBean items in BrandListItemView rows. Each row is bound with a shared
 * int type, which setData sets together with the list before redrawing.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.BrandBean;
import com.lorlezo.android.views.BrandListItemView;
import com.lorlezo.android.views.BrandListItemView_;

import java.util.ArrayList;
import java.util.List;

public class BrandListAdapter extends BaseAdapter {
	
    List<BrandBean> items = new ArrayList<BrandBean>();
    /**
     * Defaults to 0 until setData is called; the same value goes to every row's bind.
     */
    private int type = 0;

	@Override
	public Object getItem(int position) {
		return getBrand(position);
	}
    
    public void setData(List<BrandBean> items,int type) {
        // The list is kept by reference; a null list makes getCount throw.
        this.items = items;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public BrandBean getBrand(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
    	BrandListItemView brandItem;
        // Only a missing view triggers creation. Recycled views are cast back and rebound with
        // this position's brand and the current type.
        if (view == null) {
        	brandItem = BrandListItemView_.create(viewGroup.getContext());
        } else {
        	brandItem = (BrandListItemView) view;
        }
        brandItem.bind(getBrand(position),type);
		return brandItem;
	}

}

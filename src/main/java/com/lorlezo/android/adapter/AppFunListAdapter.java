/*
 * A list adapter that shows AppFunBean items as AppFunListItemView rows. Every row is bound with
 * the shared selectedValue, and setData replaces both the list and that value, then redraws.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.AppFunBean;
import com.lorlezo.android.views.AppFunListItemView;
import com.lorlezo.android.views.AppFunListItemView_;

import java.util.ArrayList;
import java.util.List;

public class AppFunListAdapter extends BaseAdapter{
	
    List<AppFunBean> items = new ArrayList<AppFunBean>();
    /**
     * Starts empty and is passed unchanged to every row's bindData; only setData changes it.
     */
    private String selectedValue = "";

	@Override
	public Object getItem(int position) {
		return getFunBean(position);
	}

    
    public void setData(List<AppFunBean> items,String selectedValue) {
        // The list is kept by reference, not copied, so later changes by the caller appear after
        // the next refresh. A null list makes getCount throw.
        this.items = items;
        this.selectedValue = selectedValue;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public AppFunBean getFunBean(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
    	AppFunListItemView funItem;
        // A recycled view is cast back and reused, and only a fresh row is built through
        // AppFunListItemView_.create. Either way, the row is rebound for its position.
        if (view == null) {
        	funItem = AppFunListItemView_.create(viewGroup.getContext());
        } else {
        	funItem = (AppFunListItemView) view;
        }
        funItem.bindData(getFunBean(position), selectedValue);
		return funItem;
	}

}

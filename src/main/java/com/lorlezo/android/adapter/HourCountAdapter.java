/*
 * Lists MemberParttimeBean records, each shown by an ExchangeDetailItemView through showDetail.
 * The records start as an empty list, and setParttimes replaces them and notifies the view so it
 * redraws. Row views are built once with ExchangeDetailItemView_.build and reused as the list
 * scrolls.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.MemberParttimeBean;
import com.lorlezo.android.views.ExchangeDetailItemView;
import com.lorlezo.android.views.ExchangeDetailItemView_;

import java.util.ArrayList;
import java.util.List;

public class HourCountAdapter extends BaseAdapter {

	private List<MemberParttimeBean> parttimes = new ArrayList<MemberParttimeBean>();
	
	@Override
	public Object getItem(int position) {
		return getParttime(position);
	}

    public void setParttimes(List<MemberParttimeBean> parttimes) {
        this.parttimes = parttimes;
        notifyDataSetChanged();
    }

    @Override
	public int getCount() {
		return parttimes.size();
	}
	
	public MemberParttimeBean getParttime(int position) {
		return parttimes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ExchangeDetailItemView detailView;
		if (view == null) {
			detailView = ExchangeDetailItemView_.build(viewGroup.getContext());
		}else {
			// The recycled view is cast without a check, so the list view must hand back only rows
			// this adapter built.
			detailView = (ExchangeDetailItemView) view;
		}
		detailView.showDetail(getParttime(position));
		return detailView;
	}

}

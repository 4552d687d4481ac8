/*
 * BaseAdapter that shows a list of CardPriceBean as RechargeCardItemView cells. Each cell is bound
 * with a style code: 1 for the selected position, otherwise 2 when value is 0 and 3 for any other
 * value. The selection and the mode are both held here. setSelection does not refresh, so callers
 * follow it with notifyDataSetChanged.
 */
package com.lorlezo.android.center;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class CardRechargeGridAdapter extends BaseAdapter {

    /**
     * Mode passed to updateRechargeGridAdapter; only 0 versus non-zero matters in getView.
     */
    private int                 value;
    private List<CardPriceBean> pageList  = new ArrayList<CardPriceBean>();
    /**
     * -1 matches no position, so no cell gets style 1.
     */
    private int                 clickTemp = -1;

    public CardRechargeGridAdapter() {
    }

    public void updateRechargeGridAdapter(List<CardPriceBean> pageList, int value) {
        // The caller's list is kept by reference, and later changes to it show on the next
        // refresh.
        this.pageList = pageList;
        this.value = value;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pageList.size();
    }

    @Override
    public CardPriceBean getItem(int position) {
        return pageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RechargeCardItemView view;
        // Recycled cells are reused by casting, which assumes every convertView came from this
        // adapter.
        if (convertView == null) {
            view = RechargeCardItemView_.build(parent.getContext());
        } else {
            view = (RechargeCardItemView) convertView;
        }
        if (clickTemp == position) {
            view.bind(pageList.get(position), 1);
        } else {
            if (value == 0) {
                view.bind(pageList.get(position), 2);
            } else {
                view.bind(pageList.get(position), 3);
            }
        }
        return view;
    }

    public void setSelection(int position) {
        clickTemp = position;
    }

}

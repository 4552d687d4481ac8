/*
 * List adapter over ConditionItemBean rows, with three binding modes picked by the last update
 * call. Sort mode passes the selected id, brand mode passes only the item, and filter mode passes
 * a string value. Each update stores the given list reference and calls notifyDataSetChanged.
 */
package com.lorlezo.android.hotel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class ConditionListAdapter extends BaseAdapter {

    List<ConditionItemBean> sortListBeans = new ArrayList<>();

    int selectId = 0;

    String value;

    public void updateSortListBeans(List<ConditionItemBean> sortListBeans, int selectId) {
        this.sortListBeans = sortListBeans;
        this.selectId = selectId;
        select = 0;
        notifyDataSetChanged();
    }

    /**
     * Mode flag: 0 at start and after updateSortListBeans, 1 after updateBrandListBeans, 2 after
     * updateFilterListBeans.
     */
    int select = 0;

    public void updateBrandListBeans(List<ConditionItemBean> sortListBeans) {
        this.sortListBeans = sortListBeans;
        select = 1;
        notifyDataSetChanged();
    }

    public void updateFilterListBeans(List<ConditionItemBean> sortListBeans, String value) {
        this.sortListBeans = sortListBeans;
        this.value = value;
        select = 2;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list passed to an update method makes this throw NullPointerException.
        return sortListBeans.size();
    }

    @Override
    public ConditionItemBean getItem(int position) {
        return sortListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConditionListItemView conditionItemView;
        // Reuses the recycled row when given; the cast holds because every row this method returns
        // is a ConditionListItemView.
        if (convertView == null) {
            conditionItemView = ConditionListItemView_.build(parent.getContext());
        } else {
            conditionItemView = (ConditionListItemView) convertView;
        }
        if (select==0) {
            conditionItemView.bind(getItem(position), selectId);
        }
        else if (select==1){
            conditionItemView.bind(getItem(position));
        }
        else if (select==2){
            conditionItemView.bind(getItem(position),value);
        }
        return conditionItemView;
    }
}

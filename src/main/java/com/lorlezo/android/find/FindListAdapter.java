/*
 * Adapter that feeds the find list, one `FindListItemView` per link bean, reusing recycled rows.
 */
package com.lorlezo.android.find;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.homePage.AppHomeLinkBean;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class FindListAdapter extends BaseAdapter {

    private List<AppHomeLinkBean> findBeanList = new ArrayList<AppHomeLinkBean>();
    private Activity activity;

    /**
     * Keeps a reference to the given list, not a copy, together with the activity passed on to
     * each row, then refreshes the list. The list starts empty, so `getView` cannot run before
     * this sets `activity`.
     */
    public void updateFindListAdapter(List<AppHomeLinkBean> beanList, Activity activity) {
        findBeanList = beanList;
        this.activity = activity;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return findBeanList.size();
    }

    @Override
    public AppHomeLinkBean getItem(int position) {
        return findBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the ID, so IDs are not stable across updates.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FindListItemView itemView;
        if (convertView == null) {
            // A new row is built only when there is no recycled view to reuse.
            itemView = FindListItemView_.build(parent.getContext());
        } else {
            itemView = (FindListItemView) convertView;
        }
        itemView.bind(getItem(position), activity);
        return itemView;
    }
}

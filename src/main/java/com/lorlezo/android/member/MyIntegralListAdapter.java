/*
 * Feeds point records to a list view, reusing MyIntegralListItemView rows and binding each one to
 * the PointListBean at its position.
 */
package com.lorlezo.android.member;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class MyIntegralListAdapter extends BaseAdapter {

    private List<PointListBean> pointList = new ArrayList<PointListBean>();

    public void updateMyIntegralBeans(List<PointListBean> pointList) {
        // Stores the given list by reference and refreshes; passing null makes getCount throw.
        this.pointList = pointList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pointList.size();
    }

    @Override
    public PointListBean getItem(int position) {
        return pointList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyIntegralListItemView view;
        if (convertView == null) {
            view = MyIntegralListItemView_.build(parent.getContext());
        } else {
            // The cast relies on every recycled row coming from this adapter.
            view = (MyIntegralListItemView) convertView;
        }
        view.bind(getItem(position));
        return view;
    }
}

/*
 * Backs a list view with stored-value records; the caller hands over a list, and each row is an
 * ExpensesListItemView bound to the record at its position.
 */
package com.lorlezo.android.member;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.MemberCardDetailBean.ResultBean.StoreValueRecordsBean;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class ExpensesListAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount is 0 before the first update.
     */
    private List<StoreValueRecordsBean> recordList = new ArrayList<StoreValueRecordsBean>();

    public void updateMyBalanceBeans(List<StoreValueRecordsBean> recordList) {
        // Keeps the caller's list object itself, not a copy; a null list would make getCount
        // throw.
        this.recordList = recordList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return recordList.size();
    }

    @Override
    public StoreValueRecordsBean getItem(int position) {
        return recordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpensesListItemView view;
        if (convertView == null) {
            view = ExpensesListItemView_.build(parent.getContext());
        } else {
            // A recycled row is cast straight back, which relies on this adapter producing only
            // ExpensesListItemView rows.
            view = (ExpensesListItemView) convertView;
        }
        view.bind(getItem(position));
        return view;
    }
}

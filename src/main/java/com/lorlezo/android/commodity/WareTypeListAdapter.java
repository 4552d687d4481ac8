/*
 * Lists categories as single-line platform text rows and colours the row whose code equals
 * selectedCode. Both the list and the selection are replaced together through updateWareTypeList,
 * which then redraws.
 */
package com.lorlezo.android.commodity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

/**
 * 商品分类列表，选中的分类高亮
 */
@EBean
public class WareTypeListAdapter extends BaseAdapter {
    private List<TypeTableBean> types = new ArrayList<>();
    private String selectedCode = "";

    public void updateWareTypeList(List<TypeTableBean> types, String selectedCode) {
        this.types = types;
        this.selectedCode = selectedCode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public TypeTableBean getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent with attach set to false gives the row proper layout params
            // without adding it to the list twice.
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TypeTableBean bean = getItem(position);
        TextView text = (TextView) convertView.findViewById(android.R.id.text1);
        text.setText(bean.getText());
        // Calls equals on the bean's code, so every entry needs a non-null code. A null or empty
        // selectedCode only means no entry matches unless an entry's code is also empty. With
        // selectedCode "B", the entry coded "B" gets the first colour and every other entry the
        // second.
        text.setTextColor(bean.getCode().equals(selectedCode) ? 0xFFBEA573 : 0xFF333333);
        return convertView;
    }
}

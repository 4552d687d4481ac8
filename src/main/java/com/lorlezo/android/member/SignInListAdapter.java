/*
 * Supplies the GridView cells for the days of a week. Each cell shows the SignDate's date text and
 * a highlighted icon when isSelect is set. updateAdapter swaps in a whole new list and triggers a
 * redraw; the list starts empty, so the grid is blank before the first update.
 */
package com.lorlezo.android.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class SignInListAdapter extends BaseAdapter {

    @RootContext
    Context context;
    private List<SignDate> weekDay = new ArrayList<>();

    public void updateAdapter(List<SignDate> weekDay){
        // Keeps the caller's list reference, so later changes the caller makes to that list show
        // at the next redraw.
        this.weekDay = weekDay;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return weekDay.size();
    }

    @Override
    public SignDate getItem(int i) {
        return weekDay.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id; rows have no other stable key.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        GridViewHolder viewHolder;
        // Recycled cells reuse the holder stored in their tag, so child views are looked up only
        // once per cell.
        if (convertView == null) {
            // Inflated with a null parent, so the layout's root params are not resolved against
            // the grid.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_gridview_sign_in,null);
            viewHolder = new GridViewHolder();
            viewHolder.imgView = convertView.findViewById(R.id.imgView);
            viewHolder.text = convertView.findViewById(R.id.text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GridViewHolder) convertView.getTag();
        }

        SignDate signDate = weekDay.get(position);
        viewHolder.text.setText(signDate.getDate());
        // Both branches set the icon so that a recycled cell never keeps the previous day's
        // highlight.
        if (signDate.isSelect) {
            viewHolder.imgView.setBackgroundResource(R.drawable.icon_signin_h);
        } else {
            viewHolder.imgView.setBackgroundResource(R.drawable.icon_signin);
        }
        return convertView;
    }

    private class GridViewHolder {
        ImageView imgView;
        TextView text;
    }
}

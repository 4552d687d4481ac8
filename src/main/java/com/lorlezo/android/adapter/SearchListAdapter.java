/*
 * Supplies AreaInterface items to a list, each drawn by an AreasListItemView that also receives
 * the stored selected name. updateAreas swaps the list and the name together and tells the list to
 * redraw.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.AreaInterface;
import com.lorlezo.android.views.AreasListItemView;
import com.lorlezo.android.views.AreasListItemView_;

import java.util.ArrayList;

public class SearchListAdapter
    extends BaseAdapter
{


    @Override
    public Object getItem(int position) {
        return this.getArea(position);
    }

    /**
     * Starts empty, so getCount returns zero before the first updateAreas call.
     */
    private ArrayList<? extends AreaInterface> areas = new ArrayList<AreaInterface>();
    private String selectedName = "";

    /**
     * Keeps the caller's list by reference, so later changes to that list show up on the next
     * redraw.
     */
    public void updateAreas(ArrayList<? extends AreaInterface> areas, String selectedName) {
        this.areas = areas;
        this.selectedName=selectedName;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    public AreaInterface getArea(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup viewGroup) {
        AreasListItemView areaItemView;
        // A recycled row is cast back to AreasListItemView, so every row this list recycles has to
        // be one built here.
        if (convertView == null) {
            areaItemView = AreasListItemView_.build(viewGroup.getContext());
        } else {
            areaItemView = (AreasListItemView) convertView;
        }

        areaItemView.bindData(getArea(position), selectedName);

        return areaItemView;
    }

}

/*
 * List adapter for the settings menu. It holds the list passed to updateMoreListBeans by reference
 * and inflates or reuses MoreSettingListItemView rows. The stored mode chooses which bind overload
 * fills each row.
 */
package com.lorlezo.android.myInfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class MoreSettingListAdapter extends BaseAdapter {

	List<MoreListItemBean>	beans	= new ArrayList<MoreListItemBean>();
	int index;

	public void updateMoreListBeans(List<MoreListItemBean> listItems, int id) {
		// Keeps the caller's list itself rather than a copy, so later changes to that list show up
		// after the next notifyDataSetChanged.
		beans = listItems;
		index = id;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public MoreListItemBean getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MoreSettingListItemView view;
		// A recycled row is cast back to the item view. This relies on every row coming from this
		// adapter.
		if (convertView == null) {
			view = MoreSettingListItemView_.build(parent.getContext());
		} else {
			view = (MoreSettingListItemView) convertView;
		}
		// Mode 1 binds with version handling and mode 2 binds only icon and title. Any other mode
		// returns the row unbound, with whatever content it held before.
		if (index == 1) {
			view.bind(getItem(position), index);
		} else if (index == 2) {
			view.bind(getItem(position));
		}
		return view;
	}
}

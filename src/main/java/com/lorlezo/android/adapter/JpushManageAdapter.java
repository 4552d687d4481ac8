/*
 * Backs a list of notice records, each row showing a message, the text before the first space of
 * its push time, a reminder icon and a delete checkbox. In edit mode a tap on a row's message area
 * flips its checkbox and updates two static collections together: checkedStates, keyed by
 * position, and selectedIds, keyed by bean id. A JpushManageDeleteEvent carrying selectedIds is
 * posted on the default EventBus after each such toggle and each time a row is drawn. A tap on a
 * row's holder area removes that row instead, posts its id alone with the flag false, and
 * refreshes the list. Both collections are static, so building a new adapter resets them for every
 * reader.
 */
package com.lorlezo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.JpushManagerBean;
import com.lorlezo.android.otto.JpushManageDeleteEvent;
import com.lorlezo.android.views.JPushManageItemView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JpushManageAdapter extends BaseAdapter {

	private List<JpushManagerBean> items;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Static, so other classes read this same list; the constructor replaces it, and a holder tap
	 * replaces it again with a one-element list.
	 */
	public static List<Long> selectedIds;

	/**
	 * Checked flag per row position, seeded false for indexes 0 to items.size()-1 at construction;
	 * getView unboxes the stored value, so each drawn position needs an entry.
	 */
	public static Map<Integer, Boolean> checkedStates;
	/**
	 * Fixed for the adapter's life: when true the checkbox is shown and message-area taps toggle
	 * selection.
	 */
	private boolean editable;

	public JpushManageAdapter(Context context, List<JpushManagerBean> items,
			boolean editable) {
		super();
		this.context = context;
		this.items = items;
		this.editable = editable;
		selectedIds = new ArrayList<Long>();
		checkedStates = new HashMap<Integer, Boolean>();
		for (int i = 0; i < items.size(); i++) {
			checkedStates.put(i, false);
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position, not the bean's own id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		JPushManageItemView itemView = null;
		ViewHolder holder = null;
		final long itemId;
		// A fresh row inflates the layout into a JPushManageItemView and caches its looked-up
		// children in a ViewHolder tag; a recycled row takes the holder back from that tag.
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.layout_item_jpushmanage, null);
			itemView = new JPushManageItemView(context);
			itemView.setContentView(convertView);
			holder = new ViewHolder(itemView);
			itemView.setTag(holder);
		} else {
			itemView = (JPushManageItemView) convertView;
			holder = (ViewHolder) itemView.getTag();
		}

		final JpushManagerBean bean = items.get(position);
		itemId = bean.getId();
		// reset is called on the possibly recycled item view before any field is rebound.
		itemView.reset();
		// State 0 shows the reminder icon and state 1 hides it; any other value leaves whatever
		// visibility the view kept from its previous row.
		if (bean.getState() == 0) {
			// 显示提醒图标
			holder.remindView.setVisibility(View.VISIBLE);
		} else if (bean.getState() == 1) {
			// 隐藏提醒图标
			holder.remindView.setVisibility(View.GONE);
		}
		String content = bean.getNoticeContent();

		holder.messageView.setText(content);
		String timeString = bean.getPushTime();
		// Keeps only the text before the first space, so "a b" shows "a"; with no space, indexOf
		// returns -1 and substring throws StringIndexOutOfBoundsException.
		String str = timeString.substring(0, timeString.indexOf(" "));
		holder.timeView.setText(str);
		// The checked state comes from checkedStates rather than the view, so a recycled view
		// shows this row's state and not the previous row's.
		holder.checkBox.setChecked(checkedStates.get(position));

		// Final copy so the click listener can reach this row's holder.
		final ViewHolder itemHolder = holder;
		
		if (editable) {
			holder.checkBox.setVisibility(View.VISIBLE);

			// Each tap flips the checkbox and records the change in both collections. Because
			// itemId is a long, selectedIds.remove receives a boxed Long and removes by value, not
			// by index. The whole selection is then posted with the flag true.
			holder.messageLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemHolder.checkBox.isChecked()) {

						itemHolder.checkBox.setChecked(false);
						checkedStates.put(position, false);
						selectedIds.remove(itemId);
					} else {
						itemHolder.checkBox.setChecked(true);
						checkedStates.put(position, true);
						selectedIds.add(itemId);
					}
					EventBus.getDefault()
							.post(new JpushManageDeleteEvent(selectedIds,
									true));
				}
			});
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}
		// Posted on every getView call, editable or not, so subscribers receive the current
		// selection whenever rows are drawn.
		EventBus.getDefault().post(
				new JpushManageDeleteEvent(selectedIds,
						true));
		// Removes the bean at the position captured when the row was bound. It then replaces
		// selectedIds with a list holding only this row's id, posts that list with the flag false,
		// and redraws.
		holder.holderView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				items.remove(position);
				selectedIds = new ArrayList<Long>();
				selectedIds.add(itemId);
				EventBus.getDefault().post(
						new JpushManageDeleteEvent(selectedIds, false));
				notifyDataSetChanged();
			}
		});

		return itemView;
	}

	/**
	 * Holds the row's child views, found once by id under the item view, so recycled rows skip the
	 * lookups.
	 */
	private class ViewHolder {
		public CheckBox checkBox;
		public ImageView iconView;
		public ImageView remindView;
		public TextView messageView;
		public TextView timeView;
		public ViewGroup holderView;
		public RelativeLayout messageLayout;

		ViewHolder(View rootView) {
			checkBox = (CheckBox) rootView.findViewById(R.id.checkDelete);
			messageLayout = (RelativeLayout) rootView
					.findViewById(R.id.rlMessage);
			iconView = (ImageView) rootView.findViewById(R.id.jpushIcon);
			remindView = (ImageView) rootView.findViewById(R.id.jpushRemind);
			messageView = (TextView) rootView.findViewById(R.id.jpushMessage);
			timeView = (TextView) rootView.findViewById(R.id.jpushTime);
			holderView = (ViewGroup) rootView.findViewById(R.id.holder);

		}
	}
}

/*
 * Backs a list of hotel comments, turning each HotelCommentList into a CommentsListItemView that
 * is built once per row and rebound on reuse. The list starts empty, so no rows show until
 * setComments is called.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.HotelCommentList;
import com.lorlezo.android.views.CommentsListItemView;
import com.lorlezo.android.views.CommentsListItemView_;

import java.util.ArrayList;
import java.util.List;

public class HotelCommentListAdapter extends BaseAdapter {

	List<HotelCommentList> comments = new ArrayList<HotelCommentList>();

	@Override
	public Object getItem(int i) {
		return getComment(i);
	}

	public void setComments(List<HotelCommentList> comments) {
		this.comments = comments;
		// The given list is kept by reference, not copied, and notifying here makes an attached
		// list view redraw with the new rows.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	public HotelCommentList getComment(int i) {
		return comments.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		CommentsListItemView commentsListItemView;
		if (view == null) {
			commentsListItemView = CommentsListItemView_.build(viewGroup
					.getContext());
		} else {
			commentsListItemView = (CommentsListItemView) view;
		}

		commentsListItemView.bindComment(getComment(i));

		return commentsListItemView;
	}

}

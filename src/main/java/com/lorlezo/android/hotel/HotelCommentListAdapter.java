/*
 * Feeds comment beans to a list. It builds one CommentListItemView per visible row and rebinds
 * recycled rows to the comment at their position.
 */
package com.lorlezo.android.hotel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

/**
 * 酒店点评列表
 */
@EBean
public class HotelCommentListAdapter extends BaseAdapter {
    private List<CommentEntityBean> comments = new ArrayList<>();

    public void updateHotelCommentListBeans(List<CommentEntityBean> comments) {
        // The caller's list is kept as is, not copied. Passing null would make getCount throw.
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public CommentEntityBean getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentListItemView itemView;
        if (convertView == null) {
            itemView = CommentListItemView_.build(parent.getContext());
        } else {
            // The cast holds because every view handed out by getView is a CommentListItemView.
            itemView = (CommentListItemView) convertView;
        }
        itemView.bind(getItem(position));
        return itemView;
    }
}

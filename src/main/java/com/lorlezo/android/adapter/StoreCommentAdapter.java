/*
 * Shows Commentinfo entries from a CommentBean, one CommentListItemView per row, each told through
 * showComment which comment to display. setComments stores the list by reference and requests a
 * redraw.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.CommentBean;
import com.lorlezo.android.views.CommentListItemView;
import com.lorlezo.android.views.CommentListItemView_;

import java.util.List;

public class StoreCommentAdapter
    extends BaseAdapter
{


    @Override
    public Object getItem(int position) {
        return this.getComment(position);
    }

    /**
     * Null until setComments runs, while getCount reads its size, so setComments must be called
     * before the list first asks for rows.
     */
    private List<CommentBean.Commentinfo> comments;
    
    public void setComments(List<CommentBean.Commentinfo> comments){
    	this.comments = comments;
    	this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    public CommentBean.Commentinfo getComment(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup viewGroup) {
    	CommentListItemView view;
        // New rows are built for the parent's context; recycled ones are cast back to
        // CommentListItemView, so they must come from this adapter.
        if (convertView == null) {
        	view = CommentListItemView_.build(viewGroup.getContext());
        } else {
        	view = (CommentListItemView) convertView;
        }

        view.showComment(getComment(position));

        return view;
    }

}

/*
 * Feeds a list with the replies of one feedback Conversation, one row per Reply in its reply list.
 * Each row is one inflated layout holding two sub-layouts, a developer one and a custom one.
 * getView shows one of them and fills in that side's text and date. The ViewHolder is kept in the
 * row's tag, so recycled rows skip the view lookups.
 */
package com.lorlezo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;

import java.text.SimpleDateFormat;

//帮助及反馈回复
public class ReplyAdapter extends BaseAdapter {
    
	private Context context;
	
	/**
	 * getCount, getItem and getView all read its reply list on every call, so the rows follow
	 * whatever that list holds when the list next asks for them.
	 */
	private Conversation conversation;
	
    @Override
    public int getCount() {
        return conversation.getReplyList().size();
    }

    @Override
    public Object getItem(int pos) {
        return conversation.getReplyList().get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The position doubles as the id, so an id names a slot in the list rather than a
        // particular reply.
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and has its six child views looked up; a recycled row gets
        // the same holder back from its tag and skips both steps.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fb_custom_item,
                    null);
            holder = new ViewHolder();
            holder.replyContentView = (TextView) convertView.findViewById(R.id.fb_reply_item);
            holder.replyContentView2 = (TextView) convertView.findViewById(R.id.fb_reply_item_2);
            holder.customTimeView = (TextView) convertView.findViewById(R.id.customTimeText);
            holder.developerTimeView = (TextView) convertView.findViewById(R.id.developerTimeText);
            holder.customLayout = convertView.findViewById(R.id.customLayout);
            holder.developerLayout = convertView.findViewById(R.id.developerLayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Reply reply = conversation.getReplyList().get(pos);
        // The developer branch runs when the literal "dev_reply" ends with reply.type, for
        // instance when type is exactly "dev_reply"; any other type takes the else branch.
        if ("dev_reply".endsWith(reply.type)) {
        	String replyContent = reply.content;
        	// Both sub-layouts get opposite setGone flags on every bind, because a recycled row
        	// may still carry the visibility left by a reply of the other kind.
        	ViewVisibilityUtil.setGone(holder.customLayout,true);
        	ViewVisibilityUtil.setGone(holder.developerLayout,false);
            holder.replyContentView2.setText(replyContent);
            // The pattern gives a four-digit year, two-digit month and two-digit day joined by
            // hyphens; a new formatter is built for each bound row.
            SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd");
	    	format.format(reply.created_at);
	    	holder.developerTimeView.setText(""+format.format(reply.created_at));
        } else {
        	String replyContent = reply.content;
        	ViewVisibilityUtil.setGone(holder.customLayout,false);
        	ViewVisibilityUtil.setGone(holder.developerLayout,true);
            holder.replyContentView.setText(replyContent);
            SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd");
	    	format.format(reply.created_at);
	    	holder.customTimeView.setText(""+format.format(reply.created_at));
        }
        return convertView;
    }

    /**
     * Holds the six child views found once per inflated row, so later binds of the same row read
     * them back from the tag.
     */
    class ViewHolder {
        TextView replyContentView;
        TextView replyContentView2;
        View developerLayout;
        View customLayout;
        TextView customTimeView;
        TextView developerTimeView;
    }

}

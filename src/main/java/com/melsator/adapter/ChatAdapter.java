/*
 * Adapts a ChatMessage list to rows. Bot messages use the left layout and the user's use the right
 * one, and Picasso loads the avatar when an icon URL is present.
 */
package com.melsator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.melsator.bean.ChatMessage;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 语音聊天列表：小智的消息在左，用户的消息在右。
 */
public class ChatAdapter extends BaseAdapter {
	private final Context context;
	private final List<ChatMessage> messages;

	public ChatAdapter(Context context, List<ChatMessage> messages) {
		this.context = context;
		this.messages = messages;
	}

	@Override
	public int getCount() {
		// A null list counts as empty; the other methods rely on this, since they are only asked
		// for positions below the count.
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types, one per side, so a recycled row is only reused for a message of the same
		// side.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return messages.get(position).isBot() ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatMessage message = messages.get(position);
		if (convertView == null) {
			// Because recycled rows always match the side, the layout is chosen only when a new
			// row is inflated.
			convertView = LayoutInflater.from(context).inflate(
					message.isBot() ? R.layout.melsator_chat_item_left : R.layout.melsator_chat_item_right, parent,
					false);
		}
		((TextView) convertView.findViewById(R.id.chatName)).setText(message.getName());
		((TextView) convertView.findViewById(R.id.chatTime)).setText(message.getTime());
		((TextView) convertView.findViewById(R.id.chatContent)).setText(message.getContent());
		String icon = message.getIcon();
		// A null or empty icon skips loading.
		if (icon != null && !"".equals(icon)) {
			Picasso.with(context).load(icon).into((ImageView) convertView.findViewById(R.id.chatIcon));
		}
		return convertView;
	}
}

/*
 * Shows a feedback conversation from the Umeng FeedbackAgent in a ListView, one row per reply, and
 * lets the user add replies. Each sync pulls developer replies. When any arrive, or when the user
 * sends one, a message to replyHandler refreshes the list and scrolls to the last row. The
 * non-private view and service fields are filled in by CustomActivity_, which also calls
 * setupHeadView, sendReply and updateSendButton, so those must stay package-visible.
 */
package com.lorlezo.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.views.HeadView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;

import java.text.SimpleDateFormat;
import java.util.List;

public class CustomActivity extends PodinnActivity {

	HeadView headView;

	EditText inputEdit;

	TextView sendButton;

	InputMethodManager inputMethodManager;

	private Context context;
	private FeedbackAgent feedbackAgent;
	private Conversation conversation;
	private ListView replyList;
	private ReplyAdapter replyAdapter;
	private SwipeRefreshLayout refreshLayout;
	
	private final String className = CustomActivity.class.getName();

	/**
	 * Routes list refreshes through a message queue so they run on the thread that created this
	 * Handler. It reads replyAdapter and conversation, so no message may be sent before onCreate
	 * has set both.
	 */
	private Handler replyHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			replyAdapter.notifyDataSetChanged();
			replyList.setSelection(conversation.getReplyList().size() - 1);
		}
	};

	void setupHeadView() {
		headView.setTitle("留言反馈");
		headView.showTel();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_custom);
		context = this;

		initViews();

		feedbackAgent = new FeedbackAgent(this);
		conversation = feedbackAgent.getDefaultConversation();   
		// The adapter must exist before syncConversation, because a sync result posts to
		// replyHandler, which calls notifyDataSetChanged on it.
		replyAdapter = new ReplyAdapter();
		replyList.setAdapter(replyAdapter);
		syncConversation();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FeedBackPage");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FeedBackPage");
	}

	private void initViews() {
		replyList = (ListView) findViewById(R.id.fb_reply_list);
		// Pulling down starts a sync, and the spinner is cleared in onReceiveDevReply.
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.fb_reply_refresh);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				syncConversation();
			}
		});
	}

	private void syncConversation() {
		conversation.sync(new SyncListener() {
			@Override
			public void onSendUserReply(List<Reply> replyList) {
			}

			@Override
			public void onReceiveDevReply(List<Reply> replyList) {
				// The spinner stops on every developer-reply callback, but the list is refreshed
				// only when at least one reply came in.
				refreshLayout.setRefreshing(false);
				if (replyList != null && replyList.size() >= 1) {
					replyHandler.sendMessage(new Message());
				}
			}
		});
	}

	/**
	 * The input is cleared even when it is empty or all spaces. Only non-blank text is added,
	 * shown at once, synced and followed by hiding the keyboard. inputMethodManager is set by the
	 * subclass before onCreate runs.
	 */
	void sendReply(){
		trackEvent("EventId_Feedback");
		String replyContent = inputEdit.getText().toString().trim();
		inputEdit.getEditableText().clear();
		if (!TextUtils.isEmpty(replyContent)) {
			conversation.addUserReply(replyContent);
			replyHandler.sendMessage(new Message());
			syncConversation();
			inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
		}

	}

	/**
	 * Send is clickable and orange only while the text has a non-whitespace character; for example
	 * "  " keeps it gray and unclickable.
	 */
	void updateSendButton(Editable s) {

		if (s.toString().trim().length() > 0) {
			sendButton.setClickable(true);
			sendButton.setBackgroundColor(getResources().getColor(R.color.orange_ff5500));
		}
		else {
			sendButton.setClickable(false);
			sendButton.setBackgroundColor(getResources().getColor(R.color.gray_blue_new));
		}
	}

	class ReplyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return conversation.getReplyList().size();
		}

		@Override
		public Object getItem(int position) {
			return conversation.getReplyList().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses convertView through a ViewHolder kept in its tag. Each row holds both a user
		 * layout and a developer layout and hides the one it does not need, so a recycled row
		 * resets both.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			ViewHolder holder;
			if (view == null) {
				view = LayoutInflater.from(context).inflate(R.layout.fb_custom_item, null);
				holder = new ViewHolder();

				holder.customReplyText = (TextView)view.findViewById(R.id.fb_reply_item);
				holder.developerReplyText = (TextView)view.findViewById(R.id.fb_reply_item_2);
				holder.customTimeText=(TextView)view.findViewById(R.id.customTimeText);
				holder.developerTimeText=(TextView)view.findViewById(R.id.developerTimeText);
				holder.customLayout=view.findViewById(R.id.customLayout);
				holder.developerLayout=view.findViewById(R.id.developerLayout);
				view.setTag(holder);
			}
			else {
				holder = (ViewHolder)view.getTag();
			}
			Reply reply = conversation.getReplyList().get(position);
			// The developer branch is taken when "dev_reply" ends with reply.type, for example
			// type "dev_reply"; any other type is shown as the user's own message.
			if ("dev_reply".endsWith(reply.type)) {
				String content = reply.content;
				ViewVisibilityUtil.setGone(holder.customLayout, true);
				ViewVisibilityUtil.setGone(holder.developerLayout, false);
				holder.developerReplyText.setText(content);
				// Only the day is shown, formatted year-month-day from created_at.
				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
				String s=sdf.format(reply.created_at);
				holder.developerTimeText.setText(sdf.format(reply.created_at)+"");
			}
            else{
			String content = reply.content;
			ViewVisibilityUtil.setGone(holder.customLayout, false);
			ViewVisibilityUtil.setGone(holder.developerLayout, true);
			holder.customReplyText.setText(content);
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			String s=sdf.format(reply.created_at);
			holder.customTimeText.setText(sdf.format(reply.created_at)+"");
            }
			return view;
		}

		class ViewHolder {
			TextView customReplyText;
			TextView developerReplyText;
			TextView customTimeText;
			TextView developerTimeText;
			View customLayout;
			View developerLayout;
		}

	}
	
	
}

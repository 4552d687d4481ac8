/*
 * One chat row: sender name, avatar URL, time text and content. bot decides whether ChatAdapter
 * puts it on the left (bot) or the right (user).
 */
package com.melsator.bean;

/**
 * 语音界面的一条聊天消息，bot 为小智的回复。
 */
public class ChatMessage {
	private String name;
	private String icon;
	private String time;
	private String content;
	private boolean bot;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isBot() {
		return bot;
	}

	public void setBot(boolean bot) {
		this.bot = bot;
	}
}

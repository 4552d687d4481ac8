/*
 * Immutable holder for one scan result string.
 */
package com.melsator.event;

/**
 * 扫码结果（房间二维码的 JSON 文本）。
 */
public class ResultEvent {
	private final String result;

	public ResultEvent(String result) {
		this.result = result;
	}

	public String getResult() {
		return result;
	}
}

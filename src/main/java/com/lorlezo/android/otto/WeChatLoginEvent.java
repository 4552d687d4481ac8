/*
 * Holds one code string fixed at construction; nothing changes it afterwards.
 */
package com.lorlezo.android.otto;

public class WeChatLoginEvent {
	private String code;

	public WeChatLoginEvent(String event) {
		code = event;
	}

	public String getCode() {
		return code;
	}

}

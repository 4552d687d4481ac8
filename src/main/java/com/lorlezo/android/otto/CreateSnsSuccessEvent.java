/*
 * Carries one type string, set at construction and replaceable through setType afterwards.
 */
package com.lorlezo.android.otto;

/**
 * 添加成功 事件
 */

public class CreateSnsSuccessEvent {

	private String type;

	public CreateSnsSuccessEvent(String type) {
		super();
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}

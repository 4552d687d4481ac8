/*
 * Bundles the five strings of a payment order (order id, subject, body, price and pay-way type)
 * into one mutable holder with a getter and setter for each. Price stays a string, so any number
 * formatting or parsing is left to the code that reads it.
 */
package com.lorlezo.android.otto;

public class WebPayOrderEvent {
	private String orderId;
	private String subject;
	private String body;
	private String price;
	private String payWayType;

	/**
	 * Arguments are positional and all strings, so passing subject and body in swapped order still
	 * compiles; keep the order orderId, subject, body, price, payWayType.
	 */
	public WebPayOrderEvent(String orderId, String subject, String body,
			String price, String payWayType) {
		this.orderId = orderId;
		this.subject = subject;
		this.body = body;
		this.price = price;
		this.payWayType = payWayType;
	}

	/**
	 * 商品描述
	 */
	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	/**
	 * 订单号
	 */
	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * 价格
	 */
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * 商品名称
	 */
	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getPayWayType() {
		return payWayType;
	}

	public void setPayWayType(String payWayType) {
		this.payWayType = payWayType;
	}

}

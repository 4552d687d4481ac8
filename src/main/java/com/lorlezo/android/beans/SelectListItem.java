/*
 * Describes one selectable option with a value, an int amount, display text, a selected marker, a
 * coupon flag and an extra info string.
 */
package com.lorlezo.android.beans;

public class SelectListItem {

	private String Value;
	// 价格
	private int Money;
	// 显示的名字
	private String Text;
	// 选中
	private String Selected;
	// 是否是优惠券
	private boolean isSpec;
	// sf只有爽约免房需要填写这个字段
	private String EndInfo;
	/**
	 * This flag is public and starts as false, and it is separate from the Selected string, so
	 * setting one does not change the other.
	 */
	public boolean isselect = false;

	public int getMoney() {
		return Money;
	}

	public void setMoney(int money) {
		Money = money;
	}

	public String getEndInfo() {
		return EndInfo;
	}

	public void setEndInfo(String endInfo) {
		EndInfo = endInfo;
	}

	public boolean isSpec() {
		return isSpec;
	}

	public void setSpec(boolean isSpec) {
		this.isSpec = isSpec;
	}

	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}

	public String getText() {
		return Text;
	}

	public void setText(String text) {
		Text = text;
	}

	public String getSelected() {
		return Selected;
	}

	public void setSelected(String selected) {
		Selected = selected;
	}

}

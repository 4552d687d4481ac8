/*
 * Subclass of ExpensesListAdapter whose static getInstance_ factories store a context, and
 * optionally a root fragment, then run an init_ that does nothing.
 */
package com.lorlezo.android.member;

import android.content.Context;

public final class ExpensesListAdapter_ extends ExpensesListAdapter {
	private Context context_;
	private Object rootFragment_;

	private ExpensesListAdapter_(Context context) {
		context_ = context;
		init_();
	}

	private ExpensesListAdapter_(Context context, Object rootFragment) {
		context_ = context;
		rootFragment_ = rootFragment;
		init_();
	}

	public static ExpensesListAdapter_ getInstance_(Context context) {
		return new ExpensesListAdapter_(context);
	}

	public static ExpensesListAdapter_ getInstance_(Context context,
			Object rootFragment) {
		return new ExpensesListAdapter_(context, rootFragment);
	}

	/**
	 * Replaces the stored context and runs init_ again.
	 */
	public void rebind(Context context) {
		context_ = context;
		init_();
	}

	private void init_() {
	}

}

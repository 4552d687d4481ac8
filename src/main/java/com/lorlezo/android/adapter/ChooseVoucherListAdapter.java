/*
 * Adapter for a list of selectable coupon items. setData stores the items together with the chosen
 * voucher number and the chosen special voucher number. Each clear method drops one of the two
 * numbers. Every change refreshes the list, so getView can pass both current numbers to each row.
 */
package com.lorlezo.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.SelectListItem;
import com.lorlezo.android.views.ChooseVoucherListItemView;
import com.lorlezo.android.views.ChooseVoucherListItemView_;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券/特权券列表, 标出已选的优惠券和特权券
 */
public class ChooseVoucherListAdapter extends BaseAdapter {

	/**
	 * Only ChooseVoucherListAdapter_.init_ fills this field; an instance built any other way still
	 * has it null when getView builds rows.
	 */
	Context context;

	private List<SelectListItem> items = new ArrayList<SelectListItem>();
	private String voucherNo;
	private String specVoucherNo;

	/**
	 * The list is held by reference, not copied, and either number may be null when nothing is
	 * chosen.
	 */
	public void setData(List<SelectListItem> items, String voucherNo, String specVoucherNo) {
		this.items = items;
		this.voucherNo = voucherNo;
		this.specVoucherNo = specVoucherNo;
		notifyDataSetChanged();
	}

	/**
	 * Unlike setData, this drops only the voucher number and leaves the items and specVoucherNo
	 * unchanged.
	 */
	public void clearVoucher() {
		voucherNo = null;
		notifyDataSetChanged();
	}

	public void clearSpecVoucher() {
		specVoucherNo = null;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public SelectListItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChooseVoucherListItemView itemView = convertView == null
				? ChooseVoucherListItemView_.build(context) : (ChooseVoucherListItemView) convertView;
		itemView.bind(getItem(position), voucherNo, specVoucherNo);
		return itemView;
	}
}

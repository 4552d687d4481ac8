/*
 * Lists payment ways as rows of a name and a check image, showing the check only on rows whose
 * pay-way type equals the selected string. The constructor fixes both the data and the selection.
 * It also creates the LayoutInflater that getView uses for new rows. Recycled rows reuse a
 * PayWayViewHolder kept in their tag.
 */
package com.lorlezo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.beans.WebPayWayItemBean;

import java.util.ArrayList;
import java.util.List;

public class WebPayWayListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * These empty defaults are always replaced by the constructor arguments; a null selectedPayWay
	 * would make the equals call in getView throw.
	 */
	private List<WebPayWayItemBean> payWayItems = new ArrayList<WebPayWayItemBean>();
	private String selectedPayWay = "";
	private LayoutInflater inflater;

	public WebPayWayListAdapter(Context context,
			List<WebPayWayItemBean> payWayItems, String selectedPayWay) {
		super();
		this.context = context;
		this.payWayItems = payWayItems;
		this.selectedPayWay = selectedPayWay;
		inflater=LayoutInflater.from(this.context);
	}

	@Override
	public Object getItem(int position) {
		return this.getPayWay(position);
	}

	@Override
	public int getCount() {
		return this.payWayItems.size();
	}

	public WebPayWayItemBean getPayWay(int position) {
		return payWayItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		PayWayViewHolder viewHolder;
		if (view == null) {
			viewHolder = new PayWayViewHolder();
			// Inflated without a parent; the two child views are looked up once here and kept in
			// the holder for later binds of this row.
			view = inflater.inflate(
					R.layout.web_payway_list_item, null);
			viewHolder.payWayNameView=(TextView)view.findViewById(R.id.payWayName);
			viewHolder.checkedImageView=view.findViewById(R.id.checkedImage);
			view.setTag(viewHolder);
		}else{
			viewHolder = (PayWayViewHolder) view.getTag();
		}
		
		WebPayWayItemBean payWayItemBean = payWayItems.get(position);
		viewHolder.payWayNameView.setText(payWayItemBean.getPayWayType());
		// Matching is by exact string: with "X" selected, only rows whose type is exactly "X" show
		// the check. Both branches set the visibility, so a recycled row drops a check left from
		// its earlier position.
		if(this.selectedPayWay.equals(payWayItemBean.getPayWayType())){
			ViewVisibilityUtil.setGone(viewHolder.checkedImageView,false);
		}else{
			ViewVisibilityUtil.setGone(viewHolder.checkedImageView,true);
		}
		
		return view;
	}
	
	/**
	 * Static, so it holds no reference to the adapter.
	 */
	static class PayWayViewHolder{
		TextView payWayNameView;
		View checkedImageView;
	}

}

/*
 * Shows invoices, one InvoiceListItemView per InvoiceListBean, rebinding recycled rows through
 * bindInvoice. The list starts empty, and setInvoices replaces it by reference and tells the
 * attached view to redraw.
 */
package com.lorlezo.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlezo.android.beans.InvoiceListBean;
import com.lorlezo.android.views.InvoiceListItemView;
import com.lorlezo.android.views.InvoiceListItemView_;

import java.util.ArrayList;
import java.util.List;

public class InvoiceListAdapter extends BaseAdapter {

	List<InvoiceListBean> invoices = new ArrayList<InvoiceListBean>();
	
	@Override
	public Object getItem(int position) {
		return getInvoice(position);
	}

    public void setInvoices(List<InvoiceListBean> invoices) {
        this.invoices = invoices;
        // Without this call an attached list would keep its old rows; a null list would make the
        // next getCount throw.
        notifyDataSetChanged();
    }

    @Override
	public int getCount() {
		return invoices.size();
	}

	public InvoiceListBean getInvoice(int position) {
		return invoices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view,
			ViewGroup viewGroup) {
		InvoiceListItemView invoiceListItemView;
		if (view == null) {
			invoiceListItemView = InvoiceListItemView_
					.build(viewGroup.getContext());
		} 
		else {
			invoiceListItemView = (InvoiceListItemView) view;
		}
		
		invoiceListItemView.bindInvoice(getInvoice(position));
		
		return invoiceListItemView;
	}

}

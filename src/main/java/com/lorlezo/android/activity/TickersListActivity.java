/*
 * Lists either privilege price items or vouchers in one ListView, with the header titled from the
 * first entry. The lists and adapters are filled in outside this class before initList runs.
 * Tapping a row opens that row's rules page in PodHotelHttpShowActivity_ when its link is not
 * empty. showUsageRules opens a fixed rules page.
 */
package com.lorlezo.android.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorlezo.android.adapter.MySelfPriceListAdapter;
import com.lorlezo.android.adapter.MyVoucherListAdapter;
import com.lorlezo.android.beans.MyselfPriceListBean;
import com.lorlezo.android.beans.MyvouchBean;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;

import java.util.ArrayList;

public class TickersListActivity extends PodinnActivity {
	ListView listView;
	
	HeadView headView;
	
	MyVoucherListAdapter voucherAdapter;
	MySelfPriceListAdapter priceAdapter;
	ArrayList<MyselfPriceListBean> priceList;
	ArrayList<MyvouchBean> voucherList;
	
	NoDataView noDataView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	/**
	 * The price list wins when both lists are present. With neither list, the ListView gets no
	 * adapter but still gets the click listener.
	 */
	void initList() {
		headView.hideRule();
		if(priceList!=null){
			headView.setTitle(priceList.get(0).getHSP_NAME());
			priceAdapter.setItems(priceList);
			listView.setAdapter(priceAdapter);
		}else {
			if(voucherList!=null){
				headView.setTitle(voucherList.get(0).getPV_TYPE());
				voucherAdapter.setItems(voucherList);
				listView.setAdapter(voucherAdapter);
			}
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The tapped position indexes whichever list is non-null. A price entry's link
				// comes from getHSPU_LINK and a voucher entry's from getPV_REMARK, and each opens
				// with its own page name.
				if(priceList!=null){
					if(!priceList.get(position).getHSPU_LINK().equals("")){
						String link = priceList.get(position).getHSPU_LINK();
						Log.i("juan",link);
						PodHotelHttpShowActivity_.createIntent(TickersListActivity.this).setUrl(link).setTitle("使用规则").setPageName("MyPrivilegeCouponRulePage").start();
					}
				}
				if(voucherList!=null){
					if(!voucherList.get(position).getPV_REMARK().equals("")){
						String link = voucherList.get(position).getPV_REMARK();
						Log.i("juan",link);
						PodHotelHttpShowActivity_.createIntent(TickersListActivity.this).setUrl(link).setTitle("使用规则").setPageName("MyDiscountCouponRulePage").start();
					}
				}
				transitionForward();
			}
		});
	}
	
	void showUsageRules() {
		PodHotelHttpShowActivity_.createIntent(this).setUrl("http://www.hotel.example/activity/c/tq.html").setTitle("使用规则").setPageName("MyPrivilegeCouponRulePage").start();
		transitionForward();
	}
}

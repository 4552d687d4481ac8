/*
 * Lists promotions fetched from the server and tracks which ones the user has opened. setupViews
 * runs once the views are bound, attaches the adapter and starts the request; the parsed list
 * arrives through onDataLoaded. Clicking an item marks it as read in the "promotions" preferences,
 * clears its badge and opens its URL in PodHotelHttpShowActivity_.
 */
package com.lorlezo.android.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import com.lorlezo.android.adapter.PromotionsListAdapter;
import com.lorlezo.android.beans.PromotionBean;
import com.lorlezo.android.parsers.PromotionsParser;
import com.lorlezo.android.request.PromotionsRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceUtil;

import java.util.ArrayList;

public class PromotionNewSpecialListActivity extends PodinnActivity {

	/**
	 * 查看已读消息
	 */
	private SharedPreferences prefs;

	HeadView headView;

	View clearButton;

	ListView listView;

	PromotionsListAdapter adapter;

	void setupViews() {
		headView.showTel();
		headView.setTitle("阿布说说");
		prefs = getSharedPreferences("promotions",Context.MODE_PRIVATE);
		listView.setAdapter(adapter);
		loadPromotions();
	}

	private ArrayList<PromotionBean> promotionList=new ArrayList<PromotionBean>();
	@Override
	public void onDataLoaded(Object result) {
		super.onDataLoaded(result);
		// Only a PromotionsParser result replaces the list; null or error strings passed on by
		// handleResponse leave the current items in place.
		if (result instanceof PromotionsParser) {
			promotionList = ((PromotionsParser) result).getPromotionlist();
			adapter.setItems(promotionList);
		}
	}

	private void loadPromotions() {
		WebServiceUtil ws = WebServiceUtil.getInstance();
		ws.setRequest(new PromotionsRequest(this,"8", null));
		ws.execute((Void) null);
	}

	void onPromotionClicked(PromotionBean promotion) {
		if (promotion != null) {
			// The read flag is keyed by CL_ID in the same "promotions" file that
			// PromotionSpecialListActivity uses, so an item opened on either screen counts as read
			// on both; a repeat click skips the write and the badge refresh.
			boolean isRdTag = prefs.getBoolean(promotion.getCL_ID(), false);
			if(!isRdTag){
				SharedPreferences.Editor e=prefs.edit();
				e.putBoolean(promotion.getCL_ID(), true);
				e.commit();
				promotion.setNeedShowBadge(false);
				adapter.notifyDataSetChanged();
			}
			
			PodHotelHttpShowActivity_.createIntent(this).url(promotion.getCL_URL()).title(promotion.getCL_TITLE()).start();
			transitionForward();
		}
	}

}

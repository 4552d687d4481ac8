/*
 * Shows a promotion list handed in by the caller instead of loading one, with a title chosen by
 * promotionType. Item clicks follow the same read-marking and detail-opening path as
 * PromotionNewSpecialListActivity and use the same "promotions" preferences file.
 */
package com.lorlezo.android.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import com.lorlezo.android.adapter.PromotionsListAdapter;
import com.lorlezo.android.beans.PromotionBean;
import com.lorlezo.android.views.HeadView;

import java.util.ArrayList;

public class PromotionSpecialListActivity extends PodinnActivity {

	/**
	 * 查看已读消息
	 */
	private SharedPreferences prefs;

	HeadView headView;

	View clearButton;

	ListView listView;

	PromotionsListAdapter adapter;

	int promotionType;

	ArrayList<PromotionBean> promotionList;
	void setupViews() {
		headView.showTel();
		// Types 1 and 2 set the two known titles; any other value, including 0 when the extra was
		// missing, leaves the title unset here.
		if(promotionType==1){
			headView.setTitle("布丁资讯");
		}else if(promotionType==2){
			headView.setTitle("阿布说说");
		}
		prefs = getSharedPreferences("promotions",Context.MODE_PRIVATE);
		listView.setAdapter(adapter);
		// promotionList is null when the caller supplied no list extra.
		adapter.setItems(promotionList);
	}

	void onPromotionClicked(PromotionBean promotion) {
		if (promotion != null) {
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

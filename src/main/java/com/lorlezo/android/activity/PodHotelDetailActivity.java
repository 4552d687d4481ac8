/*
 * Loads one hotel's details by hotelID and fills the name, address, phone and map field of a
 * ConfirOrderBean. It then adds one room-list fragment chosen by the mode flags. Public getters
 * expose hotelID, orderBean and hotelPhone.
 */
package com.lorlezo.android.activity;

import android.support.v4.app.Fragment;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.ConfirOrderBean;
import com.lorlezo.android.beans.HotelDetailBean;
import com.lorlezo.android.fragment.HotelDetailHourOrderFragment_;
import com.lorlezo.android.fragment.HotelDetailNightOrderFragment_;
import com.lorlezo.android.fragment.HotelDetailOrderFragment_;
import com.lorlezo.android.parsers.HotelDetailParser;
import com.lorlezo.android.request.HotelDetailRequest;
import com.lorlezo.android.webservice.WebServiceUtil;

/**
 * 酒店详情(旧版): 按模式显示全日房、特价房或钟点房的房型列表
 */
public class PodHotelDetailActivity extends PodinnActivity {

	String hotelID;
	boolean hourRoomMode;
	boolean nightHotelMode;

	private String hotelPhone;
	/**
	 * Created once and filled in two stages: the hotel ID in initViews, then the hotel fields when
	 * the details arrive.
	 */
	private ConfirOrderBean orderBean = new ConfirOrderBean();

	public String getHotelID() {
		return hotelID;
	}

	public ConfirOrderBean getOrderBean() {
		return orderBean;
	}

	public String getHotelPhone() {
		return hotelPhone;
	}

	void initViews() {
		orderBean.setHotelID(hotelID);
		showProgressDialog();
		WebServiceUtil wsu = WebServiceUtil.getInstance();
		wsu.setRequest(new HotelDetailRequest(this, hotelID));
		wsu.execute((Void) null);
	}

	@Override
	public void onDataLoaded(Object result) {
		dismissProgressDialog();
		// On a failed or empty reply the bean keeps only the hotel ID and hotelPhone stays null,
		// but the fragment is still added below.
		if (result instanceof HotelDetailParser && ((HotelDetailParser) result).getDetailBean() != null) {
			HotelDetailBean bean = ((HotelDetailParser) result).getDetailBean();
			hotelPhone = bean.getPH_TEL();
			orderBean.setHotelName(bean.getPH_NAME());
			orderBean.setHotelAddress(bean.getPH_ADDRESS());
			orderBean.setPH_TEL(bean.getPH_TEL());
			orderBean.setPD_BAIDU_MAP(bean.getPD_BAIDU_MAP());
		}
		// 酒店信息取到后再显示房型列表, 房型列表需要酒店电话
		if (getSupportFragmentManager().findFragmentById(R.id.bookHotelFragmentLayout) == null) {
			// The container check means a repeated reply never adds a second list.
			Fragment fragment;
			// hourRoomMode wins when both flags are true; with neither flag set the full-day list
			// is used.
			if (hourRoomMode) {
				fragment = new HotelDetailHourOrderFragment_.FragmentBuilder_().build();
			} else if (nightHotelMode) {
				fragment = new HotelDetailNightOrderFragment_.FragmentBuilder_().build();
			} else {
				fragment = new HotelDetailOrderFragment_.FragmentBuilder_().build();
			}
			// commitAllowingStateLoss lets the add go ahead even if the reply arrives after the
			// activity's state was saved.
			getSupportFragmentManager().beginTransaction().add(R.id.bookHotelFragmentLayout, fragment).commitAllowingStateLoss();
		}
	}

}

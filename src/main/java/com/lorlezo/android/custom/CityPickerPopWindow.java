/*
 * Province, city and district popup built from three linked NumberPickers. The province list is
 * cached in a static field, so the first popup fetches it on a background task and later popups
 * show it at once. Changing the province refills cities, which in turn refills districts. Confirm
 * joins the three selected names and sends them to the static handler.
 */
package com.lorlezo.android.custom;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.ProvincesBean;
import com.lorlezo.android.parsers.GetProvincesParser;
import com.lorlezo.android.request.GetProvincesRequest;
import com.lorlezo.android.utils.CitycodeUtil;
import com.lorlezo.android.webservice.WebServiceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择弹窗, 确定后向 handler 发送 what=1 的消息, 数据 "cityString" 为 省+市+区
 */
public class CityPickerPopWindow {

	/**
	 * Static, so whichever screen last assigned it receives the result. If it is null, confirm
	 * only dismisses.
	 */
	public static Handler handler;

	/**
	 * Filled only after a successful fetch and then kept for all later instances. A failed fetch
	 * leaves it null, so the next popup tries again.
	 */
	private static List<ProvincesBean> provinces;

	private Activity activity;
	private PopupWindow popupWindow;
	private NumberPicker provincePicker, cityPicker, districtPicker;
	private CitycodeUtil util = CitycodeUtil.getSingleton();

	public CityPickerPopWindow(Activity activity) {
		this.activity = activity;
		View view = LayoutInflater.from(activity).inflate(R.layout.popwindow_city_picker, null, false);
		provincePicker = (NumberPicker) view.findViewById(R.id.provincePicker);
		cityPicker = (NumberPicker) view.findViewById(R.id.cityPicker);
		districtPicker = (NumberPicker) view.findViewById(R.id.districtPicker);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOutsideTouchable(true);
		view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirm();
			}
		});
		provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				showCities(newVal);
			}
		});
		cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				showDistricts(newVal);
			}
		});
		// The popup is shown before any data is present. On the first fetch the pickers stay empty
		// until onPostExecute fills them.
		popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		if (provinces != null) {
			showProvinces();
		} else {
			loadProvinces();
		}
	}

	private void loadProvinces() {
		new AsyncTask<Void, Void, Object>() {
			@Override
			protected Object doInBackground(Void... params) {
				try {
					// Any exception becomes null, which onPostExecute treats the same as a missing
					// list.
					return WebServiceUtil.executeRequest(new GetProvincesRequest(null));
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(Object result) {
				// Only a parser result with a non-null province list is accepted; otherwise the
				// pickers stay empty.
				if (result instanceof GetProvincesParser && ((GetProvincesParser) result).getProvincesList() != null) {
					provinces = ((GetProvincesParser) result).getProvincesList();
					showProvinces();
				}
			}
		}.execute();
	}

	private void showProvinces() {
		// Selecting province 0 then cascades into city 0 and its districts, so all three pickers
		// always start on their first entries.
		setValues(provincePicker, util.getProvinceNames(provinces));
		showCities(0);
	}

	private void showCities(int provincePosition) {
		setValues(cityPicker, util.getCityNames(provinces, provincePosition));
		showDistricts(0);
	}

	private void showDistricts(int cityPosition) {
		// When the city picker has no names, districts are cleared instead of being looked up.
		setValues(districtPicker, cityPicker.getDisplayedValues() == null ? new ArrayList<String>() : util.getDistrictNames(cityPosition));
	}

	/**
	 * The old names are cleared before the range changes, so the previous array never has to match
	 * the new bounds.
	 */
	private void setValues(NumberPicker picker, List<String> names) {
		picker.setDisplayedValues(null);
		picker.setMinValue(0);
		// With 3 names the range is 0 to 2. An empty list still gets range 0 to 0, but with no
		// names shown.
		picker.setMaxValue(Math.max(0, names.size() - 1));
		picker.setDisplayedValues(names.isEmpty() ? null : names.toArray(new String[names.size()]));
		picker.setValue(0);
	}

	private String selected(NumberPicker picker) {
		String[] values = picker.getDisplayedValues();
		// An empty picker contributes an empty string, so an empty district yields just province
		// plus city.
		return values == null ? "" : values[picker.getValue()];
	}

	/**
	 * Message what is 1, with the joined names under the key cityString. The popup closes whether
	 * or not a handler is set.
	 */
	private void confirm() {
		if (handler != null) {
			Message msg = handler.obtainMessage(1);
			Bundle data = new Bundle();
			data.putString("cityString", selected(provincePicker) + selected(cityPicker) + selected(districtPicker));
			msg.setData(data);
			handler.sendMessage(msg);
		}
		popupWindow.dismiss();
	}
}

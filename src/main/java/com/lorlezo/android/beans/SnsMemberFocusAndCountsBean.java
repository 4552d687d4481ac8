/*
 * Pairs a list of SnsMemberFocusBean items with an int Count that is set separately, so nothing
 * here keeps Count equal to the list's size.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class SnsMemberFocusAndCountsBean implements Serializable {
	private ArrayList<SnsMemberFocusBean> Datas;

	int Count;

	public ArrayList<SnsMemberFocusBean> getDatas() {
		return Datas;
	}

	public void setDatas(ArrayList<SnsMemberFocusBean> datas) {
		Datas = datas;
	}

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}

}

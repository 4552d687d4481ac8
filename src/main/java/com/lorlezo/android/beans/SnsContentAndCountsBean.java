/*
 * Pairs a list of SnsContentBean items with an int Count. Count is set on its own, so nothing here
 * keeps it equal to the list's size.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class SnsContentAndCountsBean implements Serializable {
	private ArrayList<SnsContentBean> Datas;

	int Count;

	public ArrayList<SnsContentBean> getDatas() {
		return Datas;
	}

	public void setDatas(ArrayList<SnsContentBean> datas) {
		Datas = datas;
	}

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}

}

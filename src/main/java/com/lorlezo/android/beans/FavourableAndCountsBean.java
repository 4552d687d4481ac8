/*
 * Pairs a list of FavourableBean items with a separate Count. The setter stores the list reference
 * as given, and Count is never derived from the list's size.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class FavourableAndCountsBean implements Serializable{
	private  ArrayList<FavourableBean> Datas;

	public  ArrayList<FavourableBean> getDatas() {
		return Datas;
	}

	public  void setDatas(ArrayList<FavourableBean> datas) {
		Datas = datas;
	}
	int Count;

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}
}

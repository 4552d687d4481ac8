/*
 * Pairs a list of SnsReplayBean items with an int Count that is set separately, so Count need not
 * match the list's size.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class SnsReplayAndCountsBean implements Serializable {
	private ArrayList<SnsReplayBean> Datas;

	int Count;

	public ArrayList<SnsReplayBean> getDatas() {
		return Datas;
	}

	public void setDatas(ArrayList<SnsReplayBean> datas) {
		Datas = datas;
	}

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}

}

/*
 * Copies the two constant name arrays into lists and hands them to an IndexableAdapter, which is
 * shown in an IndexableListView with fast scrolling on. The layout must be set before the list
 * view is looked up, because findViewById searches the content that was just set.
 */
package com.drabenix.android.indexablelistview;

import android.app.Activity;
import android.os.Bundle;

import com.lorlezo.android.R;
import com.drabenix.android.IndexableAdapter;
import com.drabenix.android.widget.IndexableListView;

import java.util.ArrayList;
import java.util.List;

public class IndexableListViewActivity extends Activity {

	/**
	 * The short array repeats the first ten entries of allCityNames. The adapter receives both
	 * lists separately.
	 */
	public static final String[] shortCityNames = new String[] { "安徽省",
			"地级市", "合肥",  "宿州", "淮北", "阜阳",  "蚌埠", "淮南", "滁州", "马鞍" };
			
	public static final String[] allCityNames = new String[] { "安徽省",
		"地级市", "合肥",  "宿州", "淮北", "阜阳",  "蚌埠", "淮南", "滁州", "马鞍",
		"福州", "厦门", "泉州", "龙岩", "宁德", "三明", "南平", "漳州", "杭州", "宁波",
			"温州", "嘉兴", "湖州", "绍兴"};

	private IndexableListView listView;
	private ArrayList<String> cityList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_list_demo_main);
		
		List<String> shortCityList = new ArrayList<String>();
		for (String s : shortCityNames)	shortCityList.add(s);
		
		cityList = new ArrayList<String>();
		for (String s : allCityNames) cityList.add(s);

		IndexableAdapter adapter = new IndexableAdapter(this, shortCityList, cityList);

		listView = (IndexableListView) findViewById(R.id.listview);
		listView.setAdapter(adapter);
		listView.setFastScrollEnabled(true);
	}
}

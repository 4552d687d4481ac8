/*
 * Builds one flat list for the indexed city ListView: an optional current-city block, a hot-cities
 * block, then every city grouped under a header row for its first letter. Header rows have type 1
 * and are pinned; city rows have type 0 and are drawn by CityListItemView. cityMap maps each
 * description to its first letter, and sections holds the index labels read by the SectionIndexer
 * methods. updateCityListAdapter must run before those methods return useful positions.
 */
package com.lorlezo.android.cityList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.hb.views.PinnedSectionListView;
import com.hb.views.StringMatcher;
import com.lorlezo.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * 城市列表
 */
@EBean
public class CityListAdapter extends BaseAdapter implements SectionIndexer , PinnedSectionListView.PinnedSectionListAdapter {

    @RootContext
    Context context;

    /**
     * skipItemCount relies on this to find where the lettered part of the list begins.
     */
    private int POP_CITYS_COUNT = 5; // 热门城市的数量
    /**
     * Row returned when section 0 is chosen, the top of the list.
     */
    private final int SECTION_POPULAR_CITY = 0;

    /**
     * Maps a description to its first letter. It is filled during an update and read by
     * lookupFirstChar, which gives '.' for names it lacks.
     */
    private Map<String, Character> cityMap;
    private List<String> sections;
    List<City> cityList;
    /**
     * Insert position in sections for the leading labels; it is bumped after each "当" label so
     * that "热" lands after it.
     */
    private int firstIndex = 0;
    private int skipItemCount;
    /**
     * Set to 2 (header plus city) once a current-city block is added; otherwise it stays 0.
     */
    private int currentCityCount =0 ; // 当前城市区域的项数

    public CityListAdapter(){
        cityMap = new HashMap<>();
        sections = new ArrayList<>();
        cityList = new ArrayList<>();
    }

    /**
     * 这个方法更新悬停区域和城市列表
     * @param cityDataBeans
     */
    public void updateCityListAdapter(List<City> cityDataBeans, String localCity){
        // Each city whose description is contained in localCity gets a header row and is added
        // under it showing localCity. Example: localCity "Springfield West" contains
        // "Springfield", so that city is added after a new header and "当" enters sections.
        for (City cityDataBean : cityDataBeans) {
            if(null != localCity && localCity.contains(cityDataBean.getDescription())){
                City city=new City();
                city.setType(1);
                city.setText("当前城市");
                cityList.add(city);
                sections.add(firstIndex,"当");
                cityDataBean.setType(0);
                cityDataBean.setText(localCity);
                cityList.add(cityDataBean);
                currentCityCount = 2;

                firstIndex++;
            }
        }
        //将热门城市添加到adapter列表中
        City cityPop=new City();
        cityPop.setType(1);
        cityPop.setText("热门城市");
        cityList.add(cityPop);
        sections.add(firstIndex,"热");
        // Hot cities keep their incoming order. The same loop fills cityMap for every city, which
        // the sort and all index lookups below depend on.
        for (City cityDataBean : cityDataBeans) {
            if (cityDataBean.getHotDistrict() == 1) {
                cityList.add(cityDataBean);
            }
            cityMap.put(cityDataBean.getDescription(), cityDataBean.getFirstLetter());
        }
        /** skipItemCount = 当前城市区域的项数 + 热门城市标题 + POP_CITYS_COUNT */
        skipItemCount = currentCityCount + 1 + POP_CITYS_COUNT;
        // skipItemCount above is 2 + 1 + 5 = 8 with a current city, or 6 without. This sort is
        // applied in place to the caller's list.
        Collections.sort(cityDataBeans, new CityComparator());
        // Starts as '.', the value lookupFirstChar gives for unknown names, so the first city
        // opens a header unless its own letter is also '.'.
        char a = '.';
        for (City cityDataBean : cityDataBeans) {
            char firstChar = lookupFirstChar(cityDataBean.getDescription());
            // Each change of first letter adds a section label and a type-1 header row ahead of
            // the city.
            if (firstChar != a) {
                sections.add(String.valueOf(firstChar));
                a = firstChar;
                City city = new City();
                city.setType(1);
                city.setText(String.valueOf(firstChar));
                cityList.add(city);
            }
            cityDataBean.setType(0);
            cityDataBean.setText(cityDataBean.getDescription());
            cityList.add(cityDataBean);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cityList.size();
    }

    @Override
    public City getItem(int i) {
        return cityList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType returns the City's type directly, so every type in use must be 0 or 1 to
        // stay below this count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return cityList.get(position).getType();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final int itemViewType = getItemViewType(position);
        // Header rows use a plain layout; the cast assumes the root of cities_sections_list_item
        // is a TextView.
        if (isItemViewTypePinned(itemViewType)) {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.cities_sections_list_item,viewGroup,false);
            }
            ((TextView) view).setText(cityList.get(position).getText());

        } else {
            // A recycled view of type 0 is already a CityListItemView, so only a null view needs
            // building.
            if (view == null) {
                view = CityListItemView_.build(viewGroup.getContext());
            }

            CityListItemView cityListItemView = (CityListItemView) view;
            cityListItemView.bind(getItem(position));
        }

        return view;
    }

    @Override
    public boolean isItemViewTypePinned(int i) {
        // Only header rows are pinned, so the current header stays at the top while scrolling.
        return (i == 1);
    }

    @Override
    public Object[] getSections() {
        String[] stockArr = new String[sections.size()];
        for (int i = 0; i < sections.size(); i++) {
            stockArr[i] = sections.get(i);
        }
        return stockArr;
    }

    @Override
    public int getPositionForSection(int i) {
        // Section 0 maps to the top row, and section 1 labelled "热" maps to row 2. Other sections
        // scan rows from skipItemCount for the first one whose letter matches, falling back to
        // earlier sections. They return the row before it, the header. Example: with sections [热,
        // A, B], asking for 2 finds the first 'B' city at m and returns m - 1.
        if (i == 0) {
            return SECTION_POPULAR_CITY;
        } else if (i==1&&sections.get(i).equals("热")){
            return 2;
        }else {
            for (int j = i; j >= 1; j--) {
                for (int m = skipItemCount; m < getCount(); m++) {
                    if (j == 0) {
                        for (int k = 0; k <= 9; k++) {
                            if (StringMatcher.match(cityList.get(m).getText(), String.valueOf(k))) {
                                return m - 1;
                            }
                        }
                    } else {
                        if (StringMatcher.match(String.valueOf(lookupFirstChar(getItem(m).getText())), sections.get(j))) {
                            return m -1;
                        }
                    }
                }
            }

        }
        return 0;
    }
    @Override
    public int getSectionForPosition(int i) {
        // Rows inside the leading blocks all report section 0. Other rows map their letter to that
        // label's index, falling back to 0 when no label matches.
        if (i < skipItemCount){
            return 0;
        }
        for (int j = 0; j < sections.size(); j++) {
            char firstchar = lookupFirstChar(cityList.get(i).getText());
            if (sections.get(j).equals(String.valueOf(firstchar))){
                return j;
            }
        }
        return 0;
    }

    /**
     * Returns '.' when the name is not in cityMap or is mapped to null.
     */
    private char lookupFirstChar(String name) {
        if (cityMap != null) {
            Character aChar = cityMap.get(name);
            if (aChar == null) {
                return '.';
            } else {
                return aChar;
            }
        } else {
            return '.';
        }
    }

    /**
     * Orders cities by the difference of their first-letter chars. Cities sharing a letter compare
     * as equal, so the stable Collections.sort keeps their incoming order.
     */
    public class CityComparator<T> implements Comparator<T> {

        @Override
        public int compare(T lhs, T rhs) {
            City city1 = (City) lhs;
            City city2 = (City) rhs;
            return lookupFirstChar(city1.getDescription()) - lookupFirstChar(city2.getDescription());
        }

        @Override
        public boolean equals(Object object) {
            return true;
        }

    }

}

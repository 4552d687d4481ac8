/*
 * Turns a flat list of cities into an indexed list with header rows. setCities rebuilds three
 * things together: the rows, the section index strings and the start position of each section. The
 * SectionIndexer methods read the last two so a fast-scroll index can jump to a letter. Header
 * rows are plain City objects with type 1, which getItemViewType and getView use to choose between
 * the header view and the city row.
 */
package com.lorlezo.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import com.lorlezo.android.beans.City;
import com.lorlezo.android.views.CitiesListItemView;
import com.lorlezo.android.views.CitiesListItemView_;
import com.lorlezo.android.views.CitiesSectionListItemView;
import com.lorlezo.android.views.CitiesSectionListItemView_;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 城市列表: 当前城市在前, 其余按拼音首字母分组, 组标题行的 type 为 1
 */
public class CitiesListNewAdapter extends BaseAdapter implements SectionIndexer {

	Context context;

	/**
	 * rows, sections and sectionPositions change only together, in setCities;
	 * sectionPositions.get(i) is the row index of the header for sections.get(i).
	 */
	private List<City> rows = new ArrayList<City>();
	private List<String> sections = new ArrayList<String>();
	private List<Integer> sectionPositions = new ArrayList<Integer>();

	/**
	 * Example with pinyins beijing, shanghai, baoding and a localCity containing Shanghai's name.
	 * rows become [current header, Shanghai, B header, Beijing, Baoding, S header, Shanghai],
	 * sections become [当, B, S] and positions become [0, 2, 5]. The local city therefore appears
	 * twice. cities must not be null.
	 */
	public void setCities(List<City> cities, String localCity) {
		rows.clear();
		sections.clear();
		sectionPositions.clear();
		if (!TextUtils.isEmpty(localCity)) {
			for (City city : cities) {
				// Matches when the localCity text contains the city's name, so a longer local name
				// still finds its city; only the first match gets the current-city section.
				if (localCity.contains(city.getCityName())) {
					addSection("当前城市", "当");
					rows.add(city);
					break;
				}
			}
		}
		// Sorts a copy so the caller's list keeps its order; Collections.sort is stable, so cities
		// sharing a first letter keep their input order.
		List<City> sorted = new ArrayList<City>(cities);
		Collections.sort(sorted, new Comparator<City>() {
			@Override
			public int compare(City a, City b) {
				return firstLetter(a).compareTo(firstLetter(b));
			}
		});
		for (City city : sorted) {
			String letter = firstLetter(city);
			// After sorting, equal letters are adjacent, so this adds exactly one header per
			// distinct letter.
			if (sections.isEmpty() || !sections.get(sections.size() - 1).equals(letter)) {
				addSection(letter, letter);
			}
			rows.add(city);
		}
		notifyDataSetChanged();
	}

	/**
	 * The position is recorded before the header is added, so it equals the header's own index in
	 * rows.
	 */
	private void addSection(String title, String index) {
		City section = new City();
		section.setType(1);
		section.setCityName(title);
		sections.add(index);
		sectionPositions.add(rows.size());
		rows.add(section);
	}

	/**
	 * A city with no pinyin is grouped under #, which sorts before A to Z; upper-casing puts
	 * beijing and Beijing in the same section.
	 */
	private String firstLetter(City city) {
		String pinyin = city.getPinyin();
		return TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public City getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Two view types, one for headers and one for cities, keep the ListView from handing getView a
	 * recycled view of the other class, which the casts depend on.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).getType() == 1 ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		City city = getItem(position);
		if (city.getType() == 1) {
			CitiesSectionListItemView sectionView = convertView == null
					? CitiesSectionListItemView_.build(context) : (CitiesSectionListItemView) convertView;
			sectionView.showSection(city.getCityName());
			return sectionView;
		}
		CitiesListItemView itemView = convertView == null
				? CitiesListItemView_.build(context) : (CitiesListItemView) convertView;
		itemView.showCity(city);
		return itemView;
	}

	@Override
	public Object[] getSections() {
		return sections.toArray();
	}

	@Override
	public int getPositionForSection(int section) {
		// Clamps a section past the end to the last section, and returns 0 when there are no
		// sections at all.
		return sectionPositions.isEmpty() ? 0 : sectionPositions.get(Math.min(section, sectionPositions.size() - 1));
	}

	/**
	 * Returns the last section whose header is at or before position; with positions [0, 2, 5],
	 * position 4 gives section 1.
	 */
	@Override
	public int getSectionForPosition(int position) {
		int section = 0;
		for (int i = 0; i < sectionPositions.size(); i++) {
			if (sectionPositions.get(i) <= position) {
				section = i;
			}
		}
		return section;
	}
}

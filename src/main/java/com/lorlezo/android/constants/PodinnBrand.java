/*
 * Builds the brand list from three parallel arrays read at the same index. NAMES sets the loop
 * bound, so COLORS and IMAGES must be at least as long and in the same order. Each call returns a
 * new list.
 */
package com.lorlezo.android.constants;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.BrandBean;

import java.util.ArrayList;
import java.util.List;

/** 波丁旗下品牌 (顺序同品牌页的 ViewPager) */
public class PodinnBrand {
	private static final String[] NAMES = {"布丁", "Melsator", "Mangirl", "Podmotel", "Pomi"};
	private static final int[] COLORS = {R.color.color_pod, R.color.color_melsator, R.color.color_mangirl,
			R.color.color_podmotel, R.color.color_pomi};
	private static final int[] IMAGES = {R.drawable.brand_pod, R.drawable.brand_melsator, R.drawable.brand_mangirl,
			R.drawable.brand_podmotel, R.drawable.brand_pomi};

	public static List<BrandBean> getPodinnBrandList() {
		List<BrandBean> list = new ArrayList<BrandBean>();
		for (int i = 0; i < NAMES.length; i++) {
			BrandBean bean = new BrandBean();
			// The colour resource is stored as the bean's id, so entries are told apart by colour
			// resource.
			bean.setId(COLORS[i]);
			bean.setText(NAMES[i]);
			bean.setImage(IMAGES[i]);
			list.add(bean);
		}
		return list;
	}
}

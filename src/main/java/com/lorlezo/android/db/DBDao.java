/*
 * Read side of the home page cache: four getters, each returning the list for one bean type, for
 * buttons, Oto items, ads and links.
 */
package com.lorlezo.android.db;

import com.lorlezo.android.beans.AppHomeAdBean;
import com.lorlezo.android.beans.AppHomeButtonBean;
import com.lorlezo.android.beans.AppHomeLinkBean;
import com.lorlezo.android.beans.AppHomeOtoBean;

import java.util.List;

/**
 * 首页缓存的读取
 */
public interface DBDao {

	List<AppHomeButtonBean> getAppHomeButtonBeans();

	List<AppHomeOtoBean> getAppHomeOtoBeans();

	List<AppHomeAdBean> getAppHomeAdBeans();

	List<AppHomeLinkBean> getAppHomeLinkBeans();
}

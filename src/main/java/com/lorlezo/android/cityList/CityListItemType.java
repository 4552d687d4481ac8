/*
 * Named row type values: city rows are 0 and section header rows are 1.
 */
package com.lorlezo.android.cityList;

/**
 * 这是用于定义type值得标识文件
 */
public class CityListItemType {

    public final static int TYPE_ITEM = 0;
    public final static int TYPE_SECTION = 1;
}

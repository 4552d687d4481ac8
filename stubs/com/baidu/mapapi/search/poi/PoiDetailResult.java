// Stand-in for a Baidu PoiDetailResult (com.baidu.mapapi.search.poi), not served: never delivered.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {}

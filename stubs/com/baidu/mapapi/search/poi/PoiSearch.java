// Stand-in for the Baidu POI search (com.baidu.mapapi.search.poi), not served: a search answers at once with no POIs (NETWORK_ERROR).
package com.baidu.mapapi.search.poi;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() { return new PoiSearch(); }
    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) { this.listener = listener; }
    public boolean searchNearby(PoiNearbySearchOption option) {
        if (listener != null) listener.onGetPoiResult(new PoiResult());
        return true;
    }
    public void destroy() { listener = null; }
}

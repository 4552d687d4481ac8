// Stand-in for the Baidu route planner callback (com.baidu.mapapi.search.route), not served.
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
    void onGetWalkingRouteResult(WalkingRouteResult result);
    void onGetTransitRouteResult(TransitRouteResult result);
    void onGetDrivingRouteResult(DrivingRouteResult result);
}

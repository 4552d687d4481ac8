// Stand-in for the Baidu route planner (com.baidu.mapapi.search.route), not served: a search answers at once with no route (NETWORK_ERROR).
package com.baidu.mapapi.search.route;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() { return new RoutePlanSearch(); }
    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) { this.listener = listener; }
    /**
     * Calls the listener inside this call, not asynchronously after a network request as the Baidu
     * SDK does.
     */
    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (listener != null) listener.onGetWalkingRouteResult(new WalkingRouteResult());
        return true;
    }
    public boolean transitSearch(TransitRoutePlanOption option) {
        if (listener != null) listener.onGetTransitRouteResult(new TransitRouteResult());
        return true;
    }
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (listener != null) listener.onGetDrivingRouteResult(new DrivingRouteResult());
        return true;
    }
    public void destroy() { listener = null; }
}

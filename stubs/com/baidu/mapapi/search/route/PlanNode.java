// Stand-in for a Baidu route end point (com.baidu.mapapi.search.route), not served.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class PlanNode {
    public final LatLng location;

    private PlanNode(LatLng location) { this.location = location; }

    public static PlanNode withLocation(LatLng location) { return new PlanNode(location); }
}

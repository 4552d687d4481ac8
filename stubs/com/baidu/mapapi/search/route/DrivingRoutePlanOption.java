// Stand-in for the Baidu driving route query (com.baidu.mapapi.search.route), not served: holds what the code sets.
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {
    public PlanNode from, to;

    public DrivingRoutePlanOption from(PlanNode from) { this.from = from; return this; }
    public DrivingRoutePlanOption to(PlanNode to) { this.to = to; return this; }
}

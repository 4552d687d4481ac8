// Stand-in for the Baidu walking route query (com.baidu.mapapi.search.route), not served: holds what the code sets.
package com.baidu.mapapi.search.route;

public class WalkingRoutePlanOption {
    public PlanNode from, to;

    public WalkingRoutePlanOption from(PlanNode from) { this.from = from; return this; }
    public WalkingRoutePlanOption to(PlanNode to) { this.to = to; return this; }
}

// Stand-in for the Baidu transit route query (com.baidu.mapapi.search.route), not served: holds what the code sets.
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {
    public PlanNode from, to;
    public String city;

    public TransitRoutePlanOption from(PlanNode from) { this.from = from; return this; }
    public TransitRoutePlanOption to(PlanNode to) { this.to = to; return this; }
    public TransitRoutePlanOption city(String city) { this.city = city; return this; }
}

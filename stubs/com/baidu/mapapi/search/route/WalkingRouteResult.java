// Stand-in for a Baidu walking route result (com.baidu.mapapi.search.route), not served: no routes.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import java.util.ArrayList;
import java.util.List;

public class WalkingRouteResult extends SearchResult {
    public List<RouteLine> getRouteLines() { return new ArrayList<RouteLine>(); }
}

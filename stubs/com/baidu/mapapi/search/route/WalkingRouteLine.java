// Stand-in for a Baidu walking route (com.baidu.mapapi.search.route), not served.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class WalkingRouteLine extends RouteLine {}

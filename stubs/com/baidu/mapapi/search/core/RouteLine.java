// Stand-in for a Baidu route (com.baidu.mapapi.search.core), not served.
package com.baidu.mapapi.search.core;

public class RouteLine {}

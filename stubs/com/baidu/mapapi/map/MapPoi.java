// Stand-in for a Baidu map point of interest (com.baidu.mapapi.map), not served: the map shows none, so none is ever clicked.
package com.baidu.mapapi.map;

public class MapPoi {}

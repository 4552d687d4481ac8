// Stand-in for the Baidu map overlay (com.baidu.mapapi.map), not served: base of what addOverlay returns.
package com.baidu.mapapi.map;

public abstract class Overlay {}

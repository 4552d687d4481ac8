// Stand-in for the Baidu map overlay options (com.baidu.mapapi.map), not served.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {}

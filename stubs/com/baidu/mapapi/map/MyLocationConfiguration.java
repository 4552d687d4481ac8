// Stand-in for the Baidu map's own-location settings (com.baidu.mapapi.map), not served.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode { NORMAL }
}

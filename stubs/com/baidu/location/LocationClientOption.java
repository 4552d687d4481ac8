// Stand-in for the Baidu location settings (com.baidu.location), not served: there is no fix to tune, so settings are dropped.
package com.baidu.location;

public class LocationClientOption {
    public void setOpenGps(boolean open) {}
    public void setCoorType(String type) {}
    public void setScanSpan(int millis) {}
    public void setIsNeedAddress(boolean need) {}
    public void setLocationMode(LocationMode mode) {}

    public enum LocationMode { Battery_Saving }
}

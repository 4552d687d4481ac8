// Stand-in for a Baidu location result (com.baidu.location), not served: empty it means no fix (type 62, as the real SDK says when it has nothing to go on).
package com.baidu.location;

public class BDLocation {
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private double latitude = Double.MIN_VALUE, longitude = Double.MIN_VALUE;
    private float radius;
    private int locType = TypeCriteriaException;
    private String city, addrStr;

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public float getRadius() { return radius; }
    public int getLocType() { return locType; }
    public String getCity() { return city; }
    public String getAddrStr() { return addrStr; }

    public void setLatitude(double latitude) { this.latitude = latitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public void setRadius(float radius) { this.radius = radius; }
    public void setLocType(int locType) { this.locType = locType; }
    public void setCity(String city) { this.city = city; }
    public void setAddrStr(String addrStr) { this.addrStr = addrStr; }
}

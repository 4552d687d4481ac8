/*
 * Read-only weather summary. pm2_5 is a double that defaults to 0.0 when absent; weather1, temp1,
 * temp1_2 and img1 are strings.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class WeatherInfoBean implements Serializable {
    private double pm2_5;
    private String weather1;
    private String temp1;
    private String temp1_2;
    private String img1;

    public double getPm2_5() {
        return pm2_5;
    }

    public String getWeather1() {
        return weather1;
    }

    public String getTemp1() {
        return temp1;
    }

    public String getTemp1_2() {
        return temp1_2;
    }

    public String getImg1() {
        return img1;
    }
}

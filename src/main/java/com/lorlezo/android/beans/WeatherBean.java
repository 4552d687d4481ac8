/*
 * Holds only the pm2_5 value, kept as a string here, unlike the double in WeatherInfoBean.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class WeatherBean implements Serializable {
    private String pm2_5;

    public String getPm2_5() {
        return pm2_5;
    }
}

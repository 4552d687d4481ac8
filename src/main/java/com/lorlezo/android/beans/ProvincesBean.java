package com.lorlezo.android.beans;

import java.io.Serializable;
import java.util.List;

public class ProvincesBean implements Serializable {
    private ProvincesBean.PorBean por;

    public ProvincesBean.PorBean getPor() {
        return por;
    }

    public static class PorBean implements Serializable {

        public static class CityBean implements Serializable {
            private String name;
            private List<ProvincesBean.PorBean.CityBean.DisBean> dis;

            public String getName() {
                return name;
            }

            public List<ProvincesBean.PorBean.CityBean.DisBean> getDis() {
                return dis;
            }
        }
    }
}

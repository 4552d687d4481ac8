/*
 * Three-level tree filled by deserialization. One PorBean holds a name and a city list, and each
 * CityBean holds a name and a list of DisBean names. Any list is null where the source omits it,
 * so code walking the tree checks each level.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;
import java.util.List;

/** 省 / 市 / 区 */
public class ProvincesBean implements Serializable {
    private PorBean por;

    public PorBean getPor() {
        return por;
    }

    public static class PorBean implements Serializable {
        private String name;
        private List<CityBean> city;

        public String getName() {
            return name;
        }

        public List<CityBean> getCity() {
            return city;
        }

        /**
         * This nested CityBean is separate from com.lorlezo.android.bargain.CityBean and carries
         * only a name and districts, no code.
         */
        public static class CityBean implements Serializable {
            private String name;
            private List<DisBean> dis;

            public String getName() {
                return name;
            }

            public List<DisBean> getDis() {
                return dis;
            }

            public static class DisBean implements Serializable {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}

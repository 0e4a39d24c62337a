package com.velvetro.tangmimi.ui.rush.model;

import java.util.List;

/**
 * A country of the bundled destination list (lycitys.json) with its areas.
 */
public class LyCityInfo {
    private String country;
    private List<DataBeanX> data;

    public String getCountry() {
        return country;
    }

    public List<DataBeanX> getData() {
        return data;
    }

    /**
     * An area and its cities.
     */
    public static class DataBeanX {
        private String area;
        private List<DataBean> data;

        public String getArea() {
            return area;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * A city.
         */
        public static class DataBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}

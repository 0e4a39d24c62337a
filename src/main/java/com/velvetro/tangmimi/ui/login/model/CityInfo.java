package com.velvetro.tangmimi.ui.login.model;

import java.util.List;

/**
 * A province of the bundled city list: n is its name, c its cities.
 */
public class CityInfo {
    private List<CBeanX> c;
    private String n;

    public List<CBeanX> getC() {
        return c;
    }

    public String getN() {
        return n;
    }

    /** The province's name, shown in the picker's first column. */
    public String getPickerViewText() {
        return n;
    }

    /**
     * A city: n is its name, id its code.
     */
    public static class CBeanX {
        private String n;
        private int id;

        public String getN() {
            return n;
        }

        public int getId() {
            return id;
        }

        public void setN(String n) {
            this.n = n;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}

package com.velvetro.tangmimi.ui.rush.model;

/**
 * A featured travel city: its picture (a mipmap resource id) and its name.
 */
public class ChickCityModel {
    private Integer id;
    private String city;

    public ChickCityModel(int id, String city) {
        this.id = id;
        this.city = city;
    }

    public Integer getId() {
        return id;
    }

    public String getCity() {
        return city;
    }
}

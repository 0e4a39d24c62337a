package com.velvetro.tangmimi.ui.login.model;

/**
 * A city of the city picker, with its pinyin letter and sort key from CompareLetter.
 */
public class CityEntity extends CompareLetter {
    private int id;
    private String tvCity;

    public CityEntity(String tvCity, int id) {
        this.tvCity = tvCity;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getTvCity() {
        return tvCity;
    }
}

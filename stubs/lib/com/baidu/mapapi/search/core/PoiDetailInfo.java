package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu search SDK's place details. The stand-in searches find no place, so none
 * is ever made.
 */
public class PoiDetailInfo {

    private String name;
    private String address;
    private String city;
    private LatLng location;
    private String tag;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getTag() {
        return tag;
    }
}

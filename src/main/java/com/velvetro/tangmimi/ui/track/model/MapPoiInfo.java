/*
 * Mutable carrier of one picked place: name, address, city, coordinates and a tag string. Every
 * field has a getter and setter, so the sender fills it before posting.
 */
package com.velvetro.tangmimi.ui.track.model;

import com.baidu.mapapi.model.LatLng;

/**
 * A place picked on the map, posted on EventBus to the screen that asked for it.
 */
public class MapPoiInfo {
    private String address;
    private String city;
    /**
     * Null until setLocation is called; the other fields default to null as well.
     */
    private LatLng location;
    private String name;
    /**
     * A free string carried with the place; nothing here reads or checks it.
     */
    private String tag;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}

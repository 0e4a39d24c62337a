package com.baidu.location;

import java.util.List;

/**
 * Stand-in for the Baidu location SDK's location fix. The stand-in client never produces one,
 * so every value is the empty default.
 */
public class BDLocation {

    private double latitude;
    private double longitude;
    private float radius;
    private int locType;
    private String time;
    private String locationId;
    private String coorType;
    private String addrStr;
    private String country;
    private String countryCode;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String street;
    private String streetNumber;
    private String locationDescribe;
    private List<Object> poiList;
    private String buildingId;
    private String buildingName;
    private String floor;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public int getLocType() {
        return locType;
    }

    public String getTime() {
        return time;
    }

    public String getLocationID() {
        return locationId;
    }

    public String getCoorType() {
        return coorType;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public Address getAddress() {
        return new Address(addrStr);
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public List<Object> getPoiList() {
        return poiList;
    }

    public String getBuildingID() {
        return buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getFloor() {
        return floor;
    }
}

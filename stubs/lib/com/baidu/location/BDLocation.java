package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Baidu location SDK's location fix, made by the stand-in client from a fix of
 * Android's location service: its coordinates, accuracy and heading, its type (a GPS or a network
 * fix, by its provider), the requested coordinate type, and the place Android's Geocoder named for
 * it; with no place named, the address and the description are the coordinates. What the client
 * does not know stays empty.
 */
public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private double latitude;
    private double longitude;
    private float radius;
    private float direction;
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

    BDLocation(Location fix, String coorType, android.location.Address place) {
        latitude = fix.getLatitude();
        longitude = fix.getLongitude();
        radius = fix.getAccuracy();
        direction = fix.getBearing();
        // Only 61 or 161 come out here, chosen by the fix's provider; the real SDK also reports
        // offline fixes (66) and failure codes.
        locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
        // The coordinates stay as Android's location service gave them and are only labelled with
        // the requested type, whereas the real SDK converts them to that coordinate system.
        this.coorType = coorType;
        addrStr = String.format(Locale.US, "%.6f,%.6f", latitude, longitude);
        locationDescribe = addrStr;
        if (place != null) {
            addrStr = place.getMaxAddressLineIndex() >= 0 ? place.getAddressLine(0) : addrStr;
            locationDescribe = place.getFeatureName() != null ? place.getFeatureName() : addrStr;
            country = place.getCountryName();
            countryCode = place.getCountryCode();
            province = place.getAdminArea();
            city = place.getLocality();
            district = place.getSubLocality();
            street = place.getThoroughfare();
            streetNumber = place.getSubThoroughfare();
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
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

    /**
     * The address made here carries only the address line; the real SDK's Address also holds the
     * country, province, city and street parts.
     */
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

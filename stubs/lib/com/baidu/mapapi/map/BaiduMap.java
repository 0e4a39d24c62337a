package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's map controller: keeps the camera (centre, zoom) and the
 * "my location" point the caller sets; nothing is drawn.
 */
public class BaiduMap {

    private MapStatus mapStatus = new MapStatus.Builder().build();
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.apply(mapStatus);
    }
}

package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu search SDK's place-details request.
 */
public class PoiDetailSearchOption {

    String poiUids;

    public PoiDetailSearchOption poiUids(String poiUids) {
        this.poiUids = poiUids;
        return this;
    }
}

package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu search SDK's place. The stand-in searches find no place, so none is ever
 * made.
 */
public class PoiInfo extends PoiDetailInfo {

    private PoiDetailInfo poiDetailInfo;

    public PoiDetailInfo getPoiDetailInfo() {
        return poiDetailInfo;
    }
}

package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's camera change, applied by {@link BaiduMap#animateMapStatus}.
 */
public abstract class MapStatusUpdate {

    abstract MapStatus apply(MapStatus current);
}

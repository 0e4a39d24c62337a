package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu search SDK's older place-details result (a callback parameter only).
 */
public class PoiDetailResult {
}

package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu search SDK's indoor-search result (a callback parameter only).
 */
public class PoiIndoorResult {
}

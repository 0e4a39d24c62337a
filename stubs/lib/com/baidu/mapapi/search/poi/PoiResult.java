package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for the Baidu search SDK's city-search result: the places found, if any.
 */
public class PoiResult extends SearchResult {

    private final List<PoiInfo> allPoi;

    public PoiResult(ERRORNO error, List<PoiInfo> allPoi) {
        super(error);
        this.allPoi = allPoi;
    }

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }

    /** Other cities holding the keyword; none here. */
    public List<String> getSuggestCityList() {
        return null;
    }

    @Override
    public String toString() {
        return "PoiResult{error=" + error + ", allPoi=" + allPoi + "}";
    }
}

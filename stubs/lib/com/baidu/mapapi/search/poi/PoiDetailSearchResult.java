package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for the Baidu search SDK's place-details result.
 */
public class PoiDetailSearchResult extends SearchResult {

    private final List<PoiDetailInfo> poiDetailInfoList;

    public PoiDetailSearchResult(ERRORNO error, List<PoiDetailInfo> poiDetailInfoList) {
        super(error);
        this.poiDetailInfoList = poiDetailInfoList;
    }

    public List<PoiDetailInfo> getPoiDetailInfoList() {
        return poiDetailInfoList;
    }
}

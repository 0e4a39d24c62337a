package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu search SDK's result base: the error code of a search.
 */
public class SearchResult {

    /** Search outcomes. */
    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error;

    public SearchResult(ERRORNO error) {
        this.error = error;
    }
}

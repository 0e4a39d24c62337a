package com.baidu.mapapi.search.sug;

/**
 * Stand-in for the Baidu search SDK's suggestion callback.
 */
public interface OnGetSuggestionResultListener {

    void onGetSuggestionResult(SuggestionResult result);
}

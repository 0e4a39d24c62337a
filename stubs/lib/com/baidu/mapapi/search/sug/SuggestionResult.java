package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for the Baidu search SDK's suggestion result: the suggested places, if any.
 */
public class SuggestionResult extends SearchResult {

    private final List<SuggestionInfo> allSuggestions;

    public SuggestionResult(ERRORNO error, List<SuggestionInfo> allSuggestions) {
        super(error);
        this.allSuggestions = allSuggestions;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return allSuggestions;
    }

    /** One suggested place. */
    public static class SuggestionInfo {
        /**
         * Nothing in this stub sets these fields, so each getter gives null; the Baidu SDK fills
         * them from its search response.
         */
        private String key;
        private String city;
        private String district;

        public String getKey() {
            return key;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }
    }
}

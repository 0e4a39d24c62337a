package com.velvetro.tangmimi.ui.home.model;

/**
 * One entry of the carousel on the home and dynamics tabs.
 */
public class HomeTabBannerDetail {
    private String id;
    private String thumbnailUrl;
    private String title;

    public String getId() {
        return id;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }
}

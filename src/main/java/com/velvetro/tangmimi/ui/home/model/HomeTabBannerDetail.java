package com.velvetro.tangmimi.ui.home.model;

/**
 * One entry of the carousel on the home and dynamics tabs.
 */
public class HomeTabBannerDetail {
}

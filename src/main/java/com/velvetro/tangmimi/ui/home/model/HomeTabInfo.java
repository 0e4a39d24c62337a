package com.velvetro.tangmimi.ui.home.model;

import java.util.List;

/**
 * One page of the home user list.
 */
public class HomeTabInfo {
    private List<HomeTabDetail> data;

    public List<HomeTabDetail> getData() {
        return data;
    }
}

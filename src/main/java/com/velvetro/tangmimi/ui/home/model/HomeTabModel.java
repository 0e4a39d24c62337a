/*
 * Response wrapper carrying a single HomeTabInfo object as its data, on top of BaseResponse.
 */
package com.velvetro.tangmimi.ui.home.model;

import com.velvetro.tangmimi.base.BaseResponse;

public class HomeTabModel extends BaseResponse {
    private HomeTabInfo data;

    public HomeTabInfo getData() {
        return data;
    }

    public void setData(HomeTabInfo data) {
        this.data = data;
    }
}

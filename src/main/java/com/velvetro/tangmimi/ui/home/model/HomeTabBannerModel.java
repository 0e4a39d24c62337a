/*
 * Response wrapper whose data field carries a list of banner details, alongside whatever
 * BaseResponse itself defines.
 */
package com.velvetro.tangmimi.ui.home.model;

import com.velvetro.tangmimi.base.BaseResponse;

import java.util.List;

public class HomeTabBannerModel extends BaseResponse {
    private List<HomeTabBannerDetail> data;

    public List<HomeTabBannerDetail> getData() {
        return data;
    }

    public void setData(List<HomeTabBannerDetail> data) {
        this.data = data;
    }
}

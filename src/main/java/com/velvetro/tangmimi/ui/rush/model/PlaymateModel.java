/*
 * Response wrapper whose data field holds one PlaymateInfo, adding it to the fields BaseResponse
 * provides.
 */
package com.velvetro.tangmimi.ui.rush.model;

import com.velvetro.tangmimi.base.BaseResponse;

public class PlaymateModel extends BaseResponse {
    private PlaymateInfo data;

    public PlaymateInfo getData() {
        return data;
    }

    public void setData(PlaymateInfo data) {
        this.data = data;
    }
}

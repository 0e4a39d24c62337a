/*
 * Response body whose data is one TrackTabInfo page, placing the TrackTabDetail list at data.data.
 */
package com.velvetro.tangmimi.ui.track.model;

import com.velvetro.tangmimi.base.BaseResponse;

public class TrackTabModel extends BaseResponse{
    private TrackTabInfo data;

    public TrackTabInfo getData() {
        return data;
    }

    public void setData(TrackTabInfo data) {
        this.data = data;
    }
}

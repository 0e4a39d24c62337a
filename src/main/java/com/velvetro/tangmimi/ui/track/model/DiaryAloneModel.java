/*
 * Response body that adds one TrackTabDetail, held in data, to the fields it inherits from
 * BaseResponse.
 */
package com.velvetro.tangmimi.ui.track.model;

import com.velvetro.tangmimi.base.BaseResponse;

public class DiaryAloneModel extends BaseResponse{
    private TrackTabDetail data;

    public TrackTabDetail getData() {
        return data;
    }

    public void setData(TrackTabDetail data) {
        this.data = data;
    }
}

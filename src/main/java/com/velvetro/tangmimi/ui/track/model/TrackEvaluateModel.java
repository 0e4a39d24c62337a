/*
 * Response body whose data is one TrackEvaluateInfo page, so the entry list sits at data.data.
 */
package com.velvetro.tangmimi.ui.track.model;

import com.velvetro.tangmimi.base.BaseResponse;

public class TrackEvaluateModel extends BaseResponse {
    private TrackEvaluateInfo data;

    public TrackEvaluateInfo getData() {
        return data;
    }

    public void setData(TrackEvaluateInfo data) {
        this.data = data;
    }
}

/*
 * A page of TrackEvaluateParentDetail entries, kept as a list in data beside the BaseResponsePage
 * fields; TrackEvaluateModel carries one of these as its own data.
 */
package com.velvetro.tangmimi.ui.track.model;

import com.velvetro.tangmimi.base.BaseResponsePage;

import java.util.List;

public class TrackEvaluateInfo extends BaseResponsePage {

    private List<TrackEvaluateParentDetail> data;

    public List<TrackEvaluateParentDetail> getData() {
        return data;
    }

    public void setData(List<TrackEvaluateParentDetail> data) {
        this.data = data;
    }
}

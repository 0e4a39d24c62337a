/*
 * A page of TrackTabDetail entries, kept as a list in data beside the BaseResponsePage fields;
 * TrackTabModel wraps one page as its own data.
 */
package com.velvetro.tangmimi.ui.track.model;

import com.velvetro.tangmimi.base.BaseResponsePage;

import java.util.List;

public class TrackTabInfo extends BaseResponsePage {

    private List<TrackTabDetail> data;

    public List<TrackTabDetail> getData() {
        return data;
    }

    public void setData(List<TrackTabDetail> data) {
        this.data = data;
    }
}

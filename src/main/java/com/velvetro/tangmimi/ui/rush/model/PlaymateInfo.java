/*
 * Paged response payload holding a list of PlaymateDetail entries in data, on top of the fields
 * BaseResponsePage provides.
 */
package com.velvetro.tangmimi.ui.rush.model;

import com.velvetro.tangmimi.base.BaseResponsePage;

import java.util.List;

public class PlaymateInfo extends BaseResponsePage {
    private List<PlaymateDetail> data;

    public List<PlaymateDetail> getData() {
        return data;
    }

    public void setData(List<PlaymateDetail> data) {
        this.data = data;
    }
}

/*
 * Wraps a list of invite-user entries under `data`, reusing the nested bean type of
 * `PlaymateDetail`, for the adapters that render per-applicant rows.
 */
package com.velvetro.tangmimi.ui.news.model;

import com.velvetro.tangmimi.base.BaseEntity;
import com.velvetro.tangmimi.ui.rush.model.PlaymateDetail;

import java.util.List;

public class InformationDetailModel extends BaseEntity {


    private List<PlaymateDetail.InviteUserBean> data;

    public List<PlaymateDetail.InviteUserBean> getData() {
        return data;
    }

    public void setData(List<PlaymateDetail.InviteUserBean> data) {
        this.data = data;
    }

}

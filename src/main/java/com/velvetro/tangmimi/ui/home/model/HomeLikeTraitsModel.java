/*
 * Response body holding a list of trait entries, reusing the item type from the traits list bean;
 * inherited fields come from BaseEntity.
 */
package com.velvetro.tangmimi.ui.home.model;

import com.velvetro.tangmimi.base.BaseEntity;
import com.velvetro.tangmimi.ui.mycenter.model.TraitsListItemBean;

import java.util.List;

public class HomeLikeTraitsModel extends BaseEntity {
    private List<TraitsListItemBean.DataBean.ListBean> data;

    public List<TraitsListItemBean.DataBean.ListBean> getData() {
        return data;
    }

    public void setData(List<TraitsListItemBean.DataBean.ListBean> data) {
        this.data = data;
    }
}

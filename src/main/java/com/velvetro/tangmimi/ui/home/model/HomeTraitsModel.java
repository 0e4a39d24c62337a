/*
 * Response body whose data object splits trait entries into two lists, have and like, both using
 * the item type from the traits list bean. HomeViewModel.postHomeQuality stores this whole model
 * in its traits LiveData.
 */
package com.velvetro.tangmimi.ui.home.model;

import com.velvetro.tangmimi.base.BaseEntity;
import com.velvetro.tangmimi.ui.mycenter.model.TraitsListItemBean;

import java.util.List;

public class HomeTraitsModel extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both lists stay null until set, and the getters return the stored list itself rather than a
     * copy.
     */
    public static class DataBean {
        private List<TraitsListItemBean.DataBean.ListBean> have;
        private List<TraitsListItemBean.DataBean.ListBean> like;

        public List<TraitsListItemBean.DataBean.ListBean> getLike() {
            return like;
        }

        public void setLike(List<TraitsListItemBean.DataBean.ListBean> like) {
            this.like = like;
        }

        public List<TraitsListItemBean.DataBean.ListBean> getHave() {
            return have;
        }

        public void setHave(List<TraitsListItemBean.DataBean.ListBean> have) {
            this.have = have;
        }
    }
}

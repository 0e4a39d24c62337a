/*
 * Holds a list of album entries, each a MeModel.DataBean.UserAlbumBean, in data on top of
 * BaseEntity; the list is stored and returned by reference.
 */
package com.velvetro.tangmimi.ui.mycenter.model;

import com.velvetro.tangmimi.base.BaseEntity;

import java.util.List;

public class MyPhotoModel extends BaseEntity {

    private List<MeModel.DataBean.UserAlbumBean> data;

    public List<MeModel.DataBean.UserAlbumBean> getData() {
        return data;
    }

    public void setData(List<MeModel.DataBean.UserAlbumBean> data) {
        this.data = data;
    }

}

/*
 * Holds exactly one MeModel.DataBean.UserAlbumBean in data on top of BaseEntity, where
 * MyPhotoModel holds a list of the same type.
 */
package com.velvetro.tangmimi.ui.mycenter.model;

import com.velvetro.tangmimi.base.BaseEntity;

public class MyPhotoModel1 extends BaseEntity {

    private MeModel.DataBean.UserAlbumBean data;

    public MeModel.DataBean.UserAlbumBean getData() {
        return data;
    }

    public void setData(MeModel.DataBean.UserAlbumBean data) {
        this.data = data;
    }

}

/*
 * Holds one reply to a comment as read-only fields and reports item type 1, which sets it apart
 * from comment rows (0) and more-replies rows (2) in the same multi-type list.
 */
package com.velvetro.tangmimi.ui.track.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A reply to a comment of a dynamic (item type 1).
 */
public class TrackEvaluateChildDetail implements MultiItemEntity {
    private String content;
    private String createTime;
    private String headImg;
    private String nickName;
    private String parentId;
    private String userId;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getParentId() {
        return parentId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int getItemType() {
        // Fixed at 1 for every reply, whatever its content.
        return 1;
    }
}

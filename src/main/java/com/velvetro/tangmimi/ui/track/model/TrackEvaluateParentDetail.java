/*
 * Holds one comment, its author and its replies as read-only fields, and reports item type 0 so a
 * multi-type list draws it as a comment row above its reply rows (type 1).
 */
package com.velvetro.tangmimi.ui.track.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A comment of a dynamic with its replies (item type 0).
 */
public class TrackEvaluateParentDetail implements MultiItemEntity {
    /**
     * May be null; ProjectUtils.getEvaluateData then adds the comment row alone, with no reply
     * rows and no more row.
     */
    private List<TrackEvaluateChildDetail> children;
    private String content;
    private String createTime;
    private String headImg;
    private String id;
    private String nickName;
    private String userId;

    public List<TrackEvaluateChildDetail> getChildren() {
        return children;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}

package com.velvetro.tangmimi.ui.track.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The "more replies" row under a comment (item type 2); parentPosition is the
 * comment's index in the list.
 */
public class TrackEvaluateDetailTextBean implements MultiItemEntity {
    private int parentPosition;
    private boolean showMoreTextView;

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public boolean isShowMoreTextView() {
        return showMoreTextView;
    }

    public void setShowMoreTextView(boolean showMoreTextView) {
        this.showMoreTextView = showMoreTextView;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}

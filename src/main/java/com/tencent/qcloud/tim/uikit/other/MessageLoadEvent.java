/*
 * Event that wraps a list of MessageInfo. The setter can replace the list after construction, and
 * the getter returns the stored reference.
 */
package com.tencent.qcloud.tim.uikit.other;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

public class MessageLoadEvent {

    private List<MessageInfo> mDataSource;

    public MessageLoadEvent(List<MessageInfo> mDataSource) {
        this.mDataSource = mDataSource;
    }

    public List<MessageInfo> getmDataSource() {
        return mDataSource;
    }

    public void setmDataSource(List<MessageInfo> mDataSource) {
        this.mDataSource = mDataSource;
    }
}

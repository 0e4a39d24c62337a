/*
 * Callback interface that receives a ConversationInfo when data should be refreshed.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public interface ChatManagerKitXiaoMiShuListener {
    void onRefreshData(ConversationInfo info);
}

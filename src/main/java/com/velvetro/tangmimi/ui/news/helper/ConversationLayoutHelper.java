/*
 * Sets the conversation list's text sizes for name, message preview and time, and keeps unread
 * dots on. It is applied by one static call on a ConversationLayout's ConversationListLayout.
 */
package com.velvetro.tangmimi.ui.news.helper;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

/**
 *  最近会话界面自定义：文字大小、未读红点
 */
public class ConversationLayoutHelper {

    /**
     * 最近会话面板自定义
     * @param conversationLayout 最近会话面板
     */
    public static void customizeConversation(ConversationLayout conversationLayout) {
        // 获取会话面板配置项
        ConversationListLayout listLayout = conversationLayout.getConversationList();

        listLayout.setItemTopTextSize(16);          // 会话名称字体大小
        listLayout.setItemBottomTextSize(12);       // 消息摘要字体大小
        listLayout.setItemDateTextSize(10);         // 时间字体大小
        listLayout.disableItemUnreadDot(false);      // 不禁用未读红点
    }
}

package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

/**
 * Stand-in for TUIKit: the content area of a message row, into which a custom drawer adds its views.
 */
public interface ICustomMessageViewGroup {

    void addMessageContentView(View view);
}

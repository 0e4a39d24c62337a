package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TUIKit's chat view, built in code: title bar, message list and input bar. Once given
 * a chat it shows that conversation's messages from the IM stand-in and reloads them whenever the
 * conversation changes (a message sent here, received or deleted); what it shows counts as read.
 */
public class ChatLayout extends LinearLayout implements TIMManager.ConversationListener {

    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private ChatInfo chatInfo;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(context);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        inputLayout = new InputLayout(context);
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sets the default row events: a long press opens the message menu. */
    public void initDefault() {
        // Only this listener is set in this stub. TUIKit's initDefault also makes the title bar's
        // back button finish the activity, so here the back button does nothing unless a caller
        // gives it a listener.
        messageLayout.setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                messageLayout.showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
            }

            @Override
            public void onDiTuClick(View view, int position, MessageInfo messageInfo) {
            }
        });
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
        titleBar.setTitle(TextUtils.isEmpty(chatInfo.getChatName()) ? chatInfo.getId() : chatInfo.getChatName());
        TIMManager.getInstance().addConversationListener(this);
        loadMessages();
    }

    @Override
    public void onConversationChanged(String peer) {
        if (chatInfo != null && chatInfo.getId().equals(peer)) {
            loadMessages();
        }
    }

    private void loadMessages() {
        List<MessageInfo> messages = new ArrayList<>();
        if (TIMManager.getInstance().getLoginUser() != null) {
            TIMConversation conversation = TIMManager.getInstance().getConversation(chatInfo.getId());
            // Reads the whole conversation at once, whereas TUIKit loads history in pages.
            for (V2TIMMessage message : conversation.getMessages()) {
                messages.add(new MessageInfo(message));
            }
            conversation.setReadMessage();
        }
        MessageListAdapter adapter = (MessageListAdapter) messageLayout.getAdapter();
        adapter.setDataSource(messages);
        messageLayout.scrollToPosition(adapter.getItemCount() - 1);
    }

    public void sendMessage(MessageInfo message, boolean retry) {
        // The retry flag and the manager's boolean result are both dropped here, unlike TUIKit,
        // which passes retry on to its chat manager.
        C2CChatManagerKit.getInstance().sendMessage(message);
    }

    /** Stops following the conversation and closes the chat in the manager. */
    public void exitChat() {
        TIMManager.getInstance().removeConversationListener(this);
        C2CChatManagerKit.getInstance().destroyChat();
        chatInfo = null;
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }
}

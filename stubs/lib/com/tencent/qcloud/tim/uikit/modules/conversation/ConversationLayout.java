package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;

/**
 * Stand-in for TUIKit's conversation screen, built in code: a title bar (id conversation_title,
 * added by {@link #initDefault}) over the {@link ConversationListLayout}. Once initialised it
 * reloads the list whenever a conversation changes in the IM stand-in, while it is on screen.
 */
public class ConversationLayout extends LinearLayout implements TIMManager.ConversationListener {

    private final ConversationListLayout conversationList;
    private boolean initialised;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        conversationList = new ConversationListLayout(context);
        addView(conversationList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** Adds the title bar, loads the list and follows the conversations from now on. */
    public void initDefault() {
        if (!initialised) {
            TitleBarLayout titleBar = new TitleBarLayout(getContext());
            titleBar.setId(R.id.conversation_title);
            titleBar.setTitle("会话");
            addView(titleBar, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            initialised = true;
        }
        follow();
        conversationList.loadConversations();
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    @Override
    public void onConversationChanged(String peer) {
        conversationList.loadConversations();
    }

    private void follow() {
        TIMManager.getInstance().removeConversationListener(this);
        TIMManager.getInstance().addConversationListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (initialised) {
            follow();
            conversationList.loadConversations();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        TIMManager.getInstance().removeConversationListener(this);
        super.onDetachedFromWindow();
    }
}

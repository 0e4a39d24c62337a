package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Stand-in for TUIKit's message list: a RecyclerView over a {@link MessageListAdapter}, holding the
 * look the adapter draws rows with (avatars, fonts, colours) and the row click listener.
 */
public class MessageLayout extends RecyclerView {

    /** Row events; position is the adapter position. */
    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onDiTuClick(View view, int position, MessageInfo messageInfo);
    }

    int avatarResId;
    int avatarRadius;
    int[] avatarSizeDp = {40, 40};
    String leftHeadUrl;
    String rightHeadUrl;
    int nameFontSize = 12;
    int nameFontColor = 0xFF999999;
    int contentFontSize = 15;
    int leftContentColor = 0xFF000000;
    int rightContentColor = 0xFF000000;
    Drawable timeBubble;
    int timeFontSize = 12;
    int timeFontColor = 0xFF999999;
    Drawable tipsBubble;
    int tipsFontSize = 12;
    int tipsFontColor = 0xFF999999;
    IOnCustomMessageDrawListener customMessageDrawListener;
    private OnItemClickListener onItemClickListener;

    public MessageLayout(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MessageListAdapter(this));
    }

    private void refresh() {
        getAdapter().notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        customMessageDrawListener = listener;
        refresh();
    }

    /** Default avatar for both sides, shown while a side has no head URL. */
    public void setAvatar(int resId) {
        avatarResId = resId;
        refresh();
    }

    public void setAvatarRadius(int radius) {
        avatarRadius = radius;
        refresh();
    }

    /** Width and height in dp. */
    public void setAvatarSize(int[] size) {
        avatarSizeDp = size;
        refresh();
    }

    /** The other party's avatar. */
    public void setLeftHeadUrl(String url) {
        leftHeadUrl = url;
        refresh();
    }

    /** The signed-in user's avatar. */
    public void setRightHeadUrl(String url) {
        rightHeadUrl = url;
        refresh();
    }

    public void setNameFontSize(int size) {
        nameFontSize = size;
        refresh();
    }

    public void setNameFontColor(int color) {
        nameFontColor = color;
        refresh();
    }

    public void setChatContextFontSize(int size) {
        contentFontSize = size;
        refresh();
    }

    public void setLeftChatContentFontColor(int color) {
        leftContentColor = color;
        refresh();
    }

    public void setRightChatContentFontColor(int color) {
        rightContentColor = color;
        refresh();
    }

    public void setChatTimeBubble(Drawable bubble) {
        timeBubble = bubble;
        refresh();
    }

    public void setChatTimeFontSize(int size) {
        timeFontSize = size;
        refresh();
    }

    public void setChatTimeFontColor(int color) {
        timeFontColor = color;
        refresh();
    }

    public void setTipsMessageBubble(Drawable bubble) {
        tipsBubble = bubble;
        refresh();
    }

    public void setTipsMessageFontSize(int size) {
        tipsFontSize = size;
        refresh();
    }

    public void setTipsMessageFontColor(int color) {
        tipsFontColor = color;
        refresh();
    }

    /** Menu for one message: copy its text, or delete it from the conversation. */
    public void showItemPopMenu(int index, MessageInfo messageInfo, View view) {
        // index is unused here, and the menu has only copy and delete. TUIKit's menu also lets the
        // sender revoke or resend their own message, and it hands index to its pop-action
        // listener.
        PopupMenu menu = new PopupMenu(getContext(), view);
        // Copy is offered for any message whose extra is non-null, not only for text messages as
        // in TUIKit.
        if (messageInfo.getExtra() != null) {
            menu.getMenu().add("复制").setOnMenuItemClickListener(item -> {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("message", messageInfo.getExtra().toString()));
                return true;
            });
        }
        menu.getMenu().add("删除").setOnMenuItemClickListener(item -> {
            if (C2CChatManagerKit.getInstance().getCurrentChatInfo() != null) {
                TIMManager.getInstance().getConversation(C2CChatManagerKit.getInstance().getCurrentChatInfo().getId())
                        .removeMessage(messageInfo.getTimMessage());
            }
            return true;
        });
        menu.show();
    }
}

package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Stand-in for TUIKit's message row holder, the base of the custom content holders. Into the row
 * container it is given (a ViewGroup, also {@link #rootView}) it builds in code the left avatar, the
 * content area ({@link #msgContentLinear} around {@link #msgContentFrame}) and the right avatar, and
 * inflates the subclass's {@link #getVariableLayout()} into the content frame before
 * {@link #initVariableViews()}.
 */
public abstract class MessageContentHolder extends RecyclerView.ViewHolder {

    protected View rootView;
    public ImageView leftUserIcon;
    public ImageView rightUserIcon;
    public LinearLayout msgContentLinear;
    public FrameLayout msgContentFrame;
    protected MessageLayout.OnItemClickListener onItemClickListener;

    public MessageContentHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        Context context = itemView.getContext();
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        leftUserIcon = new ImageView(context);
        rightUserIcon = new ImageView(context);
        msgContentLinear = new LinearLayout(context);
        msgContentLinear.setOrientation(LinearLayout.VERTICAL);
        msgContentFrame = new FrameLayout(context);
        msgContentLinear.addView(msgContentFrame);
        row.addView(leftUserIcon, new LinearLayout.LayoutParams(size, size));
        row.addView(msgContentLinear, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(rightUserIcon, new LinearLayout.LayoutParams(size, size));
        ((ViewGroup) itemView).addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(getVariableLayout(), msgContentFrame, true);
        initVariableViews();
    }

    /** The layout of this kind of content. */
    public abstract int getVariableLayout();

    /** Looks up the content's views (under rootView). */
    public abstract void initVariableViews();

    /** Fills the content for a message. */
    public abstract void layoutVariableViews(MessageInfo msg, int position);

    public void setOnItemClickListener(MessageLayout.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Puts own messages on the right and others' on the left, reports taps on the avatars and long
     * presses on the content to the listener, then fills the content.
     */
    public void layoutViews(MessageInfo msg, int position) {
        boolean self = msg.isSelf();
        leftUserIcon.setVisibility(self ? View.GONE : View.VISIBLE);
        rightUserIcon.setVisibility(self ? View.VISIBLE : View.GONE);
        msgContentLinear.setGravity(self ? Gravity.END : Gravity.START);
        if (onItemClickListener != null) {
            leftUserIcon.setOnClickListener(v -> onItemClickListener.onUserIconClick(v, position, msg));
            rightUserIcon.setOnClickListener(v -> onItemClickListener.onUserIconClick(v, position, msg));
            msgContentFrame.setOnLongClickListener(v -> {
                onItemClickListener.onMessageLongClick(v, position, msg);
                return true;
            });
        }
        layoutVariableViews(msg, position);
    }
}

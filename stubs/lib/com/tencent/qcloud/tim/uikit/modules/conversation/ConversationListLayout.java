/*
 * Rows are filled from a private copy of the manager's list: loadConversations replaces that copy
 * and asks the adapter to rebind every row, and each bind reads the current text sizes and unread
 * switch, so the setters take effect through the full rebind they request. A click looks up the
 * row's current adapter position in that same copy, not the position it was bound at.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for TUIKit's conversation list: a RecyclerView of the conversations
 * {@link ConversationManagerKit} lists, each row built in code (avatar, title, summary of the newest
 * message, time, unread count), reporting row clicks.
 */
public class ConversationListLayout extends RecyclerView {

    /** A click on a row. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    private final List<ConversationInfo> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private int topTextSize = 16;
    private int bottomTextSize = 13;
    private int dateTextSize = 12;
    private boolean unreadDotDisabled;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Title size in sp. */
    public void setItemTopTextSize(int size) {
        topTextSize = size;
        getAdapter().notifyDataSetChanged();
    }

    /** Summary size in sp. */
    public void setItemBottomTextSize(int size) {
        bottomTextSize = size;
        getAdapter().notifyDataSetChanged();
    }

    /** Time size in sp. */
    public void setItemDateTextSize(int size) {
        dateTextSize = size;
        getAdapter().notifyDataSetChanged();
    }

    /** true hides the unread counts. */
    public void disableItemUnreadDot(boolean disable) {
        unreadDotDisabled = disable;
        getAdapter().notifyDataSetChanged();
    }

    /** Reloads the rows from the conversation manager. */
    void loadConversations() {
        data.clear();
        data.addAll(ConversationManagerKit.getInstance().getConversationList());
        getAdapter().notifyDataSetChanged();
    }

    private static String summary(MessageInfo message) {
        if (message == null) {
            return "";
        }
        if (message.getMsgType() == MessageInfo.MSG_TYPE_LOCATION) {
            return "[位置]";
        }
        if (message.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
            return "[自定义消息]";
        }
        return String.valueOf(message.getExtra());
    }

    private class Adapter extends RecyclerView.Adapter<Row> {
        @NonNull
        @Override
        public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Row(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull Row row, int position) {
            row.bind(data.get(position));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    private class Row extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView title;
        final TextView message;
        final TextView time;
        final TextView unread;

        Row(Context context) {
            super(new LinearLayout(context));
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (12 * density);
            LinearLayout root = (LinearLayout) itemView;
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setPadding(pad, pad, pad, pad);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            avatar = new ImageView(context);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            root.addView(avatar, new LinearLayout.LayoutParams((int) (48 * density), (int) (48 * density)));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, pad, 0);
            title = new TextView(context);
            title.setTextColor(Color.BLACK);
            message = new TextView(context);
            message.setSingleLine(true);
            message.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(title);
            texts.addView(message);
            root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout side = new LinearLayout(context);
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            time = new TextView(context);
            unread = new TextView(context);
            unread.setTextColor(Color.WHITE);
            unread.setGravity(Gravity.CENTER);
            unread.setPadding(pad / 2, 0, pad / 2, 0);
            GradientDrawable dot = new GradientDrawable();
            dot.setColor(Color.RED);
            dot.setCornerRadius(10 * density);
            unread.setBackground(dot);
            side.addView(time);
            side.addView(unread);
            root.addView(side);
        }

        void bind(ConversationInfo info) {
            title.setText(info.getTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, topTextSize);
            message.setText(summary(info.getLastMessage()));
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, bottomTextSize);
            time.setText(info.getLastMessage() == null ? ""
                    : DateTimeUtil.getTimeFormatText(new Date(info.getLastMessage().getMsgTime() * 1000L)));
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, dateTextSize);
            unread.setText(String.valueOf(info.getUnRead()));
            unread.setVisibility(!unreadDotDisabled && info.getUnRead() > 0 ? View.VISIBLE : View.GONE);
            String url = info.getIconUrlList().get(0).toString();
            if (TextUtils.isEmpty(url)) {
                avatar.setImageResource(android.R.drawable.sym_def_app_icon);
            } else {
                Glide.with(avatar).load(url).into(avatar);
            }
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, position, data.get(position));
                }
            });
        }
    }
}

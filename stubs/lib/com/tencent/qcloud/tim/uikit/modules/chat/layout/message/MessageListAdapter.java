package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.liteav.model.CallModel;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageDiTuHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageVideoJokeHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageVideoLianpaiHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageVideoXianliaoHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.other.MessageCustomBean;
import com.tencent.qcloud.tim.uikit.other.MessageLoadEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TUIKit's message adapter. Position 0 is a tips row (shown or hidden by
 * {@link #setIsShowTips}); each message follows. As in TUIKit, a location message and a call record
 * (a custom message {"inviteID", "data": a CallModel}, by its callTaskType 1, 2, 3) get the app's own
 * holders (MessageDiTuHolder, MessageVideoLianpai/Joke/XianliaoHolder); other messages are drawn in
 * code: time (when 5 minutes or more passed), avatar, the sender's nickname for received messages,
 * and the content (a custom one by the custom message drawer). Each new list is also posted as a
 * {@link MessageLoadEvent}.
 */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TIPS = 0;
    private static final int TYPE_MESSAGE = 1;
    private static final int TYPE_LOCATION = 2;
    /** TYPE_CALL + callTaskType: a call record. */
    private static final int TYPE_CALL = 2;
    private static final Gson GSON = new Gson();
    /** The stand-in's own tips text. */
    private static final String TIPS = "请文明聊天，谨防诈骗";

    private final MessageLayout layout;
    private final List<MessageInfo> data = new ArrayList<>();
    private boolean showTips = true;

    public MessageListAdapter(MessageLayout layout) {
        this.layout = layout;
    }

    public void setDataSource(List<MessageInfo> messages) {
        data.clear();
        data.addAll(messages);
        notifyDataSetChanged();
        EventBus.getDefault().post(new MessageLoadEvent(new ArrayList<>(data)));
    }

    public void setIsShowTips(boolean showTips) {
        this.showTips = showTips;
        notifyItemChanged(0);
    }

    /** The message at an adapter position; null for the tips row. */
    public MessageInfo getItem(int position) {
        return position == 0 ? null : data.get(position - 1);
    }

    @Override
    public int getItemCount() {
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        MessageInfo info = getItem(position);
        if (info == null) {
            return TYPE_TIPS;
        }
        if (info.getMsgType() == MessageInfo.MSG_TYPE_LOCATION) {
            return TYPE_LOCATION;
        }
        if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
            try {
                MessageCustomBean record = GSON.fromJson(new String(info.getTimMessage().getCustomElem().getData()), MessageCustomBean.class);
                CallModel call = record == null || record.getData() == null ? null : GSON.fromJson(record.getData(), CallModel.class);
                if (call != null && call.callTaskType >= 1 && call.callTaskType <= 3) {
                    return TYPE_CALL + call.callTaskType;
                }
            } catch (JsonParseException e) {
                // not a call record
            }
        }
        return TYPE_MESSAGE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        switch (viewType) {
            case TYPE_TIPS:
                return new TipsHolder(context);
            case TYPE_LOCATION:
                return new MessageDiTuHolder(row);
            case TYPE_CALL + 1:
                return new MessageVideoLianpaiHolder(row);
            case TYPE_CALL + 2:
                return new MessageVideoJokeHolder(row);
            case TYPE_CALL + 3:
                return new MessageVideoXianliaoHolder(row);
            default:
                return new MessageHolder(context);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TipsHolder) {
            TextView tips = ((TipsHolder) holder).text;
            tips.setVisibility(showTips ? View.VISIBLE : View.GONE);
            tips.setBackground(layout.tipsBubble);
            tips.setTextSize(TypedValue.COMPLEX_UNIT_SP, layout.tipsFontSize);
            tips.setTextColor(layout.tipsFontColor);
        } else if (holder instanceof MessageContentHolder) {
            MessageContentHolder content = (MessageContentHolder) holder;
            MessageInfo info = getItem(position);
            loadAvatar(info.isSelf() ? content.rightUserIcon : content.leftUserIcon, info.isSelf() ? layout.rightHeadUrl : layout.leftHeadUrl);
            content.setOnItemClickListener(layout.getOnItemClickListener());
            content.layoutViews(info, position);
        } else {
            ((MessageHolder) holder).bind(getItem(position), position);
        }
    }

    private void loadAvatar(ImageView icon, String url) {
        float density = icon.getResources().getDisplayMetrics().density;
        icon.setLayoutParams(new LinearLayout.LayoutParams((int) (layout.avatarSizeDp[0] * density), (int) (layout.avatarSizeDp[1] * density)));
        Object source = TextUtils.isEmpty(url) ? (Object) layout.avatarResId : url;
        if (TextUtils.isEmpty(url) && layout.avatarResId == 0) {
            icon.setImageDrawable(null);
        } else if (layout.avatarRadius > 0) {
            Glide.with(icon).load(source).transform(new RoundedCorners(layout.avatarRadius)).into(icon);
        } else {
            Glide.with(icon).load(source).into(icon);
        }
    }

    private static class TipsHolder extends RecyclerView.ViewHolder {
        final TextView text;

        TipsHolder(Context context) {
            super(new TextView(context));
            text = (TextView) itemView;
            text.setText(TIPS);
            text.setGravity(Gravity.CENTER);
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private class MessageHolder extends RecyclerView.ViewHolder implements ICustomMessageViewGroup {
        final TextView time;
        final ImageView leftIcon;
        final ImageView rightIcon;
        final LinearLayout body;
        final TextView name;
        final FrameLayout content;

        MessageHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            time = new TextView(context);
            time.setGravity(Gravity.CENTER);
            root.addView(time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout line = new LinearLayout(context);
            leftIcon = new ImageView(context);
            rightIcon = new ImageView(context);
            body = new LinearLayout(context);
            body.setOrientation(LinearLayout.VERTICAL);
            name = new TextView(context);
            content = new FrameLayout(context);
            body.addView(name);
            body.addView(content);
            line.addView(leftIcon);
            line.addView(body, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            line.addView(rightIcon);
            root.addView(line);
        }

        @Override
        public void addMessageContentView(View view) {
            content.addView(view);
        }

        void bind(MessageInfo info, int position) {
            MessageInfo previous = position > 1 ? getItem(position - 1) : null;
            boolean showTime = previous == null || info.getMsgTime() - previous.getMsgTime() >= 300;
            time.setVisibility(showTime ? View.VISIBLE : View.GONE);
            // Always formatted as month-day hour:minute, whereas TUIKit's holders format the time
            // relative to today.
            time.setText(DateFormat.format("MM-dd HH:mm", info.getMsgTime() * 1000L));
            time.setBackground(layout.timeBubble);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, layout.timeFontSize);
            time.setTextColor(layout.timeFontColor);

            // No sending progress or failure mark is drawn for the user's own messages, unlike
            // TUIKit's content holder.
            boolean self = info.isSelf();
            ImageView icon = self ? rightIcon : leftIcon;
            leftIcon.setVisibility(self ? View.GONE : View.VISIBLE);
            rightIcon.setVisibility(self ? View.VISIBLE : View.GONE);
            loadAvatar(icon, self ? layout.rightHeadUrl : layout.leftHeadUrl);
            icon.setOnClickListener(v -> {
                if (layout.getOnItemClickListener() != null) {
                    layout.getOnItemClickListener().onUserIconClick(v, position, info);
                }
            });

            String nick = info.getTimMessage().getNickName();
            name.setVisibility(self || TextUtils.isEmpty(nick) ? View.GONE : View.VISIBLE);
            name.setText(nick);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, layout.nameFontSize);
            name.setTextColor(layout.nameFontColor);
            body.setGravity(self ? Gravity.END : Gravity.START);

            content.removeAllViews();
            content.setOnClickListener(null);
            if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM && layout.customMessageDrawListener != null) {
                layout.customMessageDrawListener.onDraw(this, info);
            } else {
                TextView text = new TextView(itemView.getContext());
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, layout.contentFontSize);
                text.setTextColor(self ? layout.rightContentColor : layout.leftContentColor);
                if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
                    text.setText(new String(info.getTimMessage().getCustomElem().getData()));
                } else {
                    text.setText(String.valueOf(info.getExtra()));
                }
                content.addView(text);
            }
            content.setOnLongClickListener(v -> {
                if (layout.getOnItemClickListener() != null) {
                    layout.getOnItemClickListener().onMessageLongClick(v, position, info);
                }
                return true;
            });
        }
    }
}

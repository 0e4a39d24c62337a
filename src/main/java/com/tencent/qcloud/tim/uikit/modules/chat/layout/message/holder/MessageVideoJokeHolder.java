/*
 * Renders a custom video-call record without side avatars or a bubble background, and shows either
 * a right-hand or a left-hand block depending on whether the logged-in user placed the call.
 * layoutVariableViews decodes the custom element's bytes as JSON into MessageCustomBean, then
 * decodes that bean's data string again into CallModel, whose caller id sets isSelf. The status
 * text comes from a different source: the message's extra object, read as JSON into
 * MessageVideoCallBean. ProfileManager supplies the current user's id and avatar, and
 * C2CChatManagerKit supplies the peer's avatar.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.model.CallModel;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.other.MessageCustomBean;
import com.tencent.qcloud.tim.uikit.other.MessageVideoCallBean;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

public class MessageVideoJokeHolder extends MessageContentHolder {

    private TextView tvStatusHim;
    private TextView tvStatusSelf;
    private ImageView ivHead;
    LinearLayout lyTopHim, lyTopSelf;
    ImageView ivHeadSelf, ivHeadHim;



    public MessageVideoJokeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.item_msg_video_call_joke;
    }

    @Override
    public void initVariableViews() {
        tvStatusHim = (TextView) rootView.findViewById(R.id.tv_status_him);
        tvStatusSelf = (TextView) rootView.findViewById(R.id.tv_status_self);
        ivHead = (ImageView) rootView.findViewById(R.id.iv_head);
        lyTopHim = (LinearLayout) rootView.findViewById(R.id.ly_top_him);
        lyTopSelf = (LinearLayout) rootView.findViewById(R.id.ly_top_self);
        ivHeadSelf = (ImageView) rootView.findViewById(R.id.iv_head_self);
        ivHeadHim = (ImageView) rootView.findViewById(R.id.iv_head_him);

    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        // Hiding both side icons and clearing the frame background leaves only this layout's own
        // blocks visible. The 5 dp horizontal padding is converted to pixels for the screen
        // density.
        leftUserIcon.setVisibility(View.GONE);
        rightUserIcon.setVisibility(View.GONE);
        msgContentFrame.setBackground(null);
        int padding = ScreenUtil.getPxByDp(5);
        msgContentLinear.setPadding(padding, 0, padding, 0);

        // When the payload is empty this stays false. The status then goes into the left-hand text
        // view, and the visibility of both blocks stays as an earlier bind left it.
        boolean isSelf = false;

        String json = new String(msg.getTimMessage().getCustomElem().getData());
        LogUtils.e("tag", "===json==json==" + json);
        if (!StringUtils.isEmpty(json)) {

            MessageCustomBean customBean = GsonUtils.fromJson(json, MessageCustomBean.class);
            customBean.getData();

            CallModel model = GsonUtils.fromJson(customBean.getData(), CallModel.class);

            // Only the caller counts as self. For example, if the logged-in user is the callee,
            // the ids differ, and the left-hand block with the peer's avatar is shown.
            boolean isCaller = ProfileManager.getInstance().getUserModel().userId.equals(model.callUserId);
            if (isCaller) {
                isSelf = true;
            } else {
                isSelf = false;
            }

            /**
             * 自己发的显示右边，别人发的显示左边
             */
            if (isSelf) {

                lyTopHim.setVisibility(View.GONE);
                lyTopSelf.setVisibility(View.VISIBLE);

                GlideEngine.loadImage(ivHeadSelf, ProfileManager.getInstance().getUserModel().userAvatar);
            } else {
                // With no current chat, the peer avatar is not reloaded, so a recycled row can
                // still show the image from its previous message.
                if (C2CChatManagerKit.getInstance().getCurrentChatInfo() != null) {
                    GlideEngine.loadImage(ivHeadHim, C2CChatManagerKit.getInstance().getCurrentChatInfo().getHeadUrl());
                }

                lyTopHim.setVisibility(View.VISIBLE);
                lyTopSelf.setVisibility(View.GONE);
            }

        }

        // extra is turned into a string and parsed as JSON. Its status goes only into the text
        // view of the side chosen above, so with isSelf true, tvStatusHim keeps any text from an
        // earlier bind.
        if (msg.getExtra() != null) {
            String ex = msg.getExtra().toString();
            MessageVideoCallBean bean = GsonUtils.fromJson(ex, MessageVideoCallBean.class);

            if (isSelf) {
                tvStatusSelf.setText(bean.getStatus());
            } else {
                tvStatusHim.setText(bean.getStatus());
            }

        }
    }
}

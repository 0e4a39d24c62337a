package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.qcloud.tim.uikit.component.gift.GiftModel;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.List;

/**
 * Stand-in for TUIKit's input bar, built in code: a text field with gift and send buttons, and below
 * them the coin balance and the extra actions. Send passes the text to the chat manager. The kit's
 * audio, emoji, photo, capture, file and video inputs do not exist here, so their switches change
 * nothing.
 */
public class InputLayout extends LinearLayout {

    /** Told which gift the user picked. */
    public interface OnGiveGiftClickListener {
        void onGiveGift(GiftModel gift);
    }

    private final EditText textInput;
    private final Button giftButton;
    private final Button sendButton;
    private final TextView coinView;
    private final LinearLayout moreGroup;
    private List<GiftModel> giftList;
    private OnGiveGiftClickListener onGiveGiftClickListener;

    public InputLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout inputRow = new LinearLayout(context);
        textInput = new EditText(context);
        inputRow.addView(textInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        giftButton = new Button(context);
        giftButton.setText("礼物");
        giftButton.setVisibility(GONE);
        giftButton.setOnClickListener(v -> showGiftPicker());
        inputRow.addView(giftButton);
        sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(v -> sendText());
        inputRow.addView(sendButton);
        addView(inputRow);
        moreGroup = new LinearLayout(context);
        coinView = new TextView(context);
        coinView.setVisibility(GONE);
        moreGroup.addView(coinView);
        addView(moreGroup);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        this(context);
    }

    private void sendText() {
        String text = textInput.getText().toString().trim();
        if (!TextUtils.isEmpty(text) && C2CChatManagerKit.getInstance().sendMessage(MessageInfoUtil.buildTextMessage(text))) {
            textInput.setText("");
        }
    }

    private void showGiftPicker() {
        String[] names = new String[giftList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = giftList.get(i).getGiftName() + " " + giftList.get(i).getCoinNum() + "金币";
        }
        new AlertDialog.Builder(getContext()).setItems(names, (dialog, which) -> {
            if (onGiveGiftClickListener != null) {
                onGiveGiftClickListener.onGiveGift(giftList.get(which));
            }
        }).show();
    }

    /** Shows the gift button while the list has gifts. */
    public void setGiftList(List<GiftModel> giftList) {
        this.giftList = giftList;
        giftButton.setVisibility(giftList == null || giftList.isEmpty() ? GONE : VISIBLE);
    }

    public void setOnGiveGiftClickListener(OnGiveGiftClickListener listener) {
        onGiveGiftClickListener = listener;
    }

    public void setCoinNumber(String coinNumber) {
        coinView.setText(coinNumber + "金币");
        coinView.setVisibility(VISIBLE);
    }

    /** Adds a button for the action to the row under the text field. */
    public void addAction(InputMoreActionUnit unit) {
        TextView action = new TextView(getContext());
        action.setText(unit.getTitleId());
        action.setCompoundDrawablesWithIntrinsicBounds(0, unit.getIconResId(), 0, 0);
        action.setOnClickListener(unit.getOnClickListener());
        moreGroup.addView(action);
    }

    public void disableMoreInput(boolean disable) {
        moreGroup.setVisibility(disable ? GONE : VISIBLE);
    }

    /** Starts a video call with the open chat's peer (it lasts until the call stand-in ends it). */
    public void startVideoCall(Fragment fragment, int callTaskType) {
        if (C2CChatManagerKit.getInstance().getCurrentChatInfo() != null) {
            TRTCAVCallImpl.sharedInstance(getContext()).call(C2CChatManagerKit.getInstance().getCurrentChatInfo().getId());
        }
    }

    public void disableAudioInput(boolean disable) {
    }

    public void disableEmojiInput(boolean disable) {
    }

    public void disableCaptureAction(boolean disable) {
    }

    public void disableSendFileAction(boolean disable) {
    }

    public void disableSendPhotoAction(boolean disable) {
    }

    public void disableVideoRecordAction(boolean disable) {
    }

    public void enableAudioCall() {
    }

    public void enableVideoCall() {
    }
}

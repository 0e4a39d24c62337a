/*
 * Shows the IM UI kit's conversation list and, above it, one header row whose last message, time
 * and unread badge are filled by a listener registered on ConversationManagerKit. Timinit, run
 * from initData, installs that listener, initializes and customizes the list, and wires the
 * clicks. The header row opens a chat with a fixed id. A list item opens a chat through toChat
 * only once the shared gift list in App is non-empty, and otherwise showGift fetches that list
 * first. toChat takes the nickname and avatar from the local user profile when there is one, and
 * from the conversation item otherwise.
 */
package com.velvetro.tangmimi.ui.news.fragment;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseFragment;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.home.model.GiftListModel;
import com.velvetro.tangmimi.ui.news.chat.ChatActivity;
import com.velvetro.tangmimi.ui.news.helper.ConversationLayoutHelper;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ConversationFragment extends BaseFragment {

    /**
     * These view fields are filled by ConversationFragment_ViewBinding and set to null again on
     * unbind.
     */
    @BindView(R.id.conversation_layout)
    ConversationLayout mConversationLayout;
    @BindView(R.id.item_left)
    LinearLayout item_left;
    @BindView(R.id.conversation_title)
    TextView conversation_title;
    @BindView(R.id.conversation_unread)
    TextView unreadText;
    @BindView(R.id.conversation_last_msg)
    TextView messageText;
    @BindView(R.id.conversation_time)
    TextView timelineText;
    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_news_item;
    }

    /**
     * Filled in Timinit with the IM SDK's conversation list.
     */
    List<TIMConversation> list;
    public static ConversationFragment newInstance() {
        // The fragment carries an empty arguments Bundle.
        Bundle args = new Bundle();

        ConversationFragment fragment = new ConversationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View mRootView) {

    }

    @Override
    protected void initData() {
        Timinit();
    }

    private void Timinit() {
        // The listener writes into the header row's views, so it depends on the bindings still
        // being in place whenever the manager calls it.
        ConversationManagerKit.getInstance().setXiaoMiShuListener(conversationInfo -> {
            MessageInfo messageInfo = conversationInfo.getLastMessage();
            if(messageInfo !=null){
                // A message with status 275 from the user gets one text, a group message gets the
                // sender id as a prefix, and any other message gets a third text.
                if(messageInfo.getStatus() == 275){//revoked message
                    if(messageInfo.isSelf()){
                        messageText.setText("\u60a8\u64a4\u56de\u4e86\u4e00\u6761\u6d88\u606f");
                    } else {
                        if(messageInfo.isGroup()){
                            messageText.setText(messageInfo.getFromUser()+"\u64a4\u56de\u4e86\u4e00\u6761\u6d88\u606f");
                        } else {
                            messageText.setText("\u5bf9\u65b9\u64a4\u56de\u4e86\u4e00\u6761\u6d88\u606f");
                        }
                    }
                } else {
                    // Extra content is rendered as HTML and recolored; the color is set only in
                    // this branch, so the other branches keep whatever color the view already has.
                    if(messageInfo.getExtra() != null){
                        messageText.setText(Html.fromHtml(messageInfo.getExtra().toString()));
                        messageText.setTextColor(getResources().getColor(R.color.list_bottom_text_bg));
                    } else {
                        messageText.setText("[\u4f4d\u7f6e]");
                        messageInfo.getStatus();
                    }
                }
                // getMsgTime is in seconds and Date needs milliseconds, so 120 becomes 120000; the
                // 1000L keeps the product in long arithmetic.
                timelineText.setText(DateTimeUtil.getTimeFormatText(new Date(messageInfo.getMsgTime() * 1000L)));
            }
            // The badge shows the count only when it is above zero; a count of 0 hides it
            // completely.
            if(conversationInfo.getUnRead() > 0){
                unreadText.setVisibility(View.VISIBLE);
                unreadText.setText(conversationInfo.getUnRead() + "");
            } else {
                unreadText.setVisibility(View.GONE);
            }
        });
        // initDefault has to run before the kit is customized and before its inner views are
        // looked up.
        mConversationLayout.initDefault();
        ((TitleBarLayout)mConversationLayout.findViewById(R.id.conversation_title)).setVisibility(View.GONE);
        ConversationLayoutHelper.customizeConversation(mConversationLayout);
        list=TIMManager.getInstance().getConversationList();
        item_left.setOnClickListener(v -> {
            // The header row passes its current title text as the chat name and no avatar.
            ChatActivity.navToActivity(getActivity(), "spray_travel_cus", conversation_title.getText().toString(),null);
        });
        mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                // Both branches end in toChat; the fetch in the else branch only fills the gift
                // cache and the coin count before navigating.
                if(App.getInstance().listGift!=null&&App.getInstance().listGift.size()>0){//gift list already loaded
                    toChat(messageInfo);
                }else{
                    showGift(messageInfo);
                }
            }
        });
    }
    private void toChat(ConversationInfo messageInfo){
        // When no local profile is found, the conversation's title and first icon URL are used, so
        // the icon list needs at least one entry.
        TIMUserProfile friend_profile = TIMFriendshipManager.getInstance().queryUserProfile(messageInfo.getId());
        if(friend_profile!=null){
            ChatActivity.navToActivity(getActivity(), messageInfo.getId(), friend_profile.getNickName(),friend_profile.getFaceUrl());
        }else{
            ChatActivity.navToActivity(getActivity(), messageInfo.getId(), messageInfo.getTitle(),messageInfo.getIconUrlList().get(0).toString());
        }
    }
    /**
     * Loads and caches the gift list, then opens the chat.
     */
    private void showGift(ConversationInfo messageInfo){
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        // The request body map is empty, as in ChatUtils.showGift.
        OkGoBase.postHeadNetInfo(getActivity(), "https://app.example//app/gift/list", map, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                dismissProgress();
                ReturnUtil.isOk(getActivity(), result, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String result) {
                        Log.e("TAG","\u793c\u7269\u5217\u8868: "+result);
                        GiftListModel giftListModel=GsonUtils.fromJson(result,GiftListModel.class);
                        App.getInstance().listGift.clear();
                        App.getInstance().listGift.addAll(giftListModel.getData().getGift());
                        ReturnUtil.setCoinNumber(getActivity(),""+giftListModel.getData().getCoinNum());
                        // The chat opens only after a successful reply; a failure shows a toast
                        // and stays on the list.
                        toChat(messageInfo);
                    }
                    @Override
                    protected void onFailure(String result) {
                        ToastUtils.showShort(result);
                    }
                });
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgress();
                // Unlike the ChatUtils requests, a network error here also shows a toast after the
                // loading dialog is closed.
                ToastUtils.showShort("\u7f51\u7edc\u9519\u8bef");
            }
        });
    }

}

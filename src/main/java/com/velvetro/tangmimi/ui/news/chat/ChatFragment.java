/*
 * Builds the one-to-one chat screen on the Tencent IM UI kit's ChatLayout, driven by the ChatInfo
 * passed in the fragment arguments. onCreateView inflates the layout, and initView wires the title
 * bar, message list, gift input and video button, loads both avatars and starts the blacklist
 * query. getIMState then fetches the peer's online status. The video button depends on two fields
 * that fill in asynchronously: isOnline from the status request and isReplay from
 * MessageLoadEvent. A call starts only after a wallet check against the coin cost of its type, and
 * EventBus registration in initView is paired with unregistration in onDestroy.
 */
package com.velvetro.tangmimi.ui.news.chat;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.ModelFactory;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.home.activity.UserDetailActivity;
import com.velvetro.tangmimi.ui.home.activity.UserReportActivity;
import com.velvetro.tangmimi.ui.home.model.GiveGiftModel;
import com.velvetro.tangmimi.ui.mycenter.model.BeanImageDelete;
import com.velvetro.tangmimi.ui.mycenter.model.MsgIntData;
import com.velvetro.tangmimi.ui.mycenter.model.WalletModel;
import com.velvetro.tangmimi.ui.news.activity.MapActivity;
import com.velvetro.tangmimi.ui.news.business.ChatBusiness;
import com.velvetro.tangmimi.ui.news.helper.ChatLayoutHelper;
import com.velvetro.tangmimi.ui.news.model.IMStateBean;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.util.ScreenUtil;
import com.velvetro.tangmimi.widget.BottomListDialog;
import com.velvetro.tangmimi.widget.DefaultInfoDialog;
import com.velvetro.tangmimi.widget.VideoTaskDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMLocationElem;
import com.tencent.liteav.model.CallModel;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.gift.GiftModel;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.other.CommmentDialog;
import com.tencent.qcloud.tim.uikit.other.MessageCustomBean;
import com.tencent.qcloud.tim.uikit.other.MessageLoadEvent;
import com.tencent.qcloud.tim.uikit.other.VideoCallEvent;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatFragment extends BaseFragment {

    private View mBaseView;
    private ChatLayout mChatLayout;
    private TitleBarLayout mTitleBar;
    private ChatInfo mChatInfo;
    /**
     * Filled from the first profile returned for the peer in initView.
     */
    private int gender;
    /**
     * Video-call button; its icon shows the online state that getIMState reports.
     */
    ImageView ivAction;
    private TextView btnCancel1;
    private TextView btnCancel2;
    private TextView btnCancel3;

    /**
     * Stays false until the status request succeeds, so until then a tap on the video button only
     * shows a toast.
     */
    boolean isOnline;

    /**
     * Blacklist state from isBlack, null until that query succeeds; showPopupWindow treats a data
     * value of 1 as blocked, and delBlack resets it to 0.
     */
    MsgIntData data;

    /**
     * Created lazily by showProgress and shared by the balance check and the comment request,
     * which both dismiss it when their response arrives.
     */
    private BasePopupView loadDialog;

    /**
     * True once a loaded message list holds at least one message that is not from the current
     * user.
     */
    boolean isReplay;

    /**
     * Sets a white status bar with dark icons first; if the arguments hold no chatInfo it returns
     * a null view, so neither initView nor getIMState runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        ImmersionBar.with(getActivity()).barColorInt(ContextCompat.getColor(getActivity(), R.color.color_ffffff)).statusBarDarkFont(true).init();

        Bundle bundle = getArguments();
        mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
        if (mChatInfo == null) {
            return null;
        }

        mBaseView = inflater.inflate(R.layout.chat_fragment, container, false);
        initView();
        // Runs after initView because its callback sets the icon on ivAction, which initView looks
        // up.
        getIMState();
        return mBaseView;
    }

    /**
     * Asks ChatBusiness for the peer's IM state by id; only the success path is handled, so on
     * failure the button keeps its current icon and isOnline keeps its value.
     */
    private void getIMState() {
        ModelFactory.getModel(ChatBusiness.class).getIMState(getActivity(), mChatInfo.getId(), new HttpCallBack<IMStateBean.DataBean>() {
            @Override
            public void onSuccess(IMStateBean.DataBean result) {
                // Both "Online" and "PushOnline" count as reachable; any other status leaves
                // isOnline false and shows the disabled icon.
                isOnline = result.getStatus().equals("Online") || result.getStatus().equals("PushOnline");
                if (isOnline) {
                    ivAction.setImageResource(R.mipmap.icon_video_task_enable);
                } else {
                    ivAction.setImageResource(R.mipmap.icon_video_task_unenable);
                }
            }
        });
    }

    private void initView() {
        // Registration here is matched by unregister in onDestroy and is needed for the two
        // onEventBus handlers below.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new BeanImageDelete("ShuaX","ShuaX"));
        mChatLayout = mBaseView.findViewById(R.id.chat_layout);
        ivAction = mBaseView.findViewById(R.id.iv_aciton);
        ivAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The online check comes before the reply check, so an offline peer always gets
                // the online toast, even in a chat the peer has replied to.
                if (!isOnline) {
                    ToastUtil.toastLongMessage("对方在线时可开启视频");
                    return;
                }
                if (isReplay) {
                    new XPopup.Builder(getActivity())
                            .asCustom(new VideoTaskDialog(getActivity(), new VideoTaskDialog.Callback() {
                                @Override
                                public void startVideoCall(int callTaskType) {
                                    // The dialog only reports the chosen call type;
                                    // getMoneyBalance decides whether the call actually starts.
                                    getMoneyBalance(callTaskType);
                                }
                            }))
                            .show();
                } else {
                    ToastUtil.toastLongMessage("对方回复后即可开启视频");
                }
            }
        });
        mChatLayout.initDefault();
        ChatLayoutHelper.customizeChatLayout(getActivity(), mChatLayout, mChatInfo.getId());
        mChatLayout.setChatInfo(mChatInfo);

        // Gifts come from the ChatInfo, and each click posts that gift to the peer through
        // giveGift.
        mChatLayout.getInputLayout().setGiftList(mChatInfo.getGiftModels());
        mChatLayout.getInputLayout().setOnGiveGiftClickListener(gift -> giveGift(mChatInfo.getId(), gift));
        mTitleBar = mChatLayout.getTitleBar();
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏输入法
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard only when the input manager is active and a focused view has
                // a window token; the activity finishes either way.
                if (imm.isActive() && getActivity().getCurrentFocus() != null) {
                    if (getActivity().getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                getActivity().finish();
            }

        });

        // For the "spray_travel_cus" conversation the title bar's right group, the video button
        // and the list tips are hidden; every other id shows all three.
        if ("spray_travel_cus".equals(mChatInfo.getId())) {
            mTitleBar.getRightGroup().setVisibility(View.GONE);
            ivAction.setVisibility(View.GONE);
            ((MessageListAdapter) mChatLayout.getMessageLayout().getAdapter()).setIsShowTips(false);
        } else {
            mTitleBar.getRightGroup().setVisibility(View.VISIBLE);
            ivAction.setVisibility(View.VISIBLE);
            ((MessageListAdapter) mChatLayout.getMessageLayout().getAdapter()).setIsShowTips(true);
        }


        // The right-side menu (block or report) is wired only for C2C conversations; other types
        // get no click handler here.
        if (mChatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
            mTitleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindow(mChatInfo.getId());
                }
            });
        }

        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                // Opens a profile only for other users, never for the current uid or for
                // "spray_travel_cus".
                if (!ReturnUtil.getUid(getActivity()).equals(messageInfo.getFromUser()) && !("spray_travel_cus".equals(messageInfo.getFromUser()))) {
                    UserDetailActivity.startActivity(getActivity(), messageInfo.getFromUser());
                }
            }

            @Override
            public void onDiTuClick(View view, int position, MessageInfo messageInfo) {
                // Passes the location element's latitude, longitude and description to MapActivity
                // as "lat", "lng" and "address".
                V2TIMLocationElem entity = messageInfo.getTimMessage().getLocationElem();
                Bundle bundle = new Bundle();
                bundle.putDouble("lat", entity.getLatitude());
                bundle.putDouble("lng", entity.getLongitude());
                bundle.putString("address", entity.getDesc());
                MapActivity.openActivity(getActivity(), MapActivity.class, bundle);

            }
        });
        MessageLayout messageLayout = mChatLayout.getMessageLayout();

        // Requests the profile for the single peer id; the result sets the avatar shown on the
        // left side.
        List<String> identifierList = new ArrayList<>();
        identifierList.add(mChatInfo.getId());
        TIMFriendshipManager.getInstance().getUsersProfile(identifierList, false, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(List<TIMUserProfile> result) {
                // Takes gender from the first entry, since the request list holds only the peer
                // id.
                gender = result.get(0).getGender();
                Log.e("onSuccess:1 ", GsonUtils.toJson(result));
                for (int i = 0; i < result.size(); ++i) {
                    // A null face URL falls back to the default drawable; otherwise spaces and
                    // square brackets are stripped, so " [abc] " becomes "abc".
                    if (result.get(i).getFaceUrl() == null) {
                        messageLayout.setAvatar(R.drawable.conversation_c2c);
                    } else {
                        messageLayout.setLeftHeadUrl(result.get(i).getFaceUrl().replaceAll(" ", "")
                                .replace("]", "")
                                .replace("[", ""));
                    }
                }
            }
        });

        // The current user's own profile supplies the right-side avatar, with the same space and
        // bracket cleanup.
        TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(TIMUserProfile timUserProfile) {
                Log.e("onSuccess:2 ", GsonUtils.toJson(timUserProfile.getFaceUrl()));
                messageLayout.setRightHeadUrl(timUserProfile.getFaceUrl().replaceAll(" ", "")
                        .replace("]", "")
                        .replace("[", ""));
            }
        });
        // Default avatar, radius 100 and a 50 by 50 size are applied to the message list.
        messageLayout.setAvatar(R.drawable.group_new_friend);
        messageLayout.setAvatarRadius(100);
        messageLayout.setAvatarSize(new int[]{50, 50});

        // Loads the blacklist state that decides the first menu label in showPopupWindow.
        isBlack(mChatInfo.getId());

        MessageListAdapter adapter = (MessageListAdapter) mChatLayout.getMessageLayout().getAdapter();

    }

    /**
     * Shows the loading popup, then compares the wallet's coinNum with the cost of the chosen call
     * type. For example, type 2 costs 8 coins, so a balance of 7 gives a toast and a balance of 8
     * starts the call. The loading popup is dismissed on success and on failure.
     */
    private void getMoneyBalance(int callTaskType) {
        showProgress();
        ModelFactory.getModel(ChatBusiness.class).getMoneyBalance(getActivity(), new HttpCallBack<WalletModel.DataBean>() {
            @Override
            public void onSuccess(WalletModel.DataBean result) {
                if (result.getCoinNum() >= getCoinByCallTaskType(callTaskType)) {
                    ((TRTCAVCallImpl) TRTCAVCallImpl.sharedInstance(getActivity()))
                            .setData(callTaskType, ReturnUtil.getUid(getActivity()));
                    mChatLayout.getInputLayout().startVideoCall(ChatFragment.this, callTaskType);
                } else {
                    ToastUtils.showShort("金币余额不足");
                }
                loadDialog.dismiss();
            }

            @Override
            public void onFailure(String errorMessage) {
                super.onFailure(errorMessage);
                loadDialog.dismiss();
            }
        });
    }

    /**
     * Unregisters from EventBus and leaves the chat in the layout when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mChatLayout.exitChat();
    }


    /**
     * The first item toggles between unblock and block from data, and is block when data is null;
     * the second item is always report. The sheet is capped at 75% of screen height. Any selection
     * other than the two block labels opens UserReportActivity.
     */
    private void showPopupWindow(String id) {

        List<String> datas = new ArrayList<>();
        if (data != null) {
            datas.add(data.getData() == 1 ? "取消拉黑" : "拉黑");
        } else {
            datas.add("拉黑");
        }
        datas.add("举报");

        new XPopup.Builder(getActivity()).isDestroyOnDismiss(true)
                .maxHeight((int) (ScreenUtil.getScreenHeight(getActivity()) * .75))
                .asCustom(new BottomListDialog(getActivity(), datas, new BottomListDialog.CallBack() {
                    @Override
                    public void select(String select) {
                        if ("拉黑".equals(select)) {
                            // Both block actions go through a confirmation dialog before any
                            // request is sent.
                            new DefaultInfoDialog(getActivity(), "拉黑此用户？", "拉黑", true, R.mipmap.icon_default_dialog_lh, R.mipmap.icon_default_dialog_bg, () -> {
                                setBlack(id);
                            }).show();
                        } else if ("取消拉黑".equals(select)) {
                            new DefaultInfoDialog(getActivity(), "取消拉黑此用户？", "确定", true, R.mipmap.icon_default_dialog_qxlh, R.mipmap.icon_default_dialog_bg, () -> {
                                delBlack(id);
                            }).show();
                        } else {
                            UserReportActivity.startActivity(getActivity(), id);
                        }

                    }
                })).show();

    }

    /**
     * Writes the given alpha into the host window's layout attributes; Android window alpha runs
     * from 0 to 1.
     */
    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Shows the host ChatActivity's progress and posts the peer id, then stores the parsed
     * MsgIntData in data. Progress is dismissed on both the success and error callbacks, and a
     * failed result shows the returned code as a toast.
     */
    private void isBlack(String userId) {
        ((ChatActivity) getActivity()).showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        OkGoBase.postHeadNetInfo(getActivity(), "https://api.example//app/system/black", params, new StringCallback() {
            @Override
            public void onSuccess(String responseBody, Call call, Response response) {
                ((ChatActivity) getActivity()).dismissProgress();
                ReturnUtil.isOk(getActivity(), responseBody, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String json) {
                        data = GsonUtils.fromJson(json, MsgIntData.class);
                        data.getData();
                    }

                    @Override
                    protected void onFailure(String code) {
                        ToastUtils.showShort(code);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ((ChatActivity) getActivity()).dismissProgress();
            }
        });
    }

    /**
     * Posts the peer id to the add-block endpoint; on success it deletes the local conversation
     * and closes the screen, so there is no in-place state update.
     */
    private void setBlack(String userId) {
        ((ChatActivity) getActivity()).showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        OkGoBase.postHeadNetInfo(getActivity(), "https://api.example//app/system/addBlack", params, new StringCallback() {
            @Override
            public void onSuccess(String responseBody, Call call, Response response) {
                ((ChatActivity) getActivity()).dismissProgress();
                ReturnUtil.isOk(getActivity(), responseBody, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String json) {
                        ConversationManagerKit.getInstance().deleteConversation(mChatInfo.getId(), false);
                        getActivity().finish();
                    }

                    @Override
                    protected void onFailure(String code) {
                        ToastUtils.showShort(code);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ((ChatActivity) getActivity()).dismissProgress();
            }
        });
    }

    /**
     * On success only the local flag is reset to 0, so the next menu offers block again without
     * another isBlack query.
     */
    private void delBlack(String userId) {
        ((ChatActivity) getActivity()).showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        OkGoBase.postHeadNetInfo(getActivity(), "https://api.example//app/system/delBlack", params, new StringCallback() {
            @Override
            public void onSuccess(String responseBody, Call call, Response response) {
                ((ChatActivity) getActivity()).dismissProgress();
                ReturnUtil.isOk(getActivity(), responseBody, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String json) {
                        data.setData(0);
                    }

                    @Override
                    protected void onFailure(String code) {
                        ToastUtils.showShort(code);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ((ChatActivity) getActivity()).dismissProgress();
            }
        });
    }

    /**
     * Posts the gift id and peer id, with the same progress handling as the blacklist calls.
     */
    private void giveGift(String userId, GiftModel gift) {
        ((ChatActivity) getActivity()).showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("id", gift.getId());
        params.put("userId", userId);
        OkGoBase.postHeadNetInfo(getActivity(), "https://api.example//app/gift/giveGift", params, new StringCallback() {
            @Override
            public void onSuccess(String responseBody, Call call, Response response) {
                ((ChatActivity) getActivity()).dismissProgress();
                ReturnUtil.isOk(getActivity(), responseBody, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String json) {
                        Log.e("TAG", "赠送礼物: " + json);
                        // The whole response body is parsed here; its data is the new coin count,
                        // stored both through ReturnUtil and in the input layout.
                        GiveGiftModel giveGiftModel = GsonUtils.fromJson(responseBody, GiveGiftModel.class);
                        ReturnUtil.setCoinNumber(getActivity(), giveGiftModel.getData());
                        ToastUtil.toastLongMessage("赠送成功");
                        mChatLayout.getInputLayout().setCoinNumber(giveGiftModel.getData());
                    }

                    @Override
                    protected void onFailure(String code) {
                        ToastUtils.showShort(code);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ((ChatActivity) getActivity()).dismissProgress();
            }
        });
    }

    /**
     * Triggered after a video call. It reads the last adapter item's custom element as JSON,
     * parses it as MessageCustomBean, and parses that bean's data as CallModel. The comment dialog
     * gets the call type and whether the user hung up themselves, and the submitted text is sent
     * with the bean's invite ID.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(VideoCallEvent event) {
        MessageListAdapter adapter = (MessageListAdapter) mChatLayout.getMessageLayout().getAdapter();
        // Relies on the newest list item being the call's custom message; it decodes the raw bytes
        // with the platform default charset.
        String json = new String(adapter.getItem(adapter.getItemCount() - 1).getTimMessage().getCustomElem().getData());

        MessageCustomBean messageCustomBean = GsonUtils.fromJson(json, MessageCustomBean.class);
        LogUtils.e("tag", "==onEventBus=json===" + json);
        CallModel model = GsonUtils.fromJson(messageCustomBean.getData(), CallModel.class);
        new XPopup.Builder(getActivity())
                .asCustom(new CommmentDialog(getActivity(), model.callTaskType, event.isSelfHangup(), new CommmentDialog.CallBack() {
                    @Override
                    public void comment(String sendText, CommmentDialog dialog) {
                        showProgress();
                        ModelFactory.getModel(ChatBusiness.class).videoCallComment(getActivity(), sendText, messageCustomBean.getInviteID(), new HttpCallBack<String>() {
                            @Override
                            public void onSuccess(String result) {
                                ToastUtils.showShort("评价成功");
                                dialog.dismiss();
                                loadDialog.dismiss();
                            }

                            @Override
                            public void onFailure(String errorMessage) {
                                super.onFailure(errorMessage);
                                loadDialog.dismiss();
                            }
                        });
                    }
                })).show();


    }


    /**
     * Recomputes isReplay from scratch on each load. For example, messages [self, self, peer] give
     * true, and an empty list or an all-self list gives false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageLoadEvent event) {
        List<MessageInfo> infos = event.getmDataSource();
        isReplay = false;
        for (int i = 0; i < infos.size(); i++) {
            if (!infos.get(i).isSelf()) {
                isReplay = true;
                break;
            }
        }
    }

    /**
     * Creates the loading popup once and shows it only if it is not already showing, so repeated
     * calls do not stack popups.
     */
    public void showProgress() {
        if (loadDialog == null) {
            loadDialog = new XPopup.Builder(getActivity()).asLoading();
        }
        if (!loadDialog.isShow()) {
            loadDialog.show();
        }
    }


    /**
     * Coin cost per call type: 1 costs 6, 2 costs 8, and any other value, including 0 or 3, costs
     * 12.
     */
    private int getCoinByCallTaskType(int callTaskType) {
        if (callTaskType == 1) {
            return 6;
        } else if (callTaskType == 2) {
            return 8;
        } else {
            return 12;
        }
    }
}

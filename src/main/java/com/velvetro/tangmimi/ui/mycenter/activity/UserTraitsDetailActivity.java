/*
 * Shows one user's trait entry as a header above a TraitsRecommendFragment list, with the avatar,
 * name, age badge, description, like count and a media banner, plus actions to like, report, send
 * a gift or start a chat. onCreateViewAfter inflates the header, hands it to the fragment, wires
 * the buttons and then calls getUserTraitsDetail, whose callback fills dataBean and the header.
 * The like, gift and chat handlers read the dataBean and isLoved that this load sets. Gift and
 * chat share one flow: isChooseLT records which button began it, so a successful giveGift either
 * stays on this screen or opens the chat.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.ModelFactory;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.home.activity.UserDetailActivity;
import com.velvetro.tangmimi.ui.home.activity.UserReportActivity;
import com.velvetro.tangmimi.ui.home.model.GiftListModel;
import com.velvetro.tangmimi.ui.home.model.GiveGiftModel;
import com.velvetro.tangmimi.ui.mycenter.buiness.TraitsBusiness;
import com.velvetro.tangmimi.ui.mycenter.fragment.TraitsRecommendFragment;
import com.velvetro.tangmimi.ui.mycenter.model.UserTraitsDetailBean;
import com.velvetro.tangmimi.ui.news.chat.ChatActivity;
import com.velvetro.tangmimi.ui.track.activity.TrackVideoPlayActivity;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.GlideUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.util.WidgetHelper;
import com.velvetro.tangmimi.widget.BottomListDialog;
import com.velvetro.tangmimi.widget.DefaultInfoDialog;
import com.velvetro.tangmimi.widget.GiftDialog;
import com.velvetro.tangmimi.widget.RoundTextView;
import com.lzy.okgo.callback.StringCallback;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.qcloud.tim.uikit.component.gift.GiftModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能：特质详情
 */
public class UserTraitsDetailActivity extends BaseActivity {
    XBanner mBanner;
    ImageView mIvHead;
    ImageView mIvMore;
    TextView mTvName;
    TextView mTvKind;
    TextView mTvDesc;
    RoundTextView mTvAge;
    ImageView mIvBack;
    ImageView mIvLevel;
    TextView mTvLoveCount;
    ImageView mIvLove;
    ImageView mIvLiwu;
    ImageView mIvChat;
    ImageView mIvVideoIcon;
    /**
     * userId is the trait's owner, id identifies the entry for the like and detail requests, and
     * qualityId is only passed on to the fragment; all three come from the start intent.
     */
    String userId, id, qualityId;
    /**
     * The single menu entry; the dialog callback ignores which text was picked and always opens
     * the report screen for userId.
     */
    String[] titleArray = new String[]{"举报"};
    /**
     * Set by the success callback of getUserTraitsDetail; gift and chat code also writes chatFlag
     * back into it.
     */
    UserTraitsDetailBean.DataBean dataBean;
    /**
     * Seeded from the loaded isLike flag and flipped only after a like request succeeds.
     */
    boolean isLoved;
    /**
     * True when the flow was started from the chat button and false from the gift button;
     * showGiftDialog and giveGift branch on it.
     */
    private boolean isChooseLT = false;

    /**
     * onCreateViewAfter reads the three values back under these same keys.
     */
    public static void start(Context context, String userId, String id, String qualityId) {
        Intent starter = new Intent(context, UserTraitsDetailActivity.class);
        starter.putExtra("userId", userId);
        starter.putExtra("id", id);
        starter.putExtra("qualityId", qualityId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // Inflated without a parent because the fragment receives it through setHeaderView, so
        // every header view is looked up on this view and not on the activity.
        View view = LayoutInflater.from(this).inflate(R.layout.header_user_traits_detail, null);
        mIvBack = view.findViewById(R.id.iv_back);
        mIvLevel = view.findViewById(R.id.iv_level);
        mIvMore = view.findViewById(R.id.iv_more);
        mIvHead = view.findViewById(R.id.iv_head);
        mTvName = view.findViewById(R.id.tv_name);
        mTvKind = view.findViewById(R.id.tv_kind);
        mTvDesc = view.findViewById(R.id.tv_desc);
        mTvAge = view.findViewById(R.id.tv_age);
        mTvLoveCount = view.findViewById(R.id.tv_love_count);
        mIvLove = view.findViewById(R.id.iv_love);
        mIvLiwu = view.findViewById(R.id.iv_liwu);
        mIvChat = view.findViewById(R.id.iv_chat);
        mIvVideoIcon = view.findViewById(R.id.img_video_icon);
        mBanner = view.findViewById(R.id.banner);

        userId = getIntent().getStringExtra("userId");
        id = getIntent().getStringExtra("id");
        qualityId = getIntent().getStringExtra("qualityId");
        String loginId = ReturnUtil.getUid(mContext);
        //若是自己的才可以编辑
        TraitsRecommendFragment fragment = new TraitsRecommendFragment();
        Bundle bundle = new Bundle();
        // isOwn is true only when the logged-in id equals the owner id; qualityId is passed to the
        // fragment under the key id.
        bundle.putBoolean("isOwn", loginId.equals(userId));
        bundle.putString("id", qualityId);
        bundle.putInt("type",1);
        fragment.setArguments(bundle);
        fragment.setHeaderView(view);
        FragmentUtils.replace(getSupportFragmentManager(), fragment, R.id.fl_content,
                getClass().getSimpleName());

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更多按钮
                WidgetHelper.showBottomListDialog(UserTraitsDetailActivity.this,
                        Arrays.asList(titleArray), new BottomListDialog.CallBack() {
                            @Override
                            public void select(String text) {
                                UserReportActivity.startActivity(UserTraitsDetailActivity.this, userId);
                            }
                        });
            }
        });

        mIvLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the opposite of the current state, so the one button both likes and
                // unlikes; if the request does not succeed, nothing changes locally.
                ModelFactory.getModel(TraitsBusiness.class).dainZanTraits(
                        UserTraitsDetailActivity.this,
                        id, !isLoved, new HttpCallBack<String>() {
                            @Override
                            public void onSuccess(String obj) {
                                // The label is computed from the count loaded in
                                // getUserTraitsDetail, which this handler never updates: with a
                                // loaded count of 3, liking shows 4 and unliking shows 2, while a
                                // loaded count of 1 or 0 makes unliking fall back to the
                                // first-like prompt.
                                isLoved = !isLoved;
                                if (isLoved) {
                                    mTvLoveCount.setText(dataBean.getLikes() + 1 + "位用户点赞");
                                } else {
                                    if (dataBean.getLikes() > 1) {
                                        mTvLoveCount.setText(dataBean.getLikes() - 1 + "位用户点赞");
                                    } else {
                                        mTvLoveCount.setText("做第一个给" + (dataBean.getGender() == Constants.SEX_MAN ? "他" : "她") + "点赞的人吧");
                                    }
                                }
                                mIvLove.setImageResource(isLoved ? R.mipmap.btn_loved : R.mipmap.btn_love);
                            }
                        });
            }
        });

        mIvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //其他用户的信息
                UserDetailActivity.startActivity(UserTraitsDetailActivity.this, userId);
            }
        });

        mIvLiwu.setOnClickListener(view1 -> {
            // Continues only when navToLogain returns true, and then refuses a gift to the entry's
            // own owner.
            if (!AllUtils.navToLogain(mActivity))
                return;
            if (ReturnUtil.getUid(mContext).equals(userId)) {
                showToast("不能给自己送礼物");
                return;
            }
            // Marks a plain gift, so a successful giveGift does not open the chat; the app-wide
            // cached gift list is used when it is filled, otherwise showGift fetches it first.
            isChooseLT = false;
            if (App.getInstance().listGift.size() > 0) {
                showGiftDialog(App.getInstance().listGift);
            } else {
                showGift();
            }
        });

        mIvChat.setOnClickListener(view1 -> {
            if (!AllUtils.navToLogain(mActivity))
                return;
            if (ReturnUtil.getUid(mContext).equals(userId)) {
                showToast("不能和自己聊天");
                return;
            }
            // Marks the chat path, so a gift sent on the way leads straight into the chat.
            isChooseLT = true;
            goChat();
        });

        // The header stays empty until this request returns.
        getUserTraitsDetail();
    }

    /**
     * Requests the entry by id and owner id; the callback copies every header field from the
     * result, seeds isLoved and builds the banner.
     */
    public void getUserTraitsDetail() {
        ModelFactory.getModel(TraitsBusiness.class).
                getUserTraitsDetail(this, id, userId,
                        new HttpCallBack<UserTraitsDetailBean.DataBean>() {
                            @Override
                            public void onSuccess(UserTraitsDetailBean.DataBean dataBean) {
                                UserTraitsDetailActivity.this.dataBean = dataBean;
                                AllUtils.setVipImg(mIvLevel, dataBean.getVipType());
                                GlideUtils.setImage(dataBean.getHeadImg(), mIvHead);
                                mTvName.setText(dataBean.getNickname());
                                mTvAge.setText(dataBean.getAge() + "岁");
                                mIvVideoIcon.setVisibility(dataBean.getVideoAuth() == 1 ? View.VISIBLE : View.GONE);
                                mTvAge.setTextColor(UserTraitsDetailActivity.this.dataBean.getGender() == Constants.SEX_MAN ? ContextCompat.getColor(mContext, R.color.color_man) : ContextCompat.getColor(mContext,
                                        R.color.color_woman));
                                mTvAge.setRtvBorderColorGroundColor(UserTraitsDetailActivity.this.dataBean.getGender() == Constants.SEX_MAN ? ContextCompat.getColor(mContext, R.color.color_man) : ContextCompat.getColor(mContext,
                                        R.color.color_woman));
                                mTvKind.setText(dataBean.getQualityName());
                                // Only an isLike of exactly 1 counts as liked.
                                isLoved = dataBean.getIsLike() == 1;

                                mTvDesc.setText(dataBean.getContent());
                                // The like button stays enabled whatever the like count.
                                if (UserTraitsDetailActivity.this.dataBean.getLikes() > 0) {
                                    mTvLoveCount.setText(dataBean.getLikes() + "位用户点赞");
                                    mIvLove.setEnabled(true);
                                } else {
                                    mTvLoveCount.setText("做第一个给" + (UserTraitsDetailActivity.this.dataBean.getGender() == Constants.SEX_MAN ? "他" : "她") + "点赞的人吧");
                                    mIvLove.setEnabled(true);
                                }

                                ArrayList list = new ArrayList<>();
                                String[] mediaList = null;
                                // isImg is true when imgUrl is empty; it then hides the play icon
                                // and makes banner taps open the photo viewer instead of the video
                                // player.
                                boolean isImg = StringUtils.isEmpty(dataBean.getImgUrl());
                                // fileUrl holds comma-separated media addresses: a value with two
                                // entries gives two banner pages, and an empty value leaves the
                                // list and the banner empty.
                                if (!StringUtils.isEmpty(dataBean.getFileUrl())) {
                                    mediaList = dataBean.getFileUrl().split(",");
                                }
                                if (mediaList != null) {
                                    list.addAll(Arrays.asList(mediaList));
                                }

                                mBanner.setBannerData(R.layout.item_banner_img, list);
                                mBanner.loadImage(new XBanner.XBannerAdapter() {
                                    @Override
                                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                                        ImageView iv_img = view.findViewById(R.id.iv_banner);
                                        ImageView iv_play = view.findViewById(R.id.iv_play);
                                        iv_play.setVisibility(isImg ? View.GONE : View.VISIBLE);
                                        // Loads by position from the local list, which holds the
                                        // same entries as the banner data.
                                        Glide.with(getContentView()).load(list.get(position)).into(iv_img);
                                    }
                                });
                                mBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {

                                    @Override
                                    public void onItemClick(XBanner banner, Object model, View view, int position) {
                                        if (!isImg) {
                                            // Plays the video with fileUrl as the source and
                                            // imgUrl passed alongside; the tapped position is not
                                            // used on this path.
                                            TrackVideoPlayActivity.startActivity(mActivity, UserTraitsDetailActivity.this.dataBean.getFileUrl(), UserTraitsDetailActivity.this.dataBean.getImgUrl());
                                        } else {
                                            // Opens the photo viewer at the tapped index over the
                                            // whole list.
                                            AllUtils.showPhotoDialog(getSupportFragmentManager(), position, list);
                                        }
                                    }
                                });
                            }
                        });
    }

    /**
     * With gender 2, chat needs showNotVipDialog to return true and then either chatFlag already
     * set or a gift sent first; for any other gender, isVipNotDialog returning true opens the chat
     * directly, else showNotSexAuthenticationDialog must return true.
     */
    private void goChat() {
        if (dataBean.getGender() == 2) {
            if (AllUtils.showNotVipDialog(mActivity, mActivity.getString(R.string.dialog_content_2))) {
                if (dataBean.isChatFlag()) {
                    navToChat();
                } else {
                    if (App.getInstance().listGift.size() > 0) {
                        showGiftDialog(App.getInstance().listGift);
                    } else {
                        showGift();
                    }
                }
            }
        } else {
            if (AllUtils.isVipNotDialog(mActivity)) {
                navToChat();
            } else {
                if (AllUtils.showNotSexAuthenticationDialog(mActivity, "完成视频认证才可和他聊天哦！")) {
                    navToChat();
                }
            }
        }
    }

    private void navToChat() {
        ChatActivity.navToActivity(mActivity, userId, dataBean.getNickname(), dataBean.getHeadImg());
    }

    /**
     * On the chat path an info dialog comes first and the gift picker opens only from its confirm
     * action; on the gift path the picker opens at once. A null list skips the picker on both
     * paths.
     */
    private void showGiftDialog(List<GiftModel> list) {
        if (isChooseLT) {
            new DefaultInfoDialog(mActivity, "送个礼物女生回复率高达98%", "送礼聊天",
                    true, R.mipmap.icon_default_dialog_gift, R.mipmap.icon_default_dialog_bg,
                    () -> {
                        if (list != null) {

                            new GiftDialog(mActivity, list, model -> {
                                giveGift(model);
                            }).show(mActivity.getSupportFragmentManager(), "");
                        }
                    }).show();
        } else {
            if (list != null) {
                new GiftDialog(mActivity, list, model -> {
                    giveGift(model);
                }).show(mActivity.getSupportFragmentManager(), "");
            }
        }
    }

    /**
     * Fetches the gift list with no parameters; on success it refills the app-wide cache so later
     * taps skip this request, stores the returned coin balance and opens the picker with the fresh
     * list.
     */
    private void showGift() {
        showProgress();
        HashMap<String, String> paramsMap = new HashMap<>();
        OkGoBase.postHeadNetInfo(mActivity,
                "https://app.api.example//app/gift/list",
                paramsMap,
                new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Dismissed on both the success and error callbacks, before the response
                        // is checked.
                        dismissProgress();
                        ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                            @Override
                            protected void onSuccess(String bean) {
                                Log.e(TAG, "礼物列表: " + bean);
                                GiftListModel giftListModel = GsonUtils.fromJson(bean,
                                        GiftListModel.class);

                                // Cleared before adding, so a repeated fetch replaces the cached
                                // gifts rather than duplicating them.
                                App.getInstance().listGift.clear();
                                App.getInstance().listGift.addAll(giftListModel.getData().getGift());

                                ReturnUtil.setCoinNumber(mContext,
                                        giftListModel.getData().getCoinNum() + "");
                                showGiftDialog(giftListModel.getData().getGift());
                            }

                            @Override
                            protected void onFailure(String message) {
                                ToastUtils.showShort(message);
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissProgress();
                    }
                }
        );
    }

    /**
     * Sends the chosen gift id and the recipient's id; on success it stores the new coin balance,
     * sets chatFlag so that goChat later skips the gift step, and opens the chat only when
     * isChooseLT is set.
     */
    private void giveGift(GiftModel model) {
        showProgress();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", model.getId());
        paramsMap.put("userId", userId);
        OkGoBase.postHeadNetInfo(mActivity, "https://app.api.example//app/gift/giveGift",
                paramsMap, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissProgress();
                        ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                            @Override
                            protected void onSuccess(String bean) {
                                Log.e(TAG, "赠送礼物: " + bean);
                                // Parses the whole response string s, not the unwrapped bean, and
                                // takes its data as the coin balance.
                                GiveGiftModel giftModel = GsonUtils.fromJson(s,
                                        GiveGiftModel.class);
                                ReturnUtil.setCoinNumber(mContext, giftModel.getData());

                                showToast("赠送成功");

                                dataBean.setChatFlag(true);
                                if (isChooseLT) {
                                    navToChat();
                                }
                            }

                            @Override
                            protected void onFailure(String message) {
                                ToastUtils.showShort(message);
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissProgress();
                    }
                });
    }


    /**
     * Layout of the activity itself; the header is a separate layout inflated in onCreateViewAfter
     * and shown through the fragment placed in fl_content.
     */
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_traits_detail;
    }
}

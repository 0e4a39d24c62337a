/*
 * Shows another user's profile page. onCreateViewAfter reads the target user id from the "arg_tag"
 * extra, and postUserInfo fetches the profile, parses it into mUserDataExhibitionInfo and hands it
 * to initData, which fills the views and attaches most click handlers. Each action (follow, block,
 * gift, chat, greeting, phone number, video) posts to the server through OkGoBase and checks the
 * reply with ReturnUtil.isOk. On success it updates the shared model in place and refreshes the
 * matching view. Most actions first pass AllUtils login, VIP or verification gates, and the gift
 * and chat paths share the isChooseLT flag.
 */
package com.velvetro.tangmimi.ui.home.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.MsgS;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.home.adapter.UserDataAdapter;
import com.velvetro.tangmimi.ui.home.adapter.UserDetailDynamicAdapter;
import com.velvetro.tangmimi.ui.home.adapter.UserGiftAdapter;
import com.velvetro.tangmimi.ui.home.model.DefaultModel;
import com.velvetro.tangmimi.ui.home.model.GiftListModel;
import com.velvetro.tangmimi.ui.home.model.GiveGiftModel;
import com.velvetro.tangmimi.ui.home.model.ModelUserDetailVideo;
import com.velvetro.tangmimi.ui.home.model.UserDataEntity;
import com.velvetro.tangmimi.ui.home.model.UserDetailModel;
import com.velvetro.tangmimi.ui.mycenter.activity.HimLikeTraitDetail;
import com.velvetro.tangmimi.ui.mycenter.activity.MyInviteActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.MyPhotosActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.TraitsDetailActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.TraitsListActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.UserTrackActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.VipCenterActivity;
import com.velvetro.tangmimi.ui.mycenter.model.TraitsListItemBean;
import com.velvetro.tangmimi.ui.mycenter.view.UserHaveTraitsAdapter;
import com.velvetro.tangmimi.ui.mycenter.view.UserTraitsAdapter;
import com.velvetro.tangmimi.ui.news.chat.ChatActivity;
import com.velvetro.tangmimi.ui.track.activity.TrackDetailsActivity;
import com.velvetro.tangmimi.ui.track.activity.TrackVideoPlayActivity;
import com.velvetro.tangmimi.ui.track.model.TrackTabDetail;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.util.SPUtils;
import com.velvetro.tangmimi.util.ScreenUtil;
import com.velvetro.tangmimi.widget.BottomListDialog;
import com.velvetro.tangmimi.widget.ChooseDialog;
import com.velvetro.tangmimi.widget.DefaultInfoDialog;
import com.velvetro.tangmimi.widget.DefaultInfoInputDialog;
import com.velvetro.tangmimi.widget.GiftDialog;
import com.velvetro.tangmimi.widget.StatusBarHeightView;
import com.velvetro.tangmimi.widget.flowlayout.TagFlowLayout;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.callback.StringCallback;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.qcloud.tim.uikit.component.gift.GiftModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Holds one loaded profile per screen. Handlers that read mUserDataExhibitionInfo are attached
 * only inside initData, so a tap before the first successful load finds no listener, apart from
 * the menu, which has its own null guard.
 */
public class UserDetailActivity extends BaseActivity {

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.bf)
    ImageView bf;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.linearLayout10)
    LinearLayout linearLayout10;
    @BindView(R.id.car)
    TextView car;
    @BindView(R.id.mTV)
    TextView mTV;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.img_gz)
    ImageView img_gz;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.recyclerViewXc)
    RecyclerView recyclerViewXc;
    @BindView(R.id.banner)
    XBanner mBanner;
    @BindView(R.id.ll_dt)
    LinearLayout ll_dt;
    @BindView(R.id.content_lx)
    TextView content_lx;
    @BindView(R.id.content_yy)
    TextView content_yy;
    @BindView(R.id.ll_gift)
    LinearLayout ll_gift;
    @BindView(R.id.ll_traits)
    LinearLayout ll_traits;
    @BindView(R.id.ll_traits_more)
    LinearLayout ll_traits_more;
    @BindView(R.id.traits_recyclerview)
    RecyclerView traitsRecyclerview;
    @BindView(R.id.ll_like_traits)
    LinearLayout ll_like_traits;
    @BindView(R.id.ll_like_traits_more)
    LinearLayout ll_like_traits_more;
    @BindView(R.id.traits_like_recyclerview)
    RecyclerView traitsLikeRecyclerview;
    @BindView(R.id.gift_tv)
    TextView giftTv;
    @BindView(R.id.recyclerViewGift)
    RecyclerView recyclerViewGift;
    @BindView(R.id.fl_search_records)
    TagFlowLayout mFlSearchRecords;
    @BindView(R.id.recyclerViewUserData)
    RecyclerView recyclerViewUserData;
    @BindView(R.id.cl_lx)
    ConstraintLayout cl_lx;
    @BindView(R.id.cl_yy)
    ConstraintLayout cl_yy;
    @BindView(R.id.cl_yq)
    ConstraintLayout cl_yq;
    @BindView(R.id.cl_kf)
    ConstraintLayout cl_kf;
    @BindView(R.id.img_bt_1)
    ImageView img_bt_1;
    @BindView(R.id.tv_bt_1)
    TextView tv_bt_1;
    @BindView(R.id.img_bt_2)
    ImageView img_bt_2;
    @BindView(R.id.img_bt_3)
    TextView img_bt_3;
    /**
     * Target user id, sent as "userId" in every request on this page. It starts as an empty string
     * and is replaced in onCreateViewAfter with the intent extra, which is null if the caller gave
     * none.
     */
    public String id = "";
    /**
     * Parsed profile response, null until postUserInfo succeeds. Follow, block, gift and phone
     * callbacks update its DataBean in place rather than refetching, so it is the single source
     * for the current follow, block, chat and phone-seen state.
     */
    UserDetailModel mUserDataExhibitionInfo;
    @BindView(R.id.ll_img_more)
    LinearLayout ll_img_more;
    @BindView(R.id.status_bar)
    StatusBarHeightView status_bar;
    @BindView(R.id.ll_lx)
    LinearLayout ll_lx;
    @BindView(R.id.ll_dt_more)
    LinearLayout ll_dt_more;
    /**
     * Records which bottom button started the gift flow. True means chat (img_bt_2), so
     * showGiftDialog first shows a prompt and a successful giveGift goes on into chat. False means
     * the plain gift button, which opens the gift picker directly and stays on this page after
     * sending.
     */
    private boolean isChooseLT = false;


    /**
     * Entry point for other screens. It compares the requested id with the logged-in uid from
     * ReturnUtil. When they match it only shows a toast, so a user never opens their own profile.
     * Otherwise it starts UserDetailNewActivity with the id in "arg_tag", the same extra key this
     * activity reads in onCreateViewAfter.
     */
    public static void startActivity(Context mContext, String id) {
        if (!id.equals(ReturnUtil.getUid(mContext))) {
            Intent intent = new Intent(mContext, UserDetailNewActivity.class);
            intent.putExtra("arg_tag", id);
            ActivityUtils.startActivity(intent);
        } else {
            ToastUtils.showShort("不能查看自己哦");
        }
    }

    @Override
    protected void initImmersionBar() {
        // Uses light status bar icons (dark font off) because the page opens over a banner image,
        // with the status bar view faded in only as the user scrolls.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_user_detail;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        // The order matters. initView only needs the scroll view and screen width, but id must be
        // read from the intent before postUserInfo, because that request sends it as "userId".
        super.onCreateViewAfter(savedInstanceState);
        initView();
        id = getIntent().getStringExtra("arg_tag");
        postUserInfo();
    }


    private void initView() {
        // Fade distance for the status bar: (screen width − 60dp in px) / 2. The subtraction and
        // division are integer math, and the + 0.0f only turns the result into a float afterwards.
        // For example, a 1080px-wide screen at density 3 gives (1080 − 180) / 2 = 450.
        float bannerHeight = (getWindWight()[0] - ConvertUtils.dp2px(60)) / 2 + 0.0f;
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Alpha grows linearly with scroll offset. With bannerHeight 450, scrollY 0 gives 0
            // (fully transparent), 225 gives 0.5, and 450 gives 1. Larger offsets give values
            // above 1.
            status_bar.setAlpha(scrollY / bannerHeight);
        });
    }

    @Override
    protected void save(View v) {
        // After the base handling it requires a login through AllUtils.navToLogain, then opens the
        // block/report menu.
        super.save(v);
        // The menu reads the loaded profile, so it does nothing until postUserInfo has succeeded.
        if (!AllUtils.navToLogain(mActivity)) return;
        showPopu();
    }

    /**
     * Builds a two-entry bottom sheet, with block or unblock first and report second. The first
     * label and its confirmation prompt are chosen from the block flag when the sheet opens.
     */
    public void showPopu() {
        // Guards against a tap before postUserInfo has filled the model, since every label below
        // reads it.
        if (mUserDataExhibitionInfo == null || mUserDataExhibitionInfo.getData() == null) return;
        String action = mUserDataExhibitionInfo.getData().isBlackFlag() ? "取消拉黑" : "拉黑";
        String prompt = mUserDataExhibitionInfo.getData().isBlackFlag() ? "取消拉黑此用户？" : "拉黑此用户？";
        List<String> dataList = new ArrayList<>();
        dataList.add(action);
        dataList.add("举报");
        XPopup.Builder builder = new XPopup.Builder(this);
        // The sheet is capped at 75% of the screen height. For example, a 2400px-tall screen gives
        // a max height of 1800px, and longer lists scroll inside it.
        int screenHeight = (int) (ScreenUtil.getScreenHeight(this) * 0.75);  //屏幕高度
        builder.isDestroyOnDismiss(true).maxHeight(screenHeight);  //设置高度限制
        builder.asCustom(new BottomListDialog(this, dataList, new BottomListDialog.CallBack() {
            @Override
            public void select(String item) {
                // Report is matched by its label text. Any other item is treated as the block
                // toggle and asks for confirmation with ChooseDialog first.
                if ("举报".equals(item)) {
                    UserReportActivity.startActivity(mActivity, id);
                } else {
                    new ChooseDialog(mActivity, prompt, action, false, () -> {
                        // The flag is read again when the user confirms rather than taken from
                        // when the sheet opened. delBlack or setBlack is chosen from the state at
                        // that moment.
                        if (mUserDataExhibitionInfo.getData().isBlackFlag()) {
                            delBlack();
                        } else {
                            setBlack();
                        }
                    }).show();
                }
            }
        })).show();
    }

    /**
     * Renders the whole profile from mUserDataExhibitionInfo and attaches the click handlers that
     * depend on it. It is called after each successful postUserInfo. Every section is shown or
     * hidden from its own field, so missing data collapses that block instead of leaving it empty.
     */
    private void initData() {
        UserDetailModel.DataBean mUserdetailModel = mUserDataExhibitionInfo.getData();
        if (mUserdetailModel != null) {
            //视频
            bf.setVisibility(mUserdetailModel.getVideoAuth() == 1 && !TextUtils.isEmpty(mUserdetailModel.getAuthUrl()) ? View.VISIBLE : View.GONE);
            // On the first play on this device, a notice dialog appears. Confirming it sets the
            // "isFirstInVideo" preference and starts playback, so later taps skip the notice and
            // go straight to playVideo.
            bf.setOnClickListener(v -> {
                if (!SPUtils.getBooleanSharePre(mContext, "isFirstInVideo")) {
                    new DefaultInfoDialog(mActivity, "你查看的视频均为无美颜自拍视频拒绝欺骗，还原真实、真诚的他！", "知道了",
                            R.mipmap.icon_default_dialog_one_play_video, R.mipmap.icon_default_dialog_bg,
                            () -> {
                                SPUtils.setBooleanSharePre(mContext, "isFirstInVideo", true);
                                playVideo(mUserdetailModel);
                            }).show();

                } else {
                    playVideo(mUserdetailModel);
                }
            });
            //认证车辆
            image.setVisibility(mUserdetailModel.getAuthCarNum() == null ? View.INVISIBLE : View.VISIBLE);
            // With no car plate, the car block is hidden with INVISIBLE rather than GONE, so the
            // layout keeps its space. The placeholder text is set even though it is not visible.
            linearLayout10.setVisibility(mUserdetailModel.getAuthCarNum() == null ? View.INVISIBLE : View.VISIBLE);
            car.setVisibility(mUserdetailModel.getAuthCarNum() == null ? View.INVISIBLE : View.VISIBLE);
            car.setText(mUserdetailModel.getAuthCarNum() == null ? "未认证车辆" : mUserdetailModel.getAuthCarNum());

            //昵称
            mTV.setText(mUserdetailModel.getNickName());
            // The nickname is written to two views: mTV, which is part of the profile details, and
            // mTvNickname, a second title view.
            mTvNickname.setText(mUserdetailModel.getNickName());
            //年龄/收入或身高/城市
            content.setText(mUserdetailModel.getGender() == Constants.SEX_MAN ? mUserdetailModel.getAge() + "岁/" + mUserdetailModel.getIncome() + "/" + mUserdetailModel.getCityName() :
                    mUserdetailModel.getAge() + "岁/" + mUserdetailModel.getHeight() + "/" + mUserdetailModel.getCityName());
            //关注
            img_gz.setImageResource(mUserdetailModel.getFollowFlag() == 1 ? R.mipmap.icon_detail_ygz1 : R.mipmap.icon_detail_jgz1);
            //底部
            img_bt_1.setImageResource(mUserdetailModel.getGender() == Constants.SEX_WOMAN ? R.mipmap.icon_detail_sjh : R.mipmap.icon_detail_slw);
            // Both the icon and the label of the first bottom button depend on the profile's
            // gender. SEX_WOMAN profiles get the phone-number action and all others get send-gift,
            // matching the gender == 2 check in the click handler below.
            tv_bt_1.setText(mUserdetailModel.getGender() == Constants.SEX_WOMAN ? "手机号" : "送礼物");

            // The VIP badge appears only when type is 1, and AllUtils.setVipDetailImg picks its
            // image from vipType.
            if (mUserdetailModel.getType() == 1) {
                iv_vip.setVisibility(View.VISIBLE);
                AllUtils.setVipDetailImg(iv_vip, mUserdetailModel.getVipType());
            } else {
                iv_vip.setVisibility(View.GONE);
            }
            //banner设置
            ArrayList<String> bannerImgs = new ArrayList<>();

            // The banner shows the head image plus at most 5 album photos, so 6 images at most.
            int albumListSize = mUserdetailModel.getAlbumList() == null ? 0 : mUserdetailModel.getAlbumList().size() > 5 ? 5 : mUserdetailModel.getAlbumList().size();
            // The head image is always the first banner slide, even if the album is null or empty,
            // so the banner has at least one item.
            bannerImgs.add(mUserdetailModel.getHeadImg());
            for (int i = 0; i < albumListSize; i++) {
                bannerImgs.add(mUserdetailModel.getAlbumList().get(i).getFileUrl());
            }
            // The counter shows the full album size, not the capped banner count. For example, an
            // album of 8 photos gives 6 banner slides (head + 5) but shows "8".
            tv_number.setText(mUserdetailModel.getAlbumList() != null ? "" + mUserdetailModel.getAlbumList().size() : "0");
            mBanner.setBannerData(R.layout.item_home_banner, bannerImgs);
            mBanner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    ImageView iv_banner = view.findViewById(R.id.iv_banner);
                    // Each slide loads by position from the list built above, so slide 0 is always
                    // the head image and slide i is album photo i − 1.
                    Glide.with(getContentView()).load(bannerImgs.get(position)).into(iv_banner);
                }
            });
            //动态
            if (mUserdetailModel.getDynamicList() != null && mUserdetailModel.getDynamicList().size() != 0) {
                ll_dt.setVisibility(View.VISIBLE);
            } else {
                ll_dt.setVisibility(View.GONE);
            }

            LinearLayoutManager layoutManager3 = new LinearLayoutManager(mContext);
            layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerViewXc.setLayoutManager(layoutManager3);
            recyclerViewXc.setItemAnimator(new DefaultItemAnimator());
            // The adapter is created even when the dynamic list is null or empty, since that case
            // only hides the section through ll_dt above.
            UserDetailDynamicAdapter userDetailDynamicAdapter = new UserDetailDynamicAdapter(mUserdetailModel.getDynamicList());
            userDetailDynamicAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (AllUtils.navToLogain(mContext)) {
                    // A null item means the position no longer maps to a list entry, so the tap is
                    // ignored instead of opening details.
                    TrackTabDetail item = (TrackTabDetail) adapter.getItem(position);
                    if (item == null) return;
                    TrackDetailsActivity.startActivity(mActivity, item.getId(), item.getUserId());
                }
            });
            recyclerViewXc.setAdapter(userDetailDynamicAdapter);

            //恋爱邀请
            cl_lx.setVisibility(!TextUtils.isEmpty(mUserdetailModel.getInvite()) ? View.VISIBLE : View.GONE);
            // The invite text and the card's visibility come from the same emptiness check, so a
            // hidden card also has its text cleared.
            content_lx.setText(!TextUtils.isEmpty(mUserdetailModel.getInvite()) ? mUserdetailModel.getInvite() : "");
            //游玩邀请
            cl_yy.setVisibility(!TextUtils.isEmpty(mUserdetailModel.getTravel()) ? View.VISIBLE : View.GONE);
            content_yy.setText(!TextUtils.isEmpty(mUserdetailModel.getTravel()) ? mUserdetailModel.getTravel() : "");
            //特质
            if (mUserdetailModel.getQualityList() != null && mUserdetailModel.getQualityList().size() > 0) {
                ll_traits.setVisibility(View.VISIBLE);
                // At most three traits appear inline. For example, 5 traits show the first 3
                // through subList and reveal the "more" link. Exactly 3 show all of them and hide
                // the link.
                if (mUserdetailModel.getQualityList().size() > 3) {
                    ll_traits_more.setVisibility(View.VISIBLE);
                    //查看更多特质
                    ll_traits_more.setOnClickListener(v -> {
                        // The full list opens for the profile owner's gender and id, with the last
                        // argument false meaning owned traits, as opposed to the liked traits
                        // below.
                        TraitsListActivity.start(mActivity, false, mUserdetailModel.getGender(), id, false);
                    });
                } else {
                    ll_traits_more.setVisibility(View.GONE);
                }

                UserHaveTraitsAdapter userTraitsAdapter = new UserHaveTraitsAdapter(
                        mUserdetailModel.getQualityList().size() > 3 ? mUserdetailModel.getQualityList().subList(0, 3) : mUserdetailModel.getQualityList());

                LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                traitsRecyclerview.setLayoutManager(layoutManager);
                traitsRecyclerview.setAdapter(userTraitsAdapter);
                userTraitsAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (!AllUtils.navToLogain(mActivity)) return;
                    TraitsListItemBean.DataBean.ListBean item = userTraitsAdapter.getItem(position);
                    // Each tapped item is tagged with this profile's id before the detail screen
                    // opens. The boolean passed on is true when the viewer's gender, turned into a
                    // string, equals the item's gender string.
                    item.setMyUserId(id);
                    TraitsDetailActivity.start(this, TraitsDetailActivity.TYPE_HE, 1, (ReturnUtil.getGender(mContext) + "").equals(item.getGender()), item);
                });
            } else {
                ll_traits.setVisibility(View.GONE);
            }
            //喜欢的特质
            if (mUserdetailModel.getLikeQuality() != null && mUserdetailModel.getLikeQuality().size() > 0) {
                ll_like_traits.setVisibility(View.VISIBLE);
                // This branch only ever makes "more" visible. When there are 3 or fewer liked
                // traits, its visibility is left as the layout sets it.
                if (mUserdetailModel.getLikeQuality().size() > 3) {
                    ll_like_traits_more.setVisibility(View.VISIBLE);
                    //查看更多喜欢的特质
                    ll_like_traits_more.setOnClickListener(v -> {
                        // Liked traits describe the other sex, so the full list is opened with the
                        // gender opposite to the profile owner's and the liked flag true.
                        TraitsListActivity.start(mActivity, false, mUserdetailModel.getGender() == Constants.SEX_MAN ? Constants.SEX_WOMAN : Constants.SEX_MAN, id, true);
                    });

                }
                UserTraitsAdapter userTraitsLikeAdapter = new UserTraitsAdapter(
                        mUserdetailModel.getLikeQuality().size() > 3 ? mUserdetailModel.getLikeQuality().subList(0, 3) : mUserdetailModel.getLikeQuality());
                // The first three liked traits go in a 3-column grid, so they fit in one row.
                traitsLikeRecyclerview.setLayoutManager(new GridLayoutManager(mActivity, 3));
                traitsLikeRecyclerview.setAdapter(userTraitsLikeAdapter);

                userTraitsLikeAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (!AllUtils.navToLogain(mActivity)) return;
                    TraitsListItemBean.DataBean.ListBean item = userTraitsLikeAdapter.getItem(position);
                    // The detail screen depends on the viewer. A trait whose gender matches the
                    // viewer's opens HimLikeTraitDetail, and any other opens TraitsDetailActivity
                    // in TYPE_OTHER mode.
                    if ((ReturnUtil.getGender(this) + "").equals(item.getGender())) {
                        HimLikeTraitDetail.start(mActivity, item);
                    } else {
                        TraitsDetailActivity.start(this, TraitsDetailActivity.TYPE_OTHER, 2, (ReturnUtil.getGender(mContext) + "").equals(item.getGender()), item);
                    }
                });
            } else {
                ll_like_traits.setVisibility(View.GONE);
            }
            //礼物
            if (mUserdetailModel.getGiftList() != null && mUserdetailModel.getGiftList().size() > 0) {
                ll_gift.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager4 = new LinearLayoutManager(mContext);
                layoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerViewGift.setLayoutManager(layoutManager4);
                recyclerViewGift.setItemAnimator(new DefaultItemAnimator());
                UserGiftAdapter userDetailGiftListAdapter = new UserGiftAdapter(mUserdetailModel.getGiftList());
                recyclerViewGift.setAdapter(userDetailGiftListAdapter);

                // The heading shows the total number of gifts received, not the number of gift
                // kinds. For example, two entries with counts 2 and 3 show 5.
                int num = 0;
                for (UserDetailModel.DataBean.giftListBean bean : mUserdetailModel.getGiftList()) {
                    num += bean.getGiftNum();
                }
                giftTv.setText("收到的礼物（" + String.valueOf(num) + "）");
            } else {
                ll_gift.setVisibility(View.GONE);
            }
            //资料
            ArrayList<UserDataEntity> userDataEntities = new ArrayList<>();
            // Age is always listed. Each field after it is added only when it is non-empty, so the
            // 3-column grid holds between 1 and 10 cells.
            userDataEntities.add(new UserDataEntity("年龄", mUserdetailModel.getAge() + "岁"));
            if (!TextUtils.isEmpty(mUserdetailModel.getFeeling())) {
                userDataEntities.add(new UserDataEntity("情感状态", mUserdetailModel.getFeeling()));
            }
            if (!TextUtils.isEmpty(mUserdetailModel.getOccupation())) {
                userDataEntities.add(new UserDataEntity("职业", mUserdetailModel.getOccupation()));
            }
            if (!TextUtils.isEmpty(mUserdetailModel.getCityName())) {
                userDataEntities.add(new UserDataEntity("常住地", mUserdetailModel.getCityName()));
            }
            if (!TextUtils.isEmpty(mUserdetailModel.getIncome())) {
                userDataEntities.add(new UserDataEntity("年收入", mUserdetailModel.getIncome()));
            }
            if (!TextUtils.isEmpty(mUserdetailModel.getHeight())) {
                userDataEntities.add(new UserDataEntity("身高", mUserdetailModel.getHeight()));
            }
            if (!TextUtils.isEmpty(mUserdetailModel.getWeight())) {
                userDataEntities.add(new UserDataEntity("体重", mUserdetailModel.getWeight()));
            }
            if (!TextUtils.isEmpty(mUserdetailModel.getDrive())) {
                userDataEntities.add(new UserDataEntity("会开车吗", mUserdetailModel.getDrive()));
            }
            if (!TextUtils.isEmpty(mUserdetailModel.getSmoking())) {
                userDataEntities.add(new UserDataEntity("是否抽烟", mUserdetailModel.getSmoking()));
            }
            if (!TextUtils.isEmpty(mUserdetailModel.getDrink())) {
                userDataEntities.add(new UserDataEntity("是否喝酒", mUserdetailModel.getDrink()));
            }
            // setNewData is called after the adapter is attached, so the grid shows the entries as
            // soon as it lays out.
            UserDataAdapter userDataAdapter = new UserDataAdapter();
            recyclerViewUserData.setLayoutManager(new GridLayoutManager(mActivity, 3));
            recyclerViewUserData.setAdapter(userDataAdapter);
            userDataAdapter.setNewData(userDataEntities);

            img_gz.setOnClickListener(v -> {
                if (!AllUtils.navToLogain(mActivity)) return;
                setFollow();
            });
            //更多动态
            ll_dt_more.setOnClickListener(v -> {
                if (!AllUtils.navToLogain(mActivity)) return;
                UserTrackActivity.startActivity(mActivity, id);
            });
            //第1个图标
            img_bt_1.setOnClickListener(v -> {
                if (!AllUtils.navToLogain(mActivity)) return;
                // Gender code 2 here leads to the phone-number flow. Otherwise the gift flow runs
                // with isChooseLT false, so the picker opens directly.
                if (mUserDataExhibitionInfo.getData().getGender() == 2) {
                    showPhone();
                } else {
                    isChooseLT = false;
                    // The gift catalogue is cached on App. When the cache already has gifts the
                    // dialog opens without a request, and otherwise showGift fetches the list and
                    // fills the cache.
                    if (App.getInstance().listGift.size() > 0) {
                        showGiftDialog(App.getInstance().listGift);
                    } else {
                        showGift();
                    }
                }
            });
            //第2个图标
            img_bt_2.setOnClickListener(v -> {
                if (!AllUtils.navToLogain(mActivity)) return;
                // The flag is set before goChat, because goChat may route through the gift dialog,
                // and giveGift reads it to decide whether to open chat after a successful gift.
                isChooseLT = true;
                goChat();
            });
            //第3个图标
            img_bt_3.setOnClickListener(v -> {
                if (!AllUtils.navToLogain(mActivity)) return;
                // Greeting needs both a login and a pass of AllUtils.isPayThreshold, and either
                // check failing stops here before any request.
                if (!AllUtils.isPayThreshold(mActivity)) return;
                sayHello();
            });
            //恋爱邀请
            cl_lx.setOnClickListener((v -> {
                if (!AllUtils.navToLogain(mActivity)) return;
                // Both invite cards open MyInviteActivity for this user. The last argument selects
                // the kind: 0 for the love invite here and 1 for the travel invite below.
                MyInviteActivity.startActivity(mActivity, id, 0);
            }));
            //游玩邀请
            cl_yy.setOnClickListener((v -> {
                if (!AllUtils.navToLogain(mActivity)) return;
                MyInviteActivity.startActivity(mActivity, id, 1);
            }));
            //对伴侣要求
            cl_yq.setOnClickListener(v -> {
                if (!AllUtils.navToLogain(mActivity)) return;
                setShowYq();
            });
            //对性的看法
            cl_kf.setOnClickListener(v -> {
                if (!AllUtils.navToLogain(mActivity)) return;
                setShowKf();
            });
            //查看更多照片
            ll_img_more.setOnClickListener((v -> {
                if (!AllUtils.navToLogain(mActivity)) return;
                // A null or empty album shows a toast instead of opening MyPhotosActivity at index
                // 0.
                if (mUserDataExhibitionInfo.getData().getAlbumList() != null && mUserDataExhibitionInfo.getData().getAlbumList().size() > 0) {
                    MyPhotosActivity.startActivity(mContext, mUserDataExhibitionInfo.getData().getAlbumList(), 0);
                } else {
                    showToast("对方暂未上传相册");
                }
            }));

        }
    }


    /**
     * 播放视频
     *
     * @param mUserdetailModel
     */
    private void playVideo(UserDetailModel.DataBean mUserdetailModel) {
        // Access is decided in order: login first, then VIP status (played at once), then gender.
        // Gender 1 profiles need the viewer to pass the verification dialog, and all other
        // profiles go to the server through showVideo, which enforces a daily quota.
        if (!AllUtils.navToLogain(mActivity)) return;
        if (AllUtils.isVipNotDialog(mActivity)) {
            TrackVideoPlayActivity.startActivity(mActivity, mUserdetailModel.getAuthUrl(), mUserdetailModel.getAuthUrlImg());
        } else {
            if (mUserdetailModel.getGender() == 1) {
                if (AllUtils.showNotSexAuthenticationDialog(mActivity,
                        "您需要完成视频认证后\n才可以查看他的认证视频")) {
                    TrackVideoPlayActivity.startActivity(mActivity, mUserdetailModel.getAuthUrl(), mUserdetailModel.getAuthUrlImg());
                }
            } else {
                showVideo();
            }
        }
    }

    /**
     * 显示视频
     */
    private void showVideo() {
        // Asks the server whether this non-VIP viewer may still watch this user's video today. The
        // reply's boolean data decides whether to play, and a false reply falls back to the
        // verification or VIP-upsell dialog.
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", id);
        OkGoBase.postHeadNetInfo(mContext, "https://api.example//app/home/playVideo", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String s) {
                        Log.e("onSuccess: ", s);
                        dismissProgress();
                        ModelUserDetailVideo model = GsonUtils.fromJson(s, ModelUserDetailVideo.class);
                        // True means the server allowed this view. The URLs are read from the
                        // stored model rather than passed in, so this method needs a loaded
                        // profile.
                        if (model.isData()) {
                            TrackVideoPlayActivity.startActivity(mActivity, mUserDataExhibitionInfo.getData().getAuthUrl(), mUserDataExhibitionInfo.getData().getAuthUrlImg());
                        } else {
                            // When the server refuses, gender 1 profiles still play once the
                            // viewer passes the verification dialog. Any other profile gets the
                            // VIP upsell dialog that links to VipCenterActivity.
                            if (mUserDataExhibitionInfo.getData().getGender() == 1) {
                                if (AllUtils.showNotSexAuthenticationDialog(mActivity,
                                        "您需要完成视频认证后\n才可以查看他的认证视频")) {
                                    TrackVideoPlayActivity.startActivity(mActivity, mUserDataExhibitionInfo.getData().getAuthUrl(), mUserDataExhibitionInfo.getData().getAuthUrlImg());
                                }
                            } else {
                                new DefaultInfoDialog(mActivity, "每天只能看 5 个清晰的自拍视频\n升级会员可无限制查看",
                                        "开通会员", true, R.mipmap.icon_default_dialog_vip,
                                        R.mipmap.icon_default_dialog_bg1, () -> VipCenterActivity.openActivity(mActivity, VipCenterActivity.class, null)).show();
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        dismissProgress();
                        // Only the exact daily-limit message keeps the page open without a toast.
                        // Any other failure shows the message and closes this activity.
                        if (!"当日查看次数已经用尽".equals(msg)) {
                            showToast(msg);
                            finish();
                        }

                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // After a transport error only the spinner is removed, and the page stays on
                // screen.
                super.onError(call, response, e);
                dismissProgress();
            }
        });
    }

    /**
     * Gender 2 profiles first need VIP through a dialog. If the server's chat flag is set the chat
     * opens, and otherwise the gift flow runs (isChooseLT is true here), so a successful gift sets
     * the flag and opens chat. All other profiles open chat for VIP viewers or for viewers who
     * pass the verification dialog.
     */
    private void goChat() {
        if (mUserDataExhibitionInfo.getData().getGender() == 2) {
            if (AllUtils.showNotVipDialog(mActivity, mActivity.getString(R.string.dialog_content_2))) {
                if (mUserDataExhibitionInfo.getData().isChatFlag()) {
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
        // Opens the chat with the target id plus the nickname and head image from the loaded
        // model, so the chat header needs no extra request.
        ChatActivity.navToActivity(mActivity, id, mUserDataExhibitionInfo.getData().getNickName(), mUserDataExhibitionInfo.getData().getHeadImg());
    }

    /**
     * Fetches the profile and, on success, replaces mUserDataExhibitionInfo and re-renders through
     * initData. The spinner is skipped if the activity is already finishing, so no dialog is
     * attached to a closing window.
     */
    private void postUserInfo() {
        if (!isFinishing()) {
            showProgress();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", id);
        // The viewer's own uid is sent as "id" only when logged in. An empty uid leaves the key
        // out, so the request works for guests too.
        if (!TextUtils.isEmpty(ReturnUtil.getUid(mContext))) {
            params.put("id", ReturnUtil.getUid(mContext));
        }
        Log.e(TAG, "postUserinfo: " + id);
        OkGoBase.postHeadNetInfo(mContext, "https://api.example//app/home/userDetails", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String s) {
                        Log.e("onSuccess: ", s);
                        dismissProgress();
                        // The model is assigned before initData runs, because initData and every
                        // handler it attaches read this field.
                        mUserDataExhibitionInfo = GsonUtils.fromJson(s, UserDetailModel.class);
                        initData();
                        LogUtils.e(TAG, "result:" + s);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        dismissProgress();
                        // Same rule as in showVideo: the exact daily-limit message leaves the page
                        // open without data, and any other failure shows a toast and closes the
                        // page.
                        if (!"当日查看次数已经用尽".equals(msg)) {
                            showToast(msg);
                            finish();
                        }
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
     * Loads the gift catalogue and the viewer's coin balance in one request. The App-level gift
     * cache is replaced, not appended to, so repeated calls never duplicate entries. The coin
     * count is stored through ReturnUtil, and then the picker opens with the fresh list.
     */
    private void showGift() {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        OkGoBase.postHeadNetInfo(mActivity, "https://api.example//app/gift/list", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The spinner is dismissed before the reply is checked, so it closes on both the
                // success and the failure branch.
                dismissProgress();
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String s) {
                        Log.e(TAG, "礼物列表: " + s);
                        GiftListModel model = GsonUtils.fromJson(s, GiftListModel.class);
                        App.getInstance().listGift.clear();
                        App.getInstance().listGift.addAll(model.getData().getGift());
                        ReturnUtil.setCoinNumber(mContext, model.getData().getCoinNum() + "");
                        showGiftDialog(model.getData().getGift());
                    }

                    @Override
                    protected void onFailure(String msg) {
                        ToastUtils.showShort(msg);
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

    @Override
    public FragmentManager getSupportFragmentManager() {
        // Only delegates to the superclass. GiftDialog is shown through this fragment manager.
        return super.getSupportFragmentManager();
    }

    /**
     * In the chat flow (isChooseLT true) a prompt dialog comes first and its button opens the
     * picker. Otherwise the picker opens directly. A null gift list shows nothing in either case,
     * apart from the prompt.
     */
    private void showGiftDialog(List<GiftModel> gift) {
        if (isChooseLT) {
            new DefaultInfoDialog(mActivity, "送个礼物女生回复率高达98%", "送礼聊天", true,
                    R.mipmap.icon_default_dialog_gift, R.mipmap.icon_default_dialog_bg,
                    () -> {
                        if (gift != null) {
                            new GiftDialog(mActivity, gift, model -> {
                                giveGift(model);
                            }).show(mActivity.getSupportFragmentManager(), "");
                        }
                    }).show();
        } else {
            if (gift != null) {
                new GiftDialog(mActivity, gift, model -> {
                    giveGift(model);
                }).show(mActivity.getSupportFragmentManager(), "");
            }
        }
    }

    /**
     * 赠送礼物
     *
     * @param giftModel
     */
    private void giveGift(GiftModel giftModel) {
        // Sends the chosen gift id and the target user id. On success it stores the new coin
        // balance from the reply and sets chatFlag to true, so a later goChat goes straight to
        // chat without another gift.
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", giftModel.getId());
        params.put("userId", id);
        OkGoBase.postHeadNetInfo(mActivity, "https://api.example//app/gift/giveGift", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgress();
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String s1) {
                        Log.e(TAG, "赠送礼物: " + s1);
                        // The reply is parsed from the outer s. The inner s1 is only logged.
                        GiveGiftModel model = GsonUtils.fromJson(s, GiveGiftModel.class);
                        ReturnUtil.setCoinNumber(mContext, model.getData());
                        showToast("赠送成功");
                        mUserDataExhibitionInfo.getData().setChatFlag(true);
                        // Only the chat button's flow continues into the conversation. A gift sent
                        // with the plain gift button leaves the viewer on the profile.
                        if (isChooseLT) {
                            navToChat();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        ToastUtils.showShort(msg);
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
     * 拉黑
     */
    private void setBlack() {
        // Posts to the add-block endpoint. On success it flips the model's block flag and shows
        // the matching toast, so the next menu opening offers the opposite action.
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", id);
        OkGoBase.postHeadNetInfo(mActivity, "https://api.example//app/system/addBlack", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgress();
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String s) {
                        UserDetailModel.DataBean data = mUserDataExhibitionInfo.getData();
                        // The toast and new value come from the flag as it is now. For example,
                        // false becomes true and shows the block text, while true becomes false
                        // and shows the unblock text.
                        if (data.isBlackFlag()) {
                            showToast("取消拉黑");
                            data.setBlackFlag(false);
                        } else {
                            showToast("拉黑");
                            data.setBlackFlag(true);
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        ToastUtils.showShort(msg);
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
     * Posts to the remove-block endpoint and flips the stored block flag the same way as setBlack.
     * The spinner is dismissed after the reply has been handled rather than before.
     */
    private void delBlack() {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", id);
        OkGoBase.postHeadNetInfo(mActivity, "https://api.example//app/system/delBlack", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String s) {
                        UserDetailModel.DataBean data = mUserDataExhibitionInfo.getData();
                        if (data.isBlackFlag()) {
                            showToast("取消拉黑");
                            data.setBlackFlag(false);
                        } else {
                            showToast("拉黑");
                            data.setBlackFlag(true);
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
                dismissProgress();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgress();
            }
        });
    }

    /**
     * 关注/取消关注 参数（被关注人id）
     */
    private void setFollow() {
        // The login check is repeated here even though the icon's click handler already does it,
        // so any other caller is also covered.
        if (!AllUtils.navToLogain(mActivity)) return;
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", id);
        OkGoBase.postHeadNetInfo(mActivity, "https://api.example//app/userFollow/follow", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgress();
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String s) {
                        UserDetailModel.DataBean data = mUserDataExhibitionInfo.getData();
                        // The flag is toggled locally instead of reading it back from the server.
                        // A value of 1 becomes 0 and any other value becomes 1, and the icon is
                        // redrawn from the new value.
                        if (data.getFollowFlag() == 1) {
                            data.setFollowFlag(0);
                        } else {
                            data.setFollowFlag(1);
                        }
                        img_gz.setImageResource(data.getFollowFlag() == 1 ? R.mipmap.icon_detail_ygz1 : R.mipmap.icon_detail_jgz1);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        ToastUtils.showShort(msg);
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
     * Sends a greeting to this user. The reply's data string is the number of greetings left
     * today.
     */
    private void sayHello() {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", id);
        OkGoBase.postHeadNetInfo(mActivity, "https://api.example//app/home/sayHello", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgress();
                Log.e("--打招呼--", s);
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String s) {
                        MsgS model = GsonUtils.fromJson(s, MsgS.class);
                        // "0" shows the message without a count. Any other value is placed into
                        // the message, so a reply of "3" shows 3 greetings left today.
                        if ("0".equals(model.getData())) {
                            new DefaultInfoDialog(mActivity, "恭喜你打招呼成功啦\n对方回复后即可开启聊天！", "知道了",
                                    R.mipmap.icon_default_dialog_dzh,
                                    R.mipmap.icon_default_dialog_bg, null).show();
                        } else {
                            new DefaultInfoDialog(mActivity, "恭喜你已打招呼成功（今日剩余" + model.getData() + "次），对方回复后即可开启聊天！", "知道了",
                                    R.mipmap.icon_default_dialog_dzh,
                                    R.mipmap.icon_default_dialog_bg, null).show();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        ToastUtils.showShort(msg);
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
     * Shows the partner-requirements text in a dialog, or a toast when it is empty. There is no
     * VIP or verification gate, unlike the sex-views card.
     */
    private void setShowYq() {
        if (!TextUtils.isEmpty(mUserDataExhibitionInfo.getData().getRequirement())) {
            new DefaultInfoDialog(mActivity, "对伴侣的要求", "知道了",
                    mUserDataExhibitionInfo.getData().getRequirement(),
                    R.mipmap.icon_default_dialog_kf,
                    R.mipmap.icon_default_dialog_bg, null).show();
        } else {
            showToast("对方未设置对伴侣的要求");
        }
    }

    private void setShowKf() {
        // SEX_MAN profiles reveal this field only to viewers who pass the verification dialog,
        // while all others need VIP. Both paths then show the text or a toast when it is empty.
        if (mUserDataExhibitionInfo.getData().getGender() == Constants.SEX_MAN) {
            if (AllUtils.showNotSexAuthenticationDialog(mActivity, "对性的看法仅认证用户可见")) {
                if (!TextUtils.isEmpty(mUserDataExhibitionInfo.getData().getSexView())) {
                    new DefaultInfoDialog(mActivity, "对性的看法", "知道了",
                            mUserDataExhibitionInfo.getData().getSexView(),
                            R.mipmap.icon_default_dialog_kf,
                            R.mipmap.icon_default_dialog_bg, null).show();
                } else {
                    showToast("对方未设置对性的看法");
                }
            }
        } else {
            if (AllUtils.showNotVipDialog(mActivity, "对性的看法仅VIP会员可见")) {
                if (!TextUtils.isEmpty(mUserDataExhibitionInfo.getData().getSexView())) {
                    new DefaultInfoDialog(mActivity, "对性的看法", "知道了",
                            mUserDataExhibitionInfo.getData().getSexView(),
                            R.mipmap.icon_default_dialog_kf,
                            R.mipmap.icon_default_dialog_bg, null).show();
                } else {
                    showToast("对方未设置对性的看法");
                }
            }
        }

    }

    private void showPhone() {
        // The phone number is gated on VIP first, and only then does showPhone1 decide between
        // paying, showing or requesting.
        if (AllUtils.showNotVipDialog(mActivity, mActivity.getString(R.string.dialog_content_1))) {
            showPhone1();
        }
    }

    private void showPhone1() {
        // agreeSee 1 means the number can be bought. If it has not been seen yet, a confirmation
        // leads to seePhone, and if it has, the number is shown with a copy button. Any other
        // value opens a message box whose text is sent as an exchange request through applyPhone.
        if (mUserDataExhibitionInfo.getData().getAgreeSee() == 1) {
            if (!mUserDataExhibitionInfo.getData().isSeeFlag()) {
                new DefaultInfoDialog(mActivity, "查看手机需要扣除 38 枚金币\n是否继续？", "确定", true,
                        R.mipmap.icon_default_dialog_phone,
                        R.mipmap.icon_default_dialog_bg1, () -> {
                    seePhone();
                }).show();
            } else {
                new DefaultInfoInputDialog(mActivity, "她的手机号", "复制", mUserDataExhibitionInfo.getData().getAccount(),
                        R.mipmap.icon_default_dialog_phone, s -> {
                    copyPhone();
                }).show();
            }
        } else {
            new DefaultInfoInputDialog(mActivity, "她已设置了隐藏\n您可以申请交换手机号", "发送给她",
                    null, R.mipmap.icon_default_dialog_phone, this::applyPhone).show();
        }
    }

    private void copyPhone() {
        ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Uses the deprecated text-only ClipboardManager.setText and copies the account from the
        // model that seePhone may have just updated.
        cmb.setText(mUserDataExhibitionInfo.getData().getAccount());
        showToast("复制成功");
    }

    /**
     * 查看手机号
     */
    private void seePhone() {
        // Pays to reveal the number. The returned account is stored only when non-empty, but
        // seeFlag is set either way. Then showPhone1 runs again, now taking the already-seen
        // branch that displays the number.
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", id);
        OkGoBase.postHeadNetInfo(mActivity, "https://api.example//app/home/seePhone", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgress();
                Log.e("--打招呼--", s);
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String s) {
                        DefaultModel model = GsonUtils.fromJson(s, DefaultModel.class);
                        if (!TextUtils.isEmpty(model.getData())) {
                            mUserDataExhibitionInfo.getData().setAccount(model.getData());
                        }
                        mUserDataExhibitionInfo.getData().setSeeFlag(true);
                        showPhone1();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        ToastUtils.showShort(msg);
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
     * 申请交换手机号
     */
    private void applyPhone(String content) {
        // Sends the text typed into the input dialog as an exchange request. Success only shows a
        // toast and changes no stored state.
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", id);
        params.put("content", content);
        OkGoBase.postHeadNetInfo(mActivity, "https://api.example//app/home/applyPhone", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgress();
                Log.e("--申请--", s);
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String s) {
                        showToast("申请成功");
                    }

                    @Override
                    protected void onFailure(String msg) {
                        ToastUtils.showShort(msg);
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

    //获取屏幕宽高
    private int[] getWindWight() {
        // Measures the default display through Display.getSize and returns {width, height} in
        // pixels. Only index 0, the width, is used, for the status bar fade distance in initView.
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        int mDisplayWidth = outSize.x;
        int mDisplayHeight = outSize.y;
        Log.i(TAG, "x = " + mDisplayWidth + "," + "y = " + mDisplayHeight);
        return new int[]{mDisplayWidth, mDisplayHeight};
    }

}

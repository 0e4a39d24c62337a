/*
 * Shows another member's profile, opened from a match result, and lets the viewer buy a membership
 * from it. startActivity passes the member id, a MemberBean and a count. onCreateViewAfter reads
 * them, observes the ViewModel and asks it for the profile and the label list. setUIData then
 * fills the header, photo banner, tabs, happy-model tags and rolling labels, and stores
 * mUserDetailNewInfo, which the click handlers read later. The pay flow runs showPayAuthDialog,
 * then postCreateorder, then either the aliPayData listener or a "Wxzhifu"/"Wxzhifu_fail" EventBus
 * event, and each outcome ends in payResult.
 */
package com.velvetro.tangmimi.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.Currency;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.PurchaseEvent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.MsgS;
import com.velvetro.tangmimi.base.okhttp.CallBack;
import com.velvetro.tangmimi.base.okhttp.HttpClient;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.payhelper.AlipayFast;
import com.velvetro.tangmimi.payhelper.PayHelper;
import com.velvetro.tangmimi.payhelper.WEXModel;
import com.velvetro.tangmimi.ui.home.adapter.UserDetailsNewTabAdapter;
import com.velvetro.tangmimi.ui.home.fragment.UserDetailsFragment;
import com.velvetro.tangmimi.ui.home.fragment.UserTraitsListFragment;
import com.velvetro.tangmimi.ui.home.fragment.UserXcFragment;
import com.velvetro.tangmimi.ui.home.model.LabelInfo;
import com.velvetro.tangmimi.ui.home.model.UserDetailNewInfo;
import com.velvetro.tangmimi.ui.home.viewmodel.UserDetailsNewViewModel;
import com.velvetro.tangmimi.ui.login.model.MatchResultBean;
import com.velvetro.tangmimi.ui.login.model.UserHappyModelInfo;
import com.velvetro.tangmimi.ui.mycenter.activity.MyPhotosActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.VipCenterActivity;
import com.velvetro.tangmimi.ui.mycenter.model.BeanImageDelete;
import com.velvetro.tangmimi.ui.track.activity.TrackVideoPlayActivity;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.util.SPUtils;
import com.velvetro.tangmimi.widget.BottomPayResultDialog;
import com.velvetro.tangmimi.widget.DefaultInfoDialog;
import com.velvetro.tangmimi.widget.NewSlidingTabLayout;
import com.velvetro.tangmimi.widget.PayAuthDialog;
import com.velvetro.tangmimi.widget.UpRollView;
import com.velvetro.tangmimi.widget.WhyAuthDialog;
import com.velvetro.tangmimi.widget.flowlayout.FlowLayout;
import com.velvetro.tangmimi.widget.flowlayout.TagAdapter;
import com.velvetro.tangmimi.widget.flowlayout.TagFlowLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.makeramen.roundedimageview.RoundedImageView;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import per.goweii.actionbarex.common.ActionBarCommon;

public class UserDetailNewLoginActivity extends BaseActivity {
    /**
     * Id of the profile being viewed, read from the "arg_tag" extra; it is the key for the
     * profile, follow and tab-fragment requests.
     */
    private String id;
    @BindView(R.id.titleBar)
    ActionBarCommon mTitleBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tabLayout)
    NewSlidingTabLayout mTabLayout;
    /**
     * Obtained in onCreateViewAfter; it delivers profile, video-permission and label results
     * through the LiveData observed there.
     */
    UserDetailsNewViewModel mUserDetailsNewViewModel;
    /**
     * Null until the first profile result reaches setUIData. The follow, album and video handlers
     * dereference it, so they only work after the profile has loaded.
     */
    UserDetailNewInfo mUserDetailNewInfo;
    @BindView(R.id.mCoolapsingToolbar)
    CollapsingToolbarLayout mCoolapsingToolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.liner1)
    View liner1;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.img_gz)
    ImageView img_gz;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.traits_img)
    RoundedImageView traits_img;
    @BindView(R.id.traits_img_jt)
    ImageView traits_img_jt;
    @BindView(R.id.cl_happy)
    ConstraintLayout cl_happy;
    @BindView(R.id.banner)
    XBanner mBanner;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.bf)
    ImageView bf;
    @BindView(R.id.bar_bg)
    View bar_bg;
    @BindView(R.id.tagFlowLayout)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.moreTag)
    TextView moreTag;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll_car)
    LinearLayout ll_car;
    @BindView(R.id.ll_linear)
    LinearLayout ll_linear;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.upRollView)
    UpRollView upRollView;
    @BindView(R.id.tv_car)
    TextView tv_car;
    @BindView(R.id.alikeText)
    TextView alikeText;
    @BindView(R.id.alikeNumber)
    TextView alikeNumber;
    /**
     * Created in setUIData only when the profile has a non-empty happy model; the "moreTag" click
     * uses it to redraw after the limit is toggled.
     */
    TagAdapter mTagAdapter;

    /**
     * Membership product passed in by the caller; its id and price feed the pay dialog and the
     * order request, and its id, name and coin number feed the purchase analytics event.
     */
    MatchResultBean.DataBean.MemberBean memberBean;
    /**
     * Count from the "userCount" extra (0 if absent), passed to PayAuthDialog along with the
     * price.
     */
    private int userCount;
    /**
     * Comma-joined label names from the label LiveData; it stays null when that list is empty.
     */
    private String labelAllStr = null;

    /**
     * Opens the screen only when id differs from the current user's id from ReturnUtil.getUid;
     * otherwise it shows a toast saying you can't view yourself. id must be non-null because
     * equals is called on it.
     */
    public static void startActivity(Context mContext, String id, MatchResultBean.DataBean.MemberBean memberBean, int count) {
        if (!id.equals(ReturnUtil.getUid(mContext))) {
            Intent intent = new Intent(mContext, UserDetailNewLoginActivity.class);
            intent.putExtra("arg_tag", id);
            intent.putExtra("memberBean", memberBean);
            intent.putExtra("userCount", count);
            ActivityUtils.startActivity(intent);
        } else {
            ToastUtils.showShort("不能查看自己哦");
        }
    }


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_user_detail_new_login;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected boolean toolbarIsEnable() {
        return false;
    }

    /**
     * The scroll listener is installed first, then the extras are read. After that the observers
     * are registered before the two requests are sent, so their results have a receiver when they
     * arrive.
     */
    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        intUI();
        id = getIntent().getStringExtra("arg_tag");
        memberBean = (MatchResultBean.DataBean.MemberBean) getIntent().getSerializableExtra("memberBean");
        userCount = getIntent().getIntExtra("userCount", 0);
        mUserDetailsNewViewModel = ViewModelProviders.of(mActivity).get(UserDetailsNewViewModel.class);
        mUserDetailsNewViewModel.getUserDetailNewInfoEvent().observe(this, this::setUIData);
        // Result of the video-permission check. If isData is true the auth video plays straight
        // away. Otherwise, when the profile's gender is 1, playback depends on the verification
        // dialog returning true. Any other gender gets a dialog about the daily limit of 5 clear
        // videos, which leads to the VIP center.
        mUserDetailsNewViewModel.getModelUserDetailVideoEvent().observe(this, modelUserDetailVideo -> {
            if (modelUserDetailVideo.isData()) {
                TrackVideoPlayActivity.startActivity(mActivity, mUserDetailNewInfo.getData().getAuthUrl(), mUserDetailNewInfo.getData().getAuthUrlImg());
            } else {
                if (mUserDetailNewInfo.getData().getGender() == 1) {
                    if (AllUtils.showNotSexAuthenticationDialog(mActivity, "您需要完成视频认证后\n才可以查看他的认证视频"))
                        TrackVideoPlayActivity.startActivity(mActivity, mUserDetailNewInfo.getData().getAuthUrl(), mUserDetailNewInfo.getData().getAuthUrlImg());
                } else {
                    new DefaultInfoDialog(mActivity, "每天只能看 5 个清晰的自拍视频\n" +
                            "升级会员可无限制查看", "开通会员", true, R.mipmap.icon_default_dialog_vip
                            , R.mipmap.icon_default_dialog_bg1, () -> {
                        VipCenterActivity.openActivity(mActivity, VipCenterActivity.class, null);
                    }).show();
                }
            }
        });
        // Joins every label name with a trailing comma and then cuts the last character: names "a"
        // and "b" give "a,b," and then "a,b". An empty list leaves labelName empty, so the
        // substring step is skipped.
        mUserDetailsNewViewModel.getLabelInfoMutableLiveData().observe(this, labelInfo -> {
            String labelName = "";
            for (LabelInfo.DataBean dataBean : labelInfo.getData()) {
                labelName += dataBean.getLabelName() + ",";
            }
            if (!labelName.isEmpty()) {
                labelAllStr = labelName.substring(0, labelName.length() - 1);
            }
        });
        // Asks for the profile, delivered to setUIData, and for the label list, delivered to the
        // label observer above.
        mUserDetailsNewViewModel.postHomeQuality(this, id);
        mUserDetailsNewViewModel.getLabel(this);
    }

    /**
     * Handles the header clicks. The follow and album actions first call AllUtils.navToLogain and
     * stop when it returns false.
     */
    @OnClick({R.id.img_gz, R.id.traits_img, R.id.img_img, R.id.moreTag, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.traits_img:
                // Message 1 starts the handler's stepwise collapse of the app bar, which then
                // selects the first tab.
                handler.sendEmptyMessage(1);
                break;
            case R.id.img_gz:
                if (!AllUtils.navToLogain(mActivity)) return;
                mUserDetailsNewViewModel.setFollow(this, id, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        UserDetailNewInfo.DataBean data = mUserDetailNewInfo.getData();
                        // Runs only after setFollow succeeds: the local followFlag flips between 1
                        // and 0 and the icon follows it, with no fresh profile fetch.
                        if (data.getFollowFlag() == 1) {
                            data.setFollowFlag(0);
                        } else {
                            data.setFollowFlag(1);
                        }
                        img_gz.setImageResource(data.getFollowFlag() == 1 ? R.mipmap.icon_detail_jgz2_new : R.mipmap.icon_detail_jgz1_new);
                    }
                });
                break;
            case R.id.img_img:
                if (!AllUtils.navToLogain(mActivity)) return;
                // The album screen opens only when the album list is non-null and non-empty;
                // otherwise a toast says no album has been uploaded.
                if (mUserDetailNewInfo.getData().getAlbumList() != null && mUserDetailNewInfo.getData().getAlbumList().size() > 0) {
                    MyPhotosActivity.startActivity(mContext, mUserDetailNewInfo.getData().getAlbumList(), 0);
                } else {
                    showToast("对方暂未上传相册");
                }
                break;
            case R.id.moreTag:
                // Toggles whether the tag layout limits its rows, sets the button label to
                // collapse or "show more", and then notifies the adapter so the tags are laid out
                // again.
                if (mTagFlowLayout.isLimit()) {
                    mTagFlowLayout.setLimit(false);
                    moreTag.setText("收起");
                } else {
                    mTagFlowLayout.setLimit(true);
                    moreTag.setText("显示更多");
                }
                mTagAdapter.notifyDataChanged();
                break;
            case R.id.tv_next:
                // Without the MemberBean extra there is no product to pay for, so the click does
                // nothing.
                if (memberBean == null) return;
                showPayAuthDialog();
                break;
        }
    }

    /**
     * Fades the title bar in or out as the collapsing header scrolls, and switches the white
     * content scrim on only when the bar is fully collapsed.
     */
    private void intUI() {
        // Scroll distance at which the bar switches: the 430dp header minus the 44dp bar, the
        // status bar and 10dp. With 3x density and a 72px status bar this is 1290 − 132 − 72 − 30
        // = 1056px.
        float rad = ConvertUtils.dp2px(430) - ConvertUtils.dp2px(44) - ScreenUtil.getStatusBarHeight() - ConvertUtils.dp2px(10);
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is expanded and negative while collapsing, so
                // verticalOffset / -rad is the fraction of rad already scrolled. Past 1 the
                // background, divider and title are shown with a black back icon; otherwise they
                // are hidden with a white icon.
                if (verticalOffset / -rad > 1) {
                    bar_bg.setAlpha(1);
                    liner1.setAlpha(1);
                    mTitleBar.getTitleTextView().setAlpha(1);
                    mTitleBar.getLeftIconView().setImageResource(R.mipmap.icon_back_black_1);
                } else {
                    bar_bg.setAlpha(0);
                    liner1.setAlpha(0);
                    mTitleBar.getTitleTextView().setAlpha(0);
                    mTitleBar.getLeftIconView().setImageResource(R.mipmap.icon_back_white_1);
                }
                // The scrim is set only when the collapse reaches getTotalScrollRange; both the
                // expanded state and the dragging state clear it.
                if (verticalOffset == 0) {
                    mCoolapsingToolbar.setContentScrim(null);      // 完全展开
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    mCoolapsingToolbar.setContentScrimResource(R.color.white);    // 全部折叠
                } else {
                    mCoolapsingToolbar.setContentScrim(null);      // 拖动过程中不显示遮罩
                }
            }
        });
    }

    /**
     * Builds the screen from one profile result. Tabs are added in a fixed order (traits,
     * dynamics, then profile data), so the tab index depends on which of the first two exist.
     */
    private void setUIData(UserDetailNewInfo userDetailNewInfo) {
        mUserDetailNewInfo = userDetailNewInfo;
        List<String> title = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // The traits tab needs a non-empty quality-class list. Its title adds up each class's num
        // string: nums "2" and "3" give "特质,5". The thumbnail code then reads index 0 of
        // getQualityDynamic, so that list is expected to be non-empty whenever this branch runs.
        if (userDetailNewInfo.getData().getQualityMap() != null && userDetailNewInfo.getData().getQualityMap().getQualityCLass() != null && userDetailNewInfo.getData().getQualityMap().getQualityCLass().size() > 0) {
            Integer integer = 0;
            for (UserDetailNewInfo.DataBean.QualityMapBean.QualityCLassBean qualityCLassBean : userDetailNewInfo.getData().getQualityMap().getQualityCLass()) {
                integer = integer + Integer.valueOf(qualityCLassBean.getNum());
            }
            title.add("特质," + integer);
            fragments.add(UserTraitsListFragment.newInstance(id));
            traits_img.setVisibility(View.VISIBLE);
            traits_img_jt.setVisibility(View.VISIBLE);
            // Uses the first dynamic's imgUrl. When that is empty it falls back to the first entry
            // of its comma-separated fileUrl.
            GlideLoader.loadSrcImage(mContext, TextUtils.isEmpty(userDetailNewInfo.getData().getQualityMap().getQualityDynamic().get(0).getImgUrl()) ? userDetailNewInfo.getData().getQualityMap().getQualityDynamic().get(0).getFileUrl().split(",")[0] : userDetailNewInfo.getData().getQualityMap().getQualityDynamic().get(0).getImgUrl(), traits_img);
        }
        // The dynamics tab appears only when the dynamic count is above 0. The profile-data tab is
        // always added, so the pager never has zero pages.
        if (userDetailNewInfo.getData().getDynamicNum() > 0) {
            title.add("动态," + userDetailNewInfo.getData().getDynamicNum());
            fragments.add(UserXcFragment.newInstance(id, false));
        }
        title.add("资料");
        fragments.add(UserDetailsFragment.newInstance(id));
        UserDetailsNewTabAdapter adapter = new UserDetailsNewTabAdapter(getSupportFragmentManager(), fragments, title);
        mViewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, which keeps every tab fragment alive while
        // the user swipes.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mTabLayout.setViewPager(mViewPager);
        UserDetailNewInfo.DataBean dataBean = userDetailNewInfo.getData();
        mTitleBar.getTitleTextView().setText(dataBean.getNickName());
        mTitleBar.getTitleTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The VIP badge shows only for type 1, with the image chosen by vipType.
        if (dataBean.getType() == 1) {
            iv_vip.setVisibility(View.VISIBLE);
            AllUtils.setVipDetailImg1(iv_vip, dataBean.getVipType());
        } else {
            iv_vip.setVisibility(View.GONE);
        }
        // The car row shows only for a non-empty car number. ll1 is hidden when neither the VIP
        // badge nor the car row is visible.
        if (!TextUtils.isEmpty(dataBean.getAuthCarNum())) {
            ll_car.setVisibility(View.VISIBLE);
            tv_car.setText(dataBean.getAuthCarNum() == null ? "未认证车辆" : dataBean.getAuthCarNum());
        } else {
            ll_car.setVisibility(View.GONE);
        }
        if (iv_vip.getVisibility() != View.VISIBLE && ll_car.getVisibility() != View.VISIBLE) {
            ll1.setVisibility(View.GONE);
        } else {
            ll1.setVisibility(View.VISIBLE);
        }
        // The play button needs videoAuth equal to 1 and a non-empty auth URL.
        bf.setVisibility(dataBean.getVideoAuth() == 1 && !TextUtils.isEmpty(dataBean.getAuthUrl()) ? View.VISIBLE : View.GONE);
        bf.setOnClickListener(view -> {
            // On the first play, the info dialog must be confirmed; that sets the "isFirstInVideo"
            // flag and then plays. Later taps play directly.
            if (!SPUtils.getBooleanSharePre(mContext, "isFirstInVideo")) {
                new DefaultInfoDialog(mActivity, "你查看的视频均为无美颜自拍视频拒绝欺骗，还原真实、真诚的他！", "知道了", R.mipmap.icon_default_dialog_one_play_video, R.mipmap.icon_default_dialog_bg, () -> {
                    SPUtils.setBooleanSharePre(mContext, "isFirstInVideo", true);
                    playVideo(dataBean);
                }).show();
            } else {
                playVideo(dataBean);
            }
        });

        ArrayList<String> list = new ArrayList<>();
        // The banner holds the head image plus at most 5 album photos. With 8 album photos, len is
        // 5 and the banner has 6 images, while tv_number still shows the full album count of 8.
        int len = dataBean.getAlbumList() == null ? 0 : dataBean.getAlbumList().size() > 5 ? 5 : dataBean.getAlbumList().size();
        list.add(dataBean.getHeadImg());
        for (int j = 0; j < len; j++) {
            list.add(dataBean.getAlbumList().get(j).getFileUrl());
        }
        mBanner.setBannerData(R.layout.item_home_banner, list);
        mBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_banner);
                // The loader indexes the local list captured here, so banner positions line up
                // with head image first, then album order.
                Glide.with(getContentView()).load(list.get(position)).into(imageView);
            }
        });
        tv_number.setText(dataBean.getAlbumList() != null ? dataBean.getAlbumList().size() + "" : "0");
        mTvNickname.setText(dataBean.getNickName());
        // The subtitle is age/income for Constants.SEX_MAN and age/height for other genders,
        // followed by /city.
        content.setText(((dataBean.getGender() == Constants.SEX_MAN ? (dataBean.getAge() + "岁/" + dataBean.getIncome()) : (dataBean.getAge() + "岁/" + dataBean.getHeight())) + "/" + dataBean.getCityName()));
        img_gz.setImageResource(dataBean.getFollowFlag() == 1 ? R.mipmap.icon_detail_jgz2_new : R.mipmap.icon_detail_jgz1_new);
        // Splits the other user's happy model on commas and marks each entry that also appears in
        // the viewer's own model.
        if (!TextUtils.isEmpty(dataBean.getHappyModel())) {
            cl_happy.setVisibility(View.VISIBLE);
            String[] s = dataBean.getHappyModel().split(",");
            List<UserHappyModelInfo> list1 = new ArrayList<>();
            int alikeNumberInt = 0;
            for (String ss : s) {
                UserHappyModelInfo userHappyModelInfo = new UserHappyModelInfo(ss);
                if (!TextUtils.isEmpty(ReturnUtil.getHappyModel(mContext))) {
                    // Wrapping both sides in commas makes the match whole-entry. With your model
                    // "x,yy", the string ",x,yy," contains ",x," but not ",y,". When the viewer's
                    // own model is empty, no entry is marked and the count stays 0.
                    if (("," + ReturnUtil.getHappyModel(mContext) + ",").contains("," + ss + ",")) {
                        userHappyModelInfo.setContains(true);
                        alikeNumberInt += 1;
                    } else {
                        userHappyModelInfo.setContains(false);
                    }
                }
                list1.add(userHappyModelInfo);
            }
            // The "alike" count and its caption appear only when at least one entry matched.
            if (alikeNumberInt > 0) {
                alikeNumber.setText(alikeNumberInt + "");
                alikeNumber.setVisibility(View.VISIBLE);
                alikeText.setVisibility(View.VISIBLE);
            } else {
                alikeNumber.setVisibility(View.GONE);
                alikeText.setVisibility(View.GONE);
            }
            // The tag layout starts limited. Its more-listener reveals the moreTag button when
            // tags overflow, and the button is never hidden again here.
            mTagFlowLayout.setLimit(true);
            mTagFlowLayout.setFlowMoreListener(() -> {
                if (moreTag.getVisibility() != View.VISIBLE) {
                    moreTag.setVisibility(View.VISIBLE);
                }
            });
            // The adapter starts with an empty list and is filled through setData after it is
            // attached. Matched tags get the filled background and white text; the others get the
            // muted style.
            mTagAdapter = new TagAdapter<UserHappyModelInfo>(new ArrayList<UserHappyModelInfo>()) {
                @Override
                public View getView(FlowLayout parent, int position, UserHappyModelInfo s) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv_user_detail_tag, mTagFlowLayout, false);
                    tv.setText(s.getContent());
                    if (s.isContains()) {
                        tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.radius_main_new_bg));
                        tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
                    } else {
                        tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_tag_not_contains_bg));
                        tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_8B98A5));
                    }
                    return tv;
                }
            };
            mTagFlowLayout.setAdapter(mTagAdapter);
            mTagAdapter.setData(list1);
            mTagAdapter.notifyDataChanged();
        } else {
            cl_happy.setVisibility(View.GONE);
        }

        // Lays out the comma-separated labels three to a row for the rolling view. Seven labels
        // give rows of 3, 3 and 1, so three views.
        if (!TextUtils.isEmpty(dataBean.getLabel())) {
            upRollView.setVisibility(View.VISIBLE);
            String[] strings = dataBean.getLabel().split(",");
            List<View> views = new ArrayList<>();
            LinearLayout linearLayout = null;
            for (int i = 0; i < strings.length; i++) {
                // A new row is started at every index divisible by 3 and added to views right
                // away, so each later label in the same group lands in a row that is already in
                // the list.
                int type = i % 3;
                if (type == 0) {
                    linearLayout = new LinearLayout(mContext);
                    linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                }
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_user_tag, null, false);
                textView.setText(strings[i]);
                // Each label is 26dp high with a 3dp margin on every side.
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, AllUtils.dp2px(mContext, 26));
                layoutParams.setMargins(AllUtils.dp2px(mContext, 3), AllUtils.dp2px(mContext, 3), AllUtils.dp2px(mContext, 3), AllUtils.dp2px(mContext, 3));
                textView.setLayoutParams(layoutParams);
                linearLayout.addView(textView);
                if (type == 0) {
                    views.add(linearLayout);
                }
            }
            upRollView.setViews(views);
        } else {
            upRollView.setVisibility(View.GONE);
        }
    }

    /**
     * Always plays the stored profile's auth URL and cover image.
     */
    private void playVideo(UserDetailNewInfo.DataBean dataBean) {
        TrackVideoPlayActivity.startActivity(mActivity, mUserDetailNewInfo.getData().getAuthUrl(), mUserDetailNewInfo.getData().getAuthUrlImg());
    }

    /**
     * Step counter for the collapse animation, shared with the handler and reset to 0 when a run
     * finishes.
     */
    private int ScrollI = 0;
    /**
     * Collapses the app bar in 21 steps, each queued 2ms after the last, then selects tab 0
     * without animation.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Steps 1 to 21 move the bar; the 22nd message finds ScrollI at 21 and
                    // finishes instead.
                    if (ScrollI < 21) {
                        ScrollI++;
                        // 获取behavior
                        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) app_bar_layout.getLayoutParams();
                        CoordinatorLayout.Behavior behavior = params.getBehavior();
                        //一次滑动的距离
                        int scro = app_bar_layout.getTotalScrollRange() / 20;
                        // The offset is only changed when the bar uses AppBarLayout.Behavior;
                        // otherwise the steps still run but nothing moves.
                        if (behavior instanceof AppBarLayout.Behavior) {
                            AppBarLayout.Behavior abl = (AppBarLayout.Behavior) behavior;
                            //移动布局距离
                            int offset = abl.getTopAndBottomOffset();

                            //一次移动距离*总次数＞ buar总距离
                            if (scro * ScrollI > app_bar_layout.getTotalScrollRange()) {
                                abl.setTopAndBottomOffset(-app_bar_layout.getTotalScrollRange());
                            } else {
                                abl.setTopAndBottomOffset(-(scro * ScrollI));//负
                            }
                        }
                        handler.sendEmptyMessageDelayed(1, 2);
                    } else {
                        // Once the bar is collapsed, the first tab is selected, the tab strip is
                        // refreshed and the counter is reset so a later tap can run again.
                        mTabLayout.setCurrentTab(0, false);
                        mTabLayout.notifyDataSetChanged();
                        ScrollI = 0;
                    }
                    break;
            }
        }
    };

    /**
     * Creates a membership order for product id, where type selects the payment channel, and hands
     * the server's payload to the matching pay helper.
     */
    private void postCreateorder(String id, int type) {
        // An empty product id stops here with the prompt to choose an amount, before any progress
        // indicator is shown.
        if (TextUtils.isEmpty(id)) {
            showToast("请选择充值额");
            return;
        }
        showProgress();
        HashMap<String, Object> params = new HashMap<>();
        // The id string is parsed to an Integer for the request body, so it must be numeric.
        params.put("id", Integer.valueOf(id));
        params.put("type", type);
        params.put("channel", AllUtils.getChannel(App.getInstance()));
        HttpClient.postStr(this, "https://api.service.example//app/order/joinMember", params, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // ReturnUtil.isOk decides whether the response means success. It calls onSuccess
                // with the payload to use, or onFailure with a message that is shown as a toast.
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        dismissProgress();
                        MsgS msgS = new Gson().fromJson(data, MsgS.class);
                        // Type 2 sends the raw data string to aliPayData. Any other type parses it
                        // as JSON and builds the signed request: appid, noncestr, partnerid,
                        // timestamp, sign and prepayid, plus the fixed package value "Sign=WXPay".
                        // The timestamp is read as an int and sent as a string.
                        if (type == 2) {
                            aliPayData(msgS.getData());
                        } else {
                            try {
                                JSONObject jo = new JSONObject(msgS.getData());
                                WEXModel.ReturnDataBean returnDataBean = new WEXModel.ReturnDataBean();
                                returnDataBean.setAppid(jo.getString("appid"));
                                returnDataBean.setPackageX("Sign=WXPay");
                                returnDataBean.setNoncestr(jo.getString("noncestr"));
                                returnDataBean.setPartnerid(jo.getString("partnerid"));
                                returnDataBean.setTimestamp(jo.getInt("timestamp") + "");
                                returnDataBean.setSign(jo.getString("sign"));
                                returnDataBean.setPrepayid(jo.getString("prepayid"));
                                PayHelper.getInstance().WexPay(returnDataBean);
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String data) {
                        dismissProgress();
                        showToast(data);
                    }
                });
            }

            @Override
            public void onFailure(String info) {
                // A transport failure only clears the progress indicator after the superclass's
                // handling.
                super.onFailure(info);
                dismissProgress();
            }
        });
    }

    /**
     * Starts the payment with the order string and installs the listener that handles its result.
     */
    private void aliPayData(String s) {
        PayHelper.getInstance().AliPay(mActivity, s);
        PayHelper.getInstance().setIPayListener(new PayHelper.IPayListener() {
            @Override
            public void onSuccess(String data) {
                AlipayFast o = new Gson().fromJson(data, AlipayFast.class);
                // A result that parses to null is treated as an error and shown as a toast; in
                // that case nothing is recorded as a purchase.
                if (o == null) {
                    showToast("支付宝第三方错误，请联系客服");
                } else {
                    // Success path, shared with the "Wxzhifu" event: it logs a CNY purchase event
                    // for the MemberBean, stores type 2 through ReturnUtil.setType, posts a
                    // "shuaxin" event and shows the success dialog.
                    PurchaseEvent purchaseEvent = new PurchaseEvent(memberBean.getId() + "", memberBean.getName(), Double.valueOf(memberBean.getCoinNum()), true, Currency.CNY, "SHVIP ", 1);
                    JAnalyticsInterface.onEvent(mActivity, purchaseEvent);
                    ReturnUtil.setType(mActivity, 2);
                    EventBus.getDefault().post(new BeanImageDelete("shuaxin", "shuaxin"));
                    payResult(1);
                }
                dismissProgress();
            }

            // Both failure and cancel end in the failure dialog (type 2).
            @Override
            public void onFail(String data) {
                AlipayFast aliPayModel = new Gson().fromJson(data, AlipayFast.class);
                dismissProgress();
                payResult(2);
            }

            @Override
            public void onCancle() {
                dismissProgress();
                payResult(2);
            }
        });
    }

    /**
     * Receives the result of the other payment channel as a BeanImageDelete event. Only the
     * "Wxzhifu" and "Wxzhifu_fail" types are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toPhotoSnap(BeanImageDelete refrshLialiao) {
        if ("Wxzhifu".equals(refrshLialiao.getType())) {
            PurchaseEvent purchaseEvent = new PurchaseEvent(memberBean.getId() + "", memberBean.getName(), Double.valueOf(memberBean.getCoinNum()), true, Currency.CNY, "SHVIP ", 1);
            JAnalyticsInterface.onEvent(mActivity, purchaseEvent);
            ReturnUtil.setType(mActivity, 2);
            EventBus.getDefault().post(new BeanImageDelete("shuaxin", "shuaxin"));
            payResult(1);
        } else if ("Wxzhifu_fail".equals(refrshLialiao.getType())) {
            payResult(2);
        }
    }

    /**
     * Shows the result sheet: 1 means success and 2 means failure. The sheet can't be dismissed by
     * tapping outside. Confirming a success shows the wait-for-review prompt and closes this
     * screen.
     */
    private void payResult(int type) {
        new XPopup.Builder(this).dismissOnTouchOutside(false).isDestroyOnDismiss(true).asCustom(new BottomPayResultDialog(this, type, () -> {
            if (type == 1) {
                //请等待审核
                AllUtils.showOrHintWaitCheck(mActivity);
                finish();
            }
        })).show();
    }

    /**
     * Shows the pay dialog with the product price and userCount. A chosen channel starts
     * postCreateorder; the "why" link swaps to the explanation dialog.
     */
    private void showPayAuthDialog() {
        if (memberBean == null) return;
        new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(new PayAuthDialog(this, new PayAuthDialog.PayListener() {
            @Override
            public void pay(int type) {
                postCreateorder(memberBean.getId(), type);
            }

            @Override
            public void clickWhyAuth() {
                showWhyAuthDialog();
            }
        }, memberBean.getPrice(), userCount).show());
    }

    /**
     * When the explanation dialog is dismissed, the pay dialog opens again, so the user returns to
     * the pay choice rather than to the profile.
     */
    public void showWhyAuthDialog() {
        new XPopup.Builder(this).isDestroyOnDismiss(true).setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                showPayAuthDialog();
            }
        }).asCustom(new WhyAuthDialog(this)).show();
    }

}

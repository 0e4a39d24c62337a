/*
 * Shows another user's profile page and the actions a viewer can take on it. startActivity opens
 * the page for any uid except the viewer's own. onCreateViewAfter wires ViewModel LiveData to
 * setUIData, which builds the collapsing header, tabs, banner, tag and label rows from one detail
 * response. Click handlers, dialogs and the POST requests then read and mutate that stored
 * response: follow, chat gating, phone viewing and exchange, gifts, blacklisting. The shared
 * isChooseLT flag decides whether a gift flow ends in chat, and a Handler loop animates the header
 * collapse.
 */
package com.velvetro.tangmimi.ui.home.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.ModelFactory;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.ui.home.adapter.UserDetailsNewTabAdapter;
import com.velvetro.tangmimi.ui.home.business.UserDetailsNewBusiness;
import com.velvetro.tangmimi.ui.home.fragment.UserDetailsFragment;
import com.velvetro.tangmimi.ui.home.fragment.UserTraitsListFragment;
import com.velvetro.tangmimi.ui.home.fragment.UserXcFragment;
import com.velvetro.tangmimi.ui.home.model.DefaultModel;
import com.velvetro.tangmimi.ui.home.model.GiftListModel;
import com.velvetro.tangmimi.ui.home.model.GiveGiftModel;
import com.velvetro.tangmimi.ui.home.model.LabelInfo;
import com.velvetro.tangmimi.ui.home.model.UserDetailNewInfo;
import com.velvetro.tangmimi.ui.home.viewmodel.UserDetailsNewViewModel;
import com.velvetro.tangmimi.ui.login.model.UserHappyModelInfo;
import com.velvetro.tangmimi.ui.mycenter.activity.MyPhotosActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.VipCenterActivity;
import com.velvetro.tangmimi.ui.news.chat.ChatActivity;
import com.velvetro.tangmimi.ui.track.activity.TrackVideoPlayActivity;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.util.SPUtils;
import com.velvetro.tangmimi.widget.BottomListDialog;
import com.velvetro.tangmimi.widget.BottomLabelDialog;
import com.velvetro.tangmimi.widget.ChooseDialog;
import com.velvetro.tangmimi.widget.DefaultInfoDialog;
import com.velvetro.tangmimi.widget.DefaultInfoInputDialog;
import com.velvetro.tangmimi.widget.GiftDialog;
import com.velvetro.tangmimi.widget.NewSlidingTabLayout;
import com.velvetro.tangmimi.widget.SetLabelDialog;
import com.velvetro.tangmimi.widget.UpRollView;
import com.velvetro.tangmimi.widget.flowlayout.FlowLayout;
import com.velvetro.tangmimi.widget.flowlayout.TagAdapter;
import com.velvetro.tangmimi.widget.flowlayout.TagFlowLayout;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.callback.StringCallback;
import com.makeramen.roundedimageview.RoundedImageView;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.qcloud.tim.uikit.component.gift.GiftModel;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * Keeps the latest detail response in mUserDetailNewInfo and changes its DataBean flags after each
 * successful request instead of fetching the profile again.
 */
public class UserDetailNewActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    ActionBarCommon mTitleBar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Its content scrim is switched in intUI: white only when fully collapsed, otherwise cleared.
     */
    @BindView(R.id.mCoolapsingToolbar)
    CollapsingToolbarLayout mCoolapsingToolbar;//折叠布局
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;//折叠布局
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;//昵称
    @BindView(R.id.content)
    TextView content;//描述

    /**
     * Shows the full album count, which may exceed the at most six images placed in the banner.
     */
    @BindView(R.id.tv_number)
    TextView tv_number;
    /**
     * Follow icon; the same followFlag == 1 rule picks its image both in setUIData and after a
     * follow toggle.
     */
    @BindView(R.id.img_gz)
    ImageView img_gz;

    @BindView(R.id.upRollView)
    UpRollView upRollView;
    @BindView(R.id.banner)
    XBanner mBanner;
    @BindView(R.id.cl_happy)
    ConstraintLayout cl_happy;
    @BindView(R.id.tagFlowLayout)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.bf)
    ImageView bf;
    @BindView(R.id.tabLayout)
    NewSlidingTabLayout mTabLayout;
    /**
     * bar_bg and liner1 are faded between alpha 0 and 1 by the offset listener set in intUI.
     */
    @BindView(R.id.bar_bg)
    View bar_bg;
    /**
     * Set true by the chat button and false by the phone/gift button; showGiftDialog reads it to
     * add an intro dialog, and giveGift reads it to open chat after a gift succeeds.
     */
    private boolean isChooseLT = false;//是否选择的聊天
    @BindView(R.id.liner1)
    View liner1;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.tv_bt_1)
    TextView tv_bt_1;//手机号/送礼物
    @BindView(R.id.img_bt_1)
    ImageView img_bt_1;
    @BindView(R.id.ll_car)
    LinearLayout ll_car;//车辆
    @BindView(R.id.tv_car)
    TextView tv_car;
    /**
     * Visible only when setUIData adds the traits tab; tapping it starts the Handler collapse
     * animation.
     */
    @BindView(R.id.traits_img)
    RoundedImageView traits_img;
    @BindView(R.id.traits_img_jt)
    ImageView traits_img_jt;
    /**
     * Shared ViewModel whose LiveData drives setUIData, the video check and labelAllStr, and which
     * sends follow and label requests.
     */
    UserDetailsNewViewModel mUserDetailsNewViewModel;
    /**
     * Shown by the flow layout's overflow listener; tapping it toggles the tag limit.
     */
    @BindView(R.id.moreTag)
    TextView moreTag;
    @BindView(R.id.ll_linear)
    LinearLayout ll_linear;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.alikeText)
    TextView alikeText;
    @BindView(R.id.alikeNumber)
    TextView alikeNumber;
    /**
     * Comma-joined names from the getLabel response, filled asynchronously and handed to
     * SetLabelDialog; stays null until that response arrives.
     */
    String labelAllStr = null;
    /**
     * Target user's id from the "arg_tag" extra; sent as userId in the follow, phone, gift and
     * blacklist requests.
     */
    private String id;
    UserDetailNewInfo mUserDetailNewInfo;
    /**
     * Created in setUIData only when the user has a non-empty happy model; the moreTag handler
     * calls notifyDataChanged on it.
     */
    TagAdapter mTagAdapter;
    /**
     * Calls equals on id, so id must be non-null; when it matches the viewer's uid a toast is
     * shown and no activity starts.
     */
    public static void startActivity(Context context, String id){
        if (!id.equals(ReturnUtil.getUid(context))){
            Intent intent =new Intent(context,UserDetailNewActivity.class);
            intent.putExtra("arg_tag",id);
            ActivityUtils.startActivity(intent);
        }else {
            ToastUtils.showShort("不能查看自己哦");
        }
    }

    /**
     * Every branch except moreTag and traits_img first calls AllUtils.navToLogain and returns when
     * it yields false. Most branches read mUserDetailNewInfo, so they rely on setUIData having
     * run.
     */
    @OnClick({R.id.ll_chat,R.id.moreTag,R.id.img_gz,R.id.ll_phone,R.id.img_bt_3,R.id.img_img,R.id.traits_img})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_chat:
                if (!AllUtils.navToLogain(mActivity)){
                    return;
                }
                isChooseLT =true;
                goChat();
                break;
            case R.id.img_gz://关注
                if (!AllUtils.navToLogain(mActivity)){
                    return;
                }
                // On success the follow state is flipped locally between 1 and 0 and the icon
                // redrawn; the profile is not reloaded.
                mUserDetailsNewViewModel.setFollow(this, id, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        UserDetailNewInfo.DataBean data1 = mUserDetailNewInfo.getData();
                        if (data1.getFollowFlag() == 1) {
                            data1.setFollowFlag(0);
                        } else {
                            data1.setFollowFlag(1);
                        }
                        img_gz.setImageResource(data1.getFollowFlag() == 1 ? R.mipmap.icon_detail_jgz2_new : R.mipmap.icon_detail_jgz1_new);
                    }
                });
                break;
            case R.id.ll_phone:
                if (!AllUtils.navToLogain(mActivity)){
                    return;
                }
                // Gender 2 goes to the phone flow. Any other gender goes to the gift flow with
                // isChooseLT false, so a sent gift does not open chat. The cached App gift list is
                // used when non-empty; otherwise showGift fetches it and fills the cache.
                if (mUserDetailNewInfo.getData().getGender()==2){
                    showPhone();
                }else {
                    isChooseLT = false;
                    if (App.getInstance().listGift.size()>0){
                        showGiftDialog(App.getInstance().listGift);
                    }else {
                        showGift();
                    }
                }

                break;
            case R.id.img_bt_3:
                if (!AllUtils.navToLogain(mActivity)){
                    return;
                }
                // A second gate after login; sayHello runs only when both checks return true.
                if (!AllUtils.isPayThreshold(mActivity)){
                    return;
                }
                ModelFactory.getModel(UserDetailsNewBusiness.class).sayHello(this,id);
                break;
            case R.id.moreTag:
                // Toggles between the limited (collapsed) and full tag layout and swaps the button
                // text to match. notifyDataChanged makes the flow layout lay the tags out again
                // under the new limit.
                if (mTagFlowLayout.isLimit()){
                    mTagFlowLayout.setLimit(false);
                    moreTag.setText("收起");
                }else {
                    mTagFlowLayout.setLimit(true);
                    moreTag.setText("显示更多");
                }
                mTagAdapter.notifyDataChanged();
                break;
            case R.id.img_img://全部相册
                if (!AllUtils.navToLogain(mActivity)){
                    return;
                }
                // A null or empty album list shows a toast instead of opening the photo viewer.
                if (mUserDetailNewInfo.getData().getAlbumList()!=null&&mUserDetailNewInfo.getData().getAlbumList().size()>0){
                    MyPhotosActivity.startActivity(mContext,mUserDetailNewInfo.getData().getAlbumList(),0);
                }else {
                    showToast("对方暂未上传相册");
                }
                break;
            case R.id.traits_img:
                handler.sendEmptyMessage(1);
                break;
        }
    }
    /**
     * Step counter for the collapse animation; it counts 1 to 21 and is reset to 0 when the loop
     * ends so a later tap restarts from the top.
     */
    private int ScrollI=0;

    /**
     * Each message 1 pushes the app bar one step higher and posts itself again 2 ms later. The
     * step is totalScrollRange/20 with integer division. Range 1010 gives step 50: steps 1 to 20
     * reach -1000, and step 21 (1050 > 1010) is clamped to -1010. A range under 20 gives step 0,
     * so the offset stays 0.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                // Twenty-one moving steps run, then one more message takes the else branch to
                // finish.
                if (ScrollI<21){
                    ScrollI++;
                    CoordinatorLayout.Behavior behavior1 = ((CoordinatorLayout.LayoutParams) app_bar_layout.getLayoutParams()).getBehavior();
                    int i1 = app_bar_layout.getTotalScrollRange()/20;
                    if (behavior1 instanceof AppBarLayout.Behavior) {
                        AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior1;
                        appBarLayoutBehavior.getTopAndBottomOffset();
                        if (ScrollI * i1>app_bar_layout.getTotalScrollRange()){
                            appBarLayoutBehavior.setTopAndBottomOffset(-app_bar_layout.getTotalScrollRange());
                        }else {
                            appBarLayoutBehavior.setTopAndBottomOffset(-(i1 * ScrollI));
                        }
                    }
                    handler.sendEmptyMessageDelayed(1,2);
                }else {
                    // Selects tab 0 without smooth scrolling. traits_img is only visible when
                    // setUIData put the traits tab first, so this lands on traits.
                    mTabLayout.setCurrentTab(0,false);
                    mTabLayout.notifyDataSetChanged();
                    ScrollI=0;
                }
            }
        }
    };

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_user_detail_new;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        intUI();
        id= getIntent().getStringExtra("arg_tag");
        mUserDetailsNewViewModel = ViewModelProviders.of(mActivity).get(UserDetailsNewViewModel.class);
        // Each detail emission rebuilds the whole page through setUIData.
        mUserDetailsNewViewModel.getUserDetailNewInfoEvent().observe(this, this::setUIData);
        // isData true plays the auth video directly. Otherwise a gender 1 target plays only when
        // the video-authentication dialog check returns true. Any other gender gets a VIP dialog
        // whose button opens VipCenterActivity. This reads mUserDetailNewInfo, so it expects the
        // detail response to have arrived.
        mUserDetailsNewViewModel.getModelUserDetailVideoEvent().observe(this, modelUserDetailVideo -> {
            if (modelUserDetailVideo.isData()){
                TrackVideoPlayActivity.startActivity(mActivity,mUserDetailNewInfo.getData().getAuthUrl(),mUserDetailNewInfo.getData().getAuthUrlImg());
            }else {
                if (mUserDetailNewInfo.getData().getGender()==1){
                    if (AllUtils.showNotSexAuthenticationDialog(mActivity,"您需要完成视频认证后\n才可以查看他的认证视频")){
                        TrackVideoPlayActivity.startActivity(mActivity,mUserDetailNewInfo.getData().getAuthUrl(),mUserDetailNewInfo.getData().getAuthUrlImg());
                    }
                }else {
                    new DefaultInfoDialog(mActivity, "每天只能看 5 个清晰的自拍视频\n升级会员可无限制查看", "开通会员", true, R.mipmap.icon_default_dialog_vip, R.mipmap.icon_default_dialog_bg1, () -> VipCenterActivity.openActivity(mActivity,VipCenterActivity.class,null)).show();
                }
            }
        });
        mUserDetailsNewViewModel.getLabelInfoMutableLiveData().observe(this, new Observer<LabelInfo>() {
            @Override
            public void onChanged(LabelInfo labelInfo) {
                // Names are joined with a trailing comma, which substring then removes; for labels
                // "a" and "b" this gives "a,b," and then "a,b".
                String s="";
                for (LabelInfo.DataBean labelInfoData : labelInfo.getData()) {
                    s+=labelInfoData.getLabelName()+",";
                }
                labelAllStr =s.substring(0,s.length()-1);
            }
        });
        mUserDetailsNewViewModel.postHomeQuality(this, id);
        mUserDetailsNewViewModel.getLabel(this);//获取标签

        // Opens the blacklist/report menu; showPopu does nothing until the detail response is
        // stored.
        mTitleBar.getRightIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopu();
            }
        });
    }

    private void intUI() {
        // Collapse threshold in pixels: a 430dp header minus a 44dp bar, the status bar and 10dp.
        // At density 3 with a 72px status bar this is 1290 - 132 - 72 - 30 = 1056.
        Float jili = (ConvertUtils.dp2px(430) - ConvertUtils.dp2px(44) - ScreenUtil.getStatusBarHeight() - ConvertUtils.dp2px(10))+0f;
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is negative when scrolled up, so dividing by -jili gives a
                // positive fraction. With jili 1056, an offset of -1100 gives about 1.04, so the
                // opaque bar and black icons apply; -500 gives about 0.47, so it stays transparent
                // with white icons.
                if ((verticalOffset/-jili)>1){
                    bar_bg.setAlpha(1);
                    liner1.setAlpha(1);
                    mTitleBar.getTitleTextView().setAlpha(1f);
                    mTitleBar.getLeftIconView().setImageResource(R.mipmap.icon_back_black_1);
                    mTitleBar.getRightIconView().setImageResource(R.mipmap.icon_more_black_1);
                }else {
                    bar_bg.setAlpha(0);
                    liner1.setAlpha(0);
                    mTitleBar.getTitleTextView().setAlpha(0f);
                    mTitleBar.getLeftIconView().setImageResource(R.mipmap.icon_back_white_1);
                    mTitleBar.getRightIconView().setImageResource(R.mipmap.icon_more_white_1);
                }

                // The white scrim is set only once the offset reaches the full scroll range; both
                // the expanded and the partial positions clear it.
                if (verticalOffset == 0) {
                    mCoolapsingToolbar.setContentScrim(null);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    mCoolapsingToolbar.setContentScrimResource(R.color.white);
                } else {
                    mCoolapsingToolbar.setContentScrim(null);
                }
            }
        });
    }

    /**
     * Rebuilds the whole page from one detail response. Every handler that reads
     * mUserDetailNewInfo, except showPopu, assumes this has already run at least once.
     */
    private void setUIData(UserDetailNewInfo userDetailNewInfo) {
        mUserDetailNewInfo = userDetailNewInfo;
        List<String> mOptions = new ArrayList<>();
        List<Fragment> mFragments = new ArrayList<>();
        // The traits tab is added only when the quality class list is non-empty. Its label joins
        // "特质" and the sum of every class's num; nums "2" and "3" give "特质,5".
        if (userDetailNewInfo.getData().getQualityMap()!=null&&userDetailNewInfo.getData().getQualityMap().getQualityCLass()!=null&&userDetailNewInfo.getData().getQualityMap().getQualityCLass().size()>0) {
            Integer i = 0;
            for (UserDetailNewInfo.DataBean.QualityMapBean.QualityCLassBean qualityCLassBean : userDetailNewInfo.getData().getQualityMap().getQualityCLass()) {
                i+=Integer.valueOf(qualityCLassBean.getNum()).intValue();
            }
            mOptions.add("特质,"+i);
            mFragments.add(UserTraitsListFragment.newInstance(id));
            traits_img.setVisibility(View.VISIBLE);
            traits_img_jt.setVisibility(View.VISIBLE);
            // The thumbnail is the first quality dynamic's imgUrl or, when that is empty, the
            // first entry of its comma-separated fileUrl.
            GlideLoader.loadSrcImage(mContext,TextUtils.isEmpty(userDetailNewInfo.getData().getQualityMap().getQualityDynamic().get(0).getImgUrl())?userDetailNewInfo.getData().getQualityMap().getQualityDynamic().get(0).getFileUrl().split(",")[0]:userDetailNewInfo.getData().getQualityMap().getQualityDynamic().get(0).getImgUrl(),traits_img);
        }
        // The dynamics tab appears only for a positive dynamicNum. The profile tab is always added
        // last, so the pager has one to three pages.
        if (userDetailNewInfo.getData().getDynamicNum()>0) {
            mOptions.add("动态,"+userDetailNewInfo.getData().getDynamicNum());
            mFragments.add(UserXcFragment.newInstance(id, true));
        }
        mOptions.add("资料");
        mFragments.add(UserDetailsFragment.newInstance(id));

        UserDetailsNewTabAdapter adapter = new UserDetailsNewTabAdapter(getSupportFragmentManager(),  mFragments, mOptions);
        mViewPager.setAdapter(adapter);
        // Setting the limit to the page count keeps every tab fragment alive while switching.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mTabLayout.setViewPager(mViewPager);

        final UserDetailNewInfo.DataBean data = userDetailNewInfo.getData();
        // SEX_WOMAN shows the phone button and any other gender the gift button. The ll_phone
        // handler makes its own branch on gender 2.
        img_bt_1.setImageResource(data.getGender()==Constants.SEX_WOMAN?R.mipmap.icon_detail_sjh:R.mipmap.icon_detail_slw);
        tv_bt_1.setText(data.getGender()==Constants.SEX_WOMAN?"手机号":"送礼物");

        mTitleBar.getTitleTextView().setText(data.getNickName());
        mTitleBar.getTitleTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // 是否vip
        if (data.getType() == 1) {
            iv_vip.setVisibility(View.VISIBLE);
            AllUtils.setVipDetailImg1(iv_vip, data.getVipType());
        } else {
            iv_vip.setVisibility(View.GONE);
        }
        //获取车辆
        if (!TextUtils.isEmpty(data.getAuthCarNum())){
            ll_car.setVisibility(View.VISIBLE);
            tv_car.setText(data.getAuthCarNum()== null ? "未认证车辆" : data.getAuthCarNum());
        }else {
            ll_car.setVisibility(View.GONE);
        }
        // The row holding the badge and the car is shown when either of them is visible, and
        // hidden when both are gone.
        if (iv_vip.getVisibility() == View.VISIBLE || ll_car.getVisibility() == View.VISIBLE) {
            ll1.setVisibility(View.VISIBLE);
        } else {
            ll1.setVisibility(View.GONE);
        }
        // The play button shows only when videoAuth is 1 and authUrl is non-empty.
        bf.setVisibility(data.getVideoAuth() == 1 && !TextUtils.isEmpty(data.getAuthUrl()) ? View.VISIBLE : View.GONE);
        bf.setOnClickListener(view -> {
            // On the first tap the explainer dialog shows, and its confirm action stores
            // "isFirstInVideo" as true before playing. Once the flag is stored, taps play
            // directly.
            if (!SPUtils.getBooleanSharePre(mContext, "isFirstInVideo")) {
                new DefaultInfoDialog(mActivity, "你查看的视频均为无美颜自拍视频拒绝欺骗，还原真实、真诚的他！", "知道了", R.mipmap.icon_default_dialog_one_play_video, R.mipmap.icon_default_dialog_bg, () -> {
                    SPUtils.setBooleanSharePre(mContext, "isFirstInVideo", true);
                    playVideo(data);
                }).show();
                return;
            }
            playVideo(data);
        });
        List<String> list = new ArrayList<>();
        // The banner holds the head image followed by at most five album files; eight photos give
        // six banner items, while tv_number still shows 8.
        int size = data.getAlbumList() == null ? 0 : data.getAlbumList().size() > 5 ? 5 : data.getAlbumList().size();
        list.add(data.getHeadImg());
        for (int i = 0; i < size; i++) {
            list.add(data.getAlbumList().get(i).getFileUrl());
        }
        mBanner.setBannerData(R.layout.item_home_banner, list);
        // The loader reads URLs from the local list by position, so that list must match the data
        // given to setBannerData.
        mBanner.loadImage((banner, model, view, position) -> {
            final ImageView view1 = view.findViewById(R.id.iv_banner);
            Glide.with(getContentView()).load(list.get(position)).into(view1);
        });
        tv_number.setText(data.getAlbumList()!=null?data.getAlbumList().size()+"":"0");
        mTvNickname.setText(data.getNickName());
        // For SEX_MAN the line is age/income/city; for every other gender it is age/height/city.
        content.setText(data.getGender() == Constants.SEX_MAN ? data.getAge() + "岁/" + data.getIncome() + "/" + data.getCityName() : data.getAge() + "岁/" + data.getHeight() + "/" + data.getCityName());
        img_gz.setImageResource(data.getFollowFlag() == 1 ? R.mipmap.icon_detail_jgz2_new : R.mipmap.icon_detail_jgz1_new);
        if (!TextUtils.isEmpty(data.getHappyModel())) {
            cl_happy.setVisibility(View.VISIBLE);
            // Each tag in the comma-separated happy model is marked when the viewer's own happy
            // model has the same tag. number counts the marked tags.
            // When the viewer's string is empty, setContains is never called.
            String[] split = data.getHappyModel().split(",");
            int number = 0;
            List<UserHappyModelInfo> userHappyModelInfos = new ArrayList<>();
            for (String s : split) {
                UserHappyModelInfo userHappyModelInfo = new UserHappyModelInfo(s);
                // Wrapping both sides in commas matches whole tags only: with the viewer's model
                // "a,bc", tag "b" checks ",a,bc," for ",b," and is not marked.
                if (!TextUtils.isEmpty(ReturnUtil.getHappyModel(mContext))){
                    if (("," + ReturnUtil.getHappyModel(mContext) + ",").contains("," + s + ",")){
                        userHappyModelInfo.setContains(true);
                        number++;
                    }else {
                        userHappyModelInfo.setContains(false);
                    }
                }
                userHappyModelInfos.add(userHappyModelInfo);
            }
            // The shared-tag count and its caption are shown only when at least one tag matched.
            if (number>0){
                alikeNumber.setText("" + (number));
                alikeNumber.setVisibility(View.VISIBLE);
                alikeText.setVisibility(View.VISIBLE);
            }else {
                alikeNumber.setVisibility(View.GONE);
                alikeText.setVisibility(View.GONE);
            }
            // Every rebuild starts the tags collapsed. The overflow listener reveals moreTag when
            // the layout reports more tags than the limit fits; this code never hides it again.
            mTagFlowLayout.setLimit(true);
            mTagFlowLayout.setFlowMoreListener(() -> {
                if (moreTag.getVisibility()!=View.VISIBLE){
                    moreTag.setVisibility(View.VISIBLE);
                }
            });
            // The adapter starts with an empty list and is filled by setData below. Marked tags
            // get the main background with white text; unmarked ones get a grey style.
            mTagAdapter = new TagAdapter<UserHappyModelInfo>(new ArrayList<>()) {
                @Override
                public View getView(FlowLayout parent, int position, UserHappyModelInfo item) {
                    TextView view1 = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv_user_detail_tag, mTagFlowLayout, false);
                    view1.setText(item.getContent());
                    if (item.isContains()){
                        view1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.radius_main_new_bg));
                        view1.setTextColor(ContextCompat.getColor(mContext,R.color.color_ffffff));
                    }else {
                        view1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_tag_not_contains_bg));
                        view1.setTextColor(ContextCompat.getColor(mContext,R.color.color_8B98A5));

                    }
                    return view1;
                }
            };
            mTagFlowLayout.setAdapter(mTagAdapter);
            mTagAdapter.setData(userHappyModelInfos);
            mTagAdapter.notifyDataChanged();
        } else {
            cl_happy.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getLabel())) {
            upRollView.setVisibility(View.VISIBLE);
            // Labels are laid out three per row, with an arrow image closing each row after its
            // third label or after the last label. Five labels give two rows: "t0 t1 t2 arrow" and
            // "t3 t4 arrow".
            String[] split = data.getLabel().split(",");
            List<View> views = new ArrayList<>();
            LinearLayout linearLayout = null;
            for(int i=0;i<split.length;i++) {
                // A new row starts at each index divisible by 3. Index 0 always takes this branch,
                // so linearLayout is set before the first addView.
                if ((i%3)==0){
                    linearLayout =new LinearLayout(mContext);
                    linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                }
                TextView view1 = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_user_tag, null, false);
                view1.setText(split[i]);
                ViewGroup.MarginLayoutParams layoutParams1 = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AllUtils.dp2px(mContext,26));
                layoutParams1.setMargins(AllUtils.dp2px(mContext,3),AllUtils.dp2px(mContext,3),AllUtils.dp2px(mContext,3),AllUtils.dp2px(mContext,3));
                view1.setLayoutParams(layoutParams1);
                linearLayout.addView(view1);
                if (((i%3)==2)||(i==(split.length-1))){
                    ImageView jt = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.layout_user_tag_jt, null, false);
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(AllUtils.dp2px(mContext,30), AllUtils.dp2px(mContext,26));
                    layoutParams2.setMargins(AllUtils.dp2px(mContext,6),AllUtils.dp2px(mContext,3),AllUtils.dp2px(mContext,6),AllUtils.dp2px(mContext,3));
                    layoutParams2.gravity =Gravity.CENTER;
                    jt.setLayoutParams(layoutParams2);
                    linearLayout.addView(jt);
                    // The arrow opens a bottom sheet with the user's nickname and labels. Its
                    // action opens SetLabelDialog over labelAllStr. A chosen label is sent through
                    // setLabel with no target id, and on success it is stored locally through
                    // ReturnUtil.setLabel.
                    jt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new XPopup.Builder(mActivity).isDestroyOnDismiss(true)
                                    .asCustom(new BottomLabelDialog(mActivity,userDetailNewInfo.getData().getNickName(),data.getLabel(),()->new XPopup.Builder(mActivity).isDestroyOnDismiss(true)
                                            .asCustom(new SetLabelDialog(mActivity, labelAllStr, (String label) -> {
                                                mUserDetailsNewViewModel.setLabel(UserDetailNewActivity.this,label, new HttpCallBack<String>() {
                                                    @Override
                                                    public void onSuccess(String data) {
                                                        ReturnUtil.setLabel(mContext,label);
                                                        ToastUtils.showShort("设置成功");
                                                    }
                                                });
                                            }))
                                            .show())).show();
                        }
                    });
                }
                // A row is added to views when it is created, at indexes 0, 3, 6 and so on; later
                // labels fill the same row object afterwards.
                if ((i%3)==0){
                    views.add(linearLayout);
                }
            }
            upRollView.setViews(views);
        } else {
            upRollView.setVisibility(View.GONE);
        }
    }
    //播放视频
    private void playVideo(UserDetailNewInfo.DataBean data){
        TrackVideoPlayActivity.startActivity(mActivity,mUserDetailNewInfo.getData().getAuthUrl(),mUserDetailNewInfo.getData().getAuthUrlImg());
    }


    //点击手机号
    private void showPhone() {
        if (AllUtils.showNotVipDialog(mActivity,mActivity.getString(R.string.dialog_content_1))){
            showPhone1();
        }
    }
    /**
     * There are three outcomes. agreeSee 1 with no prior view shows a coin-cost confirm that calls
     * seePhone. agreeSee 1 already viewed shows the account with a copy action. Any other agreeSee
     * shows an input dialog whose text goes to applyPhone.
     */
    private void showPhone1() {
        if (mUserDetailNewInfo.getData().getAgreeSee()==1){
            if (!mUserDetailNewInfo.getData().isSeeFlag()){
                new DefaultInfoDialog(mActivity, "查看手机需要扣除 38 枚金币\n是否继续？", "确定", true, R.mipmap.icon_default_dialog_phone,R.mipmap.icon_default_dialog_bg1, () -> seePhone()).show();
            }else {
                new DefaultInfoInputDialog(mActivity, "她的手机号", "复制", mUserDetailNewInfo.getData().getAccount(),R.mipmap.icon_default_dialog_phone,(String _s) -> copyPhone()).show();
            }

        }else {
            new DefaultInfoInputDialog(mActivity, "她已设置了隐藏\n您可以申请交换手机号", "发送给她",null,R.mipmap.icon_default_dialog_phone,(String _s) -> applyPhone(_s)).show();
        }
    }
    private void copyPhone(){
        ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(mUserDetailNewInfo.getData().getAccount()); //将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
        showToast("复制成功");
    }

    /**
     * 查看手机号
     */
    private void seePhone(){
        // On success a non-empty returned string replaces the account, and seeFlag is set either
        // way. Calling showPhone1 again then takes the already-viewed branch and shows the number.
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", id);
        OkGoBase.postHeadNetInfo(mActivity, "https://app.sample-host.example//app/home/seePhone", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgress();
                Log.e("--打招呼--",s);
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        DefaultModel defaultModel = GsonUtils.fromJson(data, DefaultModel.class);
                        if (!TextUtils.isEmpty(defaultModel.getData())){
                            mUserDetailNewInfo.getData().setAccount(defaultModel.getData());
                        }
                        mUserDetailNewInfo.getData().setSeeFlag(true);
                        showPhone1();
                    }

                    @Override
                    protected void onFailure(String data) {
                        ToastUtils.showShort(data);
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
    //申请交换手机号
    private void applyPhone(String s){
        // The dialog's typed text is sent as content together with the target id.
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("userId",id);
        map.put("content", s);
        OkGoBase.postHeadNetInfo(mActivity, "https://app.sample-host.example//app/home/applyPhone", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgress();
                Log.e("--申请--",s);
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        showToast("申请成功");
                    }

                    @Override
                    protected void onFailure(String data) {
                        ToastUtils.showShort(data);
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
    //送礼物
    private void showGiftDialog(List<GiftModel> giftModel) {
        //是否选择的聊天送礼
        if (isChooseLT){
            new DefaultInfoDialog(mActivity, "送个礼物女生回复率高达98%", "送礼聊天", true, R.mipmap.icon_default_dialog_gift,R.mipmap.icon_default_dialog_bg, () -> {
                if (giftModel!=null){
                    new GiftDialog(mActivity,giftModel,(GiftModel model) -> giveGift(model)).show(mActivity.getSupportFragmentManager(), "");
                }
            }).show();
        }else {
            if (giftModel!=null){
                new GiftDialog(mActivity,giftModel,(GiftModel model) -> giveGift(model)).show(mActivity.getSupportFragmentManager(), "");
            }
        }
    }
    /**
     * 赠送礼物
     */
    private void giveGift(GiftModel model) {
        // On success the coin count is updated from the parsed response, and chatFlag is set true
        // so later chat taps skip the gift step. Chat opens right away only when the flow started
        // from the chat button.
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", model.getId());
        map.put("userId", id);
        OkGoBase.postHeadNetInfo(mActivity, "https://app.sample-host.example//app/gift/giveGift", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgress();
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        Log.e(TAG, "赠送礼物: " + data);
                        GiveGiftModel giveGiftModel = GsonUtils.fromJson(s, GiveGiftModel.class);
                        ReturnUtil.setCoinNumber(mContext,giveGiftModel.getData());
                        showToast("赠送成功");
                        mUserDetailNewInfo.getData().setChatFlag(true);
                        if (isChooseLT){
                            navToChat();
                        }
                    }
                    @Override
                    protected void onFailure(String data) {
                        ToastUtils.showShort(data);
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
     * Requests the gift list with no parameters. On success it clears and refills the App-wide
     * gift cache, stores the coin count and opens the gift dialog, so later taps can use the
     * cache.
     */
    private void showGift() {
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        OkGoBase.postHeadNetInfo(mActivity, "https://app.sample-host.example//app/gift/list", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgress();
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        Log.e(TAG, "礼物列表: " + data);
                        GiftListModel listModel = GsonUtils.fromJson(data, GiftListModel.class);
                        App.getInstance().listGift.clear();
                        App.getInstance().listGift.addAll(listModel.getData().getGift());
                        ReturnUtil.setCoinNumber(mContext,listModel.getData().getCoinNum()+"");
                        showGiftDialog(listModel.getData().getGift());
                    }

                    @Override
                    protected void onFailure(String data) {
                        ToastUtils.showShort(data);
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
    //聊天
    private void goChat() {
        // A msgS value of "examine" skips every gate below and opens chat at once.
        if (App.getInstance().msgS!=null&&"examine".equals(App.getInstance().msgS.getData())) {
            navToChat();
            return;
        }
        // A gender 2 target needs the VIP dialog check; then chatFlag opens chat, otherwise the
        // gift flow runs with isChooseLT true. Other genders chat directly with VIP, or after the
        // video-authentication dialog check returns true.
        if (mUserDetailNewInfo.getData().getGender()==2){
            //查看女用户
            if (AllUtils.showNotVipDialog(mActivity,mActivity.getString(R.string.dialog_content_2))){
                if (mUserDetailNewInfo.getData().isChatFlag()){
                    navToChat();
                }else {
                    if (App.getInstance().listGift.size()>0){
                        showGiftDialog(App.getInstance().listGift);
                    }else {
                        showGift();
                    }
                }
            }
        }else {
            if (AllUtils.isVipNotDialog(mActivity)){
                navToChat();
            }else {
                if (AllUtils.showNotSexAuthenticationDialog(mActivity,"完成视频认证才可和他聊天哦！")){
                    navToChat();
                }
            }
        }
    }
    private void navToChat() {
        // Opens chat using the target id plus the nickname and head image from the stored
        // response.
        ChatActivity.navToActivity(mActivity, id, mUserDetailNewInfo.getData().getNickName(), mUserDetailNewInfo.getData().getHeadImg());
    }

    /**
     * 举报or取消拉黑
     */
    public void showPopu(){
        if (mUserDetailNewInfo == null){
            return;
        }
        // The first menu entry and its confirm text both follow the current blackFlag: remove from
        // blacklist when set, add when not.
        String black="拉黑";
        if (mUserDetailNewInfo.getData().isBlackFlag()){
            black="取消拉黑";
        }
        String black1=mUserDetailNewInfo.getData().isBlackFlag()?"取消拉黑此用户？":"拉黑此用户？";
        final String final_black=black;
        final String final_black1=black1;
        List<String> mOptions = new ArrayList<>();
        mOptions.add(final_black);
        mOptions.add("举报");

        new XPopup.Builder(this).isDestroyOnDismiss(true)
                .maxHeight((int) (com.velvetro.tangmimi.util.ScreenUtil.getScreenHeight(this) * 0.75))
                .asCustom(new BottomListDialog(this, mOptions, (String s) -> {
                    if ("举报".equals(s)){
                        UserReportActivity.startActivity(mActivity,id);
                    }else {
                        new ChooseDialog(mActivity,final_black1,final_black,false,()->{
                            // blackFlag is read again when the user confirms, so the request
                            // matches the state at that moment.
                            if (mUserDetailNewInfo.getData().isBlackFlag()){
                                delBlack();
                            }else {
                                setBlack();
                            }
                        }).show();
                    }
                }))
                .show();
    }
    /**
     * Posts the target id; on success blackFlag is flipped locally and a toast names the new
     * state. The progress dismiss comes after the result is handled.
     */
    private void delBlack(){
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", id);
        OkGoBase.postHeadNetInfo(mActivity, "https://app.sample-host.example//app/system/delBlack", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        UserDetailNewInfo.DataBean data1 = mUserDetailNewInfo.getData();
                        if (data1.isBlackFlag()) {
                            showToast("取消拉黑");
                            data1.setBlackFlag(false);
                        } else {
                            showToast("拉黑");
                            data1.setBlackFlag(true);
                        }
                    }

                    @Override
                    protected void onFailure(String data) {
                        ToastUtils.showShort(data);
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
     * Same local flip and toast as delBlack, but against the add-to-blacklist endpoint, with the
     * progress dismissed before the result is handled.
     */
    private void setBlack(){
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", id);
        OkGoBase.postHeadNetInfo(mActivity, "https://app.sample-host.example//app/system/addBlack", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgress();
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        UserDetailNewInfo.DataBean data1 = mUserDetailNewInfo.getData();
                        if (data1.isBlackFlag()) {
                            showToast("取消拉黑");
                            data1.setBlackFlag(false);
                        } else {
                            showToast("拉黑");
                            data1.setBlackFlag(true);
                        }
                    }
                    @Override
                    protected void onFailure(String data) {
                        ToastUtils.showShort(data);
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
     * Returns false to BaseActivity's hook; this page's title bar is mTitleBar, whose look intUI
     * changes with the header offset.
     */
    @Override
    protected boolean toolbarIsEnable() {
        return false;
    }
}

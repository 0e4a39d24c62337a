/*
 * Hosts the track feed screen: a tab strip over a pager of feed pages, a filter button, and an add
 * button that slides a menu of upload and capture actions open and shut. The filter lives in
 * public fields. It is sent to DynamicChooseActivity inside a TrackChooseEvent, returns over the
 * event bus, and then a TrackEvent is posted to ask for a refresh. Upload actions set seleteType
 * and request storage and camera permissions under code 291. On grant they open a picker or the
 * camera with request code 1000, while video recording uses code 1002. Results land in selectList
 * and reach TrackReleaseActivity through a handler after 200 ms.
 */
package com.velvetro.tangmimi.ui.track.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.UriUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseFragment;
import com.velvetro.tangmimi.ui.mycenter.activity.CameraRecordActivity;
import com.velvetro.tangmimi.ui.track.activity.DynamicChooseActivity;
import com.velvetro.tangmimi.ui.track.activity.TrackReleaseActivity;
import com.velvetro.tangmimi.ui.track.adapter.TrackFragmentTabAdapter;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态页面
 */
public class TrackFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.img_add)
    ImageView img_add;
    @BindView(R.id.ll_update)
    LinearLayout ll_update;
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Current filter, empty at first (null ages and city, gender 0). It is replaced whenever a
     * TrackChooseEvent arrives and sent back out when the filter screen opens.
     */
    public String minAge  = null;
    public String maxAge = null;
    public int gender = 0;
    public String cityName = null;

    public static TrackFragment newInstance() {
        Bundle args = new Bundle();
        TrackFragment fragment = new TrackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True while the upload menu counts as open. It flips when an open or close animation starts,
     * not when it ends.
     */
    private boolean mFlag = false;
    /**
     * True while the menu's height and fade animation runs. Taps are ignored meanwhile, so an open
     * and a close never run at once.
     */
    private boolean isAnimator = false;
    private int seleteType = 0;     //0是视频  1是图片  2是拍照

    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_track;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView(View rootView) {
        // Toggles the menu: it opens when mFlag is false and closes when mFlag is true. A tap
        // during an animation is only logged.
        img_add.setOnClickListener(v -> {
            if (!isAnimator) {
                if (!mFlag) {
                    showLLAnim();
                } else {
                    showExitLLAnim();
                }
            } else {
                Log.e(TAG, "initView: 执行动画中");
            }
        });
    }

    /**
     * ThreadMode.MAIN runs this on the main thread. It copies the chosen filter into the fields,
     * then posts TrackEvent(true) so listeners reload with the new values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDestination(DynamicChooseActivity.TrackChooseEvent event) {
        if (event != null) {
            this.gender = event.gender;
            this.minAge = event.minAge;
            this.maxAge = event.maxAge;
            this.cityName = event.cityName;
            EventBus.getDefault().post(new TrackEvent(true));
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        // Titles come from array_track_tag, and the adapter makes one page per title.
        mViewPager.setAdapter(new TrackFragmentTabAdapter(getChildFragmentManager(), getResources().getStringArray(R.array.array_track_tag)));
        mTabLayout.setViewPager(mViewPager);
        // A limit of 3 keeps all three pages alive while switching tabs, so a feed is not rebuilt
        // each time it is revisited.
        mViewPager.setOffscreenPageLimit(3);
        // Opens on position 1, which the adapter maps to the "top" feed.
        mViewPager.setCurrentItem(1);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // On position 2 (the "follow" feed), ll is hidden unless ReturnUtil.getMain
                // returns true. Every other tab shows it.
                if (position == 2) {
                    if (!ReturnUtil.getMain(getContext())){
                        ll.setVisibility(View.GONE);
                    }else {
                        ll.setVisibility(View.VISIBLE);
                    }
                }else {
                    ll.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @OnClick({R.id.iv_sifting, R.id.ll_sc_video, R.id.ll_pz_video, R.id.ll_sc_photo, R.id.ll_pz_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sifting:
                // Every branch stops first if navToLogain returns false. The filter always also
                // needs isPayThreshold to pass, while the upload actions need it only when
                // getGender returns 1.
                if (!AllUtils.navToLogain(getContext())) {
                    return;
                }
                if (!AllUtils.isPayThreshold(getActivity())){
                    return;
                }
                //筛选条件
                DynamicChooseActivity.TrackChooseEvent event = new DynamicChooseActivity.TrackChooseEvent(gender ,minAge ,maxAge ,cityName);
                // The current filter goes in as a Serializable under "event", so the filter screen
                // starts from the values already chosen.
                Bundle bundle = new Bundle();
                bundle.putSerializable("event" , event);

                DynamicChooseActivity.openActivity(getActivity(), DynamicChooseActivity.class, bundle);
                break;
            case R.id.ll_sc_video:
                //上传游客不能去操作
                if (!AllUtils.navToLogain(getActivity())) {
                    return;
                }
                if (ReturnUtil.getGender(getActivity()) == 1){
                    if (!AllUtils.isPayThreshold(getActivity())){
                        return;
                    }
                }
                //视频
                seleteType = 0;
                requestPhotoPermiss();
                break;
            case R.id.ll_pz_video:
                if (!AllUtils.navToLogain(getActivity())) {
                    return;
                }
                if (ReturnUtil.getGender(getActivity()) == 1){
                    if (!AllUtils.isPayThreshold(getActivity())){
                        return;
                    }
                }
                //视频拍摄
                CameraRecordActivity.navToActivity(getActivity(), 1002);
                break;
            case R.id.ll_sc_photo:
                if (!AllUtils.navToLogain(getActivity())) {
                    return;
                }
                if (ReturnUtil.getGender(getActivity()) == 1){
                    if (!AllUtils.isPayThreshold(getActivity())){
                        return;
                    }
                }
                //图片上传
                seleteType = 1;
                requestPhotoPermiss();
                break;
            case R.id.ll_pz_photo:
                if (!AllUtils.navToLogain(getActivity())) {
                    return;
                }
                if (ReturnUtil.getGender(getActivity()) == 1){
                    if (!AllUtils.isPayThreshold(getActivity())){
                        return;
                    }
                }
                //拍照
                seleteType = 2;
                requestPhotoPermiss();
                break;
        }
    }


    //请求权限
    private void requestPhotoPermiss() {
        // Code 291 links this request to requestPhotoSuccess. No handler for a refused request is
        // declared in this class, so a refusal opens nothing.
        PermissionGen.with(TrackFragment.this)
                .addRequestCode(291)
                .permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                ).request();
    }

    @PermissionSuccess(requestCode = 291)
    public void requestPhotoSuccess() {
        // seleteType 2 takes a photo, 1 opens the picker for up to 6 images, and 0 opens it for
        // one video. All three report back with request code 1000.
        if (seleteType == 2) {
            AllUtils.takePhoto(getActivity() , 1000);
        } else {
            //图片和视频
            AllUtils.showPictureSelector(
                    getActivity(),
                    1000,
                    seleteType == 1 ? PictureMimeType.ofImage() : PictureMimeType.ofVideo(),
                    false,
                    seleteType == 1 ? 6 : 1,
                    null
            );
        }
    }

    /**
     * Media picked or recorded most recently. It is filled in onActivityResult and read by the
     * handler when it opens the release screen.
     */
    ArrayList<LocalMedia> selectList;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: " + requestCode);
        //拍照或相册选择
        if (requestCode == 1000) {
            Log.e(TAG, "onActivityResult: " + resultCode);
            if (resultCode == Activity.RESULT_OK) {
                selectList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                // The 200 ms delay lets the release screen open after this callback returns
                // instead of inside it.
                handler.sendEmptyMessageDelayed(1, 200);
            }
        } else if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Log.e(TAG, "onActivityResult: " + resultCode);
                    // The recorder returns the file Uri under "url" and the length under "time".
                    Uri myCaptureFile = data.getParcelableExtra("url");
                    File file = UriUtils.uri2File(myCaptureFile);
                    String captureRawPath = file.getPath();
                    selectList = new ArrayList<>();
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(captureRawPath);
                    localMedia.setMimeType("video/mp4");
                    // This duration is replaced a few lines later by the "time" extra times 1000,
                    // so a "time" of 15 stores 15000.
                    localMedia.setDuration(MediaUtils.extractDuration(getContext(), SdkVersionUtils.checkedAndroid_Q(), myCaptureFile.getPath()));
                    // Width and height are fixed at 480 by 640 rather than read from the file.
                    localMedia.setWidth(480);
                    localMedia.setHeight(640);
                    localMedia.setDuration(data.getIntExtra("time", 0)*1000);
                    LogUtils.e("tag", "======");
                    selectList.add(localMedia);
                    // Message 2 opens the release screen with type 2 for the recorded video.
                    handler.sendEmptyMessageDelayed(2, 200);
                }
            }
        }
    }

    /**
     * Opens TrackReleaseActivity with the current selectList. Message 1 passes type 1 and message
     * 2 passes type 2; other message codes do nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Log.e(TAG, "handler: ");
                    TrackReleaseActivity.startActivity(getActivity(), selectList, 1);
                    break;
                case 2:
                    Log.e(TAG, "handler: ");
                    TrackReleaseActivity.startActivity(getActivity(), selectList, 2);
                    break;
            }
        }
    };

    //显示布局动画
    private void showLLAnim() {
        // Set before anything starts so taps are ignored until the end listener clears it.
        isAnimator = true;
        ll_update.setVisibility(View.VISIBLE);

        // The menu grows from 0 to 242dp in pixels while fading in, with both animations lasting
        // 350 ms.
        int h = AllUtils.dp2px(getContext(), 242);
        //属性动画
        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator valueAnimator = createDropAnimator(ll_update, 0, h);
        valueAnimator.setDuration(350);
        ObjectAnimator hideAnim = ObjectAnimator.ofFloat(ll_update, "alpha", 0.0f, 1.0f);
        hideAnim.setDuration(350);
        animatorSet.playTogether(valueAnimator, hideAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimator = false;
            }
        });
        animatorSet.start();
        // The add icon turns 45 degrees in 300 ms, ending slightly before the menu finishes.
        ObjectAnimator animator = ObjectAnimator.ofFloat(img_add, "rotation", 0f, 45f)
                .setDuration(300);
        animator.start();
        mFlag = true;
    }

    //显示布局退出动画
    private void showExitLLAnim() {
        isAnimator = true;
        // Closing starts from the menu's current measured height rather than 242dp, so it shrinks
        // whatever height was reached.
        int h = ll_update.getHeight();
        //属性动画
        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator valueAnimator = createDropAnimator(ll_update, h, 0);
        valueAnimator.setDuration(350);
        ObjectAnimator hideAnim = ObjectAnimator.ofFloat(ll_update, "alpha", 1.0f, 0.0f);
        hideAnim.setDuration(350);
        animatorSet.playTogether(valueAnimator, hideAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimator = false;
                // The menu is hidden only after it has shrunk, so the collapse stays visible. Its
                // height stays 0 until the next open animates it again.
                ll_update.setVisibility(View.GONE);
            }
        });
        animatorSet.start();
        ObjectAnimator animator = ObjectAnimator.ofFloat(img_add, "rotation", 45f, 0f)
                .setDuration(300);
        animator.start();
        mFlag = false;
    }

    //布局动画
    private ValueAnimator createDropAnimator(final View target, int start, int end) {
        // On each frame, the animated int is written into the target's layout height and the
        // params are applied again, which forces a relayout. For example, frames run from 0 up to
        // 242dp over 350 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator arg0) {
                int value = (int) arg0.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = target
                        .getLayoutParams();
                layoutParams.height = value;
                target.setLayoutParams(layoutParams);
            }
        });
        return valueAnimator;
    }

    /**
     * Offers the back press to each TrackRecommendFragment child in order and returns true at the
     * first one that consumes it. False leaves the back press to the caller.
     */
    public boolean onBackPressed() {
        List<Fragment> childFragment = getChildFragmentManager().getFragments();
        if (childFragment == null)
            return false;
        for (int i = 0; i < childFragment.size(); i++) {
            if (childFragment.get(i) instanceof TrackRecommendFragment) {
                if (((TrackRecommendFragment) childFragment.get(i)).onBackPressed()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Posted by setDestination with isRefresh true after the filter changes.
     */
    public static class TrackEvent {
        public boolean isRefresh = false;

        public TrackEvent(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }
    }
}

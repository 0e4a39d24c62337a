/*
 * Shows one user's posts, loaded page by page from the server with pull-to-refresh and load-more.
 * When the passed user id matches the logged-in user, it also shows a publish menu.
 * onCreateViewAfter reads the id extra, wires the listeners and starts an automatic refresh.
 * requestData fetches pages of ten, replacing the list on refresh and appending on load, and rolls
 * pageNum back when a load fails or comes back empty. The publish buttons check login and
 * gender-based gates, then request storage and camera permission. They then open the camera, the
 * media picker or the recorder, and onActivityResult collects the media and opens the release
 * screen through a delayed Handler message.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.home.activity.UserDetailActivity;
import com.velvetro.tangmimi.ui.track.activity.TrackDetailsActivity;
import com.velvetro.tangmimi.ui.track.activity.TrackReleaseActivity;
import com.velvetro.tangmimi.ui.track.activity.TrackVideoPlayActivity;
import com.velvetro.tangmimi.ui.track.adapter.DynamicAdapter;
import com.velvetro.tangmimi.ui.track.model.TrackTabDetail;
import com.velvetro.tangmimi.ui.track.model.TrackTabModel;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.CheckUtil;
import com.velvetro.tangmimi.util.ProjectUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.TitleView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;
import okhttp3.Response;

public class UserTrackActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_not_data)
    LinearLayout ll_not_data;
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.img_add)
    ImageView img_add;
    @BindView(R.id.ll_update)
    LinearLayout ll_update;

    /**
     * The user whose posts are shown, taken from the "id" extra; it is compared with the logged-in
     * uid and sent as userId in each page request.
     */
    private String id;
    /**
     * True while the publish menu is open; it flips when a show or hide animation starts, not when
     * it ends.
     */
    private boolean mFlag = false;
    /**
     * Set while an open or close animation runs, so taps on img_add are ignored until
     * onAnimationEnd clears it.
     */
    private boolean isAnimator = false;
    private DynamicAdapter mAdapter;

    /**
     * Chooses what requestPhotoSuccess opens: 2 takes a camera photo, 1 picks up to 6 images, 0
     * picks 1 video.
     */
    private int seleteType = 0;
    /**
     * Media handed to TrackReleaseActivity, filled in onActivityResult from the picker, the camera
     * or the recorded video.
     */
    ArrayList<LocalMedia> selectList;

    /**
     * Current page, starting at 1. It is bumped before each load-more and decremented again when
     * that load fails or is empty, so the next attempt retries the same page.
     */
    private int pageNum = 1;

    /**
     * Passes the user id as the "id" extra; onCreateViewAfter calls equals on it, so the extra is
     * expected to be present.
     */
    public static void startActivity(Context context,String id){
        Intent intent = new Intent(context, UserTrackActivity.class);
        intent.putExtra("id",id);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.layout_user_track;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);

        title.setTVTitle("动态列表");

        // Fills the empty-state layout, which setNotData shows whenever the adapter holds no
        // items.
        AllUtils.setNotData(getContentView(), "暂无动态", "点击下方图标，发布您的第一个动态吧", R.mipmap.icon_not_data_4);
        id = getIntent().getStringExtra("id");
        // Only the owner of the profile gets the publish controls.
        if (id.equals(ReturnUtil.getUid(mActivity))) {
            findViewById(R.id.ll_release).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_release).setVisibility(View.GONE);
        }

        // Toggles the publish menu, with mFlag choosing open or close. isAnimator blocks a new
        // toggle mid-animation, so two height animators never run against each other.
        img_add.setOnClickListener(view -> {
            if (!isAnimator){
                if (!mFlag) {
                    //展开发布菜单
                    showLLAnim();
                } else {
                    //收起发布菜单
                    showExitLLAnim();
                }
            }else{
                Log.e(TAG, "initView: 执行动画中");
            }
        });

        // Without network the refresh ends as failed and pageNum is left unchanged; otherwise
        // loading restarts from page 1.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (!ProjectUtils.checkNetWork(mActivity)){
                refreshLayout.finishRefresh(false);
                return;
            }
            pageNum = 1;
            requestData(pageNum, Constants.REQUEST_TYPE_REFRESH);
        });
        // Load-more advances pageNum before requesting; requestData undoes the increment if that
        // page fails or comes back empty.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (!ProjectUtils.checkNetWork(mActivity)){
                refreshLayout.finishLoadMore(false);
                return;
            }
            pageNum++;
            requestData(pageNum, Constants.REQUEST_TYPE_LOAD);
        });


        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty; requestData supplies its items.
        mAdapter = new DynamicAdapter(null);
        // Tapping an image inside an item opens a photo viewer on that item's fileUrl, split into
        // a list, starting at the tapped index.
        mAdapter.setCustomOnItemChildLisenter((position, index) -> {
            ArrayList<String> imgList = ProjectUtils.slickString2Array(mAdapter.getItem(position).getFileUrl());
            AllUtils.showPhotoDialog(getSupportFragmentManager(), index, imgList);
        });
        // Child clicks are routed by view id: the avatar opens the author's profile, the play
        // button plays the video with its cover image, and the delete icon removes the post on the
        // server.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TrackTabDetail tabDetail = mAdapter.getItem(position);
            if (tabDetail == null) {
                return;
            }
            if (StringUtils.isEmpty(tabDetail.getImgUrl())) {
                ProjectUtils.slickString2Array(tabDetail.getFileUrl());
            }
            switch (view.getId()) {
                case R.id.header:
                    UserDetailActivity.startActivity(mActivity, tabDetail.getUserId());
                    break;
                case R.id.img_bf:
                    TrackVideoPlayActivity.startActivity(mActivity, tabDetail.getFileUrl(), tabDetail.getImgUrl());
                    break;
                case R.id.iv_delete:
                    delete(position);
                    break;
            }
        });
        // Whole-item clicks open the post details, but only when navToLogain returns true.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AllUtils.navToLogain(mContext)){
                TrackTabDetail tabDetail = mAdapter.getItem(position);
                if (tabDetail == null) {
                    return;
                }
                TrackDetailsActivity.startActivity(mActivity, tabDetail.getId(),tabDetail.getUserId());
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // autoRefresh fires the refresh listener above, which loads page 1.
        mRefreshLayout.autoRefresh();
    }

    /**
     * 赋值数据
     * requestType 0：刷新 1：加载
     */
    private void requestData(int page, int requestType) {
        // Pages hold ten items, so a short page is still appended; only an empty page ends
        // load-more.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", String.valueOf(10));
        map.put("userId", id);
        OkGoBase.postHeadNetInfo(mActivity, "https://app.backend.example//app/dynamic/dynamicSelf", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("--个人的动态数据--", s);
                // The response body goes to ReturnUtil.isOk, whose two callbacks below handle the
                // success and failure cases.
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        TrackTabModel tabModel = GsonUtils.fromJson(data, TrackTabModel.class);
                        // An empty or missing payload clears the list on refresh and just ends a
                        // load-more.
                        if (!CheckUtil.isEmpty(tabModel) && !CheckUtil.isEmpty(tabModel.getData()) && !CheckUtil.isEmpty(tabModel.getData().getData())) {
                            // A non-empty refresh replaces all items, while a non-empty load-more
                            // appends them after the existing ones.
                            if (requestType == Constants.REQUEST_TYPE_REFRESH){
                                mAdapter.setNewData(tabModel.getData().getData());
                                finishRefresh();
                            }else {
                                mAdapter.addData(tabModel.getData().getData());
                                finishLoadMore();
                            }
                        }else {
                            // An empty load-more page undoes the increment and marks that there is
                            // no more data. For example, if page 3 comes back empty, pageNum
                            // returns to 2.
                            if (requestType == Constants.REQUEST_TYPE_LOAD){
                                pageNum--;
                                finishLoadMoreWithNoMoreData();
                            }else {
                                // An empty refresh clears stale items, so finishRefresh then shows
                                // the empty-state layout.
                                mAdapter.setNewData(new ArrayList<>());
                                finishRefresh();
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        ToastUtils.showShort(msg);
                        // On a server-reported failure a refresh just ends, while a load-more
                        // rolls pageNum back so the same page is requested next time.
                        if (requestType == Constants.REQUEST_TYPE_REFRESH){
                            finishRefresh();
                        }else {
                            pageNum--;
                            finishLoadMore();
                        }
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A transport error is handled like onFailure: a refresh ends, and a load-more
                // rolls back its page.
                if (requestType == Constants.REQUEST_TYPE_REFRESH){
                    finishRefresh();
                }else {
                    pageNum--;
                    finishLoadMore();
                }
            }
        });
    }

    /**
     * 刷新关闭加载
     */
    private void finishRefresh() {
        // Guards against the bound layout being null when the callback arrives.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        // Only the refresh path re-checks the empty-state layout; load-more only ever adds items.
        setNotData();
    }

    /**
     * 加载
     */
    private void finishLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 加载无数据
     */
    private void finishLoadMoreWithNoMoreData() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void setNotData() {
        if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
            ll_not_data.setVisibility(View.VISIBLE);
        } else {
            ll_not_data.setVisibility(View.GONE);
        }
    }

    /**
     * 删除
     *
     * @param position
     */
    private void delete(int position) {
        // Sends the item's id to the delete endpoint behind a progress dialog; the row at position
        // is removed locally only after the server confirms.
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("dynamicId", mAdapter.getData().get(position).getId());
        OkGoBase.postHeadNetInfo(mActivity, "https://app.backend.example//app/dynamic/delDynamic", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        dismissProgress();
                        mAdapter.remove(position);
                        mAdapter.notifyDataSetChanged();
                        // Re-checks the empty state, so deleting the last post shows the
                        // empty-state layout.
                        setNotData();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        dismissProgress();
                        ToastUtils.showShort(msg);
                    }
                });

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On a transport error the item stays in the list and only the progress dialog is
                // closed.
                dismissProgress();
            }
        });
    }

    /**
     * Each publish option passes the same gates in order: login first, then a pay-threshold check
     * for gender 1 or the video-authentication dialog otherwise; any false result aborts. The
     * camera-photo, image and video options then set seleteType and ask for permissions, while
     * recording goes straight to CameraRecordActivity with request code 1002.
     */
    @OnClick({R.id.ll_pz_photo, R.id.ll_pz_video, R.id.ll_sc_photo, R.id.ll_sc_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_pz_photo:
                if (!AllUtils.navToLogain(mActivity)){
                    return;
                }
                if (ReturnUtil.getGender(mActivity) == 1){
                    if (!AllUtils.isPayThreshold(mActivity)){
                        return;
                    }
                }else{
                    if (!AllUtils.showNotAuthenticationDialog(mActivity, "完成视频认证才可以发动态噢！")){
                        return;
                    }
                }
                // requestPhotoSuccess reads this value only after permission is granted, so it
                // must be set before the request.
                seleteType = 2;
                requestPhotoPermiss();

                break;
            case R.id.ll_pz_video:
                if (!AllUtils.navToLogain(mActivity)){
                    return;
                }
                if (ReturnUtil.getGender(mActivity) == 1){
                    if (!AllUtils.isPayThreshold(mActivity)){
                        return;
                    }
                }else{
                    if (!AllUtils.showNotAuthenticationDialog(mActivity, "完成视频认证才可以发动态噢！")){
                        return;
                    }
                }
                CameraRecordActivity.navToActivity(mActivity,1002);
                break;
            case R.id.ll_sc_photo:
                if (!AllUtils.navToLogain(mActivity)){
                    return;
                }
                if (ReturnUtil.getGender(mActivity) == 1){
                    if (!AllUtils.isPayThreshold(mActivity)){
                        return;
                    }
                }else{
                    if (!AllUtils.showNotAuthenticationDialog(mActivity, "完成视频认证才可以发动态噢！")){
                        return;
                    }
                }
                seleteType = 1;
                requestPhotoPermiss();
                break;
            case R.id.ll_sc_video:
                if (!AllUtils.navToLogain(mActivity)){
                    return;
                }
                if (ReturnUtil.getGender(mActivity) == 1){
                    if (!AllUtils.isPayThreshold(mActivity)){
                        return;
                    }
                }else{
                    if (!AllUtils.showNotAuthenticationDialog(mActivity, "完成视频认证才可以发动态噢！")){
                        return;
                    }
                }
                seleteType = 0;
                requestPhotoPermiss();
                break;
        }
    }

    private void requestPhotoPermiss() {
        PermissionGen.with(UserTrackActivity.this)
                .addRequestCode(291)
                .permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .request();
    }

    @PermissionSuccess(requestCode = 291)
    public void requestPhotoSuccess() {
        // All three sources return with request code 1000; images allow up to 6 selections and
        // video allows 1.
        if (seleteType == 2) {
            AllUtils.takePhoto(mActivity, 1000);
        } else {
            AllUtils.showPictureSelector(mActivity, 1000, seleteType == 1 ? PictureMimeType.ofImage() : PictureMimeType.ofVideo(), false, seleteType == 1 ? 6 : 1, null);
        }
    }

    /**
     * Opens TrackReleaseActivity later. what 1 passes picked or shot media with type 1, and what 2
     * passes the recorded video with type 2; both read selectList when the message is delivered.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    Log.e(TAG, "handler: " );
                    TrackReleaseActivity.startActivity(mActivity,selectList,1);
                    break;
                case 2:
                    Log.e(TAG, "handler: " );
                    TrackReleaseActivity.startActivity(mActivity,selectList,2);
                    break;
            }
        }
    };
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: " + requestCode);
        // Code 1000 is the picker or camera result; its media list is taken as is and handed on
        // after 200 ms.
        if(requestCode==1000){
            Log.e(TAG, "onActivityResult: " + resultCode);
            if (resultCode == RESULT_OK) {
                selectList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                handler.sendEmptyMessageDelayed(1,200);
            }
        }else if(requestCode == 1002){
            if (resultCode == RESULT_OK) {
                if (data != null){
                    Log.e(TAG, "onActivityResult: " + resultCode);
                    Uri uri = data.getParcelableExtra("url");
                    File file = UriUtils.uri2File(uri);
                    String realPath = file.getPath();
                    selectList = new ArrayList<>();
                    LocalMedia localMedia=new LocalMedia();
                    localMedia.setPath(realPath);
                    localMedia.setMimeType("video/mp4");
                    localMedia.setDuration(MediaUtils.extractDuration(mActivity, SdkVersionUtils.checkedAndroid_Q(),
                            uri.getPath()));
                    LogUtils.e("tag","======");
                    selectList.add(localMedia);
                    handler.sendEmptyMessageDelayed(2,200);
                }
            }
        }
    }

    /**
     * 动态添加显示动画
     */
    private void showLLAnim(){
        // Blocks toggles until the set ends, while mFlag is set at once so the next tap closes the
        // menu.
        isAnimator = true;
        //设置View显示
        ll_update.setVisibility(View.VISIBLE);

        //默认高度 242dp-此处需要根据view的实际高度进行适配
        int endHeight = AllUtils.dp2px(mActivity,242);

        //合并动画-高度变化 +透明度变化
        AnimatorSet animSet = new AnimatorSet();
        // Height grows from 0 to 242dp, converted to px by dp2px, while alpha fades from 0 to 1,
        // both over 350 ms; the plus icon turns 45 degrees in 300 ms.
        animSet.playTogether(createDropAnimator(ll_update,0,endHeight).setDuration(350),
                ObjectAnimator.ofFloat(ll_update, "alpha", 0f, 1f).setDuration(350));
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimator = false;
            }
        });
        animSet.start();
        //PlusView旋转
        ObjectAnimator.ofFloat(img_add, "rotation", 0f, 45f).setDuration(300).start();

        mFlag = true;
    }


    private void showExitLLAnim(){
        // Shrinks from the measured height rather than a fixed value. The menu is set GONE only in
        // onAnimationEnd, so it stays visible while collapsing, and the icon rotates back to 0.
        isAnimator = true;
        // 初始高度
        int startHeight = ll_update.getHeight();
        //合并动画-高度变化 +透明度变化
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(createDropAnimator(ll_update,startHeight, 0).setDuration(350),
                ObjectAnimator.ofFloat(ll_update, "alpha", 1f, 0f).setDuration(350));
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimator = false;
                ll_update.setVisibility(View.GONE);
            }
        });
        animSet.start();
        //PlusView旋转
        ObjectAnimator.ofFloat(img_add, "rotation", 45f, 0f).setDuration(300).start();
        mFlag = false;
    }


    /**
     * Returns an unstarted int animator that writes each frame's value into the view's layout
     * height in pixels and reapplies the params so the view is laid out again; callers set the
     * duration and start it.
     */
    private ValueAnimator createDropAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int)valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

}

/*
 * Lets the user compose and publish a post made of text, either up to six images or one video, a
 * location and a switch sent as genderHid. Media arrive from the launching intent, the gallery,
 * the camera or the video recorder, and each batch goes to postImages. That method fetches upload
 * credentials from the server and then uploads the files through OssUtils, filling imgUrlList with
 * the remote URLs. selectList drives the grid adapter, and lat/lng/address/cityName come from the
 * saved map location or from an EventBus MapPoiInfo. On release, submitData checks text, URLs and
 * address, then posts everything as one form and closes the screen on success.
 */
package com.velvetro.tangmimi.ui.track.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.base.UpPopuwindow;
import com.velvetro.tangmimi.ui.OssUtils;
import com.velvetro.tangmimi.ui.invitation.view.GridImageAdapter1;
import com.velvetro.tangmimi.ui.mycenter.activity.CameraRecordActivity;
import com.velvetro.tangmimi.ui.mycenter.model.OssInfo;
import com.velvetro.tangmimi.ui.track.model.MapPoiInfo;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.util.ViewUtil;
import com.velvetro.tangmimi.widget.REditText;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发动态
 */
public class TrackReleaseActivity extends BaseActivity {
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_residue_num)
    TextView mTvResidueNum;
    @BindView(R.id.rv_picture)
    RecyclerView mRvPicture;
    @BindView(R.id.sw_conceal)
    SwitchButton mSwConceal;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.tv_release)
    TextView mTvRelease;
    @BindView(R.id.cl_address)
    ConstraintLayout clAddress;
    @BindView(R.id.cl_sex)
    ConstraintLayout clSex;
    @BindView(R.id.rEditText)
    REditText rEditText;
    /**
     * Grid adapter over selectList; its select max is switched between 6 for images and 1 for
     * video.
     */
    private GridImageAdapter1 adapter;
    /**
     * Local media shown in the grid; may be replaced by a new list object when a gallery result
     * arrives, so updateData re-hands it to the adapter.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Remote URLs returned by the upload; submitData requires at least one and joins them into the
     * fileUrl parameter.
     */
    private List<String> imgUrlList = new ArrayList<>();
    private int isImage = 1; // 1: 图片 2: 视频

    /**
     * Launches the screen with preselected media under "data" and the media kind under "type";
     * onCreateViewAfter recomputes the kind from the first item's MIME type when media are given.
     */
    public static void startActivity(Context context, ArrayList<LocalMedia> selectList, int isImage) {
        Intent intent = new Intent(context, TrackReleaseActivity.class);
        intent.putParcelableArrayListExtra("data", selectList);
        intent.putExtra("type", isImage);
        context.startActivity(intent);
    }

    UpPopuwindow mPopu;
    HashSet<Integer> set = new HashSet<>();
    /**
     * Mirror of the switch at submit time: 1 when checked, otherwise 0.
     */
    private int conceal = 0;

    protected int getContentViewLayoutId() {
        return R.layout.activity_track_release;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    @SuppressLint("SetTextI18n")
    public void afterTextChanged(Editable editable) {
        mTvResidueNum.setText(editable.length() + "/500");
    }

    @OnClick({R.id.tv_release, R.id.cl_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_release:
                // Each gate returns false when the user may not post yet, and the release stops
                // there; gender 1 goes through the pay-threshold check, any other value through
                // the video-authentication dialog.
                if (!AllUtils.navToLogain(mActivity)) {
                    return;
                }
                if (ReturnUtil.getGender(mActivity) == 1) {
                    if (!AllUtils.isPayThreshold(mActivity)) {
                        return;
                    }
                } else {
                    if (!AllUtils.showNotAuthenticationDialog(mActivity, "完成视频认证才可以发动态噢！")) {
                        return;
                    }
                }

                submitData();
                break;
            case R.id.cl_address:
                // Opens the map picker; the chosen place comes back through upAddress rather than
                // onActivityResult.
                TrackReleaseMapActivity.openActivity(this, TrackReleaseMapActivity.class, null);
                break;
        }
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // Defaults to 1 (images) when the extra is absent.
        isImage = getIntent().getIntExtra("type", 1);
        // A non-empty saved city means a stored map location exists, so it prefills the location
        // fields and label.
        if (!TextUtils.isEmpty(ReturnUtil.getMapCity(mContext))) {
            this.lat = "" + ReturnUtil.getMapLat(mContext);
            this.lng = "" + ReturnUtil.getMapLng(mContext);
            this.address = ReturnUtil.getMapAddress(mContext);
            this.cityName = ReturnUtil.getMapCity(mContext);
            mTvLocation.setText(this.address);
            refreshView();
        }

        // Keeps the switch box highlight in step with its checked state.
        mSwConceal.setOnCheckedChangeListener((view, isChecked) -> refreshView());
        initImagePicker();
        // The first media item decides the mode; images start uploading at once, while a video is
        // uploaded only when exactly one was passed in.
        List<LocalMedia> data = getIntent().getParcelableArrayListExtra("data");
        if (data != null) {
            selectList.addAll(data);
            LocalMedia localMedia = selectList.get(0);
            LogUtils.e("tag>>" + localMedia.getDuration());
            switch (PictureMimeType.getMimeType(localMedia.getMimeType())) {
                case PictureConfig.TYPE_IMAGE:
                    isImage = 1;
                    postImages(selectList, 0);
                    adapter.setSelectMax(6);
                    updateData();
                    break;
                case PictureConfig.TYPE_VIDEO:
                    isImage = 2;
                    // With more than one video nothing is shown or uploaded; the toast is the only
                    // feedback.
                    if (selectList.size() > 1) {
                        ToastUtils.showShort("足迹动态暂只支持上传一个视频文件");
                        return;
                    }
                    updateData();
                    postImages(selectList, 1);
                    adapter.setSelectMax(1);
                    break;
            }

        }
    }

    private void initImagePicker() {
        adapter = new GridImageAdapter1(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(6);
        // Three-column grid of thumbnails plus the add button.
        mRvPicture.setLayoutManager(new GridLayoutManager(this, 3));
        mRvPicture.setHasFixedSize(true);
        mRvPicture.setAdapter(adapter);
        // Tapping a thumbnail previews it: videos open in an external player, images in the image
        // preview at the tapped position.
        adapter.setOnItemClickListener(new GridImageAdapter1.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, int type) {
                // 预览图片或视频
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    switch (PictureMimeType.getMimeType(media.getMimeType())) {
                        case PictureConfig.TYPE_VIDEO:
                            AllUtils.externalPictureVideo(TrackReleaseActivity.this, media.getPath());
                            break;
                        case PictureConfig.TYPE_IMAGE:
                            LogUtils.e("getPath>>" + selectList.get(0).getPath());
                            LogUtils.e("getCompressPath>>" + selectList.get(0).getCompressPath());
                            AllUtils.openExternalPreview(TrackReleaseActivity.this, position, selectList);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Handles the grid's add and delete buttons.
     */
    private GridImageAdapter1.onAddPicClickListener onAddPicClickListener = new GridImageAdapter1.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            requestPhotoPermission();
        }

        @Override
        public void deleteClick(int position) {
            // Removes the URL at the same index as the deleted thumbnail; a position past the
            // uploaded URLs, for example while an upload is still running, is ignored.
            if (position >= 0 && position < imgUrlList.size()) {
                imgUrlList.remove(position);
            }
        }
    };

    private void requestPhotoPermission() {
        PermissionGen.with(this)
                .addRequestCode(291)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionGen dispatches the result to the annotated method whose request code matches.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 291)
    public void requestPhotoSuccess() {
        showPopu();
    }

    /**
     * On refusal, offers the settings popup anchored on the picture grid.
     */
    @PermissionFail(requestCode = 291)
    public void requestPhotoFail() {
        openPopupWindowSetting(mRvPicture);
    }

    /*
     * 选择图片或视频
     * */
    public void showPopu() {
        // Image mode offers the gallery (up to 6, current selection preselected) or the camera
        // with request 909; video mode offers the gallery (1 item) or the recorder with request
        // 1002.
        if (isImage == 1) {
            // 添加图片监听器
            mPopu = new UpPopuwindow(this, "上传照片", "拍摄照片", new UpPopuwindow.OnClickListener() {
                @Override
                public void onClick(View item, int position) {
                    if (position == 0) {
                        // 进相册
                        AllUtils.showPictureSelector(mActivity, PictureConfig.CHOOSE_REQUEST, PictureMimeType.ofImage(), false, 6, selectList);
                    } else if (position == 1) {
                        // 拍照
                        AllUtils.takePhoto(mActivity, 909);

                    }
                }
            });
            mPopu.setAnimationStyle(R.style.AnimFade);
            // Sets the dismiss listener before showing, so the 0.5 dimming applied below is undone
            // when the popup closes.
            closePopu();
            mPopu.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, -20);
            ViewUtil.backgroundAlpha(this, 0.5f);
        } else {
            // 添加视频监听器
            mPopu = new UpPopuwindow(this, "上传视频", "拍摄视频", new UpPopuwindow.OnClickListener() {
                @Override
                public void onClick(View item, int position) {
                    if (position == 0) {
                        AllUtils.showPictureSelector(mActivity, PictureConfig.CHOOSE_REQUEST, PictureMimeType.ofVideo(), false, 1, selectList);
                    } else if (position == 1) {
                        CameraRecordActivity.navToActivity(mActivity, 1002);
                    }
                }
            });
            mPopu.setAnimationStyle(R.style.AnimFade);
            closePopu();
            mPopu.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, -20);
            ViewUtil.backgroundAlpha(this, 0.5f);
        }
    }

    /**
     * Only installs a dismiss listener that restores full window alpha; the popup itself is closed
     * elsewhere.
     */
    public void closePopu() {
        mPopu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtil.backgroundAlpha(TrackReleaseActivity.this, 1f);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery result replaces the whole selection; an empty result leaves the previous state
        // untouched.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() == 0) {
                return;
            }
            switch (PictureMimeType.getMimeType(selectList.get(0).getMimeType())) {
                case PictureConfig.TYPE_IMAGE:
                    // 图片选择结果回调
                    isImage = 1;
                    postImages(selectList, 0);
                    adapter.setSelectMax(6);
                    break;
                case PictureConfig.TYPE_VIDEO:
                    // More than one video stops here, so the new selection is neither uploaded nor
                    // shown.
                    if (selectList.size() > 1) {
                        ToastUtils.showShort("足迹动态暂只支持上传一个视频文件");
                        return;
                    }
                    isImage = 2;
                    postImages(selectList, 1);
                    adapter.setSelectMax(1);
                    break;
            }
            updateData();
        } else if (resultCode == RESULT_OK && requestCode == 909) {
            // A camera photo is appended to the current images, and the whole list is uploaded
            // again.
            if (PictureSelector.obtainMultipleResult(data) != null) {
                selectList.addAll(PictureSelector.obtainMultipleResult(data));
                isImage = 1;
                postImages(selectList, 0);
                adapter.setSelectMax(6);
                updateData();
            }
        } else if (requestCode == 1002 && RESULT_OK == resultCode && data != null) {
            // 录制视频返回
            Uri uri = data.getParcelableExtra("url");
            LocalMedia localMedia = new LocalMedia();
            // The recorded file's URI comes back under "url"; it is turned into a path and typed
            // as video/mp4 so the MIME switch treats it as a video.
            localMedia.setPath(UriUtils.uri2File(uri).getPath());
            localMedia.setMimeType("video/mp4");
            // A recording always replaces the selection, keeping the single-video limit.
            selectList.clear();
            selectList.add(localMedia);
            postImages(selectList, 1);
            adapter.setSelectMax(1);
            updateData();
        }
    }

    /**
     * type 1 uploads the list as media files (video), type 0 uploads image paths; the progress
     * dialog is dismissed on credential failure, network error, upload success and upload failure.
     */
    private void postImages(List<LocalMedia> list, int type) {
        // An empty list shows a toast and returns before any progress dialog opens.
        if (list.size() == 0) {
            ToastUtils.showShort("请选择足迹的图片或者视频");
            return;
        }
        Log.e(TAG, "postImages:  -----  ");
        showProgress();

        HashMap<String, String> hashMap = new HashMap<>();
        // First call fetches the credentials that OssUtils needs for the "dynamic" upload folder.
        OkGoBase.postHeadNetInfo(mContext, "https://app.example//app/common/ossSts", hashMap, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("onSuccess: ", s);
                ReturnUtil.isOk(TrackReleaseActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String message) {
                        OssInfo ossInfo = GsonUtils.fromJson(message, OssInfo.class);
                        // Cleared before uploading, so the URLs always match the list being
                        // uploaded now, not an earlier batch.
                        imgUrlList.clear();
                        OssUtils ossUtils = new OssUtils(mContext, ossInfo, "dynamic", new OssUtils.OssUtilsListListener() {
                            @Override
                            public void onSuccess(List<String> imgUrlList) {
                                Log.e("onSuccess: ", imgUrlList.get(0));
                                dismissProgress();
                                // The listener parameter shadows the field, so the outer instance
                                // is named explicitly.
                                TrackReleaseActivity.this.imgUrlList.addAll(imgUrlList);
                            }

                            @Override
                            public void onFailure() {
                                dismissProgress();
                                showToast("图片上传失败");
                            }
                        });
                        if (type == 1) {
                            ArrayList<LocalMedia> selectList = new ArrayList<>();
                            selectList.addAll(list);
                            ossUtils.uploadMediaFile(selectList);
                        } else {
                            ArrayList<String> imgPathList = new ArrayList<>();
                            for (LocalMedia item : list) {
                                // Prefers the compressed file and falls back to the original path
                                // when none exists.
                                String s = TextUtils.isEmpty(item.getCompressPath()) ? item.getPath() : item.getCompressPath();
                                imgPathList.add(s);
                            }
                            ossUtils.uploadFile(imgPathList);
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        showToast(message);
                        dismissProgress();
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgress();
                Log.e("onError: ", e.toString());
            }
        });
    }

    /**
     * Re-binds the adapter because selectList may now be a different list object.
     */
    private void updateData() {
        adapter.setList(selectList);
        adapter.notifyDataSetChanged();
    }

    /**
     * All three checks run, so several toasts can be shown at once; the result is false if any
     * check fails.
     */
    private boolean checkData() {
        boolean isOk = true;
        if (StringUtils.isEmpty(mEtContent.getText())) {
            isOk = false;
            ToastUtils.showShort("动态内容不能为空");
        }
        // An upload still in progress leaves this list empty, so publishing is blocked until it
        // finishes.
        if (imgUrlList.size() == 0) {
            isOk = false;
            ToastUtils.showShort("请先选择需要发布的" + (isImage == 1 ? "图片" : "视频"));
        }

        if (StringUtils.isEmpty(address)) {
            isOk = false;
            ToastUtils.showShort("请选择城市");
        }
        return isOk;
    }

    /**
     * Location sent with the post; filled from saved map data or from upAddress.
     */
    String lat;
    String lng;
    String address;
    String cityName;

    /**
     * Receives the place picked on the map on the main thread and refreshes the location
     * highlight.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upAddress(MapPoiInfo mapPoiInfo) {
        if (mapPoiInfo != null) {
            this.lat = "" + mapPoiInfo.getLocation().latitude;
            this.lng = "" + mapPoiInfo.getLocation().longitude;
            this.address = mapPoiInfo.getName();
            // Falls back to the place name when the city is empty; the label likewise prefers the
            // full address over the name.
            this.cityName = TextUtils.isEmpty(mapPoiInfo.getCity()) ? mapPoiInfo.getName() : mapPoiInfo.getCity();
            mTvLocation.setText(TextUtils.isEmpty(mapPoiInfo.getAddress()) ? mapPoiInfo.getName() : mapPoiInfo.getAddress());
            refreshView();
        }
    }

    /**
     * Highlights the location box when a location label is set and the switch box when the switch
     * is on; otherwise both use the plain background.
     */
    private void refreshView() {
        clAddress.setBackground(TextUtils.isEmpty(mTvLocation.getText()) ? ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2) : ContextCompat.getDrawable(mActivity, R.drawable.radius_main_blue_8_bg));
        clSex.setBackground(!mSwConceal.isChecked() ? ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2) : ContextCompat.getDrawable(mActivity, R.drawable.radius_main_blue_8_bg));

    }

    /**
     * 发动态
     */
    private void submitData() {
        if (!checkData()) {
            return;
        }
        // The checked state is read at submit time and sent as genderHid.
        conceal = mSwConceal.isChecked() ? 1 : 0;
        showProgress();
        Map<String, String> params = new HashMap<>();
        LogUtils.e(TAG, "imgUrlList:" + imgUrlList);
        // Strips spaces and brackets from the list text, e.g. [a, b] becomes "[a,b]" and then
        // "a,b".
        params.put("fileUrl", imgUrlList.toString().replaceAll(" ", "").replace("]", "").replace("[", ""));
        params.put("isImage", "" + this.isImage);
        params.put("cityName", cityName);
        // An empty lat or lng falls back to the saved map values.
        params.put("lng", TextUtils.isEmpty(lng) ? String.valueOf(ReturnUtil.getMapLng(mContext)) : lng);
        params.put("lat", TextUtils.isEmpty(lat) ? String.valueOf(ReturnUtil.getMapLat(mContext)) : lat);
        params.put("address", TextUtils.isEmpty(address) ? ReturnUtil.getMapCity(mContext) : address);
        params.put("content", mEtContent.getText().toString());
        params.put("genderHid", String.valueOf(conceal));

        // On success the screen closes with a pending-review toast; failures only dismiss
        // progress.
        OkGoBase.postHeadNetInfo(mContext, "https://app.example//app/dynamic/publishDynamic", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.e(TAG, "s:" + s);
                ReturnUtil.isOk(TrackReleaseActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String message) {
                        LogUtils.e(TAG, message);
                        dismissProgress();
                        ToastUtils.showShort("您的动态已经提交成功，等待审核中");
                        finish();
                    }

                    @Override
                    protected void onFailure(String message) {
                        dismissProgress();
                        // Failure message "1047" is not toasted; any other message is shown.
                        if(!"1047".equals(message)) {
                            showToast(message);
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


}

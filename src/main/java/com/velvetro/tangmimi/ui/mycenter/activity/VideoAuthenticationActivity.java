/*
 * Drives the user's video verification screen. On start it asks the album endpoint for video
 * records (fileType 2) and sets the title, preview and action button from whether a record exists
 * or whether the passed status is 1. Tapping the preview opens the current video, or, when there
 * is none, a dialog that starts CameraRecordActivity with request code 1002. The recorded file
 * comes back in onActivityResult and is uploaded in two steps: an STS credential request, then
 * OssUtils. The button's text decides whether a tap submits videoUrl for review or opens the
 * record dialog again, and videoUrl is the state shared by all of these steps.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.ui.OssUtils;
import com.velvetro.tangmimi.ui.mycenter.model.BeanImageDelete;
import com.velvetro.tangmimi.ui.mycenter.model.OssInfo;
import com.velvetro.tangmimi.ui.mycenter.model.UserAlbumModel;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.ImageViewPlay;
import com.velvetro.tangmimi.widget.VideoAuthenticationDialog;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class VideoAuthenticationActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv)
    TextView mTv;
    @BindView(R.id.img)
    ImageViewPlay mImg;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    /**
     * Starts as the "videoUrl" intent extra, then is replaced by the first album record's URL or
     * by the uploaded URL; submitAuth refuses to send while it is empty.
     */
    String videoUrl;
    /**
     * Only the value 1 is treated specially: it selects the approved branch in getAuthInfo when no
     * album record exists.
     */
    int status = 2;

    /**
     * The status is stored under the key "staus", which must match the key read in
     * onCreateViewAfter or the default 2 is used.
     */
    public static void navToActivity(Activity mActivity, String videoUrl, int status) {
        Intent intent = new Intent(mActivity, VideoAuthenticationActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("staus", status);
        mActivity.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.layout_video_authentication;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        videoUrl = getIntent().getStringExtra("videoUrl");
        // Any missing or non-1 value falls through to the not-verified layout unless the album
        // query returns a record.
        status = getIntent().getIntExtra("staus", 2);
        // The query is asynchronous, so the outline setup below runs before its response updates
        // the views.
        getAuthInfo();

        // The outline is recomputed from the view's current size with a dp_5 corner radius, and
        // setClipToOutline makes the rounded shape clip the loaded image.
        mImg.setOutlineProvider(new ViewOutlineProvider() {

            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        getResources().getDimensionPixelSize(R.dimen.dp_5));
            }
        });
        mImg.setClipToOutline(true);
    }


    /**
     * Uploads the local file at path after fetching OSS credentials; time only becomes part of the
     * object name.
     */
    private void postImgs(String path,int time) {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        // Sends no body parameters of its own; the response data is parsed into the OssInfo
        // credentials used by OssUtils.
        OkGoBase.postHeadNetInfo(mContext, "https://app.backend.example//app/common/ossSts", params,
                new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, s);
                        ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                            @Override
                            protected void onSuccess(String data) {
                                OssInfo beanOSS = GsonUtils.fromJson(data, OssInfo.class);
                                // 文件名称
                                String fileDir = "videoAuth/" + System.currentTimeMillis() + "_480_640_"+time+".mp4";
                                // The listener receives a list of URLs; only the first is used
                                // because a single file is uploaded.
                                new OssUtils(mContext, beanOSS, "videoAuth", new OssUtils.OssUtilsListListener() {
                                    @Override
                                    public void onSuccess(List<String> urlList) {
                                        dismissProgress();
                                        videoUrl = urlList.get(0);
                                        mImg.setType(ImageViewPlay.TYPE_VIDEO);
                                        GlideLoader.loadSrcImage(mActivity, videoUrl, mImg);

                                        LogUtils.e(mTvNext.getText().toString(), videoUrl);
                                        // Setting this text is what makes the next tv_next tap
                                        // call submitAuth instead of reopening the record dialog.
                                        mTvNext.setText("提交认证");
                                        mTvNext.setEnabled(true);
                                    }

                                    @Override
                                    public void onFailure() {
                                        dismissProgress();
                                        showToast("图片上传失败");
                                    }
                                }).uploadFile(path, fileDir);
                            }

                            @Override
                            protected void onFailure(String msg) {
                                dismissProgress();
                                LogUtils.e(TAG, "msg:" + msg);
                                ToastUtils.showShort(msg);
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network errors only close the progress indicator; the screen keeps its
                        // previous state.
                        super.onError(call, response, e);

                        dismissProgress();
                    }
                });
    }

    //提交认证
    private void submitAuth() {
        // Guards against submitting before any video has been uploaded or loaded.
        if (StringUtils.isEmpty(videoUrl)) {
            ToastUtils.showShort("请上传视频");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("fileUrl", videoUrl);
        showProgress();
        OkGoBase.postHeadNetInfo(mContext, "https://app.backend.example//app/personCenter/videoAuth", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.e(TAG, s);
                // The reply passes through ReturnUtil.isOk twice, first on the raw response and
                // then on the data it yields; only when both report success is the event posted
                // and the screen closed.
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        LogUtils.e(TAG, data);
                        ReturnUtil.isOk(mActivity, data, new ReturnUtil.IsOkCallBack() {
                            @Override
                            protected void onSuccess(String data) {
                                dismissProgress();

                                // Signals subscribers of BeanImageDelete that the verification
                                // changed, before this screen closes.
                                EventBus.getDefault().post(new BeanImageDelete(0, "Update"));
                                finish();
                            }

                            @Override
                            protected void onFailure(String msg) {
                                dismissProgress();
                                ToastUtils.showShort(msg);
                            }
                        });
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

                dismissProgress();
            }
        });
    }


    /**
     * Loads the user's video records and chooses one of three layouts: pending review, approved,
     * or not verified.
     */
    private void getAuthInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("fileType", "2");
        OkGoBase.postHeadNetInfo(mActivity, "https://app.backend.example//app/personCenter/userAlbum", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        Log.e("查询数据---:  ", data);
                        // Parsed once here so the inner callback can read the record list.
                        UserAlbumModel model = GsonUtils.fromJson(data, UserAlbumModel.class);
                        ReturnUtil.isOk(mActivity, data, new ReturnUtil.IsOkCallBack() {
                            @Override
                            protected void onSuccess(String data) {
                                // Any record means a pending review: its first file is shown and
                                // the button is disabled, so neither submit nor re-record is
                                // possible.
                                if(model.getData() != null && model.getData().size() > 0){
                                    //审核中
                                    mTvTitle.setText("认证中");
                                    videoUrl = model.getData().get(0).getFileUrl();
                                    mImg.setType(ImageViewPlay.TYPE_VIDEO);
                                    GlideLoader.loadSrcImage(mActivity, videoUrl, mImg);
                                    mTvNext.setEnabled(false);
                                    mTvNext.setText("提交认证");

                                }else{
                                    // With no record, status 1 shows the intent's videoUrl and an
                                    // enabled "重新录制" button, whose tap opens the record dialog.
                                    if (status == 1) {
                                        //已认证
                                        mTvTitle.setText("已通过");
                                        mTvNext.setText("重新录制");
                                        mImg.setType(ImageViewPlay.TYPE_VIDEO);
                                        GlideLoader.loadSrcImage(mActivity, videoUrl, mImg);
                                        mTvNext.setEnabled(true);

                                    } else {
                                        //未认证
                                        mTvTitle.setText("视频认证");
                                        // The button stays disabled until an upload succeeds and
                                        // postImgs enables it.
                                        mTvNext.setText("提交认证");
                                        mTvNext.setEnabled(false);

                                    }
                                }
                            }

                            @Override
                            protected void onFailure(String msg) {
                                showToast(msg);
                            }
                        });
                    }

                    @Override
                    protected void onFailure(String msg) {
                        showToast(msg);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002 matches the request code passed to CameraRecordActivity.navToActivity; the duration
        // defaults to 5 when the extra is absent.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            if (data != null) {
                Uri url = data.getParcelableExtra("url");
                int time = data.getIntExtra("time", 5);
                showProgress();
                // The returned Uri is converted to a File so its path can be handed to the
                // uploader.
                postImgs(UriUtils.uri2File(url).getPath(), time);
            }
        }
    }

    @OnClick({R.id.img, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img:
                // With a video present the tap plays it through AllUtils.externalPictureVideo;
                // otherwise it starts a new recording.
                if (!StringUtils.isEmpty(videoUrl)) {
                    LogUtils.e( videoUrl);
                    AllUtils.externalPictureVideo(this, videoUrl);
                } else {
                    new VideoAuthenticationDialog(mActivity, new VideoAuthenticationDialog.BackListener() {
                        @Override
                        public void back() {
                            CameraRecordActivity.navToActivity(mActivity, 1002);
                        }
                    }).show();
                }
                break;
            case R.id.tv_next:
                // The action follows the button's current text, which getAuthInfo and postImgs
                // set; any other text, such as "重新录制", starts a new recording.
                if (mTvNext.getText().toString().equals("提交认证")) {
                    submitAuth();
                } else {
                    new VideoAuthenticationDialog(mActivity, new VideoAuthenticationDialog.BackListener() {
                        @Override
                        public void back() {
                            CameraRecordActivity.navToActivity(mActivity, 1002);
                        }
                    }).show();

                }
                break;
        }
    }
}

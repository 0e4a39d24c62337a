/*
 * Lets the user type a feedback message, attach up to six images and send both to the server.
 * Picked images come back through onActivityResult and are each compressed with Luban into
 * yapuList. Once the compressed count matches the pick count, postImg fetches OSS credentials and
 * uploads the files with OssUtils. The returned URLs are appended to imgUrlList, and a handler
 * message refreshes the grid. The submit button then posts the text together with imgUrlList
 * flattened into one comma-separated string.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.OssUtils;
import com.velvetro.tangmimi.ui.invitation.view.GridImageAdapter1;
import com.velvetro.tangmimi.ui.mycenter.model.OssInfo;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class QuestionFeedbackActivity extends BaseActivity {

    @BindView(R.id.et_question_feedback_content)
    EditText etQuestionFeedbackContent;
    @BindView(R.id.img_question_feedback_release)
    RecyclerView imgQuestionFeedbackRelease;
    private GridImageAdapter1 adapter;
    /**
     * Uploaded image URLs, filled only after a successful upload, so it can be empty or shorter
     * than selectList while compression or upload is still running.
     */
    private List<String> imgUrlList = new ArrayList<>();
    /**
     * Media returned by the picker, also shown by the grid adapter. onActivityResult reassigns it
     * and hands the new list to the adapter straight away.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Grid callbacks. Adding a picture reopens the picker, and deleting removes the URL at the
     * same grid position.
     */
    private GridImageAdapter1.onAddPicClickListener onAddPicClickListener = new GridImageAdapter1.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // 188 matches the request-code case in onActivityResult, and 6 matches the adapter's
            // setSelectMax(6). The current selectList is passed so the picker starts from it.
            AllUtils.showPictureSelector(mActivity, 188, PictureMimeType.ofImage(), false, 6, selectList);
        }

        @Override
        public void deleteClick(int position) {
            // The bounds check is needed because the grid shows selectList while this index goes
            // into imgUrlList, which may not have its URLs yet.
            if (position >= 0 && position < imgUrlList.size()) {
                imgUrlList.remove(position);
            }
        }
    };

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_question_feedback;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        initImagePicker();
        init();
    }

    /**
     * The button is looked up directly, not through ButterKnife, and may be pressed at any point.
     * It sends whatever URLs have arrived by then.
     */
    private void init() {
        findViewById(R.id.bt_help_feedback_problem).setOnClickListener(v -> {
            // With images picked but no URL back yet, imgUrlList.toString() is "[]", which
            // postRelease strips down to an empty string.
            if (selectList.size() > 0) {
                postRelease(imgUrlList.toString());
            } else {
                postRelease("");
            }
        });
    }


    /**
     * Must run before the first onActivityResult, which calls adapter.setList and
     * notifyDataSetChanged on the adapter created here. The grid has three columns and a maximum
     * of six entries.
     */
    public void initImagePicker() {
        adapter = new GridImageAdapter1(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(6);
        imgQuestionFeedbackRelease.setLayoutManager(new GridLayoutManager(this, 3));
        imgQuestionFeedbackRelease.setHasFixedSize(true);
        imgQuestionFeedbackRelease.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter1.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, int type) {
                // Type 1 opens the external preview, but only for image items. Any other type
                // removes the URL at that position.
                if (type == 1) {
                    if (selectList.size() > 0) {
                        LocalMedia media = selectList.get(position);
                        int mediaType = PictureMimeType.getMimeType(media.getMimeType());
                        if (mediaType == PictureConfig.TYPE_IMAGE) {
                            AllUtils.openExternalPreview(QuestionFeedbackActivity.this, position, selectList);
                        }
                    }
                } else {
                    imgUrlList.remove(position);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, and only request code 188. Everything else goes
        // straight to the superclass.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // Both lists are cleared because a new pick replaces the whole selection.
                    // Otherwise old compressed files would count toward the size check in
                    // onSuccess, and URLs from the previous upload would be sent with the new
                    // ones.
                    yapuList.clear();
                    imgUrlList.clear();
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    // Compress every picked image; upload once all of them are done
                    for (LocalMedia media : selectList) {
                        // Compression runs only when a picked item already has a compressed path.
                        // The inner loop covers every item, and the break stops the outer loop so
                        // each image is queued once. If no item is compressed, nothing is uploaded.
                        if (media.isCompressed()) {
                            for (int i = 0; i < selectList.size(); i++) {
                                Luban.with(this)
                                        .load(selectList.get(i).getCompressPath())
                                        .setCompressListener(new OnCompressListener() {
                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onSuccess(File file) {
                                                // A fresh LocalMedia holds only the compressed
                                                // file's absolute path, which is all postImg reads.
                                                LocalMedia ma = new LocalMedia();
                                                ma.setCompressPath(file.getAbsolutePath());
                                                yapuList.add(ma);
                                                // Results arrive one at a time, so the upload starts
                                                // from whichever callback brings the count up to the
                                                // pick count. For example, with 3 picks the third
                                                // onSuccess calls postImg. If one compression fails,
                                                // the count never matches and nothing is uploaded.
                                                if (yapuList.size() == selectList.size()) {
                                                    postImg(yapuList);
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                showToast("图片上传失败");
                                            }
                                        }).launch();
                            }
                            break;
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    List<LocalMedia> yapuList = new ArrayList<>();

    /**
     * Message 0 re-sets and redraws the grid once the upload has added its URLs. The no-argument
     * Handler uses the looper of the thread that constructs the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Request order is: get temporary OSS credentials from ossSts, parse them into OssInfo,
     * collect the compressed paths from list, then upload them under "feedback". The progress
     * dialog shown here is dismissed on every exit: upload success, upload failure, server
     * rejection and network error.
     */
    private void postImg(List<LocalMedia> list) {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        OkGoBase.postHeadNetInfo(mContext, "https://api.service.example//app/common/ossSts", params, new StringCallback() {
            @Override
            public void onSuccess(String content, Call call, Response response) {
                LogUtils.e(TAG, content);
                ReturnUtil.isOk(mActivity, content, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        OssInfo info = GsonUtils.fromJson(data, OssInfo.class);
                        ArrayList<String> mUrlList = new ArrayList<>();
                        for (LocalMedia media : list) {
                            mUrlList.add(media.getCompressPath());
                        }
                        new OssUtils(mContext, info, "feedback", new OssUtils.OssUtilsListListener() {
                            @Override
                            public void onSuccess(List<String> list) {
                                dismissProgress();
                                // The URLs are appended, not swapped in, so they build on whatever
                                // imgUrlList holds after the clear in onActivityResult.
                                imgUrlList.addAll(list);
                                handler.sendEmptyMessage(0);
                            }

                            @Override
                            public void onFailure() {
                                dismissProgress();
                                showToast("图片上传失败");
                            }
                        })
                                .uploadFile(mUrlList);
                    }

                    @Override
                    protected void onFailure(String message) {
                        dismissProgress();
                        ToastUtils.showShort(message);
                        showToast(message);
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
     * Blank content stops here with a toast, and no request is sent. On success the activity shows
     * a toast and finishes. On failure it stays open with the message shown.
     */
    private void postRelease(String imgStrUrl) {
        if (TextUtils.isEmpty(etQuestionFeedbackContent.getText().toString())) {
            showToast("请输入需要反馈的问题");
            return;
        }
        showProgress();
        Map<String, String> params = new HashMap<>();
        // The list's toString text is flattened. For example, "[u1, u2]" loses its spaces and
        // brackets to become "u1,u2". problemType is always sent as "1".
        params.put("imgUrl", imgStrUrl.replaceAll(" ", "").replace("]", "").replace("[", ""));
        params.put("content", etQuestionFeedbackContent.getText().toString());
        params.put("problemType", "1");

        OkGoBase.postNetInfo(this, "https://api.service.example//app/system/problem", params, new StringCallback() {
            @Override
            public void onSuccess(String content, Call call, Response response) {
                Log.e("postReleaseSuccess: ", content);
                ReturnUtil.isOk(QuestionFeedbackActivity.this, content, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        dismissProgress();
                        showToast("反馈成功");
                        finish();
                    }

                    @Override
                    protected void onFailure(String message) {
                        dismissProgress();
                        showToast(message);
                        Log.e("postReleaseFailure: ", message);
                    }
                });

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgress();
                Log.e("postReleaseFailure: ", e.toString());

            }

        });


    }


}

/*
 * Chains five asynchronous steps: the picker result, fetching the storage credentials, uploading
 * to OSS, saving the avatar URL, and reloading the signed-in user. Each step starts only from the
 * previous one's success callback. The progress shown at upload start is dismissed on every
 * failure path, and on success only in the last step. The preview is drawn before the upload, so
 * after a failed upload it still shows a picture that was never saved.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.ui.OssUtils;
import com.velvetro.tangmimi.ui.login.model.User;
import com.velvetro.tangmimi.ui.mycenter.model.OssInfo;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * First sign-up step: the user picks an avatar, which is uploaded to OSS ("head") and saved with
 * /app/user/headImg; the refreshed user then goes on through AllUtils.startByUser.
 */
public class ChooseHeadActivity extends BaseActivity {

    /**
     * Any value works as long as the picker call and onActivityResult use the same one.
     */
    private static final int REQUEST_CODE_CHOOSE = 188;

    private ImageView ivHead;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_choose_head;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("上传头像");
        ivHead = findViewById(R.id.iv_head);
        // Asks the picker for images only, with at most one picked.
        findViewById(R.id.tv_choose_head).setOnClickListener(v ->
                AllUtils.showPictureSelector(mActivity, REQUEST_CODE_CHOOSE, PictureMimeType.ofImage(), true, 1, null));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code changes nothing.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && !selectList.isEmpty()) {
                String path = AllUtils.getImgPath(selectList.get(0));
                Glide.with(mActivity).load(path).into(ivHead);
                // The preview is drawn first, so the user sees the picture while the slow upload
                // runs.
                uploadHead(path);
            }
        }
    }

    /** Fetches OSS credentials, uploads the picture, then saves its URL as the avatar. */
    private void uploadHead(final String localPath) {
        // Stays up across all the chained requests; only a failure path or the final step
        // dismisses it.
        showProgress();
        OkGoBase.postHeadNetInfo(mContext, "https://app.example//app/common/ossSts", new HashMap<>(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String returnData) {
                        // The credentials reply is parsed and handed straight to OssUtils, which
                        // uses it for this one upload.
                        OssInfo ossInfo = GsonUtils.fromJson(returnData, OssInfo.class);
                        new OssUtils(mContext, ossInfo, "head", new OssUtils.OssUtilsListListener() {
                            @Override
                            public void onSuccess(List<String> list) {
                                // Only one path is uploaded, so the first returned URL is the
                                // avatar.
                                saveHead(list.get(0));
                            }

                            @Override
                            public void onFailure() {
                                dismissProgress();
                                showToast("图片上传失败");
                            }
                        }).uploadFile(localPath);
                    }

                    @Override
                    protected void onFailure(String resultMsg) {
                        dismissProgress();
                        showToast(resultMsg);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Dismisses the progress after the base handler runs; no toast is shown here.
                super.onError(call, response, e);
                dismissProgress();
            }
        });
    }

    /**
     * Runs with the progress still shown; nextStep dismisses it once the user has been reloaded.
     */
    private void saveHead(final String headImg) {
        HashMap<String, String> params = new HashMap<>();
        params.put("headImg", headImg);
        OkGoBase.postHeadNetInfo(mContext, "https://app.example//app/user/headImg", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String returnData) {
                        nextStep();
                    }

                    @Override
                    protected void onFailure(String resultMsg) {
                        dismissProgress();
                        showToast(resultMsg);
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

    /** Reloads the signed-in user and lets AllUtils.startByUser open the next missing step. */
    private void nextStep() {
        // Reloading the user makes startByUser see the new avatar, so it moves on to the next step
        // that is still missing.
        OkGoBase.postHeadNetInfo(mContext, "https://app.example//app/user/userCache", new HashMap<>(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String returnData) {
                        dismissProgress();
                        User user = GsonUtils.fromJson(returnData, User.class);
                        // Saved before navigating, so the next screen reads the refreshed user and
                        // token from storage.
                        ReturnUtil.sharedPreferencesToken(mContext, user);
                        AllUtils.startByUser(user, mActivity);
                        // Closed after the next screen opens, so back does not return to the
                        // avatar step.
                        finish();
                    }

                    @Override
                    protected void onFailure(String resultMsg) {
                        dismissProgress();
                        showToast(resultMsg);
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

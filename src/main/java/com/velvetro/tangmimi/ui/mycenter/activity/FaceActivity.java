/*
 * Runs a face liveness check and, once it succeeds, turns the captured face into a stored
 * verification URL. When the check completes, the best frame is decoded and written to a temporary
 * JPEG whose path is kept in filePath, and a dialog is shown. Confirming the dialog calls
 * postUserHeader, which fetches temporary storage credentials from the server, uploads filePath
 * through OssUtils, and passes the first returned URL to postRelease. postRelease sends that URL
 * as faceAuth, posts an EventBus event on success and finishes the activity. The temporary file is
 * deleted when the next one is saved and in onDestroy.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.OssUtils;
import com.velvetro.tangmimi.ui.mycenter.model.BeanImageDelete;
import com.velvetro.tangmimi.ui.mycenter.model.OssInfo;
import com.velvetro.tangmimi.util.DateUtil;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.DefaultDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FaceActivity extends FaceLivenessActivity {
    /**
     * Written only by the success callback in upload_file and returned by it after the upload
     * ends; stays null until an upload succeeds.
     */
    String image_url;
    /**
     * Holds the PictureSelector result; only its first element is read.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Request code for the gallery picker, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 5432;
    /**
     * Absolute path of the current temporary JPEG, null until the first save; postUserHeader
     * uploads this path, not its own argument.
     */
    private String filePath;
    /**
     * Built once on first use and reused for every later message.
     */
    private DefaultDialog mDefaultDialog;
    String urlName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageMap) {
        // The base class handles completion first, and this class then reacts to the status.
        super.onLivenessCompletion(status, message, base64ImageMap);
        Log.e("onLivenessCompletion: ", message);
        // Only OK together with the inherited mIsCompletion flag triggers saving; other
        // non-timeout statuses show nothing.
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            // The dialog appears before saveImage runs, but saving is synchronous in this same
            // call, so filePath is set before the user can tap confirm.
            showMessageDialog("活体检测", "人脸检测成功");
            saveImage(base64ImageMap);
        } else if (status == FaceStatusEnum.Error_DetectTimeout
                || status == FaceStatusEnum.Error_LivenessTimeout
                || status == FaceStatusEnum.Error_Timeout) {
            showMessageDialog("活体检测", "人脸采集超时");
        }
    }

    /**
     * Asks for a frontal photo; confirming opens PictureSelector for one image with camera and
     * compression enabled, and the result returns through onActivityResult under
     * REQUEST_CODE_CHOOSE.
     */
    private void init() {
        final AlertDialog.Builder alterDiaglog = new AlertDialog.Builder(this);
        alterDiaglog.setTitle("提示");
        alterDiaglog.setMessage("请上传一张正脸照，以便审核");
        alterDiaglog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                PictureSelector.create(FaceActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .previewImage(true)
                        .compress(true)
                        .isCamera(true)
                        .minimumCompressSize(50)
                        .forResult(REQUEST_CODE_CHOOSE);
            }
        });
        alterDiaglog.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling closes the whole activity rather than just the dialog.
                alterDiaglog.create();
                finish();
            }
        });
        alterDiaglog.show();
    }

    private void saveImage(HashMap<String, String> base64ImageMap) {
        // Only the frame stored under the key "bestImage0" is saved; the map's other entries are
        // ignored.
        Bitmap image = base64ToBitmap(base64ImageMap.get("bestImage0"));
        File file = null;
        try {
            // Each run creates a new file with a "face" prefix in the default temp directory and
            // removes the one left by the previous run.
            if (filePath != null) {
                new File(filePath).delete();
            }
            file = File.createTempFile("face", ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            // JPEG quality 80, on the 0–100 scale of Bitmap.compress.
            image.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            // filePath changes only after the file has been fully written and closed.
            filePath = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first toast always appears; the flow then either finishes at once on an empty filePath,
     * or starts an asynchronous chain of STS request, upload and postRelease.
     */
    private void postUserHeader(String upload_url) {
        Toast.makeText(this, "认证中，请等待", Toast.LENGTH_LONG).show();
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(filePath)) {
            Toast.makeText(this, "认证中图片有误,请重新认证", Toast.LENGTH_LONG).show();
            finish();
        } else {
            // The credential request carries an empty parameter map; ReturnUtil.isOk splits the
            // reply into onSuccess with the data string or onFailure with a message.
            OkGoBase.postNetInfo(this, "https://app.example//app/common/ossSts", params, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ReturnUtil.isOk(FaceActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        protected void onSuccess(String data) {
                            List<String> strings = new ArrayList<>();
                            OssInfo ossInfo = ReturnUtil.gsonFromJson(data, OssInfo.class);
                            // The "head" argument goes to OssUtils together with the server
                            // credentials, and the file uploaded is filePath from saveImage.
                            new OssUtils(FaceActivity.this, ossInfo, "head", new OssUtils.OssUtilsListListener() {
                                @Override
                                public void onSuccess(List<String> strings) {
                                    // Only the first returned URL is forwarded, which matches the
                                    // single file uploaded here.
                                    String s = strings.get(0);
                                    postRelease(s);
                                }
                                @Override
                                public void onFailure() {
                                    // An upload failure shows a toast but leaves the activity
                                    // open.
                                    Toast.makeText(FaceActivity.this, "图片上传失败", Toast.LENGTH_LONG).show();
                                }
                            }).uploadFile(filePath);
                        }
                        @Override
                        protected void onFailure(String msg) {
                            // A rejected credential reply also leaves the activity open, while a
                            // network error below finishes it.
                            Toast.makeText(FaceActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    Toast.makeText(FaceActivity.this, "认证失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }
    }

    /**
     * Builds an OSS client from the STS fields of ossInfo, uploads upload_url synchronously, and
     * returns the public URL or the previous image_url if the upload fails.
     */
    private String upload_file(OssInfo ossInfo, String upload_url) {
        OSSCredentialProvider credetialProvider = new OSSStsTokenCredentialProvider(ossInfo.getData().getAccessKeyId(), ossInfo.getData().getAccessKeySecret(), ossInfo.getData().getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        // Both timeouts are 15 000 ms; together with two retries, one failing upload can block for
        // several timeout periods.
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒。
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒。
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个。
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次。
        OSS oss = new OSSClient(FaceActivity.this, "https://oss-cn-beijing.aliyuncs.com", credetialProvider, conf);
        // The object key is "face/", then the getDateName segment, "/", the getDo value and the
        // source file's name with suffix, so files from different days land under different
        // prefixes.
        urlName = "face/" + DateUtil.getDateName() + "/" + DateUtil.getDo() + DateUtil.getFileNameWithSuffix(upload_url);

        PutObjectRequest put = new PutObjectRequest("example-private", urlName, upload_url);
        // 异步上传，随后等待上传结束
        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Runs on the SDK's callback thread; failure leaves image_url unchanged.
                image_url = "https://files.example/" + urlName;
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                if (clientExcepion != null) {
                    // 本地异常如网络异常等。
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
        // Blocks the calling thread until either callback has run, so image_url is final when it
        // is returned.
        task.waitUntilFinished();
        return image_url;
    }

    //真人认证
    private void postRelease(String value) {
        // Every outcome of the faceUrl request, whether success, rejection or network error, ends
        // by finishing the activity.
        Map<String, String> params = new HashMap<>();
        // Strips spaces and square brackets so that a list-like string such as "[a.jpg]" becomes
        // "a.jpg" before it is sent as faceAuth.
        String s = value.replaceAll(" ", "").replace("]", "").replace("[", "");
        params.put("faceAuth", s);
        OkGoBase.postHeadNetInfo(this, "https://app.example//app/personCenter/faceUrl", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(FaceActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        // The event is posted before finish so EventBus subscribers see it while
                        // this screen closes.
                        EventBus.getDefault().post(new BeanImageDelete(0, "zhenshirenzheng"));
                        Toast.makeText(FaceActivity.this, "认证成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        LogUtils.e("postReleaseonFailure: ", msg);
                        Toast.makeText(FaceActivity.this, "认证失败", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LogUtils.e("postReleaseonError: ", e.toString());
                Toast.makeText(FaceActivity.this, "认证失败", Toast.LENGTH_SHORT).show();
                finish();

            }
        });
    }

    /**
     * base 64 to bitmap
     * <br/>
     * base 64 转化 bitmap
     *
     * @param base64String base 64
     * @return bitmap
     */
    private static Bitmap base64ToBitmap(String base64String) {
        byte[] decode = Base64Utils.decode(base64String, 2);
        // BitmapFactory returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }

    /**
     * The title argument is not read, and the message is fixed when the dialog is first built, so
     * later calls show the first message again.
     */
    private void showMessageDialog(String title, final String message) {

        if (mDefaultDialog == null) {
            DefaultDialog.Builder builder = new DefaultDialog.Builder(this);
            builder.setMessage(message).setNegativeButton("确认",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mDefaultDialog.dismiss();
                            // Confirming starts the upload chain; the null argument has no effect
                            // because postUserHeader reads filePath.
                            postUserHeader(null);
                        }
                    });
            mDefaultDialog = builder.create();
            mDefaultDialog.setCancelable(true);
        }
        // Dismissing first makes a repeated call re-display the single cached dialog.
        mDefaultDialog.dismiss();
        mDefaultDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 取压缩后的路径再用 Luban 压缩
                    Luban.with(this)
                            .load(selectList.get(0).getCompressPath())
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // Luban's output path is passed in, yet the upload still uses
                                    // filePath.
                                    postUserHeader(file.getAbsolutePath());
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            }).launch();
                    break;
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onDestroy() {
        // Removes the last temporary JPEG before the activity is torn down.
        if (filePath != null) {
            new File(filePath).delete();
        }
        super.onDestroy();
    }
}

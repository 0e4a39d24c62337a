/*
 * Every public entry point turns its input into a list of local paths and calls upload, which
 * starts a new thread for each call. That thread builds an OSS client from the STS keys in ossInfo
 * and picks the bucket and URL prefix by type. It then puts the files in order and records prefix
 * plus key as each URL. The listener hears once, on the main thread: the whole list after the last
 * put, or onFailure at the first exception.
 */
package com.velvetro.tangmimi.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.luck.picture.lib.entity.LocalMedia;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.mycenter.model.OssInfo;
import com.velvetro.tangmimi.util.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Uploads local files to OSS with the STS credentials of an OssInfo, under a folder named by the
 * upload type ("head", "photo", "dynamic", ...). The files go one after another on a background
 * thread; the listener hears, on the main thread, the public URLs of all of them or one failure.
 */
public class OssUtils {

    private static final String TAG = "OssUtils";

    /**
     * The application context, so the upload thread does not hold on to an activity.
     */
    private final Context context;
    private final OssInfo ossInfo;
    private final String type;
    private final OssUtilsListListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public OssUtils(Context context, OssInfo ossInfo, String type, OssUtilsListListener listener) {
        this.context = context.getApplicationContext();
        this.ossInfo = ossInfo;
        this.type = type;
        this.listener = listener;
    }

    public void uploadFile(String path) {
        upload(Collections.singletonList(path), null);
    }

    public void uploadFile(List<String> paths) {
        // Copied so that later changes to the caller's list cannot reach the running thread.
        upload(new ArrayList<>(paths), null);
    }

    /** Uploads one file under the given object key (folder and name). */
    public void uploadFile(String path, String objectKey) {
        upload(Collections.singletonList(path), objectKey);
    }

    /** Uploads picked media, compressed copies where there are any. */
    public void uploadMediaFile(ArrayList<LocalMedia> media) {
        List<String> paths = new ArrayList<>();
        for (LocalMedia m : media) {
            // An empty or null compress path falls back to the original file.
            paths.add(TextUtils.isEmpty(m.getCompressPath()) ? m.getPath() : m.getCompressPath());
        }
        upload(paths, null);
    }

    private void upload(List<String> paths, String objectKey) {
        new Thread(() -> {
            List<String> urls = new ArrayList<>();
            try {
                // If ossInfo has no data, this throws inside the try and ends as onFailure.
                OssInfo.DataBean sts = ossInfo.getData();
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000);
                conf.setSocketTimeout(15 * 1000);
                // The client retries a failed request up to twice before putObject throws.
                conf.setMaxErrorRetry(2);
                OSS oss = new OSSClient(context, Constants.OSS_ENDPOINT,
                        new OSSStsTokenCredentialProvider(sts.getAccessKeyId(), sts.getAccessKeySecret(), sts.getSecurityToken()), conf);
                // Video, face and car uploads go to the private bucket with the private prefix;
                // every other type goes to the public one.
                boolean isPrivate = Constants.OSS_UP_TYPE_VIDEO.equals(type) || Constants.OSS_UP_TYPE_FACE.equals(type)
                        || Constants.OSS_UP_TYPE_CAR.equals(type);
                String bucket = isPrivate ? Constants.OSS_PRIVATE_BUCKET_NAME : Constants.OSS_BUCKET_NAME;
                String prefix = isPrivate ? Constants.OSS_PRIVATE_PREFIX : Constants.OSS_PUBLIC_PREFIX;
                for (int i = 0; i < paths.size(); i++) {
                    String path = paths.get(i);
                    // Example: type "photo" with i = 2 gives "photo/" + getDateName() + "/" +
                    // getDo() + "2" + the file name with its suffix. The index keeps the keys of
                    // one batch apart.
                    String key = objectKey != null ? objectKey
                            : type + "/" + DateUtil.getDateName() + "/" + DateUtil.getDo() + i + DateUtil.getFileNameWithSuffix(path);
                    oss.putObject(new PutObjectRequest(bucket, key, path));
                    urls.add(prefix + key);
                }
            } catch (Exception e) {
                Log.e(TAG, "upload failed", e);
                // URLs of files already put in this batch are not passed on; the listener hears
                // only the failure.
                main.post(listener::onFailure);
                return;
            }
            // An empty path list reaches this point at once and reports an empty URL list.
            main.post(() -> listener.onSuccess(urls));
        }).start();
    }

    public interface OssUtilsListListener {
        void onSuccess(List<String> urls);

        void onFailure();
    }
}

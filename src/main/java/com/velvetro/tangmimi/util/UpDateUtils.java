/*
 * Runs the update check as a chain of callbacks. postUpdatable sends this build's version code,
 * compares the server's version with it and calls offer, which shows a non-cancelable dialog. The
 * dialog's action starts download, which streams the file on an OkHttp thread and posts progress,
 * then install, back to the main thread. The singleton keeps the latest activity and dialog in
 * fields, but each step captures its own copies, so a later call does not redirect a running one.
 */
package com.velvetro.tangmimi.util;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.velvetro.tangmimi.MyFileProviders;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.mycenter.model.UpdatableInfo;
import com.velvetro.tangmimi.widget.UpDateDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Update check: asks the backend for the latest version and, when it is newer than this build,
 * offers it in UpDateDialog (without cancel when the update is forced); updating downloads the
 * file, showing its progress in the dialog, and hands it to the package installer.
 */
public class UpDateUtils {

    private static UpDateUtils instance;
    private BaseActivity activity;
    private UpDateDialog dialog;
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Each call swaps in the given activity, so the instance serves whichever screen asked last.
     */
    public static synchronized UpDateUtils getInstance(BaseActivity activity) {
        if (instance == null) {
            instance = new UpDateUtils();
        }
        instance.activity = activity;
        return instance;
    }

    /** showLatest: also tell the user when this build is the latest. */
    public void postUpdatable(boolean showLatest) {
        // Captured so the callbacks below keep using this activity even if getInstance is called
        // again meanwhile.
        BaseActivity current = activity;
        Map<String, String> params = new HashMap<>();
        params.put("version", String.valueOf(AllUtils.getVersionCode(current)));
        OkGoBase.postHeadNetInfo(current, "https://app.example//app/system/appVersion", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(current, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String result) {
                        UpdatableInfo info = GsonUtils.fromJson(result, UpdatableInfo.class);
                        // The server's version text is parsed as an int and compared to the
                        // version code: "12" against 11 offers the update, while equal or lower
                        // leads to the latest-version toast when showLatest is set. A non-numeric
                        // version throws NumberFormatException.
                        if (info.getData() != null && Integer.parseInt(info.getData().getVersion()) > AllUtils.getVersionCode(current)) {
                            offer(current, info);
                        } else if (showLatest) {
                            ToastUtils.showShort("已是最新版本");
                        }
                    }

                    @Override
                    protected void onFailure(String errorMessage) {
                        if (showLatest) {
                            ToastUtils.showShort(errorMessage);
                        }
                    }
                });
            }
        });
    }

    private void offer(BaseActivity current, UpdatableInfo info) {
        // No dialog is shown on an activity that is already destroyed.
        if (current.isDestroy(current)) {
            return;
        }
        dialog = new UpDateDialog(current, info, url -> download(current, url));
        dialog.setCancelable(false);
        dialog.show();
    }

    /** Downloads the new version into the cache, the dialog showing the percentage done. */
    private void download(BaseActivity current, String url) {
        // Taken now so progress and dismissal reach this dialog even if offer replaces the field
        // later.
        UpDateDialog shown = dialog;
        // OkHttp calls these callbacks on its own thread, so every UI step goes through main.
        OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> {
                    shown.dismiss();
                    ToastUtils.showShort("下载失败");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status closes the response and is handled as a failure, which
                // dismisses the dialog and shows a toast.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // Fixed name in the cache directory, so each download overwrites the previous one.
                File apk = new File(current.getCacheDir(), "update.apk");
                // contentLength is -1 when the server sends no length; the percentage then stays 0
                // until install.
                long total = response.body().contentLength();
                long done = 0;
                long shownPercent = -1;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Example: total 2,000,000 bytes and done 500,000 gives 25.
                        long percent = total > 0 ? done * 100 / total : 0;
                        if (percent != shownPercent) {
                            // Only a changed percentage goes to the main thread, not every chunk.
                            shownPercent = percent;
                            main.post(() -> shown.upView(String.valueOf(percent)));
                        }
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                // Runs only after the whole body is written and the try block has closed both
                // streams.
                main.post(() -> install(current, shown, apk));
            }
        });
    }

    private void install(BaseActivity current, UpDateDialog shown, File apk) {
        shown.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The file is shared as a content URI under the authority of the package name plus
        // ".fileprovider".
        intent.setDataAndType(MyFileProviders.getUriForFile(current, current.getPackageName() + ".fileprovider", apk),
                "application/vnd.android.package-archive");
        // Without this grant, the installer could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        current.startActivity(intent);
    }
}

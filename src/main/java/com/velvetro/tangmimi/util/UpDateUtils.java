package com.velvetro.tangmimi.util;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.velvetro.tangmimi.api.URLConfig;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Update check: asks the backend for the latest version and, when it is newer than this build,
 * offers it (without a cancel button when the update is forced); the update opens the file URL.
 */
public class UpDateUtils {

    private static UpDateUtils instance;
    private BaseActivity activity;

    public static synchronized UpDateUtils getInstance(BaseActivity activity) {
        if (instance == null) {
            instance = new UpDateUtils();
        }
        instance.activity = activity;
        return instance;
    }

    /** showLatest: also tell the user when this build is the latest. */
    public void postUpdatable(boolean showLatest) {
        BaseActivity current = activity;
        Map<String, String> params = new HashMap<>();
        params.put("version", String.valueOf(AllUtils.getVersionCode(current)));
        OkGoBase.postHeadNetInfo(current, URLConfig.UPDATABLE, params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(current, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String result) {
                        JSONObject data = null;
                        try {
                            data = new JSONObject(result).optJSONObject("data");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (data != null && data.optInt("version") > AllUtils.getVersionCode(current)) {
                            offer(current, data);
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

    private void offer(BaseActivity current, JSONObject data) {
        if (current.isDestroy(current)) {
            return;
        }
        String url = data.optString("fileUrl");
        AlertDialog.Builder builder = new AlertDialog.Builder(current)
                .setTitle("发现新版本")
                .setMessage(data.optString("remark").replace("\\n", "\n"))
                .setCancelable(false)
                .setPositiveButton("立即更新", (d, which) -> {
                    if (!TextUtils.isEmpty(url)) {
                        current.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                });
        if (data.optInt("isCoerce") != 1) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }
}

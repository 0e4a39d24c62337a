/*
 * Shows an about screen with the app's version and sends three row taps to other screens. The
 * layout comes from getContentViewLayoutId, and onCreateViewAfter calls getLocalVersion, which
 * reads the package's version into the fields and writes the version name into the bound edition
 * TextView. Because of that write, the views must already be bound when it runs. The ll_kf row
 * calls UpDateUtils.postUpdatable(true), and the other two rows open WebTravelActivity with a
 * numeric type and a page URL.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.util.UpDateUtils;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.img_about_head)
    ImageView imgAboutHead;
    @BindView(R.id.tv_about_name)
    TextView tvAboutName;
    @BindView(R.id.tv_about_edition)
    TextView tvAboutEdition;
    /**
     * Holds 0 until a package lookup succeeds; locaVersionName stays null in that case.
     */
    int localVersion;
    String locaVersionName;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // 获取版本code
        getLocalVersion(this);
    }

    @OnClick({R.id.ll_kf, R.id.rl_about_use_help, R.id.rl_about_user_protocol})
    public void onViewClicked(View view) {
        // Only the two web rows fill the bundle, with a "type" code (6 or 5) and the page URL
        // under "MsgUrl"; the ll_kf branch never uses it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            default:
                break;
            case R.id.ll_kf:
                UpDateUtils.getInstance(mActivity).postUpdatable(true);
                break;
            case R.id.rl_about_use_help:
                bundle.putInt("type", 6);
                bundle.putString("MsgUrl", "https://api.service.example/web/privacy.html");
                WebTravelActivity.openActivity(mActivity, WebTravelActivity.class, bundle);
                break;
            case R.id.rl_about_user_protocol:
                bundle.putInt("type", 5);
                bundle.putString("MsgUrl", "https://api.service.example/web/agreement.html");
                WebTravelActivity.openActivity(mActivity, WebTravelActivity.class, bundle);
                break;
        }
    }

    // 获取当前版本号
    public int getLocalVersion(Context ctx) {
        // If the lookup throws NameNotFoundException, the trace is printed, the edition text is
        // left unchanged and the previous localVersion (0 on a first call) is returned.
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionCode;
            locaVersionName = packageInfo.versionName;
            tvAboutEdition.setText("当前版本 V" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }
}

package com.velvetro.tangmimi.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.velvetro.tangmimi.AuthService;
import com.velvetro.tangmimi.Config;
import com.velvetro.tangmimi.ExampleApplication;
import com.velvetro.tangmimi.MenuView;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.home.fragment.HomeFragment;
import com.velvetro.tangmimi.ui.home.fragment.HomeNewFragment;
import com.velvetro.tangmimi.ui.mycenter.fragment.MeFragment;
import com.velvetro.tangmimi.ui.news.fragment.NewsFragment;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.FaceActivity;
import com.velvetro.tangmimi.widget.DefaultInfoDialog;

/**
 * The main screen: four tabs (0 home, 1 playmates, 2 messages, 3 me) over the bottom bar
 * (MenuView), which switches the tab shown. Each tab's fragment is made on its first showing by
 * createTab.
 */
public class MainActivity extends BaseActivity {

    private final Fragment[] tabs = new Fragment[4];
    private int currentTab = -1;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean toolbarIsEnable() {
        return false;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        MenuView menu = findViewById(R.id.main_menu);
        menu.setOnMenuCheckedChangeListener((v, index) -> showTab(index));
        showTab(0);
    }

    /** The fragment of a tab. */
    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new HomeNewFragment();
            case 2:
                return new NewsFragment();
            default:
                return new MeFragment();
        }
    }

    /** Results of screens the playmates tab starts with the activity (request codes 1000, 1002). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (tabs[1] != null) {
            tabs[1].onActivityResult(requestCode, resultCode, data);
        }
    }

    /** A full-screen video in the playmates tab closes first. */
    @Override
    public void onBackPressed() {
        if (currentTab == 1 && ((HomeNewFragment) tabs[1]).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    private void showTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (currentTab >= 0 && tabs[currentTab] != null) {
            transaction.hide(tabs[currentTab]);
        }
        if (tabs[index] == null) {
            tabs[index] = fm.findFragmentByTag("tab" + index);
        }
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            if (tabs[index] != null) {
                transaction.add(R.id.main_tab_container, tabs[index], "tab" + index);
            }
        } else {
            transaction.show(tabs[index]);
        }
        transaction.commitAllowingStateLoss();
        currentTab = index;
    }

    /**
     * Asks the user to take the face check (message), then, with storage and camera granted,
     * sets the face SDK up as FaceActivityUtils does (eye-blink action, quality thresholds) and
     * starts it.
     */
    public void showFaceActivity(String message) {
        new DefaultInfoDialog(this, message, "开始认证", true, R.mipmap.icon_default_dialog_rz, R.mipmap.icon_default_dialog_bg3, () ->
                new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                AuthService.getAuth(Config.API_KEY, Config.SECURET_KEY);
                                ExampleApplication.livenessList.clear();
                                ExampleApplication.livenessList.add(LivenessTypeEnum.Eye);
                                FaceSDKManager.getInstance().initialize(this, Config.licenseID, Config.licenseFileName);
                                FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
                                config.setLivenessTypeList(ExampleApplication.livenessList);
                                config.setLivenessRandom(ExampleApplication.isLivenessRandom);
                                config.setBlurnessValue(0.5f);
                                config.setBrightnessValue(40);
                                config.setCropFaceValue(400);
                                config.setHeadPitchValue(10);
                                config.setHeadRollValue(10);
                                config.setHeadYawValue(10);
                                config.setMinFaceSize(200);
                                config.setCheckFaceQuality(true);
                                config.setOcclusionValue(0.5f);
                                config.setNotFaceValue(0.6f);
                                config.setFaceDecodeNumberOfThreads(2);
                                FaceSDKManager.getInstance().setFaceConfig(config);
                                startActivity(new Intent(this, FaceActivity.class));
                            } else {
                                ToastUtil.toastLongMessage("你已拒绝权限请在设置中打开");
                            }
                        })).show();
    }
}

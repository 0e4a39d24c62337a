/*
 * Static helpers that gate a feature behind face verification and launch the liveness check.
 * toFaceActivity loads the user's details and either opens AddTraitsActivity or shows a prompt,
 * and showFaceActivity's prompt asks for storage and camera permissions. Once those are granted,
 * the face SDK is set up and FaceActivity is started. The required order is initLib, which fills
 * the shared liveness list, then setFaceConfig, which reads that list, then startActivity.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.velvetro.tangmimi.AuthService;
import com.velvetro.tangmimi.Config;
import com.velvetro.tangmimi.ExampleApplication;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.ModelFactory;
import com.velvetro.tangmimi.ui.mycenter.buiness.UserBusiness;
import com.velvetro.tangmimi.ui.mycenter.model.MeModel;
import com.velvetro.tangmimi.widget.DefaultInfoDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.reactivex.functions.Consumer;

public class FaceActivityUtils {
    private FaceBackListener listener;

    /**
     * Loads the user detail asynchronously and branches on whether faceAuth is empty.
     */
    public static void toFaceActivity(BaseActivity activity, String beanId, String qualityName) {

        UserBusiness model = ModelFactory.getModel(UserBusiness.class);
        model.getUserDetail(activity, false, new HttpCallBack<MeModel>() {
            @Override
            public void onSuccess(MeModel result) {
                // A null result falls through to AddTraitsActivity; a non-null result with
                // faceAuth "" shows the verification prompt instead.
                if (result != null && TextUtils.isEmpty(result.getData().getFaceAuth())) {
                    showFaceActivity("添加特质前需要进行真人认证\n以确保是你本人", activity);
                } else {
                    AddTraitsActivity.startActivity(activity, beanId, qualityName);
                }
            }
        });


    }

    public static void showFaceActivity(String s, BaseActivity activity) {
        new DefaultInfoDialog(activity, s, "开始认证", true, R.mipmap.icon_default_dialog_rz, R.mipmap.icon_default_dialog_bg3, new DefaultInfoDialog.BackListener() {
            @Override
            public void back() {
                RxPermissions rxPermissions = new RxPermissions(activity);
                // RxPermissions emits one Boolean that is true only when all three permissions are
                // granted.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    initLib(activity);
                                    startItemActivity(FaceActivity.class, activity);
                                } else {
                                    ToastUtil.toastLongMessage("你已拒绝权限请在设置中打开");
                                }
                            }
                        });
            }
        }).show();
    }

    /**
     * Requests the auth token, resets the shared liveness list to Eye alone, and initializes the
     * SDK with the configured license.
     */
    private static void initLib(BaseActivity activity) {
        AuthService.getAuth(Config.API_KEY, Config.SECURET_KEY);
        // Clearing first keeps repeated launches from adding Eye more than once.
        ExampleApplication.livenessList.clear();
        ExampleApplication.livenessList.add(LivenessTypeEnum.Eye);
        FaceSDKManager.getInstance().initialize(activity, Config.licenseID,
                Config.licenseFileName);
    }

    /**
     * The configuration must be written before the start so FaceActivity reads the new values.
     */
    private static void startItemActivity(Class cls, BaseActivity activity) {
        setFaceConfig();
        activity.startActivity(new Intent(activity, cls));
    }

    /**
     * Edits the SDK's current FaceConfig in place and then writes it back.
     */
    private static void setFaceConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // 在 SDK 当前配置上修改参数
        // 活体动作列表
        config.setLivenessTypeList(ExampleApplication.livenessList);
        // 活体动作是否随机
        config.setLivenessRandom(ExampleApplication.isLivenessRandom);
        // 模糊度阈值
        config.setBlurnessValue(0.5f);
        // 光照阈值
        config.setBrightnessValue(40);
        // 裁剪人脸大小
        config.setCropFaceValue(400);
        // 人脸 pitch、roll、yaw 角度阈值
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        // 最小人脸
        config.setMinFaceSize(200);
        // 是否进行质量检测
        config.setCheckFaceQuality(true);
        // 人脸遮挡阈值
        config.setOcclusionValue(0.5f);
        // 非人脸阈值
        config.setNotFaceValue(0.6f);
        // Face decoding uses two threads.
        config.setFaceDecodeNumberOfThreads(2);
        FaceSDKManager.getInstance().setFaceConfig(config);
    }


    public interface FaceBackListener {
        void back(boolean isOk);

    }
}

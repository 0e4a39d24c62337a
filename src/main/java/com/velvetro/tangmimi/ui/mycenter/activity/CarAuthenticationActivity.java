/*
 * onCreateViewAfter needs the extras that onReceiveRequestIntent has already read, so it can fill
 * in the name and photo. When carAuth is 1 the form is locked and no click handlers are attached.
 * Otherwise onActivityResult stores the picked photo's path in localImage. submit then either
 * reuses authCarImg directly, or first fetches OSS credentials and uploads localImage, and
 * postCarAuth sends the name and image URL. The progress dialog opens before the first request and
 * closes on each failure and once the final reply arrives.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.noober.background.view.BLTextView;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.OssUtils;
import com.velvetro.tangmimi.ui.mycenter.model.BeanImageDelete;
import com.velvetro.tangmimi.ui.mycenter.model.OssInfo;
import com.velvetro.tangmimi.util.PictureSelectorUtils;
import com.velvetro.tangmimi.util.ReturnUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Car authentication (车辆认证): the user picks a photo of the car and enters the car's name, the
 * photo goes to OSS (type carAuth) and both are sent to /app/personCenter/carAuth for review.
 * Extras: carAuth (1 = authenticated: shown read-only), authCarNum, authCarImg.
 */
public class CarAuthenticationActivity extends BaseActivity {

    /**
     * Matched in onActivityResult to pick out the result of this screen's photo picker.
     */
    private static final int REQUEST_CODE_CAR_IMAGE = 3101;

    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.et_car_name)
    EditText et_car_name;
    @BindView(R.id.tv_next)
    BLTextView tv_next;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * 1 means already authenticated and locks the form; 0, the default when the extra is absent,
     * and any other value leave it editable.
     */
    private int carAuth;
    private String authCarNum;
    /**
     * Server URL of the photo sent earlier; it is resubmitted as is when no new photo is picked.
     */
    private String authCarImg;
    /**
     * Path of the newly picked photo; when set, it takes precedence over authCarImg and is
     * uploaded before submitting.
     */
    private String localImage;

    public static void navToActivity(Activity activity, Bundle bundle) {
        openActivity(activity, CarAuthenticationActivity.class, bundle);
    }

    @Override
    protected boolean toolbarIsEnable() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_car_authentication;
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        carAuth = intent.getIntExtra("carAuth", 0);
        authCarNum = intent.getStringExtra("authCarNum");
        authCarImg = intent.getStringExtra("authCarImg");
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        tv_title.setText("车辆认证");
        findViewById(R.id.iv_car_back).setOnClickListener(v -> finish());
        // A null authCarNum simply leaves the field empty.
        et_car_name.setText(authCarNum);
        if (!TextUtils.isEmpty(authCarImg)) {
            showImage(authCarImg);
        }
        // Returning here leaves add, img and tv_next without listeners, so nothing can be picked
        // or submitted.
        if (carAuth == 1) {
            et_car_name.setEnabled(false);
            tv_next.setText("已认证");
            tv_next.setEnabled(false);
            return;
        }
        // The photo, once shown, covers the add button and picks again when tapped.
        View.OnClickListener pick = v -> PictureSelectorUtils.showPictureSelector(this, REQUEST_CODE_CAR_IMAGE,
                PictureMimeType.ofImage(), true, 1, null);
        // Both views share one listener, and the request code brings the chosen photo back to
        // onActivityResult.
        add.setOnClickListener(pick);
        img.setOnClickListener(pick);
        tv_next.setOnClickListener(v -> submit());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one from another request, keeps whatever photo was shown before.
        if (requestCode == REQUEST_CODE_CAR_IMAGE && resultCode == RESULT_OK) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used.
            if (list != null && !list.isEmpty()) {
                localImage = PictureSelectorUtils.getImgPath(list.get(0));
                showImage(localImage);
            }
        }
    }

    private void showImage(String path) {
        // Made visible here because the screen may start with no photo to show.
        img.setVisibility(View.VISIBLE);
        Glide.with(this).load(path).into(img);
    }

    /** A photo (new or the one under review) and a car name are needed. */
    private void submit() {
        // Trimmed, so a name made only of spaces counts as empty.
        String name = et_car_name.getText().toString().trim();
        if (TextUtils.isEmpty(localImage) && TextUtils.isEmpty(authCarImg)) {
            showToast("请上传车辆照片");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            showToast("请输入车辆名称");
            return;
        }
        showProgress();
        // No new photo: the stored server URL is sent and no upload happens.
        if (TextUtils.isEmpty(localImage)) {
            postCarAuth(name, authCarImg);
            return;
        }
        // An upload needs fresh OSS credentials; the reply's data is parsed into OssInfo and
        // passed to OssUtils along with the carAuth upload type.
        OkGoBase.postHeadNetInfo(mContext, "https://app.backend.example//app/common/ossSts", new HashMap<>(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        OssInfo ossInfo = GsonUtils.fromJson(data, OssInfo.class);
                        new OssUtils(mActivity, ossInfo, Constants.OSS_UP_TYPE_CAR, new OssUtils.OssUtilsListListener() {
                            @Override
                            public void onSuccess(List<String> urls) {
                                // A single file was uploaded, so the first returned URL is the car
                                // photo.
                                postCarAuth(name, urls.get(0));
                            }

                            @Override
                            public void onFailure() {
                                // Upload failure ends the flow here; localImage is kept, so
                                // pressing submit again retries the whole upload.
                                dismissProgress();
                                showToast("图片上传失败");
                            }
                        }).uploadFile(localImage);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        dismissProgress();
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

    private void postCarAuth(String name, String imageUrl) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authCarNum", name);
        params.put("authCarImg", imageUrl);
        // The name and photo URL are sent as the authCarNum and authCarImg parameters with the
        // login headers.
        OkGoBase.postHeadNetInfo(mContext, "https://app.backend.example//app/personCenter/carAuth", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The dialog closes as soon as any reply arrives, before ReturnUtil checks the
                // result.
                dismissProgress();
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        showToast("提交成功，请等待审核");
                        // The me page reloads the profile on this event.
                        EventBus.getDefault().post(new BeanImageDelete("refresh", "refresh"));
                        // The screen closes only after a successful submit.
                        finish();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // On a refusal the screen stays open with the entered data, so the user
                        // can correct it and submit again.
                        showToast(msg);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed request closes the dialog and nothing else, so the form can be
                // submitted again.
                dismissProgress();
            }
        });
    }
}

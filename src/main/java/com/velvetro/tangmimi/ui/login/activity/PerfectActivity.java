/*
 * Collects the profile details a new user must finish before login, and sends them to the server
 * together with the registration fields passed in the starting map. The map's "gender" decides the
 * flow. For women only the avatar area shows, and a successful avatar upload calls submit straight
 * away. Men also pick an income, set travel-companion requirements and a view text, which
 * checkData requires before submit adds them to the map. The avatar passes through the permission
 * request, picture selection, onActivityResult, postImgs (fetch storage credentials and upload)
 * and postUpdateheadimg, which records avatarUrl; the requirement and view text return from other
 * screens through onActivityResult with codes 3000 and 4000.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.BaseEntity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.OssUtils;
import com.velvetro.tangmimi.ui.mycenter.model.OssInfo;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.PickerViewUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.RoundImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 完善资料
 */
public class PerfectActivity extends BaseActivity {

    @BindView(R.id.header)
    RoundImageView header;

    @BindView(R.id.tv_yq)
    TextView tv_yq;

    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.tv_kf)
    TextView tv_kf;

    @BindView(R.id.tv_sr)
    TextView tv_sr;

    @BindView(R.id.ll_woman)
    LinearLayout ll_woman;

    @BindView(R.id.ll_man)
    LinearLayout ll_man;

    /**
     * Parsed from the start map in onCreateViewAfter; it selects which sections show and whether
     * submit validates and adds the extra fields.
     */
    private int gender = Constants.SEX_MAN;//1:男  2:女

    /**
     * Set only after the server accepts the new avatar in postUpdateheadimg; checkData treats an
     * empty value as no avatar.
     */
    private String avatarUrl;

    /**
     * Must differ from the other request codes handled in onActivityResult (3000 and 4000), or
     * results would be routed to the wrong branch.
     */
    private static final int REQUEST_CODE_CHOOSE = 234;
    /**
     * Registration fields from the previous screen; onCreateViewAfter reads "gender" from it, and
     * for men submit adds income, sexView and requirement before posting the whole map.
     */
    private HashMap<String, String> map;

    /**
     * Passes the fields as a Serializable extra under "map"; the map must hold a numeric "gender"
     * string, because onCreateViewAfter parses it.
     */
    public static void startActivity(Context context, HashMap map) {
        Intent intent = new Intent(context, PerfectActivity.class);
        intent.putExtra("map", map);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_perfect;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // Integer.parseInt throws NumberFormatException if "gender" is missing or not numeric, so
        // the screen cannot start without it.
        map = (HashMap<String, String>) getIntent().getSerializableExtra("map");
        gender = Integer.parseInt(map.get("gender"));
        // Women see only the avatar section and no next button, because their submit is fired by
        // the avatar upload; any other value gets the man's layout.
        if (gender == Constants.SEX_WOMAN) {
            ll_woman.setVisibility(View.VISIBLE);
            ll_man.setVisibility(View.GONE);
            tv_next.setVisibility(View.GONE);
        } else {
            ll_woman.setVisibility(View.GONE);
            ll_man.setVisibility(View.VISIBLE);
            tv_next.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Dispatches taps from the views wired in PerfectActivity_ViewBinding; each case starts a
     * separate step, and only the next button calls submit directly.
     */
    @OnClick({R.id.header, R.id.tv_next, R.id.ll_sr, R.id.ll_yq, R.id.ll_kf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header://头像
                requestPhotoPermiss();
                break;
            case R.id.tv_next://下一步
                submit();
                break;
            case R.id.ll_sr://年收入
                // The picker reports the chosen row index as options1, which indexes straight into
                // this list; choosing the third row, index 2, writes "100-500w" into tv_sr, which
                // checkData and submit later read.
                final List<String> list = Arrays.asList("50w以下",
                        "50-100w",
                        "100-500w",
                        "500-1000w",
                        "1000-5000w",
                        "5000w以上");
                OnOptionsSelectListener pickerViewUtils = new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tv_sr.setText(list.get(options1).toString());
                    }
                };
                PickerViewUtils.createSinglePickerView(PerfectActivity.this, "选择年收入", list, null, pickerViewUtils).show();
                break;
            case R.id.ll_yq://对旅伴对要求
                // Passes the current full requirement text strYq; the reply comes back in
                // onActivityResult under request code 3000.
                RequirementActivity.startActivity(mActivity, ReturnUtil.getGender(mContext), strYq, 3000);
                break;
            case R.id.ll_kf://对性的看法
                // Hands over the current view text; the edited result arrives in onActivityResult
                // under 4000 and replaces tv_kf.
                SexInputActivity.startActivity(mActivity, tv_kf.getText().toString(), 4000);
                break;
            default:
                break;
        }
    }

    /**
     * Runs every check instead of stopping at the first, so each empty item shows its own toast;
     * returns true only when avatar, income, requirement and view text are all non-empty.
     */
    private boolean checkData(){
        boolean flag = true;
        if (StringUtils.isEmpty(avatarUrl)){
            ToastUtils.showShort("请上传头像");
            flag = false;
        }
        if (StringUtils.isEmpty(tv_sr.getText().toString())){
            ToastUtils.showShort("请选择收入");
            flag = false;
        }
        if (StringUtils.isEmpty(strYq)){
            ToastUtils.showShort("请设置对旅伴的要求");
            flag = false;
        }
        if (StringUtils.isEmpty(tv_kf.getText().toString())){
            ToastUtils.showShort("请设置对性的看法");
            flag = false;
        }
        return flag;
    }
    /**
     * For men the form must pass checkData and its values are copied into map; women skip both and
     * post the map as received.
     */
    private void submit() {
        if (gender != Constants.SEX_WOMAN){
            if(!checkData()){
                return;
            }else {
                map.put("income", tv_sr.getText().toString().trim());
                map.put("sexView", tv_kf.getText().toString().trim());
                map.put("requirement", strYq);
            }
        }


        //regist completed
        showProgress();
        // A success reply triggers login with the stored uid and sign; a failure reply clears the
        // progress and shows the server message, and a network error only clears the progress.
        OkGoBase.postHeadNetInfo(mContext, "https://app.example//app/user/modifyUser", map, new StringCallback() {
            @Override
            public void onSuccess(final String s, Call call, Response response) {
                LogUtils.e(TAG, s);
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String returnData) {
                        AllUtils.startLogin(ReturnUtil.getUid(mContext), ReturnUtil.getSign(mContext),
                                mActivity);
                    }

                    @Override
                    protected void onFailure(String resultMsg) {
                        dismissProgress();
                        ToastUtils.showShort(resultMsg);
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

    /**
     * Full requirement text from the requirement screen; tv_yq shows only its first line, so
     * checkData and submit use this field, not the label.
     */
    private String strYq;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch acts only on RESULT_OK, so cancelling another screen leaves the earlier
        // values untouched.
        if (requestCode == 3000) {
            if (resultCode == RESULT_OK) {
                strYq = data.getStringExtra("content");
                if (strYq != null) {
                    // split("\n")[0] keeps the first line; for "a\nb" the label shows "a" while
                    // strYq keeps both lines.
                    tv_yq.setText(strYq.split("\n")[0]);
                }
            }
        } else if (requestCode == 4000) {
            if (resultCode == RESULT_OK) {
                String content = data.getStringExtra("content");
                if (content != null) {
                    tv_kf.setText(content);
                }
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE) {//头像
            if (resultCode == RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Each item that reports compression starts an upload, and the path is always
                // taken from the first item in the list.
                for (LocalMedia localMedia : selectList) {
                    if (localMedia.isCompressed()) {
                        postImgs(selectList.get(0).getCompressPath());//上传头像获取url再更新用户头像
                    }
                }

            }
        }

    }


    /**
     * Works in two steps. First it asks the server for storage credentials, parsed into OssInfo.
     * Then OssUtils uploads the local file under "head" and hands the first returned address to
     * postUpdateheadimg. The progress shown here stays up until that last request ends or a step
     * fails.
     */
    private void postImgs(final String urlLocal) {
        showProgress();
        final HashMap<String, String> params = new HashMap<>();
        OkGoBase.postHeadNetInfo(mContext, "https://app.example//app/common/ossSts", params, new StringCallback() {
            @Override
            public void onSuccess(final String s, Call call, Response response) {
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String returnData) {
                        OssInfo ossInfo = GsonUtils.fromJson(returnData, OssInfo.class);
                        OssUtils ossUtils = new OssUtils(mContext, ossInfo, "head", new OssUtils.OssUtilsListListener() {
                            @Override
                            public void onSuccess(List<String> list) {
                                postUpdateheadimg(list.get(0));
                            }

                            @Override
                            public void onFailure() {
                                dismissProgress();
                                showToast("图片上传失败");
                            }
                        });
                        ossUtils.uploadFile(urlLocal);
                    }

                    @Override
                    protected void onFailure(String resultMsg) {
                        dismissProgress();
                        ToastUtils.showShort(resultMsg);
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

    /**
     * 更新头像
     *
     * @param headImg 头像地址
     */
    private void postUpdateheadimg(final String headImg) {
        HashMap<String, String> params = new HashMap<>();
        // Removes every space and square bracket before sending, so "[a b.jpg]" goes out as
        // "ab.jpg"; the header image and avatarUrl below use headImg as received.
        params.put("headImg", headImg.replaceAll(" ", "").replace("]", "").replace("[", ""));
        OkGoBase.postHeadNetInfo(mContext, "https://app.example//app/user/headImg", params, new StringCallback() {
            @Override
            public void onSuccess(final String s, Call call, Response response) {
                LogUtils.e(TAG, s);
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String returnData) {
                        BaseEntity baseEntity = GsonUtils.fromJson(returnData, BaseEntity.class);
                        dismissProgress();
                        showToast("头像上传成功");
                        // Shows the uploaded image and records avatarUrl, which is what checkData
                        // later accepts as an avatar.
                        Glide.with((Context) mContext).load(headImg).into(header);
                        avatarUrl = headImg;
                        // For women the avatar is the only required input, so a successful upload
                        // submits at once without checkData.
                        if (gender == Constants.SEX_WOMAN){
                            submit();
                        }
                    }

                    @Override
                    protected void onFailure(String resultMsg) {
                        dismissProgress();
                        ToastUtils.showShort(resultMsg);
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


    /**
     * Asks for storage and camera permission under code 291; the picker opens only through
     * requestPhotoSuccess, the handler for a grant of that code.
     */
    private void requestPhotoPermiss() {
        PermissionGen.with(this)
                .addRequestCode(291)
                .permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .request();
    }

    /**
     * Opens the image picker with REQUEST_CODE_CHOOSE, so its result lands in the avatar branch of
     * onActivityResult.
     */
    @PermissionSuccess(requestCode = 291)
    public void requestPhotoSuccess() {
        AllUtils.showPictureSelector(mActivity, REQUEST_CODE_CHOOSE, PictureMimeType.ofImage(), true, 1, null);
    }

}

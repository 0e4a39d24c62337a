/*
 * Builds the form for publishing a travel invitation: departure time, trip length, preferred
 * companion, title, description and up to six images. Images are uploaded as soon as they are
 * picked: onActivityResult passes the selection to postImages, which fetches upload credentials
 * and then uploads on a worker thread, filling imgUrlList with the returned URLs. The submit
 * button runs save, which validates through checkData, applies the login and gender-based coin,
 * VIP or authentication gate, and then calls submitData to post the form. imgUrlList links the
 * upload path to the submit path, so submitting passes validation only after an upload has
 * succeeded.
 */
package com.velvetro.tangmimi.ui.rush.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.ModelFactory;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.OssUtils;
import com.velvetro.tangmimi.ui.invitation.view.GridImageAdapter1;
import com.velvetro.tangmimi.ui.mycenter.activity.VipCenterActivity;
import com.velvetro.tangmimi.ui.mycenter.buiness.UserBusiness;
import com.velvetro.tangmimi.ui.mycenter.model.BeanImageDelete;
import com.velvetro.tangmimi.ui.mycenter.model.OssInfo;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.PickerViewUtils;
import com.velvetro.tangmimi.util.ProjectUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.util.ScreenUtil;
import com.velvetro.tangmimi.widget.BottomListDialog;
import com.velvetro.tangmimi.widget.PayCoinAndVipDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

//发布邀约
public class InviteReleaseActivity extends BaseActivity implements OnDateSetListener {
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_residue_num)
    TextView mTvResidueNum;
    @BindView(R.id.rv_picture)
    RecyclerView mRvPicture;
    /**
     * Shows either a yyyy-MM-dd date from a picker or one of the listTime labels; submitData sends
     * this text unchanged as departureTime.
     */
    @BindView(R.id.tv_initial_time)
    TextView mTvInitialTime;
    @BindView(R.id.tv_time_long)
    TextView mTvTimeLong;
    /**
     * submitData maps this text to a numeric targetId, so it must hold one of the listMethod
     * labels.
     */
    @BindView(R.id.tv_travel_method)
    TextView mTvTravelMethod;
    /**
     * Built in initTimePicker with this activity as its callback, so a confirmed date arrives in
     * onDateSet.
     */
    private TimePickerDialog mDialogAll;
    private GridImageAdapter1 adapter;
    /**
     * Current picker selection; the grid adapter displays it and the picker receives it to
     * preselect items, and onActivityResult replaces the whole list on each new pick.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Remote URLs from the last successful upload, in the order the uploader returned them;
     * checkData requires at least one, and submitData joins them into imgUrl.
     */
    private List<String> imgUrlList = new ArrayList<>();

    /**
     * Each list feeds a bottom list dialog. The entry chosen is written as display text, except
     * the first listTime entry, which opens a date picker instead.
     */
    List<String> listMethod = Arrays.asList("男女不限", "男", "女");
    List<String> listTimeLong = Arrays.asList("当天返回", "一两天", "两三天", "三五天", "十天半月", "30天以上", "一年以上");
    List<String> listPrice = Arrays.asList("我买单", "我出大头", "AA", "报名人买单", "报名人出大头");
    ArrayList<String> listTime = new ArrayList<>(Arrays.asList("具体时间", "可商议", "说走就走"));

    /**
     * Three rows open a list bound to their own TextView; textView41 is the submit control and
     * calls save with a null view, which save never reads.
     */
    @OnClick({R.id.cl_travel_method, R.id.cl_initial_time, R.id.cl_time_long, R.id.textView41})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_initial_time:
                showBottomListDialog(listTime, mTvInitialTime);
                break;
            case R.id.cl_time_long:
                showBottomListDialog(listTimeLong, mTvTimeLong);
                break;
            case R.id.cl_travel_method:
                showBottomListDialog(listMethod, mTvTravelMethod);
                break;
            case R.id.textView41:
                save(null);
                break;
        }
    }

    /**
     * The popup is capped at 75% of the screen height and destroyed on dismiss, so each call
     * builds a new one. Choosing "具体时间" replaces the label with a picked date, so that label
     * itself is never stored in the field.
     */
    private void showBottomListDialog(List<String> list, TextView textView) {
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .maxHeight((int) (ScreenUtil.getScreenHeight(this) * .75))
                .asCustom(new BottomListDialog(this, list, new BottomListDialog.CallBack() {
                    @Override
                    public void select(String content) {
                        if ("具体时间".equals(content)) {
                            showYMDPickerView(textView);
                        } else {
                            textView.setText(content);
                        }
                    }
                }))
                .show();
    }

    /**
     * The picker is seeded with today's yyyy-MM-dd string and PickerViewUtils.addMonth(3). The
     * picked Date is formatted back to yyyy-MM-dd, the same format that onDateSet uses.
     */
    private void showYMDPickerView(TextView textView) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String nowDate = TimeUtils.getNowString(format);
        PickerViewUtils.createYMDPickerView(this, "选择出发时间", nowDate, PickerViewUtils.addMonth(3), nowDate, (date, v) -> {
            String dateTime = TimeUtils.date2String(date, "yyyy-MM-dd");
            textView.setText(dateTime);
        }).show();
    }

    /**
     * Validation runs before the login check and any payment dialog, so an incomplete form never
     * reaches a charge prompt. Gender 1 must pass isPayThreshold; non-VIP users then choose
     * between coins and VIP, and VIPs submit directly. Gender 2 users whose type is not 2 choose
     * between coins and video authentication. Everyone else, including gender 2 with type 2,
     * submits directly.
     */
    @Override
    @SuppressLint("ResourceType")
    protected void save(View view) {
        if (!checkData()) return;
        if (!AllUtils.navToLogain(mActivity)) return;
        Integer gender = ReturnUtil.getGender(mActivity);
        if (gender == 1) {
            if (!AllUtils.isPayThreshold(mActivity)) return;
            if (!AllUtils.isVipNotDialog(mActivity)) {
                PayCoinAndVipDialog dialog = new PayCoinAndVipDialog(mActivity, "发布旅行需支付 5 金币\n会员用户可免费发布", "支付金币", "开通会员", R.mipmap.icon_default_dialog_vip,
                        (index) -> {
                            // Index 0 is the first button, "支付金币", and submits the form; any other
                            // index opens the VIP center without submitting.
                            if (index == 0) {
                                submitData();
                            } else {
                                VipCenterActivity.openActivity(mActivity, VipCenterActivity.class, null);
                            }
                        });
                dialog.show();
            } else {
                submitData();
            }
        } else if (gender == 2 && ReturnUtil.getType(mActivity) != 2) {
            PayCoinAndVipDialog authenticationDialog = new PayCoinAndVipDialog(mActivity, "发布旅行需支付 5 金币\n视频认证用户可免费发布", "支付金币", "立即认证", R.mipmap.icon_default_dialog_rz,
                    (index) -> {
                        if (index == 0) {
                            submitData();
                        } else {
                            // The authentication choice leaves the form unsubmitted; the user must
                            // press submit again afterwards.
                            ModelFactory.getModel(UserBusiness.class).toVideoAuthentication(this, true);
                        }
                    });
            authenticationDialog.show();
        } else {
            submitData();
        }

    }

    /**
     * Only shows a counter such as "42/500" for 42 characters; this method does not cut the text
     * at 500.
     */
    @SuppressLint("SetTextI18n")
    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        mTvResidueNum.setText(editable.length() + "/500");
    }

    /**
     * The target value is stored as a String extra. Only "address" is read back here, in
     * submitData, as the destination.
     */
    public static void startActivity(Context context, String address, int target) {
        Intent intent = new Intent(context, InviteReleaseActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("target", target + "");
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_invite_release;
    }

    @Override
    protected boolean toolbarIsEnable() {
        return false;
    }

    /**
     * Both pickers are set up here because they need the views that the base class has already
     * bound.
     */
    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        initTimePicker();
        initImagePicker();

    }

    /**
     * The wheels run from the current moment to ten 365-day years ahead (31,536,000,000 ms per
     * year × 10). setCallBack(this) routes the confirmed value to onDateSet.
     */
    private void initTimePicker() {
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setTitleStringId("选择出发时间")
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setCyclic(true)
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis() + 31536000000L * 10)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.color_main))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.color_8d8d8d))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.color_333333))
                .setWheelItemTextSize(12)
                .build();
    }

    /**
     * The grid has three columns and holds at most six items. The adapter receives the same
     * selectList instance, but onActivityResult later assigns a new list, so it calls setList
     * again.
     */
    private void initImagePicker() {
        adapter = new GridImageAdapter1(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(6);
        mRvPicture.setLayoutManager(new GridLayoutManager(this, 3));
        mRvPicture.setHasFixedSize(true);
        mRvPicture.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter1.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, int code) {
                // The position indexes selectList directly, which works because the adapter
                // displays that same list. Images open the gallery preview, videos open a player,
                // and other MIME types do nothing.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    int pictureType = PictureMimeType.getMimeType(media.getMimeType());
                    switch (pictureType) {
                        case PictureConfig.TYPE_IMAGE:
                            AllUtils.openExternalPreview(InviteReleaseActivity.this, position, selectList);
                            break;
                        case PictureConfig.TYPE_VIDEO:
                            AllUtils.externalPictureVideo(InviteReleaseActivity.this, media.getPath());
                            break;
                    }
                }
            }
        });
    }

    /**
     * The add tile asks for permissions first, and the picker opens only from the success
     * callback. A delete removes the URL at the same grid position.
     */
    private GridImageAdapter1.onAddPicClickListener onAddPicClickListener = new GridImageAdapter1.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            //先获取手机图片存储的权限
            requestPhotoPermission();
        }

        @Override
        public void deleteClick(int position) {
            // Removes by grid position, so imgUrlList has to stay in the same order as selectList.
            // Before an upload finished, or after it failed, the list holds fewer URLs than the grid.
            if (position >= 0 && position < imgUrlList.size()) {
                imgUrlList.remove(position);
            }
        }
    };

    private void requestPhotoPermission() {
        PermissionGen.with(this)
                .addRequestCode(291)
                .permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                )
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionGen needs this forwarding to dispatch to the annotated methods; without it,
        // neither the picker nor the settings popup would ever open.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 291)
    public void requestPhotoSuccess() {
        // Request code 188 must match the case in onActivityResult. Only images are offered, the
        // limit is six, and selectList is passed so that earlier picks stay selected.
        AllUtils.showPictureSelector(mActivity, 188, PictureMimeType.ofImage(), true, 6, selectList);
    }

    @PermissionFail(requestCode = 291)
    public void requestPhotoFail() {
        // A denial opens the settings popup anchored to the grid instead of the picker.
        openPopupWindowSetting(mRvPicture);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 图片、视频、音频选择结果回调
            switch (requestCode) {
                // 图片、视频选择
                case 188:
                    // The picker returns the full selection, including earlier picks, so the field
                    // is replaced rather than appended to.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty result returns early, so no upload starts. Because selectList has
                    // just been reassigned, the grid is not refreshed in that case.
                    if (selectList.size() == 0) return;
                    // The whole selection is uploaded again, not only the new items; postImages
                    // clears imgUrlList first, so URLs keep following the selection.
                    postImages(selectList);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Formats the confirmed time as yyyy-MM-dd, the same format the list-dialog date picker
        // writes.
        Date theDay = new Date(millseconds);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date1 = simpleDateFormat.format(theDay);
        mTvInitialTime.setText(date1);
    }

    /**
     * The upload has two asynchronous stages: a credential request on the network callback, then
     * an OssUtils upload started on a new thread. Each terminal branch (upload success, upload
     * failure, rejected credential response and network error) dismisses the progress indicator.
     */
    private void postImages(List<LocalMedia> selectList) {
        if (selectList.size() == 0) {
            ToastUtils.showShort("请选择图片");
            return;
        }
        showProgress();
        OkGoBase.postNetInfo(mContext, "https://api.example//app/common/ossSts", null, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(InviteReleaseActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String result) {
                        OssInfo ossInfo = GsonUtils.fromJson(result, OssInfo.class);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing first makes a new selection replace the earlier URLs
                                // instead of adding duplicates.
                                imgUrlList.clear();
                                ArrayList<String> params = new ArrayList<>();
                                for (LocalMedia localMedia : selectList) {
                                    // Each item is uploaded from its compressed file path, not the
                                    // original path.
                                    params.add(localMedia.getCompressPath());
                                }
                                // "invite" is passed to OssUtils together with the credentials
                                // parsed from the response.
                                OssUtils ossUtils = new OssUtils(mContext, ossInfo, "invite", new OssUtils.OssUtilsListListener() {
                                    @Override
                                    public void onSuccess(List<String> imgUrl) {
                                        dismissProgress();
                                        imgUrlList.addAll(imgUrl);
                                    }

                                    @Override
                                    public void onFailure() {
                                        dismissProgress();
                                        showToast("图片上传失败");
                                    }
                                });
                                ossUtils.uploadFile(params);
                            }
                        }).start();
                    }

                    @Override
                    protected void onFailure(String failMsg) {
                        // A rejected credential response only hides the progress indicator; this
                        // method shows no toast for it.
                        dismissProgress();
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network error ends the upload as a failed one.
                super.onError(call, response, e);
                dismissProgress();
                showToast("图片上传失败");
            }
        });
    }

    /**
     * The fields are checked in on-screen order, and only the first empty one gets a toast. The
     * last check fails while an upload is still running or after it has failed, because imgUrlList
     * stays empty until OssUtils reports success.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(mTvInitialTime.getText())) {
            ToastUtils.showShort("请选择出发时间");
            return false;
        } else if (TextUtils.isEmpty(mTvTimeLong.getText())) {
            ToastUtils.showShort("请选择旅行时长");
            return false;
        } else if (TextUtils.isEmpty(mTvTravelMethod.getText())) {
            ToastUtils.showShort("请选择期待队友");
            return false;
        } else if (StringUtils.isEmpty(mEtTitle.getText())) {
            ToastUtils.showShort("请输入标题");
            return false;
        } else if (StringUtils.isEmpty(mEtContent.getText())) {
            ToastUtils.showShort("请输入补充说明");
            return false;
        } else if (imgUrlList.size() == 0) {
            ToastUtils.showShort("请上传图片");
            return false;
        }
        return true;
    }

    private void submitData() {
        Map<String, String> parama = new HashMap<>();
        showProgress();
        // Maps "男" to "1" and "女" to "2". Any other text, including "男女不限", sends "0".
        parama.put("targetId", "男".equals(mTvTravelMethod.getText().toString()) ? "1" :
                "女".equals(mTvTravelMethod.getText().toString()) ? "2" : "0");
        parama.put("destination", getIntent().getStringExtra("address"));
        parama.put("departureTime", mTvInitialTime.getText().toString());
        parama.put("departureLimit", mTvTimeLong.getText().toString());
        parama.put("content", mEtContent.getText().toString());
        // The URL list is joined by ProjectUtils.list2String in imgUrlList order, which follows
        // the grid order.
        parama.put("imgUrl", ProjectUtils.list2String(imgUrlList));
        parama.put("title", mEtTitle.getText().toString());
        LogUtils.e(TAG, ProjectUtils.list2String(imgUrlList));
        OkGoBase.postHeadNetInfo(mContext, "https://api.example//app/invite/publishInvite", parama, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.e(TAG, "s:" + s);
                ReturnUtil.isOk(InviteReleaseActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String result) {
                        LogUtils.e(TAG, result);
                        dismissProgress();
                        ToastUtils.showShort("发布成功");
                        // Before closing, the activity posts a BeanImageDelete event carrying
                        // "发邀约" to every EventBus subscriber.
                        EventBus.getDefault().post(new BeanImageDelete("发邀约", "发邀约"));
                        finish();
                    }

                    @Override
                    protected void onFailure(String failMsg) {
                        dismissProgress();
                        LogUtils.e(TAG, failMsg);
                        // On a rejected publish, the server's failure message is shown and the
                        // form stays open so the user can retry.
                        showToast(failMsg);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network error only hides the progress indicator; the form stays filled so the
                // user can press submit again.
                super.onError(call, response, e);
                dismissProgress();
            }
        });
    }

}

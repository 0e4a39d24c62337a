/*
 * Shows and edits the user's profile. On creation it posts to the user-info endpoint, parses the
 * reply into EditingPersonalDataInfo and fills the form. Submit posts every form value back and
 * then closes the screen. Fields are edited in two ways: inline pickers and bottom list dialogs
 * write straight into their TextView, while the job, city, requirement and sexView screens return
 * their values through onActivityResult, keyed by request codes 1000 to 4000. After each change,
 * refresh recounts the filled fields into three section headers. Tapping the avatar asks for
 * permissions, picks and crops one image, uploads it with server-issued OSS credentials and posts
 * the stored key as the new head image.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.base.okhttp.CallBack;
import com.velvetro.tangmimi.base.okhttp.HttpClient;
import com.velvetro.tangmimi.ui.OssUtils;
import com.velvetro.tangmimi.ui.login.activity.CityChooseActivity;
import com.velvetro.tangmimi.ui.login.activity.JobChooseActivity;
import com.velvetro.tangmimi.ui.login.activity.RequirementActivity;
import com.velvetro.tangmimi.ui.login.activity.SexInputActivity;
import com.velvetro.tangmimi.ui.mycenter.model.BeanImageDelete;
import com.velvetro.tangmimi.ui.mycenter.model.EditingPersonalDataInfo;
import com.velvetro.tangmimi.ui.mycenter.model.OssInfo;
import com.velvetro.tangmimi.util.DateUtil;
import com.velvetro.tangmimi.util.PickerViewUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.util.ScreenUtil;
import com.velvetro.tangmimi.widget.BottomListDialog;
import com.velvetro.tangmimi.widget.GlideEngine;
import com.velvetro.tangmimi.widget.TitleView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Overrides BaseActivity hooks for the layout id, post-creation setup, save handling and status
 * bar styling. It uses the base progress and toast helpers around every request.
 */
public class EditingPersonalDataActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.img_my_center_head)
    CircleImageView img_my_center_head;
    /**
     * Personal-info section header; refresh rewrites it as a filled/7 count.
     */
    @BindView(R.id.tv_grxx)
    TextView tv_grxx;
    /**
     * Basic-info section header; refresh rewrites it as a filled/4 count.
     */
    @BindView(R.id.tv_jbzl)
    TextView tv_jbzl;
    /**
     * Travel-view section header; refresh rewrites it as a filled/2 count.
     */
    @BindView(R.id.tv_lxg)
    TextView tv_lxg;
    /**
     * Editable nickname; its trimmed text is sent as nickName.
     */
    @BindView(R.id.ed_data_name)
    EditText edDataName;
    @BindView(R.id.tv_data_name)
    TextView tvDataName;
    @BindView(R.id.tv_data_address)
    TextView tvDataAddress;
    @BindView(R.id.tv_data_shengri)
    TextView tvDataShengri;
    @BindView(R.id.tv_data_shengao)
    TextView tvDataShengao;
    @BindView(R.id.tv_data_tizhong)
    TextView tvDataTizhong;
    @BindView(R.id.tv_data_zhiyie)
    TextView tvDataZhiyie;
    @BindView(R.id.tv_data_drink)
    TextView tv_data_drink;
    @BindView(R.id.tv_data_drive)
    TextView tv_data_drive;
    @BindView(R.id.tv_data_feeling)
    TextView tv_data_feeling;
    @BindView(R.id.tv_data_income)
    TextView tv_data_income;
    @BindView(R.id.tv_data_smoking)
    TextView tv_data_smoking;
    @BindView(R.id.tv_data_requirement)
    TextView tv_data_requirement;
    @BindView(R.id.tv_data_sexView)
    TextView tv_data_sexView;
    @BindView(R.id.rl_data_address)
    RelativeLayout rlDataAddress;
    @BindView(R.id.rl_data_shengri)
    RelativeLayout rlDataShengri;
    @BindView(R.id.rl_data_shengao)
    RelativeLayout rlDataShengao;
    @BindView(R.id.rl_data_tizhong)
    RelativeLayout rlDataTizhong;
    @BindView(R.id.rl_data_zhiye)
    RelativeLayout rlDataZhiye;
    private DatePickerDialog mDatePicker;

    /**
     * Last profile fetched from the server. It stays null until postFindbyuid succeeds, which is
     * why init is only called from that success callback.
     */
    private EditingPersonalDataInfo mEditingPersonalDataInfo;
    /**
     * Full requirement text, which may span several lines. Only its first line is shown in
     * tv_data_requirement, but the whole string is submitted and handed to RequirementActivity for
     * editing.
     */
    String strYq;
    /**
     * Option lists for the bottom list dialogs. The chosen string is itself shown and sent as the
     * field value, so rewording an entry changes what gets submitted.
     */
    List<String> listPrice = Arrays.asList("50w以下", "50-100w","100-500w","500-1000w","1000-5000w","5000w以上");
    List<String> listFeeling = Arrays.asList("单身", "已婚", "保密","恋爱","分居","离异");
    List<String> listSmoking = Arrays.asList("抽烟", "不抽烟", "偶尔抽烟");
    List<String> listDrink = Arrays.asList("喝酒", "不喝酒", "偶尔喝酒");
    List<String> listDrive = Arrays.asList("新手上路", "老司机", "木有驾照");
    private long years = System.currentTimeMillis()-1000;

    /**
     * Puts the current avatar URL in the "header" extra; init loads it into the round image only
     * when it is non-empty.
     */
    public static void startActivity(Context context, String header){
        Intent intent=new Intent(context, EditingPersonalDataActivity.class);
        intent.putExtra("header",header);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_editing_personal_data;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        title.setLineShow(View.GONE);
        title.getmBtnBack().setImageResource(R.mipmap.icon_back_jt_white);
        title.getmTVTitle().setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
        tvDataShengri.setOnClickListener(view -> showDatePicker());
        tvDataShengao.setOnClickListener(view -> showDateHeight());
        tvDataTizhong.setOnClickListener(view -> showDateWidth());
        // Request codes 1000, 2000, 3000 and 4000 used here must match the branches in
        // onActivityResult, which route each returned value to its field.
        tvDataZhiyie.setOnClickListener(v -> JobChooseActivity.startActivity(mActivity, ReturnUtil.getGender(mContext), 1000));
        tv_data_income.setOnClickListener(v->showBottomListDialog(listPrice,tv_data_income));
        tv_data_feeling.setOnClickListener(v->showBottomListDialog(listFeeling,tv_data_feeling));
        tv_data_smoking.setOnClickListener(v->showBottomListDialog(listSmoking,tv_data_smoking));
        tv_data_drink.setOnClickListener(v->showBottomListDialog(listDrink,tv_data_drink));
        tv_data_drive.setOnClickListener(v->showBottomListDialog(listDrive,tv_data_drive));
        tvDataAddress.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // Passes the current city text so the chooser can start from it.
            bundle.putString("content", tvDataAddress.getText().toString());
            CityChooseActivity.openActivity(mActivity, CityChooseActivity.class, 2000, bundle);
        });
        findViewById(R.id.submit).setOnClickListener(v -> save(v));
        tv_data_requirement.setOnClickListener(view -> RequirementActivity.startActivity(mActivity, ReturnUtil.getGender(mContext),strYq,3000));
        tv_data_sexView.setOnClickListener(view -> SexInputActivity.startActivity(mActivity,tv_data_sexView.getText().toString(),4000));

        postFindbyuid();
    }
    /**
     * Copies the fetched profile into the form and keeps the city code in the address view's tag
     * rather than its text. It ends with refresh so the section counts match the loaded data.
     */
    private void init() {
        edDataName.setText(mEditingPersonalDataInfo.getData().getNickName());
        tvDataAddress.setText(mEditingPersonalDataInfo.getData().getCityName());
        tvDataAddress.setTag(mEditingPersonalDataInfo.getData().getCityCode());
        tvDataShengri.setText(mEditingPersonalDataInfo.getData().getBirthday());
        tvDataShengao.setText(mEditingPersonalDataInfo.getData().getHeight());
        tvDataTizhong.setText(mEditingPersonalDataInfo.getData().getWeight());
        tvDataZhiyie.setText(mEditingPersonalDataInfo.getData().getOccupation());
        tv_data_income.setText(mEditingPersonalDataInfo.getData().getIncome());
        tv_data_feeling.setText(mEditingPersonalDataInfo.getData().getFeeling());
        tv_data_smoking.setText(mEditingPersonalDataInfo.getData().getSmoking());
        tv_data_drink.setText(mEditingPersonalDataInfo.getData().getDrink());
        tv_data_drive.setText(mEditingPersonalDataInfo.getData().getDrive());
        strYq=mEditingPersonalDataInfo.getData().getRequirement();
        if (strYq!=null){
            // Shows only the first line, e.g. "A\nB" shows "A" while strYq keeps both lines.
            tv_data_requirement.setText(strYq.split("\n")[0]);
        }
        tv_data_sexView.setText(mEditingPersonalDataInfo.getData().getSexView());
        String header=getIntent().getStringExtra("header");
        if(!TextUtils.isEmpty(header)){
            Glide.with(mContext).load(header).into(img_my_center_head);
        }

        refresh();
    }

    /**
     * Posts an empty parameter map, and ReturnUtil.isOk decides from the body whether the call
     * succeeded before handing on the payload. Progress is dismissed on every path: payload
     * success, reported failure with a toast, and transport error.
     */
    private void postFindbyuid() {
        showProgress();
        OkGoBase.postHeadNetInfo(this, "https://api.example//app/personCenter/userInfo", new HashMap<String, String>(), new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                ReturnUtil.isOk(EditingPersonalDataActivity.this, result, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String message) {
                        dismissProgress();
                        LogUtils.e("资料详情数据---- " + message);
                        // The parse must come before init, because init reads every field through
                        // getData().
                        mEditingPersonalDataInfo = GsonUtils.fromJson(message, EditingPersonalDataInfo.class);
                        init();
                    }

                    @Override
                    protected void onFailure(String message) {
                        dismissProgress();
                        showToast(message);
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
    @Override
    protected void save(View v) {
        super.save(v);
        postUpdateUser();
    }

    /**
     * Returns false after a toast when the nickname view is empty, which stops postUpdateUser
     * before any progress is shown.
     */
    private boolean checkData() {
        Log.e(TAG, "checkData: 1" );
        if (StringUtils.isEmpty(tvDataName.getText().toString()) ) {
            showToast("请输入昵称");
            return false;
        }
        return true;
    }

    /**
     * Builds the whole profile from the current view text, trimming most values, and posts it in
     * one request. On success it posts a BeanImageDelete(0, "Update") event on the default
     * EventBus for subscribers and closes the screen. Both failure paths only dismiss progress,
     * the reported one also showing a toast, so the user can edit and retry.
     */
    private void postUpdateUser() {
        if (!checkData()) return;
        showProgress();
        HashMap<String, Object> params = new HashMap<>();
        // Gender comes from ReturnUtil rather than from a field on this screen.
        params.put("gender", ReturnUtil.getGender(mContext));
        params.put("nickName", edDataName.getText().toString().trim());
        params.put("birthday", tvDataShengri.getText().toString().trim());
        params.put("height", tvDataShengao.getText().toString().trim());
        params.put("weight", tvDataTizhong.getText().toString().trim());
        params.put("occupation", tvDataZhiyie.getText().toString());
        params.put("cityName", tvDataAddress.getText().toString().trim());
        params.put("income", tv_data_income.getText().toString().trim());
        params.put("sexView", tv_data_sexView.getText().toString().trim());
        // Sent as the full multi-line string, not the one-line label.
        params.put("requirement", strYq);
        params.put("feeling", tv_data_feeling.getText().toString().trim());
        params.put("smoking", tv_data_smoking.getText().toString().trim());
        params.put("drink", tv_data_drink.getText().toString().trim());
        params.put("drive", tv_data_drive.getText().toString().trim());
        HttpClient.postStr(this, "https://api.example//app/user/modifyUser", params, new CallBack<String>() {
            @Override
            public void onSuccess(String response) {
                ReturnUtil.isOk(EditingPersonalDataActivity.this, response, new ReturnUtil.IsOkCallBack() {

                    @Override
                    protected void onSuccess(String message) {
                        dismissProgress();
                        showToast("修改成功");
                        EventBus.getDefault().post(new BeanImageDelete(0, "Update"));
                        finish();
                    }

                    @Override
                    protected void onFailure(String message) {
                        showToast(message);
                        dismissProgress();
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                dismissProgress();
            }
        });
    }


    //判断是否填写完整数据
    private void refresh() {
        int s_jb = 0;
        int s_gr = 0;
        int s_ly = 0;
        if (!TextUtils.isEmpty(tvDataName.getText().toString().trim())) {
            s_jb++;
        }
        if (!TextUtils.isEmpty(tvDataShengri.getText().toString().trim())) {
            s_jb++;
        }
        if (!TextUtils.isEmpty(tvDataShengao.getText().toString().trim())) {
            s_jb++;
        }
        if (!TextUtils.isEmpty(tvDataTizhong.getText().toString().trim())) {
            s_jb++;
        }
        tv_jbzl.setText("基本资料（" + s_jb + "/" + 4 + "）");
        if (!TextUtils.isEmpty(tvDataZhiyie.getText().toString().trim())) {
            s_gr++;
        }
        if (!TextUtils.isEmpty(tv_data_income.getText().toString().trim())) {
            s_gr++;
        }
        if (!TextUtils.isEmpty(tv_data_feeling.getText().toString().trim())) {
            s_gr++;
        }
        if (!TextUtils.isEmpty(tvDataAddress.getText().toString().trim())) {
            s_gr++;
        }
        if (!TextUtils.isEmpty(tv_data_smoking.getText().toString().trim())) {
            s_gr++;
        }
        if (!TextUtils.isEmpty(tv_data_drink.getText().toString().trim())) {
            s_gr++;
        }
        if (!TextUtils.isEmpty(tv_data_drive.getText().toString().trim())) {
            s_gr++;
        }
        tv_grxx.setText("个人信息（" + s_gr + "/" + 7 + "）");
        if (!TextUtils.isEmpty(tv_data_requirement.getText().toString().trim())) {
            s_ly++;
        }
        if (!TextUtils.isEmpty(tv_data_sexView.getText().toString().trim())) {
            s_ly++;
        }
        tv_lxg.setText("旅行观（" + s_ly + "/2）");
    }

    /**
     * Avatar clicks start the permission request that leads to picking a new head image.
     */
    @OnClick({R.id.img_my_center_head, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_my_center_head:
                requestPhotoPermiss();
                break;
        }
    }

    private void showDatePicker() {
        // Allows birthdays from 100 to 18 years before now and opens at 1992-01-01. The choice is
        // written as yyyy-MM-dd, the same text later sent as birthday.
        PickerViewUtils.createYMDPickerView(this,"选择出生日期",PickerViewUtils.addNowYear(-100),PickerViewUtils.addNowYear(-18),"1992-01-01",new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = TimeUtils.date2String(date, "yyyy-MM-dd");
                tvDataShengri.setText(time);
                refresh();
            }
        }).show();
    }

    /**
     * 初始化日期选择器
     */
    @SuppressLint("SetTextI18n")
    private void initDatePicker() {
        Calendar mCalendar = Calendar.getInstance();
        mDatePicker = new DatePickerDialog(this, 4, (view, year, month, dayOfMonth) -> {
            mCalendar.set(year, month, dayOfMonth);
            tvDataShengri.setText(mCalendar.get(Calendar.YEAR) + "-" + DateUtil.changeDay(mCalendar.get(Calendar.MONTH) + 1) + "-" + DateUtil.changeDay(mCalendar.get(Calendar.DAY_OF_MONTH)));
            years=TimeUtils.string2Millis(mCalendar.get(Calendar.YEAR) + "-" + DateUtil.changeDay(mCalendar.get(Calendar.MONTH) + 1) + "-" + DateUtil.changeDay(mCalendar.get(Calendar.DAY_OF_MONTH)),"yyyy-MM-dd");
            refresh();
        }, mCalendar.get(Calendar.YEAR) - 18, mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        mDatePicker.getDatePicker().setMaxDate(years);
    }

    /**
     * Shows the list as a bottom popup capped at 75% of screen height, e.g. 1500 px on a 2000 px
     * screen. The chosen entry replaces the target's text and refresh recounts. The popup is
     * destroyed on dismiss, so each click builds a new one.
     */
    private void showBottomListDialog(List<String> list,TextView textView){
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .maxHeight((int) (ScreenUtil.getScreenHeight(this) * 0.75))
                .asCustom(new BottomListDialog(this, list, new BottomListDialog.CallBack() {
                    @Override
                    public void select(String content) {
                        textView.setText(content);
                        refresh();
                    }
                }))
                .show();
    }
    /**
     * Single-column picker that preselects tvTxt. options1 is an index into list, so the list
     * order alone defines which text is written.
     */
    private void showPicker(String title, List list, String tvTxt, TextView tv){
        PickerViewUtils.createSinglePickerView(this, title,  list,tvTxt,new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv.setText(list.get(options1).toString());
                refresh();
            }
        }).show();
    }

    private void showDateHeight(){
        List list = new ArrayList();
        // 130 to 220 inclusive gives 91 entries, and the default 165cm sits at index 35.
        for(int i=130;i<221;i++){
            list.add(i+"cm");
        }
        PickerViewUtils.createSinglePickerView(this, "选择身高",  list,"165cm",new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvDataShengao.setText(list.get(options1).toString());
                refresh();
            }
        }).show();
    }
    private void showDateWidth(){
        List list = new ArrayList();
        // 30 to 150 inclusive gives 121 entries, and the default 45kg sits at index 15; the shared
        // showPicker writes the choice and refreshes.
        for(int i=30;i<151;i++){
            list.add(i+"kg");
        }
        showPicker("选择体重", list, "45kg", tvDataTizhong);
    }

    private void requestPhotoPermiss() {
        // Request code 291 links this request to requestPhotoSuccess through its PermissionSuccess
        // annotation, so the two values must change together.
        PermissionGen.with(this).addRequestCode(291)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .request();
    }

    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 234;

    /**
     * Opens the gallery with the camera allowed, for one image at most. The image is cropped to a
     * square without rotation and compressed with a minimum size setting of 200. The result comes
     * back under REQUEST_CODE_CHOOSE.
     */
    @PermissionSuccess(requestCode = 291)
    public void requestPhotoSuccess() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()).loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .previewImage(true)
                .compress(true)

                .enableCrop(true)
                .isCamera(true)
                .showCropGrid(true)
                .freeStyleCropEnabled(true)
                .rotateEnabled(false)
                .withAspectRatio(1, 1)

                .minimumCompressSize(200)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch ignores results other than RESULT_OK, so cancelling an editor leaves its
        // field as it was. Job and city fall back to empty text when the extra is missing, while
        // the sex-view label keeps its old value.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                tvDataZhiyie.setText(data.getStringExtra("content") != null ? data.getStringExtra("content") : "");
                refresh();
            }
        }else if (requestCode == 2000) {
            if (resultCode == RESULT_OK) {
                tvDataAddress.setText(data.getStringExtra("city") != null ? data.getStringExtra("city") : "");
                // Stores the returned code in the tag next to the city name, the same way init
                // does.
                tvDataAddress.setTag(data.getStringExtra("code") != null ? data.getStringExtra("code") : "");
                refresh();
            }
        }else if(requestCode==3000){
            if(resultCode==RESULT_OK){
                // strYq takes the returned value as is, and the label changes only when that value
                // is non-null.
                strYq= data.getStringExtra("content");
                if (strYq!=null){
                    tv_data_requirement.setText(strYq.split("\n")[0]);
                }
                refresh();
            }
        }else if(requestCode==4000){
            if(resultCode==RESULT_OK){
                String data_str= data.getStringExtra("content");
                if (data_str!=null){
                    tv_data_sexView.setText(data_str);
                }
                refresh();
            }
        }else if (requestCode == REQUEST_CODE_CHOOSE) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                // Uploads only when an item is compressed, using the compress path of the first
                // item; with maxSelectNum(1) that is the single picked image.
                for (LocalMedia media : medias) {
                    if (media.isCompressed()) {
                        postImgs(medias.get(0).getCompressPath());
                    }
                }
            }
        }
    }

    /**
     * Upload in two stages. First it fetches credentials, parses them into OssInfo and lets
     * OssUtils upload the file with the "head" argument. Then it passes the first returned object
     * key to postUpdateheadimg. Progress stays shown across both stages and is dismissed only in
     * their final callbacks or on error.
     */
    private void postImgs(String url) {
        showProgress();
        List<File> files = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        files.add(new File(url));
        OkGoBase.postHeadNetInfo(mContext, "https://api.example//app/common/ossSts", params, new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response res) {
                ReturnUtil.isOk(mActivity, response, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String message) {
                        OssInfo ossInfo = GsonUtils.fromJson(message, OssInfo.class);
                        new OssUtils(mContext, ossInfo, "head", new OssUtils.OssUtilsListListener() {
                            @Override
                            public void onSuccess(List<String> objectKEyList) {
                                // Only the first key is used, matching the single selected file.
                                postUpdateheadimg(objectKEyList.get(0));
                            }
                            @Override
                            public void onFailure() {
                                dismissProgress();
                                showToast("图片上传失败");
                            }
                        }).uploadFile(url);
                    }
                    @Override
                    protected void onFailure(String message) {
                        dismissProgress();
                        showToast(message);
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
     * Removes spaces and square brackets from the key before posting, e.g. "[a b]" becomes "ab".
     * On success it reloads the avatar from headImg and posts the same Update event used after a
     * profile save.
     */
    private void postUpdateheadimg(final String headImg) {
        HashMap<String, String> params = new HashMap<>();
        params.put("headImg", headImg.replaceAll(" ", "").replace("]", "").replace("[", ""));
        OkGoBase.postHeadNetInfo(mContext, "https://api.example//app/user/headImg", params, new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response res) {
                LogUtils.e(TAG,response);
                ReturnUtil.isOk(mActivity, response, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String message) {
                        dismissProgress();
                        showToast("头像上传成功");
                        Glide.with(mContext).load(headImg).into(img_my_center_head);
                        EventBus.getDefault().post(new BeanImageDelete(0, "Update"));
                    }
                    @Override
                    protected void onFailure(String message) {
                        dismissProgress();
                        showToast(message);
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

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }
}

/*
 * Builds a form for submitting a trait post with text, uploaded images or a single video, and a
 * location. Media is picked through PictureSelector with request code 188. onActivityResult then
 * passes the picks to postImages, which fetches upload credentials, uploads the files through
 * OssUtils and fills imgUrlList with the returned URLs. The location is prefilled from
 * ReturnUtil's saved map data or set by a MapPoiInfo EventBus event after the map picker.
 * submitData validates the form, joins the URLs and sends them with the trait id from the intent
 * through TraitsBusiness.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.ModelFactory;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.OssUtils;
import com.velvetro.tangmimi.ui.invitation.view.GridImageAdapter1;
import com.velvetro.tangmimi.ui.mycenter.buiness.TraitsBusiness;
import com.velvetro.tangmimi.ui.mycenter.model.OssInfo;
import com.velvetro.tangmimi.ui.track.activity.TrackReleaseMapActivity;
import com.velvetro.tangmimi.ui.track.model.MapPoiInfo;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.util.WidgetHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddTraitsActivity extends BaseActivity {
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_residue_num)
    TextView mTvResidueNum;
    @BindView(R.id.rv_picture)
    RecyclerView mRvPicture;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.tv_release)
    TextView mTvRelease;
    @BindView(R.id.ts_tv)
    TextView mTsTv;


    /**
     * selectList holds the local picks shown in the grid, and imgUrlList holds the uploaded URLs
     * for them; deleteClick removes the same position from both.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter1 adapter;
    private List<String> imgUrlList = new ArrayList<>();
    /**
     * Sent as the "isImage" form value; set to 2 only after a single video is accepted.
     */
    private int isImage = 1; //1 图片   2视频
    /**
     * Stay null until a saved location or a map pick fills them; checkData rejects submission
     * while address is empty.
     */
    String lat, lng, address, cityName;
    private String id = null;
    private String title = null;

    /**
     * The id is sent as "qualityId" on submit, and the title is only shown in the tip text.
     */
    public static void startActivity(Context context,
                                     String id, String title) {
        Intent intent = new Intent(context, AddTraitsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Shows the current length against 500; this method only displays the count and does not
        // cut the text.
        mTvResidueNum.setText(s.length() + "/" + 500);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        mTsTv.setText("Tips:请上传图片或者视频证明你拥有“"+title+"”特质。");
        // Location is prefilled only when a saved city exists; otherwise the user must pick one on
        // the map before checkData passes.
        if (!TextUtils.isEmpty(ReturnUtil.getMapCity(mContext))) {
            lat = ReturnUtil.getMapLat(mContext) + "";
            lng = ReturnUtil.getMapLng(mContext) + "";
            address = ReturnUtil.getMapAddress(mContext);
            cityName = ReturnUtil.getMapCity(mContext);
            mTvLocation.setText(address);
        }
        initImagePicker();
    }

    // 初始化图片控件
    private void initImagePicker() {
        /**九宫格图片*/
        adapter = new GridImageAdapter1(this, onAddPicClickListener);
        // The adapter receives the current list instance, and updateData passes it again because
        // onActivityResult replaces selectList with a new list.
        adapter.setList(selectList);
        adapter.setSelectMax(9);
        mRvPicture.setLayoutManager(new GridLayoutManager(this, 3));
        mRvPicture.setHasFixedSize(true);
        mRvPicture.setAdapter(adapter);

        adapter.setOnItemClickListener(new GridImageAdapter1.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, int res) {
                // The position comes from the adapter and is used as an index into selectList.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    switch (PictureMimeType.getMimeType(media.getMimeType())) {
                        case PictureConfig.TYPE_VIDEO:
                            //视频的预览
                            AllUtils.externalPictureVideo(AddTraitsActivity.this, media.getPath());
                            break;
                        case PictureConfig.TYPE_IMAGE:
                            //图片的预览
                            LogUtils.e("getPath>>" + selectList.get(0).getPath());
                            LogUtils.e("getCompressPath>>" + selectList.get(0).getCompressPath());
                            AllUtils.openExternalPreview(AddTraitsActivity.this, position, selectList);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 选择
     */
    private GridImageAdapter1.onAddPicClickListener onAddPicClickListener = new GridImageAdapter1.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPopu(); //弹框
        }

        @Override
        public void deleteClick(int pos) {
            if (selectList.size() > pos) {
                selectList.remove(pos);
            }
            if (imgUrlList.size() > pos) {
                imgUrlList.remove(pos);
            }
            updateData();
        }
    };

    public void showPopu() {
        // "上传视频" is offered only while no URLs have been uploaded; after one image upload
        // succeeds, only "上传照片" remains.
        WidgetHelper.showBottomListDialog(mActivity, imgUrlList.size() == 0 ? ArrayUtils.asList("上传照片", "上传视频") : ArrayUtils.asList("上传照片"), item -> {
            if ("上传照片".equals(item)) {
                // Request code 188 is matched in onActivityResult; images allow up to 9 picks and
                // video allows 1.
                AllUtils.showPictureSelector(mActivity, 188
                        , PictureMimeType.ofImage(), false, 9, selectList);
            } else if ("上传视频".equals(item)) {
                AllUtils.showPictureSelector(mActivity, 188
                        , PictureMimeType.ofVideo(), false, 1, selectList);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // The picker result replaces the whole selection, so every file in it is
                    // uploaded again, not only the new ones.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() == 0) return;
                    // The first item's MIME type decides whether the batch is handled as video or
                    // as images.
                    switch (PictureMimeType.getMimeType(selectList.get(0).getMimeType())) {
                        case PictureConfig.TYPE_VIDEO:
                            // With more than one video only a toast appears and nothing is
                            // uploaded.
                            if (selectList.size() > 1) {
                                ToastUtils.showShort("足迹动态暂只支持上传一个视频文件");
                            } else {
                                isImage = 2;
                                postImages(selectList, 1);
                                adapter.setSelectMax(1);
                            }
                            break;
                        case PictureConfig.TYPE_IMAGE:
                            isImage = 1;
                            postImages(selectList, 0);
                            adapter.setSelectMax(9);
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Requests upload credentials, parses them into OssInfo and uploads the files; on success
     * imgUrlList gets the returned URLs, and on any failure the grid is cleared.
     */
    private void postImages(List<LocalMedia> list, int i) {
        if (list.size() == 0) {
            ToastUtils.showShort("请选择图片或者视频");
            return;
        }
        Log.e(TAG, "postImages:  -----  ");
        showProgress();
        OkGoBase.postHeadNetInfo(mContext, "https://api.service.example//app/common/ossSts", null, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(AddTraitsActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        OssInfo info = GsonUtils.fromJson(data, OssInfo.class);
                        // Cleared before upload so the URL list mirrors the new selection instead
                        // of growing with earlier results.
                        imgUrlList.clear();
                        OssUtils ossUtils = new OssUtils(mContext, info, "quality", new OssUtils.OssUtilsListListener() {
                            @Override
                            public void onSuccess(List<String> imageUrls) {
                                Log.e("onSuccess: ",imageUrls.toString());
                                dismissProgress();
                                imgUrlList.addAll(imageUrls);
                                updateData();
                            }

                            @Override
                            public void onFailure() {
                                dismissProgress();
                                selectList.clear();
                                updateData();
                                showToast("图片上传失败");
                            }
                        });

                        // The uploader gets its own copy of the list, so later changes to
                        // selectList do not alter the batch being uploaded.
                        ArrayList<LocalMedia> imageUrlList = new ArrayList<>();
                        for (LocalMedia localMedia : list) {
                            imageUrlList.add(localMedia);
                        }
                        ossUtils.uploadMediaFile(imageUrlList);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        dismissProgress();
                        showToast(msg);
                        selectList.clear();
                        imgUrlList.clear();
                        updateData();
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network error hides the progress and empties both lists so the grid matches them.
                super.onError(call, response, e);
                dismissProgress();
                selectList.clear();
                imgUrlList.clear();
                updateData();
                Log.e("onError: ", e.toString());
            }
        });
    }

    /**
     * description: 刷新图片
     */
    private void updateData() {
        // setList is required here because selectList may now point to a different list than the
        // adapter was given.
        adapter.setList(selectList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registering with EventBus is what lets upAddress receive the MapPoiInfo posted after a
        // map pick.
        return true;
    }


    @OnClick({R.id.tv_location, R.id.tv_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_location:
                // The chosen place comes back through the upAddress event, not through
                // onActivityResult.
                TrackReleaseMapActivity.openActivity(this, TrackReleaseMapActivity.class, null);
                break;
            case R.id.tv_release:
                // Submission continues only when AllUtils.navToLogain returns true.
                if (!AllUtils.navToLogain(mActivity)) {
                    return;
                }
                submitData();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upAddress(MapPoiInfo poi) {
        if (poi != null) {
            lat = poi.getLocation().latitude + "";
            lng = poi.getLocation().longitude + "";
            address = poi.getName();
            // The city falls back to the POI name when it is empty, and the shown label falls back
            // to the name when the address is empty.
            cityName = TextUtils.isEmpty(poi.getCity()) ? poi.getName() : poi.getCity();
            mTvLocation.setText(TextUtils.isEmpty(poi.getAddress()) ? poi.getName() : poi.getAddress());
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_traits_add;
    }

    /**
     * All three checks always run, so several toasts can be raised; the result is false if any
     * check fails.
     */
    private boolean checkData() {
        boolean isOk = true;
        if (StringUtils.isEmpty(mEtContent.getText())) {
            ToastUtils.showShort("内容不能为空");
            isOk = false;
        }

        if (imgUrlList.size() == 0) {
            ToastUtils.showShort("请先选择需要发布的图片或视频");
            isOk = false;
        }
        if (StringUtils.isEmpty(address)) {
            ToastUtils.showShort("请选择城市");
            isOk = false;
        }

        return isOk;
    }

    private void submitData() {
        if (!checkData()) return;
        Map<String, String> map = new HashMap<>();
        LogUtils.e(TAG, "imgUrlList:" + imgUrlList);
        // Joins the URLs by stripping brackets and spaces from the list's toString, e.g. "[a.jpg,
        // b.jpg]" becomes "a.jpg,b.jpg"; any space inside a URL would be removed too.
        map.put("fileUrl", imgUrlList.toString().replaceAll(" ", "").replace("]", "").replace("[", ""));
        map.put("isImage", isImage + "");
        map.put("cityName", cityName);
        map.put("address", TextUtils.isEmpty(address) ? ReturnUtil.getMapCity(mContext) : address);
        map.put("content", mEtContent.getText().toString());
        map.put("qualityId", id);

        ModelFactory.getModel(TraitsBusiness.class).addTraitDynamic(this, map, new HttpCallBack() {
            @Override
            public void onSuccess(Object mReturn) {
                dismissProgress();
                ToastUtils.showShort("已经提交成功，等待审核中");
                finish();
            }
        });
    }

}

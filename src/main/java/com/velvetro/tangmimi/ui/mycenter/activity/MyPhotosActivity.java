/*
 * Shows a user's album as a three-column grid, and in management mode (type 1) lets the owner add
 * and delete photos. The launching intent supplies the album list and the mode. The list field
 * holds only the real photos, while setList builds the adapter data and puts an empty bean first
 * as an add cell when fewer than 18 photos are being managed. Adding chains three steps: the
 * picker result, an STS request whose data configures OssUtils for the upload, then an addAlbum
 * post with the uploaded URLs. Deleting goes through PhotoDeleteDialog and a delAlbum post, and
 * both paths update list, rebuild the grid and post a BeanImageDelete event.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.OssUtils;
import com.velvetro.tangmimi.ui.mycenter.model.BeanImageDelete;
import com.velvetro.tangmimi.ui.mycenter.model.MeModel;
import com.velvetro.tangmimi.ui.mycenter.model.MyPhotoModel;
import com.velvetro.tangmimi.ui.mycenter.model.MyPhotoModel1;
import com.velvetro.tangmimi.ui.mycenter.model.OssInfo;
import com.velvetro.tangmimi.ui.mycenter.view.MyPhotosAdapter;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.TitleView;
import com.velvetro.tangmimi.widget.photoDialog.PhotoDeleteDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 相册
 */
public class MyPhotosActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Grid adapter fed by the copy that setList builds, which can be one item longer than list
     * because of the add cell.
     */
    MyPhotosAdapter adapter;
    /**
     * Real photos only, never the placeholder, so when the add cell is shown a grid position must
     * be shifted by one before indexing here.
     */
    List<MeModel.DataBean.UserAlbumBean> list = new ArrayList<>();
    /**
     * Request code passed to the picker and matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 331;

    /**
     * The list is cast to Serializable for the intent extra, so the List implementation passed in
     * must be serializable; type 1 enables management mode and any other value gives a read-only
     * view.
     */
    public static void startActivity(Context context, List<MeModel.DataBean.UserAlbumBean> list, int type) {
        Intent intent = new Intent(context, MyPhotosActivity.class);
        intent.putExtra("data", (Serializable) list);
        intent.putExtra("type", type);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.layout_recycler_title;
    }

    // 1: own album management (first cell adds photos while under 18)
    private int type = 0;

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // Must be non-null, because the addAll below copies it into list without a check.
        List<MeModel.DataBean.UserAlbumBean> serializableExtra = (List<MeModel.DataBean.UserAlbumBean>) getIntent().getSerializableExtra("data");
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            title.setTVTitle("相册管理");
        } else {
            title.setTVTitle("TA的相册");
        }
        list.addAll(serializableExtra);
        adapter = new MyPhotosAdapter();
        // Puts 3 dp of padding around the grid, converted to pixels for the current screen
        // density.
        int dp2px = AllUtils.dp2px(mContext, 3);
        recyclerView.setPadding(dp2px, dp2px, dp2px, dp2px);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(adapter);
        setList();
        // Every click outside the add cell opens the viewer with all photo URLs, starting at the
        // photo that was tapped.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (type == 1) {
                // The add cell exists only under 18 photos, so this check must match setList; with
                // 5 photos the grid has 6 cells, and tapping cell 3 shows photo index 2 (3 - 1).
                if (list.size() < 18) {
                    if (position == 0) {
                        AllUtils.showPictureSelector(mActivity, REQUEST_CODE_CHOOSE, PictureMimeType.ofImage(), true, 6, null);
                    } else {
                        ArrayList<String> list1 = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            list1.add(list.get(i).getFileUrl());
                        }
                        // Subtracts one because cell 0 is the add cell.
                        showPhotoDeleteDialog(getSupportFragmentManager(), position - 1, list1);

                    }

                } else {
                    ArrayList<String> list1 = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        list1.add(list.get(i).getFileUrl());
                    }
                    // At 18 or more photos there is no add cell, so the grid position equals the
                    // list index.
                    showPhotoDeleteDialog(getSupportFragmentManager(), position, list1);

                }
            } else {
                ArrayList<String> list1 = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    list1.add(list.get(i).getFileUrl());
                }
                showPhotoDeleteDialog(getSupportFragmentManager(), position, list1);

            }
        });
    }

    /**
     * pos is the starting index into list1, a URL list parallel to list, and both travel to the
     * dialog in its fragment arguments together with the mode.
     */
    private void showPhotoDeleteDialog(FragmentManager supportFragmentManager, int pos, ArrayList<String> list1) {
        Bundle args = new Bundle();
        args.putInt("currentPosition", pos);
        args.putStringArrayList("imageData", list1);
        // The callback receives an index into list, and indices outside it are ignored instead of
        // deleted.
        PhotoDeleteDialog newInstance = new PhotoDeleteDialog(type, (index) -> {
            if (index < list.size()) {
                delete(list.get(index));
            }

        });
        newInstance.setArguments(args);
        newInstance.show(supportFragmentManager, "");
    }

    /**
     * Sends the entry's id to delAlbum; beans without an id, such as the add-cell placeholder,
     * return before any request or progress indicator.
     */
    private void delete(MeModel.DataBean.UserAlbumBean userAlbumBean) {
        HashMap<String, String> infoMap = new HashMap<>();
        if (userAlbumBean == null || userAlbumBean.getId() == null) {
            return;
        }
        infoMap.put("id", userAlbumBean.getId() + "");
        // The progress indicator is dismissed in every outcome below: success, server failure and
        // network error.
        showProgress();
        OkGoBase.postHeadNetInfo(mContext, "https://app.backend.example//app/personCenter/delAlbum", infoMap, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.e(TAG, s);
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        dismissProgress();
                        showToast("删除成功");
                        // Tells EventBus subscribers of BeanImageDelete that the album changed.
                        EventBus.getDefault().post(new BeanImageDelete(0, "Update"));
                        // The photo is removed only after the server confirms, and setList then
                        // rebuilds the grid, which brings the add cell back once the count drops
                        // below 18.
                        list.remove(userAlbumBean);
                        setList();
                    }

                    @Override
                    protected void onFailure(String message) {
                        dismissProgress();
                        ToastUtils.showShort(message);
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
     * Builds a fresh list for the adapter instead of passing list itself, so the placeholder never
     * enters list; in management mode 17 photos yield 18 items, and 18 photos also yield 18.
     */
    private void setList() {
        ArrayList<MeModel.DataBean.UserAlbumBean> list1 = new ArrayList<>();
        if (type == 1) {
            if (list.size() < 18) {
                list1.add(new MeModel.DataBean.UserAlbumBean());
                list1.addAll(list);
            } else {
                list1.addAll(list);
            }
        } else {
            list1.addAll(list);
        }
        adapter.setNewData(list1);
    }


    /**
     * Handles only the picker request, and a selection of at least one item starts the upload
     * chain.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE) {
            List<LocalMedia> mSelected = PictureSelector.obtainMultipleResult(data);
            if (mSelected != null && mSelected.size() > 0) {
                postImgs(mSelected);
            }

        }
    }

    /**
     * Fetches upload credentials first; the progress shown here stays up through the upload and
     * the addAlbum post and is dismissed only at the end of that chain or on a failure.
     */
    private void postImgs(List<LocalMedia> mSelected) {
        showProgress();
        HashMap<String, String> infoMap = new HashMap<>();
        OkGoBase.postHeadNetInfo(mContext, "https://app.backend.example//app/common/ossSts", infoMap, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.e(TAG, s);
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        LogUtils.e(TAG, data);
                        // The response data is parsed into OssInfo and handed to OssUtils for the
                        // upload.
                        OssInfo ossInfo = GsonUtils.fromJson(data, OssInfo.class);
                        ArrayList<String> imgUrls = new ArrayList<>();
                        for (LocalMedia localMedia : mSelected) {
                            Log.e(TAG, "---onSuccess: " + localMedia.getPath());
                            // Uses the compressed file when the picker produced one, otherwise the
                            // original path.
                            imgUrls.add(TextUtils.isEmpty(localMedia.getCompressPath()) ? localMedia.getPath() : localMedia.getCompressPath());
                        }
                        OssUtils ossUtils = new OssUtils(mContext, ossInfo, "photo", new OssUtils.OssUtilsListListener() {
                            @Override
                            public void onSuccess(List<String> urlLists) {
                                // Turns the URL list into a comma-joined string: [a, b] prints as
                                // "[a, b]", and dropping the spaces and brackets gives "a,b".
                                String headImg = urlLists.toString().replaceAll(" ", "").replace("]", "").replace("[", "");
                                postUpdateheadimg(headImg);
                            }

                            @Override
                            public void onFailure() {
                                dismissProgress();
                                showToast("图片上传失败");

                            }
                        });
                        ossUtils.uploadFile(imgUrls);
                    }

                    @Override
                    protected void onFailure(String message) {
                        dismissProgress();
                        ToastUtils.showShort(message);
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
     * Registers the uploaded URLs with addAlbum, where fileUrl is the comma-joined string built in
     * postImgs.
     */
    private void postUpdateheadimg(String headImg) {
        HashMap<String, String> infoMap = new HashMap<>();
        infoMap.put("fileUrl", headImg);
        OkGoBase.postHeadNetInfo(mContext, "https://app.backend.example//app/personCenter/addAlbum", infoMap, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.e(TAG, s);
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        dismissProgress();
                        showToast("上传成功");
                        EventBus.getDefault().post(new BeanImageDelete(0, "Update"));
                        // A comma means several URLs were sent, so the response is read as a list
                        // (MyPhotoModel), while a single URL is read as one object
                        // (MyPhotoModel1); either way the new beans are appended to list before
                        // the grid is rebuilt.
                        if (headImg.contains(",")) {
                            MyPhotoModel myPhotoModel = GsonUtils.fromJson(data, MyPhotoModel.class);
                            list.addAll(myPhotoModel.getData());
                        } else {
                            MyPhotoModel1 myPhotoModel = GsonUtils.fromJson(data, MyPhotoModel1.class);
                            list.add(myPhotoModel.getData());
                        }
                        setList();

                    }

                    @Override
                    protected void onFailure(String message) {
                        dismissProgress();
                        ToastUtils.showShort(message);
                        showToast(message);


                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Also closes the progress indicator opened earlier in postImgs.
                dismissProgress();

            }
        });


    }
}

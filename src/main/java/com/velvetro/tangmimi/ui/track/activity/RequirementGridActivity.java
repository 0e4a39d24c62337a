/*
 * Shows a two-column grid of invite targets fetched from the server, with an optional header card
 * above it, and passes the chosen target's id and the address extra to InviteReleaseActivity.
 * onCreateViewAfter sets up the grid and the header before getData posts the request. The success
 * callback splits the entries by gender, fills the header from the first entry whose gender is 0,
 * and appends girls and boys alternately to the list the adapter shares. Picking the header or a
 * grid item starts InviteReleaseActivity, closes any LXCityActivity through App, and finishes this
 * screen.
 */
package com.velvetro.tangmimi.ui.track.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.ui.rush.activity.InviteReleaseActivity;
import com.velvetro.tangmimi.ui.rush.model.RequiremenGridtEntity;
import com.velvetro.tangmimi.ui.track.adapter.RequirementGridAdapter;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.TitleView;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RequirementGridActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    RequirementGridAdapter adapter;
    private ImageView image;
    private TextView content;
    /**
     * Read from the intent in onCreateViewAfter and forwarded unchanged to InviteReleaseActivity;
     * it stays null when the extra is absent.
     */
    private String address = null;

    /**
     * Stores address under the "address" key that onCreateViewAfter reads back.
     */
    public static void startActivity(Activity activity, String address) {
        Intent intent = new Intent(activity, RequirementGridActivity.class);
        intent.putExtra("address", address);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.layout_recycler_title;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        title.setTVTitle("想和谁在一起");
        address = getIntent().getStringExtra("address");
        // Refresh and load-more are both turned off; the data comes from the single getData call
        // below.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The adapter holds the same list instance that getData appends to, so calling
        // notifyDataSetChanged there is enough to show the new rows.
        adapter = new RequirementGridAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            InviteReleaseActivity.startActivity(mContext, address, list.get(position).getId());
            App.getInstance().finishActivity(LXCityActivity.class);
            finish();
        });
        // This must happen before getData, because initHeader only fills the image and content
        // views created here.
        addHeader();

        getData();
    }

    /**
     * Filled only on the success path of getData, which appends to it and never clears it.
     */
    List<RequiremenGridtEntity.DataBean> list = new ArrayList<>();

    private void getData() {
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        // The request sends no parameters; the map stays empty.
        OkGoBase.postHeadNetInfo(mContext, "https://app.example//app/invite/inviteTarget", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.e(TAG, s);
                // The raw response goes to ReturnUtil.isOk. Its onSuccess gets a data string that
                // is parsed as RequiremenGridtEntity, and its onFailure gets a message that is
                // shown as a toast.
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        dismissProgress();
                        RequiremenGridtEntity requiremenGridtEntity = GsonUtils.fromJson(data, RequiremenGridtEntity.class);

                        List<RequiremenGridtEntity.DataBean> boys = new ArrayList<>();
                        List<RequiremenGridtEntity.DataBean> girls = new ArrayList<>();
                        List<RequiremenGridtEntity.DataBean> Unknow = new ArrayList<>();

                        // An entry whose gender matches none of SEX_MAN, SEX_WOMAN or 0 goes into
                        // no group and is dropped.
                        for (int i = 0; i < requiremenGridtEntity.getData().size(); i++) {
                            RequiremenGridtEntity.DataBean dataBean = requiremenGridtEntity.getData().get(i);
                            if (dataBean.getGender() == Constants.SEX_MAN) {
                                //男
                                boys.add(dataBean);
                            } else if (dataBean.getGender() == Constants.SEX_WOMAN) {
                                //女
                                girls.add(dataBean);
                            } else if (dataBean.getGender() == 0) {
                                //未知
                                Unknow.add(dataBean);
                            }
                        }

                        // COUNT is the size of the smaller group. For example, 3 girls and 5 boys
                        // give COUNT 3, so 6 items are shown and the last 2 boys are left out.
                        int COUNT = boys.size() > girls.size() ? girls.size() : boys.size();

                        // Only the first gender-0 entry is used. Without one, the header keeps its
                        // inflated contents and gets no click listener.
                        if (Unknow.size() > 0) {
                            initHeader(Unknow.get(0));
                        }
                        // Alternate girls and boys, up to the smaller of the two groups
                        for (int i = 0; i < COUNT; i++) {
                            // The girl comes first, then the boy: index 0 of each group becomes
                            // list entries 0 and 1, index 1 becomes entries 2 and 3, and so on.
                            list.add(girls.get(i));
                            list.add(boys.get(i));
                        }
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    protected void onFailure(String s) {
                        dismissProgress();
                        ToastUtils.showShort(s);
                    }
                });

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network error only dismisses the progress indicator; the list and the header
                // stay as they were.
                super.onError(call, response, e);
                dismissProgress();
            }
        });
    }


    private void addHeader() {
        // Inflated against the RecyclerView's parent with attachToRoot false, so its layout params
        // fit that parent but it is not added there. The adapter then shows it as a header view.
        View view = getLayoutInflater().inflate(R.layout.item_grid_req, (ViewGroup) recyclerView.getParent(), false);
        image = view.findViewById(R.id.image);
        content = view.findViewById(R.id.content);
        adapter.addHeaderView(view);
    }

    private void initHeader(RequiremenGridtEntity.DataBean bean) {
        GlideLoader.loadSrcImage(mContext, bean.getImgUrl(), image);
        content.setText(bean.getName());
        // The listener captures bean, so the header opens InviteReleaseActivity with this entry's
        // id, just as a grid item does with its own.
        image.setOnClickListener(v -> {
            InviteReleaseActivity.startActivity(mContext, address, bean.getId());
            App.getInstance().finishActivity(LXCityActivity.class);
            finish();
        });
    }
}

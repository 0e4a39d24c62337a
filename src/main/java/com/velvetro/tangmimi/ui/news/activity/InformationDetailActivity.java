/*
 * Shows the users who applied to one invitation, named by the "id" extra, and lets the viewer
 * accept, reject, chat with them or open their profiles. The list loads once through getData, with
 * refresh and load-more disabled. Accepting or rejecting passes through a confirm dialog into
 * give, which posts the decision and on success updates the row's status in place. Both requests
 * show a progress indicator and dismiss it on success or on error.
 */
package com.velvetro.tangmimi.ui.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.home.activity.UserDetailActivity;
import com.velvetro.tangmimi.ui.news.chat.ChatUtils;
import com.velvetro.tangmimi.ui.news.model.InformationDetailModel;
import com.velvetro.tangmimi.ui.news.view.InformationDetailAdapter;
import com.velvetro.tangmimi.ui.rush.model.PlaymateDetail;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.ChooseDialog;
import com.velvetro.tangmimi.widget.TitleView;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class InformationDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_not_data)
    LinearLayout ll_not_data;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * The invitation id from the intent, sent both to load the list and with every accept or
     * reject.
     */
    String id;
    private InformationDetailAdapter mAdapter;

    public static void startActivity(Context mContext,String id){
        Intent intent = new Intent(mContext, InformationDetailActivity.class);
        intent.putExtra("id", id);
        ActivityUtils.startActivity(intent);
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.layout_recycler_title;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        title.setTVTitle("旅行邀约");
        // Read before any request, since getData and give both use it; a missing extra leaves it
        // null.
        id = getIntent().getStringExtra("id");
        // With refresh and load-more off, the single getData call at the end of setup is the only
        // load.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new InformationDetailAdapter(null);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PlaymateDetail.InviteUserBean item = mAdapter.getItem(position);
            // A null item ends the handler before any of its fields are read.
            if (item == null) return;
            switch (view.getId()) {
                case R.id.header:
                    UserDetailActivity.startActivity(mContext,  item.getUserId());
                    break;
                case R.id.ll_yes:
                // ll_yes and tv_lt share one case: both cast mActivity to AppCompatActivity for
                // ChatUtils and open a chat with the applicant's user id, nickname, gender and
                // head image.
                case R.id.tv_lt:
                    ChatUtils.getInstance((AppCompatActivity) mActivity).goChat(item.getUserId(), item.getNickName(), item.getGender(), item.getHeadImg());
                    break;
                case R.id.tv_no:
                    // The rejection sends status 2, and only after the dialog is confirmed; the
                    // lambda captures the invitation id and this item.
                    new ChooseDialog(mActivity, "确定拒绝" + item.getNickName() + "的报名申请？", "确定", false, 4, item.getNickName().length() + 4, () -> {
                        give(id,item, 2);
                    }).show();
                    break;
                case R.id.tv_yes:
                    // The acceptance sends status 1 after confirmation.
                    new ChooseDialog(mActivity, "确定接受" + item.getNickName() + "的报名申请？", "确定", false, 4, item.getNickName().length() + 4, () -> {
                        give(id,item, 1);
                    }).show();
                    break;
            }


        });
        // Only triggers the login check; no further action on item click
        mAdapter.setOnItemClickListener((adapter, view, position) -> AllUtils.navToLogain(mContext));
        mRecyclerView.setAdapter(mAdapter);
        getData(id);
    }
    /**
     * Posts inviteId, the applicant record's id and the status as a string, for example "1" for
     * accept. On success the item's status is set locally and the whole adapter is redrawn, so the
     * row changes without reloading the list. A rejected response only shows a toast and leaves
     * the status unchanged.
     */
    private void give(String inviteId,PlaymateDetail.InviteUserBean model, int status) {
        showProgress();
        HashMap map = new HashMap();
        map.put("inviteId", inviteId);
        map.put("id", model.getId());
        map.put("status", status + "");
        OkGoBase.postHeadNetInfo(mActivity, "https://server.example//app/invite/operation", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The progress indicator is dismissed before the body is checked, so it closes
                // whether the server accepts or rejects the operation.
                dismissProgress();
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String result) {
                        model.setStatus(status);
                        mAdapter.notifyDataSetChanged();

                    }

                    @Override
                    protected void onFailure(String message) {
                        ToastUtils.showShort(message);

                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // onSuccess is not called on a transport error, so this dismissal is what closes
                // the progress indicator then.
                dismissProgress();
            }
        });
    }

    /**
     * Loads every applicant in one request with no paging; the parsed model's data replaces
     * whatever the adapter held.
     */
    private void getData(String id) {
        showProgress();
        HashMap<String,String> map=new HashMap<String, String>();
        map.put("id",id);
        OkGoBase.postHeadNetInfo(mActivity, "https://server.example//app/invite/inviteUserList", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgress();
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String result) {
                        Log.e(TAG, "执行操作: "+result);
                        InformationDetailModel model = GsonUtils.fromJson(result, InformationDetailModel.class);
                        mAdapter.setNewData(model.getData());
                    }

                    @Override
                    protected void onFailure(String message) {
                        ToastUtils.showShort(message);

                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // As in give, this is the only dismissal path when the request fails in transport.
                dismissProgress();
            }
        });

    }
}

/*
 * Shows a paged list of visitors with pull-to-refresh, load-more and a clear-all action. The
 * refresh and load-more listeners both call requestData, which posts the page number with a page
 * size of 10. From the parsed reply it replaces or appends the adapter's data. The shared pageNum
 * field is reset on refresh, raised before load-more, and stepped back when a load-more page is
 * empty or fails. Only the refresh path updates the empty-state view, and clear-all ends by
 * starting a fresh refresh from page 1.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.BaseEntity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.home.activity.UserDetailActivity;
import com.velvetro.tangmimi.ui.mycenter.model.VisitorModel;
import com.velvetro.tangmimi.ui.mycenter.view.VisitorListAdapter;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.CheckUtil;
import com.velvetro.tangmimi.util.ProjectUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.DefaultInfoDialog;
import com.velvetro.tangmimi.widget.TitleView;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 访客列表
 */
public class VisitorListActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.ll_not_data)
    LinearLayout ll_not_data;

    /**
     * Created with no data; filled only through setNewData and addData in requestData.
     */
    VisitorListAdapter mAdapter;
    /**
     * Page last requested, starting at 1. Refresh resets it, load-more raises it before sending,
     * and it is stepped back when that page comes back empty or fails.
     */
    private int pageNum = 1;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.layout_recycler_title;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        title.setTVTitle("谁看过我");
        title.setSaveTitle("清空");
        AllUtils.setNotData(getContentView(), "空空如也", null, R.mipmap.icon_not_data_3);
        title.setSaveShow(0);
        //刷新监听
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            if (!ProjectUtils.checkNetWork(mActivity)) {
                refreshLayout.finishRefresh(false);
                return;
            }
            // Resetting here stops a refresh from requesting whatever page load-more had reached.
            pageNum = 1;
            requestData(pageNum, Constants.REQUEST_TYPE_REFRESH);
        });
        mRefreshLayout.setOnLoadMoreListener((refreshLayout) -> {
            if (!ProjectUtils.checkNetWork(mActivity)) {
                refreshLayout.finishLoadMore(false);
                return;
            }
            // Raised before the request. requestData lowers it again for an empty or failed page.
            pageNum++;
            requestData(pageNum, Constants.REQUEST_TYPE_LOAD);

        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new VisitorListAdapter(null);
        // Opens the visitor's detail page only when AllUtils.navToLogain returns true; a null item
        // at the tapped position is ignored.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AllUtils.navToLogain(mContext)) {
                VisitorModel.DataBeanX.DataBean item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }

                UserDetailActivity.startActivity(mContext,item.getId());
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Fires the refresh listener, so the first page goes through the same network check and
        // requestData path as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    /**
     * Asks for confirmation first; the clear request is sent only from the dialog's back callback.
     */
    @Override
    protected void save(View v) {
        new DefaultInfoDialog(mActivity,
                "确定清空列表？",
                "确认",
                true,
                R.mipmap.icon_default_dialog_qchc,
                R.mipmap.icon_default_dialog_bg,
                new DefaultInfoDialog.BackListener() {
                    @Override
                    public void back() {
                        showProgress();
                        HashMap<String, String> map = new HashMap<>();
                        OkGoBase.postHeadNetInfo(mActivity, "https://app.server.example//app/personCenter/clearVisit", map, new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                dismissProgress();
                                Log.e("--清空访客列表--", s);
                                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                                    @Override
                                    protected void onSuccess(String msg) {
                                        BaseEntity info = GsonUtils.fromJson(msg, BaseEntity.class);
                                        // Reloads through autoRefresh, which resets pageNum to 1
                                        // via the refresh listener; a rejected reply only shows
                                        // its message and keeps the current list.
                                        mRefreshLayout.autoRefresh();
                                    }

                                    @Override
                                    protected void onFailure(String msg) {
                                        ToastUtils.showShort(msg);
                                    }
                                });
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                // Transport errors only hide the progress indicator; the list is
                                // left as it was.
                                dismissProgress();
                            }
                        });
                    }
                }).show();
    }

    /**
     * The pageNum parameter shadows the field, so the callbacks below write the field through
     * VisitorListActivity.this. requestType selects between replace-and-finish-refresh and
     * append-and-finish-load-more handling.
     */
    private void requestData(int pageNum, int requestType) {
        //访客列表
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(10));
        OkGoBase.postHeadNetInfo(mActivity, "https://app.server.example//app/personCenter/visitList", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("--访客列表--", s);
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String msg) {
                        VisitorModel info = GsonUtils.fromJson(msg, VisitorModel.class);
                        // A page counts as empty if the model, its data wrapper or the inner list
                        // is empty, and all three cases are handled alike.
                        if (!CheckUtil.isEmpty(info) && !CheckUtil.isEmpty(info.getData()) && !CheckUtil.isEmpty(info.getData().getData())) {
                            if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                                mAdapter.setNewData(info.getData().getData());
                                finishRefresh();
                            } else {
                                mAdapter.addData(info.getData().getData());
                                finishLoadMore();
                            }
                        } else {
                            // Example: after page 2, load-more raises pageNum to 3. An empty page
                            // 3 drops it back to 2 and marks the layout as having no more data.
                            if (requestType == Constants.REQUEST_TYPE_LOAD) {
                                VisitorListActivity.this.pageNum--;
                                finishLoadMoreWithNoMoreData();
                            } else {
                                // An empty refresh clears the list so that finishRefresh shows the
                                // empty-state view.
                                mAdapter.setNewData(null);
                                finishRefresh();
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        ToastUtils.showShort(msg);
                        // A failure only ends whichever spinner is running. The list stays as it
                        // was, and a failed load-more steps pageNum back.
                        if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                            finishRefresh();
                        } else {
                            VisitorListActivity.this.pageNum--;
                            finishLoadMore();
                        }
                    }

                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network errors mirror onFailure. A refresh just stops its spinner, while a
                // load-more steps pageNum back so the same page is asked for next time.
                if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                    finishRefresh();
                } else {
                    VisitorListActivity.this.pageNum--;
                    finishLoadMore();
                }
            }

        });
    }

    /**
     * Ends the refresh spinner, then sets the empty-state view from the adapter's current data.
     */
    private void finishRefresh() {
        // mRefreshLayout is null once the binding's unbind has run, so a reply arriving after that
        // does not throw here.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        setNotData();
    }

    private void finishLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Used when a load-more page comes back empty.
     */
    private void finishLoadMoreWithNoMoreData() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void setNotData() {
        // Treats a null and an empty data list the same, showing the empty-state layout in both
        // cases.
        if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
            ll_not_data.setVisibility(View.VISIBLE);
        } else {
            ll_not_data.setVisibility(View.GONE);
        }
    }
}

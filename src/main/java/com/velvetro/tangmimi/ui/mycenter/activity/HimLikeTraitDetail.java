/*
 * Shows the detail page for one trait. It reads a serialized trait item from the launching intent,
 * fills a header with the trait's name, class, like count and image, then pages through the users
 * who like that trait in a two-column grid. The header views are inflated and assigned only in
 * initReyclerview, so onCreateViewAfter must call it before setting any header text. getData
 * requests page pageNum from TraitsBusiness: refresh resets pageNum to 1 and replaces the list,
 * and load-more increments it and appends. Tapping a grid item opens that user's detail page, and
 * the add button passes the trait id and name to FaceActivityUtils.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.ModelFactory;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.home.activity.UserDetailActivity;
import com.velvetro.tangmimi.ui.mycenter.buiness.TraitsBusiness;
import com.velvetro.tangmimi.ui.mycenter.model.LikeTriatUserListBean;
import com.velvetro.tangmimi.ui.mycenter.model.TraitsListItemBean;
import com.velvetro.tangmimi.ui.mycenter.view.HimLikeTraitDetailAdapter;
import com.velvetro.tangmimi.util.GlideUtils;
import com.velvetro.tangmimi.util.ProjectUtils;
import com.noober.background.view.BLTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * 查看特质的详情
 **/
public class HimLikeTraitDetail extends BaseActivity {

    /**
     * Set by HimLikeTraitDetail_ViewBinding. The header views further down are not bound there,
     * because they live in a separately inflated layout.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    HimLikeTraitDetailAdapter mAdapter;
    TraitsListItemBean.DataBean.ListBean mListBean;

    /**
     * Page index sent with each request. It starts at 1, is reset to 1 on refresh, and is rolled
     * back by one when a load-more request fails.
     */
    private int pageNum = 1;

    /**
     * The bean travels as a Serializable extra under "data", and onCreateViewAfter reads it back
     * with getSerializableExtra, so the key must match and the bean type must stay serializable.
     */
    public static void start(Context mContext, TraitsListItemBean.DataBean.ListBean bean) {
        Intent intent = new Intent(mContext, HimLikeTraitDetail.class);
        intent.putExtra("data", bean);
        mContext.startActivity(intent);
    }

    /**
     * Header views, filled by findViewById in initReyclerview; they are null until that method has
     * run.
     */
    TextView mTvTitle;
    TextView mTvKind;
    TextView mTvName;
    BLTextView mTvCount;
    ImageView mIvImg;
    ImageView mIvBg;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_him_like_trait_detail;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // This is null if the page was started without the "data" extra, and the first getter
        // below would then throw.
        mListBean = (TraitsListItemBean.DataBean.ListBean) getIntent().getSerializableExtra("data");

        initReyclerview();
        mTvName.setText(mListBean.getQualityName());
        mTvKind.setText(mListBean.getQualityClass());
        // Gender "1" selects the female wording and any other value the male one; for example,
        // loveNum 12 with gender "1" gives "12位女生喜欢此特质". A null gender throws here.
        mTvCount.setText(mListBean.getLoveNum() + "位" + (mListBean.getGender().equals("1")?"女生":"男生") + "喜欢此特质");
        mTvTitle.setText("喜欢此类特质的" + (mListBean.getGender().equals("1")?"女生":"男生"));
        GlideUtils.setImage(mListBean.getImgUrl(),mIvImg);
        GlideUtils.setImage(mListBean.getImgUrl(),mIvBg);

        // The first load uses refresh mode with pageNum still 1, so a success replaces the list
        // and enables load-more.
        getData(Constants.REQUEST_TYPE_REFRESH);
    }

    private void initReyclerview() {
        // The adapter starts with no items; rows arrive later through setNewData or addData in
        // getData.
        mAdapter = new HimLikeTraitDetailAdapter(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Inflated with a null parent, so the header's root layout params are not resolved against
        // a parent.
        View headView = LayoutInflater.from(this).inflate(R.layout.header_him_like_trait_detail, null);

        mTvTitle = headView.findViewById(R.id.tv_title);
        mTvKind = headView.findViewById(R.id.tv_kind);
        mTvName = headView.findViewById(R.id.tv_name);
        mTvCount = headView.findViewById(R.id.tv_count);
        mIvImg = headView.findViewById(R.id.iv_img);
        mIvBg = headView.findViewById(R.id.iv_bg);
        // The like button in the header layout is hidden on this page.
        headView.findViewById(R.id.tv_like).setVisibility(View.GONE);

        mAdapter.addHeaderView(headView);

        mSmartRefreshLayout.setEnableRefresh(true);

        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            LogUtils.e(TAG, " setOnRefreshListener ");
            // Without network, the refresh indicator ends as failed and pageNum is left as it was.
            if (!ProjectUtils.checkNetWork(HimLikeTraitDetail.this)) {
                refreshLayout.finishRefresh(false);
                return;
            }
            pageNum = 1;
            getData(Constants.REQUEST_TYPE_REFRESH);
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!ProjectUtils.checkNetWork(HimLikeTraitDetail.this)) {
                    refreshLayout.finishLoadMore(false);
                    return;
                }
                // Incremented before the request. If a page-3 request fails, onFailure takes
                // pageNum back to 2, so the next load-more asks for page 3 again.
                pageNum++;
                getData(Constants.REQUEST_TYPE_LOAD);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem resolves the tapped position to a user, and that user's id, turned into
                // a string, opens the detail page.
                UserDetailActivity.startActivity(HimLikeTraitDetail.this, mAdapter.getItem(position).getId() + "");
            }
        });

        headView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // 0 刷新  1 刷更多
    private void getData(int requestType) {
        ModelFactory.getModel(TraitsBusiness.class)
                .getlikeTraitsUserList(HimLikeTraitDetail.this, mListBean.getId() + "", pageNum, new HttpCallBack<LikeTriatUserListBean.DataBeanX>() {
                    @Override
                    public void onSuccess(LikeTriatUserListBean.DataBeanX bean) {
                        // Refresh replaces the whole list and re-enables load-more, which an
                        // earlier empty page may have switched off.
                        if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                            mAdapter.setNewData(bean.getData());

                            finishRefresh();
                            mSmartRefreshLayout.setEnableLoadMore(true);
                        } else {
                            // A null or empty page means there is no more data. Load-more is then
                            // disabled instead of appending, until the next successful refresh
                            // turns it back on.
                            if (bean.getData() == null || bean.getData().size() == 0) {
                                mSmartRefreshLayout.setEnableLoadMore(false);
                            } else {
                                mAdapter.addData(bean.getData());
                            }

                            finishLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                            finishRefresh();
                        } else {
                            // Undoes the increment from onLoadMore so the failed page is requested
                            // again next time.
                            pageNum--;
                            finishLoadMore();
                        }
                    }
                });
    }


    /**
     * The binding's unbind sets mSmartRefreshLayout to null, so a network callback that arrives
     * late may find the field cleared.
     */
    private void finishRefresh() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    private void finishLoadMore() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Wired to iv_add by HimLikeTraitDetail_ViewBinding through a debouncing listener.
     */
    @OnClick(R.id.iv_add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                FaceActivityUtils.toFaceActivity(HimLikeTraitDetail.this, mListBean.getId() + "", mListBean.getQualityName());
                break;
        }
    }
}

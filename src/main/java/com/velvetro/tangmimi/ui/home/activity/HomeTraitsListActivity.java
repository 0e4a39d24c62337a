/*
 * Shows a three-column grid of traits for the gender opposite the user's, either the newest or the
 * popular set depending on the isNew extra. initView reads the extra, picks the header image and
 * title, and sets up an empty adapter whose item clicks open TraitsDetailActivity. initData then
 * observes HomeViewModel's traits event and fires the request, filling the grid from one of two
 * lists in the response.
 */
package com.velvetro.tangmimi.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.home.adapter.HomeTraitsListAdapter;
import com.velvetro.tangmimi.ui.home.viewmodel.HomeViewModel;
import com.velvetro.tangmimi.ui.mycenter.activity.TraitsDetailActivity;
import com.velvetro.tangmimi.ui.mycenter.model.TraitsListItemBean;
import com.velvetro.tangmimi.util.ReturnUtil;

public class HomeTraitsListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    HomeTraitsListAdapter homeTraitsAdapter;
    private boolean isNew = false;
    private int sex = Constants.SEX_MAN;
    /**
     * Entry point; isNew is read back in initView, and an intent without it behaves as the popular
     * list.
     */
    public static void start(Context context, boolean isNew) {
        Intent intent = new Intent(context, HomeTraitsListActivity.class);
        intent.putExtra("isNew",isNew);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.layout_home_traits_list;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            back(view);
        });
        initView();
        initData();
    }
    private void initView(){
        isNew = getIntent().getBooleanExtra("isNew",false);
        // Any gender value other than SEX_MAN maps to SEX_MAN here.
        sex = ReturnUtil.getGender(mContext) == Constants.SEX_MAN ? Constants.SEX_WOMAN : Constants.SEX_MAN; //获取对方的性别
        // isNew chooses both the header image set (the 1 images versus the 2 images) and the title
        // prefix: 最新 for true, 热门 for false.
        if (isNew){
            //最新
            if (sex == Constants.SEX_WOMAN){
                mIvTop.setImageResource(R.mipmap.traits_list_bg_woman1);
            }else {
                mIvTop.setImageResource(R.mipmap.traits_list_bg_man1);
            }
            mTvTitle.setText("最新"+(sex==Constants.SEX_WOMAN?"女生":"男生")+"特质");
        }else {
            if (sex == Constants.SEX_WOMAN){
                mIvTop.setImageResource(R.mipmap.traits_list_bg_woman2);
            }else {
                mIvTop.setImageResource(R.mipmap.traits_list_bg_man2);
            }
            mTvTitle.setText("热门"+(sex==Constants.SEX_WOMAN?"女生":"男生")+"特质");
        }
        // Starts with no data; the list arrives later through the observer in initData.
        homeTraitsAdapter = new HomeTraitsListAdapter(null);
        homeTraitsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Passes the tapped item's bean itself to the detail screen.
            TraitsListItemBean.DataBean.ListBean bean = homeTraitsAdapter.getItem(position);
            TraitsDetailActivity.start(mActivity, TraitsDetailActivity.TYPE_OTHER, 2, false, bean);
        });
        GridLayoutManager manager1 = new GridLayoutManager(mContext,3);
        recyclerView.setLayoutManager(manager1);
        recyclerView.setAdapter(homeTraitsAdapter);
    }
    private void initData(){
        HomeViewModel homeViewModel = ViewModelProviders.of(mActivity).get(HomeViewModel.class);
        // Registered before postHomeQuality, so the result that the request posts reaches this
        // screen.
        homeViewModel.getHomeTraitsEvent().observe(this, homeTraitsModel -> {
            // The popular view shows the response's have list and the newest view its like list.
            if (!isNew){
                homeTraitsAdapter.setNewData(homeTraitsModel.getData().getHave());
            }else {
                homeTraitsAdapter.setNewData(homeTraitsModel.getData().getLike());
            }
        });
        homeViewModel.postHomeQuality(this);
    }
}

/*
 * Lists traits as parent groups of child items, either to browse them or, when isEnableChecked is
 * set, to pick liked traits. Six start overloads write the extras that onCreateViewAfter reads to
 * choose the header image and title and how taps are routed. Depending on userId, isLike and type,
 * taps open TraitsDetailActivity or HimLikeTraitDetail. In selection mode tv_next is enabled once
 * four or more traits are checked; pressing it sends the checked ids, then either refreshes
 * HomeViewModel and finishes or starts login. getTraitList loads the groups by sex and userId and
 * pre-checks ids given in listCheckedData.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.ModelFactory;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.home.viewmodel.HomeViewModel;
import com.velvetro.tangmimi.ui.mycenter.buiness.TraitsBusiness;
import com.velvetro.tangmimi.ui.mycenter.model.TraitsListItemBean;
import com.velvetro.tangmimi.ui.mycenter.view.TraitsListChildAdapter;
import com.velvetro.tangmimi.ui.mycenter.view.TraitsListParentAdapter;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;

import java.util.HashSet;
import java.util.List;

public class TraitsListActivity extends BaseActivity {

    /**
     * Parent adapter; getCheckedSize and getCheckedIds read the checked state across its children.
     */
    TraitsListParentAdapter mAdapter;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_title_child)
    TextView mTvTitleChild;
    @BindView(R.id.iv_top)
    ImageView mIvTop;
    boolean isLike;
    int sex;
    /**
     * Ids to pre-check after loading; whether it is null also decides what addLikeTrait does after
     * a successful request.
     */
    HashSet<String> listCheckedData;
    boolean isEnableChecked;
    /**
     * A non-empty userId switches the titles and tap routing to the branches for another user's
     * traits.
     */
    String userId;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    boolean isNew = false;

    /**
     * Extras that an overload does not write fall back to defaults in onCreateViewAfter: false for
     * the booleans, SEX_WOMAN for sex and -1 for type.
     */
    public static void start(Context context, boolean isEnableChecked, boolean isShowAdd, int sex) {
        Intent intent = new Intent(context, TraitsListActivity.class);
        intent.putExtra("isEnableChecked", isEnableChecked);
        intent.putExtra("sex", sex);
        intent.putExtra("isShowAdd", isShowAdd);
        context.startActivity(intent);
    }

    public static void start(Context context, boolean isEnableChecked, boolean isShowAdd, int sex, HashSet<String> listCheckedData) {
        Intent intent = new Intent(context, TraitsListActivity.class);
        intent.putExtra("isEnableChecked", isEnableChecked);
        intent.putExtra("sex", sex);
        intent.putExtra("isShowAdd", isShowAdd);
        intent.putExtra("listCheckedData", listCheckedData);
        context.startActivity(intent);
    }

    public static void start(Context context, boolean isEnableChecked, boolean isShowAdd, int sex, int type) {
        Intent intent = new Intent(context, TraitsListActivity.class);
        intent.putExtra("isEnableChecked", isEnableChecked);
        intent.putExtra("sex", sex);
        intent.putExtra("isShowAdd", isShowAdd);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void start(Context context, boolean isEnableChecked, boolean isShowAdd, boolean isNew, int sex, int type) {
        Intent intent = new Intent(context, TraitsListActivity.class);
        intent.putExtra("isEnableChecked", isEnableChecked);
        intent.putExtra("sex", sex);
        intent.putExtra("isShowAdd", isShowAdd);
        intent.putExtra("type", type);
        intent.putExtra("isNew", isNew);
        context.startActivity(intent);
    }

    /**
     * This overload always uses type 3, which matches none of the title branches for an empty
     * userId.
     */
    public static void start(Context context, boolean isEnableChecked, int sex, String userId, boolean prama_isLike) {
        Intent intent = new Intent(context, TraitsListActivity.class);
        intent.putExtra("isEnableChecked", isEnableChecked);
        intent.putExtra("sex", sex);
        intent.putExtra("userId", userId);
        intent.putExtra("isLike", prama_isLike);
        intent.putExtra("type", 3);
        context.startActivity(intent);
    }

    public static void start(Context context, boolean isEnableChecked, int sex, String userId, boolean prama_isLike, int type) {
        Intent intent = new Intent(context, TraitsListActivity.class);
        intent.putExtra("isEnableChecked", isEnableChecked);
        intent.putExtra("sex", sex);
        intent.putExtra("userId", userId);
        intent.putExtra("isLike", prama_isLike);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_traits_list;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        userId = getIntent().getStringExtra("userId");
        isEnableChecked = getIntent().getBooleanExtra("isEnableChecked", false);
        //注意这个参数是性别
        sex = getIntent().getIntExtra("sex", Constants.SEX_WOMAN);


        isLike = getIntent().getBooleanExtra("isLike", false);
        isNew = getIntent().getBooleanExtra("isNew", false);
        boolean isShowAdd = getIntent().getBooleanExtra("isShowAdd", false);

        // With the default of -1, none of the title branches below sets a title, so the layout's
        // own text stays.
        int type = getIntent().getIntExtra("type", -1);
        // Null unless the overload that takes a HashSet was used.
        listCheckedData = (HashSet<String>) getIntent().getSerializableExtra("listCheckedData");
        // Selection mode hides the header image and back button and uses dark title text instead.
        if (isEnableChecked) {
            mIvTop.setVisibility(View.GONE);
            mIvBack.setVisibility(View.GONE);
            mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            mTvTitleChild.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        } else {
            mIvTop.setVisibility(View.VISIBLE);
            if (sex == Constants.SEX_WOMAN) {
                mIvTop.setImageResource(R.mipmap.bg_actiivty_three);
            } else {
                mIvTop.setImageResource(R.mipmap.bg_activity_four);
            }
            // Example: empty userId, isNew false, type 1, isLike true and SEX_WOMAN give the
            // traits_list_bg_woman1 image and the title "最新女生特质".
            if (TextUtils.isEmpty(userId)) {
                if (isNew) {
                    mTvTitle.setText("添加我的特质");
                    mTvTitleChild.setText("添加特质帮助你找到更合适的旅伴");
                } else {
                    // For types other than 1 and 4, only the background chosen above applies.
                    if (type == 1 || type == 4) {
                        mTvTitleChild.setVisibility(View.GONE);
                        if (isLike) {
                            if (sex == Constants.SEX_WOMAN) {
                                mIvTop.setImageResource(R.mipmap.traits_list_bg_woman1);
                            } else {
                                mIvTop.setImageResource(R.mipmap.traits_list_bg_man1);
                            }
                            mTvTitle.setText("最新" + (sex == Constants.SEX_WOMAN ? "女生" : "男生") + "特质");
                        } else {
                            if (sex == Constants.SEX_WOMAN) {
                                mIvTop.setImageResource(R.mipmap.traits_list_bg_woman2);
                            } else {
                                mIvTop.setImageResource(R.mipmap.traits_list_bg_man2);
                            }
                            mTvTitle.setText("热门" + (sex == Constants.SEX_WOMAN ? "女生" : "男生") + "特质");
                        }
                    }
                }
            } else {
                mTvTitleChild.setVisibility(View.GONE);
                if (isLike) {
                    mTvTitle.setText("TA喜欢的特质");
                } else {
                    mTvTitle.setText("TA拥有的特质");
                }
            }
        }

        // tv_next is shown only in selection mode.
        mTvNext.setVisibility(isEnableChecked ? View.VISIBLE : View.GONE);
        // The adapter starts with no data; getTraitList fills it in later.
        mAdapter = new TraitsListParentAdapter(null, isEnableChecked);
        LinearLayoutManager manager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        // The footer is inflated against the RecyclerView for layout params but not attached;
        // addFooterView attaches it.
        View view = LayoutInflater.from(this).inflate(R.layout.footerview_trait_list, mRecyclerView, false);
        mAdapter.addFooterView(view);
        // The adapter passed in is the child adapter whose item was tapped, so it is cast to
        // TraitsListChildAdapter to get the bean.
        mAdapter.setCallBack(new TraitsListParentAdapter.CallBack() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtils.isEmpty(userId)) {
                    // The detail icon always opens the recommendation view with TYPE_OTHER.
                    if (view.getId() == R.id.iv_detail) {
                        TraitsDetailActivity.start(TraitsListActivity.this, TraitsDetailActivity.TYPE_OTHER, 1, isShowAdd, ((TraitsListChildAdapter) adapter).getItem(position));
                    } else {
                        // In selection mode any other child click re-reads the checked count. For
                        // example, 3 checked shows "添加喜欢3/4" and disables the button, while 4
                        // shows "下一步" and enables it.
                        if (isEnableChecked) {
                            //选择喜欢的特质
                            int checkedSize = mAdapter.getCheckedSize();
                            if (checkedSize >= 4) {
                                mTvNext.setText("下一步");
                                mTvNext.setEnabled(true);

                            } else {
                                mTvNext.setText("添加喜欢" + checkedSize + "/4");
                                mTvNext.setEnabled(false);
                            }
                        } else {
                            //进入某一个特质
                            if (type == 4) {
                                if (!AllUtils.navToLogain(mActivity)) {
                                    return;
                                }
                                TraitsListItemBean.DataBean.ListBean item = ((TraitsListChildAdapter) adapter).getItem(position);
                                HimLikeTraitDetail.start(mActivity, item);
                            } else {
                                TraitsListChildAdapter childAdapters = (TraitsListChildAdapter) adapter;
                                LogUtils.e("id", "" + childAdapters.getItem(position).getId());
                                TraitsDetailActivity.start(TraitsListActivity.this, type, 2, isShowAdd, childAdapters.getItem(position));
                            }
                        }
                    }
                } else {
                    // For another user's liked traits, a trait of the viewer's own gender opens
                    // HimLikeTraitDetail, and any other trait opens TraitsDetailActivity with
                    // TYPE_OTHER.
                    if (isLike) {
                        //他喜欢的特质
                        if (!AllUtils.navToLogain(mActivity)) {
                            return;
                        }
                        TraitsListItemBean.DataBean.ListBean bean = ((TraitsListChildAdapter) adapter).getItem(position);
                        if (("" + ReturnUtil.getGender(mActivity)).equals(bean.getGender())) {
                            HimLikeTraitDetail.start(mActivity, bean);
                        } else {
                            boolean isShow = ("" + ReturnUtil.getGender(mContext)).equals(bean.getGender());

                            TraitsDetailActivity.start(TraitsListActivity.this, TraitsDetailActivity.TYPE_OTHER, 2, isShow, bean);
                        }
                    } else {
                        //他拥有的特质
                        TraitsDetailActivity.start(TraitsListActivity.this, type, 1, isShowAdd, ((TraitsListChildAdapter) adapter).getItem(position));

                    }
                }
            }
        });

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //获取特质列表数据
        getTraitList();
    }

    /**
     * Ids are marked checked before setNewData so that the adapter renders them already selected;
     * the nested loops visit every child of every group.
     */
    private void getTraitList() {
        ModelFactory.getModel(TraitsBusiness.class).getTraitList(this, sex, userId, new HttpCallBack<List<TraitsListItemBean.DataBean>>() {
            @Override
            public void onSuccess(List<TraitsListItemBean.DataBean> result) {
                if (listCheckedData != null) {//如果这个list不为空那么添加已经添加过的特质
                    for (int i = 0; i < result.size(); i++) {
                        for (int j = 0; j < result.get(i).getList().size(); j++) {
                            if (listCheckedData.contains(result.get(i).getList().get(j).getId())) {
                                result.get(i).getList().get(j).setChecked(true);
                            }
                        }
                    }
                }
                mAdapter.setNewData(result);
                // The counter is set up only when a pre-checked set was given; otherwise tv_next
                // keeps its layout text until the first selection click.
                if (listCheckedData != null) {
                    int checkedSize = mAdapter.getCheckedSize();
                    if (checkedSize >= 4) {
                        mTvNext.setText("下一步");
                        mTvNext.setEnabled(true);
                    } else {
                        mTvNext.setText("添加喜欢" + checkedSize + "/4");
                        mTvNext.setEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * Sends the ids of every checked item. On success in selection mode, a page opened with
     * listCheckedData refreshes HomeViewModel and closes, and one opened without it continues to
     * login using the stored uid and sign.
     */
    private void addLikeTrait() {
        ModelFactory.getModel(TraitsBusiness.class).addLikeTrait(this, mAdapter.getCheckedIds(), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (isEnableChecked) {
                    if (listCheckedData != null) {
                        // The ViewModel is scoped to this activity, so postHomeLikeTraits runs on
                        // this activity's own HomeViewModel instance.
                        HomeViewModel homeViewModel = ViewModelProviders.of(TraitsListActivity.this).get(HomeViewModel.class);
                        homeViewModel.postHomeLikeTraits(TraitsListActivity.this);
                        finish();
                    } else {
                        AllUtils.startLogin(ReturnUtil.getUid(mContext), ReturnUtil.getSign(mContext), mActivity);
                    }
                }
            }
        });
    }

    /**
     * Bound to tv_next, whose click submits the selection through addLikeTrait.
     */
    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                addLikeTrait();
                break;
        }
    }
}

/*
 * Shows a two-column staggered list of one user's appointments, fetched from the server ten at a
 * time, with pull-to-refresh and load-more both going through requestData. The user id comes from
 * the host activity's intent. When it matches the signed-in id, an add button opens or closes an
 * animated menu whose two entries open the city picker for a travel or a business-trip post.
 * Tapping an item opens tour details; child views delete the item, open the poster's profile or
 * start a chat, and a successful delete reloads page one. pageNum is shared by the refresh
 * handlers and the network callbacks, which step it back when a load brings nothing or fails.
 */
package com.velvetro.tangmimi.ui.mycenter.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseFragment;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.home.activity.UserDetailActivity;
import com.velvetro.tangmimi.ui.news.chat.ChatUtils;
import com.velvetro.tangmimi.ui.rush.activity.TourDetailsActivity;
import com.velvetro.tangmimi.ui.rush.adapter.AppointmentAdapter1;
import com.velvetro.tangmimi.ui.rush.model.AppointmentEntity;
import com.velvetro.tangmimi.ui.track.activity.LXCityActivity;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.CheckUtil;
import com.velvetro.tangmimi.util.ProjectUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的预约
 */
public class MyInvite1Fragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private static final int REQUEST_CODE_CHOOSE = 2324;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_not_data)
    LinearLayout ll_not_data;
    @BindView(R.id.ll_release)
    LinearLayout ll_release;
    @BindView(R.id.img_add)
    ImageView img_add;
    @BindView(R.id.ll_update)
    LinearLayout ll_update;
    @BindView(R.id.ll_release_cc)
    LinearLayout ll_release_cc; //发布-出差
    @BindView(R.id.ll_release_lx)
    LinearLayout ll_release_lx; //发布-旅行

    /**
     * True while the release menu is open; it flips as soon as an open or close animation starts,
     * not when the animation ends.
     */
    private boolean mFlag = false;
    /**
     * Set while a menu animation runs and cleared in onAnimationEnd; the add button ignores taps
     * until then, so an open and a close never overlap.
     */
    private boolean isAnimator = false;

    private AppointmentAdapter1 mAdapter;

    private String inviteId;

    private String usrId;  //从intent中拿到的用户ID
    /**
     * The arguments are left empty; the user whose list is shown is read from the host activity's
     * intent in initView instead.
     */
    public static MyInvite1Fragment newInstance() {
        Bundle args = new Bundle();
        MyInvite1Fragment fragment = new MyInvite1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_my_invite1;
    }

    @Override
    protected void initView(View view) {
        AllUtils.setNotData(view, "暂无预约", "点击下方图标，获得更多邀约机会", R.mipmap.icon_not_data_4);
        //intent 中带有要展示的用户id
        usrId = getActivity().getIntent().getStringExtra("arg_tag");

        // The host intent must carry arg_tag. Only when it equals the id from ReturnUtil.getUid is
        // the release bar shown and its listeners set; otherwise the bar is hidden and none of
        // them are wired.
        if (usrId.equals(ReturnUtil.getUid(getContext()))) {
            ll_release.setVisibility(View.VISIBLE);
            // A tap while an animation runs is only logged, so the menu state and the button's
            // rotation stay in step.
            img_add.setOnClickListener(v -> {
                if (!isAnimator) {
                    if (!mFlag) showLLAnim();
                    else showExitLLAnim();
                } else {
                    Log.e(TAG, "initView: 执行动画中");
                }
            });
            ll_release_lx.setOnClickListener(v -> {
                // Each release entry stops here unless the login check and then the pay-threshold
                // check both pass; only then is the city picker opened, with a label that tells
                // travel from business trip.
                if (!AllUtils.navToLogain(getActivity())) return;
                if (!AllUtils.isPayThreshold(getActivity())) return;
                LXCityActivity.startActivity(getContext(), 2, "旅行");
            });
            ll_release_cc.setOnClickListener(v -> {
                if (!AllUtils.navToLogain(getActivity())) return;
                if (!AllUtils.isPayThreshold(getActivity())) return;
                LXCityActivity.startActivity(getContext(), 2, "出差");
            });
        } else {
            ll_release.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // requestData sends usrId, so this relies on initView having set it first.
        initDownMenu();
    }

    //初始化刷新与列表
    private void initDownMenu() {
        //设置 下拉刷新 & 上拉加载更多刷新监听器
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        //RecyclerView 的条目距离
        mRecyclerView.setPadding(AllUtils.dp2px(getContext(), 6), 0, AllUtils.dp2px(getContext(), 6), 0);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the layout manager does not move items to close gaps that appear
        // between the columns.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        int dp6 = AllUtils.dp2px(getContext(), 6);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = dp6;
                outRect.top = dp6;
                outRect.left = dp6;
                outRect.right = dp6;
            }
        });
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        // Starts with no data; the first requestData call fills it through setNewData.
        mAdapter = new AppointmentAdapter1(null,true);
        // Child clicks are routed by view id. A null item at the position ends the handler, and
        // ids not listed here are ignored.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AppointmentEntity.DataBeanX.DataBean item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.iv_delete:
                    //请求删除 邀约
                    postDelInvite(item.getId() + "");
                    break;
                case R.id.header://进入用户详情界面
                    UserDetailActivity.startActivity(getActivity(), item.getUserId());
                    break;
                case R.id.news:
                    //进入聊天
                    ChatUtils.getInstance((AppCompatActivity) getActivity()).goChat(
                            item.getUserId(), item.getNickName(), item.getGender(), item.getHeadImg());
                    break;
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppointmentEntity.DataBeanX.DataBean item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                TourDetailsActivity.startActivity(getContext(), item.getId() + "");

                // Marks the tapped item with click type 1 and rebinds only that row, so the
                // adapter can redraw it after the details screen is started.
                mAdapter.getItem(position).setOnClickType(1);
                mAdapter.notifyItemChanged(position);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // The first load asks for page 1 as a refresh, which replaces the adapter data and sets
        // the empty view.
        requestData(1, Constants.REQUEST_TYPE_REFRESH);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Offline, the refresh is ended as failed and pageNum is left unchanged.
        if (!ProjectUtils.checkNetWork(getContext())) {
            refreshLayout.finishRefresh(false);
            return;
        }
        pageNum = 1;
        requestData(pageNum, Constants.REQUEST_TYPE_REFRESH);
    }

    //上拉加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (!ProjectUtils.checkNetWork(getContext())) {
            //加载失败
            refreshLayout.finishLoadMore(false);
            return;
        }
        // pageNum moves forward before the request, and the callbacks step it back if the page is
        // empty or fails. For example, a failed page 3 leaves pageNum at 2, so the next pull asks
        // for page 3 again.
        pageNum = pageNum + 1;
        requestData(pageNum, Constants.REQUEST_TYPE_LOAD);
    }

    /**
     * Last page requested. The parameter of requestData hides this field, which is why the
     * callbacks write to it through MyInvite1Fragment.this.
     */
    private int pageNum = 1;

    /**
     * tag chooses between refresh, which replaces the list, and load, which appends to it; every
     * path ends the matching refresh or load-more state so the spinner stops.
     */
    private void requestData(int pageNum, int tag) {
        //我的邀约列表
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", 10 + "");
        map.put("userId", usrId);
        OkGoBase.postHeadNetInfo(getContext(), "https://app.service.example//app/travel/inviteSelf", map, new StringCallback() {
            //请求邀约列表数据
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String msg) {
                        LogUtils.e(TAG, msg);
                        AppointmentEntity appointmentEntity = GsonUtils.fromJson(msg, AppointmentEntity.class);
                        // An empty load stops here and reports no more data. An empty refresh
                        // falls through to the block below, which shows the empty view and sets
                        // the adapter to an empty or null list.
                        if (appointmentEntity == null || appointmentEntity.getData() == null||CheckUtil.isEmpty(appointmentEntity.getData().getData())) {
                            if (tag == Constants.REQUEST_TYPE_LOAD) {//这是在进行“上划加载数据操作”
                                MyInvite1Fragment.this.pageNum = MyInvite1Fragment.this.pageNum - 1;
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                                return;
                            } else {
                                ll_not_data.setVisibility(View.GONE);
                                mRefreshLayout.finishRefresh();
                            }
                        }
                        if (tag == Constants.REQUEST_TYPE_REFRESH) {
                            if (appointmentEntity == null || appointmentEntity.getData() == null || appointmentEntity.getData().getData() == null || appointmentEntity.getData().getData().size() <= 0) {
                                ll_not_data.setVisibility(View.VISIBLE);
                            } else {
                                ll_not_data.setVisibility(View.GONE);
                            }
                            mAdapter.setNewData(appointmentEntity == null || appointmentEntity.getData() == null ? null : appointmentEntity.getData().getData());
                            mRefreshLayout.finishRefresh();
                        } else {
                            // Reached only for a load that brought data, since an empty load
                            // returned above, so getData() is not null here.
                            mAdapter.addData(appointmentEntity.getData().getData());
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        LogUtils.e(TAG, "msg:" + msg);
                        ToastUtils.showShort(msg);
                        if (tag == Constants.REQUEST_TYPE_REFRESH) mRefreshLayout.finishRefresh();
                        else {
                            MyInvite1Fragment.this.pageNum = MyInvite1Fragment.this.pageNum - 1;
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LogUtils.e(TAG, "e:" + e);
                if (tag == Constants.REQUEST_TYPE_REFRESH) mRefreshLayout.finishRefresh();
                else {
                    // Network errors follow the same rollback as server failures: a refresh just
                    // stops, while a load steps pageNum back.
                    MyInvite1Fragment.this.pageNum = MyInvite1Fragment.this.pageNum - 1;
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    //请求删除 邀约
    private void postDelInvite(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("travelId", id);
        OkGoBase.postHeadNetInfo(getContext(), "https://app.service.example//app/travel/delTravel", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String msg) {
                        showToast("删除成功");
                        // Paging restarts at page 1 and the list is replaced, so it is rebuilt
                        // from the server without the deleted item.
                        MyInvite1Fragment.this.pageNum = 1;
                        requestData(1, Constants.REQUEST_TYPE_REFRESH);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        showToast(msg);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Opens the menu: ll_update grows from 0 to 126dp while fading in over 600ms, and the add
     * button turns from 0 to 45 degrees over 300ms. Only the 600ms set clears isAnimator.
     */
    private void showLLAnim() {
        isAnimator = true;
        ll_update.setVisibility(View.VISIBLE);
        // 展开后的高度
        int height = AllUtils.dp2px(getContext(), 126);
        // 创建透明度动画 0 到 1 动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(createDropAnimator(ll_update, 0, height).setDuration(600),
                ObjectAnimator.ofFloat(ll_update, "alpha", 0f, 1f).setDuration(600));
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimator = false;
            }
        });
        animatorSet.start();
        ObjectAnimator anim = ObjectAnimator.ofFloat(img_add, "rotation", 0f, 45f);
        anim.setDuration(300);
        anim.start();
        mFlag = true;
    }

    private void showExitLLAnim() {
        isAnimator = true;
        // Collapses from the height the menu has now, not from a fixed value. The view is set to
        // GONE only after the set ends, so it stays visible while it shrinks.
        int height = ll_update.getHeight();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                createDropAnimator(ll_update, height, 0).setDuration(600),
                ObjectAnimator.ofFloat(ll_update, "alpha", 1f, 0f).setDuration(600)
        );
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimator = false;
                ll_update.setVisibility(View.GONE);
            }
        });
        animatorSet.start();

        ObjectAnimator anim = ObjectAnimator.ofFloat(img_add, "rotation", 45f, 0f);
        anim.setDuration(300);
        anim.start();
        mFlag = false;
    }

    /**
     * Returns an animator that has not been started. On each frame it writes the animated int into
     * v's layout height and reapplies the params to trigger a new layout, so v must already have
     * layout params. The caller sets the duration and starts it.
     */
    private ValueAnimator createDropAnimator(View v, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }
}

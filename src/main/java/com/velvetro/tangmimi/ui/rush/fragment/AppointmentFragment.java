/*
 * Shows travel-companion posts in a two-column staggered grid, loaded ten per page from the travel
 * list endpoint. The filter values (video auth, gender, destination, travel type, arrival day,
 * type) are shared state. The filter button sends them to the filter screen, setDestination
 * overwrites them from the event that comes back and reloads from page 1, and requestData reads
 * them into every request. pageNum is raised before a load-more request and lowered again when
 * that load fails or returns nothing. The plus button animates a drop-down panel with two publish
 * entries, and taps made while an animation runs are ignored.
 */
package com.velvetro.tangmimi.ui.rush.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.velvetro.tangmimi.ui.rush.activity.AppointmentChooseActivity;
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

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 同行人界面
 */
public class AppointmentFragment extends BaseFragment {
    @BindView(R.id.tv_sx)
    TextView tv_sx;
    @BindView(R.id.iv_not_data)
    ImageView iv_not_data;
    @BindView(R.id.sx_content)
    TextView sx_content;
    @BindView(R.id.img_add)
    ImageView img_add;
    @BindView(R.id.ll_update)
    LinearLayout ll_update;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_not_data)
    LinearLayout main_que;
    @BindView(R.id.ll_release_lx)
    LinearLayout ll_release_lx;
    @BindView(R.id.ll_release_cc)
    LinearLayout ll_release_cc;
    /**
     * True once the panel has been told to open, false once told to close. The next plus tap uses
     * it to choose between opening and closing.
     */
    private boolean mFlag = false;
    /**
     * True from the start of a panel animation until its AnimatorSet ends. While true, plus taps
     * only log.
     */
    private boolean IsAnimator = false;
    /**
     * pageNum is the last page requested. videoAuth and gender are filter values sent with each
     * request.
     */
    private int pageNum = 1,videoAuth=0,gender=0;
    /**
     * Empty strings mean the filter is left out of the request.
     */
    private  String destination="",travelType="",endTime="";
    /**
     * Sent in place of videoAuth when the current user is not male.
     */
    private int type = 0;
    AppointmentAdapter1 adapter;

    public static AppointmentFragment newInstance() {
        Bundle args = new Bundle();
        AppointmentFragment fragment = new AppointmentFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_travel_invitation;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView(View view) {
        main_que.setClickable(false);
        iv_not_data.setImageResource(R.mipmap.icon_not_data_4);
        // Pull-down refresh is turned off. If a refresh is still triggered, the listener below
        // restarts from page 1.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshListener((RefreshLayout refreshlayout) ->{
            // When offline, the refresh is finished as failed and pageNum is left unchanged.
            if (!ProjectUtils.checkNetWork(getActivity())) {
                refreshlayout.finishRefresh(false);
                return;
            }
            pageNum=1;
            requestData(pageNum,Constants.REQUEST_TYPE_REFRESH);

        });
        // When offline, load-more fails without touching pageNum. Otherwise the page number is
        // raised before the request, and the response callbacks undo this if the load fails or
        // comes back empty.
        mRefreshLayout.setOnLoadMoreListener((RefreshLayout refreshlayout) ->{
            if (!ProjectUtils.checkNetWork(getActivity())) {
                refreshlayout.finishLoadMore(false);
                return;
            }
            pageNum++;
            requestData(pageNum,Constants.REQUEST_TYPE_LOAD);
        });
        img_add.setOnClickListener((View v) ->{
            if (!IsAnimator) {
                if (!mFlag) {
                    showLLAnim();
                } else {
                    showExitLLAnim();
                }
            }else{
                Log.e(TAG, "initView: 执行动画中");
            }
        });
        ll_release_lx.setOnClickListener((View  v) -> {
            // Publishing requires the login check and then the pay-threshold check to pass. Either
            // one returning false stops here. Both entries open the same city picker and differ
            // only in the label passed.
            if (!AllUtils.navToLogain(getActivity())) {
              return;
            }
            if(!AllUtils.isPayThreshold(getActivity())){
                return ;
            }
             LXCityActivity.startActivity(getContext(), 2,   "旅行");
        });
        ll_release_cc.setOnClickListener((View v) -> {
            if (!AllUtils.navToLogain(getActivity())) {
                return;
            }
            if(!AllUtils.isPayThreshold(getActivity())){
                return ;
            }
             LXCityActivity.startActivity(getContext(), 2,   "出差");
        });
        tv_sx.setOnClickListener((View v) ->{
            if (!AllUtils.navToLogain(getActivity())) {
                return;
            }
            // Packs the current filter values into an event sent under the key "event" with
            // request code 1000, so the filter screen starts from them.
            AppointmentChooseActivity.AppointmentChooseEvent  appointmentChooseEvent=  new   AppointmentChooseActivity.AppointmentChooseEvent(videoAuth, gender,   destination, travelType, endTime,type);
            Bundle bundle = new Bundle();
            bundle.putSerializable("event", appointmentChooseEvent);
            AppointmentChooseActivity.openActivity(getActivity(), AppointmentChooseActivity.class, 1000, bundle);
        });
        // Starts with no data. The first refresh fills the adapter.
        adapter = new AppointmentAdapter1(null,false);
        // Each item gets 6dp on every side, so neighbouring cards sit 12dp apart.
        int dpPadding = AllUtils.dp2px(getContext(),6);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = dpPadding;
                outRect.top = dpPadding;
                outRect.left = dpPadding;
                outRect.right = dpPadding;
            }
        });
        StaggeredGridLayoutManager layoutManager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from reordering items to fill column gaps.
        layoutManager1.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager1);
        recyclerView.setAdapter(adapter);
        // The null check skips positions with no item. Delete and chat both require the login and
        // pay-threshold checks, while the avatar (header3) opens the user detail page without any
        // check.
        adapter.setOnItemChildClickListener((BaseQuickAdapter baseQuickAdapter, View view1, int i) -> {
            AppointmentEntity.DataBeanX.DataBean item = adapter.getItem(i);
            if (item == null) return;
            switch (view1.getId()) {
                case R.id.iv_delete:
                    if (!AllUtils.navToLogain(getContext())) return;
                    if(!AllUtils.isPayThreshold(getActivity())){
                        return ;
                    }
                    postDelInvite(item.getId() + "");
                    break;
                case R.id.header3:
                    UserDetailActivity.startActivity(getActivity(), item.getUserId());
                    break;
                case R.id.news://聊天
                    if (!AllUtils.navToLogain(getContext())) return;
                    if(!AllUtils.isPayThreshold(getActivity())){
                        return ;
                    }
                    ChatUtils.getInstance((AppCompatActivity) getActivity()).goChat(item.getUserId(), item.getNickName(),item.getGender(),item.getHeadImg());
                    break;
            }

        });
        // Opens the post detail, then sets the item's onClickType to 1 and redraws only that
        // position.
        adapter.setOnItemClickListener((BaseQuickAdapter baseQuickAdapter, View itemView, int position) -> {
            if (!AllUtils.navToLogain(getContext())) return;
            if(!AllUtils.isPayThreshold(getActivity())){
                return ;
            }
            TourDetailsActivity.startActivity(getContext(), adapter.getItem(position).getId()+"");
            adapter.getItem(position).setOnClickType(1);
            adapter.notifyItemChanged(position);
        });
    }

    @Override
    protected void initData() {
        // First load: page 1, treated as a refresh.
        requestData(pageNum,Constants.REQUEST_TYPE_REFRESH);

    }

    /**
     * Main-thread EventBus handler for the filter screen's result. It copies every filter value
     * into the fields, builds the summary text, and reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDestination(AppointmentChooseActivity.AppointmentChooseEvent  event ) {
        videoAuth = event.getVideoAuth();
         gender = event.getGender();
        destination = event.getDestination();
        travelType = event.getTravelType();
        endTime = event.getEndTime();
        type = event.getType();
        StringBuilder ssBuilder = new StringBuilder();
        StringBuilder sxBuilder = new StringBuilder();
            // Only "-1", "0" and "7" add an arrival label. Any other non-empty value adds no label
            // but is still sent as arriveDay.
            if("-1".equals(endTime)){
                ssBuilder.append("已到达").append(" · ");
            }else if("0".equals(endTime)){
                ssBuilder.append("今天到达").append(" · ");
            }else if("7".equals(endTime)){
                ssBuilder.append("未来一周到达").append(" · ");
            }
        // The gender branch always appends a label and separator, so ssBuilder is never empty and
        // the substring below never goes out of range. Example: endTime "0", male, videoAuth 0,
        // travelType "旅行", destination "X" gives "今天到达 · 男 · 旅行 · ". Trimming three characters and
        // appending " · X" yields "今天到达 · 男 · 旅行 · X".
        if(gender ==Constants.SEX_MAN){
            ssBuilder.append("男").append(" · ");
        }else if(gender ==Constants.SEX_WOMAN){
            ssBuilder.append("女").append(" · ");
        }else{
            ssBuilder.append("全部").append(" · ");
        }
        if(videoAuth ==1){
            ssBuilder.append("视频认证").append(" · ");
        }
        if(!TextUtils.isEmpty(travelType)){
            ssBuilder.append(travelType).append(" · ");
        }
        if(!TextUtils.isEmpty(destination)){
            sxBuilder.append(" · "+destination);
        }
        // drop the trailing " · " of the filter part, then append the destination
        String sb = ssBuilder.toString().substring(0,ssBuilder.toString().length()-3)+sxBuilder.toString();
        sx_content.setText(sb);
        refreshData();
    }

    /**
     * Resets to page 1 and requests it as a refresh, which replaces the adapter's list.
     */
    private void refreshData(){
        pageNum =1;
        requestData(pageNum,Constants.REQUEST_TYPE_REFRESH);
    }
    /**
     * The parameter pageNum shadows the field, which is why the callbacks roll back the field
     * through AppointmentFragment.this. Male users send videoAuth, and everyone else sends type.
     * Gender is always sent. travelType "出差" maps to "business" and any other value to "travel",
     * and it is left out when empty or "全部". destination and arriveDay are sent only when
     * non-empty.
     */
    private void requestData(int pageNum, int refreshCompleate) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(10));
        if(ReturnUtil.getGender(getContext())==Constants.SEX_MAN) {
            params.put("videoAuth", videoAuth +"");
        }else{
            params.put("type", type +"");
        }
        params.put("gender", gender +"");
        if(!TextUtils.isEmpty(travelType)&&!"全部".equals(travelType)){
            params.put("travelType", "出差".equals(travelType)?"business":"travel");
        }
        if(!TextUtils.isEmpty(destination)){
            params.put("destination", destination);
        }
        if(!TextUtils.isEmpty(endTime)){
            params.put("arriveDay",endTime);
        }

        // ReturnUtil.isOk checks the body and calls either the onSuccess or the onFailure callback
        // below.
        OkGoBase.postHeadNetInfo(getContext(), "https://app.backend.example//app/travel/travelList", params, new StringCallback() {

            @Override
            public void onSuccess(String body, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), body, new ReturnUtil.IsOkCallBack() {

                    @Override
                    protected void onSuccess(String msg) {
                        LogUtils.e(TAG, msg);
                        AppointmentEntity bannerHomePage = GsonUtils.fromJson(msg, AppointmentEntity.class);
                        if (bannerHomePage != null && bannerHomePage.getData() != null && !CheckUtil.isEmpty(bannerHomePage.getData().getData())) {


                        } else {
                            // An empty load-more lowers pageNum and returns before any data is
                            // added. Example: page 3 comes back empty, so pageNum returns to 2 and
                            // the next load-more asks for page 3 again.
                            if (refreshCompleate == Constants.REQUEST_TYPE_LOAD) {
                                //因为上拉加载没有纯在，才-1的。
                                AppointmentFragment.this.pageNum = AppointmentFragment.this.pageNum - 1;
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                                return;
                            } else {
                                main_que.setVisibility(View.GONE);
                                mRefreshLayout.finishRefresh();
                            }
                        }
                        // On a refresh, the empty-state view shows when the list is null or empty.
                        // The adapter's data is then replaced, and a null list clears it.
                        if (refreshCompleate == Constants.REQUEST_TYPE_REFRESH) {
                            if (bannerHomePage == null || bannerHomePage.getData() == null || bannerHomePage.getData().getData() == null || bannerHomePage.getData().getData().size() <= 0) {
                                    main_que.setVisibility(View.VISIBLE);
                            } else {
                                main_que.setVisibility(View.GONE);
                            }
                            adapter.setNewData(bannerHomePage == null || bannerHomePage.getData() == null ? null : bannerHomePage.getData().getData());
                            mRefreshLayout.finishRefresh();
                        } else {
                            // A non-empty load-more is appended to the existing rows.
                            adapter.addData(bannerHomePage.getData().getData());
                            mRefreshLayout.finishLoadMore();
                        }

                    }

                    @Override
                    protected void onFailure(String msg) {
                        LogUtils.e(TAG, "msg:" + msg);
                        ToastUtils.showShort(msg);
                        // Server-reported failure: the message is shown as a toast. A failed
                        // load-more also lowers pageNum so the same page is retried.
                        if (refreshCompleate == Constants.REQUEST_TYPE_REFRESH) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            AppointmentFragment.this.pageNum = AppointmentFragment.this.pageNum - 1;
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LogUtils.e(TAG, "e:" + e);
                if (refreshCompleate == Constants.REQUEST_TYPE_REFRESH) {
                    mRefreshLayout.finishRefresh();
                } else {
                    AppointmentFragment.this.pageNum = AppointmentFragment.this.pageNum - 1;
                    mRefreshLayout.finishLoadMore();
                }            }
        });
    }
    /**
     * 属性和透明度动画  显示
     */
    private void showLLAnim() {
        int h = AllUtils.dp2px(getContext(),126);
        IsAnimator = true;
        ll_update.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(createDropAnimator(ll_update, 0, h).setDuration(300), ObjectAnimator.ofFloat(ll_update, "alpha", 0, 1).setDuration(300));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                IsAnimator = false;
            }
        });
        set.start();


        ObjectAnimator animator = ObjectAnimator.ofFloat(img_add, "rotation", 0, 45);
        animator.setDuration(300).start();
        mFlag = true;
    }

    /**
     * 属性和透明度动画  隐藏
     */
    private void showExitLLAnim() {
        // Starts shrinking from the panel's current height. GONE is set only when the set ends, so
        // the fade stays visible until then.
        IsAnimator = true;
        int h = ll_update.getHeight();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(createDropAnimator(ll_update, h, 0).setDuration(300), ObjectAnimator.ofFloat(ll_update, "alpha", 1, 0).setDuration(300));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                IsAnimator = false;
                ll_update.setVisibility(View.GONE);
            }
        });
        set.start();

        ObjectAnimator animator = ObjectAnimator.ofFloat(img_add, "rotation", 45, 0);
        animator.setDuration(300).start();

        mFlag = false;


    }

    /**
     * Returns an integer animator that writes each animated value into the view's layout height,
     * resizing it on every frame.
     */
    private ValueAnimator createDropAnimator(final View v, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator arg0) {
                int value = (int) arg0.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Posts the travel id. On success it shows a toast and reloads from page 1. A server failure
     * shows the server's message. A transport error gets only the base callback's handling.
     */
    private void postDelInvite(String s) {
        Map<String, String> objectMap = new HashMap<>();
        objectMap.put("travelId", s);
        OkGoBase.postHeadNetInfo(getContext(), "https://app.backend.example//app/travel/delTravel", objectMap, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), body, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String msg) {
                        showToast("删除成功");
                        //删除成功刷新本地数据
                        refreshData();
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

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}

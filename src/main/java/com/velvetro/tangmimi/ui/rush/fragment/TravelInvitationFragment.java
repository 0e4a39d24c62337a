/*
 * Shows a paged list of travel invitations under a filter summary line, and lets the user open,
 * delete or publish invitations and change the filters. The filter fields (gender, videoAuth,
 * target, sort, type) and the page counter pageNum are state shared by every loading path:
 * initData, the pull and load-more listeners, setDestination and postDelTravel all end in
 * requestData. requestData builds the query from those fields and then either replaces the
 * adapter's rows (refresh) or appends to them (load). Filter changes arrive as an EventBus event
 * after tv_sx opens InviteChooseActivity with the current values, and they restart paging at page
 * 1, as a deletion does.
 */
package com.velvetro.tangmimi.ui.rush.fragment;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseFragment;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.home.activity.UserDetailActivity;
import com.velvetro.tangmimi.ui.home.model.HomeTabBannerDetail;
import com.velvetro.tangmimi.ui.rush.activity.InviteChooseActivity;
import com.velvetro.tangmimi.ui.rush.activity.InviteDetailActivity;
import com.velvetro.tangmimi.ui.rush.activity.TravelInvitationListActivity;
import com.velvetro.tangmimi.ui.rush.adapter.TravelCityAdapter;
import com.velvetro.tangmimi.ui.rush.adapter.TravelInvitationAdapter;
import com.velvetro.tangmimi.ui.rush.model.ChickCityModel;
import com.velvetro.tangmimi.ui.rush.model.PlaymateDetail;
import com.velvetro.tangmimi.ui.rush.model.PlaymateModel;
import com.velvetro.tangmimi.ui.track.activity.LXCityActivity;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.CheckUtil;
import com.velvetro.tangmimi.util.ProjectUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 旅游邀约fragment
 */
public class TravelInvitationFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_issue)
    ImageView iv_issue;//发布
    @BindView(R.id.ll_not_data)
    LinearLayout main_que;
    @BindView(R.id.tv_sx)
    TextView tv_sx;//筛选
    @BindView(R.id.sx_content)
    TextView sx_content;//筛选
    @BindView(R.id.iv_not_data)
    ImageView iv_not_data;
    /**
     * Shared list adapter. It is created in initView, and its rows are set only by requestData.
     */
    TravelInvitationAdapter adapter;

    /**
     * 性别筛选
     */
    private int gender=0;
    private int videoAuth = 0;//视频认证 0 不限 1 限制
    /**
     * Sent as "target" only when non-empty, and appended to the summary after " · ".
     */
    private String target = "";//旅游目的地选择
    /**
     * Sent as "order" only when non-empty. setDestination recognises "new" and "near" when
     * building the summary text.
     */
    private String sort = "";//排序
    /**
     * Sent only when the viewer's own gender is not SEX_MAN; male viewers send videoAuth instead.
     */
    private int type = 0;
    /**
     * Current page, counting from 1. It is advanced before a load-more request and stepped back
     * when that page fails or comes back empty, so the same page is asked for next time.
     */
    private int pageNum = 1;
    private XBanner mBanner;

    private List<HomeTabBannerDetail> bannerList = new ArrayList<>();

    public static TravelInvitationFragment newInstance() {
        Bundle args = new Bundle();
        TravelInvitationFragment fragment = new TravelInvitationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        // Dark status bar text and icons for this screen.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getRootViewLayout() {
        return R.layout.layout_invita_content;
    }

    @Override
    protected void initView(View rootView) {
        // The empty-state view is shown and hidden by requestData. It is made non-clickable so it
        // does not take taps for itself.
        main_que.setClickable(false);
        iv_not_data.setImageResource(R.mipmap.icon_not_data_4);
        // Pull-to-refresh is switched off, so a pull gesture does not trigger the listener below.
        // Page 1 is reloaded instead by initData, by filter changes and by deletions. Load-more
        // stays enabled.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Without network, the spinner stops as failed and pageNum is left unchanged.
            if (!ProjectUtils.checkNetWork(getActivity())) {
                refreshLayout.finishRefresh(false);
                return;
            }
            pageNum = 1;
            requestData(pageNum, Constants.REQUEST_TYPE_REFRESH);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (!ProjectUtils.checkNetWork(getActivity())) {
                refreshLayout.finishLoadMore(false);
                return;
            }
            // pageNum is advanced before the request. requestData steps it back if this page fails
            // or is empty.
            pageNum += 1;
            requestData(pageNum, Constants.REQUEST_TYPE_LOAD);
        });

        // The adapter starts with no rows; the first refresh in initData fills it.
        adapter = new TravelInvitationAdapter(null, false,getFragmentManager());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // The lambda parameter shadows the field, so the field is used here to get the typed
            // item. A null item ends the handler.
            PlaymateDetail item = this.adapter.getItem(position);
            if (item == null) {
                return;
            }
            // Only the avatar and the delete button are handled; taps on other child views do
            // nothing.
            switch (view1.getId()) {
                case R.id.header:
                    UserDetailActivity.startActivity(getActivity(), item.getUserId());
                    break;
                case  R.id.iv_delete:
                    // Deletion goes ahead only when both AllUtils checks return true. On success,
                    // postDelTravel reloads the list from page 1.
                    if (!AllUtils.navToLogain(getContext())) {
                        return;
                    }
                    if (!AllUtils.isPayThreshold(getActivity())) {
                        return;
                    }
                    postDelTravel(item.getId());
                    break;
            }
        });
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            // Opening the details needs both AllUtils checks to return true. The invitation id,
            // not the user id, is passed to InviteDetailActivity.
            if (AllUtils.navToLogain(getContext())) {
                if (!AllUtils.isPayThreshold(getActivity())) {
                    return;
                }
                PlaymateDetail item = this.adapter.getItem(position);
                if (item == null) {
                    return;
                }
                InviteDetailActivity.startActivity(getActivity(), item.getId());
            }
        });
        iv_issue.setOnClickListener(v -> {
            // Publishing passes the same two checks and then opens LXCityActivity with no extras.
            if (!AllUtils.navToLogain(getActivity())) {
                return;
            }
            if (!AllUtils.isPayThreshold(getActivity())) {
                return;
            }
            LXCityActivity.openActivity(getActivity(),LXCityActivity.class,null);
        });
        // The filter button checks only navToLogain, not the pay threshold.
        tv_sx.setOnClickListener(v->{
            if (!AllUtils.navToLogain(getActivity())) {
                return;
            }
            // The current filter values travel in the bundle under the key "event", with 0 as the
            // first argument. setDestination acts only on events whose getTypeActivity() is 0.
            InviteChooseActivity.InviteChooseEvent1 inviteChooseEvent = new InviteChooseActivity.InviteChooseEvent1(0, videoAuth, gender, target, sort,type);
            Bundle bundle = new Bundle();
            bundle.putSerializable("event", inviteChooseEvent);
            InviteChooseActivity.openActivity(getActivity(), InviteChooseActivity.class, bundle);
        });

    }

    @Override
    protected void initData() {
        // Every first load starts at page 1 in refresh mode, which replaces any rows already in
        // the list.
        pageNum = 1;
        requestData(pageNum,Constants.REQUEST_TYPE_REFRESH);
    }

    /**
     * Builds a list header that holds an image banner and a three-column grid of six fixed cities,
     * then attaches it above the invitations. Tapping a city opens TravelInvitationListActivity
     * for that city's name.
     */
    private void initHeadView() {
        // The parent is passed only to get layout params. attachToRoot is false because the
        // adapter adds the view itself.
        View headView = getLayoutInflater().inflate(R.layout.layout_head_banner_2, (ViewGroup) recyclerView.getParent(), false);
        if (headView == null) {
            Log.e(TAG, "initHeadView: ---- ");
            return;
        }
        mBanner = headView.findViewById(R.id.banner);
        mBanner.setPointsIsVisible(true);
        mBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
            }
        });
        List list = new ArrayList<>();
        // Both inserts go to index 0, so the banner shows banner_2 first and banner_1 second. The
        // raw list holds resource ids, which Glide loads by position below.
        list.add(0, R.mipmap.banner_1);
        list.add(0, R.mipmap.banner_2);
        mBanner.setBannerData(R.layout.item_home_banner_1, list);
        mBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = view.findViewById(R.id.iv_banner);
                Glide.with(getActivity()).load(list.get(position)).into(imageView);
            }
        });
        //初始化头  城市列表
        RecyclerView headRecyclerView = headView.findViewById(R.id.recyclerView);
        // dp200 holds 5 dp converted to pixels. Applied to all four sides, it leaves 10 dp between
        // neighbouring cells and 5 dp at the grid edge.
        int dp200 = AllUtils.dp2px(getContext(), 5);
        headRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = dp200;
                outRect.top = dp200;
                outRect.left = dp200;
                outRect.right = dp200;
            }
        });
        List<ChickCityModel> mChiTangData = new ArrayList<>();
        mChiTangData.add(new ChickCityModel(R.mipmap.travel_citye_shangahai, "上海"));
        mChiTangData.add(new ChickCityModel(R.mipmap.travel_citye_chengdu, "成都"));
        mChiTangData.add(new ChickCityModel(R.mipmap.travel_citye_beijin, "北京"));
        mChiTangData.add(new ChickCityModel(R.mipmap.travel_citye_hangzhou, "杭州"));
        mChiTangData.add(new ChickCityModel(R.mipmap.travel_citye_shenzhen, "深圳"));
        mChiTangData.add(new ChickCityModel(R.mipmap.travel_citye_lijiang, "丽江"));
        TravelCityAdapter travelCityAdapter = new TravelCityAdapter(mChiTangData);
        headRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        headRecyclerView.setAdapter(travelCityAdapter);
        travelCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChickCityModel  chickCityModel = travelCityAdapter.getItem(position);
                // getCity() of the tapped model is the city name passed to the list screen.
                TravelInvitationListActivity.startActivity(getActivity(),chickCityModel.getCity());
            }
        });
        // Added to the shared adapter as a header above the invitation rows.
        adapter.addHeaderView(headView);
    }

    /**
     * Handles only events whose getTypeActivity() is 0. It copies all five filters, rebuilds the
     * summary text and reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDestination(InviteChooseActivity.InviteChooseEvent1 event) {
        if (event.getTypeActivity() == 0) {
            videoAuth = event.getVideoAuth();
            gender = event.getGender();
            target = event.getTarget();
            sort = event.getSort();
            type = event.getType();
            // Each part of the label ends with the three-character separator " · ". The gender
            // part is never empty, so the joined string is always at least three characters long
            // and cutting its last three characters cannot fail.
            String sort_time = "";
            if ("new".equals(sort)) {
                sort_time = "最新发布 · ";
            } else if ("near".equals(sort)) {
                sort_time = "离我最近 · ";
            }
            String gender_time = "";
            if (gender == Constants.SEX_MAN) {
                gender_time = "男 · ";
            } else if (gender == Constants.SEX_WOMAN) {
                gender_time = "女 · ";
            } else {
                gender_time = "全部 · ";
            }
            String video_time = "";
            if (videoAuth == 1) {
                video_time = "视频认证 · ";
            }
            String target_time = "";
            if (!TextUtils.isEmpty(target)) {
                target_time = " · " + target;
            }
            // Example: sort "new", gender SEX_MAN, videoAuth 1 and target "X" join to "最新发布 · 男 ·
            // 视频认证 · ". The trailing " · " is cut and " · X" is appended. With sort empty, any
            // other gender, videoAuth 0 and no target, the text is just "全部".
            sx_content.setText((sort_time + gender_time + video_time).substring(0, (sort_time + gender_time + video_time).length() - 3) + target_time);
            refreshData();
        }
    }

    private void refreshData() {
        pageNum = 1;
        requestData(pageNum, Constants.REQUEST_TYPE_REFRESH);
    }

    /**
     * Posts one query for a page of 10 rows, built from the current filter fields. isPullRefresh
     * chooses between replacing the list (REQUEST_TYPE_REFRESH) and appending to it
     * (REQUEST_TYPE_LOAD). The parameter pageNum shadows the field, which is why the callbacks
     * write TravelInvitationFragment.this.pageNum.
     */
    private void requestData(int pageNum,int isPullRefresh) {
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("pageNum",String.valueOf(pageNum));
        hashMap.put("pageSize",String.valueOf(10));
        // Which filter is sent depends on the viewer's own gender: SEX_MAN viewers send videoAuth,
        // and everyone else sends type.
        if(ReturnUtil.getGender(getContext())==Constants.SEX_MAN){
            hashMap.put("videoAuth",videoAuth+"");
        }else{
            hashMap.put("type",type+"");
        }
        hashMap.put("gender",gender+"");
        // An empty sort or target is left out of the query rather than sent as an empty string.
        if(!TextUtils.isEmpty(sort)){
            hashMap.put("order",sort+"");
        }
        if(!TextUtils.isEmpty(target)){
            hashMap.put("target",target);
        }
        OkGoBase.postHeadNetInfo(getContext(), "https://app.example//app/invite/inviteList", hashMap, new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), data, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        LogUtils.e(TAG,data);
                        PlaymateModel playmateModel = GsonUtils.fromJson(data,PlaymateModel.class);
                        // During load-more, a missing or empty page rolls pageNum back and marks
                        // that there is no more data. For example, an empty page 3 sets pageNum
                        // back to 2, so the next load asks for page 3 again. The early return
                        // keeps addData below from running on a null model.
                        if(null == playmateModel || null == playmateModel.getData() || CheckUtil.isEmpty(playmateModel.getData().getData())){
                            if(isPullRefresh == Constants.REQUEST_TYPE_LOAD){
                                TravelInvitationFragment.this.pageNum -= 1;
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                                return;
                            }
                            main_que.setVisibility(View.GONE);
                            mRefreshLayout.finishRefresh();
                        }
                        // Refresh replaces the list. setNewData receives null when the model or
                        // its data is missing, which clears the rows.
                        if(isPullRefresh == Constants.REQUEST_TYPE_REFRESH){
                            if(null != playmateModel && null !=playmateModel.getData() && null !=playmateModel.getData().getData()&&playmateModel.getData().getData().size()>0){
                                main_que.setVisibility(View.GONE);
                            }else{
                                main_que.setVisibility(View.VISIBLE);
                            }
                            adapter.setNewData(null != playmateModel && null != playmateModel.getData() ? playmateModel.getData().getData() : null);
                            mRefreshLayout.finishRefresh();
                        }else{
                            // Reached only with a non-empty page, because the empty load case has
                            // already returned.
                            adapter.addData(playmateModel.getData().getData());
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        LogUtils.e(TAG,"msg:"+msg);
                        ToastUtils.showShort(msg);
                        // On a business failure the message is toasted. A refresh just stops,
                        // while a load-more also returns pageNum to the previous page.
                        if(isPullRefresh==Constants.REQUEST_TYPE_REFRESH){
                            mRefreshLayout.finishRefresh(); //刷新失败
                        }else{
                            TravelInvitationFragment.this.pageNum -= 1;
                            mRefreshLayout.finishLoadMore(); //加载失败
                        }
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LogUtils.e(TAG,"e:"+e);
                // On a transport error the spinner is stopped and a failed load-more returns to
                // the previous page; the list keeps its current content.
                if(isPullRefresh==Constants.REQUEST_TYPE_REFRESH){
                    mRefreshLayout.finishRefresh(); //刷新失败
                }else{
                    TravelInvitationFragment.this.pageNum -= 1;
                    mRefreshLayout.finishLoadMore(); //加载失败
                }
            }
        });
    }

    /**
     * 删除
     * @param inviteId
     */
    private void postDelTravel(String inviteId){
        // Sends the invitation id as "inviteId". A success reloads from page 1 so the deleted row
        // disappears; a failure only shows the message.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("inviteId",inviteId);
        OkGoBase.postHeadNetInfo(getContext(), "https://app.example//app/invite/delInvite", hashMap, new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), data, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        showToast("删除成功");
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
                // A transport error gets no toast here, and the list is not reloaded.
                super.onError(call, response, e);
            }
        });
    }


}

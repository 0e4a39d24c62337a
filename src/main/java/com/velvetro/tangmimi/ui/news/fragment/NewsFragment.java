/*
 * Shows the messages tab: a two-column grid of message categories above an embedded conversation
 * list, or a not-logged-in panel instead. initView sets up the grid, its spacing and its click
 * handling, and mounts ConversationFragment into framelayout. initData then uses
 * ReturnUtil.getMain to pick a branch: it either reveals ll_data and loads the categories through
 * postNotice, or shows the login prompt. postNotice observes the activity-scoped HomeViewModel and
 * pushes each non-null result into systemAdapter. Tapping a category reports it as read to the
 * server via redMessage, opens that category's activity and clears its local unread count.
 */
package com.velvetro.tangmimi.ui.news.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.BaseFragment;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.home.viewmodel.HomeViewModel;
import com.velvetro.tangmimi.ui.login.activity.AccountActivity;
import com.velvetro.tangmimi.ui.news.activity.ApplicationInformationActivity;
import com.velvetro.tangmimi.ui.news.activity.EvaluationNoticeActiviy;
import com.velvetro.tangmimi.ui.news.activity.InteractionActivity;
import com.velvetro.tangmimi.ui.news.activity.SystemActivity;
import com.velvetro.tangmimi.ui.news.model.SystemInfo;
import com.velvetro.tangmimi.ui.news.view.SystemAdapter;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class NewsFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    //未登入
    @BindView(R.id.layout_not_login)
    ConstraintLayout layout_not_login;
    /**
     * Starts false and is not changed in this class; its value is copied into the Bundle under key
     * "xiaoxi" for every category activity opened from the grid.
     */
    boolean xiaoxi = false;
    SystemAdapter systemAdapter;


   /**
    * Dark status-bar icons so they stay visible over this tab's light top area.
    */
   @Override
   public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initView(View view) {
        // Starts with no data; postNotice fills it once the view model delivers a result.
        systemAdapter = new SystemAdapter(null);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        /*
         * 设置两列网格的间距
         */
        int dpPadding = AllUtils.dp2px(getContext(), 8);
        // With dpPadding as p pixels, even adapter positions (left column) get left 2p and right
        // p, and odd positions get left p and right 2p. So both outer edges are 2p and the gap
        // between columns is p+p = 2p, and top and bottom p each also make rows 2p apart. A view
        // being removed reports position -1, and since -1 % 2 is -1 in Java it takes the
        // right-column branch.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                outRect.bottom = dpPadding;
                outRect.top = dpPadding;
                if (position % 2 == 0) {//左边位置
                    outRect.left = dpPadding * 2;
                    outRect.right = dpPadding;
                } else {//右边位置
                    outRect.left = dpPadding;
                    outRect.right = dpPadding * 2;
                }

            }
        });
        mRecyclerView.setAdapter(systemAdapter);
        // Clicks are ignored whenever AllUtils.navToLogain returns false, so nothing is marked
        // read or opened.
        systemAdapter.setOnItemClickListener((adapter, mview, position) -> {
            if(!AllUtils.navToLogain(getContext())){
                return;
            }
            SystemInfo.DataBean item = systemAdapter.getItem(position);
            if(item==null)return;
            // Types 1–4 map to system, interaction, application and review notices. Each one first
            // reports the type as read, then opens its own activity with the same bundle. Any
            // other type sends no request and opens nothing.
            int messageType = item.getMessageType();
            Bundle bundle = new Bundle();
            bundle.putBoolean("xiaoxi", xiaoxi);
            switch (messageType) {
                case 1:
                    redMessage(1);
                    SystemActivity.openActivity(getActivity(), SystemActivity.class, bundle);
                    break;
                case 2:
                    redMessage(2);
                    InteractionActivity.openActivity(getActivity(), InteractionActivity.class, bundle);
                    break;
                case 3:
                    redMessage(3);
                    ApplicationInformationActivity.openActivity(getActivity(), ApplicationInformationActivity.class, bundle);
                    break;
                case 4:
                    redMessage(4);
                    EvaluationNoticeActiviy.openActivity(getActivity(), EvaluationNoticeActiviy.class, bundle);
                    break;
            }
            // Runs for every type, including unmatched ones, and rebinds the whole grid so the
            // cleared badge disappears.
            item.setReadNum(0);
            systemAdapter.notifyDataSetChanged();

        });
        // The child fragment manager scopes the conversation list to this fragment, and replace()
        // swaps out any fragment already in framelayout.
        ConversationFragment conversationFragment = ConversationFragment.newInstance();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.framelayout, conversationFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void initData() {
        // Only the logged-in branch loads data; the other branch wires the login button and sets
        // the panel's title text instead.
        if (ReturnUtil.getMain(getActivity())) {
            layout_not_login.setVisibility(View.GONE);
            ll_data.setVisibility(View.VISIBLE);
            postNotice();
        } else {
            layout_not_login.setVisibility(View.VISIBLE);
            ll_data.setVisibility(View.GONE);
            View goLogin = layout_not_login.findViewById(R.id.goLogin);
            View mTV = layout_not_login.findViewById(R.id.mTV);
            goLogin.setOnClickListener(view -> {
                AccountActivity.startActivity(getActivity());
            });
            ((TextView) mTV).setText("消息");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void postNotice() {
        // The view model is scoped to the host activity, so it is shared with other fragments of
        // that activity. The observer is registered before postMessageList runs so the result of
        // this request reaches the adapter; null results are ignored.
        HomeViewModel viewModel = ViewModelProviders.of(getActivity()).get(HomeViewModel.class);
        viewModel.getSystemInfo().observe(this, systemInfo -> {
            if (systemInfo != null) {
                systemAdapter.setNewData(systemInfo.getData());
            }
        });
        viewModel.postMessageList((BaseActivity) getActivity());
    }

    /**
     * Sends the type as a string (type 3 becomes "3") under "messageType". A successful reply is
     * ignored; a reply that ReturnUtil.isOk rejects shows its message as a toast, and transport
     * errors go to the callback's default handling.
     */
    private void redMessage(int type) {
        HashMap<String, String> rparams = new HashMap<>();
        rparams.put("messageType", type + "");
        //messageType：1系统通知、2互动、3申请、4审核通知
        OkGoBase.postHeadNetInfo(getContext(), "https://app.example//app/message/readMessage", rparams, new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), data, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String resData) {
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

}

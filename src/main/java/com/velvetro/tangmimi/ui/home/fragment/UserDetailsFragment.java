/*
 * Shows one user's profile details as title and content rows, plus an optional horizontal gift
 * strip. The fragment makes no request of its own. initData attaches to the activity-scoped
 * UserDetailsNewViewModel, and setUIData turns each UserDetailNewInfo it posts into views. addView
 * inflates each row and appends it to the bound linearLayout, so rows appear in the order
 * setUIData adds them.
 */
package com.velvetro.tangmimi.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseFragment;
import com.velvetro.tangmimi.ui.home.adapter.UserGiftAdapter;
import com.velvetro.tangmimi.ui.home.model.UserDetailModel;
import com.velvetro.tangmimi.ui.home.model.UserDetailNewInfo;
import com.velvetro.tangmimi.ui.home.viewmodel.UserDetailsNewViewModel;

public class UserDetailsFragment extends BaseFragment {
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.recyclerViewGift)
    RecyclerView recyclerViewGift;

    @BindView(R.id.ll_gift)
    LinearLayout ll_gift;

    public static UserDetailsFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("userId", id);
        UserDetailsFragment fragment = new UserDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void initData() {
        // Because the view model is scoped to the activity, this fragment shares one instance, and
        // the same posted profile, with any other fragment of that activity that requests it.
        UserDetailsNewViewModel mUserDetailsNewViewModel = ViewModelProviders.of(getActivity()).get(UserDetailsNewViewModel.class);
        // The fragment is passed as lifecycle owner, so setUIData only receives updates while the
        // fragment's lifecycle is active.
        mUserDetailsNewViewModel.getUserDetailNewInfoEvent().observe(this, this::setUIData);
    }

    private void setUIData(UserDetailNewInfo userDetailNewInfo) {

        // Age is always added, with 岁 appended, so an age of 25 shows as "25岁". Each later field
        // is added only when TextUtils.isEmpty is false, that is, when it is neither null nor
        // zero-length.
        addView("年龄", userDetailNewInfo.getData().getAge() + "岁");

        if (!TextUtils.isEmpty(userDetailNewInfo.getData().getFeeling())) {
            addView("情感状态", userDetailNewInfo.getData().getFeeling());
        }

        if (!TextUtils.isEmpty(userDetailNewInfo.getData().getOccupation())) {
            addView("职业", userDetailNewInfo.getData().getOccupation());
        }

        if (!TextUtils.isEmpty(userDetailNewInfo.getData().getCityName())) {
            addView("常住地", userDetailNewInfo.getData().getCityName());
        }

        if (!TextUtils.isEmpty(userDetailNewInfo.getData().getRelation())) {
            addView("想要寻求", userDetailNewInfo.getData().getRelation());
        }

        if (!TextUtils.isEmpty(userDetailNewInfo.getData().getIncome())) {
            addView("年收入", userDetailNewInfo.getData().getIncome());
        }

        if (!TextUtils.isEmpty(userDetailNewInfo.getData().getHeight())) {
            addView("身高", userDetailNewInfo.getData().getHeight());
        }

        if (!TextUtils.isEmpty(userDetailNewInfo.getData().getWeight())) {
            addView("体重", userDetailNewInfo.getData().getWeight());
        }

        if (!TextUtils.isEmpty(userDetailNewInfo.getData().getDrive())) {
            addView("是否开车", userDetailNewInfo.getData().getDrive());
        }

        if (!TextUtils.isEmpty(userDetailNewInfo.getData().getDrink())) {
            addView("是否喝酒", userDetailNewInfo.getData().getDrink());
        }

        // The gift strip shows only for a non-null, non-empty gift list. Otherwise ll_gift is set
        // to GONE, so it takes no space.
        if (null != userDetailNewInfo.getData().getGiftList() &&
                userDetailNewInfo.getData().getGiftList().size() > 0){
            //礼物
            ll_gift.setVisibility(View.VISIBLE);
            // A horizontal LinearLayoutManager lays the gifts out in one scrolling row. A new
            // manager and a new UserGiftAdapter are set on each call.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerViewGift.setLayoutManager(linearLayoutManager);
            recyclerViewGift.setItemAnimator(new DefaultItemAnimator());
            UserGiftAdapter userGiftAdapter = new UserGiftAdapter(userDetailNewInfo.getData().getGiftList());
            recyclerViewGift.setAdapter(userGiftAdapter);
            for (UserDetailModel.DataBean.giftListBean gift: userDetailNewInfo.getData().getGiftList()) {
                gift.getGiftNum();
            }
        }else {
            ll_gift.setVisibility(View.GONE);
        }

    }

    /**
     * Inflates one layout_user_details_item row, fills its title and content TextViews and appends
     * it at the end of linearLayout, so call order is display order.
     */
    private void addView(String title, String content){
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_user_details_item, null, false);
        ((TextView) itemView.findViewById(R.id.title)).setText(title);
        ((TextView) itemView.findViewById(R.id.content)).setText(content);
        linearLayout.addView(itemView);
    }

    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_user_details;
    }
}

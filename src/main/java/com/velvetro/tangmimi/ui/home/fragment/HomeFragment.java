/*
 * Builds the home screen: three recommendation pages in a pager that cannot be swiped, driven by a
 * tab strip, plus a horizontal strip of liked traits that is filled from an activity-scoped
 * HomeViewModel. Tab taps on any page but index 1 are gated. If getMain is false, the login
 * overlay is shown. Otherwise a switch status, cached on App or fetched, decides the next step. An
 * "adopt" status goes through getRZData into setShowView, which either opens the page or covers it
 * with a membership or video-authentication overlay chosen by gender and account flags. An app-bar
 * listener switches the toolbar background and scrim as the header collapses.
 */
package com.velvetro.tangmimi.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.BaseFragment;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.ModelFactory;
import com.velvetro.tangmimi.base.MsgS;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.home.activity.HomeChooseManActivity;
import com.velvetro.tangmimi.ui.home.activity.HomeChooseWomanActivity;
import com.velvetro.tangmimi.ui.home.adapter.HomeFragmentTabAdapter;
import com.velvetro.tangmimi.ui.home.adapter.HomeLikeTraitsAdapter;
import com.velvetro.tangmimi.ui.home.business.HomeBusiness;
import com.velvetro.tangmimi.ui.home.viewmodel.HomeViewModel;
import com.velvetro.tangmimi.ui.login.activity.AccountActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.HimLikeTraitDetail;
import com.velvetro.tangmimi.ui.mycenter.activity.TraitsDetailActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.TraitsListActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.VipCenterActivity;
import com.velvetro.tangmimi.ui.mycenter.buiness.SwitchBusiness;
import com.velvetro.tangmimi.ui.mycenter.buiness.UserBusiness;
import com.velvetro.tangmimi.ui.mycenter.model.TraitsListItemBean;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.BlurringView;
import com.velvetro.tangmimi.widget.NoScrollViewPager;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Description: <首页><br>
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.main_not_vip_authentication)
    View main_not_vip_authentication;
    @BindView(R.id.coordinator)
    View cl_all;
    @BindView(R.id.main_not_login)
    View main_not_login;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.mCoolapsingToolbar)
    CollapsingToolbarLayout mCoolapsingToolbar;
    @BindView(R.id.traits_like_recyclerview)
    RecyclerView traitsLikeRecyclerview;
    @BindView(R.id.blurring_view)
    BlurringView mBlurringView;
    @BindView(R.id.toolbar)
    View bar_bg;

    /**
     * Holds the pager's pages in tab order. Index 1 is the page every user may open.
     */
    List<RecommendFragment> list = new ArrayList<>();
    private boolean mIsLinearManager = false;
    HomeLikeTraitsAdapter homeLikeTraitsAdapter;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    @Override
    protected int getRootViewLayout() {
        return R.layout.home_fragment;
    }

    @Override
    protected void initView(View view) {
        initHeadView();
        // The order of these adds fixes the tab positions: "near" is 0, "up" is 1 and "new" is 2.
        // Every gate below checks those indexes.
        list.add(RecommendFragment.newInstance("near", mIsLinearManager));
        list.add(RecommendFragment.newInstance("up", mIsLinearManager));
        list.add(RecommendFragment.newInstance("new", mIsLinearManager));
        mViewPager.setScrollable(false);
        mViewPager.setAdapter(new HomeFragmentTabAdapter(getChildFragmentManager(), list, getResources().getStringArray(R.array.array_home_tag)));
        mTabLayout.setViewPager(mViewPager);
        // A limit of 3 covers both other pages, so none of the three pages is torn down when the
        // user switches tabs.
        mViewPager.setOffscreenPageLimit(3);
        // The pager opens on index 1, the only page that no check ever blocks.
        mViewPager.setCurrentItem(1);
        mTabLayout.setShowSetCurrentItem(false);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (ReturnUtil.getMain(getContext())) {
                    if (position != 1) {
                        // A cached status skips the network call. A non-"adopt" status lets any
                        // page open and clears both overlays.
                        if (App.getInstance().msgS4 != null) {
                            if ("adopt".equals(App.getInstance().msgS4.getData())) {
                                getRZData(position);
                            } else {
                                main_not_login.setVisibility(View.GONE);
                                main_not_vip_authentication.setVisibility(View.GONE);
                                mViewPager.setCurrentItem(position);
                            }
                        } else {
                            // With no cached msgS4, the status is fetched with "4". A non-"adopt"
                            // answer hides the overlays and switches the page, like the cached
                            // branch.
                            ModelFactory.getModel(SwitchBusiness.class).postVisitorControl((BaseActivity) getActivity(), "4", false, new HttpCallBack<MsgS>() {
                                @Override
                                public void onSuccess(MsgS msgS) {
                                    if ("adopt".equals(msgS.getData())) {
                                        getRZData(position);
                                    } else {
                                        main_not_login.setVisibility(View.GONE);
                                        main_not_vip_authentication.setVisibility(View.GONE);
                                        mViewPager.setCurrentItem(position);
                                    }
                                }

                                @Override
                                public void onFailure(String msg) {
                                    // On failure the pager is left where it was, and neither
                                    // overlay changes.
                                    super.onFailure(msg);
                                }
                            });
                        }
                    } else {
                        mViewPager.setCurrentItem(position);
                        main_not_login.setVisibility(View.GONE);
                        main_not_vip_authentication.setVisibility(View.GONE);
                    }
                } else {
                    // When getMain is false, pages 0 and 2 show the login overlay and do not
                    // switch. Page 1 still opens.
                    if (position != 1) {
                        main_not_login.setVisibility(View.VISIBLE);
                        main_not_vip_authentication.setVisibility(View.GONE);
                    } else {
                        mViewPager.setCurrentItem(position);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        intUI();
    }

    private void intUI() {
        // Sets the collapse threshold in pixels: a 430dp header, minus the 44dp toolbar, the
        // status bar height and 10dp. For example, at density 3 with a 72px status bar this gives
        // 1290 - 132 - 72 - 30 = 1056. The int sum is turned into a float by adding 0.0F.
        final Float jili = ConvertUtils.dp2px(430) - ConvertUtils.dp2px(44) - ScreenUtil.getStatusBarHeight() - ConvertUtils.dp2px(10) + 0.0F;
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The background snaps between fully clear and fully opaque with no fade. An
                // offset of -1100 against a threshold of 1056 gives 1.04, so the bar turns opaque.
                // An offset of -1000 gives 0.95, so it stays clear.
                if (-verticalOffset / jili > (float) 1) {

                    bar_bg.setAlpha(1);

                } else {
                    bar_bg.setAlpha(0);
                }
                // The white scrim is set only once the bar is fully collapsed, when the absolute
                // offset reaches the total scroll range. A partial or zero offset removes it.
                if (verticalOffset == 0) {
                    mCoolapsingToolbar.setContentScrim(null);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    mCoolapsingToolbar.setContentScrimResource(R.color.white);
                } else {
                    mCoolapsingToolbar.setContentScrim(null);
                }
            }
        });
    }

    /**
     * Uses the status cached in App.msgSVipLogin when there is one. Otherwise it asks
     * HomeBusiness.postUserCount for "near" and passes the answer's data on. Either way
     * setShowView makes the final decision for the tapped position.
     */
    private void getRZData(final int position) {
        if (App.getInstance().msgSVipLogin != null) {
            setShowView(App.getInstance().msgSVipLogin.getData(), position);
        } else {
            ModelFactory.getModel(HomeBusiness.class).postUserCount((BaseActivity) getActivity(), "near", new HttpCallBack<MsgS>() {
                @Override
                public void onSuccess(MsgS msgS) {
                    setShowView(msgS.getData(), position);
                }
            });
        }

    }

    @Override
    protected void initData() {
        // The ViewModel is scoped to the activity, so its trait data is shared with other
        // fragments of that activity.
        HomeViewModel homeViewModel = ViewModelProviders.of(getActivity()).get(HomeViewModel.class);
        // This local list shadows the pager field and is the one object handed to the adapter on
        // every update.
        List<TraitsListItemBean.DataBean.ListBean> list = new ArrayList<>();
        list.add(new TraitsListItemBean.DataBean.ListBean());
        // This one-shot flag, held in an AtomicBoolean so the lambda can change it, makes only the
        // first delivery scroll past the head item to position 1. Later refreshes leave the user's
        // scroll position alone.
        AtomicBoolean ab = new AtomicBoolean(true);
        // The callback relies on homeLikeTraitsAdapter, which initHeadView creates during
        // initView. It is tied to this fragment's lifecycle.
        homeViewModel.getHomeLikeTraitsEvent().observe(this, raitsListBean -> {
            // Each delivery rebuilds the list from scratch: one blank bean at the head, then the
            // fresh data. This keeps the head item and the following positions stable.
            list.clear();
            homeLikeTraitsAdapter.notifyDataSetChanged();
            list.add(new TraitsListItemBean.DataBean.ListBean());
            list.addAll(raitsListBean.getData());
            homeLikeTraitsAdapter.setNewData(list);
            if (ab.get()) {
                ab.set(false);
                traitsLikeRecyclerview.scrollToPosition(1);
            }
        });
        // The request is made after the observer is registered, so its result reaches the strip.
        homeViewModel.postHomeLikeTraits((BaseActivity) getActivity());
    }


    private void initHeadView() {
        // The adapter starts with no data. initData fills it once the ViewModel delivers.
        homeLikeTraitsAdapter = new HomeLikeTraitsAdapter(null);
        homeLikeTraitsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // If navToLogain returns false, the click stops here.
            if (!AllUtils.navToLogain(getActivity())) {
                return;
            }
            TraitsListItemBean.DataBean.ListBean listBean = homeLikeTraitsAdapter.getItem(position);
            if (listBean == null) {
                return;
            }
            // Items with type 0 are not opened.
            if (listBean.getItemType() == 0) {
                return;
            }
            // The user's gender number is joined with "" to make a string, then compared with the
            // bean's gender string. For example, gender 2 becomes "2" and matches a bean whose
            // gender is "2".
            if ((ReturnUtil.getGender(getActivity()) + "").equals(listBean.getGender())) {
                HimLikeTraitDetail.start(getActivity(),listBean);
            }else{
                //性别不同
                TraitsDetailActivity.start(getActivity(), TraitsDetailActivity.TYPE_OTHER, 2, false, listBean);
            }

        });
        traitsLikeRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        traitsLikeRecyclerview.setAdapter(homeLikeTraitsAdapter);
    }


    @OnClick({R.id.iv_sifting, R.id.colose_not_vip, R.id.ll_like_traits})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sifting:
                if (!AllUtils.navToLogain(getActivity())) {
                    return;
                }
                // Opens the chooser for the opposite gender: a SEX_MAN user gets the woman
                // chooser, and anyone else gets the man chooser.
                if (ReturnUtil.getGender(getContext()) == Constants.SEX_MAN) {
                    HomeChooseWomanActivity.openActivity(getActivity(), HomeChooseWomanActivity.class, null);
                } else {
                    HomeChooseManActivity.openActivity(getActivity(), HomeChooseManActivity.class, null);
                }
                break;
            case R.id.colose_not_vip:
                // Only the overlay is hidden. The pager stays on the page it was already showing.
                main_not_vip_authentication.setVisibility(View.GONE);
                break;
            case R.id.ll_like_traits:
                // Gathers the ids of every item now in the strip, including the blank head bean.
                // The HashSet drops any duplicate ids.
                HashSet<String> set = new HashSet<>();
                for (TraitsListItemBean.DataBean.ListBean like : homeLikeTraitsAdapter.getData()) {
                    set.add(like.getId());
                }
                // Asks the trait list to show the opposite gender, along with the ids already in
                // the strip.
                TraitsListActivity.start(getActivity(),true,false,ReturnUtil.getGender(getContext()).intValue() == Constants.SEX_MAN ? Constants.SEX_WOMAN : Constants.SEX_MAN,set);
                break;
            default:
                break;
        }
    }


    /**
     * Decides whether a gated tab opens. Position 1 always opens. When getMain is false, the login
     * overlay is shown. Gender 1 needs type 1, and any other gender needs video auth 1. Failing
     * either check shows the matching overlay and leaves the pager where it was.
     */
    private void setShowView(String s, int position) {
        if (position == 1) {
            mViewPager.setCurrentItem(position);
        } else {
            if (ReturnUtil.getMain(getContext())) {
                // Gender value 1 is checked against the membership type. Every other value is
                // checked against video authentication.
                if (ReturnUtil.getGender(getContext()) == 1) {
                    if (ReturnUtil.getType(getContext()) == 1) {
                        main_not_vip_authentication.setVisibility(View.GONE);
                        mViewPager.setCurrentItem(position);
                    } else {
                        // The overlay is made visible before its content is filled in. Unlike the
                        // authentication branch, this one blurs the background only for position
                        // 0.
                        main_not_vip_authentication.setVisibility(View.VISIBLE);
                        ((ImageView) main_not_vip_authentication.findViewById(R.id.img)).setImageResource(R.mipmap.icon_default_dialog_vip);
                        ((TextView) main_not_vip_authentication.findViewById(R.id.text1)).setText("为防止不必要的打扰\n仅对正式会员开放");
                        // Only position 0 shows the address row. It shows the mapped city with
                        // every "市" character removed, or an empty string when no city is stored.
                        if (position == 0) {
                            ((LinearLayout) main_not_vip_authentication.findViewById(R.id.addressLl)).setVisibility(View.VISIBLE);
                            if (mBlurringView != null) {
                                mBlurringView.setBlurredView(cl_all, mBlurringView.getMeasuredHeight());
                                mBlurringView.invalidate();
                            }
                            ((TextView) main_not_vip_authentication.findViewById(R.id.addressTv)).setText(ReturnUtil.getMapCity(getContext()) != null ? ReturnUtil.getMapCity(getContext()).replaceAll("市", "") : "");

                        } else {
                            (main_not_vip_authentication.findViewById(R.id.addressLl)).setVisibility(View.GONE);
                        }
                        ((TextView) main_not_vip_authentication.findViewById(R.id.goVip)).setText("开通会员");
                        // The click listener is reassigned on each call, replacing the one from
                        // any earlier call.
                        main_not_vip_authentication.findViewById(R.id.goVip).setOnClickListener(v -> {
                            VipCenterActivity.openActivity(getActivity(), VipCenterActivity.class, null);
                        });
                        if (position == 0) {
                            ((TextView) main_not_vip_authentication.findViewById(R.id.text2)).setVisibility(View.VISIBLE);
                            ((TextView) main_not_vip_authentication.findViewById(R.id.text3)).setText("共有");
                        } else {
                            ((TextView) main_not_vip_authentication.findViewById(R.id.text2)).setVisibility(View.GONE);
                            ((TextView) main_not_vip_authentication.findViewById(R.id.text3)).setText("本周新增");
                        }
                        ((TextView) main_not_vip_authentication.findViewById(R.id.text4)).setText("位优质女生");
                    }
                } else {
                    // For any gender other than 1, a video-auth value of 1 opens the page
                    // directly.
                    if (ReturnUtil.getVideoAuth(getContext()) == 1) {
                        main_not_vip_authentication.setVisibility(View.GONE);
                        mViewPager.setCurrentItem(position);
                    } else {
                        ((ImageView) main_not_vip_authentication.findViewById(R.id.img)).setImageResource(R.mipmap.icon_default_dialog_rz);
                        ((TextView) main_not_vip_authentication.findViewById(R.id.text1)).setText("为防止不必要的打扰\n仅对视频认证用户开放");
                        if (position == 0) {
                            ((LinearLayout) main_not_vip_authentication.findViewById(R.id.addressLl)).setVisibility(View.VISIBLE);
                            ((TextView) main_not_vip_authentication.findViewById(R.id.addressTv)).setText(ReturnUtil.getMapCity(getContext()) != null ? ReturnUtil.getMapCity(getContext()).replaceAll("市", "") : "");

                        } else {
                            (main_not_vip_authentication.findViewById(R.id.addressLl)).setVisibility(View.GONE);

                        }
                        ((TextView) main_not_vip_authentication.findViewById(R.id.goVip))
                                .setText("立即认证");
                        main_not_vip_authentication.findViewById(R.id.goVip).setOnClickListener(v -> {

                            // The button starts video authentication through UserBusiness.
                            ModelFactory.getModel(UserBusiness.class).toVideoAuthentication((BaseActivity) getActivity(), true);
                        });

                        main_not_vip_authentication.setVisibility(View.VISIBLE);
                        // This branch blurs the coordinator behind the overlay for positions 0 and
                        // 2 alike, using the blur view's measured height.
                        if (mBlurringView != null) {
                            mBlurringView.setBlurredView(cl_all, mBlurringView.getMeasuredHeight());
                            mBlurringView.invalidate();
                        }
                        // Position 0 shows text2 and one label for text3. The other gated page
                        // hides text2 and uses a different label.
                        if (position == 0) {
                            ((TextView) main_not_vip_authentication.findViewById(R.id.text2)).setVisibility(View.VISIBLE);
                            ((TextView) main_not_vip_authentication.findViewById(R.id.text3)).setText("共有");
                        } else {
                            ((TextView) main_not_vip_authentication.findViewById(R.id.text2)).setVisibility(View.GONE);
                            ((TextView) main_not_vip_authentication.findViewById(R.id.text3)).setText("本周新增");
                        }
                        ((TextView) main_not_vip_authentication.findViewById(R.id.text4)).setText("位优质用户");

                    }
                }
            } else {
                // When getMain is false, the VIP overlay is replaced by the login overlay, whose
                // button opens AccountActivity and whose mTV text is hidden.
                main_not_vip_authentication.setVisibility(View.GONE);
                main_not_login.setVisibility(View.VISIBLE);
                main_not_login.findViewById(R.id.goLogin).setOnClickListener(v -> {
                    AccountActivity.startActivity(getActivity());
                });
                main_not_login.findViewById(R.id.mTV).setVisibility(View.GONE);
            }
        }
    }
}

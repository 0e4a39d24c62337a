/*
 * Shows the signed-in user's own profile page (avatar, nickname, age, coin balance, car and video
 * verification badges, VIP state, photo strip, traits and hobby tags) and sends taps on its
 * sections to the related screens. When ReturnUtil.getMain is true, initData observes the
 * activity-scoped HomeViewModel's MeModel LiveData, and each emission is stored and repainted
 * through init; otherwise a not-logged-in layout with a login button replaces the scroll view.
 * postPersonalInfo asks the ViewModel to fetch again; sticky BeanImageDelete EventBus events and a
 * finished album upload both call it, so fresh data comes back through the same observer. Adding
 * photos runs picture selector, onActivityResult, postImgs (fetch upload credentials, upload
 * through OssUtils), postUpdateheadimg (register the comma-joined URLs), then a refresh. Label
 * names from UserDetailsNewViewModel are cached as one comma-joined string that seeds the label
 * dialog.
 */
package com.velvetro.tangmimi.ui.mycenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.BaseFragment;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.ModelFactory;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.ui.MainActivity;
import com.velvetro.tangmimi.ui.OssUtils;
import com.velvetro.tangmimi.ui.home.business.UserDetailsNewBusiness;
import com.velvetro.tangmimi.ui.home.model.LabelInfo;
import com.velvetro.tangmimi.ui.home.viewmodel.HomeViewModel;
import com.velvetro.tangmimi.ui.home.viewmodel.UserDetailsNewViewModel;
import com.velvetro.tangmimi.ui.login.activity.AccountActivity;
import com.velvetro.tangmimi.ui.login.activity.ChooseEntertainmentListActivity;
import com.velvetro.tangmimi.ui.login.model.UserHappyModelInfo;
import com.velvetro.tangmimi.ui.mycenter.activity.CarAuthenticationActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.CoinRechargeActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.EditingPersonalDataActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.MyInviteActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.MyPhotosActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.MyfollowListActviity;
import com.velvetro.tangmimi.ui.mycenter.activity.SetActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.TraitsDetailActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.TraitsListActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.UserTrackActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.VideoAuthenticationActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.VipCenterActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.VisitorListActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.WalletActivity;
import com.velvetro.tangmimi.ui.mycenter.buiness.UserBusiness;
import com.velvetro.tangmimi.ui.mycenter.model.BeanImageDelete;
import com.velvetro.tangmimi.ui.mycenter.model.MeModel;
import com.velvetro.tangmimi.ui.mycenter.model.OssInfo;
import com.velvetro.tangmimi.ui.mycenter.model.TraitsListItemBean;
import com.velvetro.tangmimi.ui.mycenter.view.EditingPersinalAlbumAdapter;
import com.velvetro.tangmimi.ui.mycenter.view.UserHaveTraitsAdapter;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.RoundImageView;
import com.velvetro.tangmimi.widget.RoundTextView;
import com.velvetro.tangmimi.widget.SetLabelDialog;
import com.velvetro.tangmimi.widget.flowlayout.FlowLayout;
import com.velvetro.tangmimi.widget.flowlayout.TagAdapter;
import com.velvetro.tangmimi.widget.flowlayout.TagFlowLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment {
    @BindView(R.id.edit)
    ImageView edit;
    @BindView(R.id.iv_avatar)
    RoundImageView iv_avatar;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_age)
    RoundTextView tv_age;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.ye)
    TextView ye;
    @BindView(R.id.clrz)
    ImageView clrz;
    @BindView(R.id.sprz)
    ImageView sprz;
    @BindView(R.id.vip_type)
    ImageView vip_type;
    @BindView(R.id.set)
    ImageView set;
    @BindView(R.id.recyclerViewXc)
    RecyclerView recyclerViewXc;
    @BindView(R.id.xc_more)
    LinearLayout xc_more;
    @BindView(R.id.ll_traits)
    LinearLayout ll_traits;
    @BindView(R.id.ll_not_data_traits)
    LinearLayout ll_not_data_traits;
    @BindView(R.id.traits_recyclerview)
    RecyclerView traitsRecyclerview;
    @BindView(R.id.ll_dt)
    LinearLayout ll_dt;
    @BindView(R.id.ll_lx)
    LinearLayout ll_lx;
    @BindView(R.id.ll_skgw)
    LinearLayout ll_skgw;
    @BindView(R.id.roundTextView)
    RoundTextView roundTextView;
    @BindView(R.id.ll_gz)
    LinearLayout ll_gz;
    @BindView(R.id.layout_not_login)
    ConstraintLayout layout_not_login;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tagFlowLayout)
    TagFlowLayout mTagFlowLayout;
    /**
     * Built anew in init, and only when the locally stored hobby string is non-empty. The moreTag
     * button only becomes visible through the flow-more listener that init installs in the same
     * pass, so a tap on it finds an adapter already assigned.
     */
    TagAdapter mTagAdapter;
    @BindView(R.id.moreTag)
    TextView moreTag;
    @BindView(R.id.cl_header_update)
    ConstraintLayout cl_header_update;
    @BindView(R.id.tv_update_header)
    TextView tv_update_header;

    /**
     * Latest profile, set by the LiveData observer or by the fresh fetch in the video-verification
     * branch. It is null until the first emission, which is why most click branches check it and
     * getData() before reading fields.
     */
    MeModel meModel;


    EditingPersinalAlbumAdapter mAlbumAdapter;
    /**
     * 特质
     */
    UserHaveTraitsAdapter userTraitsAdapter;
    /**
     * Holds only the server's album photos, without the "add" placeholder. The album click
     * listener indexes into this list, while setList builds the separate list the adapter actually
     * displays.
     */
    List<MeModel.DataBean.UserAlbumBean> list = new ArrayList<>();

    /**
     * Assigned only in the logged-in branch of initData. postPersonalInfo checks it for null, so
     * refresh requests do nothing when the user is not logged in.
     */
    HomeViewModel mHomeViewModel;


    @Override
    public void initImmersionBar() {
        // Dark status-bar icons, so they stay readable over a light page header.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//滚动方向
        recyclerViewXc.setLayoutManager(layoutManager);
        recyclerViewXc.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with the raw list, but init replaces its contents through setList,
        // which adds the leading "add" slot when there is room.
        mAlbumAdapter = new EditingPersinalAlbumAdapter(getActivity(), list);
        // With fewer than 18 photos the first item is the "add" slot, so photo positions are shifted by one
        mAlbumAdapter.setOnItemClickListener((position, itemView) -> {
            // Worked case: with 5 photos the adapter shows 6 items. Position 0 opens the picture
            // selector, and position 3 opens the viewer at index 2, which is list.get(2). With 18
            // or more photos there is no slot, so a position maps straight to the same index.
            if (list.size() < 18) {
                if (position == 0) {
                    // The chosen images come back through onActivityResult under
                    // REQUEST_CODE_CHOOSE, which starts the upload chain.
                    AllUtils.showPictureSelector(getActivity(), REQUEST_CODE_CHOOSE, PictureMimeType.ofImage(), false,6, null);
                } else {
                    ArrayList<String> list1 = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        list1.add(list.get(i).getFileUrl());
                    }
                    AllUtils.showPhotoDialog(getFragmentManager(), position - 1, list1);
                }
            } else {
                ArrayList<String> list1 = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    list1.add(list.get(i).getFileUrl());
                }
                AllUtils.showPhotoDialog(getFragmentManager(), position, list1);
            }
        });
        recyclerViewXc.setAdapter(mAlbumAdapter);
        // Starts with no data; init fills it through setNewData whenever the profile has traits.
        userTraitsAdapter = new UserHaveTraitsAdapter(null);
        userTraitsAdapter.setOnItemClickListener((adapter, view1, position) -> {
            TraitsListItemBean.DataBean.ListBean item = userTraitsAdapter.getItem(position);
            // The item is stamped with the current user's id before it goes to the detail screen
            // in own-traits mode.
            item.setMyUserId(ReturnUtil.getUid(getActivity()));
            TraitsDetailActivity.start(getActivity(), TraitsDetailActivity.TYPE_OWN, 1, true, item);
        });

        LinearLayoutManager layoutManagerTraits = new LinearLayoutManager(getActivity());
        layoutManagerTraits.setOrientation(LinearLayoutManager.HORIZONTAL);//滚动方向
        traitsRecyclerview.setLayoutManager(layoutManagerTraits);
        traitsRecyclerview.setItemAnimator(new DefaultItemAnimator());
        traitsRecyclerview.setAdapter(userTraitsAdapter);

    }

    @Override
    protected void initData() {

        // ReturnUtil.getMain decides which layout is shown: the profile scroll view or the login
        // prompt. Only the first branch sets up profile loading.
        if (ReturnUtil.getMain(getActivity())) {
            layout_not_login.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.VISIBLE);
            // Scoped to the host activity, so this fragment shares the ViewModel instance with
            // anything else in that activity that uses it. Observing with the fragment as
            // lifecycle owner makes each new MeModel call init for a full repaint.
            mHomeViewModel = ViewModelProviders.of(getActivity()).get(HomeViewModel.class);
            mHomeViewModel.getMeModel()
                    .observe(this, meModel -> {
                        this.meModel = meModel;
                        init(this.meModel);
                    });
            // Only starts the fetch; the result arrives through the observer registered just
            // above, not as a return value.
            postPersonalInfo();
        } else {
            layout_not_login.setVisibility(View.VISIBLE);
            nestedScrollView.setVisibility(View.GONE);
            // In the logged-out state the only action is the login button, which opens
            // AccountActivity.
            View findViewById = layout_not_login.findViewById(R.id.goLogin);
            findViewById.setOnClickListener(view -> {
                AccountActivity.startActivity(getActivity());
            });
            TextView mTV = layout_not_login.findViewById(R.id.mTV);
            mTV.setText("我的");
        }


        // The label fetch and observer run whether or not the user is logged in; their only effect
        // is to fill labelAllStr.
        UserDetailsNewViewModel viewModel = ViewModelProviders.of(getActivity()).get(UserDetailsNewViewModel.class);
        viewModel.getLabelInfoMutableLiveData().observe(this, new Observer<LabelInfo>() {
            @Override
            public void onChanged(LabelInfo labelInfo) {
                // Joins label names with commas, for example labels A and B give "A,B," and then
                // "A,B" once the trailing comma is cut. If the data list is empty, labelAllStr
                // keeps its earlier value, which is null before any labels arrive.
                String labelAllStr_ = "";
                for (LabelInfo.DataBean dataBean : labelInfo.getData()) {
                    labelAllStr_ += dataBean.getLabelName() + ",";
                }
                if (!labelAllStr_.isEmpty()) {
                    labelAllStr = labelAllStr_.substring(0, labelAllStr_.length() - 1);
                }
            }
        });
        viewModel.getLabel((BaseActivity) getActivity());
    }


    /**
     * Sticky subscription, so the last posted BeanImageDelete is also delivered when the fragment
     * registers. Each of the five listed type strings triggers the same refresh, and any other
     * type is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void toDelete(BeanImageDelete info) {
        if ("Checked".equals(info.getType())) {
            postPersonalInfo();
        } else if ("refresh".equals(info.getType())) {
            postPersonalInfo();
        } else if ("Update".equals(info.getType())) {
            postPersonalInfo();
        } else if ("shuaxin".equals(info.getType())) {
            postPersonalInfo();
        } else if ("zhenshirenzheng".equals(info.getType())) {
            postPersonalInfo();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Makes the base class register this fragment with EventBus, which toDelete needs in order
        // to receive events.
        return true;
    }


    @OnClick({R.id.ll_traits,
            R.id.add_label,
            R.id.add_traits,
            R.id.add_happy,
            R.id.edit,
            R.id.clrz,
            R.id.sprz,
            R.id.xc_more,
            R.id.ll_qb,
            R.id.ll_hy,
            R.id.ll_dt,
            R.id.ll_lx,
            R.id.ll_skgw,
            R.id.ll_gz,
            R.id.moreTag,
            R.id.set
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set:
                Intent intent = new Intent(getContext(), SetActivity.class);
                // meModel is passed as is and may still be null if the profile has not loaded yet.
                intent.putExtra("data", meModel);
                startActivity(intent);
                break;
            case R.id.moreTag:
                // Switches the flow layout between collapsed and expanded. The button text names
                // the next action ("收起" when expanded, "显示更多" when collapsed), and
                // notifyDataChanged re-lays the tags under the new limit.
                if (mTagFlowLayout.isLimit()) {
                    mTagFlowLayout.setLimit(false);
                    moreTag.setText("收起");
                } else {
                    mTagFlowLayout.setLimit(true);
                    moreTag.setText("显示更多");
                }
                mTagAdapter.notifyDataChanged();

                break;
            case R.id.ll_gz:
                MyfollowListActviity.openActivity(getActivity(), MyfollowListActviity.class, null);
                break;
            case R.id.edit:
                // Opening the editor needs the current avatar URL, so the tap is ignored until
                // profile data exists.
                if (meModel != null && meModel.getData() != null) {
                    EditingPersonalDataActivity.startActivity(getContext(), meModel.getData().getHeadImg());
                }
                break;
            case R.id.clrz:
                // The car-verification screen gets the current status, plate number and image
                // through a Bundle, so it can show what was already submitted.
                if (meModel != null && meModel.getData() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("carAuth", meModel.getData().getCarAuth());
                    bundle.putString("authCarNum", meModel.getData().getAuthCarNum());
                    bundle.putString("authCarImg", meModel.getData().getAuthCarImg());
                    CarAuthenticationActivity.navToActivity(getActivity(),bundle);
                }
                break;
            case R.id.sprz:
                // Only a loaded profile with an empty faceAuth sends the user to face verification
                // first. If meModel is still null the condition is false, and the else branch
                // fetches the profile instead.
                if (meModel!=null&&meModel.getData()!=null&&TextUtils.isEmpty(meModel.getData().getFaceAuth())){
                    //进行检测
                    ((MainActivity) getActivity()).showFaceActivity("视频认证前需要进行真人认证\n以确保是你本人");
                }else{
                    // Fetches the profile again instead of using the cached one, so authUrl and
                    // videoAuth are current when the video screen opens. It then stores and
                    // repaints the result the same way the observer does.
                    ModelFactory.getModel(UserBusiness.class).getUserDetail((MainActivity) getActivity(), false, new HttpCallBack<MeModel>() {
                        @Override
                        public void onSuccess(MeModel meModel) {
                            if (meModel != null && meModel.getData() != null) {
                                VideoAuthenticationActivity.navToActivity(getActivity(), meModel.getData().getAuthUrl(),meModel.getData().getVideoAuth());
                                MeFragment.this.meModel = meModel;
                                init(MeFragment.this.meModel);
                            }
                        }
                    });
                }

                break;
            case R.id.xc_more:
                if (meModel != null && meModel.getData() != null) {
                    // The full album screen receives the server photo list from the profile, not
                    // the adapter list that carries the placeholder.
                    MyPhotosActivity.startActivity(getContext(), meModel.getData().getUserAlbum(), 1);
                }
                break;
            case R.id.ll_qb:
                if (meModel != null && meModel.getData() != null) {
                    // Gender value 2 opens the wallet and 1 opens coin recharge. Any other value,
                    // or a missing profile, does nothing.
                    if (meModel.getData().getGender() == 2) {
                        //女生钱包
                        WalletActivity.openActivity(getActivity(), WalletActivity.class, null);
                    } else if (meModel.getData().getGender() == 1) {
                        //男生充值
                        CoinRechargeActivity.openActivity(getActivity(), CoinRechargeActivity.class, null);
                    }

                }
                break;
            case R.id.ll_hy:
                VipCenterActivity.openActivity(getActivity(), VipCenterActivity.class, null);
                break;
            case R.id.ll_dt:
                UserTrackActivity.startActivity(getActivity(), ReturnUtil.getUid(getContext()));
                break;
            case R.id.ll_lx:
                MyInviteActivity.startActivity(getActivity(), ReturnUtil.getUid(getContext()), 0);
                break;
            case R.id.ll_skgw:
                if (meModel != null && meModel.getData() != null) {
                    // Clears the visitor badge locally before opening the list. The next init
                    // repaints it from whatever count the server returns.
                    meModel.getData().setVisitNum(0);
                }
                roundTextView.setText("0");
                roundTextView.setVisibility(View.GONE);
                VisitorListActivity.openActivity(getActivity(), VisitorListActivity.class, null);
                break;
            case R.id.add_label:
                // The dialog is seeded with labelAllStr, which can still be null if the label
                // fetch has not answered. On confirm the chosen string is sent to the server, and
                // it is stored locally through ReturnUtil.setLabel only after that call succeeds.
                new XPopup.Builder(getActivity()).isDestroyOnDismiss(true)
                        .asCustom(new SetLabelDialog(getActivity(), labelAllStr, s -> {
                            ModelFactory.getModel(UserDetailsNewBusiness.class)
                                    .setLabel((BaseActivity) getActivity(), s, new HttpCallBack<String>() {
                                        @Override
                                        public void onSuccess(String s1) {
                                            ReturnUtil.setLabel(getActivity(), s);
                                            ToastUtils.showShort("设置成功");
                                        }
                                    });
                        }))
                        .show();
                break;
            case R.id.add_traits:
            case R.id.ll_traits:
                // Same face-verification gate as video verification. With no profile loaded the
                // check fails and the traits list opens directly.
                if (meModel!=null&&meModel.getData()!=null&&TextUtils.isEmpty(meModel.getData().getFaceAuth())){
                    //进行检测
                    ((MainActivity) getActivity()).showFaceActivity("添加特质前需要进行真人认证\n以确保是你本人");
                }else{
                    TraitsListActivity.start(getActivity(), false,
                            true, true, ReturnUtil.getGender(getContext()), 1);
                }

                break;
            case R.id.add_happy:
                // Hobby selection works on the locally stored user from ReturnUtil; init later
                // reads the hobbies back from ReturnUtil.getHappyModel.
                ChooseEntertainmentListActivity.start(getActivity(), ReturnUtil.getUser(getActivity()), true);

                break;
        }
    }

    /**
     * Comma-joined label names written by the label observer in initData and read when the label
     * dialog opens.
     */
    private String labelAllStr;

    private void postPersonalInfo() {

        if (mHomeViewModel != null) {
            // The ViewModel posts its result to getMeModel, which reaches init through the
            // observer; nothing is returned here.
            mHomeViewModel.postMeModel((MainActivity) getActivity());
        }
    }

    private void init(MeModel model) {

        // A missing profile or missing data leaves every view as it was rather than clearing it.
        if (model == null || model.getData() == null) {
            return;
        }

        MeModel.DataBean data = model.getData();


        // A headStatus of 2 shows the avatar-update banner, and any other value or null hides it.
        // Its click listener is set again on each repaint so it opens the editor with the avatar
        // of the newest data.
        if (data.getHeadStatus()!=null){
            cl_header_update.setVisibility(data.getHeadStatus() == 2 ? View.VISIBLE : View.GONE);
            tv_update_header.setOnClickListener(v -> {
                EditingPersonalDataActivity.startActivity(getContext(), data.getHeadImg());
            });
        }else{
            cl_header_update.setVisibility(View.GONE);
        }
        // Clearing before adding replaces the album instead of appending to it on repeated
        // emissions.
        list.clear();
        list.addAll(data.getUserAlbum());
        setList();

        GlideLoader.loadSrcImage(getContext(), data.getHeadImg(), iv_avatar);
        tv_nickname.setText(data.getNickName());
        // Both the text and border colour of the age badge follow gender: the man colour for
        // Constants.SEX_MAN and the woman colour for any other value.
        tv_age.setTextColor(data.getGender() == Constants.SEX_MAN ? ContextCompat.getColor(getActivity(), R.color.color_man) : ContextCompat.getColor(getActivity(), R.color.color_woman));
        tv_age.setRtvBorderColorGroundColor(data.getGender() == Constants.SEX_MAN ? ContextCompat.getColor(getActivity(), R.color.color_man) : ContextCompat.getColor(getActivity(), R.color.color_woman));
        tv_age.setText(data.getAge() + "岁");
        // A null coin count is shown as "0".
        ye.setText(data.getCoinNum() != null ? data.getCoinNum() + "" : "0");
        // A man sees city/income/occupation, for example "CityA/IncomeB/JobC"; any other gender
        // sees age/height/occupation, for example "25岁/165/JobC".
        content.setText((data.getGender() == Constants.SEX_MAN ? data.getCityName() + "/" + data.getIncome() : data.getAge() + "岁/" + data.getHeight()) + "/" + data.getOccupation());
        // A value of 1 selects the verified (_2) icon, and any other value shows the _1 icon; the
        // video badge follows the same rule.
        clrz.setImageResource(data.getCarAuth() == 1 ? R.mipmap.icon_clrz_2 : R.mipmap.icon_clrz_1);
        sprz.setImageResource(data.getVideoAuth() == 1 ? R.mipmap.icon_sprz_2 : R.mipmap.icon_sprz_1);

        // A type of 1 shows the VIP badge chosen by vipType and the me_vip_xf image; any other
        // type hides the badge and uses me_vip_kt.
        if (data.getType() == 1) {
            iv_vip.setVisibility(View.VISIBLE);
            AllUtils.setVipImg(iv_vip, data.getVipType());
            vip_type.setImageResource(R.mipmap.me_vip_xf);
        } else {
            iv_vip.setVisibility(View.GONE);
            vip_type.setImageResource(R.mipmap.me_vip_kt);
        }


        // A null or empty quality list shows the empty-traits placeholder and hides both the list
        // and its header row.
        if (data.getQualityList() != null && data.getQualityList().size() > 0) {

            ll_not_data_traits.setVisibility(View.GONE);
            traitsRecyclerview.setVisibility(View.VISIBLE);
            ll_traits.setVisibility(View.VISIBLE);
            userTraitsAdapter.setNewData(data.getQualityList());
        } else {
            ll_not_data_traits.setVisibility(View.VISIBLE);
            ll_traits.setVisibility(View.GONE);
            traitsRecyclerview.setVisibility(View.GONE);
        }

        // The badge appears only for a positive visit count; zero or a negative count hides it and
        // resets its text to "0".
        if (model.getData().getVisitNum() > 0) {
            roundTextView.setVisibility(View.VISIBLE);
            roundTextView.setText(model.getData().getVisitNum() + "");
        } else {
            roundTextView.setVisibility(View.GONE);
            roundTextView.setText("0");
        }

        // Hobby tags come from the locally stored comma-separated string, not from the MeModel
        // response. For example, "hiking,music" becomes two tags.
        if (!TextUtils.isEmpty(ReturnUtil.getHappyModel(getActivity()))) {

            mTagFlowLayout.setVisibility(View.VISIBLE);
            String[] split = ReturnUtil.getHappyModel(getActivity()).split(",");
            List<UserHappyModelInfo> lists = new ArrayList<>();
            for (String s : split) {
                lists.add(new UserHappyModelInfo(s));
            }

            // Each repaint puts the flow layout back into limited mode before the new adapter is
            // attached.
            mTagFlowLayout.setLimit(true);
            // Called by the flow layout when the tags do not fit the limit; it reveals the moreTag
            // toggle.
            mTagFlowLayout.setFlowMoreListener(() -> {
                if (moreTag.getVisibility() != View.VISIBLE) {
                    moreTag.setVisibility(View.VISIBLE);
                }
            });

            // Created with an empty list and filled through setData after it is attached to the
            // layout.
            mTagAdapter = new TagAdapter<UserHappyModelInfo>(new ArrayList<UserHappyModelInfo>()) {


                @Override
                public View getView(FlowLayout parent, int position, UserHappyModelInfo s) {

                    // Inflated with attachToRoot false, because the flow layout adds the returned
                    // view itself. Each tag gets the same fixed background and text colour.
                    TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tv_user_detail_tag, mTagFlowLayout, false);
                    tv.setText(s.getContent());
                    tv.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.item_tag_not_contains_bg));
                    tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_8B98A5));

                    return tv;
                }
            };


            mTagFlowLayout.setAdapter(mTagAdapter);


            mTagAdapter.setData(lists);
            mTagAdapter.notifyDataChanged();
        } else {

            mTagFlowLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Builds the list the adapter displays. For example, 17 photos give 18 items with an empty
     * UserAlbumBean at position 0 as the "add" slot, and 18 photos give exactly those 18. This
     * must agree with the position offset in the album click listener.
     */
    private void setList() {

        ArrayList<MeModel.DataBean.UserAlbumBean> lists = new ArrayList<>();
        if (list.size() < 18) {
            lists.add(new MeModel.DataBean.UserAlbumBean());
            lists.addAll(list);
        } else {
            lists.addAll(list);
        }
        mAlbumAdapter.updateData(lists);
    }


    /**
     * 相册
     */
    private static final int REQUEST_CODE_CHOOSE = 331;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this request code starts an upload, and only a non-empty selection does so; other
        // results go no further than the superclass.
        if (requestCode == REQUEST_CODE_CHOOSE) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                postImgs(selectList);
            }
        }
    }

    /**
     * Shows progress, then requests upload credentials from the ossSts endpoint. On success it
     * uploads every selected file through OssUtils and hands the resulting URLs to
     * postUpdateheadimg. Each failure path in this chain dismisses the progress indicator.
     */
    private void postImgs(List<LocalMedia> list) {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        OkGoBase.postHeadNetInfo(getContext(), "https://app.service.example//app/common/ossSts", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String responseData) {


                        // The credential response is parsed into OssInfo, which OssUtils uses for
                        // the upload.
                        OssInfo ossInfo = GsonUtils.fromJson(responseData, OssInfo.class);
                        ArrayList<String> imgs = new ArrayList<>();
                        for (LocalMedia item : list) {
                            // The compressed file is used when the selector produced one;
                            // otherwise the original path is used.
                            imgs.add(TextUtils.isEmpty(item.getCompressPath()) ? item.getPath() : item.getCompressPath());
                        }
                        OssUtils ossUtils = new OssUtils(getActivity(), ossInfo, "photo", new OssUtils.OssUtilsListListener() {
                            @Override
                            public void onSuccess(List<String> imgUrls) {
                                // List.toString gives "[u1, u2]"; removing spaces and both
                                // brackets turns that into "u1,u2", the comma-joined form sent as
                                // fileUrl.
                                postUpdateheadimg(imgUrls.toString().replaceAll(" ", "").replace("]", "").replace("[", ""));
                            }

                            @Override
                            public void onFailure() {
                                dismissProgress();
                                showToast("图片上传失败");
                            }
                        });

                        ossUtils.uploadFile(imgs);
                    }

                    @Override
                    protected void onFailure(String errorKey) {
                        dismissProgress();
                        ToastUtils.showShort(errorKey);
                        showToast(errorKey);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A transport error only dismisses progress; the user sees no message from this
                // path.
                super.onError(call, response, e);
                dismissProgress();
            }
        });
    }

    /**
     * Registers the uploaded URLs with the album endpoint. On success it calls postPersonalInfo,
     * so the new photos appear once the refreshed MeModel reaches init.
     */
    private void postUpdateheadimg(String s) {

        HashMap<String, String> params = new HashMap<>();
        params.put("fileUrl", s);
        OkGoBase.postHeadNetInfo(getContext(), "https://app.service.example//app/personCenter/addAlbum", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Logs the raw response body before ReturnUtil.isOk decides between success and
                // failure.
                LogUtils.e(TAG, s);
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String responseData) {

                        dismissProgress();
                        showToast("上传成功");
                        postPersonalInfo();
                    }

                    @Override
                    protected void onFailure(String errorKey) {
                        dismissProgress();
                        ToastUtils.showShort(errorKey);
                        showToast(errorKey);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgress();
            }
        });
    }
}

/*
 * Shows the VIP membership screen: the user's profile header comes from HomeViewModel's LiveData,
 * and the VIP plans fill a ViewPager2 carousel whose centered page is kept marked as selected.
 * Tapping tv_vip opens PayDialog with the current plan's price, and the chosen pay method and plan
 * go to MoneyBusiness.createOrder. Payment outcomes arrive as BeanImageDelete events. A "Wxzhifu"
 * event records a purchase and posts "shuaxin", and a "shuaxin" event, sticky or not, reloads the
 * profile and plans. Event delivery depends on isRegisterEventBus returning true.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.Currency;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.PurchaseEvent;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.ModelFactory;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.ui.home.viewmodel.HomeViewModel;
import com.velvetro.tangmimi.ui.mycenter.buiness.MoneyBusiness;
import com.velvetro.tangmimi.ui.mycenter.model.BeanImageDelete;
import com.velvetro.tangmimi.ui.mycenter.model.MeModel;
import com.velvetro.tangmimi.ui.mycenter.model.VipListModel;
import com.velvetro.tangmimi.ui.mycenter.view.VipListViewAdapter;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.PayDialog;
import com.velvetro.tangmimi.widget.ZoomOutPageTransformer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipCenterActivity extends BaseActivity {
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_vip_level)
    ImageView mIvVipLevel;
    @BindView(R.id.ll3)
    LinearLayout mLl3;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.viewPager)
    ViewPager2 mViewPager;
    @BindView(R.id.tv_vip)
    TextView mTvVip;

    /**
     * Created with no data; setSelect supplies the list each time the selection changes.
     */
    private VipListViewAdapter mAdapter;

    /**
     * Set from the profile's type; 1 switches the button text to the renewal wording.
     */
    int vipType;
    /**
     * The plan being paid for, kept so the payment-success event can report it.
     */
    private VipListModel.DataBean dataBean;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_vip_center;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        initViewPage2();
        postPersonalInfo();
    }


    /**
     * ViewPager2's first child is its internal RecyclerView. dp_95 padding on both sides with
     * clipToPadding off lets neighbouring plans show beside the centered one, and the offscreen
     * limit of 1 keeps those neighbours laid out.
     */
    private void initViewPage2() {
        mAdapter = new VipListViewAdapter(null);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setPageTransformer(new ZoomOutPageTransformer(0.9f, 0.5f));
        RecyclerView recyclerView = (RecyclerView) mViewPager.getChildAt(0);
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.dp_95);
        recyclerView.setPadding(dimensionPixelOffset, 0, dimensionPixelOffset, 0);
        recyclerView.setClipToPadding(false);
        mViewPager.setAdapter(mAdapter);
    }

    private void postPersonalInfo() {
        // The LiveData observer calls init with every profile value it delivers.
        HomeViewModel viewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        viewModel.getMeModel().observe(this, model -> init(model));
        showProgress();
        ModelFactory.getModel(MoneyBusiness.class).getVipList(this, new HttpCallBack<List<VipListModel.DataBean>>() {
            @Override
            public void onSuccess(List<VipListModel.DataBean> model) {
                // Marks index 0 first, then jumping to page 2 fires onPageSelected, which re-marks
                // index 2 instead.
                setSelect(0, model);
                mViewPager.setCurrentItem(2);

            }
        });

        // Every page change re-marks selection on the adapter's current list, so the highlighted
        // plan follows the swipe.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setSelect(position, mAdapter.getData());

            }
        });
    }


    /**
     * Exactly the item at index i becomes selected and all others are cleared. For example, i = 1
     * over three plans gives false, true, false, and an index outside the list clears all of them.
     * A null list is ignored.
     */
    public void setSelect(int i, List<VipListModel.DataBean> bean) {
        if (bean == null) {
            return;
        }
        for (int j = 0; j < bean.size(); j++) {
            if (j == i) {
                bean.get(j).setSelected(true);
            } else {
                bean.get(j).setSelected(false);
            }
        }
        mAdapter.setNewData(bean);
    }


    private void init(MeModel model) {
        // The ll3 row appears only when the stored gender is 1.
        mLl3.setVisibility(ReturnUtil.getGender(mContext) == 1 ? View.VISIBLE : View.GONE);
        GlideLoader.loadSrcImage(mContext, model.getData().getHeadImg(), mIvHead);
        mTvName.setText(model.getData().getNickName());
        // An empty due time is shown as "暂无开通".
        mTvTime.setText("有效期：" + (TextUtils.isEmpty(model.getData().getDueTime()) ? "暂无开通" : model.getData().getDueTime()));
        vipType = model.getData().getType();
        if (vipType == 1) {
            mTvVip.setText("续费升级会员");
        } else {
            mTvVip.setText("开通会员");
        }
        // The level image uses getVipType, a separate field from the type that drives the button
        // text.
        AllUtils.setVipDetailImg(mIvVipLevel, model.getData().getVipType());

    }

    @OnClick(R.id.tv_vip)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_vip:
                showPopu();
                break;
        }
    }


    public void showPopu() {
        // Stops with a prompt when the adapter yields no plan for the current page.
        if (mAdapter.getItem(mViewPager.getCurrentItem()) == null) {
            showToast("请选择vip类型");
            return;
        }
        // The price is read for the dialog now, while the plan is read again when pay runs.
        new PayDialog(VipCenterActivity.this, mAdapter.getItem(mViewPager.getCurrentItem()).getPrice(), new PayDialog.PayListener() {
            @Override
            public void pay(int payNum) {
                dataBean = mAdapter.getItem(mViewPager.getCurrentItem());
                ModelFactory.getModel(MoneyBusiness.class).createOrder(VipCenterActivity.this, payNum, dataBean);
            }
        }).show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toPhotoSnap(BeanImageDelete beanImageDelete) {
        // A purchase event carries the plan id as text, its name, its price parsed as a double in
        // CNY, and quantity 1, so the price must be numeric text.
        if ("Wxzhifu".equals(beanImageDelete.getType())) {
            PurchaseEvent purchaseEvent = new PurchaseEvent("" + dataBean.getId(), dataBean.getName(), Double.valueOf(dataBean.getPrice()), true, Currency.CNY, "SHVIP ", 1);
            JAnalyticsInterface.onEvent(mActivity, purchaseEvent);

            // Both subscriber methods here take BeanImageDelete, so this event also reaches
            // toDelete, which reloads the screen.
            EventBus.getDefault().post(new BeanImageDelete("shuaxin", "shuaxin"));
            ReturnUtil.setType(mActivity, 1);
        } else if ("Wxzhifu_fail".equals(beanImageDelete.getType())) {
            Toast.makeText(VipCenterActivity.this, "支付失败", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Being sticky, the last posted BeanImageDelete is also delivered when this activity
     * registers; only the "shuaxin" type triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void toDelete(BeanImageDelete beanImageDelete) {
        if ("shuaxin".equals(beanImageDelete.getType())) {
            postPersonalInfo();
        }

    }

}

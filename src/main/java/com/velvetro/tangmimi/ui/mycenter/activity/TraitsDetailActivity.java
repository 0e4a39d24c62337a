/*
 * Shows the detail page for one trait, which arrives as a serializable "data" extra. The header
 * view is built here: images, name, class, a title chosen by the type extra, and a count label
 * chosen by comparing genders. That header is handed to a TraitsRecommendFragment placed in
 * fl_content. The like button appears only for traits whose gender differs from the viewer's
 * gender. Its state is held in isLike, which is set by the status request and flipped by the
 * toggle request, and setLikeView renders it.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.FragmentUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.ModelFactory;
import com.velvetro.tangmimi.ui.mycenter.buiness.TraitsBusiness;
import com.velvetro.tangmimi.ui.mycenter.fragment.TraitsRecommendFragment;
import com.velvetro.tangmimi.ui.mycenter.model.TraitsListItemBean;
import com.velvetro.tangmimi.util.GlideUtils;
import com.velvetro.tangmimi.util.ReturnUtil;

public class TraitsDetailActivity extends BaseActivity {
    /**
     * Callers pass ACTIVITY_TYPE_* as activityType; of the TYPE_* values only TYPE_HE and TYPE_OWN
     * are tested here, and every other value gets the recommendation title.
     */
    public static final int ACTIVITY_TYPE_HIM = 1;
    public static final int ACTIVITY_TYPE_HIM_LIKE = 2;
    public static final int TYPE_OTHER = 1;
    public static final int TYPE_OWN = 2;
    public static final int TYPE_HE = 3;
    public static final int TYPE_NO = 4;

    /**
     * Only add_traits is bound through the generated binding; the other views live in the header
     * layout and are looked up from it in onCreateViewAfter.
     */
    @BindView(R.id.add_traits)
    ImageView add_traits;
    TextView mTvKind;
    TextView mTvCount;
    TextView mTvLike;
    TextView mTvName;
    ImageView mIvBg;
    ImageView mIvImg;
    TextView mTvTitle;
    ImageView mIvBack;
    /**
     * Current like state; set from the status request and flipped only after a toggle request
     * succeeds.
     */
    boolean isLike;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_traits_detail;
    }

    /**
     * @param context
     * @param type            特质页面类型，见 TYPE_* 常量
     * @param activityType    见 ACTIVITY_TYPE_* 常量
     * @param isFromMainPager true则显示添加特质按钮
     */
    public static void start(Context context, int type, int activityType, boolean isFromMainPager, TraitsListItemBean.DataBean.ListBean bean) {
        // The extra keys written here must match the keys read in onCreateViewAfter.
        Intent intent = new Intent(context, TraitsDetailActivity.class);
        intent.putExtra("data", bean);
        intent.putExtra("isShowAdd", isFromMainPager);
        intent.putExtra("type", type);
        intent.putExtra("activityType", activityType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // The "data" extra is required because the bean is dereferenced right away.
        TraitsListItemBean.DataBean.ListBean bean = (TraitsListItemBean.DataBean.ListBean) getIntent().getSerializableExtra("data");
        // String form of the trait id, reused by the like requests and by AddTraitsActivity.
        String id = "" + bean.getId();
        // With no "type" extra this is TYPE_OTHER, which gets the recommendation title.
        int type = getIntent().getIntExtra("type", TYPE_OTHER);
        getIntent().getIntExtra("activityType", 1);
        // The header is inflated without a parent because the fragment attaches it through
        // setHeaderView.
        View view = LayoutInflater.from(this).inflate(R.layout.header_traits_detail, null);
        mIvBack = view.findViewById(R.id.iv_back);
        mIvBg = view.findViewById(R.id.iv_bg);
        mIvImg = view.findViewById(R.id.iv_img);
        mTvName = view.findViewById(R.id.tv_name);
        mTvKind = view.findViewById(R.id.tv_kind);
        mTvCount = view.findViewById(R.id.tv_count);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvLike = view.findViewById(R.id.tv_like);
        GlideUtils.setImage(bean.getImgUrl(), mIvBg);
        GlideUtils.setImage(bean.getImgUrl(), mIvImg);
        mTvName.setText(bean.getQualityName());
        mTvKind.setText(bean.getQualityClass());





        if (type == TYPE_HE) {
            mTvTitle.setText("TA的特质");
        } else if (type == TYPE_OWN) {
            mTvTitle.setText("我的特质");
        } else {
            mTvTitle.setText("此类特质推荐");
        }

        // If the viewer's gender differs from the trait's gender, the label shows how many of that
        // gender own the trait; otherwise it shows how many of the opposite gender like it. For
        // example, a bean gender of "1" with viewer gender 1 goes to the else branch and shows
        // loveNum with "女生" and the red heart icon. parseInt requires a numeric gender string.
        if (ReturnUtil.getGender(this) != Integer.parseInt(bean.getGender())) {
            mTvCount.setText(bean.getHaveNum() + "位" + (bean.getGender().equals("1") ? "男生" : "女生") + "拥有此特质");
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_traits_two);
            mTvCount.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            mTvCount.setText(bean.getLoveNum() + "位" + (bean.getGender().equals("1") ? "女生" : "男生") + "喜欢此特质");
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_love_red_solid);
            mTvCount.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        // The fragment gets the trait id, the owner id, the type and an isOwn flag that is true
        // only for TYPE_OWN.
        TraitsRecommendFragment fragment = new TraitsRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOwn", type == TYPE_OWN);
        bundle.putString("id", "" + bean.getId());
        bundle.putString("userId", bean.getMyUserId());
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        fragment.setHeaderView(view);
        FragmentUtils.replace(getSupportFragmentManager(), fragment, R.id.fl_content, getClass().getSimpleName());

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request asks for the opposite of the current state; isLike flips only in
                // onSuccess, so a failed request leaves the button as it was.
                ModelFactory.getModel(TraitsBusiness.class).likeTraits(TraitsDetailActivity.this, id, !isLike, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        isLike = !isLike;
                        mTvLike.setSelected(isLike);
                        setLikeView();
                    }
                });
            }
        });
        boolean isShowAdd = getIntent().getBooleanExtra("isShowAdd", false);
        add_traits.setVisibility(isShowAdd ? View.VISIBLE : View.GONE);
        add_traits.setOnClickListener(v -> {
            AddTraitsActivity.startActivity(mActivity,id,bean.getQualityName());
        });

        // 异性的特质才查询并显示喜欢状态
        if (!(ReturnUtil.getGender(mContext) + "").equals(bean.getGender())) {
            ModelFactory.getModel(TraitsBusiness.class).getlikeTraitsStatus(this, id, new HttpCallBack<Integer>() {
                @Override
                public void onSuccess(Integer result) {
                    mTvLike.setVisibility(View.VISIBLE);
                    isLike = result == 1;
                    mTvLike.setSelected(isLike);
                    setLikeView();
                }
            });
        }
    }

    /**
     * Updates only the text; callers set the selected state before calling this.
     */
    private void setLikeView() {
        if (isLike) {
            mTvLike.setText("已喜欢");
        } else {
            mTvLike.setText("喜欢特质");
        }
    }
}

/*
 * Shows a three-column grid of trait groups loaded from the server and lets the user toggle
 * traits. Once at least four are checked, the confirm button is enabled, and pressing it submits
 * the checked IDs and forwards the User to the relationship-building screen. Tapping a header
 * scrolls the grid to that header. Tapping an item flips its checked flag in the adapter's own
 * list and redraws the grid. The User arrives as a serializable extra under "arg_tag" through
 * start(). Both the back view and the hardware back key need two presses within 2000 ms to exit
 * the whole app.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.ModelFactory;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.login.adapter.TraitsAdapter;
import com.velvetro.tangmimi.ui.login.model.HopeTraitsListBean;
import com.velvetro.tangmimi.ui.login.model.User;
import com.velvetro.tangmimi.ui.mycenter.buiness.TraitsBusiness;
import com.velvetro.tangmimi.util.ReturnUtil;

public class ChooseNewTraitsListActivity extends BaseActivity {

    TraitsAdapter mAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;


    /**
     * Time of the last back press that showed the toast. It starts at 0, so the first press always
     * gives a gap of at least 2000 ms and shows the toast instead of exiting.
     */
    private long exitTime;//退出计时
    private int mToPosition;
    private boolean mShouldScroll;
    /**
     * Read from the "arg_tag" extra in onCreateViewAfter and dereferenced in addLikeTrait, so the
     * activity must be opened with a User, as start() does.
     */
    private User mUser;

    /**
     * Packs the User as a serializable extra under the same "arg_tag" key that onCreateViewAfter
     * reads back.
     */
    public static void start(Context context, User userBean) {
        Intent intent = new Intent(context, ChooseNewTraitsListActivity.class);
        intent.putExtra("arg_tag", userBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        mUser = (User) getIntent().getSerializableExtra("arg_tag");
        // The description names the opposite gender: a man sees the text about female users, and
        // anyone else sees the text about male users.
        if (ReturnUtil.getGender(this) == Constants.SEX_MAN) {
            mTvDesc.setText("位女性用户上传了特质");
        } else {
            mTvDesc.setText("位男性用户上传了特质");
        }
        // The grid and adapter are set up before the request, so mAdapter already exists when the
        // response callback calls setNewData.
        initRecyclerView();
        getTraitList();

    }

    private void initRecyclerView() {
        // The adapter starts without data and stays empty until getTraitList succeeds.
        mAdapter = new TraitsAdapter(null);

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        // View type 1 takes all three columns and every other type takes one. For example, one
        // header followed by five items lays out as a full-width header row, then a row of three,
        // then a row of two.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // header rows span the full width
                return mAdapter.getItemViewType(position) ==
                        1 ? 3 : 1;
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new TraitsAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onClick(View view, TraitsAdapter.ViewName name, final int groupPosition, final int childPosition, final int position) {
                switch (name) {
                    case CHAPTER_ITEM:
                        // The scroll is posted 100 ms later through a Handler on the current
                        // (main) thread, so it runs after the click handler has returned.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                smoothMoveToPosition(mRecyclerView, position);
                            }
                        }, 100);
                        break;
                    case SECTION_ITEM:


                        // groupPosition picks the group and childPosition the trait inside it; the
                        // flat position is used only by the header case.
                        HopeTraitsListBean.DataBean.ListBeanX.ListBean listBean =
                                mAdapter.getData().get(groupPosition).getList().get(childPosition);
                        // The flag is changed on the adapter's own list, which is then handed back
                        // to the adapter and redrawn in full so the new checked state shows.
                        listBean.setChecked(!listBean.isChecked());
                        mAdapter.setNewData(mAdapter.getData());
                        mAdapter.notifyDataSetChanged();

                        // With four checked the button is enabled and reads "确定"; unchecking one
                        // drops the count to 3, which disables it and shows the "at least four"
                        // prompt again.
                        if (mAdapter.getCheckedSize() >= 4) {
                            mTvNext.setEnabled(true);
                            mTvNext.setText("确定");
                        } else {
                            mTvNext.setText("至少选择4个女生特质");
                            mTvNext.setEnabled(false);
                        }
                        break;
                    default:
                        break;

                }
            }
        });
    }


    private void getTraitList() {
        ModelFactory.getModel(TraitsBusiness.class).getHopeTraitList(this, new HttpCallBack<HopeTraitsListBean.DataBean>() {
            @Override
            public void onSuccess(HopeTraitsListBean.DataBean object) {
                // The loaded groups replace whatever list the adapter held.
                mAdapter.setNewData(object.getList());
                mAdapter.notifyDataSetChanged();

                // Appending "" turns the value into text, so a number is shown as itself rather
                // than being taken by setText(int) as a string-resource id.
                tvCount.setText(object.getNum() + "");

            }
        });

    }

    /**
     * Only tv_next is routed here, and it leads to submitting the checked traits.
     */
    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_next:
                addLikeTrait();
                break;
        }
    }

    private void addLikeTrait() {

        // Sends the adapter's checked IDs. On success the User's quality status is set to true
        // before it is passed to BuildingRelationshipsActivity; this activity is not finished
        // here.
        ModelFactory.getModel(TraitsBusiness.class).addLikeTrait(this, mAdapter.getCheckedIds(), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String userBeans) {
                mUser.getData().setQualityStatus(true);
                BuildingRelationshipsActivity.start(mActivity, mUser);
            }
        });
    }

    /**
     * Uses the same double-press rule as onKeyDown, so the back view and the hardware key share
     * exitTime.
     */
    @Override
    protected void back(View v) {
        if ((System.currentTimeMillis() - exitTime) >= 2000L) {
            ToastUtils.showShort("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            App.getInstance().exit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key is consumed (returning true), which stops the default
        // finish; every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) >= 2000L) {
                ToastUtils.showShort("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                App.getInstance().exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_choose_new_traits_list;
    }

    /**
     * Scrolls according to where the target sits against the visible children. If children 6 to 14
     * are shown, target 10 gives movePosition 4, and that child's top offset is scrolled away so
     * it sits at the top. Target 3 is above the visible range and target 20 is below it, so both
     * use smoothScrollToPosition. The below-range case also stores the target in mToPosition and
     * sets mShouldScroll.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }

        } else {
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

}

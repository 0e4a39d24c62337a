/*
 * Takes the stored entertainment string from the passed User, splits it on commas, and marks the
 * matching items once the server's list arrives. Taps toggle items freely. Save collects the
 * marked names in list order, sends them, stores the same string locally, and then either posts a
 * refresh event and closes, or signs the user in, depending on the edit flag read at start.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.ModelFactory;
import com.velvetro.tangmimi.ui.login.adapter.EntertainmentTextAdapter;
import com.velvetro.tangmimi.ui.login.business.EntertainmentBusiness;
import com.velvetro.tangmimi.ui.login.business.LoginBusiness;
import com.velvetro.tangmimi.ui.login.model.EntertainmentBean;
import com.velvetro.tangmimi.ui.login.model.User;
import com.velvetro.tangmimi.ui.mycenter.model.BeanImageDelete;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user's entertainment preferences (娱乐方式, happyModel): any number of the server's choices,
 * the stored ones chosen at the start. Saving sends the names joined by commas and keeps them; from
 * the me page (edit) the screen then closes, in onboarding the user is signed in to the main
 * screen. The User travels under "arg_tag", the edit flag under "edit".
 */
public class ChooseEntertainmentListActivity extends BaseActivity {

    private User mUser;
    private boolean edit;
    private EntertainmentTextAdapter mAdapter;

    public static void start(Activity activity, User user, boolean edit) {
        Intent intent = new Intent(activity, ChooseEntertainmentListActivity.class);
        intent.putExtra("arg_tag", user);
        intent.putExtra("edit", edit);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_choose_entertainment_list;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("娱乐方式");
        mUser = (User) getIntent().getSerializableExtra("arg_tag");
        // Defaults to false when the extra is missing, which takes the onboarding branch on save.
        edit = getIntent().getBooleanExtra("edit", false);
        RecyclerView recyclerView = findViewById(R.id.rv_entertainment);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new EntertainmentTextAdapter(null);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            EntertainmentBean.DataBean item = mAdapter.getItem(position);
            if (item != null) {
                // Toggles only the tapped item, so any number can be chosen, and redraws just that
                // cell.
                item.setChoose(!item.isChoose());
                mAdapter.notifyItemChanged(position);
            }
        });
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.tv_entertainment_save).setOnClickListener(v -> save());
        // Read before the request is sent; without a User nothing is preselected and every item
        // starts unchosen.
        final String stored = mUser == null ? null : mUser.getData().getHappyModel();
        ModelFactory.getModel(EntertainmentBusiness.class).getEntertainmentList(this, new HttpCallBack<List<EntertainmentBean.DataBean>>() {
            @Override
            public void onSuccess(List<EntertainmentBean.DataBean> data) {
                if (!TextUtils.isEmpty(stored) && data != null) {
                    // Matching is exact per name: a stored "A,B" preselects the items named "A"
                    // and "B", while "A, B" would not match "B" because of the space.
                    List<String> chosen = Arrays.asList(stored.split(","));
                    for (EntertainmentBean.DataBean item : data) {
                        item.setChoose(chosen.contains(item.getName()));
                    }
                }
                // Set even when nothing was stored, so the list shows with every item unchosen.
                mAdapter.setNewData(data);
            }
        });
    }

    private void save() {
        List<String> names = new ArrayList<>();
        for (EntertainmentBean.DataBean item : mAdapter.getData()) {
            if (item.isChoose()) {
                names.add(item.getName());
            }
        }
        if (names.isEmpty()) {
            showToast("请至少选择一种娱乐方式");
            return;
        }
        // Joined in list order, not tap order: choosing the third and then the first item gives
        // "first,third".
        final String happyModel = TextUtils.join(",", names);
        ModelFactory.getModel(LoginBusiness.class).saveHappyModel(happyModel, ReturnUtil.getUid(this), this, new HttpCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                dismissProgress();
                // Stored locally only after the server accepted it, so the local copy never runs
                // ahead of the server.
                ReturnUtil.setHappyModel(mActivity, happyModel);
                if (edit) {
                    // The me page reloads the profile on this event.
                    EventBus.getDefault().post(new BeanImageDelete("refresh", "refresh"));
                    finish();
                } else {
                    // Signs in with the uid and sign kept on the device, which ends the onboarding
                    // chain.
                    AllUtils.startLogin(ReturnUtil.getUid(mActivity), ReturnUtil.getSign(mActivity), mActivity);
                }
            }
        });
    }
}

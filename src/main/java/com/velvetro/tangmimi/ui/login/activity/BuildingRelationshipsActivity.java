/*
 * Runs as one step of the sign-up chain. The list arrives asynchronously into the adapter, and the
 * choice lives only in each item's choose flag. The click listener keeps exactly one flag set, and
 * Next reads the flags back to find the item to save. Only after the server accepts the choice
 * does the next step open, while this screen closes.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.ModelFactory;
import com.velvetro.tangmimi.ui.login.adapter.RelationshipsAdapter;
import com.velvetro.tangmimi.ui.login.business.RelationshipsBusiness;
import com.velvetro.tangmimi.ui.login.model.RelationshipsBean;
import com.velvetro.tangmimi.ui.login.model.User;

import java.util.List;

/**
 * Onboarding step "想要寻求": the user picks the one relationship they look for from the server's
 * list; it is saved by name, and the entertainment step follows. The User travels under "arg_tag".
 */
public class BuildingRelationshipsActivity extends BaseActivity {

    private User mUser;
    private RelationshipsAdapter mAdapter;

    public static void start(Context context, User user) {
        Intent intent = new Intent(context, BuildingRelationshipsActivity.class);
        intent.putExtra("arg_tag", user);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_building_relationships;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("想要寻求");
        // May be null when the screen was started without the extra; it is never read here, only
        // passed on to the next step.
        mUser = (User) getIntent().getSerializableExtra("arg_tag");
        RecyclerView recyclerView = findViewById(R.id.rv_relationships);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Starts empty until the list request returns; pressing Next before then finds no choice
        // and shows the toast.
        mAdapter = new RelationshipsAdapter(null);
        // Single choice: the tapped item becomes the only chosen one.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<RelationshipsBean.DataBean> data = mAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChoose(i == position);
            }
            mAdapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.tv_relationships_next).setOnClickListener(v -> save());
        // Fetched once, when the screen is created; the adapter is filled only on success, so on
        // failure the grid stays empty.
        ModelFactory.getModel(RelationshipsBusiness.class).getRelationshipsList(this, new HttpCallBack<List<RelationshipsBean.DataBean>>() {
            @Override
            public void onSuccess(List<RelationshipsBean.DataBean> data) {
                mAdapter.setNewData(data);
            }
        });
    }

    private void save() {
        // Keeps the last chosen item found; with the single-choice listener at most one is set.
        RelationshipsBean.DataBean chosen = null;
        for (RelationshipsBean.DataBean item : mAdapter.getData()) {
            if (item.isChoose()) {
                chosen = item;
            }
        }
        if (chosen == null) {
            showToast("请选择想要寻求的关系");
            return;
        }
        ModelFactory.getModel(RelationshipsBusiness.class).saveRelationship(chosen.getName(), this, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // Passes edit false so the entertainment step ends by signing in, and finish keeps
                // back navigation from returning to this step.
                ChooseEntertainmentListActivity.start(mActivity, mUser, false);
                finish();
            }
        });
    }
}

/*
 * Shows a four-column grid of gift models and keeps a single chosen gift across every GiftFragment
 * that is registered at once. Tapping a gift marks it as the only chosen entry in this fragment's
 * list and hands it to the BackListener. It then posts a GiftRefreshMode event carrying this
 * fragment's type. Every registered GiftFragment receives that event on the main thread, and each
 * one whose type differs clears its own choices, so only the tapped page keeps a highlight.
 */
package com.velvetro.tangmimi.ui.home.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseFragment;
import com.velvetro.tangmimi.ui.home.adapter.GiftAdapter;
import com.tencent.qcloud.tim.uikit.component.gift.GiftModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class GiftFragment extends BaseFragment {

    /**
     * Tags this fragment's page: an event is ignored by the fragment whose type matches it.
     */
    private int type = 0;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<GiftModel> list;
    private BackListener listener;
    GiftAdapter adapter;

    /**
     * This constructor supplies the type, list and listener that initView and refresh read. The
     * list is shared with the adapter, so marking its items is what the grid redraws.
     */
    public GiftFragment(int type, List<GiftModel> list, BackListener listener) {
        this.type = type;
        this.list = list;
        this.listener = listener;
    }

    public interface BackListener {
        void back(GiftModel giftModel);
    }

    public GiftFragment() {

    }


    @Override
    protected int getRootViewLayout() {
        return R.layout.layout_gift_fragment;
    }

    @Override
    protected void initView(View view) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new GiftAdapter(list);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            GiftModel giftModel = adapter.getItem(position);
            if (giftModel == null) {
                return;
            }
            // Every item is rewritten, so exactly one item in this list stays chosen. The match
            // uses ==, so only the tapped object itself counts, not an equal copy.
            for (GiftModel model : list) {
                if (giftModel == model) {
                    model.setChooseType(true);
                } else {
                    model.setChooseType(false);
                }
            }
            listener.back(giftModel);
            adapter.notifyDataSetChanged();
            // The event is posted after the local update. The sender ignores its own event because
            // its type matches.
            EventBus.getDefault().post(new GiftRefreshMode(type));
        });
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void initData() {

    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(GiftRefreshMode refreshMode) {
        // A selection on another page clears this page. An event with this page's type leaves its
        // choice in place.
        if (refreshMode.getType() != type) {
            for (GiftModel model : list) {
                model.setChooseType(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public class GiftRefreshMode {
        int type = 0;

        public GiftRefreshMode(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}

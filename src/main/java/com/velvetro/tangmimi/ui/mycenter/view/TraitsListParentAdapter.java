/*
 * Shows trait categories as rows, each holding a three-column grid of traits driven by a new child
 * adapter on every bind. When checking is enabled, tapping a trait flips its checked flag in this
 * adapter's own data, stores the row's position on it and redraws that cell. Every grid tap and
 * child-view tap is then passed to the optional callback. getCheckedSize and getCheckedIds read
 * the checked flags across all rows, so they reflect every tap made before they are called.
 */
package com.velvetro.tangmimi.ui.mycenter.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.mycenter.model.TraitsListItemBean;

import java.util.List;

/**
 * 特质列表
 */
public class TraitsListParentAdapter extends BaseQuickAdapter<TraitsListItemBean.DataBean, BaseViewHolder> {

    /**
     * Fixed at construction; when false, taps only reach the callback and never change checked
     * state.
     */
    boolean isEnableChecked;
    /**
     * May stay null; each forward checks it before calling.
     */
    CallBack callBack;

    public TraitsListParentAdapter(@Nullable List<TraitsListItemBean.DataBean> data, boolean isEnableChecked) {
        super(R.layout.item_traits_parent, data);
        this.isEnableChecked = isEnableChecked;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TraitsListItemBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getQualityClass());
        RecyclerView recycler = helper.getView(R.id.recyclerView);
        // A new child adapter is made per bind, so the listeners below close over this row's
        // holder and adapter.
        TraitsListChildAdapter childAdapter = new TraitsListChildAdapter(item.getList());
        recycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        recycler.setAdapter(childAdapter);
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggling runs before the callback, so a callback that calls getCheckedSize
                // already counts this tap.
                if (isEnableChecked) {
                    TraitsListItemBean.DataBean.ListBean bean = childAdapter.getData().get(position);
                    // The row is found from the holder's adapter position read at tap time, while
                    // the new value comes from the child adapter's copy of the same cell.
                    getData().get(helper.getAdapterPosition()).getList().get(position).setChecked(!bean.isChecked());
                    // Stores the row index on the trait so the trait alone carries which row it
                    // belongs to.
                    getData().get(helper.getAdapterPosition()).getList().get(position).setParentPosition(helper.getAdapterPosition());
                    childAdapter.notifyItemChanged(position);
                }
                if (callBack != null) {
                    // Grid taps go through the same callback method as child-view taps, with a
                    // position inside the tapped row's grid.
                    callBack.onItemChildClick(adapter, view, position);
                }
            }
        });
        childAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (callBack != null) {
                    callBack.onItemChildClick(adapter, view, position);
                }
            }
        });
    }

    /**
     * 获取选中的个数
     */
    public int getCheckedSize() {
        // Counts checked traits across all rows; gives zero when there are no rows or nothing is
        // checked.
        int size = 0;
        for (int i = 0; i < getData().size(); i++) {
            for (int i1 = 0; i1 < getData().get(i).getList().size(); i1++) {
                if (getData().get(i).getList().get(i1).isChecked()) {
                    size += 1;
                }
            }
        }
        return size;
    }

    public String getCheckedIds() {
        // Joins checked ids in row then grid order, with a comma only between ids; checked ids 3
        // and 7 give "3,7", and none gives an empty string.
        String ids = "";
        for (int i = 0; i < getData().size(); i++) {
            List<TraitsListItemBean.DataBean.ListBean> list = getData().get(i).getList();
            for (int i1 = 0; i1 < list.size(); i1++) {
                if (list.get(i1).isChecked()) {
                    if (!ids.isEmpty()) {
                        ids += ",";
                    }
                    ids += list.get(i1).getId();
                }
            }
        }
        return ids;
    }

    /**
     * 设置回传
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * The position passed is the index within the tapped row's grid, not the row index.
     */
    public interface CallBack {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}

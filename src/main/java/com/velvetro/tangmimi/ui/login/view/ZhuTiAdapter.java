/*
 * RecyclerView adapter that shows a list of strings as items the user can toggle, with at most
 * four selected at once. The constructor marks each position whose string equals an entry of the
 * preselected list. The click handler flips that position's flag in a SparseBooleanArray, and
 * stringList serves only as a count of current selections. Binding colours each row's text from
 * its flag, and every click is passed on to the registered listener with the holder's position.
 */
package com.velvetro.tangmimi.ui.login.view;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvetro.tangmimi.R;

import java.util.ArrayList;
import java.util.List;

public class ZhuTiAdapter extends RecyclerView.Adapter<ZhuTiAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    private List<String> list;
    private List<String> xuanZhonglist;
    List<Integer> lists;
    /**
     * Selection flag for each position, keyed by index into list; keys that were never set read as
     * false.
     */
    private SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
    /**
     * Its contents are never read; its size is the number of selected items, which the click
     * handler caps at four.
     */
    private List<String> stringList = new ArrayList<>();

    private List<Integer> xuanZhongIdlist;

    public ZhuTiAdapter(Context context, List<String> mList, List<Integer> lists, List<String> xuanZhonglist) {
        this.context = context;
        this.list = mList;
        this.lists = lists;
        this.xuanZhonglist = xuanZhonglist;

        mInflater = LayoutInflater.from(context);
        // Every position starts unselected, and a match with any preselected string turns it on. A
        // string that appears twice in xuanZhonglist adds two entries to the count.
        for (int i = 0; i < mList.size(); i++) {
            sparseBooleanArray.append(i, false);
            String ide = mList.get(i);
            if (xuanZhonglist != null) {
                for (int d = 0; d < xuanZhonglist.size(); d++) {
                    if (ide.equals(xuanZhonglist.get(d))) {
                        stringList.add("a");
                        sparseBooleanArray.append(i, true);
                    }
                }
            }
        }
    }


    // 定义接口
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private ZhuTiAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(ZhuTiAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Replaces the rows and redraws them all. The selection flags and the count are left as they
     * were, so they stay tied to positions, not to strings.
     */
    public void updateData(List mList) {
        this.list = mList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_multi_1, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The holder is recoloured on every bind, so a view reused from a selected row does not
        // keep the highlight.
        if (sparseBooleanArray.get(position)) {
            holder.tv_item_text_multi_1.setTextColor(Color.parseColor("#8588D7"));
        } else {
            holder.tv_item_text_multi_1.setTextColor(Color.parseColor("#333333"));
        }

        holder.tv_item_text_multi_1.setText(list.get(position));
        holder.ll_item_multi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deselecting drops one count entry. Selecting is skipped once four are chosen:
                // with three selected, a click adds the fourth, and a click on another unselected
                // row then leaves it grey.
                if (sparseBooleanArray.get(position)) {
                    stringList.remove(0);
                    sparseBooleanArray.append(position, false);
                } else {
                    if (stringList.size() < 4) {
                        stringList.add("a");
                        sparseBooleanArray.append(position, true);
                    }
                }

                if (sparseBooleanArray.get(position)) {
                    holder.tv_item_text_multi_1.setTextColor(Color.parseColor("#8588D7"));
                } else {
                    holder.tv_item_text_multi_1.setTextColor(Color.parseColor("#333333"));
                }
                // This runs even when the cap stopped the toggle, so the listener sees every
                // click.
                onItemClickListener.onItemClick(holder.getPosition(), holder.itemView);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Caches the text view and the clickable row container found in item_multi_1.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_item_text_multi_1;
        private LinearLayout ll_item_multi;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_item_text_multi_1 = (TextView) itemView.findViewById(R.id.tv_item_text_multi_1);
            ll_item_multi = (LinearLayout) itemView.findViewById(R.id.ll_item_multi);
        }
    }
}

/*
 * Plain RecyclerView adapter that lists system message entries in item_system_item rows, each with
 * a fixed logo, the content and the time. The list is held by reference: addtData appends into it
 * and updateData swaps it out, and both call notifyDataSetChanged so every row rebinds.
 */
package com.velvetro.tangmimi.ui.news.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.news.model.SystemItemInfo;

import java.util.List;

public class SystemItemAdapter extends RecyclerView.Adapter<SystemItemAdapter.MyViewHolder> {

    /**
     * The list passed in is stored as is, not copied, so addtData also changes the caller's list.
     */
    private List<SystemItemInfo.DataBeanX.DataBean> list;
    private LayoutInflater mInflater;
    private Context context;


    public SystemItemAdapter(Context context, List<SystemItemInfo.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }
    /**
     * A null batch is ignored and a non-null batch is appended. The held list must be non-null
     * here, because addAll is called on it.
     */
    public void addtData(List<SystemItemInfo.DataBeanX.DataBean> list){
        if (list != null){
            this.list.addAll(list);
            notifyDataSetChanged();
        }

    }
    /**
     * Replaces the reference, so later addtData calls append into this new list. Null is accepted
     * here, and getItemCount then reports zero.
     */
    public void updateData(List<SystemItemInfo.DataBeanX.DataBean> list){
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater
                .inflate(R.layout.item_system_item, parent,
                        false));
    }


    /**
     * Every row gets the same ic_logo icon; only the content and the time come from the item at
     * this position.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.img_item_system_head.setImageResource(R.mipmap.ic_logo);
        holder.img_item_system_content.setText(list.get(position).getContent());
        holder.img_item_system_time.setText(list.get(position).getCreateTime());
    }

    @Override
    public int getItemCount() {
        // Guards against a null list so the view shows nothing instead of throwing.
        if (list == null) {
            return  0;
        }
        return list.size();

    }

    /**
     * Looks up the three child views once per inflated row, so binding a recycled row needs no
     * further findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView img_item_system_head;
        private TextView img_item_system_content;
        private TextView img_item_system_time;

        public MyViewHolder(View view) {
            super(view);

            img_item_system_head = (ImageView) view.findViewById(R.id.img_item_system_head);
            img_item_system_content = view.findViewById(R.id.img_item_system_content);
            img_item_system_time = view.findViewById(R.id.img_item_system_time);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view, int viewID);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;
}

/*
 * A hand-written RecyclerView adapter for interaction notifications. It inflates
 * `item_interaction_item` and shows avatar, text and time. Each row's interaction type (1–4) is
 * mapped to a numeric code passed back through `OnItemClickListener` on tap. Data arrives through
 * the constructor. `addtData` appends to the held list in place, while `updateData` swaps the
 * reference; both trigger a full refresh.
 */
package com.velvetro.tangmimi.ui.news.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.news.model.InteractionInfo;
import com.velvetro.tangmimi.util.CustomRoundAngleImageView;

import java.util.List;

public class InteractionAdapter extends RecyclerView.Adapter<InteractionAdapter.MyViewHolder> {

    /**
     * `addtData` mutates this list directly, so it must be a mutable list; the caller's list
     * changes too.
     */
    private List<InteractionInfo.DataBeanX.DataBean> list;
    private Context context;
    private LayoutInflater mInflater;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public InteractionAdapter(Context context, List<InteractionInfo.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Null input is ignored; an empty list still triggers `notifyDataSetChanged`.
     */
    public void addtData(List<InteractionInfo.DataBeanX.DataBean> mlist) {
        if (mlist != null) {
            list.addAll(mlist);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the reference without copying, so later `addtData` calls append into the caller's
     * list. Passing null makes `getItemCount` return 0.
     */
    public void updateData(List<InteractionInfo.DataBeanX.DataBean> mlist) {
        this.list = mlist;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_interaction_item, parent, false);
        return new MyViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view, int type);
    }

    /**
     * Types 1, 2, 3 and 4 map to click codes 10372, 10373, 10374 and 10375 respectively. The
     * listener must be set before a row of those types is tapped, since it is called without a
     * null check.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        if(list.get(position).getInteractionType()==1){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // `position` is captured at bind time, so the reported index is the one this
                    // row had when last bound.
                    onItemClickListener.onItemClick(position, holder.itemView, 10372);
                }
            });
        }else if(list.get(position).getInteractionType()==2){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(position, holder.itemView, 10373);
                }
            });
        }else if(list.get(position).getInteractionType()==3){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(position, holder.itemView, 10374);
                }
            });
        }else if(list.get(position).getInteractionType()==4){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(position, holder.itemView, 10375);
                }
            });
        }

        Glide.with(context).load(list.get(position).getInteractionHeadImg()).into(holder.img_interaction_head);
        String likeTxt;
        // Type 1 is a reply and inserts "回复了你：" between nickname and content. Every other type
        // joins them directly, so the content text must carry its own wording.
        if(list.get(position).getInteractionType()==1){//回复
            likeTxt=list.get(position).getInteractionNickName()+"回复了你："+list.get(position).getInteractionContent();
            holder.img_interaction_content.setText(likeTxt);
        }else{
            likeTxt=list.get(position).getInteractionNickName()+list.get(position).getInteractionContent();
            holder.img_interaction_content.setText(likeTxt);
        }
        holder.img_interaction_time.setText(list.get(position).getCreateTime());

    }

    /**
     * Guards against a null list so the RecyclerView shows nothing instead of failing.
     */
    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private CustomRoundAngleImageView img_interaction_head;
        private TextView img_interaction_content;
        private TextView img_interaction_time;

        public MyViewHolder(View view) {
            super(view);
            img_interaction_head = view.findViewById(R.id.img_interaction_head);
            img_interaction_content = view.findViewById(R.id.img_interaction_content);
            img_interaction_time = view.findViewById(R.id.img_interaction_time);
        }
    }

}

/*
 * RecyclerView adapter for a grid of album photo slots. A slot shows the photo from its file URL
 * with a delete icon, or a default frame image with no delete icon when the URL is empty. The
 * screen supplies the list and two callbacks, one for tapping a slot and one for the delete icon,
 * and calls updateData to swap the list. The list reference is kept, not copied, so outside edits
 * show only after a notify call.
 */
package com.velvetro.tangmimi.ui.login.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.mycenter.model.MeModel;
import com.velvetro.tangmimi.widget.RoundImageView;

import java.util.List;

public class CompleteAlbumAdapter extends RecyclerView.Adapter<CompleteAlbumAdapter.MyViewHolder> {
    private Context context;
    private List<MeModel.DataBean.UserAlbumBean> list;
    private LayoutInflater mInflater;
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
    public interface OnItemDeleteClickListener {
        void onItemClick(int position,View view);
    }
    private OnItemClickListener onItemClickListener;

    private OnItemDeleteClickListener onItemDeleteClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemDeleteClickLister(OnItemDeleteClickListener listener){
        this.onItemDeleteClickListener = listener;
    }
    public CompleteAlbumAdapter(Context context, List<MeModel.DataBean.UserAlbumBean> list) {
        this.context = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }
    /**
     * Replaces the reference and redraws every row; there is no item-level diffing.
     */
    public void updateData(List<MeModel.DataBean.UserAlbumBean> list){
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(
                R.layout.item_complete_album, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The slot click is attached only if a listener exists at bind time, so set it before rows
        // are bound.
        if (this.onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // The position is read at click time, so it follows the holder's current place
                  // in the adapter.
                  onItemClickListener.onItemClick(holder.getPosition(), holder.itemView);
                }
            });
        }

        // isEmpty also treats a null URL as empty, giving the default frame with the delete icon
        // hidden.
        if (TextUtils.isEmpty(list.get(position).getFileUrl())){
            holder.img_item_editing_persinal_album_photo.setImageResource(R.mipmap.button_album_kuang_default);
            holder.delete.setVisibility(View.GONE);
        }else {
            holder.delete.setVisibility(View.VISIBLE);
            //没有设置默认图片
            Glide.with(context).load(list.get(position).getFileUrl()).into(holder.img_item_editing_persinal_album_photo);
        }
        // Reports the position captured when the row was bound, unlike the slot click.
        holder.delete.setOnClickListener(view -> onItemDeleteClickListener.onItemClick(position, holder.delete));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items.
        return list == null ? 0 : list.size();
    }

    /**
     * Caches the photo view and the delete icon once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView img_item_editing_persinal_album_photo;
        private ImageView delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_item_editing_persinal_album_photo = itemView.findViewById(R.id.img_item_editing_persinal_album_photo);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}

/*
 * Shows album entries in a RecyclerView grid or list, inflating item_editing_persinal_album for
 * each row. An entry with an empty fileUrl shows the album_photo_add placeholder; any other entry
 * loads its URL through Glide. A caller may set an OnItemClickListener, and updateData swaps in a
 * new list and redraws every row.
 */
package com.velvetro.tangmimi.ui.mycenter.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.mycenter.model.MeModel;
import com.velvetro.tangmimi.util.CustomRoundAngleImageView;

import java.util.List;

public class EditingPersinalAlbumAdapter extends RecyclerView.Adapter<EditingPersinalAlbumAdapter.MyViewHolder> {
    private List<MeModel.DataBean.UserAlbumBean> list;
    private Context context;
    private LayoutInflater mInflater;

    /**
     * Optional; rows are bound with a click handler only if this is set when they bind.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {


        /**
         * Receives the adapter position read at click time and the tapped row view.
         */
        void onItemClick(int Position, View view);


    }


    public EditingPersinalAlbumAdapter(Context context, List<MeModel.DataBean.UserAlbumBean> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference with no copy and redraws all rows through notifyDataSetChanged;
     * later edits to the caller's list show up on the next bind.
     */
    public void updateData(List<MeModel.DataBean.UserAlbumBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_editing_persinal_album, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // A listener set after rows are already bound takes effect only when those rows are bound
        // again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getPosition is read when the tap happens rather than using the bind-time
                    // position, so the index stays right after rows move.
                    onItemClickListener.onItemClick(holder.getPosition(), holder.itemView);
                }

            });

        }
        // clear cancels any pending Glide request on a recycled view, so an earlier URL load
        // cannot overwrite the placeholder once it finishes.
        if (TextUtils.isEmpty(list.get(position).getFileUrl())) {
            Glide.with(context).clear(holder.img_item_editing_persinal_album_photo);
            holder.img_item_editing_persinal_album_photo.setImageResource(R.mipmap.album_photo_add);
        } else {
            Glide.with(context).load(list.get(position).getFileUrl()).into(holder.img_item_editing_persinal_album_photo);
        }


    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is not reached in that case.
        return list == null ? 0 : list.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private CustomRoundAngleImageView img_item_editing_persinal_album_photo;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_item_editing_persinal_album_photo = (CustomRoundAngleImageView) itemView.findViewById(R.id.img_item_editing_persinal_album_photo);

        }
    }
}

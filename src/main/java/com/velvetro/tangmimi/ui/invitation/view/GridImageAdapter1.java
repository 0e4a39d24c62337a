/*
 * Shows a grid over the caller's LocalMedia list. Each picked item gets its own cell, and while
 * fewer than selectMax are picked, a trailing add cell is appended. Binding decides per position
 * whether to draw the add cell or a media cell. A delete first lets the listener react, then
 * removes the item if the listener has not already done so, and redraws the whole grid. setList
 * and setSelectMax do not notify the RecyclerView, so the caller must call notifyDataSetChanged
 * after them.
 */
package com.velvetro.tangmimi.ui.invitation.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.velvetro.tangmimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the picked pictures or video with a delete button on each, followed by an "add" cell
 * while fewer than selectMax are picked. The list given to setList is shown as it is (not copied).
 */
public class GridImageAdapter1 extends RecyclerView.Adapter<GridImageAdapter1.Holder> {

    /** The type passed to OnItemClickListener for a tap on a picture. */
    public static final int CLICK_ITEM = 1;

    private final Activity activity;
    private final onAddPicClickListener addPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Example: with the default 9, three picks give four cells (three media plus add), and nine
     * picks give nine cells with no add cell.
     */
    private int selectMax = 9;
    private OnItemClickListener onItemClickListener;

    public GridImageAdapter1(Activity activity, onAddPicClickListener addPicClickListener) {
        this.activity = activity;
        this.addPicClickListener = addPicClickListener;
    }

    /**
     * Keeps the given reference and does not redraw; a null list would make getItemCount throw.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    /**
     * A limit of 0 or less never shows the add cell, because list.size() is never below it.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only the position just past the last item is the add cell; that position exists only when
     * getItemCount added the extra cell.
     */
    private boolean isAddCell(int position) {
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.widget_grid_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (isAddCell(position)) {
            // Holders are recycled between media and add cells, so each bind sets the image and
            // delete visibility again; the delete button's old listener is left, but the button is
            // hidden.
            holder.image.setImageResource(android.R.drawable.ic_input_add);
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> addPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // Prefers the compressed file when the picker produced one, falling back to the original
        // path.
        String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
        Glide.with(activity).load(path).into(holder.image);
        holder.delete.setVisibility(View.VISIBLE);
        // Reads the position at tap time rather than binding time, because earlier deletes shift
        // items; a holder no longer in the adapter gives -1, which delete's bounds check ignores.
        holder.delete.setOnClickListener(v -> delete(holder.getAdapterPosition()));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition(), v, CLICK_ITEM);
            }
        });
    }

    /**
     * Tells the listener first; the item is then removed from the list unless the listener
     * already removed it.
     */
    private void delete(int position) {
        if (position < 0 || position >= list.size()) return;
        // Kept so that, after the listener runs, the code can tell whether the slot still holds
        // this same object.
        LocalMedia media = list.get(position);
        addPicClickListener.deleteClick(position);
        // Example: the list holds a and b and slot 0 is deleted; if the listener already removed
        // a, slot 0 now holds b, which is not a, so nothing more is removed.
        if (position < list.size() && list.get(position) == media) {
            list.remove(position);
        }
        // A full refresh, since positions after the deleted one shift and the add cell may come
        // back.
        notifyDataSetChanged();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image, delete;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.dlg_image);
            delete = itemView.findViewById(R.id.dlg_delete);
        }
    }

    /**
     * Receives the tapped position, the cell view and CLICK_ITEM as the type.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v, int type);
    }

    public interface onAddPicClickListener {
        void onAddPicClick();

        void deleteClick(int position);
    }
}

/*
 * Shows a two-level list of trait categories in a RecyclerView, where tapping a category expands
 * its traits in place and tapping a trait reports it to a listener. The constructor or setNewData
 * fills two lists: originalDataInfos holds the categories, and dataInfos holds the rows on screen.
 * Expanding inserts one category's children into dataInfos right after it, and collapsing removes
 * them. At most one category is open at a time, tracked by curExpandChapterIndex. Each image view
 * stores its adapter position as a tag, and onClick reads that tag to find the row that was
 * tapped.
 */
package com.velvetro.tangmimi.ui.login.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.login.model.HopeTraitsListBean;
import com.velvetro.tangmimi.util.GlideUtils;
import com.velvetro.tangmimi.util.ReturnUtil;

import java.util.ArrayList;
import java.util.List;

public class TraitsAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public static final int VIEW_TYPE_CHAPTER = 1;
    public static final int VIEW_TYPE_SECTION = 2;
    public static final int VIEW_TYPE_EMPTY = 3;
    /**
     * Rows on screen: category beans, plus the children of the one expanded category placed
     * directly after it. Each row's bean type decides its view type.
     */
    private List<BaseInfo> dataInfos = new ArrayList<>();
    private List<HopeTraitsListBean.DataBean.ListBeanX> originalDataInfos = new ArrayList<>();

    /**
     * Group index of the expanded category, or -1 when none is open. Because only one category
     * opens at a time, this value is also that category's row position.
     */
    private int curExpandChapterIndex = -1;

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * originalDataInfos keeps a copy of the caller's list. dataInfos is a separate flat list of
     * visible rows that starts with the chapters only.
     */
    public TraitsAdapter(List<HopeTraitsListBean.DataBean.ListBeanX> originalDataInfos) {
        if (originalDataInfos != null) {
            this.originalDataInfos.addAll(originalDataInfos);
            dataInfos.addAll(originalDataInfos);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than a category row gets the trait layout. getItemViewType only
        // returns a category or trait type for these bean classes.
        if (viewType == VIEW_TYPE_CHAPTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_new_traits_list_child, parent, false);
            return new ItemHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_traits_child_new, parent, false);
            return new ItemSectionHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_CHAPTER) {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.ivImg.setTag(position);
            HopeTraitsListBean.DataBean.ListBeanX model = (HopeTraitsListBean.DataBean.ListBeanX) dataInfos.get(position);
            itemHolder.tvName.setText(model.getQualityClass());
            // The add icon shows only for a category that has traits. A later step hides it again
            // once any of those traits is checked.
            if (model.getList() != null && model.getList().size() > 0) {
                itemHolder.ivAdd.setVisibility(View.VISIBLE);
            } else {
                itemHolder.ivAdd.setVisibility(View.GONE);
            }
            ConstraintLayout.LayoutParams layoutParams;
            // The expanded category's image shrinks to 54dp; collapsed ones use 122dp. expand and
            // narrow rebind the category with notifyItemChanged, which applies the new height.
            if (curExpandChapterIndex == position) {
                layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(54));
            } else {
                layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(122));

            }
            if (getCheckedSize(model) > 0) {
                int size = getCheckedSize(model);
                itemHolder.tvCount.setVisibility(View.VISIBLE);
                itemHolder.tvCount.setText(size + "");
                itemHolder.ivAdd.setVisibility(View.GONE);
            } else {
                itemHolder.tvCount.setVisibility(View.GONE);
            }
            itemHolder.ivImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            itemHolder.ivImg.setLayoutParams(layoutParams);
            GlideUtils.setImage(model.getClassImg(), itemHolder.ivImg);
        } else if (getItemViewType(position) == VIEW_TYPE_SECTION) {
            ItemSectionHolder itemHolder = (ItemSectionHolder) holder;
            itemHolder.ivImg.setTag(position);
            HopeTraitsListBean.DataBean.ListBeanX.ListBean model = (HopeTraitsListBean.DataBean.ListBeanX.ListBean) dataInfos.get(position);
            // The last child of a category gets 12dp of bottom padding. setNewData sets the
            // isLastChild flag.
            if (model.isLastChild()) {
                itemHolder.tvCount.setPadding(0, 0, 0, SizeUtils.dp2px(12));
            } else {
                itemHolder.tvCount.setPadding(0, 0, 0, 0);
            }
            itemHolder.tvName.setText(model.getQualityName());
            // When the user's gender differs from the trait's gender, the count is haveNum with
            // the label for the trait's own gender. Otherwise it is loveNum with the label for the
            // other gender. Both getGender values are compared as ints, so getGender() must parse
            // as an integer.
            if (ReturnUtil.getGender(Utils.getApp()) != Integer.parseInt(model.getGender())) {
                itemHolder.tvCount.setText(model.getHaveNum() + "个" + (Integer.parseInt(model.getGender()) == Constants.SEX_MAN ? "男生" : "女生"));
            } else {
                itemHolder.tvCount.setText(model.getLoveNum() + "个" + (Integer.parseInt(model.getGender()) == Constants.SEX_MAN ? "女生" : "男生"));
            }
            if (model.isChecked()){
                itemHolder.ivChecked.setVisibility(View.VISIBLE);
                itemHolder.viewTouMingBlack.setVisibility(View.VISIBLE);
            }else {
                itemHolder.ivChecked.setVisibility(View.GONE);
                itemHolder.viewTouMingBlack.setVisibility(View.GONE);
            }
            GlideUtils.setImage(model.getImgUrl(), itemHolder.ivImg);

        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // An empty payload runs a full bind through the super call. The "change_position" payload
        // only rewrites the stored position tag and leaves images and text as they are.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Only refresh the position tag used by the click listener
            if (((String) payloads.get(0)).equals("change_position")) {
                if (getItemViewType(position) == VIEW_TYPE_CHAPTER) {
                    ItemHolder itemHolder = (ItemHolder) holder;
                    itemHolder.ivImg.setTag(position);
                } else {
                    ItemSectionHolder itemHolder = (ItemSectionHolder) holder;
                    itemHolder.ivImg.setTag(position);
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        if (dataInfos == null) {
            return 0;
        }
        return dataInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (dataInfos.get(position) instanceof HopeTraitsListBean.DataBean.ListBeanX) {
            return VIEW_TYPE_CHAPTER;
        } else if (dataInfos.get(position) instanceof HopeTraitsListBean.DataBean.ListBeanX.ListBean) {
            return VIEW_TYPE_SECTION;
        }
        // Fallback for beans of any other type; the super implementation returns 0.
        return super.getItemViewType(position);
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView ivImg;
        public TextView tvName;
        public TextView tvCount;
        public LinearLayout llSection;
        public LinearLayout llBg;
        public GridView gvSection;
        public ConstraintLayout group;
        public ImageView ivAdd;

        public ItemHolder(View itemView) {
            super(itemView);
            ivAdd = itemView.findViewById(R.id.imageAdd);
            ivImg = itemView.findViewById(R.id.iv_bg);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCount = itemView.findViewById(R.id.roundTextView2);
            group = itemView.findViewById(R.id.group);
            // The adapter is the shared click handler for the image views of both holder types. It
            // finds the row through the tag set during bind.
            ivImg.setOnClickListener(TraitsAdapter.this);
        }
    }

    public class ItemSectionHolder extends RecyclerView.ViewHolder {
        public ImageView ivImg;
        public TextView tvName;
        public TextView tvCount;
        public ImageView ivChecked;
        public View viewTouMingBlack;

        public ItemSectionHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCount = itemView.findViewById(R.id.tv_count);
            ivImg = itemView.findViewById(R.id.iv_img);
            ivChecked = itemView.findViewById(R.id.iv_checked);
            viewTouMingBlack = itemView.findViewById(R.id.view_touming_black);
            ivImg.setOnClickListener(TraitsAdapter.this);
        }
    }

    public class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);

        }
    }


    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @Override
    public void onClick(View v) {

        // Nothing happens without a listener, including category expand and collapse, even though
        // the listener is only called for trait clicks.
        if (mOnItemClickListener != null) {
            int position = (int) v.getTag();
            ViewName clickViewName = ViewName.CHAPTER_ITEM;
            int viewType = getItemViewType(position);
            if (viewType == VIEW_TYPE_CHAPTER) {
                HopeTraitsListBean.DataBean.ListBeanX chapterData = (HopeTraitsListBean.DataBean.ListBeanX) dataInfos.get(position);
                int chapterIndex = chapterData.getGroupIndex();
                clickViewName = ViewName.CHAPTER_ITEM;
                // A category with no traits ignores the tap. Tapping the open category closes it;
                // tapping another closes the current one first and then opens the new one.
                if (chapterData.getList().size() > 0) {
                    if (chapterIndex == curExpandChapterIndex) {
                        narrow(curExpandChapterIndex, true);
                    } else {
                        // narrow runs before expand so dataInfos holds only categories again. That
                        // way the group index equals the row position that expand inserts after.
                        narrow(curExpandChapterIndex, true);
                        expand(chapterIndex);
                    }
                }
            } else if (viewType == VIEW_TYPE_SECTION) {
                HopeTraitsListBean.DataBean.ListBeanX.ListBean info = (HopeTraitsListBean.DataBean.ListBeanX.ListBean) dataInfos.get(position);
                clickViewName = ViewName.SECTION_ITEM;
                int chapterIndex = info.getGroupIndex();
                int sectionIndex = info.getChildIndex();
                // Only trait taps reach the listener. It receives the category and child indices
                // set by setNewData and the row position in dataInfos.
                mOnItemClickListener.onClick(v, clickViewName, chapterIndex, sectionIndex, position);
            }
        }
    }

    private void expand(int chapterIndex) {
        this.curExpandChapterIndex = chapterIndex;
        // Example: with categories A, B, C and no open category, expanding B (index 1) with three
        // traits gives A, B, b0, b1, b2, C, inserted at row 2.
        dataInfos.addAll(chapterIndex + 1, originalDataInfos.get(chapterIndex).getList());
        notifyItemRangeInserted(chapterIndex + 1, originalDataInfos.get(chapterIndex).getList().size());
        // Every later row shifted, so all rows get the "change_position" payload to update their
        // stored position tags without a full rebind.
        notifyItemRangeChanged(0, this.getItemCount(), "change_position");
        // Full rebind of the category so its image height changes to the expanded size.
        notifyItemChanged(chapterIndex);
    }

    private void narrow(int chapterIndex, boolean isNotify) {
        // -1 means no category is open, so there is nothing to remove.
        if (chapterIndex == -1) return;
        int nextChapterIndex = chapterIndex + 1;
        // Count the section rows shown directly after the chapter
        int count = 0;
        // Counts the consecutive trait rows after the category. This is the range reported as
        // removed, for example 3 rows starting at row 2 for B above.
        for (int i = nextChapterIndex; i < dataInfos.size(); i++) {

            if (getItemViewType(i) == VIEW_TYPE_SECTION) {
                count++;
            } else {
                break;
            }
        }
        // Removes the open category's children from dataInfos. removeAll matches rows with the
        // beans' equals.
        dataInfos.removeAll(originalDataInfos.get(chapterIndex).getList());
        curExpandChapterIndex = -1;
        notifyItemRangeRemoved(nextChapterIndex, count);
        notifyItemRangeChanged(0, this.getItemCount(), "change_position");
        if (isNotify) {
            notifyItemChanged(chapterIndex);
        }

    }

    /**
     * Number of checked traits in one category. The category row shows this as its badge count.
     */
    public int getCheckedSize(HopeTraitsListBean.DataBean.ListBeanX listBeanX) {
        int nums = 0;
        List<HopeTraitsListBean.DataBean.ListBeanX.ListBean> list = listBeanX.getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked()) {
                nums++;
            }
        }
        return nums;
    }

    /**
     * Total checked traits across all categories. It reads originalDataInfos, so it also counts
     * categories that are not expanded.
     */
    public int getCheckedSize() {
        int nums = 0;
        for (int i = 0; i < originalDataInfos.size(); i++) {
            List<HopeTraitsListBean.DataBean.ListBeanX.ListBean> list = originalDataInfos.get(i).getList();
            for (int y = 0; y < list.size(); y++) {
                if (list.get(y).isChecked()) {
                    nums++;
                }
            }
        }

        return nums;
    }

    /**
     * Joins the ids of checked traits with commas in category order, then drops the trailing
     * comma. For example, checked ids 3 and 7 give "3,7", and no checked traits give an empty
     * string.
     */
    public String getCheckedIds() {
        String ids = "";
        for (int i = 0; i < originalDataInfos.size(); i++) {
            List<HopeTraitsListBean.DataBean.ListBeanX.ListBean> list = originalDataInfos.get(i).getList();
            for (int y = 0; y < list.size(); y++) {
                if (list.get(y).isChecked()) {
                    ids += list.get(y).getId() + ",";
                }
            }
        }
        if (ids.endsWith(",")) {
            return ids.substring(0, ids.length() - 1);
        } else {
            return ids;
        }
    }

    public void setNewData(List<HopeTraitsListBean.DataBean.ListBeanX> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // Stores each category's position as its group index. Each trait gets the same group
        // index, its own child index, and a flag marking the last child. This runs on the given
        // beans before the comparison below, so they are updated even when the lists are not
        // replaced.
        for (int i = 0; i < list.size(); i++) {
            HopeTraitsListBean.DataBean.ListBeanX dataBean = list.get(i);
            dataBean.setGroupIndex(i);
            for (int y = 0; y < dataBean.getList().size(); y++) {
                HopeTraitsListBean.DataBean.ListBeanX.ListBean dataBeanChild = dataBean.getList().get(y);
                dataBeanChild.setGroupIndex(i);
                dataBeanChild.setChildIndex(y);
                dataBeanChild.setLastChild(y == dataBean.getList().size() - 1);
            }
        }
        // The lists are replaced only when their hashCodes differ. Replacing them also closes any
        // open category and resets the rows to categories only.
        if (originalDataInfos.hashCode() != list.hashCode()) {
            curExpandChapterIndex = -1;
            dataInfos.clear();
            originalDataInfos.clear();
            originalDataInfos.addAll(list);
            dataInfos.addAll(list);
        }

    }

    public List<HopeTraitsListBean.DataBean.ListBeanX> getData() {
        // Returns the adapter's own list, not a copy. Changing it changes what the count and id
        // methods read.
        return this.originalDataInfos;
    }


    public interface OnRecyclerViewItemClickListener {
        /**
         * dataIndex is the row position in dataInfos. chapterIndex and sectionIndex are the
         * indices set by setNewData.
         */
        void onClick(View view, ViewName viewName, int chapterIndex, int sectionIndex, int dataIndex);
    }

    public enum ViewName {
        CHAPTER_ITEM,
        CHAPTER_ITEM_PRACTISE,
        SECTION_ITEM,;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it changes whenever rows are inserted or removed above
        // that row.
        return position;
    }
}

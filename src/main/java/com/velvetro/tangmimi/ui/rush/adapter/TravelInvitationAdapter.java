/*
 * Renders one travel-invitation row from a PlaymateDetail: text fields, a gender badge, a VIP
 * badge, the avatar, and a horizontal photo strip built from a comma-separated image URL string.
 * Which controls appear depends on two things: the delete flag given to the constructor, and
 * whether the row's user id equals the current user's id. Taps on the avatar and the delete icon
 * are registered as child clicks for the host to handle. Tapping a photo opens a photo dialog
 * through the constructor's FragmentManager, starting at the tapped index.
 */
package com.velvetro.tangmimi.ui.rush.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.ui.mycenter.model.MeModel;
import com.velvetro.tangmimi.ui.mycenter.view.EditingPersinalAlbumAdapter;
import com.velvetro.tangmimi.ui.rush.model.PlaymateDetail;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 人约> 同行邀约界面
 */

public class TravelInvitationAdapter extends BaseQuickAdapter<PlaymateDetail, BaseViewHolder> {
    /**
     * Owner mode. When true and the row belongs to the current user, the delete icon and time1 are
     * shown and time is hidden.
     */
    private Boolean isHowDelete = false;
    /**
     * Used only to show the photo dialog when a strip image is tapped.
     */
    private FragmentManager manager = null;
    public TravelInvitationAdapter(List<PlaymateDetail> data, Boolean isHowDelete, FragmentManager manager) {
        super(R.layout.item_travel_invitation,data);
        this.isHowDelete = isHowDelete;
        this.manager = manager;

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PlaymateDetail item) {

         // A row is treated as the user's own when isHowDelete is true and its user id matches the
         // current user. Own rows show iv_delete and time1 and hide time. imageView3 and juli
         // appear only when isHowDelete is false and the row belongs to someone else. For example,
         // with isHowDelete true and another user's row, the delete icon, imageView3 and juli are
         // all hidden and time is shown. The title view is shown only when the title is non-empty.
         helper.setText(R.id.time,item.getCreateTime())
                .setText(R.id.nickname,item.getNickName())
                .setText(R.id.tv_age,item.getAge()+"岁") .setVisible(R.id.img_video_icon,item.getVideoAuth()==  1)
                 .setImageResource(R.id.img_sex,item.getGender()==Constants.SEX_MAN? R.mipmap.man_img2: R.mipmap.woman_img2)
                 .setBackgroundRes(R.id.ll_sex_age, item.getGender()==Constants.SEX_MAN?R.drawable.man_bg:R.drawable.woman_bg)
                .setText(R.id.juli,item.getDistance())
                .setText(R.id.tvTitle,item.getTitle())
                 .setText(R.id.textView24,item.getContent())
                 .setText(R.id.city,item.getDestination())
                .setText(R.id.duixiang,item.getTarget())
                 .setText(R.id.start_time,item.getDepartureTime())
                 .setText(R.id.time_length,item.getDepartureLimit())
                 .setGone(R.id.tvTitle,!TextUtils.isEmpty(item.getTitle()))
                  .setVisible(R.id.iv_delete,isHowDelete&&item.getUserId().equals(ReturnUtil.getUid(mContext)))
                 .setVisible(R.id.time1,isHowDelete&&item.getUserId().equals(ReturnUtil.getUid(mContext)))
                .setVisible(R.id.time,!(isHowDelete&&item.getUserId().equals(ReturnUtil.getUid(mContext))))
                  .setVisible(R.id.imageView3,!isHowDelete&& !item.getUserId().equals(ReturnUtil.getUid(mContext)))
                .setVisible(R.id.juli,!isHowDelete&&!item.getUserId().equals(ReturnUtil.getUid(mContext)))
                 .addOnClickListener(R.id.header);

        ImageView   imageView = helper.getView(R.id.iv_vip);
        RecyclerView recyclerview = helper.getView(R.id.recyclerView);
        // Keeps the inner strip out of nested scrolling with the outer list.
        recyclerview.setNestedScrollingEnabled(false);
        // Only type 1 shows the VIP badge, drawn from the VIP type. The else branch hides it again
        // on recycled rows.
        if(item.getType() ==1){
            imageView.setVisibility(View.VISIBLE);
            AllUtils.setVipImg(imageView,item.getVipType());
        }else{   imageView.setVisibility(View.GONE);
        }
        GlideLoader.loadSrcImage(mContext,item.getHeadImg(),(ImageView) helper.getView(R.id.header));
        helper.addOnClickListener(R.id.iv_delete);
        // The URL string is split on commas, so "a.jpg,b.jpg" yields two album entries. A new
        // layout manager and adapter are created on every bind.
        if(!TextUtils.isEmpty(item.getImgUrl())){
            recyclerview.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
            layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerview.setLayoutManager(layoutManager1);
            recyclerview.setItemAnimator(new DefaultItemAnimator());
            List<MeModel.DataBean.UserAlbumBean> userAlbum = new ArrayList<MeModel.DataBean.UserAlbumBean>();
            String[] talImg = item.getImgUrl().split(",");
            for (String s : talImg) {
                MeModel.DataBean.UserAlbumBean album = new MeModel.DataBean.UserAlbumBean();
                album.setFileUrl(s);
                userAlbum.add(album);

            }
            EditingPersinalAlbumAdapter editingPersinalAlbumAdapter = new EditingPersinalAlbumAdapter(mContext, userAlbum);
            editingPersinalAlbumAdapter.setOnItemClickListener(new EditingPersinalAlbumAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    // Rebuilds the URL list from the album at click time and passes the tapped
                    // position as the starting index.
                    ArrayList<String> strings = new ArrayList<>();
                    for (int i = 0; i < userAlbum.size(); i++) {
                        strings.add(userAlbum.get(i).getFileUrl());
                    }
                    AllUtils.showPhotoDialog(manager, position, strings);
                }
            });
            recyclerview.setAdapter(editingPersinalAlbumAdapter);
        }else{
            // Hides the strip when there are no images, so a recycled row does not keep another
            // row's photos.
            recyclerview.setVisibility(View.GONE);
        }
    }
}

/*
 * Binds each TrackTabDetail to an item_dynamic row: author header, text, an age badge coloured by
 * gender, a VIP icon, distance, the comment count, and either up to three image thumbnails or one
 * inline video player. The media choice comes from imgUrl. When imgUrl is empty, fileUrl is split
 * into image URLs; otherwise fileUrl is played as a video through a player configured in onBind.
 * Header, delete and thumbnail taps go through the adapter's child-click mechanism. setImg builds
 * grids of one to nine images whose taps reach the CustomOnItemChildLisenter. Mute is one flag on
 * the GSYVideoManager singleton, shared by every row's player.
 */
package com.velvetro.tangmimi.ui.track.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.ui.track.model.TrackTabDetail;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.GlideUtils;
import com.velvetro.tangmimi.util.ProjectUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.RoundTextView;
import com.velvetro.tangmimi.widget.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DynamicAdapter extends BaseQuickAdapter<TrackTabDetail, BaseViewHolder> {
    /**
     * Receiver for taps on images inside grids built by setImg; it stays null until
     * setCustomOnItemChildLisenter is called, and grid taps are dropped while it is null.
     */
    CustomOnItemChildLisenter mCustomOnItemChildLisenter;

    /**
     * Every row uses the single item_dynamic layout, and data becomes the adapter's backing list.
     */
    public DynamicAdapter(List<TrackTabDetail> data) {
        super(R.layout.item_dynamic, data);
    }

    /**
     * Runs on each bind, including recycled rows, which is why most visibilities are set on both
     * sides of their condition instead of only being switched on.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, TrackTabDetail item) {

        // Age gets the 岁 suffix, so 25 shows as 25岁. The comment count shows as digits when above
        // zero and falls back to the 评论 label at zero or below. The address view is shown only for
        // a non-empty address, since setGone takes a visible flag. The delete icon shows only when
        // the post's user id equals the uid ReturnUtil returns for this context, and the video
        // badge only when videoAuth is 1. The distance text and its icon turn invisible, keeping
        // their space, when the distance is the literal 未知.
        helper.setText(R.id.time, item.getCreateTime()).setText(R.id.content, item.getContent())
                .setText(R.id.nickname, item.getNickName())
                .setText(R.id.tv_age, item.getAge() + "岁")

                .setText(R.id.address, item.getAddress())
                .setText(R.id.textView14, item.getEvaluateNum() > 0 ? item.getEvaluateNum() + "" : "评论")
                .setGone(R.id.address, !TextUtils.isEmpty(item.getAddress()))
                .setVisible(R.id.iv_delete, item.getUserId().equals(ReturnUtil.getUid(mContext)))
                .setVisible(R.id.img_video_icon, item.getVideoAuth() == 1)

                .setVisible(R.id.juli, !"未知".equals(item.getDistance()))
                .setVisible(R.id.imageView3, !"未知".equals(item.getDistance()))

                .setText(R.id.juli, item.getDistance());

        // Text colour and border colour of the age badge both follow gender: Constants.SEX_MAN
        // picks color_man, and any other value picks color_woman.
        RoundTextView age = helper.getView(R.id.tv_age);
        age.setTextColor(item.getGender() == Constants.SEX_MAN ? ContextCompat.getColor(mContext, R.color.color_man) : ContextCompat.getColor(mContext, R.color.color_woman));
        age.setRtvBorderColorGroundColor(item.getGender() == Constants.SEX_MAN ? ContextCompat.getColor(mContext, R.color.color_man) : ContextCompat.getColor(mContext, R.color.color_woman));


        GlideLoader.loadSrcImage(mContext, item.getHeadImg(), (ImageView)helper.getView(R.id.header));

        ImageView iv_vip = helper.getView(R.id.iv_vip);
        // The VIP icon appears only for type 1, with AllUtils choosing its image from vipType;
        // other types hide it with GONE so it takes no space.
        if (item.getType() == 1) {
            iv_vip.setVisibility(View.VISIBLE);
            AllUtils.setVipImg(iv_vip, item.getVipType());
        } else {
            iv_vip.setVisibility(View.GONE);
        }

        // Media area: an empty imgUrl selects the image strip fed from fileUrl, and a non-empty
        // one selects the video container; exactly one of the two is made visible.
        ConstraintLayout cl_img = helper.getView(R.id.cl_img);
        LinearLayout ly_video = helper.getView(R.id.ly_video);
        if (StringUtils.isEmpty(item.getImgUrl())) {
            cl_img.setVisibility(View.VISIBLE);
            ly_video.setVisibility(View.GONE);

            ImageView img1 = helper.getView(R.id.image1);
            ImageView img2 = helper.getView(R.id.image2);
            ImageView img3 = helper.getView(R.id.image3);
            LinearLayout more = helper.getView(R.id.ll_img_more);

            // ProjectUtils splits fileUrl into URL strings, and everything below runs only when
            // that result is non-null.
            ArrayList arrayList = ProjectUtils.slickString2Array(item.getFileUrl());
            if (arrayList != null) {
                // At three or more URLs the first three fill the slots. Above three, the overflow
                // badge shows the total count, so five URLs show thumbnails one to three and the
                // number 5. With exactly three, the badge is INVISIBLE.
                if (arrayList.size() >= 3) {
                    if (arrayList.size() > 3) {
                        more.setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_number, arrayList.size() + "");
                    } else {
                        more.setVisibility(View.INVISIBLE);
                    }
                    GlideLoader.loadUrlImage(mContext, img1, (String) arrayList.get(0));
                    GlideLoader.loadUrlImage(mContext, img2, (String) arrayList.get(1));
                    GlideLoader.loadUrlImage(mContext, img3, (String) arrayList.get(2));

                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                } else {
                    // Fewer than three URLs never show the badge, and unused slots become
                    // INVISIBLE rather than GONE so they keep their place in the layout.
                    more.setVisibility(View.INVISIBLE);
                    // Counts of 0, 1 and 2 change the views in this branch.
                    switch (arrayList.size()) {
                        case 0:
                            img1.setVisibility(View.INVISIBLE);
                            img2.setVisibility(View.INVISIBLE);
                            img3.setVisibility(View.INVISIBLE);

                            break;
                        case 1:
                            img1.setVisibility(View.VISIBLE);
                            img2.setVisibility(View.INVISIBLE);
                            img3.setVisibility(View.INVISIBLE);
                            GlideLoader.loadUrlImage(mContext, img1, (String) arrayList.get(0));

                            break;
                        case 2:
                            GlideLoader.loadUrlImage(mContext, img1, (String) arrayList.get(0));
                            GlideLoader.loadUrlImage(mContext, img2, (String) arrayList.get(1));
                            img1.setVisibility(View.VISIBLE);
                            img2.setVisibility(View.VISIBLE);
                            img3.setVisibility(View.INVISIBLE);

                            break;
                    }
                }
            }
        } else {

            // Video path: the container is emptied first so a recycled row does not collect a
            // second player, then a new SampleCoverVideo is inflated and added.
            cl_img.setVisibility(View.GONE);
            ly_video.setVisibility(View.VISIBLE);
            ly_video.removeAllViews();

            SampleCoverVideo videoView;

            // AllUtils.isPortrait decides the shape from fileUrl: portrait videos get a fixed
            // dp_230 by dp_310 box, and landscape ones span the full width at dp_200 high.
            boolean isPortrait = AllUtils.isPortrait(item.getFileUrl());

            AllUtils.getSizeArray(item.getFileUrl());
            if (isPortrait) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mContext.getResources().getDimensionPixelSize(R.dimen.dp_230), mContext.getResources().getDimensionPixelSize(R.dimen.dp_310));

                // Inflated without attaching, so the LayoutParams passed to addView set the size
                // instead of the layout root's own params.
                videoView = (SampleCoverVideo) LayoutInflater.from(mContext).inflate(R.layout.item_video_portrait, ly_video, false);

                ly_video.addView(videoView, lp);
            } else {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mContext.getResources().getDimensionPixelSize(R.dimen.dp_200));
                videoView = (SampleCoverVideo) LayoutInflater.from(mContext).inflate(R.layout.item_video_landscape, ly_video, false);
                ly_video.addView(videoView, lp);
            }

            // The row's layout position becomes the player's play position, pairing the player
            // with this row.
            onBind(videoView, helper.getLayoutPosition(), item.getFileUrl());

        }
        // These ids report to the adapter's item-child click listener with the tapped view's id,
        // whereas setImg taps report a slot index through the custom listener.
        helper.addOnClickListener(R.id.header)
                .addOnClickListener(R.id.iv_delete)
                .addOnClickListener(R.id.image1).addOnClickListener(R.id.image2).addOnClickListener(R.id.image3);
    }

    /**
     * @param playPosition 播放位置
     * @param url          播放地址
     */
    public void onBind(final SampleCoverVideo gsyVideoPlayer, final int playPosition, final String url) {

        // A new ImageView is created on every bind as the cover thumbnail; it is center-cropped
        // and loaded by GlideUtils from the video URL itself.
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.setImage(url, imageView);
        // Player options: touch gestures off, no caching while playing, and no automatic rotation.
        // The play tag is the class's simple name, used together with playPosition so
        // GSYVideoManager can tell this row's player apart. build applies all of these to the
        // given view.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(url)
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setPlayTag(getClass().getSimpleName())
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(playPosition)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    // Mute is a flag on the GSYVideoManager singleton shared by every row, so each
                    // callback here sets it explicitly for the current mode.
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // 列表内播放时静音
                        if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(true);
                        }
                    }

                    // Leaving fullscreen returns to list mode, so sound is muted again.
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(true);
                    }


                    // Entering fullscreen unmutes, then copies the first callback argument into
                    // the fullscreen player's title, which needs objects to hold a String at index
                    // 0.
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                        gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(gsyVideoPlayer);


        // In the list the title and back button are hidden; fullscreen gets its own title from
        // onEnterFullscreen.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        //设置全屏按键功能
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(
                new View.OnClickListener() {
                    // The fullscreen button is given a new click listener that calls
                    // resolveFullBtn for this player.
                    @Override
                    public void onClick(View v) {
                        resolveFullBtn(gsyVideoPlayer);
                    }
                });
    }


    /**
     * Opens the player in window fullscreen from the adapter's context, passing false for both
     * boolean flags of startWindowFullscreen.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(mContext, false, false);
    }

    /**
     * Fills ll with a preset layout chosen by image count: nine_image_view_N for N from 1 to 8,
     * and nine_image_view_9 for nine or more. Image views are collected into mImages in id order,
     * and each gets a tap handler and the URL at the same index. For example, four URLs inflate
     * nine_image_view_4, and tapping the third image reports index 2.
     */
    private void setImg(int position, LinearLayout ll, String[] imgArray) {
        LogUtils.e("Arrays.toString(imgArray)>>" + Arrays.toString(imgArray));


        // A null array counts as zero images. ll is cleared before the check so an earlier grid
        // never remains, and with no images it is hidden with GONE.
        int length = imgArray != null ? imgArray.length : 0;
        ll.removeAllViews();
        if (length < 1) {
            ll.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.VISIBLE);

            View inflate = null;

            ArrayList<AppCompatImageView> mImages = new ArrayList<>();
            if (length == 1) {
                // Inflated with no parent, so the final size comes from the MATCH_PARENT params
                // given when it is added to ll.
                inflate = LayoutInflater.from(mContext).inflate(R.layout.nine_image_view_1, null);
                AppCompatImageView image1 = (AppCompatImageView) inflate.findViewById(R.id.image1);
                mImages.add(image1);
            } else if (length == 2) {
                inflate = LayoutInflater.from(mContext).inflate(R.layout.nine_image_view_2, null);
                AppCompatImageView image1 = (AppCompatImageView) inflate.findViewById(R.id.image1);
                AppCompatImageView image2 = (AppCompatImageView) inflate.findViewById(R.id.image2);

                mImages.add(image1);
                mImages.add(image2);
            } else if (length == 3) {
                inflate = LayoutInflater.from(mContext).inflate(R.layout.nine_image_view_3, null);
                AppCompatImageView image1 = (AppCompatImageView) inflate.findViewById(R.id.image1);
                AppCompatImageView image2 = (AppCompatImageView) inflate.findViewById(R.id.image2);
                AppCompatImageView image3 = (AppCompatImageView) inflate.findViewById(R.id.image3);
                mImages.add(image1);
                mImages.add(image2);
                mImages.add(image3);
            } else if (length == 4) {
                inflate = LayoutInflater.from(mContext).inflate(R.layout.nine_image_view_4, null);
                AppCompatImageView image1 = (AppCompatImageView) inflate.findViewById(R.id.image1);
                AppCompatImageView image2 = (AppCompatImageView) inflate.findViewById(R.id.image2);
                AppCompatImageView image3 = (AppCompatImageView) inflate.findViewById(R.id.image3);
                AppCompatImageView image4 = (AppCompatImageView) inflate.findViewById(R.id.image4);
                mImages.add(image1);
                mImages.add(image2);
                mImages.add(image3);
                mImages.add(image4);
            } else if (length == 5) {
                inflate = LayoutInflater.from(mContext).inflate(R.layout.nine_image_view_5, null);
                AppCompatImageView image1 = (AppCompatImageView) inflate.findViewById(R.id.image1);
                AppCompatImageView image2 = (AppCompatImageView) inflate.findViewById(R.id.image2);
                AppCompatImageView image3 = (AppCompatImageView) inflate.findViewById(R.id.image3);
                AppCompatImageView image4 = (AppCompatImageView) inflate.findViewById(R.id.image4);
                AppCompatImageView image5 = (AppCompatImageView) inflate.findViewById(R.id.image5);
                mImages.add(image1);
                mImages.add(image2);
                mImages.add(image3);
                mImages.add(image4);
                mImages.add(image5);
            } else if (length == 6) {
                inflate = LayoutInflater.from(mContext).inflate(R.layout.nine_image_view_6, null);
                AppCompatImageView image1 = (AppCompatImageView) inflate.findViewById(R.id.image1);
                AppCompatImageView image2 = (AppCompatImageView) inflate.findViewById(R.id.image2);
                AppCompatImageView image3 = (AppCompatImageView) inflate.findViewById(R.id.image3);
                AppCompatImageView image4 = (AppCompatImageView) inflate.findViewById(R.id.image4);
                AppCompatImageView image5 = (AppCompatImageView) inflate.findViewById(R.id.image5);
                AppCompatImageView image6 = (AppCompatImageView) inflate.findViewById(R.id.image6);
                mImages.add(image1);
                mImages.add(image2);
                mImages.add(image3);
                mImages.add(image4);
                mImages.add(image5);
                mImages.add(image6);
            } else if (length == 7) {
                inflate = LayoutInflater.from(mContext).inflate(R.layout.nine_image_view_7, null);
                AppCompatImageView image1 = (AppCompatImageView) inflate.findViewById(R.id.image1);
                AppCompatImageView image2 = (AppCompatImageView) inflate.findViewById(R.id.image2);
                AppCompatImageView image3 = (AppCompatImageView) inflate.findViewById(R.id.image3);
                AppCompatImageView image4 = (AppCompatImageView) inflate.findViewById(R.id.image4);
                AppCompatImageView image5 = (AppCompatImageView) inflate.findViewById(R.id.image5);
                AppCompatImageView image6 = (AppCompatImageView) inflate.findViewById(R.id.image6);
                AppCompatImageView image7 = (AppCompatImageView) inflate.findViewById(R.id.image7);
                mImages.add(image1);
                mImages.add(image2);
                mImages.add(image3);
                mImages.add(image4);
                mImages.add(image5);
                mImages.add(image6);
                mImages.add(image7);
            } else if (length == 8) {
                inflate = LayoutInflater.from(mContext).inflate(R.layout.nine_image_view_8, null);
                AppCompatImageView image1 = (AppCompatImageView) inflate.findViewById(R.id.image1);
                AppCompatImageView image2 = (AppCompatImageView) inflate.findViewById(R.id.image2);
                AppCompatImageView image3 = (AppCompatImageView) inflate.findViewById(R.id.image3);
                AppCompatImageView image4 = (AppCompatImageView) inflate.findViewById(R.id.image4);
                AppCompatImageView image5 = (AppCompatImageView) inflate.findViewById(R.id.image5);
                AppCompatImageView image6 = (AppCompatImageView) inflate.findViewById(R.id.image6);
                AppCompatImageView image7 = (AppCompatImageView) inflate.findViewById(R.id.image7);
                AppCompatImageView image8 = (AppCompatImageView) inflate.findViewById(R.id.image8);
                mImages.add(image1);
                mImages.add(image2);
                mImages.add(image3);
                mImages.add(image4);
                mImages.add(image5);
                mImages.add(image6);
                mImages.add(image7);
                mImages.add(image8);
            } else {
                inflate = LayoutInflater.from(mContext).inflate(R.layout.nine_image_view_9, null);
                AppCompatImageView image1 = (AppCompatImageView) inflate.findViewById(R.id.image1);
                AppCompatImageView image2 = (AppCompatImageView) inflate.findViewById(R.id.image2);
                AppCompatImageView image3 = (AppCompatImageView) inflate.findViewById(R.id.image3);
                AppCompatImageView image4 = (AppCompatImageView) inflate.findViewById(R.id.image4);
                AppCompatImageView image5 = (AppCompatImageView) inflate.findViewById(R.id.image5);
                AppCompatImageView image6 = (AppCompatImageView) inflate.findViewById(R.id.image6);
                AppCompatImageView image7 = (AppCompatImageView) inflate.findViewById(R.id.image7);
                AppCompatImageView image8 = (AppCompatImageView) inflate.findViewById(R.id.image8);
                AppCompatImageView image9 = (AppCompatImageView) inflate.findViewById(R.id.image9);
                mImages.add(image1);
                mImages.add(image2);
                mImages.add(image3);
                mImages.add(image4);
                mImages.add(image5);
                mImages.add(image6);
                mImages.add(image7);
                mImages.add(image8);
                mImages.add(image9);
            }

            // finalI captures the loop index for the listener, while the reported position is the
            // method's position argument, not a holder position.
            for (int i = 0; i < mImages.size(); i++) {
                final int finalI = i;
                mImages.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCustomOnItemChildLisenter != null) {
                            mCustomOnItemChildLisenter.onItemChildClick(position, finalI);
                        }
                    }
                });

                LogUtils.e("加载了图片" + Arrays.toString(imgArray));
                // Loads imgArray[i] into the slot with the same index, so URL order decides which
                // slot each image fills.
                GlideUtils.setImage(imgArray[i], mImages.get(i));
            }
            // Added after every slot is wired, filling ll in both directions.
            ll.addView(inflate, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        }
    }

    /**
     * Callback for grid image taps: position is the value given to setImg, and index is the
     * zero-based slot tapped.
     */
    public interface CustomOnItemChildLisenter {

        void onItemChildClick(int position, int index);
    }

    /**
     * Replaces any earlier listener; passing null turns grid tap reporting off.
     */
    public void setCustomOnItemChildLisenter(CustomOnItemChildLisenter customOnItemChildLisenter) {
        this.mCustomOnItemChildLisenter = customOnItemChildLisenter;
    }
}

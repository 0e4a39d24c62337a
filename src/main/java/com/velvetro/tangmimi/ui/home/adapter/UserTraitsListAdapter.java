/*
 * Binds each trait post into item_user_traits_list: quality name, day and month cut from
 * createTime, content, address and a like button. It then fills linearLayout with either a picture
 * grid or an inline GSY video player. An empty imgUrl sends the comma-list fileUrl to setImg,
 * which inflates a grid sized to the picture count. Otherwise fileUrl is the video URL, and onBind
 * configures a SampleCoverVideo for it. Picture taps reach the listener set through
 * setCustomOnItemChildLisenter with row and picture indexes; like taps go through
 * BaseQuickAdapter's child-click on ll_zan.
 */
package com.velvetro.tangmimi.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.home.model.TraitsDetailInfo;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.GlideUtils;
import com.velvetro.tangmimi.widget.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserTraitsListAdapter extends BaseQuickAdapter<TraitsDetailInfo.DataBean, BaseViewHolder> {

    public UserTraitsListAdapter(@Nullable List<TraitsDetailInfo.DataBean> data) {
        super(R.layout.item_user_traits_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TraitsDetailInfo.DataBean item) {
        helper.setText(R.id.type, item.getQualityName());
        // createTime must be at least ten characters, with the day at indices 8-9 and the month at
        // 5-6. A leading zero is dropped, so day characters "07" show as "7" while "17" stays
        // "17".
        String day = item.getCreateTime().substring(8, 9).equals("0") ? item.getCreateTime().substring(9, 10) : item.getCreateTime().substring(8, 10);
        // The month follows the same rule, so "04" becomes "4" and the month view reads "/4"
        // followed by the month character.
        String month = item.getCreateTime().substring(5, 6).equals("0") ? item.getCreateTime().substring(6, 7) : item.getCreateTime().substring(5, 7);
        helper.setText(R.id.day, day);
        helper.setText(R.id.month, "/" + month + "月");
        helper.setText(R.id.content, item.getContent());
        // Zero likes show the placeholder text instead of a count; any other value is shown as its
        // number, for example 5 becomes "5".
        helper.setText(R.id.textView14, item.getLikes() == 0 ? "喜欢" : "" + item.getLikes());
        // An isLiske value of 0 picks zan_image_01, and any other value picks zan_image_08.
        helper.setImageResource(R.id.imageView4, item.getIsLiske() == 0 ? R.drawable.zan_image_01 : R.drawable.zan_image_08);
        helper.setText(R.id.address, item.getAddress());
        helper.addOnClickListener(R.id.ll_zan);
        ImageView mImageVoIce = helper.getView(R.id.imageView4);
        // The frame animation is set as the like icon's background on every bind, behind the image
        // resource chosen above.
        mImageVoIce.setBackgroundResource(R.drawable.zan_frame_animation);
        LinearLayout linearLayout = helper.getView(R.id.linearLayout);
        // Rows are recycled, so both branches clear linearLayout's children before adding new
        // content.
        if (StringUtils.isEmpty(item.getImgUrl())) {
            // The row index is the first position holding an equal item, and it is later passed to
            // the picture-tap listener. An empty fileUrl still splits into one empty string, so
            // the grid gets one cell.
            int position = getData().indexOf(item);
            setImg(position, linearLayout, item.getFileUrl().split(","));
        } else {
            linearLayout.removeAllViews();
            // AllUtils.isPortrait decides orientation from the fileUrl string. Portrait video gets
            // a fixed dp_230 by dp_310 box with item_video_portrait; landscape fills the width at
            // dp_200 high with item_video_landscape.
            boolean isPortrait = AllUtils.isPortrait(item.getFileUrl());
            AllUtils.getSizeArray(item.getFileUrl());
            SampleCoverVideo itemView;
            LinearLayout.LayoutParams maxParams;
            if (isPortrait) {//竖屏视频
                maxParams = new LinearLayout.LayoutParams(mContext.getResources().getDimensionPixelSize(R.dimen.dp_230), mContext.getResources().getDimensionPixelSize(R.dimen.dp_310));
                itemView = (SampleCoverVideo) LayoutInflater.from(mContext).inflate(R.layout.item_video_portrait, linearLayout, false);
            } else {
                // 横屏视频
                maxParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mContext.getResources().getDimensionPixelSize(R.dimen.dp_200));
                itemView = (SampleCoverVideo) LayoutInflater.from(mContext).inflate(R.layout.item_video_landscape, linearLayout, false);
            }
            // The player is inflated without attaching, so maxParams passed here alone decides its
            // size.
            linearLayout.addView(itemView, maxParams);
            // The layout position becomes the play position, which, together with the class-name
            // play tag set in onBind, ties this player to its row.
            onBind(itemView, helper.getLayoutPosition(), item.getFileUrl());
        }
    }

    //渲染视频
    public void onBind(SampleCoverVideo gsyVideoPlayer, int playPosition, String videoUrl) {
        //设置缩略图
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The video URL itself is passed to GlideUtils as the source for the cover view.
        GlideUtils.setImage(videoUrl, imageView);
        GSYVideoOptionBuilder builder;
        // Touch gestures are off, no caching happens while playing, rotation is not automatic, the
        // title is empty, the full-screen animation is on and the full-screen lock is enabled.
        builder = new GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(videoUrl)
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setPlayTag(getClass().getSimpleName())
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(playPosition);
        // GSYVideoManager.instance() is shared by every player, so these mute calls apply
        // globally. Inline playback starts muted, entering full screen unmutes and leaving full
        // screen mutes again.
        builder.setVideoAllCallBack(new GSYSampleCallBack() {

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //设置非全屏静音
                if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                    // Only an inline start is muted; a player already in full screen when prepared
                    // keeps its sound.
                    GSYVideoManager.instance().setNeedMute(true);
                }
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                //退出全屏静音
                GSYVideoManager.instance().setNeedMute(true);
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                // The full-screen view is a separate player reached through getCurrentPlayer, so
                // its title view is set there from objects[0].
                super.onEnterFullscreen(url, objects);
                //全屏取消静音
                GSYVideoManager.instance().setNeedMute(false);
                //设置全屏标题
                gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
            }
        }).build(gsyVideoPlayer);
        //隐藏title
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        //设置全屏按键功能,这个继承了StandardGSYVideoPlayer，使用这个播放器才出现这个按键
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            // This listener replaces the button's default handling, so taps go through
            // resolveFullBtn.
            @Override
            public void onClick(View view) {
                //进入全屏
                resolveFullBtn(gsyVideoPlayer);
            }
        });
    }

    //设置全屏幕
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Passing false for the action-bar and status-bar flags asks the player not to hide either
        // bar in full screen.
        standardGSYVideoPlayer.startWindowFullscreen(mContext, false, false);
    }

    /**
     * Rebuilds linearLayout as a picture grid for one row. Counts 1 to 6 each inflate their own
     * layout with that many image views; 7 or more share the nine-slot nine_image_view_new_7
     * layout and hide unused slots. mPosition is the row index reported on taps.
     */
    private void setImg(int mPosition, LinearLayout linearLayout, String[] imgArray) {
        LogUtils.e("Arrays.toString(imgArray)>>" + Arrays.toString(imgArray));
        // A null array counts as zero pictures.
        int childCount = (imgArray != null) ? imgArray.length : 0;
        // Old children are removed first, so a recycled row never shows the previous item's grid.
        linearLayout.removeAllViews();
        if (childCount < 1) {
            // With no pictures the container is hidden and no layout is inflated.
            linearLayout.setVisibility(View.GONE);
            return;
        } else {
            // Visibility is reset because a recycled row may have been hidden by an earlier empty
            // item.
            linearLayout.setVisibility(View.VISIBLE);
        }
        // 用于保存图片控件
        List<ImageView> imageViews = new ArrayList<ImageView>();
        ImageView image1, image2, image3, image4, image5, image6, image7, image8, image9;
        View moreLayout = null;
        if (childCount == 1) {
            // Inflating with a null parent leaves the grid without layout params until addView
            // supplies them at the end.
            moreLayout = LayoutInflater.from(mContext).inflate(R.layout.nine_image_view_new_1, null);
            image1 = (ImageView) moreLayout.findViewById(R.id.image1);
            imageViews.add(image1);
        } else if (childCount == 2) {
            moreLayout = LayoutInflater.from(mContext).inflate(R.layout.nine_image_view_new_2, null);
            image1 = (ImageView) moreLayout.findViewById(R.id.image1);
            image2 = (ImageView) moreLayout.findViewById(R.id.image2);
            imageViews.add(image1);
            imageViews.add(image2);
        } else if (childCount == 3) {
            moreLayout = LayoutInflater.from(mContext).inflate(R.layout.nine_image_view_new_3, null);
            image1 = (ImageView) moreLayout.findViewById(R.id.image1);
            image2 = (ImageView) moreLayout.findViewById(R.id.image2);
            image3 = (ImageView) moreLayout.findViewById(R.id.image3);
            imageViews.add(image1);
            imageViews.add(image2);
            imageViews.add(image3);
        } else if (childCount == 4) {
            moreLayout = LayoutInflater.from(mContext).inflate(R.layout.nine_image_view_new_4, null);
            image1 = (ImageView) moreLayout.findViewById(R.id.image1);
            image2 = (ImageView) moreLayout.findViewById(R.id.image2);
            image3 = (ImageView) moreLayout.findViewById(R.id.image3);
            image4 = (ImageView) moreLayout.findViewById(R.id.image4);
            imageViews.add(image1);
            imageViews.add(image2);
            imageViews.add(image3);
            imageViews.add(image4);
        } else if (childCount == 5) {
            moreLayout = LayoutInflater.from(mContext).inflate(R.layout.nine_image_view_new_5, null);
            image1 = (ImageView) moreLayout.findViewById(R.id.image1);
            image2 = (ImageView) moreLayout.findViewById(R.id.image2);
            image3 = (ImageView) moreLayout.findViewById(R.id.image3);
            image4 = (ImageView) moreLayout.findViewById(R.id.image4);
            image5 = (ImageView) moreLayout.findViewById(R.id.image5);
            imageViews.add(image1);
            imageViews.add(image2);
            imageViews.add(image3);
            imageViews.add(image4);
            imageViews.add(image5);
        } else if (childCount == 6) {
            moreLayout = LayoutInflater.from(mContext).inflate(R.layout.nine_image_view_new_6, null);
            image1 = (ImageView) moreLayout.findViewById(R.id.image1);
            image2 = (ImageView) moreLayout.findViewById(R.id.image2);
            image3 = (ImageView) moreLayout.findViewById(R.id.image3);
            image4 = (ImageView) moreLayout.findViewById(R.id.image4);
            image5 = (ImageView) moreLayout.findViewById(R.id.image5);
            image6 = (ImageView) moreLayout.findViewById(R.id.image6);
            imageViews.add(image1);
            imageViews.add(image2);
            imageViews.add(image3);
            imageViews.add(image4);
            imageViews.add(image5);
            imageViews.add(image6);
        } else if (childCount == 7) {
            // Seven pictures use the nine-slot layout with slots 8 and 9 made INVISIBLE, which
            // keeps their space in the layout.
            moreLayout = LayoutInflater.from(mContext).inflate(R.layout.nine_image_view_new_7, null);
            image1 = (ImageView) moreLayout.findViewById(R.id.image1);
            image2 = (ImageView) moreLayout.findViewById(R.id.image2);
            image3 = (ImageView) moreLayout.findViewById(R.id.image3);
            image4 = (ImageView) moreLayout.findViewById(R.id.image4);
            image5 = (ImageView) moreLayout.findViewById(R.id.image5);
            image6 = (ImageView) moreLayout.findViewById(R.id.image6);
            image7 = (ImageView) moreLayout.findViewById(R.id.image7);
            image8 = (ImageView) moreLayout.findViewById(R.id.image8);
            image9 = (ImageView) moreLayout.findViewById(R.id.image9);
            imageViews.add(image1);
            imageViews.add(image2);
            imageViews.add(image3);
            imageViews.add(image4);
            imageViews.add(image5);
            imageViews.add(image6);
            imageViews.add(image7);
            image8.setVisibility(View.INVISIBLE);
            image9.setVisibility(View.INVISIBLE);
        } else if (childCount == 8) {
            // Eight pictures reuse the same layout with only slot 9 invisible.
            moreLayout = LayoutInflater.from(mContext).inflate(R.layout.nine_image_view_new_7, null);
            image1 = (ImageView) moreLayout.findViewById(R.id.image1);
            image2 = (ImageView) moreLayout.findViewById(R.id.image2);
            image3 = (ImageView) moreLayout.findViewById(R.id.image3);
            image4 = (ImageView) moreLayout.findViewById(R.id.image4);
            image5 = (ImageView) moreLayout.findViewById(R.id.image5);
            image6 = (ImageView) moreLayout.findViewById(R.id.image6);
            image7 = (ImageView) moreLayout.findViewById(R.id.image7);
            image8 = (ImageView) moreLayout.findViewById(R.id.image8);
            image9 = (ImageView) moreLayout.findViewById(R.id.image9);
            imageViews.add(image1);
            imageViews.add(image2);
            imageViews.add(image3);
            imageViews.add(image4);
            imageViews.add(image5);
            imageViews.add(image6);
            imageViews.add(image7);
            imageViews.add(image8);
            image8.setVisibility(View.VISIBLE);
            image9.setVisibility(View.INVISIBLE);
        } else {
            // Nine or more pictures fill all nine slots. With 11 URLs the loop below stops at nine
            // views, so the last two URLs are not shown.
            moreLayout = LayoutInflater.from(mContext).inflate(R.layout.nine_image_view_new_7, null);
            image1 = (ImageView) moreLayout.findViewById(R.id.image1);
            image2 = (ImageView) moreLayout.findViewById(R.id.image2);
            image3 = (ImageView) moreLayout.findViewById(R.id.image3);
            image4 = (ImageView) moreLayout.findViewById(R.id.image4);
            image5 = (ImageView) moreLayout.findViewById(R.id.image5);
            image6 = (ImageView) moreLayout.findViewById(R.id.image6);
            image7 = (ImageView) moreLayout.findViewById(R.id.image7);
            image8 = (ImageView) moreLayout.findViewById(R.id.image8);
            image9 = (ImageView) moreLayout.findViewById(R.id.image9);
            imageViews.add(image1);
            imageViews.add(image2);
            imageViews.add(image3);
            imageViews.add(image4);
            imageViews.add(image5);
            imageViews.add(image6);
            imageViews.add(image7);
            imageViews.add(image8);
            imageViews.add(image9);
            image8.setVisibility(View.VISIBLE);
            image9.setVisibility(View.VISIBLE);
        }
        // The loop runs over the image views rather than the URLs, so it never reads past nine.
        // Each view gets a click listener and the URL at the same index.
        for (int position = 0; position < imageViews.size(); position++) {
            // The anonymous listener needs a final copy of the loop index.
            final int finalPosition = position;
            imageViews.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 图片点击事件
                    if (mCustomOnItemChildLisenter != null) {
                        // Taps are dropped while no listener is set. Otherwise the listener gets
                        // the row index and the picture index; for example, the second picture in
                        // row 3 gives (3, 1).
                        mCustomOnItemChildLisenter.onItemChildClick(mPosition, finalPosition);
                    }
                }
            });
            LogUtils.e("加载了图片" + Arrays.toString(imgArray));

            GlideUtils.setImage(imgArray[position], imageViews.get(position));
        }
        // MATCH_PARENT both ways makes the grid fill the container.
        linearLayout.addView(moreLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Receives picture taps from setImg; it is null until setCustomOnItemChildLisenter is called.
     */
    CustomOnItemChildLisenter mCustomOnItemChildLisenter;

    public void setCustomOnItemChildLisenter(CustomOnItemChildLisenter customOnItemChildLisenter) {
        this.mCustomOnItemChildLisenter = customOnItemChildLisenter;
    }

    /**
     * position is the row's adapter index, and imgPosition is the zero-based picture index within
     * its grid.
     */
    public interface CustomOnItemChildLisenter {
        void onItemChildClick(int position, int imgPosition);
    }
}

package com.velvetro.tangmimi.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Picks the list's auto-play row: when the list comes to rest, the first visible row whose player
 * (view id playId) lies wholly in the band [rangeTop, rangeBottom] of the screen becomes the
 * playing row. When that row's player leaves the band, the playback is released.
 */
public class ScrollCalculatorHelper {

    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;
    private int firstVisible;
    private int lastVisible;
    private int playPosition = -1;

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    /** The playing row's adapter position, or -1. */
    public int getPlayPosition() {
        return playPosition;
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        }
    }

    public void onScroll(RecyclerView view, int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        firstVisible = firstVisibleItem;
        lastVisible = lastVisibleItem;
        if (playPosition >= 0 && (playPosition < firstVisibleItem || playPosition > lastVisibleItem
                || !inBand(playerAt(view, playPosition)))) {
            playPosition = -1;
            GSYVideoManager.releaseAllVideos();
        }
    }

    private void playVideo(RecyclerView view) {
        for (int position = firstVisible; position <= lastVisible; position++) {
            StandardGSYVideoPlayer player = playerAt(view, position);
            if (inBand(player)) {
                playPosition = position;
                return;
            }
        }
    }

    private StandardGSYVideoPlayer playerAt(RecyclerView view, int position) {
        RecyclerView.ViewHolder holder = view.findViewHolderForAdapterPosition(position);
        View player = holder == null ? null : holder.itemView.findViewById(playId);
        return player instanceof StandardGSYVideoPlayer && player.getVisibility() == View.VISIBLE
                ? (StandardGSYVideoPlayer) player : null;
    }

    private boolean inBand(View player) {
        if (player == null) {
            return false;
        }
        int[] location = new int[2];
        player.getLocationOnScreen(location);
        return location[1] >= rangeTop && location[1] + player.getHeight() <= rangeBottom;
    }
}

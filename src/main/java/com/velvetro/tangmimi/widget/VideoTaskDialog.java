/*
 * XPopup center popup for picking one of three options before a video call. Tapping a row shows
 * only that row's marker image, stores its 1-based type and enables the start button. Tapping
 * start passes the type to the callback and dismisses. The close icon dismisses, and the
 * underlined policy text opens ChatPolicyActivity.
 */
package com.velvetro.tangmimi.widget;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.news.chat.ChatPolicyActivity;
import com.lxj.xpopup.core.CenterPopupView;

public class VideoTaskDialog extends CenterPopupView implements View.OnClickListener {
    TextView tvStart;
    ImageView ivActionJoke;
    ImageView ivActionLianpai;
    ImageView ivActionXianliao;
    /**
     * Stays 0 until a row is picked, then holds 1, 2 or 3 from the array position in setVisible.
     */
    int type;
    Callback callback;

    public VideoTaskDialog(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvStart = (TextView) findViewById(R.id.tv_start);
        ivActionJoke = (ImageView) findViewById(R.id.iv_aciton_joke);
        ivActionLianpai = (ImageView) findViewById(R.id.iv_aciton_lianpai);
        ivActionXianliao = (ImageView) findViewById(R.id.iv_aciton_xianliao);
        ivActionJoke.setOnClickListener(this);
        ivActionLianpai.setOnClickListener(this);
        ivActionXianliao.setOnClickListener(this);
        findViewById(R.id.layout_1).setOnClickListener(this);
        findViewById(R.id.layout_2).setOnClickListener(this);
        findViewById(R.id.layout_3).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_policy).setOnClickListener(this);
        tvStart.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_policy)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((TextView) findViewById(R.id.tv_policy)).getPaint().setAntiAlias(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_1:
                // layout_1 selects ivActionLianpai, which is first in setVisible's array, so type
                // becomes 1.
                setVisible(ivActionLianpai);
                break;
            case R.id.layout_2:
                setVisible(ivActionJoke);
                break;
            case R.id.layout_3:
                setVisible(ivActionXianliao);
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_policy:
                ActivityUtils.startActivity(ChatPolicyActivity.class);
                break;
            case R.id.tv_start:
                if (callback != null) {
                    // Sends whatever setVisible last stored; if no row was tapped, this is still
                    // 0.
                    callback.startVideoCall(type);
                }
                dismiss();
                break;
        }
    }

    public void setVisible(ImageView iv) {
        // Array order sets the type codes: layout_1's image gives 1, layout_2's gives 2,
        // layout_3's gives 3.
        ImageView[] ivs = new ImageView[]{ivActionLianpai, ivActionJoke, ivActionXianliao};
        for (int i = 0; i < ivs.length; i++) {
            // View does not override hashCode, so this matches only the same view instance passed
            // in.
            if (iv.hashCode() == ivs[i].hashCode()) {
                ivs[i].setVisibility(VISIBLE);
                type = i+1;
            } else {
                ivs[i].setVisibility(GONE);
            }
        }
        // Start becomes enabled after any row is chosen; nothing here disables it again.
        tvStart.setEnabled(true);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_video_task;
    }

    public interface Callback {
        void startVideoCall(int type);
    }
}

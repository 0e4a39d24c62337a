/*
 * Centered popup where the user picks one of three options before starting a video call. onCreate
 * finds the three check icons and sets this popup as the click listener for the icons, the three
 * option rows, the close icon and the start button. Clicking a row shows only its icon and enables
 * the start button. Start notifies the callback and then dismisses the popup. The chosen option is
 * not passed to the callback; it only affects which icon is visible.
 */
package com.tencent.qcloud.tim.uikit.other;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.qcloud.tim.uikit.R;

public class VideoTaskDialog extends CenterPopupView implements View.OnClickListener {


    /**
     * The three option marks. At most one is visible after any row click, because setVisible hides
     * the other two.
     */
    ImageView ivActionLianpai, ivActionXianliao, ivActionJoke;

    Callback callback;

    TextView tvStart;

    public VideoTaskDialog(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_video_task;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvStart = findViewById(R.id.tv_start);
        ivActionJoke = findViewById(R.id.iv_aciton_joke);
        ivActionLianpai = findViewById(R.id.iv_aciton_lianpai);
        ivActionXianliao = findViewById(R.id.iv_aciton_xianliao);

        ivActionJoke.setOnClickListener(this);
        ivActionLianpai.setOnClickListener(this);
        ivActionXianliao.setOnClickListener(this);

        findViewById(R.id.layout_1).setOnClickListener(this);
        findViewById(R.id.layout_2).setOnClickListener(this);
        findViewById(R.id.layout_3).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        tvStart.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        // Each row maps to one icon: layout_1 to ivActionLianpai, layout_2 to ivActionJoke and
        // layout_3 to ivActionXianliao. The order differs from the field order.
        if (view.getId() == R.id.layout_1) {
            setVisible(ivActionLianpai);
        } else if (view.getId() == R.id.layout_2) {
            setVisible(ivActionJoke);
        } else if (view.getId() == R.id.layout_3) {
            setVisible(ivActionXianliao);
        } else if (view.getId() == R.id.iv_close) {
            dismiss();
        } else if (view.getId() == R.id.tv_start) {
            // The callback runs before dismiss, and a null callback just closes the popup.
            if(callback!=null){
                callback.startVideoCall();
            }
            dismiss();
        }
    }

    /**
     * Shows the given icon and sets the other two to GONE by comparing each against the argument
     * by hashCode. It then enables the start button, so start becomes usable once any option has
     * been picked.
     */
    public void setVisible(ImageView view) {
        ImageView[] views = new ImageView[]{ivActionJoke, ivActionLianpai, ivActionXianliao};
        for (int i = 0; i < views.length; i++) {
            if (view.hashCode() == views[i].hashCode()) {
                views[i].setVisibility(View.VISIBLE);
            } else {
                views[i].setVisibility(View.GONE);
            }
        }
        tvStart.setEnabled(true);
    }


    /**
     * Implemented by the caller to begin the call when start is pressed.
     */
    public interface Callback {

        void startVideoCall();
    }
}

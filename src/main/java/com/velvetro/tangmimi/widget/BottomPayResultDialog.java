/*
 * Bottom sheet that shows a payment result and closes itself after a countdown. onCreate sets the
 * icon and text from payResultType, then starts a Handler loop: message 1 is posted every second,
 * and each one lowers time and updates the tvTime label. When the counter runs out, the loop calls
 * PayResultListener.back and dismisses. The back button removes pending messages before calling
 * back and dismissing, so the countdown cannot fire afterwards.
 */
package com.velvetro.tangmimi.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velvetro.tangmimi.R;
import com.lxj.xpopup.core.BottomPopupView;

public class BottomPayResultDialog extends BottomPopupView {
    LinearLayout linearLayout;
    ImageView    imgResult;
    TextView     textResult, tvTime;
    Context context;

    /**
     * 1 shows success, 2 shows failure; any other value keeps the layout's default icon and text.
     */
    int payResultType = 1;

    /**
     * Seconds left; the post-decrement compares the old value, so starting at 3 the label shows 2,
     * 1 and 0 on the first three ticks, and the fourth tick calls back and dismisses.
     */
    private int time = 3;

    PayResultListener payResultListener;

    public BottomPayResultDialog(@NonNull Context context, int payResultType, PayResultListener payResultListener) {
        super(context);
        this.payResultType     = payResultType;
        this.payResultListener = payResultListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_pay_result;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        linearLayout = findViewById(R.id.linearLayout);
        imgResult    = findViewById(R.id.imgResult);
        textResult   = findViewById(R.id.textResult);
        tvTime       = findViewById(R.id.time);

        if (payResultType == 1) {
            imgResult.setImageResource(R.mipmap.pay_result_sucess);
            textResult.setText("支付成功");
        } else if (payResultType == 2) {
            imgResult.setImageResource(R.mipmap.pay_result_fail);
            textResult.setText("支付失败");
        }
        findViewById(R.id.back).setOnClickListener(view -> {
            // Cancels the queued tick so the countdown cannot call back a second time after a
            // manual close.
            handler.removeMessages(1);
            payResultListener.back();
            dismiss();
        });

        // First tick one second after creation; each later tick is posted by handleMessage.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (time-- == 0) {
                    handler.removeMessages(1);
                    tvTime.setText("" + time);
                    payResultListener.back();
                    dismiss();
                } else {
                    handler.sendEmptyMessageDelayed(1, 1000);
                    tvTime.setText("" + time);
                }
            }
        }
    };

    public interface PayResultListener {
        void back();
    }
}

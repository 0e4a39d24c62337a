/*
 * Bottom sheet popup (XPopup BottomPopupView) that lets the user pick one of two payment options
 * and reports the choice through a PayDialog.PayListener. onCreate binds the views and sends taps
 * on the option rows, the ll_more row and the pay button to onClick. onClick keeps the current
 * choice in payType and swaps the check icons to match. The pay button closes the sheet and then
 * passes payType to the listener; the cancel button only closes it.
 */
package com.velvetro.tangmimi.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.velvetro.tangmimi.R;
import com.lxj.xpopup.core.BottomPopupView;

public class BottomPayDialog extends BottomPopupView implements View.OnClickListener {
    LinearLayout llMore;
    ImageView    imgChooseWechat, imgAli;
    LinearLayout wxPay;

    Context context;

    /**
     * Value handed to pay(): 1 after tapping the wxPay row, 2 after the aliPay row; starts at 2,
     * so paying without any tap reports 2.
     */
    int payType = 2;

    PayDialog.PayListener payListener;

    public BottomPayDialog(@NonNull Context context, PayDialog.PayListener payListener) {
        super(context);
        this.payListener = payListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_pay;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        llMore          = findViewById(R.id.ll_more);
        imgChooseWechat = findViewById(R.id.img_choose_wechat);
        imgAli          = findViewById(R.id.img_choose_ali);

        wxPay = findViewById(R.id.wxPay);
        llMore.setOnClickListener(this);
        wxPay.setOnClickListener(this);
        findViewById(R.id.aliPay).setOnClickListener(this);
        findViewById(R.id.pay).setOnClickListener(this);
        findViewById(R.id.payCancel).setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each option row sets payType and swaps the two icons, so only the tapped row shows
            // the chosen icon.
            case R.id.wxPay:
                payType = 1;
                imgAli.setImageResource(R.mipmap.icon_pay_choose_1);
                imgChooseWechat.setImageResource(R.mipmap.icon_pay_choosed_1);
                break;
            case R.id.aliPay:
                payType = 2;
                imgAli.setImageResource(R.mipmap.icon_pay_choosed_1);
                imgChooseWechat.setImageResource(R.mipmap.icon_pay_choose_1);
                break;
            // Tapping ll_more hides that row and reveals the wxPay row, so option 1 can only be
            // chosen after this tap.
            case R.id.ll_more:
                llMore.setVisibility(View.GONE);
                wxPay.setVisibility(View.VISIBLE);
                break;
            case R.id.pay:
                // Dismisses before the callback; with a null listener the sheet just closes.
                dismiss();
                if (payListener != null) {
                    payListener.pay(payType);
                }
                break;
        }

    }
}

/*
 * Centered dialog that shows a price and lets the user choose between two payment rows, then
 * reports the chosen type to a PayListener when pay is tapped. onCreate inflates the layout, binds
 * the views and widens the window. onClick updates payType and both selection icons together, so
 * the icons always show the stored type.
 */
package com.velvetro.tangmimi.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velvetro.tangmimi.R;

public class PayDialog extends Dialog implements View.OnClickListener {
    LinearLayout llMore;
    ImageView imgChooseWechat, imgAli;
    LinearLayout wxPay;
    /**
     * Starts at 2, which matches the aliPay row; wxPay sets it to 1. This is the value reported if
     * the user pays without tapping a row.
     */
    int payType = 2;
    PayListener payListener;
    String price;
    Context context;

    public PayDialog(@NonNull Context context, String price, PayListener payListener) {
        super(context, R.style.my_dialog_theme1);
        this.context = context;
        this.price = price;
        this.payListener = payListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_pay);
        llMore = findViewById(R.id.ll_more);
        imgChooseWechat = findViewById(R.id.img_choose_wechat);
        imgAli = findViewById(R.id.img_choose_ali);
        wxPay = findViewById(R.id.wxPay);
        llMore.setOnClickListener(this);
        wxPay.setOnClickListener(this);
        findViewById(R.id.aliPay).setOnClickListener(this);
        findViewById(R.id.pay).setOnClickListener(this);
        findViewById(R.id.payCancel).setOnClickListener(view -> {
            dismiss();
        });
        ((TextView) findViewById(R.id.textView4)).setText("￥" + price);
        // Set after setContentView in onCreate, so the dialog spans the screen width and wraps its
        // height, replacing the theme's default window size.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The reveal only goes one way: ll_more hides itself and shows the wxPay row, and
            // nothing in this class hides that row again.
            case R.id.ll_more:
                llMore.setVisibility(View.GONE);
                wxPay.setVisibility(View.VISIBLE);
                break;
            case R.id.aliPay:
                payType = 2;
                imgAli.setImageResource(R.mipmap.icon_pay_choosed);
                imgChooseWechat.setImageResource(R.mipmap.icon_pay_choose);
                break;
            case R.id.wxPay:
                payType = 1;
                imgAli.setImageResource(R.mipmap.icon_pay_choose);
                imgChooseWechat.setImageResource(R.mipmap.icon_pay_choosed);
                break;
            case R.id.pay:
                // The listener runs after dismiss. The payCancel view closes the dialog without
                // calling the listener at all.
                dismiss();
                if (payListener != null) {
                    payListener.pay(payType);
                }
                break;
        }
    }

    public interface PayListener {
        void pay(int payType);
    }
}

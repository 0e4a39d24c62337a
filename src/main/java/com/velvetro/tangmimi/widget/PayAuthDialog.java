/*
 * Bottom popup built on XPopup's BottomPopupView that shows a price and a count and lets the user
 * pick one of two payment rows before continuing. getImplLayoutId supplies the layout the popup
 * inflates, then onCreate binds the views and registers this class as their click handler. onClick
 * keeps payType in step with the two selection icons. Tapping next or the why-auth row dismisses
 * the popup and then reports to the PayListener.
 */
package com.velvetro.tangmimi.widget;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velvetro.tangmimi.R;
import com.lxj.xpopup.core.BottomPopupView;

public class PayAuthDialog extends BottomPopupView implements View.OnClickListener {
    LinearLayout llMore;
    ImageView imgChooseWechat, imgAli;
    LinearLayout wxPay;
    /**
     * Starts at 2, which matches the aliPay row being the preselected choice; tapping the wxPay
     * row sets it to 1.
     */
    int payType = 2;
    String price = "13";
    int count;
    PayListener mPayListener;

    public PayAuthDialog(@NonNull Context context, PayListener payListener, String price, int count) {
        super(context);
        this.mPayListener = payListener;
        this.price = price;
        this.count = count;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        llMore = findViewById(R.id.ll_more);
        imgChooseWechat = findViewById(R.id.img_choose_wechat);
        imgAli = findViewById(R.id.img_choose_ali);
        wxPay = findViewById(R.id.wxPay);
        // The wxPay row can only be reached after tapping ll_more, which hides itself and reveals
        // that row.
        llMore.setOnClickListener(this);
        wxPay.setOnClickListener(this);
        findViewById(R.id.aliPay).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
        findViewById(R.id.rl_why_auth).setOnClickListener(this);
        findViewById(R.id.payCancel).setOnClickListener(view -> {
            dismiss();
        });
        ((TextView) findViewById(R.id.tv_price)).setText(price);
        ((TextView) findViewById(R.id.tv_count)).setText(count + "");
        TextView tvOldPrice = findViewById(R.id.tv_old_price);
        // OR-ing in the strike-through flag keeps the view's existing paint flags while crossing
        // out the old price.
        tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_more:
                llMore.setVisibility(View.GONE);
                wxPay.setVisibility(View.VISIBLE);
                break;
            case R.id.aliPay:
                payType = 2;
                imgAli.setImageResource(R.mipmap.icon_pay_choosed_2);
                imgChooseWechat.setImageResource(R.mipmap.icon_pay_unchoose);
                break;
            case R.id.wxPay:
                payType = 1;
                imgAli.setImageResource(R.mipmap.icon_pay_unchoose);
                imgChooseWechat.setImageResource(R.mipmap.icon_pay_choosed_1);
                break;
            case R.id.rl_why_auth:
                dismiss();
                if (mPayListener != null) {
                    mPayListener.clickWhyAuth();
                }
                break;
            case R.id.tv_next:
                // payType is read when the button is tapped, so if no row was tapped the listener
                // receives 2. The popup is dismissed before the listener runs.
                dismiss();
                if (mPayListener != null) {
                    mPayListener.pay(payType);
                }
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_pay_auth;
    }

    public interface PayListener {
        void pay(int payType);

        void clickWhyAuth();
    }
}

/*
 * Dialog showing a content text and an icon above two labelled choices, each of which reports its
 * position to a BackListener. The constructor only stores the values. onCreate, which runs when
 * the dialog is first shown, puts the values into the layout and wires the clicks.
 */
package com.velvetro.tangmimi.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;

import com.velvetro.tangmimi.R;

public class PayCoinAndVipDialog extends Dialog {
    BackListener backListener;
    String text1, text2, content;
    int icon;

    public PayCoinAndVipDialog(@NonNull Context context, String content, String text1, String text2, @IntegerRes int icon, BackListener backListener) {
        super(context, R.style.my_dialog_theme1);
        this.content=content;
        this.content = content;
        this.text1 = text1;
        this.text2 = text2;
        this.icon = icon;
        this.backListener = backListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_coin_and_vip);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        ((TextView) findViewById(R.id.tv_pay1)).setText(text1);
        ((TextView) findViewById(R.id.tv_pay2)).setText(text2);
        ((ImageView) findViewById(R.id.icon_img)).setImageResource(icon);
        // tv_pay1 reports 0 and tv_pay2 reports 1, while close dismisses the dialog without any
        // callback.
        findViewById(R.id.tv_pay1).setOnClickListener(view -> {
            confirm(0);
        });
        findViewById(R.id.tv_pay2).setOnClickListener(view -> {
            confirm(1);
        });
        findViewById(R.id.close).setOnClickListener(view -> {
            dismiss();
        });

    }

    private void confirm(int type) {
        // The dialog is dismissed before the listener runs. With a null listener the dialog simply
        // closes.
        dismiss();
        if (backListener != null) {
            backListener.back(type);
        }
    }

    public interface BackListener {
        void back(int payType);
    }
}

/*
 * Consent dialog that touches outside cannot close. onCreate builds the notice text with two
 * colored, non-underlined clickable spans, which open the agreement page and the privacy page in
 * WebTravelActivity, each with its own type code and URL. The "no" button only dismisses. The "ok"
 * button stores an acceptance flag in shared preferences, notifies the listener and then
 * dismisses.
 */
package com.velvetro.tangmimi.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.mycenter.activity.WebTravelActivity;
import com.velvetro.tangmimi.util.SPUtils;

public class UserAgreementDialog extends Dialog implements View.OnClickListener {
    Activity context;
    OnBackClickListener listener;

    public UserAgreementDialog(@NonNull Activity context, OnBackClickListener listener) {
        super(context, R.style.my_dialog_theme1);
        this.context = context;
        this.listener = listener;
        // Only an outside tap is disabled here; the buttons, and the dialog's default back-key
        // cancel, still close it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_agreement);
        findViewById(R.id.no).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);
        SpannableString ss = new SpannableString("当您使用我们的产品/服务前，请您务必仔细阅读《用户协议》及《隐私政策》，了解我们对您个人信息的处理规则及申请权限的目的。");
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Bundle userLoginAgreement = new Bundle();
                // Type 5 goes with the agreement URL; the privacy span below sends type 6 with its
                // own URL.
                userLoginAgreement.putInt("type", 5);
                userLoginAgreement.putString("MsgUrl", "https://app.agreements.example/web/agreement.html");
                WebTravelActivity.openActivity(context, WebTravelActivity.class, userLoginAgreement);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super is not called, so the default link look (underline and link color) is
                // dropped; the color comes from the ForegroundColorSpan added below.
                ds.setUnderlineText(false);
            }
        };
        // Indices 22 to 28 (end exclusive) cover the six characters of 《用户协议》 in the text above.
        // Editing that text shifts these offsets and those of the privacy span.
        ss.setSpan(clickableSpan1, 22, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Bundle userLoginAgreement = new Bundle();
                userLoginAgreement.putInt("type", 6);
                userLoginAgreement.putString("MsgUrl", "https://app.agreements.example/web/privacy.html");
                WebTravelActivity.openActivity(context, WebTravelActivity.class, userLoginAgreement);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Indices 29 to 35 cover 《隐私政策》, right after the 及 at index 28.
        ss.setSpan(clickableSpan, 29, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FF25E1C4));
        // Same range as the clickable span, so the tappable text and the colored text match.
        ss.setSpan(colorSpan, 22, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FF25E1C4));
        // Next, the TextView gets a transparent highlight so a tap shows no background flash, and
        // LinkMovementMethod, without which the ClickableSpans would receive no taps.
        ss.setSpan(colorSpan2, 29, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.tv4)).setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent));
        ((TextView) findViewById(R.id.tv4)).setText(ss);
        ((TextView) findViewById(R.id.tv4)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.no:
                dismiss();
                break;
            case R.id.ok:
                // Stores "1" under show_one_dialog before notifying, so acceptance is recorded
                // whatever the listener does. The "no" path records nothing.
                SPUtils.setSharePre(context, "show_one_dialog", "1");
                listener.onBack();
                dismiss();
                break;
        }
    }

    public interface OnBackClickListener{
        void onBack();
    }
}

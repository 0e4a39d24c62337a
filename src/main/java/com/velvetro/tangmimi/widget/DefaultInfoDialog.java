package com.velvetro.tangmimi.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.velvetro.tangmimi.R;

/**
 * Image dialog with a message, a submit button and an optional close button; submit dismisses and
 * calls the listener. The app's copy of com.tencent.qcloud.tim.uikit.other.DefaultInfoDialog, with
 * ReturnListener added for the callers that implement returnCall().
 */
public class DefaultInfoDialog extends Dialog {

    private final BackListener backListener;
    private final String content, submitText, tvContent;
    private final int iconImg, bg;
    private final boolean isShowClose;

    public DefaultInfoDialog(@NonNull Context context, String content, String submitText, @DrawableRes int iconImg, @DrawableRes int bg, BackListener backListener) {
        this(context, content, submitText, null, false, iconImg, bg, backListener);
    }

    /** tvContent is shown as a second line under the message; the close button stays hidden. */
    public DefaultInfoDialog(@NonNull Context context, String content, String submitText, String tvContent, @DrawableRes int iconImg, @DrawableRes int bg, BackListener backListener) {
        this(context, content, submitText, tvContent, false, iconImg, bg, backListener);
    }

    public DefaultInfoDialog(@NonNull Context context, String content, String submitText, boolean isShowClose, @DrawableRes int iconImg, @DrawableRes int bg, BackListener backListener) {
        this(context, content, submitText, null, isShowClose, iconImg, bg, backListener);
    }

    private DefaultInfoDialog(Context context, String content, String submitText, String tvContent, boolean isShowClose, int iconImg, int bg, BackListener backListener) {
        super(context, R.style.my_dialog_theme1);
        this.content = content;
        this.submitText = submitText;
        this.tvContent = tvContent;
        this.isShowClose = isShowClose;
        this.iconImg = iconImg;
        this.bg = bg;
        this.backListener = backListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_default_dialog);
        TextView second = findViewById(R.id.tv_content);
        second.setVisibility(TextUtils.isEmpty(tvContent) ? View.GONE : View.VISIBLE);
        second.setText(tvContent);
        findViewById(R.id.close).setVisibility(isShowClose ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.content)).setText(content);
        ((TextView) findViewById(R.id.submit)).setText(submitText);
        ((ImageView) findViewById(R.id.bg)).setImageResource(bg);
        ((ImageView) findViewById(R.id.icon_img)).setImageResource(iconImg);
        // Close only dismisses; submit dismisses and then reports back (a null listener just closes).
        findViewById(R.id.close).setOnClickListener(v -> dismiss());
        findViewById(R.id.submit).setOnClickListener(v -> {
            dismiss();
            if (backListener != null) backListener.back();
        });
    }

    public interface BackListener {
        void back();
    }

    /** A BackListener whose callback is named returnCall(). */
    public interface ReturnListener extends BackListener {
        void returnCall();

        @Override
        default void back() {
            returnCall();
        }
    }
}

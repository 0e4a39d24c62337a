/*
 * Shows a modal dialog with a main message, a submit button label, background and icon images, an
 * optional secondary text line and an optional close button. Constructors only store these values,
 * and onCreate later binds them to the layout's views. Tapping submit dismisses the dialog and
 * then notifies the caller's listener, while close only dismisses.
 */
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

import com.tencent.qcloud.tim.uikit.R;

/**
 * Image dialog with three constructors. Only the second sets tv_content, and only the third sets
 * isShowClose. Otherwise the close button stays hidden.
 */
public class DefaultInfoDialog extends Dialog {


    /**
     * May be null, since submit() checks it before calling.
     */
    BackListener backListener;
    private int bg;
    /**
     * content is always bound to the main text view, while tv_content stays null unless the second
     * constructor supplies it.
     */
    private String content,tv_content;

    private String submitText;

    private int icon_img;

    /**
     * Defaults to false, so dialogs built with the first two constructors hide the close button.
     */
    private boolean isShowClose = false;

    Context context;

    /**
     * bg and icon_img are drawable ids passed straight to setImageResource.
     */
    public DefaultInfoDialog(@NonNull Context context, String content, String submitText, @DrawableRes int icon_img,@DrawableRes int bg, BackListener backListener) {
        // Every constructor passes the same theme, so all three variants look alike apart from
        // their content.
        super(context, R.style.my_dialog_theme1);
        this.context = context;
        this.content = content;
        this.submitText = submitText;
        this.icon_img = icon_img;
        this.bg = bg;
        this.backListener = backListener;
    }


    public DefaultInfoDialog(@NonNull Context context, String content, String submitText, String tv_content, @DrawableRes int icon_img,@DrawableRes int bg, BackListener backListener) {
        super(context, R.style.my_dialog_theme1);
        this.context = context;
        this.content = content;
        this.submitText = submitText;
        this.tv_content = tv_content;
        this.icon_img = icon_img;
        this.bg = bg;
        this.backListener = backListener;
    }

    /**
     * tv_content is left null here, so the secondary line is hidden even when the close button is
     * shown.
     */
    public DefaultInfoDialog(@NonNull Context context, String content, String submitText, boolean isShowClose, @DrawableRes int icon_img, @DrawableRes int bg, BackListener backListener) {
        super(context, R.style.my_dialog_theme1);
        this.context = context;
        this.content = content;
        this.isShowClose = isShowClose;
        this.submitText = submitText;
        this.icon_img = icon_img;
        this.bg = bg;
        this.backListener = backListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups would find
        // no views.
        setContentView(R.layout.dialog_default_dialog);
        // A null or empty tv_content hides that line with GONE, so it takes no space.
        if (!TextUtils.isEmpty(tv_content)){
            ((TextView) findViewById(R.id.tv_content)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_content)).setText(tv_content);
        }else {
            ((TextView) findViewById(R.id.tv_content)).setVisibility(View.GONE);
        }

        // For example, the first constructor leaves isShowClose false, so this resolves to GONE.
        findViewById(R.id.close).setVisibility(isShowClose ? View.VISIBLE:View.GONE);

        ((TextView) findViewById(R.id.content)).setText(content);
        ((TextView) findViewById(R.id.submit)).setText(submitText);
        ((ImageView) findViewById(R.id.bg)).setImageResource(bg);
        ((ImageView) findViewById(R.id.icon_img)).setImageResource(icon_img);

        // Close only dismisses and never calls backListener.
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Submit is the only path that reaches backListener.
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Dismisses before calling back. A null listener just closes.
     */
    private void submit() {
        dismiss();
        if (backListener != null) backListener.back();
    }


    /**
     * back() runs after the dialog has already been dismissed.
     */
    public interface BackListener {
        void back();
    }

    /** A BackListener whose callback is named returnCall(). */
    public interface ReturnListener extends BackListener {
        void returnCall();

        /**
         * With back() forwarding here, returnCall is the only abstract method, so a lambda can
         * implement ReturnListener.
         */
        @Override
        default void back() {
            returnCall();
        }
    }
}

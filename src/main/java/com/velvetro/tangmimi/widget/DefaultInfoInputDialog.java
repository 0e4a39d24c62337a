package com.velvetro.tangmimi.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.velvetro.tangmimi.R;

/**
 * Icon dialog with a title, a text field and a submit button. A given content is shown in the
 * field read-only (e.g. a phone number to copy); with none the field is empty for the user to
 * type. Submit dismisses and hands the field's text to the listener.
 */
public class DefaultInfoInputDialog extends Dialog {

    private final String title, submitText, content;
    private final int icon;
    private final ResultListener listener;

    public DefaultInfoInputDialog(Context context, String title, String submitText, String content, @DrawableRes int icon, ResultListener listener) {
        super(context);
        this.title = title;
        this.submitText = submitText;
        this.content = content;
        this.icon = icon;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_info_input_dialog);
        ((ImageView) findViewById(R.id.dlg_icon)).setImageResource(icon);
        ((TextView) findViewById(R.id.dlg_title)).setText(title);
        EditText input = findViewById(R.id.dlg_input);
        if (content != null) {
            input.setText(content);
            input.setEnabled(false);
        }
        TextView ok = findViewById(R.id.dlg_ok);
        ok.setText(submitText);
        ok.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.result(input.getText().toString());
        });
        findViewById(R.id.dlg_close).setOnClickListener(v -> dismiss());
    }

    public interface ResultListener {
        void result(String text);
    }
}

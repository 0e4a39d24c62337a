/*
 * Lets the user pick one of eight preset messages or type a message, then hands it back to the
 * screen that started this one. Tapping a preset copies its text into the edit box and marks that
 * preset as selected. Text passed in under "content" prefills the box. A counter shows the current
 * length out of 100. Submit refuses blank input, and otherwise puts the trimmed text back on the
 * launching intent and finishes with RESULT_OK.
 */
package com.velvetro.tangmimi.ui.rush.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.StringUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;

import java.util.List;

public class AppointmentMessageActivity extends BaseActivity {

    @BindViews({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8})
    List<TextView> listTv;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.number)
    TextView number;

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // The list binding only fills fields, so preset clicks are wired here by hand, and each
        // lambda captures its own view.
        for (TextView textView : listTv) {
            textView.setOnClickListener(v -> {
                setText(textView);
            });
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing or empty "content" extra leaves the edit box as the layout defines it.
            if (!StringUtils.isEmpty(extras.getString("content"))) {
                String content = extras.getString("content");
                et_content.setText(content);
            }
        }
    }

    /**
     * Restyles all eight presets on each tap, so only the tapped one carries the main-colour
     * bordered style. Editing the box by hand afterwards leaves that highlight in place.
     */
    private void setText(TextView textView) {
        et_content.setText(textView.getText());
        for (TextView tv : listTv) {
            if (tv == textView) {
                tv.setTextColor(ContextCompat.getColor(mContext,R.color.color_main_new));
                tv.setBackground(ContextCompat.getDrawable(mContext,R.drawable.radius_border_main_blue_8_bg));
            } else {
                tv.setTextColor(ContextCompat.getColor(mContext,R.color.color_8d8d8d));
                tv.setBackground(ContextCompat.getDrawable(mContext,R.drawable.radius_eee_8_bg));
            }
        }
    }

    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Counts every character after each change, including spaces, for example "hi " shows
        // "3/100".
        number.setText(s.length() + "/100");
    }

    @OnClick(R.id.submit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.submit) {
            // Trimming first means input made only of whitespace gets the prompt toast and no
            // result is returned.
            if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                showToast("请选择留言内容");
                return;
            }
            // Reuses the launching intent, so any other extras it carried go back unchanged while
            // "content" is overwritten with the trimmed text.
            Intent intent = getIntent();
            intent.putExtra("content", et_content.getText().toString().trim());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_appointment_message;
    }
}

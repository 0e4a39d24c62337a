/*
 * Shows an update prompt built from an UpdatableInfo: the version, the release notes, an update
 * button and, unless the update is forced, a cancel link. Tapping update passes the file URL to
 * UpDateDialogListener.down, and the caller then reports download progress through upView, which
 * swaps the buttons for a progress bar. The views are looked up in onCreate, so upView works only
 * after the dialog has been shown.
 */
package com.velvetro.tangmimi.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.mycenter.model.UpdatableInfo;

public class UpDateDialog extends Dialog implements View.OnClickListener {

    private TextView tv_update_version_number, tv_update_content, tv_update_cancel, tv_p_update;

    private Button btn_update_version;

    private RelativeLayout rl_p_update;

    private ProgressBar progress_update;

    Context context;

    UpDateDialogListener listener;

    UpdatableInfo updatableInfo;

    public UpDateDialog(@NonNull Context context, UpdatableInfo updatableInfo,UpDateDialogListener listener) {
        super(context, R.style.my_dialog_theme1);
        this.context = context;
        this.updatableInfo = updatableInfo;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);

        tv_update_version_number = findViewById(R.id.tv_update_version_number);
        tv_update_content = findViewById(R.id.tv_update_content);
        btn_update_version = findViewById(R.id.btn_update_version);
        tv_update_cancel = findViewById(R.id.tv_update_cancel);
        rl_p_update = findViewById(R.id.rl_p_update);
        tv_p_update = findViewById(R.id.tv_p_update);

        progress_update = findViewById(R.id.progress_update);

        String versionNumber = "" + updatableInfo.getData().getVersion();
        // Puts a dot after every character, and the trailing dot is cut off below: version 123
        // becomes 1.2.3. and is shown as V1.2.3.
        versionNumber = versionNumber.replaceAll("(.{1})", "$1.");

        // Turns literal backslash-n sequences in the remark into real line breaks.
        String content = updatableInfo.getData().getRemark().replace("\\n", "\n");

        // An isCoerce value of 1 marks a forced update, which hides the cancel link so no cancel
        // option is shown.
        boolean isCo = updatableInfo.getData().getIsCoerce() == 1;

        int model = isCo ? 1 : 2;
        if (model == 1) {
            tv_update_cancel.setVisibility(View.GONE);
        } else {
            tv_update_cancel.setVisibility(View.VISIBLE);
            tv_update_cancel.setOnClickListener(this);
        }
        tv_update_version_number.setText("新版本V" + versionNumber.substring(0, versionNumber.length() - 1));

        tv_update_content.setText(content);

        btn_update_version.setOnClickListener(this);

    }

    public void upView(String p) {
        progress_update.setVisibility(View.VISIBLE);
        btn_update_version.setVisibility(View.GONE);
        tv_update_cancel.setVisibility(View.GONE);
        // p must be a decimal integer string, or parseInt throws NumberFormatException; both
        // buttons are hidden so neither can be tapped again during the download.
        progress_update.setProgress(Integer.parseInt(p));
        tv_p_update.setText(p + "%");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update_version:
                // listener must be non-null here, since the constructor stores it without a check.
                listener.down(updatableInfo.getData().getFileUrl());
                break;
            // Only reachable for non-forced updates, because the click listener is attached to the
            // cancel link only in that case.
            case R.id.tv_update_cancel:
                dismiss();
                break;
        }
    }

    public interface UpDateDialogListener {
        void down(String url);
    }
}

/*
 * Loading indicator dialog using the MyDialog_2 theme that shows an image loaded by Glide into its
 * layout. Touching outside does not cancel it, while the back key follows the dialog's default
 * cancelable setting.
 */
package com.velvetro.tangmimi.widget;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.velvetro.tangmimi.R;

public class ProgressAlertDialog extends AlertDialog {
    private ImageView progressImg;

    public ProgressAlertDialog(Context context) {
        super(context, R.style.MyDialog_2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_dialog_layout);
        setCanceledOnTouchOutside(false);
        progressImg = (ImageView) findViewById(R.id.refreshing_img);
        // Glide is tied to the dialog's context and loads the drawable resource into the ImageView
        // bound just above.
        Glide.with(getContext()).load(R.drawable.ssypage13).into(progressImg);
    }
}

package com.velvetro.tangmimi.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.velvetro.tangmimi.R;

/**
 * Bottom sheet asking the user to confirm the chosen gender, which cannot be changed later.
 * Confirming dismisses the sheet and calls the callback; cancelling only dismisses.
 */
public class BottomSexDialog extends BottomPopupView {

    private final Callback callback;

    public BottomSexDialog(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.widget_message_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.dlg_title)).setText("确认性别");
        ((TextView) findViewById(R.id.dlg_message)).setText("性别确认后将无法修改，确定提交吗？");
        findViewById(R.id.dlg_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.dlg_ok).setOnClickListener(v -> {
            dismiss();
            if (callback != null) callback.confirm();
        });
    }

    public interface Callback {
        void confirm();
    }
}

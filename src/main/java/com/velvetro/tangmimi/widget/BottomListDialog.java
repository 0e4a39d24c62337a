/*
 * Builds one tappable, centred row per string in the sheet's item container and wires the cancel
 * button.
 */
package com.velvetro.tangmimi.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.velvetro.tangmimi.R;

import java.util.List;

/**
 * Bottom sheet listing one row per string. Tapping a row dismisses the sheet and hands the row's
 * text to {@link CallBack#select(String)}; cancel only dismisses.
 */
public class BottomListDialog extends BottomPopupView {

    private final List<String> items;
    private final CallBack callBack;

    public BottomListDialog(@NonNull Context context, List<String> items, CallBack callBack) {
        super(context);
        this.items = items;
        this.callBack = callBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.widget_bottom_list_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout container = findViewById(R.id.dlg_items);
        float density = getResources().getDisplayMetrics().density;
        // Rows follow the list order. An empty list leaves only the cancel button, and duplicate
        // strings get separate rows that report the same text.
        for (String item : items) {
            TextView row = new TextView(getContext());
            row.setText(item);
            row.setTextSize(16);
            row.setGravity(Gravity.CENTER);
            // The lambda captures this row's item, so the tapped row's own text reaches select.
            // The sheet is dismissed first, and a null callBack only dismisses.
            row.setOnClickListener(v -> {
                dismiss();
                if (callBack != null) callBack.select(item);
            });
            // Each row fills the width and is 50dp high, which is 150 pixels at density 3.
            container.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
        }
        findViewById(R.id.dlg_cancel).setOnClickListener(v -> dismiss());
    }

    public interface CallBack {
        void select(String content);
    }
}

/*
 * Lays out the labels as a flow of padded text tags under a title built from the nickname, and
 * wires the single button.
 */
package com.velvetro.tangmimi.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.widget.flowlayout.FlowLayout;
import com.velvetro.tangmimi.widget.flowlayout.TagAdapter;
import com.velvetro.tangmimi.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Bottom sheet showing another user's labels (a comma-separated string) as tags. Its button
 * dismisses the sheet and calls the callback, which lets the viewer set their own labels.
 */
public class BottomLabelDialog extends BottomPopupView {

    private final String nickName;
    private final String labels;
    private final Callback callback;

    public BottomLabelDialog(@NonNull Context context, String nickName, String labels, Callback callback) {
        super(context);
        this.nickName = nickName;
        this.labels = labels;
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.widget_bottom_label_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.dlg_title)).setText(nickName + "的标签");
        TagFlowLayout tags = findViewById(R.id.dlg_tags);
        // Null or empty labels give no tags. Otherwise each comma-separated piece becomes one tag:
        // "a,b" gives two tags, and "a,,b" gives an empty middle tag. Trailing commas add nothing,
        // because String.split drops trailing empty strings.
        tags.setAdapter(new TagAdapter<String>(TextUtils.isEmpty(labels) ? new ArrayList<>() : Arrays.asList(labels.split(","))) {
            @Override
            public View getView(FlowLayout parent, int position, String label) {
                TextView tv = new TextView(getContext());
                // pad is 8dp in pixels, which is 24 at density 3. Each tag gets 16dp of padding
                // left and right, 8dp top and bottom, and an 8dp gap to its right and below it.
                int pad = (int) (8 * getResources().getDisplayMetrics().density);
                tv.setPadding(pad * 2, pad, pad * 2, pad);
                tv.setText(label);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, pad, pad);
                tv.setLayoutParams(lp);
                return tv;
            }
        });
        findViewById(R.id.dlg_ok).setOnClickListener(v -> {
            // The sheet is dismissed before the callback runs; with a null callback the button
            // only closes the sheet.
            dismiss();
            if (callback != null) callback.setMyLabel();
        });
    }

    public interface Callback {
        void setMyLabel();
    }
}

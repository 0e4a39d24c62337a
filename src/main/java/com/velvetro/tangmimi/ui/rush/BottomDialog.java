/*
 * Bottom-anchored option sheet that builds one tappable TextView for each string in the list it is
 * given. Tapping a row reports that row's index to BackListener and then dismisses; the cancel
 * view dismisses without calling the listener. The list and the listener are fixed in the
 * constructor and are only read when onCreate builds the rows.
 */
package com.velvetro.tangmimi.ui.rush;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.util.AllUtils;

import java.util.ArrayList;

public class BottomDialog extends Dialog {
    Activity context;


    ArrayList<String> list;
    BackListener listener;
    LinearLayout linearLayout;
    public BottomDialog(@NonNull Activity context, ArrayList<String> list, BackListener listener) {
        super(context, R.style.my_dialog_theme1);

        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom);

        linearLayout = findViewById(R.id.linearLayout);

        // One row per entry, added in order, so the index passed to back matches the list
        // position. An empty list leaves only the cancel view.
        for (int i =0;i<list.size();i++){
            initView(i);
        }
        findViewById(R.id.cancel).setOnClickListener(view -> {
            dismiss();
        });

        // The window attributes set here make the dialog span the full width, wrap its content
        // height and sit against the bottom edge.
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);

    }

    /**
     * Builds a full-width, centred row 52dp tall. The lambda captures i, so each row reports its
     * own index; the third string, for example, reports 2.
     */
    private void initView(final int i) {
        TextView all = new TextView(context);
        all.setText(list.get(i));
        all.setTextSize(18);
        all.setBackground(ContextCompat.getDrawable(context,R.drawable.top_line_eee));
        all.setTextColor(ContextCompat.getColor(context,R.color.color_1a1a1a));
        all.setGravity(Gravity.CENTER);
        all.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,AllUtils.dp2px(context,52)));
        linearLayout.addView(all);
        // The listener is called before dismiss, and it must be non-null or the tap throws.
        all.setOnClickListener(v->{
            listener.back(i);
            dismiss();
        });
    }

    public interface BackListener{
        void back(int type);
    }

}

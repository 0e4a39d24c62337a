/*
 * Bottom popup that reuses the circle-of-friends layout with two action rows and a cancel row;
 * each row dismisses the popup and then reports 0 or 1 to the listener. The two-argument
 * constructor shows only the second row with a plain-upload label, and the four-argument one shows
 * both rows with the caller's text.
 */
package com.velvetro.tangmimi.base;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velvetro.tangmimi.R;

public class UpPopuwindow extends BasePopuwindow {
    TextView tv1, tv2, cancel;


    OnClickListener listener;

    public UpPopuwindow(Context context, OnClickListener listener) {
        // initView runs inside super(), so tv1, tv2 and cancel are ready below, and their fields
        // have no initializers to reset them.
        super(context);

        this.listener = listener;
        tv2.setVisibility(View.VISIBLE);
        tv2.setText("普通上传");


    }

    public UpPopuwindow(Context context, String s1, String s2, final OnClickListener listener) {
        super(context);
        this.listener = listener;


        tv1.setVisibility(View.VISIBLE);
        tv1.setText(s1);

        tv2.setVisibility(View.VISIBLE);
        tv2.setText(s2);


    }

    @Override
    protected void initView(View view) {
        tv1 = view.findViewById(R.id.tv1);
        tv2 = view.findViewById(R.id.tv2);
        cancel = view.findViewById(R.id.cancel);
        // Dismisses first, then reports; listener is read at click time and may be null.
        tv1.setOnClickListener((view1) -> {
            dismiss();
            if (listener != null) {
                listener.onClick(view1, 0);
            }
        });

        tv2.setOnClickListener((view1) -> {
            dismiss();
            if (listener != null) {
                listener.onClick(view1, 1);
            }
        });

        cancel.setOnClickListener((view1) -> dismiss());
    }


    @Override
    protected int getRecLayoutId() {
        // Same layout as CircleOfFriendsPopuwindow, but only tv1, tv2 and cancel get click
        // handlers here.
        return R.layout.view_circleoffriends_popu;
    }

    public interface OnClickListener {
        void onClick(View view, int type);
    }
}

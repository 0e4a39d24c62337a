/*
 * Bottom popup with up to four action rows and a cancel row. Each row reports a fixed index from 0
 * to 3 to the caller's listener, and cancel only dismisses. The type string makes the first or the
 * second row visible and sets its label.
 */
package com.velvetro.tangmimi.base;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velvetro.tangmimi.R;

public class CircleOfFriendsPopuwindow extends BasePopuwindow {
    TextView tv1, tv2, tv3, tv4, cancel;


    OnClickListener listener;
    private String type;

    public CircleOfFriendsPopuwindow(Context context, final String type,OnClickListener listener) {
        // initView runs inside super(), so tv1 to tv4 are already set here; they keep those values
        // because their fields have no initializers.
        super(context);

        this.listener = listener;
        this.type = type;

        // A null or unrecognized type leaves both rows at the visibility set in the layout.
        if (type != null) {
            if (type.equals("jubao")) {
                tv1.setVisibility(View.VISIBLE);
                tv1.setText("匿名举报");

            } else if (type.equals("shanchu")) {

                tv2.setVisibility(View.VISIBLE);
                tv2.setText("删除");

            }
        }


    }

    @Override
    protected void initView(View view) {
        tv1 = view.findViewById(R.id.tv1);
        tv2 = view.findViewById(R.id.tv2);
        tv3 = view.findViewById(R.id.tv3);
        tv4 = view.findViewById(R.id.tv4);
        cancel = view.findViewById(R.id.cancel);
        // The lambdas read listener when a row is clicked, so the listener assigned after super()
        // is still used; with a null listener the rows do nothing.
        tv1.setOnClickListener((view1) -> {
            if (listener != null) {
                // tv1 sends 0, and tv2, tv3 and tv4 send 1, 2 and 3; the rows do not dismiss the
                // popup themselves.
                listener.onClick(view1, 0);
            }
        });

        tv2.setOnClickListener((view1) -> {
            if (listener != null) {
                listener.onClick(view1, 1);
            }
        });
        tv3.setOnClickListener((view1) -> {
            if (listener != null) {
                listener.onClick(view1, 2);
            }
        });

        tv4.setOnClickListener((view1) -> {
            if (listener != null) {
                listener.onClick(view1, 3);
            }
        });
        cancel.setOnClickListener((view1) -> dismiss());
    }


    @Override
    protected int getRecLayoutId() {
        return R.layout.view_circleoffriends_popu;
    }

    /**
     * Receives the clicked view and its row index.
     */
    public interface OnClickListener {
        void onClick(View view, int type);
    }
}

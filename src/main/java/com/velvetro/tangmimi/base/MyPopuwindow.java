/*
 * Bottom popup with two action rows and a cancel row: tv1 reports 0 and tv2 reports 1 to the
 * listener, and cancel dismisses. The type passed in decides what becomes visible: tv1 for type 0,
 * the ll_rz group for type 1.
 */
package com.velvetro.tangmimi.base;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvetro.tangmimi.R;

public class MyPopuwindow extends BasePopuwindow implements View.OnClickListener {
    TextView tv1, tv2, tv_cancel;
    LinearLayout ll_rz;
    /**
     * The -1 initializer runs only after super() returns, so while initView runs, type still holds
     * the default 0.
     */
    private int type = -1;
    private boolean typeSet;

    OnClickListener listener;

    public MyPopuwindow(Context context, int type, OnClickListener listener) {
        super(context);
        this.listener = listener;
        this.type = type;
        // typeSet stays false while super() runs, which keeps initView from applying type before
        // the constructor has set it.
        this.typeSet = true;
        // initView runs inside super() before type is assigned, so apply it here
        if (type == 0) {
            tv1.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            ll_rz.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void initView(View view) {
        tv1 = view.findViewById(R.id.tv1);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        ll_rz = view.findViewById(R.id.ll_rz);
        tv2 = view.findViewById(R.id.tv2);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        // Skipped during construction; it applies type only if initView is called again after the
        // constructor.
        if (typeSet && type != -1) {
            if (type == 0) {
                tv1.setVisibility(View.VISIBLE);
            } else if (type == 1) {
                ll_rz.setVisibility(View.VISIBLE);
            }
        }

    }


    @Override
    protected int getRecLayoutId() {
        return R.layout.view_my_popu;
    }

    public interface OnClickListener {
        void onClick(View view, int type);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; ll_rz has no click listener here, and the two rows do not dismiss
        // the popup.
        switch (v.getId()) {
            case R.id.tv1:
                // listener must be non-null here, because tv1 and tv2 clicks call it without a
                // check.
                listener.onClick(v, 0);
                break;
            case R.id.tv2:
                listener.onClick(v, 1);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}

/*
 * Vertical carousel built on ViewFlipper. Construction sets the flip interval and the in and out
 * animations. setViews replaces the children with the given views, makes each view report its own
 * index to the registered item listener when tapped, and starts flipping. setInterval changes the
 * delay between flips afterwards.
 */
package com.velvetro.tangmimi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.velvetro.tangmimi.R;

import java.util.List;

/**
 * 上下轮播view
 */
public class UpRollView extends ViewFlipper {

    /**
     * Milliseconds between flips; init applies 3000 unless setInterval changes it.
     */
    private int Interval = 3000;// 时间间隔
    private Context content;

    public UpRollView(Context context) {
        super(context);
        init(context);
    }

    public UpRollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    private void init(Context content) {
        this.content = content;
        setFlipInterval(Interval);// 间隔时间
        setInAnimation(content, R.anim.in);
        setOutAnimation(content, R.anim.out);
    }

    public void setInterval(int Interval) {
        this.Interval = Interval;// 间隔时间
        setFlipInterval(Interval);// 间隔时间
    }

    /**
     * A null or empty list leaves the current children and flipping as they were. The listener is
     * read at click time, so it can be registered before or after this call.
     */
    public void setViews(List<View> views) {
        if (views == null || views.size() == 0)
            return;
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            // Copy of i captured by the click handler, so the third view reports position 2.
            final int finalposition = i;
            views.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(finalposition, views.get(finalposition));
                }
            });
            addView(views.get(i));
        }
        startFlipping();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}

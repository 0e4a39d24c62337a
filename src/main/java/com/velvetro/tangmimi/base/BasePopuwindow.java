/*
 * Base popup that inflates a subclass layout, lets the subclass find its views, then shows the
 * content full width with the bottom animation style and dismisses it on a tap outside the
 * content. All of this runs inside the constructor, before subclass constructor code and subclass
 * field initializers. A subclass field set in initView must therefore have no initializer, or the
 * initializer would overwrite it.
 */
package com.velvetro.tangmimi.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velvetro.tangmimi.R;

import java.util.List;

public abstract class BasePopuwindow extends PopupWindow {
    public Context mContext;
    int recLayoutId;
    public List mDatas;



    public BasePopuwindow(Context context) {
        this.mContext = context;
        initView();

    }

    public BasePopuwindow(Context context, List datas) {
        this.mContext = context;
        this.mDatas = datas;
        // mDatas is assigned before setup so initView(View) can already read it; the one-argument
        // constructor leaves it null.
        initView();

    }


    /**
     * 初始化view比如findview等
     *
     * @param view
     */
    protected abstract void initView(View view);

    /**
     * 获取布局文件的id
     */
    protected abstract int getRecLayoutId();


    private void initView() {
        recLayoutId = getRecLayoutId();
        // Inflated with no parent, so the root's layout params are ignored; the popup's width and
        // height are set below instead.
        View view = LayoutInflater.from(mContext).inflate(recLayoutId, null);
        initView(view);
        setPopuwionInfo(view);
        afterSet();

    }

    public void setPopuwionInfo(View view) {
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes key events such as Back.
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        // Fully transparent background, so only the layout's own drawing shows.
        ColorDrawable cd = new ColorDrawable(0x00000000);
        setBackgroundDrawable(cd);//设置颜色
        if (isSupportTouchOutside()) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int heights = view.getTop();
                    int heightb = view.getBottom();
                    int y = (int) event.getY();
                    int left = view.getLeft();
                    int right = view.getRight();
                    // Only ACTION_UP can dismiss, and the touch y is compared with the root's
                    // bounds; the listener returns true, so it consumes every touch on the root.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < heights || y > heightb || y < left || y > right) {
                            dismiss();
                        }
                    }
                    return true;
                }

            });
        }
    }

    /**
     * 设置完以后可能要进行的操作
     */
    public void afterSet() {

    }

    /**
     * 设置是否支持触摸外部关闭
     */
    protected boolean isSupportTouchOutside() {
        // Default true; a subclass returns false to leave the touch listener off.
        return true;
    }

}

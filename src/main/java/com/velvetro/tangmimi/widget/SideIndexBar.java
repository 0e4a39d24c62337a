/*
 * Draws a column of index labels in a vertical strip, giving each label an equal share of the view
 * height, and turns a finger's vertical position into one of those labels. onDraw recomputes the
 * per-label height from the current size, and onTouchEvent divides the touch Y by that same value,
 * so touch mapping relies on a draw having run first. A touch highlights the label and reports it
 * to a LetterSelectListener. setPosition and clearPosition move or clear the highlight from
 * outside. A styled boolean picks the label set at construction, and setData can replace it.
 */
package com.velvetro.tangmimi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velvetro.tangmimi.R;

import java.util.List;

public class SideIndexBar extends View {
    /**
     * Label set used when the sideBarIsAboard attribute is false, which is its default.
     */
    private String[] inland = {"!", "#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z"};
    private String[] aboard = {"热门", "A", "B", "C",
            "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
            "X", "Y", "Z"};
    Paint paint;
    Paint paintSelect;
    //每一个字母占的高度
    int perHeight;
    int height;
    int width;

    /**
     * Index of the highlighted label; -1 means none, because the selectPos == index test in onDraw
     * then fails for every label.
     */
    private int selectPos = -1;
    private LetterSelectListener listener;
    /**
     * Active label array, assigned in the three-argument constructor or by setData and read by
     * drawing, touch and measuring. It must hold at least one entry, since onDraw divides the
     * height by its length and resolveMeasure reads element 0.
     */
    private String[] indexLetters;

    private final int defaultNormalColor = 0; //默认背景色


    private final int defaultPressColor = Color.parseColor("#1F000000");

    private final int defaultTextSize = (int) dp2px(10f);//侧边栏文字大小 默认10dp
    private final int defaultNorTextColor = Color.parseColor("#cc181818");//默认的侧边栏文字颜色
    private final int defaultPressTextColor = Color.parseColor("#ff000000");//侧边栏点击时文字颜色


    private final int defaultPressBackgroundColor = Color.parseColor("#2693FA");//默认侧边栏点击时背景色

    /**
     * Default for sideBarPressNotPlay; no index is below -1, so with this default a selected label
     * is always drawn.
     */
    private final int defaultPressNotPlay = -1;

    private int sideBarBgNorColor;
    private int sideBarBgPressColor;
    private int sideBarTextSize;
    private int sideBarNorTextColor;
    private int sideBarPressTextColor;
    private int sideBarPressBackgroundColor;
    /**
     * A selected label whose index is below this value is left undrawn while it stays selected.
     */
    private int sideBarPressNotPlay;
    private boolean sideBarIsAboard;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public SideIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before init because init copies the text size and text colours into
        // the Paints; with null attrs every value falls back to its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SideBarView, defStyleAttr, 0);
        sideBarBgNorColor = typedArray.getColor(R.styleable.SideBarView_sideBarBgNorColor, defaultNormalColor);
        sideBarBgPressColor = typedArray.getColor(R.styleable.SideBarView_sideBarBgPressColor, defaultPressColor);
        sideBarTextSize = typedArray.getInt(R.styleable.SideBarView_sideBarTextSize, defaultTextSize);
        sideBarNorTextColor = typedArray.getColor(R.styleable.SideBarView_sideBarNorTextColor, defaultNorTextColor);
        sideBarPressTextColor = typedArray.getColor(R.styleable.SideBarView_sideBarPressTextColor, defaultPressTextColor);
        sideBarPressBackgroundColor = typedArray.getColor(R.styleable.SideBarView_sideBarPressBackgroundColor, defaultPressBackgroundColor);
        sideBarPressNotPlay = typedArray.getInt(R.styleable.SideBarView_sideBarPressNotPlay, defaultPressNotPlay);
        sideBarIsAboard = typedArray.getBoolean(R.styleable.SideBarView_sideBarIsAboard, false);
        if (sideBarIsAboard) {
            indexLetters = aboard;
        } else {
            indexLetters = inland;
        }
        typedArray.recycle();
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(sideBarNorTextColor);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(sideBarTextSize);

        paintSelect = new Paint();
        paintSelect.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paintSelect.setTextSize(sideBarTextSize);
        paintSelect.setColor(Color.WHITE);

    }

    /**
     * 处理触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Maps the touch Y to a slot by truncation, e.g. with perHeight 20 a Y of 45 gives slot 2.
        // Positions above or below the strip are clamped to the first or last label, so indexing
        // never leaves the array.
        int selectPosition = (int) (event.getY() / perHeight);  //选择项
        if (selectPosition < 0) {
            selectPosition = 0;
        }
        if (selectPosition >= indexLetters.length) {
            selectPosition = indexLetters.length-1;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                selectPos = selectPosition; //更新选择项
                if (listener != null)
                    listener.onLetterSelected(indexLetters[selectPos]);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            // Release and cancel report an empty string but keep selectPos, so the highlight stays
            // until clearPosition or the next touch.
            case MotionEvent.ACTION_CANCEL:
                //回调接口，把松开事件传递出去
                if (listener != null)
                    listener.onLetterReleased("");
                break;
            case MotionEvent.ACTION_MOVE:
                // A move reports and redraws only when the finger crosses into another slot, so
                // sliding within one label gives a single callback.
                if (selectPosition != selectPos) {
                    selectPos = selectPosition; //更新选择项
                    if (listener != null)
                        listener.onLetterChanged(indexLetters[selectPos]);
                    invalidate();
                }
                break;
        }
        // Returning true claims the gesture, so the view keeps receiving MOVE and UP events after
        // DOWN.
        return true;
    }

    /**
     * 设置当前触摸位置
     * @param letter
     */
    public void setPosition(String letter){
        // Falls back to 0 when no label equals the argument, so an unknown letter highlights the
        // first label; letter must be non-null because equals is called on it.
        int position = 0;
        for (int i = 0; i < indexLetters.length; i++) {
            if (letter.equals(indexLetters[i])) {
                position = i;
                break;
            }
        }
        selectPos = position;
        invalidate(); //重绘
    }

    /**
     * 设置当前触摸位置为无
     */
    public void clearPosition(){
        selectPos = -1;
        invalidate(); //重绘
    }

    public void setData(List<String> letters) {
        String[] datas = new String[letters.size()];
        datas = letters.toArray(datas);
        // Replaces the labels without invalidate or requestLayout, so the new set appears on the
        // next draw or measure pass; the list must not be empty, since onDraw divides the height
        // by its size.
        this.indexLetters = datas;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        height = getHeight();// 获取高度
        width = getWidth();// 获取宽度
        // Integer division gives every label an equal slot and can leave up to length-1 pixels
        // unused at the bottom; onTouchEvent divides by this same value.
        perHeight = height / indexLetters.length;
        // The perHeight terms cancel, so the baseline works out to perHeight*index +
        // sideBarTextSize + 3. With text size 30 and index 2 it is 2*perHeight + 33, a fixed
        // distance below each slot's top whatever the slot height.
        float offset = perHeight - sideBarTextSize - 3;
        for (int index = 0; index < indexLetters.length; index++) {
            if (selectPos == index) {
                // Skips the selected label when its index is below sideBarPressNotPlay; with the
                // default -1 this never happens.
                if (index < sideBarPressNotPlay) {
                    continue;
                }
                //设置选中字体
                paint.setColor(sideBarPressTextColor);
                String letter = indexLetters[index];
                // Centres the label: half the view width, truncated by integer division, minus
                // half the measured text width.
                float xPosition = width / 2 - paint.measureText(indexLetters[index]) / 2;
                canvas.drawText(letter, xPosition, perHeight * index + perHeight - offset, paint);
            } else {
                paint.setColor(sideBarNorTextColor);
                //设置字体
                String letter = indexLetters[index];
                float xPosition = width / 2 - paint.measureText(indexLetters[index]) / 2;
                canvas.drawText(letter, xPosition, perHeight * index + perHeight - offset, paint);
            }
        }
    }

    /**
     * Converts pixels to dp rounded to the nearest whole number: 31 px at density 3 gives 10.33 +
     * 0.5, truncated to 10.
     */
    public float px2dip(float pxValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = resolveMeasure(widthMeasureSpec, true);
        int heightSize = resolveMeasure(heightMeasureSpec, false);
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Returns the size for one axis; padding is added only in the non-EXACTLY branches.
     */
    private int resolveMeasure(int measureSpec, boolean isWidth) {
        int dimension = isWidth ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int suggestSize;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                suggestSize = size;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // Only the first label's width is measured, so a wider label later in the array
                // does not widen the bar.
                float maxTextWidth = paint.measureText(indexLetters[0]);
                if (isWidth) {
                    // Width is the larger of 25 dp (from getSuggestedMinimumWidth) and that text
                    // width, plus horizontal padding, then capped at the offered size when the
                    // parent sets a maximum.
                    int minSize = getSuggestedMinimumWidth() > maxTextWidth ? getSuggestedMinimumWidth() : (int) maxTextWidth;
                    suggestSize = minSize + dimension;
                    if (mode == MeasureSpec.AT_MOST) {
                        suggestSize = Math.min(suggestSize, size);
                    }
                } else if (mode == MeasureSpec.AT_MOST) {
                    // Under AT_MOST the height takes all of the offered size.
                    suggestSize = Math.max(size, size);
                } else {
                    // With no size offered, give every letter one line of text.
                    suggestSize = (int) Math.ceil(paint.getFontSpacing()) * indexLetters.length + dimension;
                }
                break;
            default:
                suggestSize = 0;
                break;
        }
        return suggestSize;
    }

    public float dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density; //设备密度
        // The 0.5 rounds to nearest once callers cast to int: 10 dp at density 2.75 gives 27.5 +
        // 0.5 = 28.
        return dpValue * scale + 0.5f;
    }

    /**
     * Raises the minimum width to 25 dp, which resolveMeasure uses as the floor for the measured
     * width.
     */
    @Override
    protected int getSuggestedMinimumWidth() {
        return (int) dp2px(25f); //默认最小宽度
    }

    /**
     * 设置字母改变回调函数
     */
    public void setOnLetterSelectListen(LetterSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Called from onTouchEvent: onLetterSelected on finger down, onLetterChanged when a move
     * enters another slot, and onLetterReleased with an empty string on up or cancel.
     */
    public interface LetterSelectListener {
        //字母变化
        void onLetterChanged(String letter);

        //字母点中
        void onLetterSelected(String letter);

        //字母释放
        void onLetterReleased(String letter);
    }
}

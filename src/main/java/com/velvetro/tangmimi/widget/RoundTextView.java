/*
 * A text view that paints its own rounded-rectangle background, optionally ringed by a border,
 * underneath its text. The corner radius, border width and the two colors are read from XML
 * attributes in the constructor. The two setters change a color at runtime and invalidate, so the
 * next onDraw repaints with it.
 */
package com.velvetro.tangmimi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.velvetro.tangmimi.R;

public class RoundTextView extends AppCompatTextView {
    private Context mContext;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Defaults: a border width of 0 means no border, and a corner size of 0 gives square
        // corners. Both colors default to white. The field initializers below run right after
        // super() returns, so they do not overwrite the values read here.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundTextView,
                defStyleAttr, 0);
        if (ta != null) {
            rtvBorderWidth = ta.getDimensionPixelSize(R.styleable.RoundTextView_rtvBorderWidth, 0);
            rtvBorderColor = ta.getColor(R.styleable.RoundTextView_rtvBorderColor, Color.WHITE);
            mCornerSize = ta.getDimension(R.styleable.RoundTextView_rtvCornerSize, 0);
            mBgColor = ta.getColor(R.styleable.RoundTextView_rtvBgColor, Color.WHITE);
            ta.recycle();
        }
    }

    private int mBgColor = 0;
    private float mCornerSize = 0;
    private int rtvBorderWidth = 0;
    private int rtvBorderColor = 0;

    public void setBackGroundColor(@ColorInt int bgColor) {
        mBgColor = bgColor;
        invalidate();
    }

    public void setRtvBorderColorGroundColor(@ColorInt int borderColor) {
        rtvBorderColor = borderColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The shape is painted before super.onDraw, so the text lands on top of it.
        setBackgroundRounded(canvas, getWidth(), getHeight(), this);
        super.onDraw(canvas);
    }

    public void setBackgroundRounded(Canvas canvas, int width, int height, View view) {
        // A view with zero width or height, as before layout, draws nothing.
        if (width > 0 && height > 0) {
            // Borders are drawn as two stacked fills. For a 100x40 view with a border of 2, the
            // border color fills 0,0 to 100,40 and the background fills 2,2 to 98,38. This leaves
            // a 2-pixel ring, and both fills use the same corner radius.
            if (rtvBorderWidth > 0) {
                // Draw the border color as a full rounded rect, then the background inset by the border width
                Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                RectF rectF;
                paint.setAntiAlias(true);
                paint.setColor(rtvBorderColor);
                rectF = new RectF();
                rectF.set(0, 0, this.getWidth(), this.getHeight());
                canvas.drawRoundRect(rectF, mCornerSize, mCornerSize, paint);

                paint.setColor(mBgColor);
                rectF = new RectF(rtvBorderWidth, rtvBorderWidth, width - rtvBorderWidth, height - rtvBorderWidth);
                canvas.drawRoundRect(rectF, mCornerSize, mCornerSize, paint);
            } else {
                // Without a border, a single fill covers the whole view.
                Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                paint.setAntiAlias(true);
                paint.setColor(mBgColor);
                RectF rectF = new RectF(0, 0, width, height);
                canvas.drawRoundRect(rectF, mCornerSize, mCornerSize, paint);
            }
        }
    }

}

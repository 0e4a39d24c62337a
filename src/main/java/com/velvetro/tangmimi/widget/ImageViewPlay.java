/*
 * Draws the picture normally and, for the video type only, adds a half-transparent dark circle
 * with a white play triangle centred on top.
 */
package com.velvetro.tangmimi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that marks a video: with type 2 a play button is drawn over the picture.
 */
public class ImageViewPlay extends AppCompatImageView {

    public static final int TYPE_VIDEO = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path triangle = new Path();
    private int type;

    public ImageViewPlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any type other than 2, including the default 0, shows the plain picture.
        if (type != TYPE_VIDEO) return;
        // The circle's radius is an eighth of the shorter side. A 200 by 160 view gets r = 20
        // centred at (100, 80), and its triangle spans x from about 93.3 to 110.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(getWidth(), getHeight()) / 8f;
        paint.setColor(0x80000000);
        canvas.drawCircle(cx, cy, r, paint);
        triangle.reset();
        triangle.moveTo(cx - r / 3, cy - r / 2);
        triangle.lineTo(cx + r / 2, cy);
        triangle.lineTo(cx - r / 3, cy + r / 2);
        triangle.close();
        paint.setColor(Color.WHITE);
        canvas.drawPath(triangle, paint);
    }
}

/*
 * Fills a bar from the left in proportion to the clamped elapsed time, and redraws on each update.
 */
package com.velvetro.tangmimi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bar showing how much of a {@link #MAX_SECONDS}-second recording has elapsed.
 */
public class RecordProgressView extends View {

    public static final float MAX_SECONDS = 30f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float seconds;

    public RecordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF6A3D"));
    }

    /** Elapsed seconds. */
    public void setProgress(float seconds) {
        // Values are clamped to 0..30, so a negative value shows an empty bar and anything past 30
        // shows a full one.
        this.seconds = Math.max(0f, Math.min(MAX_SECONDS, seconds));
        invalidate();
    }

    public void clear() {
        setProgress(0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, 15 seconds on a 300-pixel-wide view fills 150 pixels.
        canvas.drawRect(0, 0, getWidth() * seconds / MAX_SECONDS, getHeight(), paint);
    }
}

package com.velvetro.tangmimi.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a blurred copy of another view (setBlurredView), clipped to this view's bounds: the view
 * is drawn at 1/8 scale into a bitmap, box-blurred and drawn back enlarged, under a light veil.
 */
public class BlurringView extends View {

    private static final int DOWNSAMPLE = 8;
    private static final int RADIUS = 2;

    private View blurredView;
    private int blurredHeight;
    /** Set while the blurred view is drawn, in case this view is inside it. */
    private boolean drawing;

    public BlurringView(Context context) {
        this(context, null);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view to show blurred, and how much of its height (from the top) to take. */
    public void setBlurredView(View view, int height) {
        blurredView = view;
        blurredHeight = height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurredView == null || blurredView.getWidth() == 0 || drawing) {
            return;
        }
        int height = blurredHeight > 0 ? Math.min(blurredHeight, blurredView.getHeight()) : blurredView.getHeight();
        int w = Math.max(1, blurredView.getWidth() / DOWNSAMPLE);
        int h = Math.max(1, height / DOWNSAMPLE);
        Bitmap small = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas smallCanvas = new Canvas(small);
        smallCanvas.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
        drawing = true;
        blurredView.draw(smallCanvas);
        drawing = false;
        boxBlur(small);
        canvas.drawBitmap(small, null, new Rect(0, 0, getWidth(), getHeight()), null);
        canvas.drawColor(Color.argb(0x66, 0xff, 0xff, 0xff));
        small.recycle();
    }

    /** A horizontal then a vertical box blur of RADIUS, in place. */
    private static void boxBlur(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[pixels.length];
        blurPass(pixels, out, w, h, 1, w);
        blurPass(out, pixels, h, w, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** Blurs lines of length len (step between pixels), lines apart by lineStep. */
    private static void blurPass(int[] in, int[] out, int len, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(len - 1, i + RADIUS); k++) {
                    int c = in[base + k * step];
                    a += Color.alpha(c);
                    r += Color.red(c);
                    g += Color.green(c);
                    b += Color.blue(c);
                    n++;
                }
                out[base + i * step] = Color.argb(a / n, r / n, g / n, b / n);
            }
        }
    }
}

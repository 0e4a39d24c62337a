package com.velvetro.tangmimi.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * ViewPager2 page transformer: the centred page is full size and opaque; pages shrink towards
 * minScale and fade towards minAlpha as they move one page away.
 */
public class ZoomOutPageTransformer implements ViewPager2.PageTransformer {

    private final float minScale;
    private final float minAlpha;

    public ZoomOutPageTransformer(float minScale, float minAlpha) {
        this.minScale = minScale;
        this.minAlpha = minAlpha;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - minScale) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - minAlpha) * offset);
    }
}

package com.velvetro.tangmimi.util;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.ActivityUtils;
import com.velvetro.tangmimi.App;

/**
 * Screen adaptation by density: after register, one dp is the screen width (or height) divided by
 * the design size, in the application and in the screen being built, so a layout drawn for a
 * 375 dp wide design fills any screen the same way.
 */
public class ScreenAdapter {

    private static float baseDensity;
    private static float baseScaledDensity;

    /** Remembers the device's own density, once. */
    public static void setup(App app) {
        if (baseDensity == 0) {
            DisplayMetrics dm = app.getResources().getDisplayMetrics();
            baseDensity = dm.density;
            baseScaledDensity = dm.scaledDensity;
        }
    }

    /**
     * designWidth (dp) sets the scale; with designWidth 0, designHeight does. unit is reserved
     * (0: dp).
     */
    public static void register(App app, int designWidth, int designHeight, int unit) {
        setup(app);
        DisplayMetrics appMetrics = app.getResources().getDisplayMetrics();
        float density = designWidth > 0 ? appMetrics.widthPixels / (float) designWidth
                : designHeight > 0 ? appMetrics.heightPixels / (float) designHeight : baseDensity;
        float scaledDensity = density * (baseScaledDensity / baseDensity);
        apply(appMetrics, density, scaledDensity);
        Activity top = ActivityUtils.getTopActivity();
        if (top != null) {
            apply(top.getResources().getDisplayMetrics(), density, scaledDensity);
        }
    }

    private static void apply(DisplayMetrics dm, float density, float scaledDensity) {
        dm.density = density;
        dm.scaledDensity = scaledDensity;
        dm.densityDpi = (int) (density * 160);
    }
}

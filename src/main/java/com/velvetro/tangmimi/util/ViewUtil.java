package com.velvetro.tangmimi.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window helpers.
 */
public class ViewUtil {

    /** Dims (below 1) or restores (1) the activity's window, e.g. behind a popup. */
    public static void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}

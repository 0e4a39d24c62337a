package com.velvetro.tangmimi.util;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.velvetro.tangmimi.widget.BottomListDialog;

import java.util.List;

/**
 * Shortcuts for the app's common popups.
 */
public class WidgetHelper {

    /** Opens a bottom list of the items, at most three quarters of the screen high. */
    public static void showBottomListDialog(Context context, List<String> items, BottomListDialog.CallBack callBack) {
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .maxHeight((int) (context.getResources().getDisplayMetrics().heightPixels * 0.75))
                .asCustom(new BottomListDialog(context, items, callBack))
                .show();
    }
}

package com.lxj.xpopup.core;

import android.content.Context;

/**
 * Stand-in for XPopup 2.x: a popup centred in the window.
 */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }
}

package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Stand-in for XPopup 2.x: the entry point. {@link Builder} collects the popup options and hands
 * them to the popup passed to {@link Builder#asCustom}; the caller then calls show().
 */
public class XPopup {

    private XPopup() {
    }

    /** Collects the options of one popup. */
    public static class Builder {
        private final Context context;
        private boolean destroyOnDismiss;
        private boolean dismissOnTouchOutside = true;
        private int maxHeight;
        private XPopupCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        /** Drops the popup's window once it is dismissed. */
        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            this.destroyOnDismiss = destroyOnDismiss;
            return this;
        }

        /** Whether a touch outside the popup (and Back) dismisses it; default true. */
        public Builder dismissOnTouchOutside(Boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside == null || dismissOnTouchOutside;
            return this;
        }

        /** Caps the popup's height in pixels (0 = no cap). */
        public Builder maxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            this.callback = callback;
            return this;
        }

        /** Applies the options to the given popup and returns it, ready for show(). */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.applyOptions(destroyOnDismiss, dismissOnTouchOutside, maxHeight, callback);
            return popupView;
        }

        /** A centred popup with a spinning progress indicator. */
        public LoadingPopupView asLoading() {
            return (LoadingPopupView) asCustom(new LoadingPopupView(context));
        }
    }
}

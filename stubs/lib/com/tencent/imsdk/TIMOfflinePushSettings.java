package com.tencent.imsdk;

/**
 * Stand-in for Tencent IM SDK: offline push settings. There is no push service here; the manager
 * only keeps the last settings given.
 */
public class TIMOfflinePushSettings {

    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

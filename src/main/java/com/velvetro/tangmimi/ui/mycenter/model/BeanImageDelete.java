package com.velvetro.tangmimi.ui.mycenter.model;

/**
 * EventBus event named by its type, e.g. "Update", "shuaxin", "Wxzhifu"; each
 * subscriber acts only on the types it knows.
 */
public class BeanImageDelete {
    private String type;

    /**
     * @param value a position or a tag; no subscriber reads it
     */
    public BeanImageDelete(Object value, String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

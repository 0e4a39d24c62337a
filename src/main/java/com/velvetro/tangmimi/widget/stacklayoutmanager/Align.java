package com.velvetro.tangmimi.widget.stacklayoutmanager;

/**
 * The side on which the cards behind the front card peek out.
 */
public enum Align {
    LEFT, RIGHT
}

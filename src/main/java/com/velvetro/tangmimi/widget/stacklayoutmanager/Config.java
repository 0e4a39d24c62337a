package com.velvetro.tangmimi.widget.stacklayoutmanager;

/**
 * Settings of a StackLayoutManager.
 */
public class Config {
    /** Pixels each card behind sticks out past the one in front of it. */
    public int space;
    /** Cards shown behind and including the front card once the deck has moved. */
    public int maxStackCount;
    /** Cards shown before the deck has moved. */
    public int initialStackCount;
    /** Scale of the card right behind the front one; each further card shrinks by as much again. */
    public float secondaryScale;
    /** How much the front card shrinks while it is swiped away. */
    public float scaleRatio;
    public Align align = Align.RIGHT;
}

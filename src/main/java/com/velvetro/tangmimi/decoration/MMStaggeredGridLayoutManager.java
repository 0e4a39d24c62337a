package com.velvetro.tangmimi.decoration;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * The app's staggered grid layout manager (span count, orientation).
 */
public class MMStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public MMStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}

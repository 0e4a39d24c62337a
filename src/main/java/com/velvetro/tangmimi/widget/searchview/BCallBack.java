/*
 * Called by AssociationSearchView when its back arrow is clicked.
 */
package com.velvetro.tangmimi.widget.searchview;

public interface BCallBack {
    /**
     * 返回
     */
    void BackAction();
}

/*
 * Receives the query submitted or tapped in AssociationSearchView.
 */
package com.velvetro.tangmimi.widget.searchview;

public interface ICallBack {
    /**
     * 点击历史记录或者搜索时回调搜索关键字
     */
    void SearchAction(String key);

}

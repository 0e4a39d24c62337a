/*
 * Contract for one row type: layout id, type match and binding.
 */
package com.velvetro.tangmimi.ui.login.view;

public interface ItemViewDelegate<T>
{
    int getItemViewLayoutId();
    boolean isForViewType(T item, int position);
    void convert(ViewHolder holder, T t, int position);
}
